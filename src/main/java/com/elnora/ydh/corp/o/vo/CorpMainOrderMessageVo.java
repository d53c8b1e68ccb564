/*
 * Extends the limited message list with an order count, so one object can feed both an unread
 * badge and a latest-message preview. The count comes from orderCountVo and the preview from the
 * first element of the inherited getData() list. The visibility flags are derived from these two
 * sources.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.MessageListLimitVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;

public class CorpMainOrderMessageVo extends MessageListLimitVo {
    private static final long serialVersionUID = 1L;
    private OrderCountVo orderCountVo;

    public void setOrderCountVo(OrderCountVo orderCountVo) {
        this.orderCountVo = orderCountVo;
    }

    public OrderCountVo getOrderCountVo() {
        return orderCountVo;
    }

    /**
     * A null orderCountVo raises an exception inside the try, which is printed and swallowed, so
     * the result falls back to 0.
     */
    public long getUnreadMessageCount() {
        long orderCount=0;
        try {
            orderCount = orderCountVo.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderCount;
    }

    /**
     * Returns null when getData() is null or empty, because the failing get(0) is caught, and
     * hasMessage() relies on that null.
     */
    public MessageVo getMessageVo() {
        MessageVo messageVo = null;
        try {
            messageVo = getData().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageVo;
    }

    public MessageVo getMessageVoNotNull() {
        return ObjectUtils.getNotNull(getMessageVo(), MessageVo.class);
    }

    /**
     * True only for a strictly positive count, so the 0 fallback above hides the badge.
     */
    public boolean getNumVisibility() {
       return getUnreadMessageCount() > 0;
    }

    public CharSequence getUnreadMessageCountString() {
        return String.valueOf(getUnreadMessageCount());
    }

    public CharSequence getMessageTitle() {
        return  getMessageVoNotNull().getTitleDesc();
    }

    public CharSequence getMessageTimeDesc() {
        return  getMessageVoNotNull().getTimeDesc();
    }
    public CharSequence getMessageMessage() {
        return  getMessageVoNotNull().getContentDesc();
    }

    public boolean hasMessage() {
        return getMessageVo() != null;
    }
    public boolean getMessageVisibility() {
          return hasMessage();
    }
}
