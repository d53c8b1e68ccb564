/*
 * Starts background tasks from fragments that show dialogs or open screens with the loaded data:
 * online-service contacts, goods details for the shopping-cart dialog, system notices and order
 * details. Each task loads in doInBackground into its own field, then onSuccessAction uses that
 * field on success. Several paths read a cache first and reach the network only when it has
 * nothing. Inner tasks reach the fragment's managers, so they run while the fragment is attached.
 */
package com.elnora.ydh.agents.fragment.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.common.image.core.ImageLoader1;
import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.widget.AddToShoppingCartDialogDialogFragment;
import com.elnora.ydh.agents.widget.OnlineServiceDialogFragment;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;
import com.elnora.ydh.corp.android.dialog.OrderForAgentAddToShoppingCartDialogFragment;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class BaseFragmentWithTask extends BaseFragmentWithManager {
	
	protected Fragment getFragment() {
		return this;
	}
	
	// Begin OnlineService
	public void onClickReminderOrder(View view) {
		// On a cache hit the dialog opens at once and the cache is refreshed quietly. On a miss,
		// ReminderOrderTask fetches, caches and then shows.
		OnlineServiceWrapVo onlineService = getAppManager().getOnlineServiceFromCache();
		if(onlineService == null) {
			executeNetTask(new ReminderOrderTask());
		} else {
			toShowOnlineServiceDialog(onlineService);
			toExecuteReminderOrderSyncTask();
		}
	}
	
	protected void toExecuteReminderOrderSyncTask() {
		executeNetTask(new ReminderOrderSyncTask());
	}
	
	protected void toShowOnlineServiceDialog(OnlineServiceWrapVo onlineService) {
		// A null result and a result with no contacts give the same "no contact" toast instead of
		// an empty dialog.
		if(onlineService == null) {
			toShowToast("暂无厂商联系人");
		} else if(!onlineService.hasContacts()){
			toShowToast("暂无厂商联系人");
		} else {
			OnlineServiceDialogFragment.show(getChildFragmentManager(), onlineService);
		}
	}
	
	
	public class ReminderOrderSyncTask extends BaseQuietTask {
		@Override
		protected boolean doInBackground() throws Exception {
			getAppManager().syncOnlineService();
			return true;
		}
		
		@Override
		protected void onSuccess() {
			BaseFragmentWithTask.this.debug("同步在线服务详情成功");
		}
	}
	
	public class ReminderOrderTask extends BaseActionTask2 {
		private OnlineServiceWrapVo onlineService;
		
		@Override
		protected String getActionDesc() {
			return "获取联系人";
		}
		
		@Override
		protected void onSuccessAction() {
			toShowOnlineServiceDialog(onlineService);
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			// Stores the result in the cache so the next click takes the fast path in
			// onClickReminderOrder.
			onlineService = getAppManager().getOnlineServiceFromServer();
			getAppManager().setOnlineServiceToCache(onlineService);
			return true;
		}
	}
	
	// End OnlineService
	
	
	
	public void onClickShoppingCart(View view, Long productSummaryId) {
		// Reuses cached goods details when present. Otherwise LoadDataMuchSpecificationTask loads
		// them and opens the same dialog.
		GoodsDetailWrapVo goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoFromCache(productSummaryId);
		if(goodsDetailWrapVo != null) {
			// The dialog is shown without arguments, so the goods must be put on AppContext before
			// show().
			getAppContext().setCurrentGoodsDetailWrapVo(goodsDetailWrapVo);
			AddToShoppingCartDialogDialogFragment.show(getFragmentManager());
		} else {
			LoadDataMuchSpecificationTask task = new LoadDataMuchSpecificationTask();
			task.commodityId = productSummaryId;
			executeNetTask(task);
		}
	}

	/**
	 * Empty onPreExecute and onPostExecute remove the parent's start and finish steps. It shows
	 * nothing and keeps no result, just running the lookup in the background.
	 */
	protected class LoadDataMuchSpecificationQuietTask extends LoadDataMuchSpecificationTask {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getCommodityManager().findGoodsDetailWrapVoByProductSummaryId(commodityId);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
		}
	}

	// 暂不怎么处理异常
	protected class LoadDataMuchSpecificationTask extends BaseActionTask2 {
		/**
		 * Must be set before the task is executed; doInBackground reads it as the product summary
		 * id.
		 */
		public Long commodityId;
		private GoodsDetailWrapVo goodsDetailWrapVo;

		@Override
		protected String getActionDesc() {
			return "加载商品信息";
		}

		@Override
		protected void onSuccess() {
			// Replaces the base onSuccess with a direct call to onSuccessAction.
			onSuccessAction();
		}

		@Override
		protected void onSuccessAction() {
			getAppContext().setCurrentGoodsDetailWrapVo(goodsDetailWrapVo);
			AddToShoppingCartDialogDialogFragment.show(getFragmentManager());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductSummaryId(commodityId);
			return true;
		}
	}
	
	
	public class GetSystemNoticeTask extends BaseActionTask2 {
		private SystemNoticeItemVo systemNotice;
		public Long systemNoticeId;
		
		@Override
		protected String getActionDesc() {
			return "获取系统通知详情";
		}
		
		@Override
		protected void onSuccessAction() {
			// getFragment() returns this fragment, so the detail activity is started from it.
			SystemNoticeDetailActivity.toHereFromFragment(getFragment(), systemNotice);
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			// The HTML is parsed here, off the UI thread, because the image getter blocks on each
			// image download.
			this.systemNotice = getAppManager().getSystemNotice(systemNoticeId);
			// 自定义图片的解析和获取
			MyImageGetter3 imgGetter = new MyImageGetter3();
			// 解析html代码
			Spanned content = Html.fromHtml(systemNotice.getContent(), imgGetter, null);
			systemNotice.setContentHtml(content);
			return true;
		}
	}

	
	private class MyImageGetter3 implements Html.ImageGetter{
		@Override
		public Drawable getDrawable(String source) {
			// Called by Html.fromHtml once for each img tag in the notice content.
			debug("source=" + source);

			MyImageLoadingListener imageLoadingListener = new MyImageLoadingListener();
			// 由于html获取图片的方式是同步的，所以执行下面方法后会阻塞，直到图片获取完成
			ImageLoader1.getInstance().loadImageSync(source, imageLoadingListener);
			// Stays null if loading failed, because only onLoadingComplete sets the drawable.
			BitmapDrawable bitmapDrawable = imageLoadingListener.getBitmapDrawable();

			return bitmapDrawable;
		}
	}
	
	private class MyImageLoadingListener implements ImageLoadingListener {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}
		
		private BitmapDrawable bitmapDrawable;

		public BitmapDrawable getBitmapDrawable() {
			return bitmapDrawable;
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			bitmapDrawable = new BitmapDrawable(getResources(),loadedImage); //转换成drawable  
			// Bounds are set to the bitmap's own size; a Drawable's bounds start empty, so without
			// this the image would draw with no size.
			bitmapDrawable.setBounds(0,0,bitmapDrawable.getIntrinsicWidth(),bitmapDrawable.getIntrinsicHeight());
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
	
	public void onClickShoppingCartOrderForAgent(View view, Long productSummaryId, Long customerId) {
		// Unlike onClickShoppingCart, this path has no cache check and always loads, since the
		// details depend on the customer too.
		LoadDataMuchSpecificationOrderForAgentTask task = new LoadDataMuchSpecificationOrderForAgentTask();
		task.commodityId = productSummaryId;
		task.customerId = customerId;
		executeNetTask(task);
	}

	protected class LoadDataMuchSpecificationOrderForAgentTask extends BaseActionTask2 {
		public Long commodityId;
		public Long customerId;
		private GoodsDetailWrapVo goodsDetailWrapVo1;

		@Override
		protected String getActionDesc() {
			return "加载商品信息";
		}

		@Override
		protected void onSuccess() {
			onSuccessAction();
		}

		@Override
		protected void onSuccessAction() {
			getAppContext().setCurrentGoodsDetailWrapVo(goodsDetailWrapVo1);
			// The agent dialog's history view is enabled only for users with the sales-promotion
			// read right.
			boolean isShowHistory = getUserVo().hasRightSalesPromotionRead();
			OrderForAgentAddToShoppingCartDialogFragment.show(getFragmentManager(), customerId, isShowHistory);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			goodsDetailWrapVo1 = getCommodityManager().findOrderForAgentGoodsDetailWrapVoByProductSummaryId(commodityId, customerId);
			return true;
		}
	}
	
	
	public class GetCorpOrderDetialVoTask extends BaseActionTask2 {
		private CorpOrderDetailVo corpOrderDetialVo;
		/**
		 * Must be set before execution; it drives the fetch and is passed on to the detail screen.
		 */
		public String orderNum;
		
		@Override
		protected String getActionDesc() {
			return "获取订单详情";
		}
		
		@Override
		protected void onSuccess() {
			onSuccessAction();
		}
		
		@Override
		protected void onSuccessAction() {
			CorpOrderDetailActivity.toHere(getActivity(), orderNum, corpOrderDetialVo);
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			corpOrderDetialVo = getOrderManager().getCorpOrderDetialVo(orderNum);
			return true;
		}
	}
	
	public class GetCorpSalesReturnOrderDetialVoTask extends BaseActionTask2 {
		private CorpOrderDetailVo corpOrderDetialVo;
		public String orderNum;
		private Long mId;
		
		public GetCorpSalesReturnOrderDetialVoTask() {
			super();
		}

		public GetCorpSalesReturnOrderDetialVoTask(Long id) {
			super();
			this.mId = id;
		}

		@Override
		protected String getActionDesc() {
			return "获取退货单详情";
		}
		
		@Override
		protected void onSuccess() {
			onSuccessAction();
		}
		
		@Override
		protected void onSuccessAction() {
			CorpSalesReturnOrderDetailActivity.toHere(getActivity(), orderNum, corpOrderDetialVo);
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			// Uses the same order-detail call as GetCorpOrderDetialVoTask; only the screen opened
			// on success differs.
			corpOrderDetialVo = getOrderManager().getCorpOrderDetialVo(orderNum);
			return true;
		}
	}
}
