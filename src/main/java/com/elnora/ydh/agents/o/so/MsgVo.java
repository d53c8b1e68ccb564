/*
 * Interprets the response code carried by MsgSo: code 200 counts as success, code 316 means a
 * forced update, and any other code is neither.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.MsgSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgVo extends MsgSo {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean isSuccess() {
        return getCode() == 200;
    }

    public boolean isForceUpdate() {

        return getCode() == 316;
    }
}
