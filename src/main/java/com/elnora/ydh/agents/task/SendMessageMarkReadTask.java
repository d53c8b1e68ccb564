/*
 * Marks one message as read through the message mechanism manager in the background. It then posts
 * a MessageMechanismDetailEvent carrying that message id on the default EventBus.
 */
package com.elnora.ydh.agents.task;

import android.content.Context;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.event.MessageMechanismDetailEvent;

import de.greenrobot.event.EventBus;

/**
 * 发布 标记某个消息为已读
 */
public class SendMessageMarkReadTask extends BaseAsyncTaskShowException{

    private Long mMessageId;

    /**
     * Takes a primitive long, so the stored Long is never null when it is passed to setMesageRead
     * or put into the event.
     */
    public SendMessageMarkReadTask(Context context, long messageId) {
        super(context);
        mMessageId = messageId;
    }

    @Override
    protected boolean doInBackground() throws Exception {
        getAppContext().getMessageMechanismManager().setMesageRead(mMessageId);
        return true;
    }

    @Override
    protected void onSuccess() {
        // 发布事件 --消息已读
        MessageMechanismDetailEvent event = new MessageMechanismDetailEvent();
        event.setData(mMessageId);
        postEvent(event);
    }

    protected void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public AppContext getAppContext() {
        return (AppContext) context.getApplicationContext();
    }
}
