/*
 * Response wrapper whose data payload is the list of area sales rows, each an
 * AreaStatisticsDataItemVo; unknown JSON fields are ignored.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaStatisticsDataListDataSo extends BaseWithDataSo<ArrayList<AreaStatisticsDataItemVo>> {

	private static final long serialVersionUID = 1L;

}
