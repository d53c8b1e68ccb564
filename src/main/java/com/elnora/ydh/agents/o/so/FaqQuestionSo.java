/*
 * Holds one FAQ question as read from JSON, with its state, audience, text, creator and creation
 * time. Replies are nested as two arrays of the same FaqQuestionVo type, children and answers,
 * next to an array of attachments. Unknown JSON keys are ignored, and the class has only getters
 * and setters, no checks.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed like the Integer flags, so each stays null when the JSON omits it, which tells a
	 * missing value apart from 0.
	 */
	private Long id;

	/**
	 * 是否关闭
	 */
	private Integer isClose;
	
	/**
	 * 发送给
	 * 0――全部
	 * 1――经销商
	 * 2――商家员工
	 */
	private Integer sendTo;

	/**
	 * 内容
	 */
	private String content;
	
	/**
	 * 创建时间
	 */
	private Date createTime;
	
	/**
	 * 创建人姓名
	 */
	private String creatorName;		/* 创建人姓名 */
	
	/**
	 * 是否已读
	 */
	private Integer isRead;
	
	/**
	 * 满意数
	 */	
	private int satisfyCount;

	/**
	         * 子节点
	 */		
	private FaqQuestionVo[] children;

	/**
	 * Same element type as children; both arrays and attachments are stored and returned as given,
	 * so a caller changing the returned array changes this object's state.
	 */
	private FaqQuestionVo[] answers;
	
	/**
	 * 附件
	 */
	private AccessoryVo[] attachments;
	
	public AccessoryVo[] getAttachments() {
		return attachments;
	}

	public void setAttachments(AccessoryVo[] attachments) {
		this.attachments = attachments;
	}

	public Integer getSendTo() {
		return sendTo;
	}

	public void setSendTo(Integer sendTo) {
		this.sendTo = sendTo;
	}
	
	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	
	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}
	
	/**
	 * satisfyCount is a primitive int, so it reads 0 when the JSON lacks it, unlike the Integer
	 * fields, which stay null.
	 */
	public int getSatisfyCount() {
		return satisfyCount;
	}

	public void setSatisfyCount(int satisfyCount) {
		this.satisfyCount = satisfyCount;
	}
	
	public FaqQuestionVo[] getChildren() {
		return children;
	}

	public void setChildren(FaqQuestionVo[] children) {
		this.children = children;
	}
	
	public FaqQuestionVo[] getAnswers() {
		return answers;
	}

	public void setAnswers(FaqQuestionVo[] answers) {
		this.answers = answers;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIsClose() {
		return isClose;
	}

	public void setIsClose(Integer isClose) {
		this.isClose = isClose;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
