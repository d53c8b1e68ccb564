/*
 * Describes one attachment with a getter and setter for every field, so it can be read from JSON
 * as the payload of FileUploadAttachmentSo and also written inside NewAppendProductSo's attachment
 * list.
 */
package com.elnora.sdk.o.so.core;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessorySo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an unset or absent id is 0, whereas size below is a boxed Long that stays
     * null.
     */
    private long id;

    /**
     * attachment, attachmentType, type and createTime are plain strings; no format or set of
     * values is checked here.
     */
    private String attachment;

    private String attachmentType;

    private String createTime;

    private String fileName;

    private String type;

    private Long size;

    public long getId() {
        return id;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getType() {
        return type;
    }

    public Long getSize() {
        return size;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setType(String type) {
        this.type = type;
    }

}
