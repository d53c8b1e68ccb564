/*
 * Corp-side main screen that sits on a parent class owning the tab host, pager and tab adapter; it
 * adds the home tab and keeps tab dots and a message count in step with pushes and bus events.
 * Static helpers start it and can pass a "tab" extra. initViews starts a background load of
 * new-function flags. On success the result is posted as an event, stored in so and used by
 * toUpdateViewCountByIndex to decide whether a tab dot stays visible. Push handlers reload the
 * message count or open a detail screen from the push payload, then abort the ordered broadcast,
 * and badge updates are posted through runOnUiThreadSafety.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.common.my.util.IntentUtils;
import com.mimeren.icon.ICOMOONIcons;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.activity.base.BaseActivityWithReceiver;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.event.MessageMechanismClearCountEvent;
import com.elnora.ydh.agents.event.MessageMechanismCountUpdateEvent;
import com.elnora.ydh.agents.event.MessageMechanismDetailEvent;
import com.elnora.ydh.agents.event.SystemNoticeUpdateEvent;
import com.elnora.ydh.agents.event.UpdateNoticeUpdateEvent;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.CommonCountV2Vo;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.task.LoadMessageMechanismCountTask;
import com.elnora.ydh.corp.android.dialog.ChooseRoleKnowYDHDialogFragment;
import com.elnora.ydh.corp.android.dialog.YDHExpireRenewRemindDialogFragment;
import com.elnora.ydh.corp.event.FinishMainActivityEvent;
import com.elnora.ydh.corp.event.SettingNewFunctionEvent;
import com.elnora.ydh.corp.event.UpdateNewFunctionCorpEvent;
import com.elnora.ydh.corp.fragment.CorpNoticeFragment;
import com.elnora.ydh.corp.fragment.CorpOrderFragment;
import com.elnora.ydh.corp.screentools.ScreenTools;
import com.elnora.ydh.hybrid.fragment.CorpCordovaHomeFragment;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 企业端主界面，标签页由 {@link CorpMainActivityWithCore} 建立
 *
 * Corp-side main screen. Push handlers here reload the message count and then abort the ordered
 * broadcast, so receivers with lower priority do not get it.
 */
public class CorpMainActivity extends CorpMainActivityWithCore {
	/**选项**/
	private int NEW_FUNC_ORDER = 1;
	/**
	 * Indexes into the tab widget: the order dot is at 1, commodity at 3 and notice at 4. They
	 * must match the order in which tabs are added, because getChildTabViewAt picks the tab by
	 * position.
	 */
	private int NEW_FUNC_COMMODITY = 3;
	private int NEW_FUNC_NOTICE = 4;
	/**
	 * Latest new-function result, null until NewFunctionListTask succeeds;
	 * toUpdateViewCountByIndex passes it on so that a notify-classify flag can keep a dot visible
	 * even when the count is zero.
	 */
	private NewFunctionSo so; 
	/**
	 * Defaults to clearTop true and no tab extra.
	 */
	public static void toHere(Activity activity){
		toHere(activity,true);
	}
	public static void toHere(Activity activity,boolean clearTop){
		toHere(activity,clearTop,null);
	}
	/**
	 * The "tab" extra is added only when tab is non-null, so a null tab leaves the intent without
	 * it. CLEAR_TOP brings an existing instance forward and finishes the activities above it.
	 */
	public static void toHere(Activity activity,boolean clearTop,Integer tab){
		Intent intent = new Intent();
		intent.setClass(activity, CorpMainActivity.class);
		if(tab != null){
			intent.putExtra("tab", tab);
		}
		if(clearTop){
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
		}
		activity.startActivity(intent);
	}
	/**
	 * NEW_TASK is added because a plain Context that is not an Activity cannot start an activity
	 * without it.
	 */
	public static void toHereFromContext(Context context){
		Intent intent = new Intent();
		intent.setClass(context, CorpMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	/**
	 * Uses the same "tab" key as toHere, but hands it to IntentUtils in a map with CLEAR_TOP as
	 * the only flag given.
	 */
	public static void startFromContext(Context context,int tab){
		HashMap<String, Serializable> extras = new HashMap<String, Serializable>();
		extras.put("tab", tab);
		IntentUtils.startActivityFromContext(context, CorpMainActivity.class, extras, new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP});
	}


	@Override
	protected void onReceiveNotice(BroadcastReceiver broadcastReceiver,Context context, PushVo message){
		// The cached notice count is removed before any reload starts.
		getNoticeManager().removeNoticeCountFromMemoryCache();
		// If any step here throws, for example because no CorpNoticeFragment is attached and the
		// lookup returns null, the error is printed and abortBroadcast is skipped, so
		// lower-priority receivers still get the push.
		try{
			executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[0]);
			getCorpNoticeFragment().toLoadDataNoticeCount();
			broadcastReceiver.abortBroadcast();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Runs whether or not the try block completed.
		getCorpNoticeFragment().onRefreshNotices();
	}
	@Override
	protected void onReceiveOrderMessage(BroadcastReceiver broadcastReceiver,Context context, PushVo message){
		// Same pattern as onReceiveNotice, but for the order count and the order fragment, with no
		// refresh afterwards.
		getOrderManager().removeOrderCountFromMemoryCache();
		try {
			executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[0]);
			getCorpOrderFragment().toLoadDataOrderCount();
			broadcastReceiver.abortBroadcast();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans the attached fragments and returns the first CorpOrderFragment, or null when none is
	 * attached.
	 */
	private CorpOrderFragment getCorpOrderFragment() {
		CorpOrderFragment fragment = null;
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof CorpOrderFragment) {
				fragment = (CorpOrderFragment) f;
				break;
			}
		}
		return fragment;
	}

	/**
	 * Same scan as getCorpOrderFragment, for CorpNoticeFragment.
	 */
	private CorpNoticeFragment getCorpNoticeFragment() {
		CorpNoticeFragment fragment = null;
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof CorpNoticeFragment) {
				fragment = (CorpNoticeFragment) f;
				break;
			}
		}
		return fragment;
	}

	/**
	 * 主动结束MainActivity
	 * **/
	public void onEventMainThread(FinishMainActivityEvent e) {
		if(getActivity() !=null ) finish();
	}
	/**
	 * Redraws the cached count as is, without the decrement that the detail and notice events
	 * apply.
	 */
	public void onEventMainThread(MessageMechanismClearCountEvent e){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				CommonCountV2Vo vo =  getMessageMechanismManager().getMessageCountFromCache();
				toUpdateViewMeesageMechanismCount(vo.getCount());
			}
		});
	}

	/**
	 * This event and the next two all go through toUpdateViewMessageMechanism, which calls
	 * decreaseCount on the cached count before drawing it.
	 */
	public void onEventMainThread(MessageMechanismDetailEvent e){
		toUpdateViewMessageMechanism();
	}
	public void onEventMainThread(SystemNoticeUpdateEvent e){
		toUpdateViewMessageMechanism();
	}
	public void onEventMainThread(UpdateNoticeUpdateEvent e){
		toUpdateViewMessageMechanism();
	}
	/**
	 * Redraws the cached count without changing it.
	 */
	public void onEventMainThread(MessageMechanismCountUpdateEvent e){
		toUpdateViewMessageMechanismCount();
	}
	public void toUpdateCorpViewTabOrder(NewFunctionSo vo){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The order dot shows only when vo and its order-message flag are both non-null; a
				// null vo hides it.
				ViewHolder viewHolder = (ViewHolder) mTabHost.getTabWidget().getChildTabViewAt(NEW_FUNC_ORDER).getTag();
				if(vo != null && vo.getAppmOrderMessage() != null){
					viewHolder.ivCircle.setVisibility(View.VISIBLE);
				}else{
					viewHolder.ivCircle.setVisibility(View.GONE);
				}
			}
		});
	}
	public void toUpdateCorpViewTabCommodity(NewFunctionSo vo){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The commodity dot shows when any one of the three product flags is non-null.
				ViewHolder viewHolder = (ViewHolder)mTabHost.getTabWidget().getChildTabViewAt(NEW_FUNC_COMMODITY).getTag();
				if (vo != null && (vo.getAppmProductList() != null || 
						vo.getAppmProductPromotion() != null || vo.getAppmProductClassify() != null)){
					viewHolder.ivCircle.setVisibility(View.VISIBLE);
				}else{
					viewHolder.ivCircle.setVisibility(View.GONE);
				}
			}
		});
	}
	public void toUpdateCorpViewTabNotice(NewFunctionSo vo){
		// Passing count 1 makes the dot on tab 4 always visible: 1 <= 0 is false, so the else
		// branch runs whatever vo holds.
		toUpdateViewCountByIndexNewFunc(NEW_FUNC_NOTICE,1,vo);
	}
	@Override
	public void toUpdateViewCountByIndex(int index, long count) {
		// Adds the stored so flags to the parent's count-by-index update.
		toUpdateViewCountByIndexNewFunc(index,count,so);
	}
	protected void toUpdateViewCountByIndexNewFunc(final int index,final long count,final NewFunctionSo vo) {
		
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewHolder viewHolder = (ViewHolder) mTabHost.getTabWidget().getChildTabViewAt(index).getTag();
				// The dot is hidden only when the count is zero or less and there is no
				// notify-classify flag. For example, count 0 with the flag set shows the dot, and
				// count 3 shows it and stores 3 in the tag.
				if (count <= 0 && (vo == null ||  vo.getAppmNotifyClassify() == null)) {
					// The count is kept in tvNum's tag and is not set as text here. It is boxed as
					// an Integer in this branch but as a Long in the else branch, so readers of
					// the tag must handle both types.
					viewHolder.tvNum.setTag(0);
					viewHolder.ivCircle.setVisibility(View.GONE);
				} else {
					viewHolder.tvNum.setTag(count);
					debug("更新标签视图中的订单数量："+count);
					viewHolder.ivCircle.setVisibility(View.VISIBLE);
				}		}
		});	
	}
	@Override
	protected void onBackOrderDetailMessageShow(
			BroadcastReceiver broadcastReceiver, Context context, Intent intent) {
		// super runs first, then the return-order detail opens with the "orderNum" extra.
		super.onBackOrderDetailMessageShow(broadcastReceiver, context, intent);
		String orderNum = (String)AndroidUtils.getExtrasFromIntent(intent, "orderNum");
		CorpSalesReturnOrderDetailActivity.start(context, orderNum);
		broadcastReceiver.abortBroadcast();

	}
	@Override
	protected void onOrderPaymentMessageShow(
			BroadcastReceiver broadcastReceiver, 
			Context context, 
			Intent intent) {
		super.onOrderPaymentMessageShow(broadcastReceiver, context, intent);
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
		// The detail screen is keyed by the business id taken from the push's custom content.
		String businessId = message.getCustomContentNotNull().getBusinessIdNotNull();
		CorpOrderDetailActivity.start(context, businessId);
		broadcastReceiver.abortBroadcast();

	}
	@Override
	protected void onShowAppNoticeDetail(BroadcastReceiver broadcastReceiver,
			Context context, Intent intent) {
		super.onShowAppNoticeDetail(broadcastReceiver, context, intent);
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
		String businessId = message.getCustomContentNotNull().getBusinessIdNotNull();
		// Long.parseLong throws NumberFormatException on a non-numeric id. Nothing here catches
		// it, so the broadcast would then not be aborted.
		NoticeDetailActivity.toHereFromContext(context, Long.parseLong(businessId));
		broadcastReceiver.abortBroadcast();
	}
	@Override
	protected void onOrderFundAccountShow(BroadcastReceiver broadcastReceiver,
			Context context, Intent intent) {
		super.onOrderFundAccountShow(broadcastReceiver, context, intent);
		// Opens the order message list without reading anything from the intent.
		CorpOrderMessageListActivity.toHere(context);
		broadcastReceiver.abortBroadcast();
	}
	@Override
	protected void onOrderDetailMessageShow(
			BroadcastReceiver broadcastReceiver, 
			Context context,
			Intent intent) {

		super.onOrderDetailMessageShow(broadcastReceiver, context, intent);
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
		String businessId = message.getCustomContentNotNull().getBusinessIdNotNull();
		CorpOrderDetailActivity.start(context, businessId);
		broadcastReceiver.abortBroadcast();
	}
	@Override
	protected void onReceiveBackOrderDetailMessage(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo message) {
		super.onReceiveBackOrderDetailMessage(broadcastReceiver, context, message);
		// Each receive handler below reloads the message count and then aborts, so the push goes
		// no further down the ordered broadcast.
		executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[0]);
		broadcastReceiver.abortBroadcast();
	}
	@Override
	protected void onReceiveOrderDetailMessage(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo message) {
		super.onReceiveOrderDetailMessage(broadcastReceiver, context, message);
		executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[0]);
		broadcastReceiver.abortBroadcast();
	}
	@Override
	protected void onReceiveSystemNotice(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo message) {
		super.onReceiveSystemNotice(broadcastReceiver, context, message);
		executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[0]);
		broadcastReceiver.abortBroadcast();
	}
	@Override
	public void onReceivePamentMessage(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo intent) {
		// Unlike the other receive handlers, this one does not call super.
		executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[0]);
		broadcastReceiver.abortBroadcast();
	}
	@Override
	protected void onReceiveCrop2AgentFeedbackReply(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo message) {
		super.onReceiveCrop2AgentFeedbackReply(broadcastReceiver, context, message);
		executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[0]);
		broadcastReceiver.abortBroadcast();
	}
	@Override
	protected void onReceiveFeedbackReply(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo message) {
		super.onReceiveFeedbackReply(broadcastReceiver, context, message);
		executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[0]);
		broadcastReceiver.abortBroadcast();
	}
	@Override
	public void initViews() {
		super.initViews();
		debug("厂商端新功能提醒");
		// The task finishes after initViews returns, so so stays null until its onSuccess runs.
		executeTask(new NewFunctionListTask(), new Void[0]);
		//厂商端分角色引导页
		debug("厂商端分角色引导页");
		// The role guide is shown once per user, because its flag is cleared right after the
		// dialog opens.
		if(getAppSpManager().isShowYdhGuide(getCurrentUsername())){
			ChooseRoleKnowYDHDialogFragment.show(getSupportFragmentManager());
			getAppSpManager().setShowYdhGuide(getCurrentUsername(), false);
		}
		debug("厂商端续费提醒");
		// Renewal reminder: shown when isNoRemind is true and the remaining days are 60 or fewer.
		// For example, "45" shows it, "61" does not, and a negative number also passes.
		SystemConfigVo vo = getAppManager().getSystemConfig();
		if(vo != null){
			String remainderDaysStr = vo.getServiceRemainderDays();
			if(remainderDaysStr != null){
				// parseInt throws on a string that is not numeric.
				int remainderDays = Integer.parseInt(remainderDaysStr);
				if(getAppSpManager().isNoRemind() && remainderDays <= 60){
					YDHExpireRenewRemindDialogFragment.show(getSupportFragmentManager(), getAppSpManager(), remainderDays);
				}
			}
		}
	}
	// A value of View.VISIBLE hides the tab bar and lets the pager fill the screen
	public void setTabVisibility(int type) {
		// The else branch puts back a 44 dp bottom margin so that the pager ends above the visible
		// tab bar.
		if (type == View.VISIBLE) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, 0, 0);
			mViewPager.setLayoutParams(params);
			mTabHost.getTabWidget().setVisibility(View.GONE);

		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// dipToPixels turns 44 dp into pixels for this screen's density.
			params.setMargins(0, 0, 0, ScreenTools.dipToPixels(this, 44));
			mViewPager.setLayoutParams(params);
			mTabHost.getTabWidget().setVisibility(View.VISIBLE);
		}
	}


	public void onEventMainThread(SettingNewFunctionEvent event) {
		// The event's data goes straight to isVisibleSetting; so is not updated here.
		NewFunctionSo vo = event.getData();
		isVisibleSetting(vo);
	}

	/**
	 * Quiet task that loads the new-function flags in doInBackground and applies them in
	 * onSuccess.
	 */
	class NewFunctionListTask extends BaseActivityWithTaskCache.BaseQuietTask {
		private NewFunctionSo newFunctionListVo;
		@Override
		protected boolean doInBackground() throws Exception {
			newFunctionListVo = getAppManager().getNewFunctionList(3);
			return true;
		}
		@Override
		protected void onSuccess() {
			// The result is posted on the bus first, then stored in so for later count updates,
			// then applied through isVisibleSetting.
			UpdateNewFunctionCorpEvent event = new UpdateNewFunctionCorpEvent();
			event.setData(newFunctionListVo);
			postEvent(event);	
			CorpMainActivity.this.so = newFunctionListVo;
			isVisibleSetting(newFunctionListVo);	
		}
	}
	private void toUpdateViewMessageMechanism() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				CommonCountV2Vo vo =  getMessageMechanismManager().getMessageCountFromCache();
				// decreaseCount is applied to the cached object before its count is drawn.
				vo.decreaseCount();
				toUpdateViewMeesageMechanismCount(vo.getCount());
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The count badge is redrawn from the cache every time the screen resumes.
		toUpdateViewMessageMechanismCount();
	}
	private void toUpdateViewMessageMechanismCount() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				CommonCountV2Vo vo =  getMessageMechanismManager().getMessageCountFromCache();
				toUpdateViewMeesageMechanismCount(vo.getCount());
			}
		});
	}

	@Override
	protected void addTabHomePage() {
		// The home tab is backed by CorpCordovaHomeFragment with no arguments.
		mTabsAdapter.addTab(
				mTabHost.newTabSpec("首页").setIndicator(
						createIndicatorItem("首页", ICOMOONIcons.ic_home)),
				getHomePageFragment(), null);
	}

	private Class getHomePageFragment() {
		return CorpCordovaHomeFragment.class;
	}
	private boolean hasRightReportRead() {
		return getUserVo().hasRightReportRead();
	}
	@Override
	public void onOrderMessageListShow(BaseActivityWithReceiver.RemoteShowReceiver remoteShowReceiver,
			Context context, Intent intent) {

		try {
			super.onOrderMessageListShow(remoteShowReceiver, context, intent);
			// Brings this activity forward on tab 1 with CLEAR_TOP. Any exception goes to error(e)
			// and skips abortBroadcast.
			CorpMainActivity.toHere(CorpMainActivity.this, true,1);
			remoteShowReceiver.abortBroadcast();
		}catch (Exception e) {
			error(e);
		}
	}
}
