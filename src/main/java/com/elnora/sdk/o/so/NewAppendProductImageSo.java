/*
 * Image record of a name and a URL, both readable and settable; Jackson fills it as the data of
 * FileUploadProductImageSo.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewAppendProductImageSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String imgName;

    private String imgUrl;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
