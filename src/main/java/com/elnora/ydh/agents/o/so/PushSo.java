/*
 * Push message as it arrives: a title, a description and a PushCustomContentVo with the payload;
 * each has a plain getter and setter, and other JSON fields are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.vo.PushCustomContentVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 推送消息：标题、描述和自定义内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private String title;

	private String description;

	/**
	 * Field and accessors keep the underscore, so Jackson's default naming yields the property
	 * custom_content, matching that JSON key without an annotation.
	 */
	private PushCustomContentVo custom_content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public PushCustomContentVo getCustom_content() {
		return custom_content;
	}

	public void setCustom_content(PushCustomContentVo custom_content) {
		this.custom_content = custom_content;
	}
}
