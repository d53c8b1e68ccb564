package com.elnora.sdk.o;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Response envelope with a payload under "data". Subclasses fix T so Jackson can resolve it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseWithDataSo<T> extends BaseWithMsgSo {

    private static final long serialVersionUID = 1L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
