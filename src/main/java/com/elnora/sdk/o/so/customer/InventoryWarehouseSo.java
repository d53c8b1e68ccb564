/*
 * Declares no fields of its own, so any value it carries comes from BaseSo.
 */
package com.elnora.sdk.o.so.customer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryWarehouseSo extends BaseSo {

    private static final long serialVersionUID = 1L;

}
