/*
 * Gives an activity base class a broadcast hub. Public sendLocalBroadcast... methods put one value
 * under a fixed extra key, set an action and send the intent through AppHelper. Three inner
 * receivers turn incoming actions back into calls on overridable hooks. LocalReceiver is
 * registered with the LocalBroadcastManager in onCreateAction and removed in onDestroyAction.
 * RemoteReceiver and RemoteShowReceiver listen for permission-guarded broadcasts, but only after a
 * subclass calls registerRemoteReceiver or registerRemoteShowReceiver. Many hooks here only log,
 * so subclasses override the ones they handle, and local actions without a dedicated branch fall
 * through to a reflective call on the activity named by the action string.
 */
package com.elnora.ydh.agents.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.agents.task.SendMessageMarkReadTask;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

/**
 * Every hook has a default body, so a subclass overrides only the events it cares about. Remote
 * events reach it only after it calls the matching register method.
 */
public class BaseActivityWithReceiver extends BaseActivityWithMenu {
	/***本地广播action */
	private static final String LOCKPASSWORD_UPDATED = "LOCKPASSWORD_UPDATED";

	private static final String ORDERCOUNT_UPDATED = "ORDERCOUNT_UPDATED";

	private static final String ENTER_MAIN = "ENTER_MAIN";

	private static final String ORDER_ADDED = "ORDER_ADDED";

	private static final String ORDER_UPDATED = "ORDER_UPDATED";

	private static final String READ_ORDER_MESSAGE = "READ_ORDER_MESSAGE";

	private static final String READ_NOTICE = "READ_NOTICE";

	private static final String LOGOUT = "LOGOUT";

	private static final String ILLEGAL_ACCESS_TOKEN = "ILLEGAL_ACCESS_TOKEN";

	private static final String SHOPPING_CART_UPDATED = "SHOPPING_CART_UPDATED";

	/** Signature permission (AndroidManifest.xml) that senders of the remote broadcasts must hold, so only this app reaches the remote receivers */
	private static final String REMOTE_BROADCAST_PERMISSION = "com.elnora.ydh.agents.permission.REMOTE_BROADCAST";

	/***远程广播Action */
	private static final String ORDER_MESSAGE_LIST = "ORDER_MESSAGE_LIST";

	/**
	 * The remote actions from ORDER_MESSAGE_LIST through PAYMENT_MESSAGE are the ones
	 * RemoteReceiver filters for and dispatches on. They arrive through registerReceiver, not
	 * through the local manager.
	 */
	private static final String ORDER_MESSAGE_DETAIL = "ORDER_MESSAGE_DETAIL";

	private static final String BACK_ORDER_MESSAGE_DETAIL = "BACK_ORDER_MESSAGE_DETAIL";

	private static final String NOTICE = "NOTICE";

	/**系统通知 */
	private static final String SYSTEM_NOTICE = "SYSTEM_NOTICE";

	/**  意见反馈消息回复*/
	private static final String FEEDBACK_REPLY = "FEEDBACK_REPLY";

	/** 订货前端意见反馈消息回复*/
	private static final String CROP_FEEDBACK_REPLY = "CROP_FEEDBACK_REPLY";

	/** 厂商端意见反馈消息回复*/
	private static final String RETAILER_FEEDBACK_REPLY = "RETAILER_FEEDBACK_REPLY";

	/**付款操作 */
	private static final String PAYMENT_MESSAGE = "PAYMENT_MESSAGE";

	/***远程广播Show Action */
	private static final String SHOW_ORDER_MESSAGE_LIST = "onOrderMessageListShow";

	/**
	 * These are the actions RemoteShowReceiver handles. SHOW_ORDER_MESSAGE_LIST is the one whose
	 * value differs from its constant name; it equals the handler name onOrderMessageListShow.
	 */
	private static final String SHOW_APP_ORDER_DETAIL = "SHOW_APP_ORDER_DETAIL";

	private static final String SHOW_APP_BACK_ORDER_DETAIL = "SHOW_APP_BACK_ORDER_DETAIL";

	private static final String SHOW_APP_NOTICE = "SHOW_APP_NOTICE";

	private static final String SHOW_APP_FEEDBACK_DETAIL = "SHOW_APP_FEEDBACK_DETAIL";

	private static final String SHOW_APP_RETAILER_FEEDBACK_DETAIL = "SHOW_APP_RETAILER_FEEDBACK_DETAIL";

	private static final String SHOW_AGENT_FEEDBACK_DETAIL = "SHOW_AGENT_FEEDBACK_DETAIL";

	private static final String SHOW_APP_SYSTEM_NOTICE_DETAIL = "SHOW_APP_SYSTEM_NOTICE_DETAIL";

	private static final String SHOW_APP_MAIN = "SHOW_APP_MAIN";

	private static final String SHOW_ORDER_PAYMENT_MESSAGE = "SHOW_ORDER_PAYMENT_MESSAGE";

	private static final String SHOW_ORDER_FUND_ACCOUNT = "SHOW_ORDER_FUND_ACCOUNT";

	private static final String PAYMENTRECORDS_DELETED = "PAYMENTRECORDS_DELETED";

	/**
	 * Each extra key is passed to putExtra by a sender and to AndroidUtils.getExtrasFromIntent by
	 * the matching receiver branch. Changing only one side breaks the pairing, and the receiver
	 * then gets null.
	 */
	private static final String PRODUCT_TYPE_VO = "productTypeVo";

	private static final String PRODUCTTYPE_SELECTED = "PRODUCTTYPE_SELECTED";

	private static final String CORP_GOODS_SELL_BOARD_SETTING_VO = "corpGoodsSellBoardSettingVo";

	private static final String GOODSSELLBOARDSETTING_UPDATED = "GOODSSELLBOARDSETTING_UPDATED";

	private static final String CORP_AREA_SELL_BOARD_SETTING_VO = "corpAreaSellBoardSettingVo";

	private static final String AREASELLBOARDSETTING_UPDATED = "AREASELLBOARDSETTING_UPDATED";

	private static final String CORP_RETAILER_ORDER_BOARD_SETTING_VO = "corpRetailerOrderBoardSettingVo";

	private static final String RETAILERORDERBOARDSETTING_UPDATED = "RETAILERORDERBOARDSETTING_UPDATED";

	private static final String EXIT_APP = "EXIT_APP";

	/**
	 * It is public, so code outside this class can put or read the same extra.
	 */
	public static final String PAYMENT_DETAIL_VO = "paymentDetailVo";

	private static final String PAYMENTDETAILVO_ADD = "PAYMENTDETAILVO_ADD";

	private static final String NOTICE_ID = "noticeId";

	private static final String PAYMENTRECORDS_ID = "paymentrecordsId";

	public static final String ACCOUNT_INFO_VO = "AccountInfoVo";

	private static final String ACCOUNTINFO_UPDATED = "ACCOUNTINFO_UPDATED";

	private static final String LOGISTICSBILL_UPDATED = "LOGISTICSBILL_UPDATED";

	private static final String LOGISTICS_BILL_GROUP_ITEM_VO = "logisticsBillGroupItemVo";

	private static final String ORDER_COUNT_VO = "orderCountVo";

	private static final String ORDER_DETAIL_VO = "orderDetailVo";

	public static final String COUNT_DATA_VO = "countDataVo";

	/**
	 * Actions whose values look like method names, such as onCountDataUpdated, have no branch in
	 * LocalReceiver. They reach the activity through the reflective fallback, so each value must
	 * equal a method name the activity has.
	 */
	private static final String ON_COUNT_DATA_UPDATED = "onCountDataUpdated";

	private static final String ON_PRODUCT_PROMOTION_COUNT_UPDATED = "onProductPromotionCountUpdated";

	private static final String PRODUCT_PROMOTION_COUNT = "productPromotionCount";

	private static final String ON_COLLECTION_COUNT_UPDATED = "onCollectionCountUpdated";

	private static final String COLLECTION_COUNT = "collectionCount";

	public static final String COUNT = "count";

	public static final String MESSAGE = "message";

	private static final String ON_NOTICE_SYNC_FINISHED = "onNoticeSyncFinished";

	private static final String ON_SYSTEM_NOTICE_SYNC_FINISHED = "onSystemNoticeSyncFinished";

	/**商品添加收藏 */
	private static final String COMMODITY_COLLECTION_ADD = "COMMODITY_COLLECTION_ADD";

	public static final String PRODUCT = "product";

	/**商品取消收藏 */
	private static final String COMMODITY_COLLECTION_DELETE = "COMMODITY_COLLECTION_DELETE";

	private static final String ON_COMMODITY_COLLECTION_DELETE_FOR_COUNT = "onCommodityCollectionDeleteForCount";

	private static final String ON_SYSTEM_NOTICE_READED = "onSystemNoticeReaded";

	/**新增意见反馈 */
	private static final String ON_FAQ_QUESTION_CREATED = "onFaqQuestionCreated";

	/**更新意见反馈 */
	private static final String ON_FAQ_QUESTION_UPDATED = "onFaqQuestionUpdated";

	private static final String PHOTO_MODE_UPDATED = "PHOTO_MODE_UPDATED";

	/**
	 * Set by registerLocalReceiver and read by unregisterLocalReceiver. It stays null until
	 * onCreateAction has run.
	 */
	private LocalReceiver localReceiver;

	/**
	 * Stays null unless a subclass calls registerRemoteReceiver, which lets
	 * unregisterRemoteReceiver skip the framework call.
	 */
	private RemoteReceiver remoteReceiver;

	/**
	 * Stays null unless registerRemoteShowReceiver ran; unregisterRemoteShowReceiver checks it for
	 * that reason.
	 */
	private RemoteShowReceiver remoteShowReceiver;

	/**取消收藏后总数变动 */
	public void sendLocalBroadcastCommodityCollectionDeleteForCount(int count) {
		// No LocalReceiver branch handles this action, so the fallback handles it. For example, a
		// count of 5 is the only extra, keySet size is 1, and onCommodityCollectionDeleteForCount
		// is invoked with 5.
		Intent intent = new Intent();
		intent.setAction(ON_COMMODITY_COLLECTION_DELETE_FOR_COUNT);
		intent.putExtra(COUNT, count);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * Uses the same PRODUCT key as the add variant. LocalReceiver tells the two apart only by
	 * action and hands the product to onReceiveCommodityCollectionDelete(Product).
	 */
	public void sendLocalBroadcastCommodityCollectionDelete(Product product) {
		Intent intent = new Intent();
		intent.setAction(COMMODITY_COLLECTION_DELETE);
		intent.putExtra(PRODUCT, product);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastCommodityCollectionAdd(Product product) {
		Intent intent = new Intent();
		intent.setAction(COMMODITY_COLLECTION_ADD);
		intent.putExtra(PRODUCT, product);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * LocalReceiver unpacks ACCOUNT_INFO_VO inline and calls onReceiveAccountinfoUpdated. Its
	 * default only logs the calling frame via debugCurrentMethod.
	 */
	public void sendLocalBroadcastAccountInfoUpdated(AccountInfoVo accountInfo) {
		Intent intent = new Intent();
		intent.setAction(ACCOUNTINFO_UPDATED);
		intent.putExtra(ACCOUNT_INFO_VO, accountInfo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**已查看系统消息 */
	public void sendLocalBroadcastSystemNoticeReaded() {
		// No extra is attached, so getExtras returns null at the receiver and the fallback invokes
		// onSystemNoticeReaded with no arguments.
		Intent intent = new Intent();
		intent.setAction(ON_SYSTEM_NOTICE_READED);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastFaqQuestionCreated(
			FaqQuestionVo paramFaqQuestionVo) {
		// The key is the object's runtime simple class name, but the fallback reads whatever
		// single key is present, so dispatch to onFaqQuestionCreated does not depend on it. A null
		// argument throws at getClass before anything is sent.
		Intent localIntent = new Intent();
		localIntent.setAction(ON_FAQ_QUESTION_CREATED);
		localIntent
				.putExtra(paramFaqQuestionVo.getClass().getSimpleName(), paramFaqQuestionVo);
		AppHelper.sendLocalBroadcast(getActivity(), localIntent);
	}

	/**
	 * 发送询问更新广播
	 * @param paramFaqQuestionVo
	 */
	public void sendLocalBroadcastFaqQuestionUpdated(
			FaqQuestionVo paramFaqQuestionVo) {
		// Shares ON_FAQ_QUESTION_UPDATED with the retailer variant below, so the activity method
		// named by that action receives either object type.
		debug("sendLocalBroadcastFaqQuestionUpdated");
		Intent localIntent = new Intent();
		localIntent.setAction(ON_FAQ_QUESTION_UPDATED);
		localIntent.putExtra(paramFaqQuestionVo.getClass().getSimpleName(),paramFaqQuestionVo);
		AppHelper.sendLocalBroadcast(getActivity(), localIntent);
	}

	/**
	 * 发送厂商端询问更新广播
	 * @param paramFaqQuestionVo
	 */
	public void sendLocalBroadcastRetailerFaqQuestionUpdated(
			RetailerFaqQuestionVo paramFaqQuestionVo) {
		// Same action as sendLocalBroadcastFaqQuestionUpdated. Only the key, which is the object's
		// simple class name, and the payload type differ.
		debug("sendLocalBroadcastRetailerFaqQuestionUpdated");
		Intent localIntent = new Intent();
		localIntent.setAction(ON_FAQ_QUESTION_UPDATED);
		localIntent.putExtra(paramFaqQuestionVo.getClass().getSimpleName(),paramFaqQuestionVo);
		AppHelper.sendLocalBroadcast(getActivity(), localIntent);
	}

	/**发送订单数量广播 */
	public void sendLocalBroadcastOrderCountUpdated(OrderCountVo orderCountVo) {
		// ORDERCOUNT_UPDATED has its own receiver branch, so this reaches
		// onReceiveOrderCountUpdated rather than the reflective fallback.
		sendLocalBroadcast(ORDERCOUNT_UPDATED, ORDER_COUNT_VO, orderCountVo);
	}

	/**发送数量统计更新广播 */
	public void sendLocalBroadcastCountDataUpdated(CountDataVo countDataVo) {
		// Goes to the fallback: the single extra under countDataVo gives keySet size 1, so
		// onCountDataUpdated(countDataVo) is invoked on the activity.
		sendLocalBroadcast(ON_COUNT_DATA_UPDATED, COUNT_DATA_VO, countDataVo);
	}

	/**发送促销计数更新广播 */
	public void sendLocalBroadcastProductPromotionCountDataUpdated(
			Integer productPromotionCount) {
		debug("sendLocalBroadcastProductPromotionCountDataUpdated");
		// A null count still adds the key through putExtra. The fallback then sees one key and
		// invokes onProductPromotionCountUpdated with null.
		sendLocalBroadcast(ON_PRODUCT_PROMOTION_COUNT_UPDATED,
				PRODUCT_PROMOTION_COUNT, productPromotionCount);
	}

	/**发送收藏计数更新广播 */
	public void sendLocalBroadcastCollectionCountDataUpdated(
			Integer collectionCount) {
		debug("sendLocalBroadcastCollectionCountDataUpdated");
		// Goes to the fallback the same way: onCollectionCountUpdated receives the Integer stored
		// under collectionCount.
		sendLocalBroadcast(ON_COLLECTION_COUNT_UPDATED, COLLECTION_COUNT,
				collectionCount);
	}

	/**通知消息同步完成 */
	public void sendLocalBroadcastNoticeSyncFinished() {
		// Sends no extras, so the receiver sees a null bundle and invokes onNoticeSyncFinished
		// with no arguments.
		sendLocalBroadcast(ON_NOTICE_SYNC_FINISHED);
	}

	/**通知系统消息同步完成 */
	public void sendLocalBroadcastSystemNoticeSyncFinished() {
		sendLocalBroadcast(ON_SYSTEM_NOTICE_SYNC_FINISHED);
	}

	/**
	 * Passing a null key means no extra is attached at all. That is what makes the fallback choose
	 * the no-argument method.
	 */
	private void sendLocalBroadcast(String action) {
		sendLocalBroadcast(action, null, null);
	}

	private void sendLocalBroadcast(String action, String key, Serializable value) {
		Intent intent = new Intent();
		intent.setAction(action);
		// With a null key, putExtra is skipped and the bundle stays null. With a key, the value is
		// stored even when it is null, so the receiver still sees exactly one key.
		if (key != null) {
			intent.putExtra(key, value);
		}
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The goods, area and retailer board-setting updates each use their own action and key, and
	 * each has a dedicated LocalReceiver branch that unpacks the typed object.
	 */
	public void sendLocalBroadcastCorpGoodsSellBoardSettingUpdated(
			CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		Intent intent = new Intent();
		intent.setAction(GOODSSELLBOARDSETTING_UPDATED);
		intent.putExtra(CORP_GOODS_SELL_BOARD_SETTING_VO,
				corpGoodsSellBoardSettingVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastCorpRetailerOrderBoardSettingUpdated(
			CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		Intent intent = new Intent();
		intent.setAction(RETAILERORDERBOARDSETTING_UPDATED);
		intent.putExtra(CORP_RETAILER_ORDER_BOARD_SETTING_VO,
				corpRetailerOrderBoardSettingVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastCorpAreaSellBoardSettingChanged(
			CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		Intent intent = new Intent();
		intent.setAction(AREASELLBOARDSETTING_UPDATED);
		intent.putExtra(CORP_AREA_SELL_BOARD_SETTING_VO,
				corpAreaSellBoardSettingVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The receiver casts the PRODUCT_TYPE_VO extra back to ProductTypeVo and passes it to
	 * onReceiveProducttypeSelected.
	 */
	public void sendLocalBroadcastGoodsTypeSelected(ProductTypeVo productTypeVo) {
		Intent intent = new Intent();
		intent.setAction(PRODUCTTYPE_SELECTED);
		intent.putExtra(PRODUCT_TYPE_VO, productTypeVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * Every activity of this class whose LocalReceiver gets EXIT_APP calls finish() directly, with
	 * no hook in between.
	 */
	public void sendLocalBroadcastExitApp() {
		Intent intent = new Intent();
		intent.setAction(EXIT_APP);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The Long id travels under PAYMENTRECORDS_ID and is cast back to Long in the receiver. A null
	 * id arrives as null.
	 */
	public void sendLocalBroadcastPaymentrecordsDeleted(Long paymentrecordsId) {
		Intent intent = new Intent();
		intent.setAction(PAYMENTRECORDS_DELETED);
		intent.putExtra(PAYMENTRECORDS_ID, paymentrecordsId);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The receiver unpacks PAYMENT_DETAIL_VO and passes it to onReceivePaymentdetailvoAdd, whose
	 * default only logs the calling frame.
	 */
	public void sendLocalBroadcastPaymentAdd(PaymentDetailVo paymentDetailVo) {
		Intent intent = new Intent();
		intent.setAction(PAYMENTDETAILVO_ADD);
		intent.putExtra(PAYMENT_DETAIL_VO, paymentDetailVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The receiver's private Intent overload unpacks LOGISTICS_BILL_GROUP_ITEM_VO and forwards it
	 * to the protected typed hook.
	 */
	public void sendLocalBroadcastLogisticsbillUpdated(
			LogisticsBillGroupItemVo logisticsBillGroupItemVo) {
		Intent intent = new Intent();
		intent.setAction(LOGISTICSBILL_UPDATED);
		intent.putExtra(LOGISTICS_BILL_GROUP_ITEM_VO, logisticsBillGroupItemVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**发送锁密已更新广播 */
	public void sendLocalBroadcastLockpasswordUpdated() {
		// Nothing is attached, so the receiver hook onReceiveLockpasswordUpdated gets the raw
		// Intent.
		Intent intent = new Intent();
		intent.setAction(LOCKPASSWORD_UPDATED);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The receiver reads NOTICE_ID straight from getExtras(). This sender always attaches the
	 * extra, so that bundle exists.
	 */
	public void sendLocalBroadcastReadNotice(Long noticeId) {
		Intent intent = new Intent();
		intent.setAction(READ_NOTICE);
		intent.putExtra(NOTICE_ID, noticeId);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * ORDER_UPDATED and ORDER_ADDED share the ORDER_DETAIL_VO key. The receiver chooses the typed
	 * hook by action alone.
	 */
	public void sendLocalBroadcastOrderUpdated(OrderDetailVo orderDetailVo) {
		Intent intent = new Intent();
		intent.setAction(ORDER_UPDATED);
		intent.putExtra(ORDER_DETAIL_VO, orderDetailVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastOrderAdded(OrderDetailVo orderDetailVo) {
		Intent intent = new Intent();
		intent.setAction(ORDER_ADDED);
		intent.putExtra(ORDER_DETAIL_VO, orderDetailVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The hook onReceiveEnterMain gets the bare intent, since nothing is attached.
	 */
	public void sendLocalBroadcastEnterMain() {
		Intent intent = new Intent();
		intent.setAction(ENTER_MAIN);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**发送图片模式更新广播 */
	public void sendLocalBroadcastPhotoModeUpdated() {
		Intent intent = new Intent();
		intent.setAction(PHOTO_MODE_UPDATED);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The receiver passes the bare intent to onReceiveReadOrderMessage.
	 */
	public void sendLocalBroadcastReadOrderMessage() {
		Intent intent = new Intent();
		intent.setAction(READ_ORDER_MESSAGE);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**显示通知详情 */
	protected void onShowAppNoticeDetail(BroadcastReceiver broadcastReceiver,
			Context context, Intent intent) {
		// Marks the pushed message read before logging. An override that does not call super loses
		// the read mark, because setMessageRead is private.
		setMessageRead(context, intent);
		debug("显示通知详情");
	}

	/**显示订单付款 */
	protected void onOrderPaymentMessageShow(
			BroadcastReceiver remoteReceiver, Context context, Intent intent) {
		// Like the other show handlers that take the intent, its only effect besides logging is
		// the mark-read task.
		setMessageRead(context, intent);
		debug("显示订单付款");
	}

	/**显示资金账户 */
	protected void onOrderFundAccountShow(BroadcastReceiver remoteReceiver,
			Context context, Intent intent) {
		setMessageRead(context, intent);
		debug("显示退单详情");
	}

	/**显示退货单详情 */
	protected void onBackOrderDetailMessageShow(
			BroadcastReceiver remoteReceiver, Context context, Intent intent) {
		setMessageRead(context, intent);
		debug("显示退单详情");
	}

	/**显示订单详情 */
	protected void onOrderDetailMessageShow(BroadcastReceiver remoteReceiver,
			Context context, Intent intent) {
		setMessageRead(context, intent);
		debug("显示订单详情");
	}

	private void setMessageRead(Context context, Intent intent) {
		// Expects a PushVo under MESSAGE. If the extra is missing, message is null and the next
		// line throws. The calling receiver's catch prints the exception and the handler's later
		// lines are skipped.
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent,
				MESSAGE);
		// getCustomContentNotNull supplies the message id. The mark-read task is handed to
		// AppHelper.executeOnExecutor rather than run inline in onReceive.
		Long id = message.getCustomContentNotNull().getMessageId();
		AppHelper.executeOnExecutor(new SendMessageMarkReadTask(context, id));
	}

	public void onReceiveLogout(Intent intent) {
		debug("onReceiveLogout(Intent intent)");
		// On LOGOUT, each activity of this class with a registered LocalReceiver closes itself.
		finish();
	}

	/**显示订单消息列表 */
	public void onOrderMessageListShow(
			RemoteShowReceiver remoteShowReceiver, Context context,
			Intent intent) {
		// Public and typed to RemoteShowReceiver, unlike the other show handlers, so overrides
		// must keep that parameter type.
		setMessageRead(context, intent);
		debug("显示订单消息列表");
	}

	/**处理订单消息消息数量更新 */
	public void onReceiveOrderCountUpdated(OrderCountVo orderCountVo) {
		debug("订单消息数量更新了");
	}

	public void onShowAppMain(BroadcastReceiver remoteReceiver,
			Context context, Intent intent) {
		// This handler and onShowAppSystemNoticeDetail do not call setMessageRead, so those
		// messages stay unread unless a subclass marks them.
		debug("显示应用主界面");
	}

	public void onShowAppSystemNoticeDetail(BroadcastReceiver remoteReceiver,
			Context context, Intent intent) {
		debug("显示应用系统通知详情界面");
	}

	/**显示应用意见反馈消息详情 */
	public void onShowAppFeedbackDetail(BroadcastReceiver remoteReceiver,
			Context context, Intent intent) {
		setMessageRead(context, intent);
		debug("显示应用反馈详情界面");
	}

	/**显示应用厂商端意见反馈消息详情 */
	public void onShowAppRetailerFeedbackDetail(BroadcastReceiver object,
			Context context, Intent intent) {
		setMessageRead(context, intent);
		debug("显示厂商端反馈详情界面");
	}

	/**显示订货前端意见反馈消息详情 */
	public void onShowCrop2AgentFeedbackDetail(BroadcastReceiver object,
			Context context, Intent intent) {
		setMessageRead(context, intent);
		debug("显示订货前端反馈详情界面");
	}

	// region 处理远程广播(进程间广播) 
	public class RemoteReceiver extends BroadcastReceiver {
		/**
		 * Comparing with the constant first keeps a null action from throwing. An action outside
		 * the nine filtered ones matches no branch and is ignored.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if (ORDER_MESSAGE_LIST.equals(action)) {
					// The first four actions go through private Intent overloads that unpack
					// MESSAGE. The other five unpack the PushVo inline before calling the hook.
					onReceiveOrderMessage(this, context, intent);
				} else if (ORDER_MESSAGE_DETAIL.equals(action)) {
					onReceiveOrderDetailMessage(this, context, intent);
				} else if (BACK_ORDER_MESSAGE_DETAIL.equals(action)) {
					onReceiveBackOrderDetailMessage(this, context, intent);
				} else if (NOTICE.equals(action)) {
					onReceiveNotice(this, context, intent);
				} else if (SYSTEM_NOTICE.equals(action)) {
					// The cast throws ClassCastException if MESSAGE holds another type. The catch
					// below prints it and the hook does not run.
					onReceiveSystemNotice(
							this,
							context,
							(PushVo) AndroidUtils.getExtrasFromIntent(
									intent, MESSAGE));
				} else if (FEEDBACK_REPLY.equals(action)) {
					onReceiveFeedbackReply(
							this,
							context,
							(PushVo) AndroidUtils.getExtrasFromIntent(
									intent, MESSAGE));
				} else if (RETAILER_FEEDBACK_REPLY.equals(action)) {
					onReceiveRetailerFeedbackReply(
							this,
							context,
							(PushVo) AndroidUtils.getExtrasFromIntent(
									intent, MESSAGE));
				} else if (CROP_FEEDBACK_REPLY.equals(action)) {
					debug("收到管理后台给订货前端的广播");
					onReceiveCrop2AgentFeedbackReply(
							this,
							context,
							(PushVo) AndroidUtils.getExtrasFromIntent(
									intent, MESSAGE));
				} else if (PAYMENT_MESSAGE.equals(action)) {
					debug("收到订单或资金账户付款推送");
					onReceivePamentMessage(
							this,
							context,
							(PushVo) AndroidUtils.getExtrasFromIntent(
									intent, MESSAGE));
				}
			} catch (Exception e) {
				// Any exception from a hook or a bad extra is printed here and not rethrown, so
				// the broadcast ends without the hook's remaining work.
				e.printStackTrace();
			}
		}
	}

	/**处理付款消息 */
	public void onReceivePamentMessage(BroadcastReceiver remoteReceiver,
			Context context, PushVo intent) {
		debug("付款消息");
	}

	protected void onReceiveAccountinfoUpdated(AccountInfoVo accountInfo) {
		debugCurrentMethod();
	}

	/**
	 * Index 3 counts from the stack-capture call itself, so which frame it names depends on how
	 * many runtime frames come before this method. The catch covers a stack shorter than four
	 * entries.
	 */
	protected void debugCurrentMethod() {
		try {
			Thread thread = Thread.currentThread();
			StackTraceElement[] stackTraceElements = thread.getStackTrace();
			debug("当前执行方法:"+stackTraceElements[3].toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This private Intent overload unpacks the extra and forwards to the protected typed overload
	 * that subclasses override. LocalReceiver resolves to this one because it passes an Intent.
	 */
	private void onReceiveLogisticsbillUpdated(Intent intent) {
		debug("onReceiveLogisticsbillUpdated(Intent intent)");
		LogisticsBillGroupItemVo logisticsBillGroupItemVo = (LogisticsBillGroupItemVo) AndroidUtils
				.getExtrasFromIntent(intent, LOGISTICS_BILL_GROUP_ITEM_VO);
		onReceiveLogisticsbillUpdated(logisticsBillGroupItemVo);
	}

	protected void onReceiveLogisticsbillUpdated(
			LogisticsBillGroupItemVo logisticsBillGroupItemVo) {
		debug("onReceiveLogisticsbillUpdated(LogisticsBillGroupItemVo logisticsBillGroupItemVo)");
	}

	public void onReceiveLockpasswordUpdated(Intent intent) {
		debug("onReceiveLockpasswordUpdated(Intent intent)");
	}

	/**
	 * The same private-unpacks, public-hook pair as the logistics bill. Overload resolution by
	 * argument type chooses the Intent version from the receiver.
	 */
	private void onReceiveCommodityCollectionAdd(Intent intent) {
		debug("onReceiveCommodityCollectionAdd(Intent intent)");
		Product product = (Product) AndroidUtils.getExtrasFromIntent(intent,
				PRODUCT);
		onReceiveCommodityCollectionAdd(product);
	}

	public void onReceiveCommodityCollectionAdd(Product product) {
		debug("onReceiveCommodityCollectionAdd(Product product)");
	}

	private void onReceiveCommodityCollectionDelete(Intent intent) {
		debug("onReceiveCommodityCollectionDelete(Intent intent)");
		Product product = (Product) AndroidUtils.getExtrasFromIntent(intent,
				PRODUCT);
		onReceiveCommodityCollectionDelete(product);
	}

	public void onReceiveCommodityCollectionDelete(Product product) {
		debug("onReceiveCommodityCollectionDelete(Product product)");
	}

	public void onReceivePhotoModeUpdated(Intent intent) {
		debug("onReceivePhotoModeUpdated(Intent intent)");
	}

	/**
	 * 收到进入主界面通知
	 * @param intent
	 */
	protected void onReceiveEnterMain(Intent intent) {
		debug("onReceiveEnterMain(Intent intent)");
	}

	/**
	 * Casts the ORDER_DETAIL_VO extra to OrderDetailVo, which is null if absent, and hands it to
	 * the protected hook.
	 */
	private void onReceiveOrderUpdated(Intent intent) {
		debug("onReceiveOrderUpdated(Intent intent)");
		OrderDetailVo orderDetailVo = (OrderDetailVo) AndroidUtils
				.getExtrasFromIntent(intent, ORDER_DETAIL_VO);
		onReceiveOrderUpdated(orderDetailVo);
	}

	private void onReceiveOrderAdded(Intent intent) {
		debug("onReceiveOrderAdded(Intent intent)");
		OrderDetailVo orderDetailVo = (OrderDetailVo) AndroidUtils
				.getExtrasFromIntent(intent, ORDER_DETAIL_VO);
		onReceiveOrderAdded(orderDetailVo);
	}

	/**收到订单添加通知 */
	protected void onReceiveOrderAdded(OrderDetailVo orderDetailVo) {
		debug("onReceiveOrderAdded(OrderDetailVo orderDetailVo)");
	}

	/**收到订单更新通知 */
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		debug("onReceiveOrderUpdated(OrderDetailVo orderDetailVo)");
	}

	/**收到订单消息已读通知 */
	protected void onReceiveReadOrderMessage(Intent intent) {
		debug("onReceiveReadOrderMessage(Intent intent)");
	}

	/**收到通知已读 */
	private void onReceiveReadNotice(Intent intent) {
		debug("onReceiveReadNotice(Intent intent)");
		// Reads the extra without AndroidUtils. An intent with no extras makes getExtras() return
		// null and throws here, which LocalReceiver's catch prints.
		Long noticeId = (Long) intent.getExtras().get(NOTICE_ID);
		onReceiveReadNotice(noticeId);
	}

	protected void onReceiveReadNotice(Long noticeId) {
		debug("onReceiveReadNotice(Long noticeId)");
	}

	/**处理必达消息-通知 */
	private void onReceiveNotice(
			BroadcastReceiver broadcastReceiver, Context context, Intent intent) {
		debug("onReceiveNotice(BroadcastReceiver broadcastReceiver, Context context, Intent intent)");
		// A NOTICE broadcast arrives here from RemoteReceiver. The PushVo under MESSAGE is
		// forwarded, possibly null, to the protected overload.
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent,
				MESSAGE);
		onReceiveNotice(broadcastReceiver, context, message);
	}

	/**处理必达消息-通知 */
	protected void onReceiveNotice(BroadcastReceiver broadcastReceiver,
			Context context, PushVo message) {
		debug("onReceiveNotice(BroadcastReceiver broadcastReceiver, Context context, PushSo message)");
	}

	/**处理系统通知 */
	protected void onReceiveSystemNotice(BroadcastReceiver broadcastReceiver,
			Context context, PushVo pushSo) {
		debug("onReceiveSystemNotice");
	}

	/**处理反馈消息 */
	protected void onReceiveFeedbackReply(BroadcastReceiver broadcastReceiver,
			Context context, PushVo pushSo) {
		debug("onReceiveFeedbackReply");
	}

	/**处理厂商端反馈消息回复 */
	protected void onReceiveRetailerFeedbackReply(
			BroadcastReceiver broadcastReceiver, Context context, PushVo pushSo) {
		debug("onReceiveRetailerFeedbackReply");
	}

	protected void onReceiveCrop2AgentFeedbackReply(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo pushSo) {
		debug("onReceiveCrop2AgentFeedbackReply");
	}

	/**
	 * 处理轻量消息-订单
	 * @param broadcastReceiver
	 * @param context
	 * @param intent
	 */
	private void onReceiveOrderMessage(BroadcastReceiver broadcastReceiver,
			Context context, Intent intent) {
		debug("onReceiveOrderMessage(BroadcastReceiver broadcastReceiver, Context context, Intent intent)");
		// Handles ORDER_MESSAGE_LIST; the overload with the PushVo parameter is the one a subclass
		// overrides.
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent,
				MESSAGE);
		onReceiveOrderMessage(broadcastReceiver, context, message);
	}

	/**
	 * 处理必达消息-订单
	 * @param broadcastReceiver
	 * @param context
	 * @param intent
	 */
	private void onReceiveOrderDetailMessage(
			BroadcastReceiver broadcastReceiver, Context context, Intent intent) {
		debug("onReceiveOrderDetailMessage(BroadcastReceiver broadcastReceiver, Context context, Intent intent)");
		// ORDER_MESSAGE_DETAIL takes the same unpack-and-forward path as the list message, but
		// ends in its own hook.
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent,
				MESSAGE);
		onReceiveOrderDetailMessage(broadcastReceiver, context, message);
	}

	/**
	 * 处理必达消息-退货单
	 * @param broadcastReceiver
	 * @param context
	 * @param intent
	 */
	private void onReceiveBackOrderDetailMessage(
			BroadcastReceiver broadcastReceiver, Context context, Intent intent) {
		debug("onReceiveBackOrderDetailMessage(BroadcastReceiver broadcastReceiver, Context context, Intent intent)");
		// BACK_ORDER_MESSAGE_DETAIL follows the same unpack-and-forward path into
		// onReceiveBackOrderDetailMessage(PushVo).
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent,
				MESSAGE);
		onReceiveBackOrderDetailMessage(broadcastReceiver, context, message);
	}

	/**
	 * 处理必达消息-退货单
	 * @param broadcastReceiver
	 * @param context
	 * @param message
	 */
	protected void onReceiveBackOrderDetailMessage(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo message) {
		debug("onReceiveBackOrderDetailMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo message)");
	}

	/**
	 * 处理必达消息-订单
	 * @param broadcastReceiver
	 * @param context
	 * @param message
	 */
	protected void onReceiveOrderDetailMessage(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo message) {
		debug("onReceiveOrderDetailMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo message)");
	}

	/**
	 * 处理轻量消息-订单
	 * @param broadcastReceiver
	 * @param context
	 * @param message
	 */
	protected void onReceiveOrderMessage(BroadcastReceiver broadcastReceiver,
			Context context, PushVo message) {
		debug("onReceiveOrderMessage(BroadcastReceiver broadcastReceiver, Context context, PushSo message)");
	}

	// endregion  

	// region 处理本地广播(同进程广播) 
	public class LocalReceiver extends BroadcastReceiver {
		public LocalReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// action.equals throws on a null action. That, like any failure in a hook, lands in
			// the catch at the end.
			try {
				String action = intent.getAction();
				// Dedicated branches are checked first, so an action listed here never reaches the
				// reflective fallback, even if the activity has a method of the same name.
				if (action.equals(SHOPPING_CART_UPDATED)) {
					onReceiveShoppingCartUpdated(intent);
				} else if (action.equals(ILLEGAL_ACCESS_TOKEN)) {
					onReceiveIllegalAccessToken(intent);
				} else if (action.equals(LOGOUT)) {
					onReceiveLogout(intent);
				} else if (action.equals(READ_NOTICE)) {
					onReceiveReadNotice(intent);
				} else if (action.equals(READ_ORDER_MESSAGE)) {
					onReceiveReadOrderMessage(intent);
				} else if (action.equals(ORDER_UPDATED)) {
					onReceiveOrderUpdated(intent);
				} else if (action.equals(ORDER_ADDED)) {
					onReceiveOrderAdded(intent);
				} else if (action.equals(ENTER_MAIN)) {
					onReceiveEnterMain(intent);
				} else if (action.equals(PHOTO_MODE_UPDATED)) {
					onReceivePhotoModeUpdated(intent);
				} else if (action.equals(COMMODITY_COLLECTION_DELETE)) {
					onReceiveCommodityCollectionDelete(intent);
				} else if (action.equals(COMMODITY_COLLECTION_ADD)) {
					onReceiveCommodityCollectionAdd(intent);
				} else if (action.equals(LOCKPASSWORD_UPDATED)) {
					onReceiveLockpasswordUpdated(intent);
				} else if (action.equals(LOGISTICSBILL_UPDATED)) {
					onReceiveLogisticsbillUpdated(intent);
				} else if (action.equals(ACCOUNTINFO_UPDATED)) {
					// The account, payment, product-type, board-setting and order-count branches
					// unpack their typed extra inline, because there is no private Intent overload
					// for them.
					AccountInfoVo accountInfo = (AccountInfoVo) AndroidUtils
							.getExtrasFromIntent(intent, ACCOUNT_INFO_VO);
					onReceiveAccountinfoUpdated(accountInfo);
				} else if (action.equals(PAYMENTDETAILVO_ADD)) {
					PaymentDetailVo paymentDetailVo = (PaymentDetailVo) AndroidUtils
							.getExtrasFromIntent(intent, PAYMENT_DETAIL_VO);
					onReceivePaymentdetailvoAdd(paymentDetailVo);
				} else if (action.equals(PAYMENTRECORDS_DELETED)) {
					Long paymentrecordsId = (Long) AndroidUtils
							.getExtrasFromIntent(intent, PAYMENTRECORDS_ID);
					onReceivePaymentrecordsDeleted(paymentrecordsId);
				} else if (action.equals(PRODUCTTYPE_SELECTED)) {
					ProductTypeVo productTypeVo = (ProductTypeVo) AndroidUtils
							.getExtrasFromIntent(intent, PRODUCT_TYPE_VO);
					onReceiveProducttypeSelected(productTypeVo);
				} else if (action.equals(GOODSSELLBOARDSETTING_UPDATED)) {
					CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo = (CorpGoodsSellBoardSettingVo) AndroidUtils
							.getExtrasFromIntent(intent,
									CORP_GOODS_SELL_BOARD_SETTING_VO);
					onReceiveGoodssellboardsettingUpdated(corpGoodsSellBoardSettingVo);
				} else if (action.equals(AREASELLBOARDSETTING_UPDATED)) {
					CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo = (CorpAreaSellBoardSettingVo) AndroidUtils
							.getExtrasFromIntent(intent,
									CORP_AREA_SELL_BOARD_SETTING_VO);
					onReceiveAreaSellBoardSettingUpdated(corpAreaSellBoardSettingVo);
				} else if (action.equals(RETAILERORDERBOARDSETTING_UPDATED)) {
					CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo = (CorpRetailerOrderBoardSettingVo) AndroidUtils
							.getExtrasFromIntent(intent,
									CORP_RETAILER_ORDER_BOARD_SETTING_VO);
					onReceiveRetailerOrderBoardSettingUpdated(corpRetailerOrderBoardSettingVo);
				} else if (EXIT_APP.equals(action)) {
					// EXIT_APP finishes this activity directly instead of calling an overridable
					// hook, so subclasses cannot intercept it.
					finish();
				} else if (ORDERCOUNT_UPDATED.equals(action)) {
					OrderCountVo orderCountVo = (OrderCountVo) AndroidUtils
							.getExtrasFromIntent(intent, ORDER_COUNT_VO);
					onReceiveOrderCountUpdated(orderCountVo);
				} else {
					// This fallback serves the nine filtered actions without a branch. For
					// example, ON_COUNT_DATA_UPDATED with its one extra under countDataVo invokes
					// onCountDataUpdated(countDataVo), and ON_NOTICE_SYNC_FINISHED, which has no
					// extras, invokes onNoticeSyncFinished().
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						Set<String> keySet = bundle.keySet();
						// call the activity method named by the action, passing the single extra
						if (keySet.size() == 1) {
							Iterator<String> iterator = keySet.iterator();
							if (iterator.hasNext()) {
								String key = iterator.next();
								Object extrasFromIntent = AndroidUtils
										.getExtrasFromIntent(intent, key);
								debug(action);
								BeanUtils.invokeMethod(getActivity(), action,
										extrasFromIntent);
							}
						}
					}else {
						// A null bundle means the sender attached nothing, so the method named by
						// the action is looked up with no arguments. If that throws, the catch
						// below prints it.
						BeanUtils.invokeMethod(getActivity(), action);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onReceiveRetailerOrderBoardSettingUpdated(
			CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		debug("onReceiveRetailerOrderBoardSettingUpdated");
	}

	public void onReceiveGoodssellboardsettingUpdated(
			CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		debug("onReceiveGoodssellboardsettingUpdated");
	}

	public void onReceiveAreaSellBoardSettingUpdated(
			CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		debug("onReceiveAreaSellBoardSettingUpdated");
	}

	/**
	 * Its default only logs the calling frame; subclasses that keep payment-record lists override
	 * it to drop the record with this id.
	 */
	protected void onReceivePaymentrecordsDeleted(Long paymentrecordsId) {
		debugCurrentMethod();
	}

	protected void onReceiveProducttypeSelected(ProductTypeVo productTypeVo) {
		debug("onReceiveProducttypeSelected");
	}

	protected void onReceivePaymentdetailvoAdd(PaymentDetailVo paymentDetailVo) {
		debugCurrentMethod();
	}

	/**
	 * An ILLEGAL_ACCESS_TOKEN broadcast closes this activity the same way LOGOUT does, but through
	 * its own overridable hook.
	 */
	public void onReceiveIllegalAccessToken(Intent intent) {
		debug("onReceiveIllegalAccessToken(Intent intent)");
		finish();
	}

	// endregion 

	/**
	 * 处理购物车数量更新广播
	 */
	public void onReceiveShoppingCartUpdated(Intent intent) {
		debug("onReceiveShoppingCartUpdated(Intent intent)");
		//判断当前页有没有购物车数量显示
		if (isShoppingCartEnable()) {
			toUpdateViewShoppingCartCount(getShoppingCartCount());
		}
	}

	public void unregisterLocalReceiver() {
		// Does nothing if onCreateAction never ran, because registerLocalReceiver is what sets the
		// field.
		if (localReceiver != null) {
			unregisterReceiverLocal(localReceiver);
		}
	}

	@Override
	protected void onDestroyAction() {
		// Unregistering happens after super.onDestroyAction. Remote receivers are not touched
		// here, so a subclass that registered them must unregister them itself.
		super.onDestroyAction();
		unregisterLocalReceiver();
	}

	@Override
	protected void onCreateAction() {
		debug("onCreateAction");
		// Registering happens after super.onCreateAction, so local broadcasts sent during the base
		// setup are not seen by this activity.
		super.onCreateAction();
		registerLocalReceiver();
	}

	private void registerLocalReceiver() {
		// A new receiver replaces the field on each call, so unregisterLocalReceiver can only
		// reach the most recent one.
		localReceiver = new LocalReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Each action listed must either have a branch in LocalReceiver or name an activity method
		// for the fallback. An action left out of this filter never reaches onReceive, even if it
		// has a branch.
		intentFilter.addAction(SHOPPING_CART_UPDATED);
		intentFilter.addAction(ILLEGAL_ACCESS_TOKEN);
		intentFilter.addAction(LOGOUT);
		intentFilter.addAction(READ_NOTICE);
		intentFilter.addAction(READ_ORDER_MESSAGE);
		intentFilter.addAction(ORDER_UPDATED);
		intentFilter.addAction(ORDER_ADDED);
		intentFilter.addAction(ENTER_MAIN);
		intentFilter.addAction(PHOTO_MODE_UPDATED);
		intentFilter.addAction(COMMODITY_COLLECTION_DELETE);
		intentFilter.addAction(ON_COMMODITY_COLLECTION_DELETE_FOR_COUNT);
		intentFilter.addAction(COMMODITY_COLLECTION_ADD);
		intentFilter.addAction(LOCKPASSWORD_UPDATED);
		intentFilter.addAction(LOGISTICSBILL_UPDATED);
		intentFilter.addAction(ACCOUNTINFO_UPDATED);
		intentFilter.addAction(PAYMENTDETAILVO_ADD);
		intentFilter.addAction(PAYMENTRECORDS_DELETED);
		intentFilter.addAction(PRODUCTTYPE_SELECTED);
		intentFilter.addAction(GOODSSELLBOARDSETTING_UPDATED);
		intentFilter.addAction(AREASELLBOARDSETTING_UPDATED);
		intentFilter.addAction(RETAILERORDERBOARDSETTING_UPDATED);
		intentFilter.addAction(EXIT_APP);
		intentFilter.addAction(ORDERCOUNT_UPDATED);
		intentFilter.addAction(ON_FAQ_QUESTION_CREATED);
		intentFilter.addAction(ON_FAQ_QUESTION_UPDATED);
		intentFilter.addAction(ON_NOTICE_SYNC_FINISHED);
		intentFilter.addAction(ON_COUNT_DATA_UPDATED);
		intentFilter.addAction(ON_SYSTEM_NOTICE_SYNC_FINISHED);
		intentFilter.addAction(ON_SYSTEM_NOTICE_READED);
		intentFilter.addAction(ON_PRODUCT_PROMOTION_COUNT_UPDATED);
		intentFilter.addAction(ON_COLLECTION_COUNT_UPDATED);
		registerReceiverLocal(localReceiver, intentFilter);
	}

	protected void registerRemoteReceiver() {
		// The default priority is 1. Filter priority orders delivery of ordered broadcasts, and
		// higher values receive first.
		registerRemoteReceiver(1);
	}

	private void registerRemoteReceiver(int priority) {
		remoteReceiver = new RemoteReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ORDER_MESSAGE_LIST);
		intentFilter.addAction(BACK_ORDER_MESSAGE_DETAIL);
		intentFilter.addAction(ORDER_MESSAGE_DETAIL);
		intentFilter.addAction(NOTICE);
		intentFilter.addAction(SYSTEM_NOTICE);
		intentFilter.addAction(FEEDBACK_REPLY);
		intentFilter.addAction(RETAILER_FEEDBACK_REPLY);
		intentFilter.addAction(CROP_FEEDBACK_REPLY);
		intentFilter.addAction(PAYMENT_MESSAGE);
		intentFilter.setPriority(priority);
		// With the permission argument, only senders holding REMOTE_BROADCAST_PERMISSION are
		// delivered. The null handler runs onReceive on the main thread.
		registerReceiver(remoteReceiver, intentFilter, REMOTE_BROADCAST_PERMISSION, null);
	}

	protected void registerRemoteShowReceiver() {
		registerRemoteShowReceiver(1);
	}

	private void registerRemoteShowReceiver(int priority) {
		// Like registerRemoteReceiver, this overwrites the field, so repeated calls leave only the
		// last receiver reachable for unregistering.
		remoteShowReceiver = new RemoteShowReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(SHOW_APP_MAIN);
		intentFilter.addAction(SHOW_APP_SYSTEM_NOTICE_DETAIL);
		intentFilter.addAction(SHOW_APP_FEEDBACK_DETAIL);
		intentFilter.addAction(SHOW_APP_RETAILER_FEEDBACK_DETAIL);
		intentFilter.addAction(SHOW_AGENT_FEEDBACK_DETAIL);
		intentFilter.addAction(SHOW_APP_ORDER_DETAIL);
		intentFilter.addAction(SHOW_APP_BACK_ORDER_DETAIL);
		intentFilter.addAction(SHOW_ORDER_FUND_ACCOUNT);
		intentFilter.addAction(SHOW_ORDER_PAYMENT_MESSAGE);
		intentFilter.addAction(SHOW_APP_NOTICE);
		intentFilter.addAction(SHOW_ORDER_MESSAGE_LIST);
		intentFilter.setPriority(priority);
		registerReceiver(remoteShowReceiver, intentFilter, REMOTE_BROADCAST_PERMISSION, null);
	}

	public class RemoteShowReceiver extends BroadcastReceiver {
		public RemoteShowReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Eleven show actions, one branch each. Each branch compares a distinct constant,
				// so their order does not change which handler runs.
				String action = intent.getAction();
				if (SHOW_APP_SYSTEM_NOTICE_DETAIL.equals(action)) {
					onShowAppSystemNoticeDetail(this, context, intent);
				} else if (SHOW_APP_MAIN.equals(action)) {
					onShowAppMain(this, context, intent);
				} else if (SHOW_APP_FEEDBACK_DETAIL.equals(action)) {
					onShowAppFeedbackDetail(this, context, intent);
				} else if (SHOW_ORDER_MESSAGE_LIST.equals(action)) {
					onOrderMessageListShow(this, context, intent);
				} else if (SHOW_APP_RETAILER_FEEDBACK_DETAIL.equals(action)) {
					onShowAppRetailerFeedbackDetail(this, context, intent);
				} else if (SHOW_AGENT_FEEDBACK_DETAIL.equals(action)) {
					onShowCrop2AgentFeedbackDetail(this, context, intent);
				} else if (SHOW_APP_ORDER_DETAIL.equals(action)) {
					onOrderDetailMessageShow(this, context, intent);
				} else if (SHOW_APP_BACK_ORDER_DETAIL.equals(action)) {
					onBackOrderDetailMessageShow(this, context, intent);
				} else if (SHOW_ORDER_FUND_ACCOUNT.equals(action)) {
					onOrderFundAccountShow(this, context, intent);
				} else if (SHOW_ORDER_PAYMENT_MESSAGE.equals(action)) {
					onOrderPaymentMessageShow(this, context, intent);
				} else if(SHOW_APP_NOTICE.equals(action)){
					onShowAppNoticeDetail(this, context, intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Call once per registration. The field is not reset, and the framework's unregisterReceiver
	 * throws IllegalArgumentException for a receiver it no longer holds.
	 */
	public void unregisterRemoteShowReceiver() {
		if (remoteShowReceiver != null) {
			unregisterReceiver(remoteShowReceiver);
		}
	}

	/**
	 * Same rule as unregisterRemoteShowReceiver: the null check only skips the case where
	 * registerRemoteReceiver never ran.
	 */
	public void unregisterRemoteReceiver() {
		if (remoteReceiver != null) {
			unregisterReceiver(remoteReceiver);
		}
	}

	public void unregisterReceiverLocal(BroadcastReceiver broadcastReceiver) {
		getLocalBroadcastManager().unregisterReceiver(broadcastReceiver);
	}

	public LocalBroadcastManager getLocalBroadcastManager() {
		// Fetched on each call. LocalBroadcastManager.getInstance returns one manager per process,
		// so the register and unregister calls reach the same manager.
		return LocalBroadcastManager.getInstance(getActivity());
	}

	public void registerReceiverLocal(BroadcastReceiver broadcastReceiver,
			IntentFilter intentFilter) {
		getLocalBroadcastManager().registerReceiver(broadcastReceiver,
				intentFilter);
	}
}
