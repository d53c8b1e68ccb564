/*
 * Wraps a message's ContextSo and turns it into display text, date strings and order or payment
 * checks. Every getter goes through getContext, which swaps a missing context for an empty
 * ContextSo, so callers never get null from it. Text is built by filling the tpl_order_message
 * string resource and parsing the result with Html.fromHtml. The type checks hand the context's
 * order type or payment type to OrderType or PaymentType.
 */
package com.elnora.ydh.agents.o.so.message;

import android.content.Context;
import android.text.Html;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.type.OrderType;
import com.elnora.ydh.agents.type.PaymentType;

import java.util.Date;

import org.springframework.util.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageVoWithItem  extends MessageSo {

	private static final long serialVersionUID = 1L;

	public String getContextOrderTypeDesc() {
		return OrderType.getDesc(getContext().getOrderType());
	}

	public String getContextOrderNum() {
		return getContext().getOrderNum();
	}

	public String getContextDesc() {
		String desc = getContext().getDesc();
		// Null, empty or whitespace-only descriptions become "", so the template never receives
		// null.
		if (!StringUtils.hasText(desc)) {
			desc = "";
		}
		return desc;
	}

	public String getContentDesc() {
		String desc = getContext().getContent();
		if (!StringUtils.hasText(desc)) {
			desc = "";
		}
		return desc;
	}

	public CharSequence getContextTitle() {
		return getContext().getTitle();
	}

	/**
	 * The empty ContextSo made for a missing context is not stored back. Each call makes a new
	 * one, and values set on it are lost.
	 */
	@Override
	public ContextSo getContext() {
		ContextSo context = super.getContext();
		if (context == null) {
			context = new ContextSo();
		}
		return context;
	}

	/**
	 * Fills the three template slots with the order type description, the order number and the
	 * description, and appends a space to the first two.
	 */
	public CharSequence getMessage(Context context) {
		CharSequence message = Html.fromHtml(context.getString(R.string.tpl_order_message, getContextOrderTypeDesc()
				+ " ", getContextOrderNum() + " ", getContextDesc()));
		return message;
	}
	
	/**
	 * Same template, but a fixed label goes in the first slot in place of the order type
	 * description.
	 */
	public CharSequence getMessage2(Context context) {
		CharSequence message = Html.fromHtml(context.getString(R.string.tpl_order_message, "订货单 ",
				getContextOrderNum() + " ", getContextDesc()));
		return message;
	}
	
	/**
	 * Fixed label in the first slot and "" for the order number, so only the description varies.
	 */
	public CharSequence getMessage3(Context context) {
		CharSequence message = Html.fromHtml(context.getString(R.string.tpl_order_message, "账户充值 ",
				"", getContextDesc()));
		return message;
	}

	/**
	 * Only the integer 1 counts as read. Null, 0 or any other value gives false.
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

	public boolean isOrderGoods() {
		boolean isOrderGoods = false;
		Integer orderType = getContext().getOrderType();
		if (orderType == null) {
			return isOrderGoods;
		}
		isOrderGoods = OrderType.isOrderGoods(orderType);
		return isOrderGoods;
	}

	public boolean isOrderPayment() {
		boolean isOrderPayment = false;
		Integer paymentType = getContext().getPaymentType();
		if (paymentType == null) {
			return isOrderPayment;
		}
		isOrderPayment = PaymentType.isOrderPayment(paymentType);
		return isOrderPayment;
	}

	public boolean isMoneyaccountPayment() {
		boolean isMoneyaccountPayment = false;
		Integer paymentType = getContext().getPaymentType();
		if (paymentType == null) {
			return isMoneyaccountPayment;
		}
		isMoneyaccountPayment = PaymentType.isMoneyaccountPayment(paymentType);
		return isMoneyaccountPayment;
	}

	public boolean isSalesReturn() {
		boolean isSalesReturn = false;
		Integer orderType = getContext().getOrderType();
		if (orderType == null) {
			return isSalesReturn;
		}
		isSalesReturn = OrderType.isSalesReturn(orderType);
		return isSalesReturn;
	}

	/**
	 * Unlike the other checks, this one answers true when the order type is null.
	 */
	public boolean isMoneyAccountAdd() {
		boolean isMoneyAccountAdd = true;
		Integer orderType = getContext().getOrderType();
		if (orderType == null) {
			return isMoneyAccountAdd;
		}
		isMoneyAccountAdd = OrderType.isMoneyAccountAdd(orderType);
		return isMoneyAccountAdd;
	}

	/**
	 * Any exception thrown while reading or formatting the context time is printed, and the method
	 * then returns null.
	 */
	public CharSequence getTimeDesc() {
		String timeDesc = null;
		try {
			timeDesc = Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(new Date(getContextTime()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return timeDesc;
	}

	private long getContextTime() {
		return getContext().getTime();
	}
}
