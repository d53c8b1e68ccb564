/*
 * Answer whose data is a plain ArrayList of LogisticsBillGroupItemVo rather than a paged list
 * object; undeclared JSON fields are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryLogisticsBillDataSo extends BaseWithDataSo<ArrayList<LogisticsBillGroupItemVo>> {

	private static final long serialVersionUID = 1L;

}
