/*
 * One advertisement entry from the server: an image, a title, a target URL or a linked id and
 * name, a numeric type, and an optional nested ExtendsMessageSo. Unknown JSON properties are
 * ignored, and every field has a public setter except extendsMessage.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisementSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private ExtendsMessageSo extendsMessage;

    private String imgUrl;

    private Long id;

    private String url;

    private String title;

    /**
     * Boxed Long, so an absent linkId stays null; callers must check it before unboxing.
     */
    private Long linkId;

    private String linkName;

    /**
     * Boxed Integer, so a missing type stays null rather than 0, and unboxing it unchecked throws.
     */
    private Integer type;

    public ExtendsMessageSo getExtendsMessage() {
        return extendsMessage;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Long getLinkId() {
        return linkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public Integer getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
