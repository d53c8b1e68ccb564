/*
 * Holds the extra JSON payload of a push message: a payment type for a matched offline payment,
 * and an answer text with a parent id for reply messages. Unknown keys are ignored, and each field
 * stays null when the push omits it.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushExtra extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * 匹配后的线下支付方式的支付类型
	 */
	private Integer paymentType;

	private String answer;  //答复常见问题等相关消息推送的额外信息
	
	private Long parentId; //答复常见问题等相关消息推送的额外信息
	
	
	public Integer getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}
	
	
	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
	
	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

}
