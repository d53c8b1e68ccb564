/*
 * Wraps a logistics bill inherited from LogisticsBillSo with read-only helpers for a list row:
 * status flags, display text, and the per-product quantities used when shipping out or confirming
 * delivery. Each status check passes the inherited status code to LogisticsBillType, and
 * isDelivery and isAfterOutbound combine those checks. The child rows come from
 * getLogisticsBillDetails. The two getBillEntries methods cast each row to
 * LogisticsBillChildItemVo and turn it into a LogisticsParam keyed by product code.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.so.order.LogisticsBillSo;
import com.elnora.ydh.agents.type.LogisticsBillType;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillGroupItemVo extends LogisticsBillSo {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the same list as getLogisticsBillDetails, but as a raw ArrayList, so callers that
	 * iterate it must cast each element to LogisticsBillChildItemVo, as the methods below do.
	 */
	public ArrayList getChildList() {
		return getLogisticsBillDetails();
	}
	
	public boolean isHaveDelivered() {
		return LogisticsBillType.isHaveDelivered(getStatus());
	}
	
	public boolean isHaveSign() {
		return LogisticsBillType.isHaveSign(getStatus());
	}
	
	public boolean isHaveOutbound() {
		return LogisticsBillType.isHaveOutbound(getStatus());
	}
	
	public boolean isHaveCancel() {
		return LogisticsBillType.isHaveCancel(getStatus());
	}
	
	public CharSequence getSendDateDesc() {
		// With no send date only the label is returned, so the text never shows "null". Otherwise
		// the date is formatted with the Constants YYYY_MM_DD formatter.
		return getSendDate() == null ? "发货日期：" : "发货日期：" + Constants.getDATEFORMAT_YYYY_MM_DD().format(getSendDate());
	}
	
	public boolean hasSendCompany() {
		return StringUtils.hasText(getSendCompany());
	}
	
	public boolean hasSendNumber() {
		return StringUtils.hasText(getSendNumber());
	}
	
	public CharSequence getSendCompanyDesc() {
		return getSendCompany();
	}
	
	/**配送单号*/
	public CharSequence getSendNumberDesc() {
		// Same pattern as the send-date text: a missing or blank number leaves just the label.
		return !StringUtils.hasText(getSendNumber()) ? "物流单号：" : "物流单号：" + getSendNumber();
	}
	
	/**
	 * Counts a bill as delivered once it is either delivered or signed for.
	 */
	public boolean isDelivery() {
		return isHaveDelivered() || isHaveSign();
	}
	
	public CharSequence getOutStorageTimeDesc() {
		return AppHelper.getDateFormatString5(com.quavanor.mobile.util.DateUtils.converToDate(getOutStorageTime()));
	}
	
	/**
	 * Tracking needs both a carrier code and a tracking number; if either is null or blank the
	 * result is false. This checks the company code, not the company name that hasSendCompany
	 * checks.
	 */
	public boolean hasLogisticsInfo() {
		boolean result = false;
		
		String sendCompanyCode = getSendCompanyCode();
		if (StringUtils.hasText(sendCompanyCode)) {
			String sendNumber = getSendNumber();
			if (StringUtils.hasText(sendNumber)) {
				result = true;
			}
		}
		
		return result;
	}
	
	//not normal getter
	public CharSequence getStatusDesc() {
		return LogisticsBillType.getStatusDesc(getStatus());
	}
	
	public CharSequence getSendDateDesc2() {
		return AppHelper.getDateFormatString(getSendDate());
	}
	
	/**
	 * A bill without a bill number is treated as one still waiting to leave the warehouse.
	 */
	public boolean isForOutbound() {
		return !StringUtils.hasText(getBillNum());
	}
	
	/**
	 * True for any status from outbound onward: outbound, delivered or signed.
	 */
	public boolean isAfterOutbound() {
		return this.isHaveOutbound() || this.isDelivery();
	}
	
	/**发货仓库出库，是否有商品数量*/
	public boolean hasGoodsForOutbound() {
		// Stops at the first row of the ForOut subtype that has an outbound quantity; plain child
		// rows are skipped. Example: for details [plain, ForOut count 0, ForOut count 2], index 2
		// is logged and the result is true.
		boolean result = false;
		
		ArrayList<LogisticsBillChildItemVo> logisticsBillDetails = getLogisticsBillDetails();
		if (!CollectionUtils.isEmpty(logisticsBillDetails)) {
			for (int i = 0; i < logisticsBillDetails.size(); i++) {
				LogisticsBillChildItemVo item = logisticsBillDetails.get(i);
				if (item instanceof LogisticsBillChildItemVoForOut) {
					LogisticsBillChildItemVoForOut itemForOut = (LogisticsBillChildItemVoForOut) item;
					if (itemForOut.hasCountForOut()) {
						LogUtils.debug("第" + i + "个有数量，数量是" + itemForOut.getCountForOut());
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	/**出库数量*/
	public ArrayList<LogisticsParam> getBillEntriesCountOutStorage() {
		ArrayList<LogisticsParam> arrayList = new ArrayList<>();
		
		ArrayList childList = getChildList();
		if (!CollectionUtils.isEmpty(childList) ) {
			for (Object object : childList) {
				LogisticsBillChildItemVo item = (LogisticsBillChildItemVo) object;
				Double countOutStorage = item.getCountOutStorage();
				// Lines with a zero or negative outbound quantity are left out, so the result can
				// be shorter than the child list, or empty.
				if (countOutStorage > 0) {
					LogisticsParam logisticsParam = new LogisticsParam(item.getProductCode(), countOutStorage);
					arrayList.add(logisticsParam);
				}
			}
		}
		
		return arrayList;
	}
	
	/**送货单签收数量*/
	public ArrayList<LogisticsParam> getBillEntriesCountConfirmDeliver() {
		ArrayList<LogisticsParam> arrayList = new ArrayList<>();
		
		ArrayList childList = getChildList();
		if (!CollectionUtils.isEmpty(childList) ) {
			for (Object object : childList) {
				LogisticsBillChildItemVo item = (LogisticsBillChildItemVo) object;
				// Unlike the outbound list, every line is included, even when its confirmed
				// quantity is zero.
				LogisticsParam logisticsParam = new LogisticsParam(item.getProductCode(), item.getCountConfirmDeliver());
				arrayList.add(logisticsParam);
			}
		}
		
		return arrayList;
	}
}
