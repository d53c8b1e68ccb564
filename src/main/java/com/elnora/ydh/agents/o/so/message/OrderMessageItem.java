/*
 * Order-message item that adds display and routing helpers over OrderMessageSo fields. Blank title
 * and content become "", and the read flag treats the integer 1 as read. Each isTo, isCorp,
 * isSystem and isAgent check passes the message type code to the BusinessMessageType predicate of
 * the same name, and returns false without calling it when the type is null.
 */
package com.elnora.ydh.agents.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.type.BusinessMessageType;

import org.springframework.util.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderMessageItem extends OrderMessageSo {

	private static final long serialVersionUID = 1L;

	public OrderMessageItem () {
	}

	/**
	 * The integer 1 gives true. Null, 0, 2 or any other value gives false.
	 */
	public boolean isRead() {
		boolean isRead = false;
		Integer isReadInt = getIsRead();
		if (isReadInt != null) {
			switch (isReadInt) {
			case 1:
				isRead = true;
				break;
			}
		}
		return isRead;
	}
	/**
	 * Text that is null, empty or only whitespace becomes "". Other text is returned unchanged.
	 */
	public String getContentDesc() {
		String desc = getContent();
		if(!StringUtils.hasText(desc)) {
			desc = "";
		}
		return desc;
	}
	public String getTitleDesc() {
		String desc = getTitle();
		if(!StringUtils.hasText(desc)) {
			desc = "";
		}
		return desc;
	}
	/**
	 * The send time string is returned as stored, with no date formatting. Blank becomes "".
	 */
	public CharSequence getTimeDesc() {
		String desc = getSendTime();//<!-- 发送时间 -->
		if(!StringUtils.hasText(desc)) {
			desc = "";
		}
		return desc;
	}
	/**
	 * Only marks the item read. Passing false leaves the current flag unchanged, so a read item
	 * never goes back to unread through this method.
	 */
	public void setItemIsRead(boolean isRead) {
		if (isRead) {
			// 已读
			setIsRead(1);
		}
	}
	/**
	 * 回到订货单列表
	 */
	public boolean isToBackOrderList() {
		// The same pattern repeats in every check below: a null type means false, otherwise
		// BusinessMessageType decides.
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isToBackOrderList(sendTypeInt);
		return isOrderType;
	}
	/**
	 * 回到订货单详情
	 */
	public boolean isToBackOrderDetail() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isToBackOrderDetail(sendTypeInt);
		return isOrderType;
	}
	/**
	 * 到订单详情
	 */
	public boolean isToOrderDetail() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isToOrderDetail(sendTypeInt);
		return isOrderType;
	}

	/**
	 * 到我的订货记录
	 */
	public boolean isToOrderList() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isToOrderList(sendTypeInt);
		return isOrderType;
	}
	
	/**
	 * 到账户充值记录详情
	 */
	public boolean isAgentToFundsDetail() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isAgentToFundsDetail(sendTypeInt);
		return isOrderType;
	}
	/**
	 * 到账户可用余额
	 */
	public boolean isAgentToFunds() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isAgentToFunds(sendTypeInt);
		return isOrderType;
	}
	public boolean isCorpToFeedbackAnswer() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isCorpToFeedbackAnswer(sendTypeInt);
		return isOrderType;
	}
	public boolean isCorpToFundsAccount() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isCorpToFundsAccount(sendTypeInt);
		return isOrderType;
	}
	public boolean isSystemToFeedback() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isSystemToFeedback(sendTypeInt);
		return isOrderType;
	}
	/** 财务完成 */
	public boolean isCorpTofundsOk() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isCorpTofundsOk(sendTypeInt);
		return isOrderType;
	}
	/**
	 * 到系统公告
	 */
	public boolean isToNotice() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isToNotice(sendTypeInt);
		return isOrderType;
	}
	
	/**
	 * 到反馈意见
	 */
	 public boolean isToFeedback() {
		boolean isOrderType = false;
		Integer sendTypeInt = getType();
		if (sendTypeInt == null) {
			return isOrderType;
		}
		isOrderType = BusinessMessageType.isToFeedback(sendTypeInt);
		return isOrderType;
	}
}
