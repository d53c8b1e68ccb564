/*
 * Holds one message as read-only values: every field has a getter and none a setter, so callers
 * cannot change a message once it is built.
 */
package com.elnora.sdk.o.so.message;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessMessageSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String businessId;

    private String content;

    private String dbid;

    /**
     * isRead is a boxed Integer, not a boolean, so it may be null; getIsRead gives the JSON key
     * isRead.
     */
    private Integer isRead;

    private String messageType;

    private Long receiverId;

    private String receiverType;

    /**
     * sendTime is kept as the raw string; nothing here parses it into a date.
     */
    private String sendTime;

    private String title;

    private Integer type;

    public Long getId() {
        return id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getContent() {
        return content;
    }

    public String getDbid() {
        return dbid;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public String getMessageType() {
        return messageType;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

}
