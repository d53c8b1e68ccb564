/*
 * Attachment record with a string reference, a file name, and a size, all of which can be read and
 * set.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedbackImageSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String attachment;

    private String fileName;

    /**
     * Boxed Long, so a missing size stays null, and unboxing it unchecked throws.
     */
    private Long size;

    public String getAttachment() {
        return attachment;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getSize() {
        return size;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setSize(Long size) {
        this.size = size;
    }

}
