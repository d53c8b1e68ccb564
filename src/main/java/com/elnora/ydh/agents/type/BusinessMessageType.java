/*
 * Int codes 1 to 13 tell business messages apart, and each code has a null-safe predicate. Every
 * isX method returns false for null and otherwise compares the unboxed value with one constant.
 */
package com.elnora.ydh.agents.type;

public class BusinessMessageType {

	/**
	 * The codes run from 1 to 13 with no gaps. 0 and values above 13 match no predicate.
	 */
	public final static int TO_ORDER_LIST = 1; // 前往订单列表
	public final static int TO_ORDER_DETAIL = 2; //前往订单详情
	public final static int TO_BACK_ORDER_LIST = 3; //退货订单列表
	public final static int TO_BACK_ORDER_DETAIL = 4; //退货订单详情
	public final static int CORP_TO_FUNDS_OK = 5;//支付成功，建议前往“资金流动明细” 信鸽
	public final static int CORP_TO_FUNDS_ACCOUNT = 6; //建议前往“资金流动明细” 信鸽
	public final static int AGENT_TO_FUNDS_DETAIL = 7; //前往“资金流动明细” 信鸽
	public final static int AGENT_TO_FUNDS = 8; //前往“资金流动” 信鸽
	public final static int CORP_TO_FEEDBACK_ANSWER = 9;// 总公司进行意见反馈
	public final static int TO_FEEDBACK = 10; // 跳转到市场商的意见反馈
	public final static int SYSTEM_TO_FEEDBACK = 11; // 系统问题回复
	public final static int TO_NOTICE = 12;// 通知公告
	/**
	 * This int code 13 is separate from ActionType.SYSTEM_NOTICE, which is a string.
	 */
	public final static int SYSTEM_NOTICE = 13; // 系统公告

	
	/**
	 * The null check runs first, so isToOrderList(null) returns false instead of throwing a
	 * NullPointerException from unboxing. isToOrderList(1) is true and isToOrderList(2) is false.
	 */
	public static boolean isToOrderList(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == TO_ORDER_LIST;
	}


	/**
	 * Integer == int unboxes the argument, so the test compares numbers, not object identity:
	 * isToOrderDetail(Integer.valueOf(2)) is true.
	 */
	public static boolean isToOrderDetail(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == TO_ORDER_DETAIL;
	}


	public static boolean isToBackOrderList(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == TO_BACK_ORDER_LIST;
	}


	public static boolean isToBackOrderDetail(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == TO_BACK_ORDER_DETAIL;
	}


	/**
	 * Matches only code 5. Code 6 belongs to isCorpToFundsAccount, so these two funds messages
	 * never overlap.
	 */
	public static boolean isCorpTofundsOk(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == CORP_TO_FUNDS_OK;
	}


	public static boolean isCorpToFundsAccount(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == CORP_TO_FUNDS_ACCOUNT;
	}


	/**
	 * Codes 7 and 8 are the two agent funds cases, checked by this method and isAgentToFunds
	 * respectively.
	 */
	public static boolean isAgentToFundsDetail(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == AGENT_TO_FUNDS_DETAIL;
	}
	
	// 前往“资金流动”
	public static boolean isAgentToFunds(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == AGENT_TO_FUNDS;
	}
	
	// 回复总公司的反馈
	public static boolean isCorpToFeedbackAnswer(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == CORP_TO_FEEDBACK_ANSWER;
	}
	
	// 跳转到市代商用户端的意见反馈
	public static boolean isToFeedback(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == TO_FEEDBACK;
	}
	
	// 对系统问题的回复操作
	public static boolean isSystemToFeedback(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == SYSTEM_TO_FEEDBACK;
	}
	
	// 跳转到系统通知
	public static boolean isToNotice(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == TO_NOTICE;
	}
	
	
	// 跳转到系统公告
	public static boolean isSystemNotice(Integer orderOperationLogsType) {
		return orderOperationLogsType != null && orderOperationLogsType == SYSTEM_NOTICE;
	}
	

}
