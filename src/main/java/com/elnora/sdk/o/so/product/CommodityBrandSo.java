/*
 * Brand model that, unlike most models here, is mutable: every field has a setter, so a brand can
 * be built or edited in code as well as parsed.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommodityBrandSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * dbid is a String while id is a Long; they are separate fields and nothing here links them.
     */
    private String dbid;

    private Long id;

    /**
     * Kept as raw text, not a Date, so any comparison on it is textual unless the caller parses it
     * first.
     */
    private String modifyTime;

    private String name;

    private String status;

    public String getDbid() {
        return dbid;
    }

    public Long getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
