/*
 * Response wrapper whose payload is a map from string keys to lists of area entries. A JSON object
 * whose values are arrays therefore deserializes into groups of CorpAttributionAreaSo.
 */
package com.elnora.sdk.o.so.area;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The nested generic type is fixed here in the class declaration, so Jackson can resolve the map
 * and list element types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpAttributionAreaDataSo extends BaseWithDataSo<HashMap<String, ArrayList<CorpAttributionAreaSo>>> {


	private static final long serialVersionUID = 1L;

}
