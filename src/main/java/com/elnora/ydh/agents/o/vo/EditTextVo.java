/*
 * One editable item with a title, a hint and content; only the content can change after
 * construction.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 编辑一项内容：标题、提示和内容
 */
public class EditTextVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String title;

	private String hint;

	private String content;

	public EditTextVo(String title, String hint, String content) {
		this.title = title;
		this.hint = hint;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getHint() {
		return hint;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
