/*
 * Answer whose data is the AccountInfoItemVo sent back after the call; JSON fields not declared
 * here are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetDefaultBankAccountDataSo extends BaseWithDataSo<AccountInfoItemVo> {

	private static final long serialVersionUID = 1L;

}
