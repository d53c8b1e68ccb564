/*
 * Maps logistics bill status codes to checks and a display text. Each check tests for null first,
 * so a null status never unboxes and just yields false.
 */
package com.elnora.ydh.agents.type;

/**
 * 物流单(出库单)的状态：0 已出库(待发货)，2 已发货(待签收)，3 已签收，-1 已作废
 */
public class LogisticsBillType {

	public static final int OUTBOUND = 0;
	public static final int DELIVERED = 2;
	public static final int SIGN = 3;
	public static final int CANCEL = -1;

	public static boolean isHaveOutbound(Integer status) {
		return status != null && status == OUTBOUND;
	}

	public static boolean isHaveDelivered(Integer status) {
		return status != null && status == DELIVERED;
	}

	public static boolean isHaveSign(Integer status) {
		return status != null && status == SIGN;
	}

	public static boolean isHaveCancel(Integer status) {
		return status != null && status == CANCEL;
	}

	/**
	 * Checks run in the order 0, 2, 3, -1. Any other code, such as 1, and null both fall through
	 * to an empty string.
	 */
	public static String getStatusDesc(Integer status) {
		return isHaveOutbound(status) ? "已出库" : isHaveDelivered(status) ? "已发货"
				: isHaveSign(status) ? "已签收" : isHaveCancel(status) ? "已作废" : "";
	}
}
