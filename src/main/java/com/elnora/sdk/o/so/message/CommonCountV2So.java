/*
 * Holds unread message counts for three message kinds plus a total, as boxed Integers that stay
 * null when absent from the JSON.
 */
package com.elnora.sdk.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonCountV2So extends BaseSo {


	public static final long serialVersionUID = 1L;

	/**
	 * Each count is set on its own, and no code here keeps count equal to the sum of the other
	 * three. For example, if the JSON has busnessMessage 2, systemMessage 3 and updateMessage 0
	 * but no count, then count stays null instead of becoming 5.
	 */
	private Integer busnessMessage;  	// 业务消息未读数量
	private Integer systemMessage;   	// 系统消息未读数量
	private Integer updateMessage;   	// 更新消息未读数量
	private Integer count;   		 	// 三种消息总和未读总和


	public Integer getBusnessMessage() {
		return busnessMessage;
	}

	public void setBusnessMessage(Integer busnessMessage) {
		this.busnessMessage = busnessMessage;
	}

	public Integer getSystemMessage() {
		return systemMessage;
	}

	public void setSystemMessage(Integer systemMessage) {
		this.systemMessage = systemMessage;
	}

	public Integer getUpdateMessage() {
		return updateMessage;
	}

	public void setUpdateMessage(Integer updateMessage) {
		this.updateMessage = updateMessage;
	}

	/**
	 * Returns the stored total as it was set, without adding up the three separate counts.
	 */
	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
	
}
