package com.elnora.sdk.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithMsgSo;

/**
 * A response that carries no data, only success, code and message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgSo extends BaseWithMsgSo {

    private static final long serialVersionUID = 1L;

}
