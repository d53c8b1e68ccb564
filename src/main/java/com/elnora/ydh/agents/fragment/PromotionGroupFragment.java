/*
 * Shows a promotion's header (title, strategy text, end time and a collapsible list of promotion
 * lines) above a list of promoted goods, reading its data from the hosting PromotionGroupActivity.
 * initViews picks the data source: a group detail already held by the activity is shown at once;
 * otherwise a goods detail with strategy type 3 starts a background task that fetches the group
 * detail, and any other type shows only the header over an empty list. The header views are built
 * before any data is shown, because every update method writes into them and attaches them to the
 * ListView. Cart update events redraw the rows so they reflect the current cart.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.PromotionGroupActivity;
import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.layout.PromotionCommodityFragmentItem;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import java.util.ArrayList;
import java.util.List;

public class PromotionGroupFragment extends BaseFragment{
	protected ListView lvPromotionGroupContains;
	protected TextView tvPromotionGroupTitle;
	protected TextView tvPromotionDesc;
	protected TextView tvPromotionEndTime;
	protected LinearLayout llPromotionDescContains;
	protected ImageView ivPromotionDescPull;
	private PromotionGroupAdapter promotionGroupAdapter;
	private SystemConfigVo systemConfig;
	private GoodsDetailVo goodsDetailVo;
	
	private PromotionGroupDetail promotionGroupDetail;
	/**
	 * Filled only by SalesPromotionCommodityVoTask and handed to every row; it stays null when the
	 * group detail comes straight from the activity.
	 */
	private PromotionGroupDetail promotionGroupDetailVo;
	private int promotionStrategyType ;
	
	private View promotionGroupHeaderView;
	
	/**
	 * Header lines used by the arrow click handler; when both sources exist, the group detail's
	 * list replaces the goods detail's.
	 */
	private ArrayList<CharSequence> promotionInfos;
	/**
	 * Both animations turn the arrow half a turn about its centre, and fillAfter keeps the final
	 * angle after they finish.
	 */
	private RotateAnimation upAnimation;
	private RotateAnimation downAnimation;
	private RelativeLayout rlPromotionArrowContains;

	/**
	 * 购物车点击响应事件
	 */
	public OnClickListener onShoppingCartClickListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			onClickShoppingCart(v);
		}
	};
	
	
	
	/**
	 * The clicked view's tag must be the row's PromotionCommodityFragmentItem, otherwise the cast
	 * fails; its product summary id is passed to the two-argument overload.
	 */
	public void onClickShoppingCart(View view){
		PromotionCommodityFragmentItem viewHolder=(PromotionCommodityFragmentItem) view.getTag();
		MergeGoodsItemVo item=viewHolder.item;
		Long product_id=item.getMgProductSummaryId();
		this.onClickShoppingCart(view,product_id);
	}
	@Override
	public void initViews() {
		super.initViews();
		systemConfig = getAppManager().getSystemConfig();
		goodsDetailVo = getGoodsDetailVo();
		promotionGroupDetail = getPromotionGroupDetail();
		// Order matters: a goods detail's strategy type overrides the group detail's when both are
		// present.
		if(promotionGroupDetail != null){
			promotionStrategyType = promotionGroupDetail.getType();
		}
		if(goodsDetailVo != null){
			promotionStrategyType = goodsDetailVo.getPromotionStrategyType();
		}
		// The header must be built first, since initDate's update paths write into its views.
		initPromotionGroupHeader();
		initDate();
	}
	
	private void initDate(){
		if(promotionGroupDetail != null){
			this.toUpdatePromotionListView(promotionGroupDetail);
		}else {
			// This branch is reached only when the activity holds no group detail. Type 3 means
			// the group's products must be fetched; any other type shows the goods' promotion
			// header with an empty product list.
			if(promotionStrategyType == 3){
				executeNetTask(new SalesPromotionCommodityVoTask());
			}else{
				this.toUpdateView(goodsDetailVo);
				this.toUpdatePromotionDescView();
			}
		}
	}	
	private void initPromotionGroupHeader(){
		GoodsDetailVo goodsDetailVo = getGoodsDetailVo();
		if(goodsDetailVo != null){
			promotionInfos = goodsDetailVo.getPromotionInfos(getActivity());
		}
		if(promotionGroupDetail != null){
			promotionInfos = promotionGroupDetail.getPromotionInfos(getActivity());
		}
		lvPromotionGroupContains = (ListView)findViewById(R.id.lvPromotionGroupContains);
		// Inflated without a parent; it appears only once an update method adds it as a ListView
		// header.
		promotionGroupHeaderView = this.getLayoutInflater(null).inflate(R.layout.promotion_group_header_layout, null);
		tvPromotionGroupTitle = (TextView)promotionGroupHeaderView.findViewById(R.id.tvPromotionGroupTitle);
		tvPromotionDesc = (TextView)promotionGroupHeaderView.findViewById(R.id.tvPromotionDesc);
		tvPromotionEndTime = (TextView)promotionGroupHeaderView.findViewById(R.id.tvPromotionEndTime);
		llPromotionDescContains = (LinearLayout)promotionGroupHeaderView.findViewById(R.id.llPromotionDescContains);
		ivPromotionDescPull = (ImageView)promotionGroupHeaderView.findViewById(R.id.ivPromotionDescPull);
		rlPromotionArrowContains = (RelativeLayout)promotionGroupHeaderView.findViewById(R.id.rlPromotionArrowContains);
		upAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		upAnimation.setDuration(100);
		upAnimation.setFillAfter(true);
		downAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		downAnimation.setDuration(100);
		downAnimation.setFillAfter(true);
		rlPromotionArrowContains.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Child 0 always stays visible, and only children from index 1 toggle. The state
				// of child 1 (8 is View.GONE) selects the animation: if it is showing, the lines
				// are about to collapse and upAnimation plays; otherwise downAnimation plays.
				if(llPromotionDescContains.getChildCount() > 1){
					if(llPromotionDescContains.getChildAt(1).getVisibility() != 8){
						ivPromotionDescPull.startAnimation(upAnimation);
					}else{
						ivPromotionDescPull.startAnimation(downAnimation);
					}
				}
				if(!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0){
					for (int i = 1; i < llPromotionDescContains.getChildCount(); i++) {
						View promotionDescView = llPromotionDescContains.getChildAt(i);
						if(promotionDescView.getVisibility() == View.GONE){
							promotionDescView.setVisibility(View.VISIBLE);
						}else{
							promotionDescView.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}	
	protected GoodsDetailVo getGoodsDetailVo() {
		return getPromotionGroupActivity().getGoodsDetailVo();
	}
	protected PromotionGroupDetail getPromotionGroupDetail(){
		return getPromotionGroupActivity().getPromotionGroupDetail();
	}
	
	protected PromotionGroupActivity getPromotionGroupActivity(){
		return (PromotionGroupActivity)getActivity();
	}
	protected boolean getIsCanShopping() {
		return getPromotionGroupActivity().getIsCanShopping();
	}
	
	/**
	 * doInBackground stores the fetched detail in promotionGroupDetailVo, and onSuccess then
	 * renders it.
	 */
	protected class SalesPromotionCommodityVoTask extends BaseFragmentWithTaskCache.BaseActionTask2{
		@Override
		protected String getActionDesc() {
			return "获取促销商品";
		}

		@Override
		protected void onSuccessAction() {
		}

		@Override
		protected void onSuccess() {
			toUpdatePromotionListView(promotionGroupDetailVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Only scheduled from initDate's type-3 branch, where the type came from a non-null
			// goods detail, so getGoodsDetailVo is set here.
			promotionGroupDetailVo = getAppManager().getPromotionDetail(getGoodsDetailVo().getPromotionStrategy().getId(),null);
			return true;
		}
	}	
	
	private void toUpdatePromotionListView(PromotionGroupDetail promotionGroupDetailVo){
		//跳入不同页面中需要把头部更新
		this.toUpdateView(promotionGroupDetailVo);
		this.toUpdatePromotionDescView(promotionGroupDetailVo);
		List<MergeGoodsItemVo> promotionProductList = promotionGroupDetailVo.getPromotionProductList();
		List<MergeGoodsItemVo> productList = new ArrayList<MergeGoodsItemVo>();
		// Keeps only items that are not deleted, not flagged by isProductSale and not forbidden.
		// Example: five items with one deleted and one forbidden give three rows.
		for(int i = 0;i < promotionProductList.size();i++){
			MergeGoodsItemVo mergeGoodsItemVo = promotionProductList.get(i);
			if(!mergeGoodsItemVo.hasDelete()&&!mergeGoodsItemVo.isProductSale()&&!mergeGoodsItemVo.isProductForbidden()){
				productList.add(mergeGoodsItemVo);
			}
		}
		// A new adapter wraps the filtered copy, so later changes to the detail's own list do not
		// reach the rows.
		promotionGroupAdapter = new PromotionGroupAdapter(productList);
		lvPromotionGroupContains.setAdapter(promotionGroupAdapter);
	}
	
	/**
	 * Appends one inflated line per promotion info without clearing the container first.
	 */
	private void toUpdatePromotionDescView(PromotionGroupDetail promotionGroupDetailVo) {
		ArrayList<CharSequence> promotionInfos = promotionGroupDetailVo.getPromotionInfos(getActivity());
		String promotionTitle = promotionGroupDetailVo.getName();
		if(!CollectionUtils.isEmpty(promotionInfos)){
			// The pull arrow is shown only with two or more lines, because a single line has
			// nothing to expand.
			if(promotionInfos.size() > 1){
				ivPromotionDescPull.setVisibility(View.VISIBLE);
			}else{
				ivPromotionDescPull.setVisibility(View.GONE);
			}
			ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
		}else{
			ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
		}
		if(!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0){
			for (int i = 0; i < promotionInfos.size(); i++) {
				View promotionGroupItemView = this.getLayoutInflater(null).inflate(R.layout.promotion_group_item, null);
				TextView tvPromotionGroupContent = (TextView)promotionGroupItemView.findViewById(R.id.tvPromotionGroupContent);
				ViewUtils.setText(tvPromotionGroupContent, promotionInfos.get(i));
				llPromotionDescContains.addView(promotionGroupItemView);
			}
		}
	}
	/**
	 * The header is added as non-selectable, and a divider follows as the second header.
	 */
	private void toUpdateView(PromotionGroupDetail groupDetailVo){
		CharSequence endTimeDesc = groupDetailVo.getEndTimeDesc(getActivity());
		String promotionStrategyString = groupDetailVo.getPromotionStrategyString();
		ViewUtils.setText(tvPromotionEndTime, endTimeDesc);
		ViewUtils.setText(tvPromotionDesc, promotionStrategyString);
		lvPromotionGroupContains.addHeaderView(promotionGroupHeaderView,null,false);
		lvPromotionGroupContains.addHeaderView(inflate(R.layout.horizontal_driver_layout));
	}
	
	/**
	 * Rebuilds the lines from the field promotionInfos. It then sets an empty adapter, so the
	 * ListView shows its header with no rows below it.
	 */
	private void toUpdatePromotionDescView(){
		llPromotionDescContains.removeAllViews();
		if(!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0){
			for (int i = 0; i < promotionInfos.size(); i++) {
				View promotionGroupItemView = this.getLayoutInflater(null).inflate(R.layout.promotion_group_item, null);
				TextView tvPromotionGroupContent = (TextView)promotionGroupItemView.findViewById(R.id.tvPromotionGroupContent);
				ViewUtils.setText(tvPromotionGroupContent, promotionInfos.get(i));
				llPromotionDescContains.addView(promotionGroupItemView);
			}
		}
		List<MergeGoodsItemVo> promotionProductList = new ArrayList<MergeGoodsItemVo>();
		promotionGroupAdapter = new PromotionGroupAdapter(promotionProductList);
		lvPromotionGroupContains.setAdapter(promotionGroupAdapter);
	}
	
	/**
	 * Fills the header from a goods detail, which has no group name.
	 */
	private void toUpdateView(GoodsDetailVo goodsDetailVo){
		CharSequence promotionTitle = goodsDetailVo.getPromotionInfo(getActivity());
		CharSequence endTimeDesc = goodsDetailVo.getEndTimeDesc(getActivity());
		String promotionStrategyString = goodsDetailVo.getProduct().getPromotionStrategyString();
		ViewUtils.setText(tvPromotionEndTime, endTimeDesc);
		
		// When info lines exist they carry the text, so the title is hidden. Otherwise the title
		// shows the goods' single promotion info.
		if(!CollectionUtils.isEmpty(promotionInfos)){
			tvPromotionGroupTitle.setVisibility(View.GONE);
			if(promotionInfos.size() > 1){
				ivPromotionDescPull.setVisibility(View.VISIBLE);
			}else{
				ivPromotionDescPull.setVisibility(View.GONE);
			}
		}else{
			ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
		}
		ViewUtils.setText(tvPromotionDesc, promotionStrategyString);
		lvPromotionGroupContains.addHeaderView(promotionGroupHeaderView,null,false);
		lvPromotionGroupContains.addHeaderView(inflate(R.layout.horizontal_driver_layout));
	}

	/**
	 * Keeps the given list reference, and getCount returns 0 when that list is null or empty.
	 */
	private class PromotionGroupAdapter  extends BaseAdapter{
		private List<MergeGoodsItemVo> mCommodityVolist;
		public PromotionGroupAdapter(List<MergeGoodsItemVo> CommodityVolist){
			mCommodityVolist =  CommodityVolist;
		}
		@Override
		public int getCount() {
			return !CollectionUtils.isEmpty(mCommodityVolist) && mCommodityVolist.size() > 0 ? mCommodityVolist.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mCommodityVolist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PromotionCommodityFragmentItem promotionCommodityFragmentItem;
			// A new row gets the shared cart listener. A recycled row reuses the item object
			// stored as its tag, which keeps the listener set earlier.
			if(convertView == null){
				promotionCommodityFragmentItem = new PromotionCommodityFragmentItem(getActivity());
				promotionCommodityFragmentItem.onShoppingCartClickListener = onShoppingCartClickListener;
			}else{
				promotionCommodityFragmentItem = (PromotionCommodityFragmentItem) convertView.getTag();
			}
			// Every field is reassigned on each call, so a recycled row shows its new position's
			// item and the current cart state after notifyDataSetChanged.
			promotionCommodityFragmentItem.shoppingCart = getShoppingCart();
			promotionCommodityFragmentItem.isPhotoMode = isPhotoMode();
			promotionCommodityFragmentItem.position = position;
			promotionCommodityFragmentItem.item = mCommodityVolist.get(position);
			promotionCommodityFragmentItem.isCanShopping = getIsCanShopping();//是否可以进下单购物
			promotionCommodityFragmentItem.promotionGroupDetailVo = promotionGroupDetailVo;
			return promotionCommodityFragmentItem.buildView();
		}
		
	}
	
	/**
	 * Redraws visible rows so their cart state matches the updated shopping cart.
	 */
	public void onEventMainThread(ShoppingCartUpdateEvent event){
		debug("收到购物车更新事件,刷新当前界面!!!!");
		// the adapter is only set once the promotion data has been shown
		if(promotionGroupAdapter != null){
			promotionGroupAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	@Override
	public int getLayoutId() {
		return R.layout.promotion_group_fragment;
	}
}
