/*
 * Message centre screen that asks its subscribers to reload whenever it resumes and whenever a
 * push of any handled type arrives. Each refresh posts an empty MessageMechanismActivityEvent. The
 * remote receiver is registered only between onStart and onStop. Every push handler lets the base
 * class handle the push first, then aborts the broadcast, so while this screen is visible an
 * ordered push broadcast goes no further down the receiver chain.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.MessageMechanismActivityEvent;
import com.elnora.ydh.agents.o.vo.PushVo;

public class MessageMechanismActivity extends BaseNotMainActivity {


    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MessageMechanismActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "消息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_mechanism_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes that arrive while the screen is stopped are missed, because the receiver is
        // unregistered in onStop. Refreshing on resume covers them.
        updateMessageMechanismActivity();
    }

    @Override
    protected void onReceiveOrderMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        // The base handling runs first, then the refresh. abortBroadcast stops an ordered
        // broadcast from reaching receivers of lower priority.
        super.onReceiveOrderMessage(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    @Override
    protected void onReceiveOrderDetailMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        super.onReceiveOrderDetailMessage(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    @Override
    protected void onReceiveBackOrderDetailMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        super.onReceiveBackOrderDetailMessage(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    @Override
    protected void onReceiveNotice(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        super.onReceiveNotice(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    @Override
    protected void onReceiveSystemNotice(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        super.onReceiveSystemNotice(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    @Override
    protected void onReceiveFeedbackReply(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        super.onReceiveFeedbackReply(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    @Override
    protected void onReceiveRetailerFeedbackReply(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        super.onReceiveRetailerFeedbackReply(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    @Override
    protected void onReceiveCrop2AgentFeedbackReply(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        super.onReceiveCrop2AgentFeedbackReply(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    /**
     * Follows the same refresh-then-abort pattern as the other push handlers.
     */
    @Override
    public void onReceivePamentMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
        super.onReceivePamentMessage(broadcastReceiver, context, pushVo);
        updateMessageMechanismActivity();
        broadcastReceiver.abortBroadcast();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterRemoteReceiver in onStop. Registering here and unregistering there
        // keeps exactly one registration while the screen is visible.
        registerRemoteReceiver();
    }

    @Override
    protected void onStop() {
        // Unregisters before the base onStop runs, mirroring the registration that follows
        // super.onStart.
        unregisterRemoteReceiver();
        super.onStop();
    }

    /**
     * 更新消息中心
     */
    private void updateMessageMechanismActivity() {
        // The event carries no data, so subscribers must reload on their own.
        MessageMechanismActivityEvent messageMechanismActivityEvent = new MessageMechanismActivityEvent();
        postEvent(messageMechanismActivityEvent);
    }

}
