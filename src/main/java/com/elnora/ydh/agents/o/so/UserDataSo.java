/*
 * Answer whose data is one UserVo; JSON fields not declared here are ignored when read.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDataSo extends BaseWithDataSo<UserVo> {

	private static final long serialVersionUID = 1L;

}
