/*
 * Represents a push message read from JSON and answers routing questions about it, such as which
 * list, detail, funds, feedback or notice screen it targets or whether it concerns an agent. Every
 * is* method reads its answer from the custom content object returned by getCustomContentNotNull.
 * As a result, all of these checks share one path for handling a custom_content value that is
 * absent.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.PushSo;

/**
 * JSON fields that have no matching property are skipped instead of making Jackson fail the
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushVo extends PushSo{
	private static final long serialVersionUID = 1L;
	
	public boolean isAgent() {
		return getCustomContentNotNull().isAgent();
	}

	/**
	 * This is the single point where custom_content is read. It passes PushCustomContentVo.class
	 * to ObjectUtils.getNotNull, which decides what to do when the value is null.
	 */
	public PushCustomContentVo getCustomContentNotNull() {
		return ObjectUtils.getNotNull(super.getCustom_content(), PushCustomContentVo.class);
	}
	
	public boolean isToOrderList(){
		return getCustomContentNotNull().isToOrderList();
	}
	
	public boolean isToOrderDetail(){
		return getCustomContentNotNull().isToOrderDetail();
	}
	
	public boolean isToBackOrderList(){
		return getCustomContentNotNull().isToBackOrderList();
	}
	
	public boolean isToBackOrderDetail(){
		return getCustomContentNotNull().isToBackOrderDetail();
	}
	
	public boolean isCorpTofundsOk(){
		return getCustomContentNotNull().isCorpTofundsOk();
	}
	
	public boolean isCorpToFundsAccount(){
		return getCustomContentNotNull().isCorpToFundsAccount();
	}
	
	public boolean isAgentToFundsDetail(){
		return getCustomContentNotNull().isAgentToFundsDetail();
	}
	
	public boolean isAgentToFunds(){
		return getCustomContentNotNull().isAgentToFunds();
	}
	
	public boolean isCorpToFeedbackAnswer(){
		return getCustomContentNotNull().isCorpToFeedbackAnswer();
	}
	
	public boolean isToFeedback(){
		return getCustomContentNotNull().isToFeedback();
	}
	
	public boolean isSystemToFeedback(){
		return getCustomContentNotNull().isSystemToFeedback();
	}
	
	public boolean isToNotice(){
		return getCustomContentNotNull().isToNotice();
	}
	
	public boolean isSystemNotice(){
		return getCustomContentNotNull().isSystemNotice();
	}

	
}
