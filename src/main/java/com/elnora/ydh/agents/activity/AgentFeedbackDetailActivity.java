/*
 * Shows one feedback question by id and reloads it in a background task each time the screen
 * resumes, handing the result to the first fragment. Push receivers are registered in onStart and
 * removed in onStop, so replies and detail pushes reach this screen only between those calls. It
 * aborts those broadcasts so they go no further. After a load it also posts an
 * AgentFaqQuestionReadEvent carrying the question data.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.event.AgentFaqQuestionReadEvent;
import com.elnora.ydh.agents.fragment.AgentFeedbackDetailFragment;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.PushVo;

/**
 * 问题详情页面
 */
public class AgentFeedbackDetailActivity extends BaseActivityWithRelativeFragment {

    public static final String AGENT_FEEDBACK_DETAIL_ID = "feedbackDetailId";

    /**
     * Activity入口
     *
     * @param activity
     * @param agentFeedbackDetailId
     */
    public static void toHere(Activity activity, Long agentFeedbackDetailId) {
        Intent intent = new Intent();
        intent.putExtra(AGENT_FEEDBACK_DETAIL_ID, agentFeedbackDetailId);
        intent.setClass(activity, AgentFeedbackDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Cast to Long, which matches the Long that both entry methods put under this key.
     */
    public Long getFeedbackDetailId() {
        return (Long) getExtras(AGENT_FEEDBACK_DETAIL_ID);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "反馈建议";
    }

    /**
     * Activity入口,从Context启动
     *
     * @param context
     * @param agentFeedbackDetailId
     */
    public static void toHereFromContext(Context context, Long agentFeedbackDetailId) {
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, which is why this entry differs from toHere.
        Intent intent = new Intent();
        intent.putExtra(AGENT_FEEDBACK_DETAIL_ID, agentFeedbackDetailId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加入进新的task
        intent.setClass(context, AgentFeedbackDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onReceiveCrop2AgentFeedbackReply(BroadcastReceiver receiver, Context context, PushVo pushVo) {
        // Handles the reply through the base class first; abortBroadcast only takes effect on an
        // ordered broadcast.
        super.onReceiveFeedbackReply(receiver, context, pushVo);
        receiver.abortBroadcast();//防止继续传播
    }

    @Override
    public void onShowCrop2AgentFeedbackDetail(BroadcastReceiver receiver, Context context, Intent intent) {
        super.onShowCrop2AgentFeedbackDetail(receiver, context, intent);
        receiver.abortBroadcast();//防止继续传播
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not just once, picks up changes made while the screen was
        // hidden.
        Long feedbackDetailIdThis = getFeedbackDetailId();
        executeTask(new LoadDataTask(feedbackDetailIdThis));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister calls in onStop, so the receivers stay attached only between
        // onStart and onStop.
        registerRemoteReceiver();
        registerRemoteShowReceiver();

    }

    @Override
    protected void onStop() {
        unregisterRemoteReceiver();
        unregisterRemoteShowReceiver();
        super.onStop();
    }

    private class LoadDataTask extends BaseActivityWithTaskCache.BaseQuietTask {

        private FaqQuestionDetailVo faqQuestionDetail;
        /**
         * Captured at construction, so the background load uses the id from the moment the task
         * was queued.
         */
        private Long agentFeedbackDetailId;

        public LoadDataTask(Long agentFeedbackDetailId) {
            super();
            this.agentFeedbackDetailId = agentFeedbackDetailId;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            faqQuestionDetail = getAppManager().getFaqQuestionDetail(agentFeedbackDetailId);
            return true;
        }

        @Override
        protected void onSuccess() {
            try {
                // 发送问题已读事件
                AgentFaqQuestionReadEvent event = new AgentFaqQuestionReadEvent();
                // If the load left faqQuestionDetail null, this line throws, and the catch below
                // skips both the event and the UI update.
                event.setData(faqQuestionDetail.getData());
                postEvent(event);

                // 刷新界面
                AgentFeedbackDetailFragment fragment = (AgentFeedbackDetailFragment) getFirstFragment();
                fragment.toUpdateModelAndView(faqQuestionDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
