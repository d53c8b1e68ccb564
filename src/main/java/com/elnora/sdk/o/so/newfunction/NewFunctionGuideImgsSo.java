/*
 * Read-only model for one guide image entry with four text fields: path, title, content and url.
 * There are no setters, so callers only read these values once Jackson has filled the object.
 */
package com.elnora.sdk.o.so.newfunction;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Extra JSON fields beyond these four are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewFunctionGuideImgsSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String path;

    private String title;

    private String content;

    private String url;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

}
