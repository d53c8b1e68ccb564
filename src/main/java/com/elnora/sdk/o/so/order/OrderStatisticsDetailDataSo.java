/*
 * Binds BaseWithDataSo to OrderStatisticsDetailSo and adds nothing; unknown JSON properties are
 * skipped.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderStatisticsDetailDataSo extends BaseWithDataSo<OrderStatisticsDetailSo>{

}
