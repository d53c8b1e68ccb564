/*
 * Response wrapper whose data payload is the list of goods sales rows, each a
 * GoodsSellStatisticsDataItemVo; unknown JSON fields are ignored.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsSellStatisticsDataListDataSo extends BaseWithDataSo<ArrayList<GoodsSellStatisticsDataItemVo>> {

	private static final long serialVersionUID = 1L;

}
