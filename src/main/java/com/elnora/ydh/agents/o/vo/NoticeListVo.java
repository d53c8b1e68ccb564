/*
 * JSON view for a notice list that ignores unknown fields and declares no fields of its own.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeListVo extends BaseVo{

	public static final long serialVersionUID = 1L;
	
}
