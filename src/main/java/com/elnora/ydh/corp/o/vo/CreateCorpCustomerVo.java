/*
 * Adds nothing to CreateCorpCustomerSo except skipping unknown JSON properties when deserialising.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.sdk.o.so.customer.CreateCorpCustomerSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 客户详情，也是新增/修改客户时在各编辑界面间共用的表单
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateCorpCustomerVo extends CreateCorpCustomerSo {
	private static final long serialVersionUID = 1L;
}
