package com.elnora.sdk.o;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A page of items as the server sends it under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseWithListSo<T> extends BaseSo {

    private static final long serialVersionUID = 1L;

    private ArrayList<T> items;

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

}
