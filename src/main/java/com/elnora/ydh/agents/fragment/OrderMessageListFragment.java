/*
 * After each successful refresh, if the list holds at least one message, this posts a
 * MessageDetailReadEvent and then a MessageGotFirstItemEvent carrying the first message.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.event.MessageDetailReadEvent;
import com.elnora.ydh.agents.event.MessageGotFirstItemEvent;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.OrderMessageListVo;

import java.util.ArrayList;

/**
 * 订单消息列表（业务消息）
 * <p>
 * 订单消息列表
 */
public class OrderMessageListFragment extends OrderMessageListFragmentWithUnreadCount {

	@Override
	protected void onSuccessRefresh(Object object) {
		super.onSuccessRefresh(object);
		if (isItemExist()) {
			MessageGotFirstItemEvent messageFirstItemEvent = new MessageGotFirstItemEvent();
			messageFirstItemEvent.setData(getItemList().get(0));
			
			MessageDetailReadEvent messageDetailReadEvent = new MessageDetailReadEvent();
			// The read event is posted before the first-item event, which reverses the order in
			// which they are built.
			postEvent(messageDetailReadEvent);
			postEvent(messageFirstItemEvent);
		}
	}

	protected boolean isItemExist() {
		boolean isItemExist = false ;
		// Any exception while reading the list, such as a null model or list, is logged and
		// treated as having no items, so no events are posted.
		try {
			if (getItemList().size() > 0) {
				isItemExist = true;
			}
		} catch (Exception e) {
			error("isItemExist",e);
		}
		return isItemExist;
	}

	protected ArrayList<MessageVo> getItemList() {
		return getOrderMessageListVo().getItemList();
	}

	protected OrderMessageListVo getOrderMessageListVo() {
		return (OrderMessageListVo)getModel();
	}

}
