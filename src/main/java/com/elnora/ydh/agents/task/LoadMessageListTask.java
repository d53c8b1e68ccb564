/*
 * Loads every message list through the app manager in the background, then posts a
 * MessageListUpdateEvent carrying the result.
 */
package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.event.MessageListUpdateEvent;
import com.elnora.ydh.agents.o.vo.AllMessageListVo;

public class LoadMessageListTask extends BaseQuietTask {

    protected AllMessageListVo allMessageListVo;

    public LoadMessageListTask(IrBaseActivity activity) {
        super(activity);
    }

    @Override
    protected boolean doInBackground() throws Exception {
        allMessageListVo = getAppManager().getAllMessageList();
        return true;
    }

    /**
     * The event's data is whatever the manager returned, including null.
     */
    @Override
    protected void onSuccess() {
        // 发布事件
        MessageListUpdateEvent event = new MessageListUpdateEvent();
        event.setData(allMessageListVo);
        postEvent(event);
    }
}
