/*
 * Response wrapper whose payload type parameter is fixed to YijifuURLSo; it declares nothing else
 * apart from its serialization id.
 */
package com.elnora.sdk.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YijifuURLDataSo extends BaseWithDataSo<YijifuURLSo> {

    private static final long serialVersionUID = 1L;

}
