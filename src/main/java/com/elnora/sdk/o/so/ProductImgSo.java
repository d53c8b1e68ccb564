/*
 * Describes one image with a getter and setter for every field, so Jackson reads and writes it
 * through those accessors; JSON keys it has no member for are skipped.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductImgSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String imgUrl;

    private String imgName;

    /**
     * id is a String here, unlike the Long ids of the product and tag classes.
     */
    private String id;

    /**
     * Primitive int, so a missing type reads as 0.
     */
    private int type;

    /**
     * The getter getImgUrl_200 maps to the JSON key imgUrl_200, matching the field name.
     */
    private String imgUrl_200;

    private String advanceCutSize;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl_200() {
        return imgUrl_200;
    }

    public void setImgUrl_200(String imgUrl_200) {
        this.imgUrl_200 = imgUrl_200;
    }

    public String getAdvanceCutSize() {
        return advanceCutSize;
    }

    public void setAdvanceCutSize(String advanceCutSize) {
        this.advanceCutSize = advanceCutSize;
    }

}
