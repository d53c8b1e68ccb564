/*
 * Maps an account's pay channel code to a label for its merchant account type.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMethodVo extends AccountInfoItemVo {

	private static final long serialVersionUID = 1L;

	/**
	 * 按支付渠道返回商户账号类型
	 * 
	 * @return
	 */
	public CharSequence getMerchantAccountLabel() {
		String label;
		Integer payChannel = getPayChannel();
		// A null channel is handled before the switch, because switching on a null Integer would
		// throw when it is unboxed. Codes outside 1 to 4 get the same unknown label.
		if (payChannel == null) {
			label = "未知账号类型";
		} else {
			switch (payChannel) {
			case 1:
				label = "快钱账号";
				break;
			case 2:
				label = "支付宝账号";
				break;
			case 3:
				label = "银联账号";
				break;
			case 4:
				label = "易极付账号";
				break;
			default:
				label = "未知账号类型";
				break;
			}
		}
		return label;
	}
}
