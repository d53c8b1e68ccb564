/*
 * Per-user notice entry holding a read flag and a name.
 */
package com.elnora.sdk.o.so.notice;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeToUserSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so a missing value reads as 0; Jackson maps property isRead from getIsRead.
     */
    private int isRead;

    private String name;

    public int getIsRead() {
        return isRead;
    }

    public String getName() {
        return name;
    }

}
