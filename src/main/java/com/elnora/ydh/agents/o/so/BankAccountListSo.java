package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The bank accounts of the user under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BankAccountListSo extends BaseWithListSo<AccountInfoItemVo> {

	private static final long serialVersionUID = 1L;

}
