/*
 * Notice type model with a name and a numeric id; the name can be replaced after parsing, while id
 * has no setter.
 */
package com.elnora.sdk.o.so.notice;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpNoticeTypeSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String name;

    /**
     * Boxed Long, so it stays null when the JSON has no id.
     */
    private Long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

}
