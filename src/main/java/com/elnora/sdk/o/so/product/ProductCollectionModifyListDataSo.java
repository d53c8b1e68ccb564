/*
 * Binds BaseWithDataSo to a list of ProductCollectionSo, so a JSON array in that slot becomes
 * typed collection entries.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCollectionModifyListDataSo extends BaseWithDataSo<ArrayList<ProductCollectionSo>> {

    private static final long serialVersionUID = 1L;

}
