/*
 * Holds shared constants: five role codes as plain ints numbered 1 to 5, plus a fixed video URL
 * string; none of them change at runtime.
 */
package com.elnora.ydh.agents.util;

public class YdhGuideRoleUtils {

	/*** 业务经理 */
	public static final int BUSINESS_MANAGER = 1;

	/*** 业务代表 */
	public static final int SALESMAN = 2;

	/*** 订单员 */
	public static final int ORDER_ASSESSOR = 3;

	/*** 财务 */
	public static final int FINANCE = 4;

	/*** 库管 */
	public static final int STORAGE = 5;

	public static final String YDH_VIDEO_URL = "http://media.example/video/intro.mp4";
}
