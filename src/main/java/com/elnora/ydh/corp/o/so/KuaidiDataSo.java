/*
 * Response wrapper whose data payload is one KuaidiVo; unknown JSON fields are ignored.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.KuaidiVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiDataSo extends BaseWithDataSo<KuaidiVo> {

	private static final long serialVersionUID = 1L;

}
