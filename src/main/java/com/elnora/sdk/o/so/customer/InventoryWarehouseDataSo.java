/*
 * Response wrapper that binds the payload type parameter to a single InventoryWarehouseSo entry.
 */
package com.elnora.sdk.o.so.customer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryWarehouseDataSo extends BaseWithDataSo<InventoryWarehouseSo> {

	private static final long serialVersionUID = 1L;

}
