package com.elnora.sdk.exception;

/**
 * A call that the server answered with success=false: carries the server's result code and the
 * message to show.
 */
public class APIException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int code;

    public APIException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
