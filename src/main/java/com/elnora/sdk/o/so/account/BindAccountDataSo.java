/*
 * Response wrapper that fixes the payload type parameter to BindAccountDetailSo and declares only
 * a serialization id.
 */
package com.elnora.sdk.o.so.account;

import com.elnora.sdk.o.BaseWithDataSo;

public class BindAccountDataSo extends BaseWithDataSo<BindAccountDetailSo>{

	private static final long serialVersionUID = 1L;
	
}
