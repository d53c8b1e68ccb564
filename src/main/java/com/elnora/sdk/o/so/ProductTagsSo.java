/*
 * Holds one tag record with a getter and setter for each field, so it can be both read from and
 * written to JSON through those accessors; unknown keys are ignored on reading.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductTagsSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String status;

    private String creator;

    private String dbid;

    /**
     * id (Long) and tagId (Integer) are separate identifiers, both boxed so either stays null when
     * absent; nothing here ties their values together.
     */
    private Long id;

    private Integer tagId;

    private String tagName;

    private String updator;

    public String getStatus() {
        return status;
    }

    public String getCreator() {
        return creator;
    }

    public String getDbid() {
        return dbid;
    }

    public Long getId() {
        return id;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUpdator() {
        return updator;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

}
