/*
 * Customer level reusing every field of CustomerLevelSo unchanged; deserialisation skips JSON
 * properties it does not know.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.sdk.o.so.customer.CustomerLevelSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 客户级别（服务端的客户类型），选中后作为客户查询的级别条件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerTypeVo extends CustomerLevelSo {
	private static final long serialVersionUID = 1L;
}
