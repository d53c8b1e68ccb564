/*
 * Syncs the unread message count in the background, then posts an empty
 * MessageMechanismCountUpdateEvent on the default EventBus. It extends the shared async base
 * directly instead of BaseTask. For that reason it carries its own app-context lookup, event
 * posting and debug logging.
 */
package com.elnora.ydh.agents.task;

import android.content.Context;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.event.MessageMechanismCountUpdateEvent;
import com.elnora.ydh.agents.manager.MessageMechanismManager;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;

/**
 * 获取未读消息数
 */
public class LoadMessageMechanismCountTask extends BaseAsyncTaskShowException {

    /**
     * One static logger named YDH-SERVICE is shared by every instance.
     */
    private static Logger logger = LoggerFactory.getLogger("YDH-SERVICE");


    public LoadMessageMechanismCountTask(Context context) {
        super(context);
    }

    @Override
    protected boolean doInBackground() throws Exception {
        getMessageMechanismManager().syncMessageCount();
        return true;
    }

    @Override
    protected void onSuccess() {
        // 发布事件 --消息未读
        MessageMechanismCountUpdateEvent event = new MessageMechanismCountUpdateEvent();
        postEvent(event);
    }

    public MessageMechanismManager getMessageMechanismManager() {
        return getAppContext().getMessageMechanismManager();
    }

    public AppContext getAppContext() {
        return (AppContext) context.getApplicationContext();
    }

    protected void postEvent(Object event) {
        debug("发布事件 {}", event.getClass().getSimpleName());
        EventBus.getDefault().post(event);
    }

    /**
     * Prefixes the class's simple name through the varargs overload: debug("done") here logs
     * "LoadMessageMechanismCountTask done".
     */
    protected void debug(String msg) {
        debug("{} " + msg, this.getClass().getSimpleName());
    }

    protected void debug(String format, Object... arguments) {
        logger.debug(format, arguments);
    }

}
