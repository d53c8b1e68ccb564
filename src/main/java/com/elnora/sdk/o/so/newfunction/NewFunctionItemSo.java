/*
 * JSON model pairing an id with a list of guide image entries, each deserialized as a
 * NewFunctionGuideImgsSo.
 */
package com.elnora.sdk.o.so.newfunction;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewFunctionItemSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private ArrayList<NewFunctionGuideImgsSo> guideImgs;

    private Long id;

    /**
     * Returns null, not an empty list, when the JSON omits the array.
     */
    public ArrayList<NewFunctionGuideImgsSo> getGuideImgs() {
        return guideImgs;
    }

    public Long getId() {
        return id;
    }

}
