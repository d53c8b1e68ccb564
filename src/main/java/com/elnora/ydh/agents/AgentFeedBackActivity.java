/*
 * Hosts the agent feedback screen inside a base activity that manages fragments, with its title
 * set to the feedback label. While the screen is started, it registers two push receivers. For
 * feedback-reply and show-detail pushes it runs the base handling, then aborts the broadcast so
 * later receivers do not get it. Created and updated questions are passed to the first fragment by
 * method name. If a new-function item with guide images was passed in, it shows those images and
 * sends an update with code 4.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.event.AgentFaqQuestionReadEvent;
import com.elnora.ydh.agents.event.Crop2AgentFaqQuestionReplyEvent;
import com.elnora.ydh.agents.fragment.AgentFeedbackDetailFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.PushVo;

/**
 * 
 * 代理商端意见反馈，咨询的界面
 * 
 */
public class AgentFeedBackActivity extends BaseActivityWithRelativeFragment {

    /**
     * getFeedbackDetailId reads this key straight from the intent extras, not from the extras
     * cache.
     */
    public static final String AGENT_FEEDBACK_DETAIL_ID = "feedbackDetailId";
    public static void toHere(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, AgentFeedBackActivity.class);
        act.startActivity(intent);
    }
    
    public Long getFeedbackDetailId() {
    	return (Long)getExtras(AGENT_FEEDBACK_DETAIL_ID);
    } 
    
    public static void toHereFromContext(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP reuses an
        // existing instance and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
        intent.setClass(context, AgentFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onReceiveCrop2AgentFeedbackReply(BroadcastReceiver remoteReceiver, Context context, PushVo message) {
    	super.onReceiveCrop2AgentFeedbackReply(remoteReceiver, context, message);
		// abortBroadcast only works on ordered broadcasts. It stops lower-priority receivers from
		// handling the reply while this screen is registered.
		remoteReceiver.abortBroadcast();  
    }    

    @Override
    public void onShowCrop2AgentFeedbackDetail(final BroadcastReceiver remoteReceiver, Context context, final Intent intent){
    	super.onShowCrop2AgentFeedbackDetail(remoteReceiver, context, intent);
    	remoteReceiver.abortBroadcast();
    }
    

    @Override
    protected CharSequence getTitleDesc() {
        return "反馈建议";
    }

    public static void start(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, AgentFeedBackActivity.class);
        act.startActivity(intent);
    }

    public final static String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";

    public static void startClient(Activity act, NewFunctionItemSo vo) {
        Intent intent = new Intent();
        intent.setClass(act, AgentFeedBackActivity.class);
        intent.putExtra(NEW_FUNCTION_ITEM_SO, vo);
        act.startActivity(intent);
    }
    
    public void onFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
        // The fragment method is named as a string literal, so renaming onFaqQuestionCreated in
        // the fragment breaks this call without a compile error; the same holds for
        // onFaqQuestionUpdated below.
        BeanUtils.invokeMethod(fragments[0], "onFaqQuestionCreated", faqQuestionVo);
    }


    public void onFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
        BeanUtils.invokeMethod(fragments[0], "onFaqQuestionUpdated", faqQuestionVo);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Unlike the about screen, this always sends code 4 and does not check the account type.
        if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
            NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());

            executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(),
                    getNewFunctionItemSo().getId(), 4), new Void[0]);
        }
               
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(NEW_FUNCTION_ITEM_SO);
    }

    public NewFunctionItemSo getNewFunctionItemSo() {
        return (NewFunctionItemSo) getCache(NEW_FUNCTION_ITEM_SO);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
        // Posts a new reply event each time the screen resumes, including when returning from
        // another screen.
        Crop2AgentFaqQuestionReplyEvent event = new Crop2AgentFaqQuestionReplyEvent();
        postEvent(event);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
		// Registering in onStart and unregistering in onStop keeps both receivers active only
		// while the activity is started.
		registerRemoteReceiver();
		registerRemoteShowReceiver();
    }

    @Override
    protected void onStop() {
    	unregisterRemoteReceiver();
    	unregisterRemoteShowReceiver();
    	super.onStop();
    }
    
    /**
     * Loads one feedback detail by id in the background. On success it posts a read event with the
     * detail's data, then gives the detail to the first fragment, which it casts to
     * AgentFeedbackDetailFragment.
     */
    private class LoadDataTask extends BaseActivityWithTaskCache.BaseQuietTask {

        private FaqQuestionDetailVo faqQuestionDetail;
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
        	// Any exception in this step is printed and not passed on; this includes a null detail
        	// or a first fragment of another type.
        	try {
        		AgentFaqQuestionReadEvent event = new AgentFaqQuestionReadEvent();
        		event.setData(faqQuestionDetail.getData());
        		postEvent(event);
				((AgentFeedbackDetailFragment)getFirstFragment()).toUpdateModelAndView(faqQuestionDetail);

			} catch (Exception e) {
				e.printStackTrace();
			}
        }

    }
}
