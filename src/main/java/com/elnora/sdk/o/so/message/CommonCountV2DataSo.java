/*
 * Response wrapper that binds the payload to CommonCountV2So, with unknown JSON properties
 * ignored.
 */
package com.elnora.sdk.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonCountV2DataSo extends BaseWithDataSo<CommonCountV2So> {


	public static final long serialVersionUID = 1L;
}
