/*
 * A feedback question, follow-up or reply, together with the state it needs in the chat view. The
 * answers and children arrays form a tree, which getChatList flattens in display order and
 * setIsReadHierarchy walks recursively. chatType and chatDirectionType are local view state kept
 * out of JSON.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.adapter.IAdapterData;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.FaqQuestionSo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;

import java.util.ArrayList;

/**
 * 反馈的问题（或追问、回复），及它在对话中的显示
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionVo extends FaqQuestionSo implements IAdapterData {

	private static final long serialVersionUID = 1L;

	/** 发送状态，服务端来的都已发送 */
	@JsonIgnore
	private ChatType chatType = ChatType.NORMAL;

	/** 在对话中的方向，问题和追问是发出的 */
	@JsonIgnore
	private ChatDirectionType chatDirectionType = ChatDirectionType.SEND;

	@JsonIgnore
	public ChatType getChatType() {
		return chatType;
	}

	@JsonIgnore
	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	@JsonIgnore
	public ChatDirectionType getChatDirectionType() {
		return chatDirectionType;
	}

	@JsonIgnore
	public void setChatDirectionType(ChatDirectionType chatDirectionType) {
		this.chatDirectionType = chatDirectionType;
	}

	@JsonIgnore
	public String getCreateTimeString() {
		return AppHelper.getDateFormatString5(getCreateTime());
	}

	/** 已解决：评价过满意 */
	@JsonIgnore
	public boolean isFixed() {
		// A satisfaction count above 0 counts as fixed.
		return getSatisfyCount() > 0;
	}

	/** 有未读的新回复 */
	@JsonIgnore
	public boolean isNewReply() {
		// Only an isRead of exactly 0 means a new reply; null counts as read.
		return getIsRead() != null && getIsRead() == 0;
	}

	/** 有回复 */
	@JsonIgnore
	public boolean isHaveReply() {
		return getAnswers() != null && getAnswers().length > 0;
	}

	/** 回复中：最后的提问（最后一个追问，没有追问时为问题本身）还没有回复 */
	@JsonIgnore
	public boolean isRepling() {
		// For example, with follow-ups F1 and F2 the result depends only on whether F2 has
		// replies. With no follow-ups, the question's own replies decide.
		FaqQuestionVo[] children = getChildren();
		FaqQuestionVo last = children == null || children.length == 0 ? this : children[children.length - 1];
		return !last.isHaveReply();
	}

	/** 把自己、追问和回复都标为已读 */
	@JsonIgnore
	public void setIsReadHierarchy(boolean isRead) {
		// The flag is stored as 1 or 0 and then pushed down to every follow-up and reply, and to
		// their own descendants.
		setIsRead(isRead ? 1 : 0);
		for (FaqQuestionVo child : nullToEmpty(getChildren())) {
			child.setIsReadHierarchy(isRead);
		}
		for (FaqQuestionVo answer : nullToEmpty(getAnswers())) {
			answer.setIsReadHierarchy(isRead);
		}
	}

	/**
	 * 对话：问题、它的回复，再依次是每个追问和它的回复
	 */
	@JsonIgnore
	public ArrayList<FaqQuestionVo> getChatList() {
		// For example, question Q with reply A1 and follow-up F with reply A2 gives Q, A1, F, A2.
		// This changes the direction fields of those objects.
		ArrayList<FaqQuestionVo> list = new ArrayList<FaqQuestionVo>();
		addWithAnswers(list, this);
		for (FaqQuestionVo child : nullToEmpty(getChildren())) {
			addWithAnswers(list, child);
		}
		return list;
	}

	private static void addWithAnswers(ArrayList<FaqQuestionVo> list, FaqQuestionVo question) {
		// The direction is set here as the list is built, so questions show as sent and replies as
		// received whatever value they had before.
		question.setChatDirectionType(ChatDirectionType.SEND);
		list.add(question);
		for (FaqQuestionVo answer : nullToEmpty(question.getAnswers())) {
			answer.setChatDirectionType(ChatDirectionType.RECEIVE);
			list.add(answer);
		}
	}

	/**
	 * Null arrays become empty so the loops above need no null checks.
	 */
	private static FaqQuestionVo[] nullToEmpty(FaqQuestionVo[] array) {
		return array == null ? new FaqQuestionVo[0] : array;
	}
}
