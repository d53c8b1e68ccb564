package com.elnora.sdk.o.so.message;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessMessageSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long businessId;

    private String content;

    private String dbid;

    private String isRead;

    private String messageType;

    private Long receiverId;

    private String receiverType;

    private String sendTime;

    private String title;

    private String type;

    public Long getId() {
        return id;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public String getContent() {
        return content;
    }

    public String getDbid() {
        return dbid;
    }

    public String getIsRead() {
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

    public String getType() {
        return type;
    }

}
