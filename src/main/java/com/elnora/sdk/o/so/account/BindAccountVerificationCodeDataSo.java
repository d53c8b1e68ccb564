/*
 * Response wrapper that binds the payload type parameter to BindAccountVerificationCodeDetailSo.
 */
package com.elnora.sdk.o.so.account;

import com.elnora.sdk.o.BaseWithDataSo;

public class BindAccountVerificationCodeDataSo extends BaseWithDataSo<BindAccountVerificationCodeDetailSo>{

	private static final long serialVersionUID = 1L;
	
}
