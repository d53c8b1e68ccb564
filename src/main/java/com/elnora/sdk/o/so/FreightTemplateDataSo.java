/*
 * Response envelope carrying one FreightTemplateSo under its data field.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FreightTemplateDataSo extends BaseWithDataSo<FreightTemplateSo> {

    private static final long serialVersionUID = 1L;

}
