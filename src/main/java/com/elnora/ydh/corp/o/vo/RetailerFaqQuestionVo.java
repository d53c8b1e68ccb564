/*
 * Models one node of a question thread, with follow-ups in children and replies in answers, all of
 * this same type. getChatList walks the node and its direct children, putting each one's answers
 * right after it. As it goes, the walk writes a direction onto each of those shared objects. The
 * status getters derive fixed, replied and awaiting-reply from satisfyCount and the two arrays.
 * Equality and hashing rest on id alone.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.quavanor.mobile.adapter.IAdapterData;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;

import java.util.ArrayList;
import java.util.Date;

/**
 * 客户发给厂商的反馈问题（或追问、厂商的回复），及它在对话中的显示
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionVo extends BaseVo implements IAdapterData {

	private static final long serialVersionUID = 1L;

	/**
	 * A null id makes equals return false and hashCode return 0.
	 */
	private Long id;

	/** 内容 */
	private String content;

	/** 创建时间 */
	private Date createTime;

	/** 创建人姓名 */
	private String creatorName;

	/** 客户名称 */
	private String customerName;

	/** 是否关闭 */
	private Integer isClose;

	/** 是否已读 */
	private Integer isRead;

	/** 满意数 */
	private int satisfyCount;

	/** 附件 */
	private AccessoryVo[] attachments;

	/** 厂商的回复，没有时为空 */
	private RetailerFaqQuestionVo[] answers = new RetailerFaqQuestionVo[0];

	/** 客户的追问，没有时为空 */
	private RetailerFaqQuestionVo[] children = new RetailerFaqQuestionVo[0];

	/** 发送状态，服务端来的都已发送 */
	@JsonIgnore
	private ChatType chatType = ChatType.NORMAL;

	/** 在对话中的方向：厂商的回复是发出的，客户的问题是收到的 */
	@JsonIgnore
	private ChatDirectionType chatDirectionType = ChatDirectionType.RECEIVE;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Integer getIsClose() {
		return isClose;
	}

	public void setIsClose(Integer isClose) {
		this.isClose = isClose;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public int getSatisfyCount() {
		return satisfyCount;
	}

	public void setSatisfyCount(int satisfyCount) {
		this.satisfyCount = satisfyCount;
	}

	public AccessoryVo[] getAttachments() {
		return attachments;
	}

	public void setAttachments(AccessoryVo[] attachments) {
		this.attachments = attachments;
	}

	public RetailerFaqQuestionVo[] getAnswers() {
		return answers;
	}

	public void setAnswers(RetailerFaqQuestionVo[] answers) {
		// Deserialising an explicit null replaces the empty default array, which is why the
		// readers below check for null.
		this.answers = answers;
	}

	public RetailerFaqQuestionVo[] getChildren() {
		return children;
	}

	public void setChildren(RetailerFaqQuestionVo[] children) {
		this.children = children;
	}

	@JsonIgnore
	public ChatType getChatType() {
		// Starts as NORMAL, and this class has no setter that changes it.
		return chatType;
	}

	@JsonIgnore
	public ChatDirectionType getChatDirectionType() {
		// Before any getChatList call it is RECEIVE; afterwards it holds whatever the last walk
		// that reached this object wrote.
		return chatDirectionType;
	}

	@JsonIgnore
	public String getCreateTimeString() {
		// Passes createTime to AppHelper.getDateFormatString5 without a null check.
		return AppHelper.getDateFormatString5(getCreateTime());
	}

	/** 列表按月分组的标题 */
	@JsonIgnore
	public String getCreaterYearMonth() {
		// Passes createTime to AppHelper.getDateFormatString11 without a null check.
		return AppHelper.getDateFormatString11(getCreateTime());
	}

	/** 已解决：客户评价过满意 */
	@JsonIgnore
	public boolean isFixed() {
		// One or more satisfied ratings counts as fixed; a count of 0 or below does not.
		return satisfyCount > 0;
	}

	/** 厂商回复过 */
	@JsonIgnore
	public boolean isHaveReply() {
		// A null array and an empty array both mean no reply.
		return answers != null && answers.length > 0;
	}

	/** 厂商回复后客户又追问了，还没有回复 */
	@JsonIgnore
	public boolean isNewRetailerReply() {
		// Only the last follow-up counts: with children [a, b], where a has replies and b has
		// none, this is true, and once b gets a reply it is false whatever a holds.
		return children != null && children.length > 0 && !children[children.length - 1].isHaveReply();
	}

	/**
	 * 对话：问题、它的回复，再依次是每个追问和它的回复
	 */
	@JsonIgnore
	public ArrayList<RetailerFaqQuestionVo> getChatList() {
		// A new list is built on each call, but its entries are this object and its descendants,
		// not copies.
		ArrayList<RetailerFaqQuestionVo> list = new ArrayList<RetailerFaqQuestionVo>();
		// The root question and its answers always come first.
		addWithAnswers(list, this);
		// Question Q with answers [A1] and children [C1 with answers [A2]] yields [Q, A1, C1, A2];
		// grandchildren and replies to answers are not walked.
		if (children != null) {
			for (RetailerFaqQuestionVo child : children) {
				addWithAnswers(list, child);
			}
		}
		return list;
	}

	private static void addWithAnswers(ArrayList<RetailerFaqQuestionVo> list, RetailerFaqQuestionVo question) {
		// Writes the direction onto the shared object, so each walk marks the question RECEIVE
		// again.
		question.chatDirectionType = ChatDirectionType.RECEIVE;
		list.add(question);
		if (question.answers != null) {
			for (RetailerFaqQuestionVo answer : question.answers) {
				// Answers keep SEND after the walk, so getChatDirectionType only reflects the chat
				// role once a chat list has been built.
				answer.chatDirectionType = ChatDirectionType.SEND;
				list.add(answer);
			}
		}
	}

	/** 同一个id为同一条（删除后服务端返回的是新的对象） */
	@Override
	public boolean equals(Object o) {
		// Equal only when o is this type and both ids hold the same non-null value; content, time
		// and replies are ignored.
		return o instanceof RetailerFaqQuestionVo && id != null && id.equals(((RetailerFaqQuestionVo) o).id);
	}

	@Override
	public int hashCode() {
		// Null ids hash to 0; equals never matches a null-id object, so this still agrees with
		// equals.
		return id == null ? 0 : id.hashCode();
	}
}
