/*
 * Response wrapper that binds the payload type parameter to FindPasswordVerificationDetailSo.
 */
package com.elnora.sdk.o.so.account;

import com.elnora.sdk.o.BaseWithDataSo;

public class FindPasswordVerificationCodeDataSo extends BaseWithDataSo<FindPasswordVerificationDetailSo>{

	private static final long serialVersionUID = 1L;
	
}
