/*
 * Corporate commodity list fragment that reacts to event-bus events and manages "new function"
 * markers. Edit events trigger a refresh, delete events remove the matching row locally, and
 * new-function events may show a guide dialog and set marker icons. Marker flags are also stored
 * in NewFunctionItemUtils, where the search, classify and promotion handlers read them when
 * starting their activities. After launching, each handler clears its flag on the stored
 * newFunctionSo and redraws the markers and tab.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;
import com.elnora.ydh.corp.CorpCommodityTypeActivity;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.CorpSalesPromotionCommodityActivity;
import com.elnora.ydh.corp.CorpSearchActivity;
import com.elnora.ydh.corp.event.CorpCommodityDeleteEvent;
import com.elnora.ydh.corp.event.CorpCommodityModityUpDateEvent;
import com.elnora.ydh.corp.event.UpdateNewFunctionCorpEvent;
import com.elnora.ydh.corp.utils.Back2Top;

import java.util.ArrayList;

/**
 * 企业端商品列表，筛选、分类、搜索和促销入口由下层提供
 */
public class CorpCommodityFragment extends CorpCommodityFragment1 {
	/**
	 * Set only in the UpdateNewFunctionCorpEvent handler; while null, the click handlers leave
	 * markers untouched.
	 */
	public NewFunctionSo newFunctionSo;
	private ImageView ivCorpCommoditySearch;
	private ImageView ivCorpPromotion;
	private ImageView ivCorpCommodityClassify;
	private Back2Top mBack2Top;
	/** 回顶部的ImageButton */
	private ImageButton ibBack2Top;
	/**
	 * Opts in to the event bus; the onEventMainThread methods here handle edit, delete and
	 * new-function events on the main thread.
	 */
	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	public void onEventMainThread(CorpCommodityModityUpDateEvent event) {
		debug("接收到商品修改的事件!");
		// 开始刷新
		toRefreshView();
	}

	@Override
	public void initViews() {
		super.initViews();
		ibBack2Top = (ImageButton) findViewByIdExist(R.id.ibBack2Top);
		// Connects the back-to-top button to the pull-to-refresh list; requires ptrListView to be
		// bound by super.initViews first.
		mBack2Top = new Back2Top(ptrListView, ibBack2Top);
		mBack2Top.back2TopPtrListView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the handler and cancels the timer so the helper stops its scheduled work once the
		// fragment is gone.
		mBack2Top.handler = null;
		mBack2Top.mTimer.cancel();
	}
	public void onEventMainThread(CorpCommodityDeleteEvent corpCommodityDeleteEvent) {
		
		debug("接收到商品删除的事件!");
		GoodsDetailVo commodityDetailVo = corpCommodityDeleteEvent.getData();
		ArrayList<MergeGoodsItemVo> mergeGoodsItemVos = (ArrayList<MergeGoodsItemVo>) getInternalListAdapter()
				.getListData();
		// Only the first item whose summary id matches is removed; the break ends the for-each
		// right after the removal, so the loop never continues over the changed list.
		for (MergeGoodsItemVo mergeGoodsItemVo : mergeGoodsItemVos) {
			if (mergeGoodsItemVo.getMgProductSummaryId().equals(
					commodityDetailVo.getMgProductSummaryId())) {
				getInternalListAdapter().getListData().remove(mergeGoodsItemVo);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	//新功能商品推荐 事件的接受和处理
	public void onEventMainThread(UpdateNewFunctionCorpEvent event) {
		NewFunctionSo commoditySo = event.getData();
        // Stored before the view updates so updateCorpOrderNewFunctionView clears the guide on
        // this same object, and a later dispatch of it will not show the dialog again.
        this.newFunctionSo = commoditySo;
		updateCorpOrderNewFunctionView(commoditySo);
		updateCorpCommodityView(commoditySo);
	}
	
	
	private void updateCorpCommodityView(NewFunctionSo commoditySo) {
        //商品页中的新功能标记
		ivCorpCommoditySearch = (ImageView) findViewById(R.id.ivCorpCommoditySearch);
		ivCorpPromotion = (ImageView) findViewById(R.id.ivCorpPromotion);
		ivCorpCommodityClassify = (ImageView) findViewById(R.id.ivCorpCommodityClassify);
	
		// With a null object only the tab update runs, receiving null.
		if(commoditySo != null){
			AppHelper.viewVisible(getActivity(), commoditySo.getAppmProductList(), ivCorpCommoditySearch);
			NewFunctionItemUtils.getInstract().setAppmProductList(commoditySo.getAppmProductList());
			AppHelper.viewVisible(getActivity(), commoditySo.getAppmProductPromotion(), ivCorpPromotion);
			NewFunctionItemUtils.getInstract().setAppmProductPromotion(commoditySo.getAppmProductPromotion());
			AppHelper.viewVisible(getActivity(), commoditySo.getAppmProductClassify(),ivCorpCommodityClassify);
			NewFunctionItemUtils.getInstract().setAppmProductClassify(commoditySo.getAppmProductClassify());
			
			// Applies the same flags to the markers of the empty-list state, so both states show
			// matching markers.
			nodataView(commoditySo);
			
		}
		//tab栏中的数据
		getCorpMainActivity().toUpdateCorpViewTabCommodity(commoditySo);
		
		
	}

	private void nodataView(NewFunctionSo commoditySo) {
		
			ivCorpCommoditySearchNoData = (ImageView) findViewById(R.id.ivCorpCommoditySearchNoData);
			ivCorpPromotionNoData = (ImageView) findViewById(R.id.ivCorpPromotionNoData);
			ivCorpCommodityClassifyNoData = (ImageView) findViewById(R.id.ivCorpCommodityClassifyNoData);
			
			AppHelper.viewVisible(getActivity(), commoditySo.getAppmProductList(), ivCorpCommoditySearchNoData);
			NewFunctionItemUtils.getInstract().setAppmProductList(commoditySo.getAppmProductList());
			AppHelper.viewVisible(getActivity(), commoditySo.getAppmProductPromotion(), ivCorpPromotionNoData);
			NewFunctionItemUtils.getInstract().setAppmProductPromotion(commoditySo.getAppmProductPromotion());
			AppHelper.viewVisible(getActivity(), commoditySo.getAppmProductClassify(), ivCorpCommodityClassifyNoData);
			NewFunctionItemUtils.getInstract().setAppmProductClassify(commoditySo.getAppmProductClassify());
	
	}
	public CorpMainActivity getCorpMainActivity() {
		// The cast requires the host activity to be a CorpMainActivity; any other host throws
		// ClassCastException.
		CorpMainActivity corpMainActivity = (CorpMainActivity) getActivity();
		return corpMainActivity;
	}
	
	private void updateCorpOrderNewFunctionView(NewFunctionSo commoditySo) {
        
		// The guide dialog appears only when the product entry and its guide images are both
		// present; it then reports the entry's id through a background task.
		if (commoditySo != null && commoditySo.getAppmProduct() != null && commoditySo.getAppmProduct().getGuideImgs() != null) {
		
			NewFunctionDialogFragment.show(getFragmentManager(),commoditySo.getAppmProduct().getGuideImgs());
			
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(),commoditySo.getAppmProduct().getId(),3),new Void[0]);
		
			if(newFunctionSo != null){
				newFunctionSo.setAppmProduct(null);
			}
		}
	}

	@Override
	protected void onClickCommodityType(View view) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCommodityTypeActivity.class);
		intent.putExtra("newFunctionCorpCommoditySo", NewFunctionItemUtils.getInstract()
				.getAppmProductClassify());
		startActivity(intent);
		//商品分类去掉
		if(newFunctionSo != null){
			ivCorpCommodityClassify.setVisibility(View.GONE);
			newFunctionSo.setAppmProductClassify(null);
			updateCorpCommodityView(newFunctionSo);
		}
	}

	@Override
	protected void onClickSearchProduct(View view) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpSearchActivity.class);
		intent.putExtra("newFunctionCommodityClassfitySo", NewFunctionItemUtils
				.getInstract().getAppmProductList());
		startActivity(intent);
		//商品列表去掉
		if(newFunctionSo != null){
			ivCorpCommoditySearch.setVisibility(View.GONE);
			newFunctionSo.setAppmProductList(null);
			updateCorpCommodityView(newFunctionSo);
		}
	}
	
	@Override
	protected void jumpToSalesPromotionCommodityActivity() {
		// Opens the promotion area only after the promotion data has been fetched in the
		// background, not immediately.
		executeNetTask(new SalesPromotionCommodityVoTask(),new Void[0]);
	}
    //获取促销商品后进入特卖专区activity
	protected class SalesPromotionCommodityVoTask extends BaseFragmentWithTaskCache.BaseActionTask2{
		private SalesPromotionCommodityVo salesPromotionCommodityVo;
		@Override
		protected String getActionDesc() {
			return "获取促销商品";
		}
		@Override
		protected void onSuccessAction() {
			// The promotion marker is cleared only after the fetch succeeds and the activity
			// starts, so a failed fetch leaves the marker showing.
			CorpSalesPromotionCommodityActivity.toHereCorp(CorpCommodityFragment.this.getActivity(), salesPromotionCommodityVo,NewFunctionItemUtils.getInstract().getAppmProductPromotion());
			if(newFunctionSo != null){
				ivCorpPromotion.setVisibility(View.GONE);
				newFunctionSo.setAppmProductPromotion(null);
				updateCorpCommodityView(newFunctionSo);
			}
		}
		@Override
		protected boolean doInBackground() throws Exception {
			// Runs off the main thread; the result is stored in the field that onSuccessAction
			// passes to the promotion activity.
			salesPromotionCommodityVo = CorpCommodityFragment.this.getCommodityManager().getSalesPromotionCommodityVo(1, 20);
			return true;
		}
	}

	public CorpCommodityFragment() {

	}
}
