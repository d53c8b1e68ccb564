package com.elnora.sdk.o;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's response envelope: {"success": bool, "code": int, "message": string, ...}.
 * A successful response carries success=true and code 200.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseWithMsgSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private boolean success;

    private int code;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
