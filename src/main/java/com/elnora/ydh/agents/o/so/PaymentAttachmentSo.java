/*
 * One payment voucher attachment read from JSON, exposing only its file name; undeclared fields
 * are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 付款凭证(附件)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAttachmentSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private String fileName;

	public String getFileName() {
		return fileName;
	}
}
