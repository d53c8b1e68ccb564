/*
 * Shows one promotion group: a header with title, strategy text, end time and a collapsible list
 * of promotion info rows, and below it a list of promoted goods. initViews reads the GoodsDetailVo
 * from the host CorpPromotionGroupActivity and builds the header views. When the strategy type is
 * 3, a background task loads a PromotionGroupDetail, then fills the header and a filtered product
 * list. For any other type, the header is filled from the goods detail and an empty adapter is
 * set. Product rows share one cart click listener, and shopping cart update events redraw the
 * rows.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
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
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;
import com.elnora.ydh.corp.CorpPromotionGroupActivity;
import com.elnora.ydh.corp.event.OrderForAgentShoppingCartUpdateEvent;
import com.elnora.ydh.corp.layout.CorpPromotionCommodityFragmentItem;

import java.util.ArrayList;
import java.util.List;

public class CorpPromotionGroupFragment extends BaseFragment {
	private RelativeLayout rlPromotionArrowContains;
	private GoodsDetailVo goodsDetailVo;
	protected TextView tvPromotionGroupTitle;
	/**
	 * Set only by SalesPromotionCommodityVoTask in the type 3 path; it stays null otherwise, and
	 * every row holder receives it as it stands.
	 */
	private PromotionGroupDetail promotionGroupDetailVo;
	protected TextView tvPromotionDesc;
	private PromotionGroupAdapter promotionGroupAdapter;
	protected ImageView ivPromotionDescPull;
	protected LinearLayout llPromotionDescContains;
	private View promotionGroupHeaderView;
	/**
	 * Read from the goods detail when the header is set up. The arrow click handler checks this
	 * field even in the type 3 path, where the rows come from the group detail's own list.
	 */
	private ArrayList<CharSequence> promotionInfos;
	protected TextView tvPromotionEndTime;
	protected ListView lvPromotionGroupContains;
	/**
	 * Both animations keep their end state (fillAfter), so the arrow stays rotated after its 100
	 * ms turn.
	 */
	private RotateAnimation downAnimation;
	private RotateAnimation upAnimation;
	private int promotionStrategyType;

	@Override
	public void initViews() {
		super.initViews();
		goodsDetailVo = getGoodsDetailVo();
		// Picks the data path in initDate; 3 is the only value that triggers a network load.
		promotionStrategyType = goodsDetailVo.getPromotionStrategyType();
		// Must run before initDate, because both update paths write into the header views created
		// here.
		initPromotionGroupHeader();
		initDate();

	}

	private void initDate() {
		// Type 3 loads the group detail asynchronously and builds the UI in the task's onSuccess;
		// other types build at once from local data.
		if (promotionStrategyType == 3) {
			executeNetTask(new SalesPromotionCommodityVoTask());
		} else {
			toUpdateView(goodsDetailVo);
			toUpdatePromotionDescView();
		}
	}
	
	 /**
	  * One listener instance is handed to every row holder, so all cart clicks end in
	  * onClickShoppingCart.
	  */
	 public View.OnClickListener onShoppingCartClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onClickShoppingCart(v);
		}
	};
	
	
	public void onClickShoppingCart(View view){
		// Precondition: the clicked view's tag is the row holder; any other tag makes this cast
		// fail.
		CorpPromotionCommodityFragmentItem viewHolder = (CorpPromotionCommodityFragmentItem) view.getTag();
		MergeGoodsItemVo item = viewHolder.item;
		Long mgProductSummaryId = item.getMgProductSummaryId();
		onClickShoppingCartOrderForAgent(view, mgProductSummaryId, getCorpCustomerId());
	}

	private void initPromotionGroupHeader() {
		promotionInfos = getGoodsDetailVo().getPromotionInfos(
				getActivity());
				 lvPromotionGroupContains = (ListView) findViewById(R.id.lvPromotionGroupContains);
				 // Inflated with no parent because it is attached later through addHeaderView
				 // rather than placed in the layout.
				 promotionGroupHeaderView =  getLayoutInflater(null).inflate(R.layout.promotion_group_header_layout, null);
				 tvPromotionGroupTitle =  (TextView)promotionGroupHeaderView.findViewById(R.id.tvPromotionGroupTitle);
				 tvPromotionDesc =  (TextView)promotionGroupHeaderView.findViewById(R.id.tvPromotionDesc);
				 tvPromotionEndTime =  (TextView)promotionGroupHeaderView.findViewById(R.id.tvPromotionEndTime);
				 llPromotionDescContains =  (LinearLayout)promotionGroupHeaderView.findViewById(R.id.llPromotionDescContains);
				 ivPromotionDescPull =  (ImageView)promotionGroupHeaderView.findViewById(R.id.ivPromotionDescPull);
				 rlPromotionArrowContains =  (RelativeLayout)promotionGroupHeaderView.findViewById(R.id.rlPromotionArrowContains);
		
		upAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		upAnimation.setDuration(100);
		upAnimation.setFillAfter(true);

		//下来动画
		downAnimation = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		downAnimation.setDuration(100);
		downAnimation.setFillAfter(true);

		/**
		 * 紧促优惠描述的隐藏显示事件
		 */
		rlPromotionArrowContains.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//箭头的动画
				if(llPromotionDescContains.getChildCount() > 1){
					if(llPromotionDescContains.getChildAt(1).getVisibility() != View.GONE){
						ivPromotionDescPull.startAnimation(upAnimation);
					}else{
						ivPromotionDescPull.startAnimation(downAnimation);
					}
				}
				// With no promotion infos the rows are left alone, even though the arrow may
				// already have animated.
				if(!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() >0){
						// Child 0 always stays visible; only the rows from index 1 onward are
						// toggled. The loop walks the rows actually present in the container.
						for (int i = 1; i < llPromotionDescContains.getChildCount(); i++) {
							View promotionDescView = llPromotionDescContains.getChildAt(i);
							if(promotionDescView.getVisibility() == View.GONE) {
								promotionDescView.setVisibility(View.VISIBLE);
							} else {
								promotionDescView.setVisibility(View.GONE);
							}
						}
				}
			}
		});

	}

	/**
	 * Order matters: headers are added in toUpdateView before setAdapter runs at the end of this
	 * method.
	 */
	private void toUpdatePromotionListView(PromotionGroupDetail promotionGroupDetailVo) {
		toUpdateView(promotionGroupDetailVo);
		toUpdatePromotionDescView(promotionGroupDetailVo);
	
		List<MergeGoodsItemVo> promotionProductList = promotionGroupDetailVo.getPromotionProductList();
		List<MergeGoodsItemVo> productList = new ArrayList<MergeGoodsItemVo>();
		
		//如果可以加入购物车,则移除不可售和禁售的商品
		if(getIsCanShopping()){
			for (int i = 0; i <promotionProductList.size(); i++) {
				MergeGoodsItemVo mergeGoodsItemVo = promotionProductList.get(i);
				
				if(!mergeGoodsItemVo.hasDelete() && !mergeGoodsItemVo.isProductSale() && !mergeGoodsItemVo.isProductForbidden()){
					productList.add(mergeGoodsItemVo);
				}
			}
		} else{
			for (int i = 0; i <promotionProductList.size(); i++) {
				MergeGoodsItemVo mergeGoodsItemVo = promotionProductList.get(i);
				
				if(!mergeGoodsItemVo.hasDelete() && !mergeGoodsItemVo.isProductSale()){
					productList.add(mergeGoodsItemVo);
				}
			}
		}
		// A fresh adapter over the filtered copy; the detail's own list is not handed to the
		// adapter.
		promotionGroupAdapter = new PromotionGroupAdapter(productList);
		lvPromotionGroupContains.setAdapter(promotionGroupAdapter);
	}
	/**
	 * Appends one row per info string to the description container without clearing it first.
	 */
	private void toUpdatePromotionDescView(PromotionGroupDetail promotionGroupDetailVo) {
		ArrayList<CharSequence> promotionInfos = promotionGroupDetailVo.getPromotionInfos(getActivity());
		String promotionTitle = promotionGroupDetailVo.getName();
		if(!CollectionUtils.isEmpty(promotionInfos)){
			// The pull arrow appears only with two or more rows, since row 0 always stays visible
			// and a single row has nothing to collapse.
			if(promotionInfos.size()>1){
				ivPromotionDescPull.setVisibility(View.VISIBLE);
			}else{
				ivPromotionDescPull.setVisibility(View.GONE);
			}
			ViewUtils.setText(tvPromotionGroupTitle,promotionTitle);
		}else{
			ViewUtils.setText(tvPromotionGroupTitle,promotionTitle);
		}

		if(!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() >0){
			for (int i = 0; i < promotionInfos.size(); i++) {
				View promotionGroupItemView = getLayoutInflater(null).inflate(R.layout.promotion_group_item, null);
				TextView tvPromotionGroupContent = (TextView) promotionGroupItemView.findViewById(R.id.tvPromotionGroupContent);
				ViewUtils.setText(tvPromotionGroupContent,promotionInfos.get(i));
				llPromotionDescContains.addView(promotionGroupItemView);
			}
		}
	}

	/**
	 *
	 * 顶部内容更新
	 */
	private void toUpdateView(PromotionGroupDetail groupDetailVo) {

		// Header text for the type 3 path, taken from the loaded group detail.
		CharSequence endTimeDesc =  groupDetailVo.getEndTimeDesc(getActivity());
		String promotionStrategyString = groupDetailVo.getPromotionStrategyString();

		ViewUtils.setText(tvPromotionEndTime, endTimeDesc);
		ViewUtils.setText(tvPromotionDesc, promotionStrategyString);
		
		// The header is added as non-selectable, followed by a divider header. Both are added
		// before setAdapter in each path, and older ListView versions accepted headers only before
		// an adapter was set.
		lvPromotionGroupContains.addHeaderView(promotionGroupHeaderView, null, false);

		lvPromotionGroupContains.addHeaderView(inflate(R.layout.horizontal_driver_layout));

	}

	/**
	 * Non-type-3 path: clears and rebuilds the info rows from the field, then sets an empty
	 * adapter so the list shows only its headers.
	 */
	private void toUpdatePromotionDescView() {
		llPromotionDescContains.removeAllViews();
		if(!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() >0){
			for (int i = 0; i < promotionInfos.size(); i++) {
				View promotionGroupItemView = getLayoutInflater(null).inflate(R.layout.promotion_group_item, null);
				TextView tvPromotionGroupContent = (TextView) promotionGroupItemView.findViewById(R.id.tvPromotionGroupContent);
				ViewUtils.setText(tvPromotionGroupContent,promotionInfos.get(i));
				llPromotionDescContains.addView(promotionGroupItemView);
			}
		}
				List<MergeGoodsItemVo> promotionProductList = new ArrayList<MergeGoodsItemVo>();
				promotionGroupAdapter = new PromotionGroupAdapter(promotionProductList);
				lvPromotionGroupContains.setAdapter(promotionGroupAdapter);
	}

	/**
	 *
	 * 顶部内容更新
	 */
	private void toUpdateView(GoodsDetailVo goodsDetailVo) {

		// Fallback title, shown only when there are no promotion info rows; when rows exist, the
		// title view is hidden and the rows carry the text.
		CharSequence promotionTitle = goodsDetailVo.getPromotionInfo(getActivity());
		CharSequence endTimeDesc =  goodsDetailVo.getEndTimeDesc(getActivity());
		String promotionStrategyString = goodsDetailVo.getProduct().getPromotionStrategyString();

		ViewUtils.setText(tvPromotionEndTime, endTimeDesc);
		if(!CollectionUtils.isEmpty(promotionInfos)){
			tvPromotionGroupTitle.setVisibility(View.GONE);
			if(promotionInfos.size()>1){
				ivPromotionDescPull.setVisibility(View.VISIBLE);
			}else{
				ivPromotionDescPull.setVisibility(View.GONE);
			}
		}else{
			ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
		}
		ViewUtils.setText(tvPromotionDesc, promotionStrategyString);
		lvPromotionGroupContains.addHeaderView(promotionGroupHeaderView, null, false);
		lvPromotionGroupContains.addHeaderView(inflate(R.layout.horizontal_driver_layout));

	}


	/**
	 * Each getter below delegates to the host activity through a cast, so the fragment must be
	 * hosted by CorpPromotionGroupActivity.
	 */
	protected GoodsDetailVo getGoodsDetailVo() {
		return getCorpPromotionGroupActivity().getGoodsDetailVo();
	}
	
	protected boolean getIsCanShopping(){
		return getCorpPromotionGroupActivity().getIsCanShopping();
	}
	
	protected Long getCorpCustomerId(){
		return getCorpPromotionGroupActivity().getCorpCustomerId();
	}
	
	
	protected CorpPromotionGroupActivity getCorpPromotionGroupActivity(){
		return (CorpPromotionGroupActivity)getActivity();
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_promotion_group_fragment;
	}

	/**
	 * Binds MergeGoodsItemVo entries to CorpPromotionCommodityFragmentItem holders that build each
	 * row view.
	 */
	private class PromotionGroupAdapter extends BaseAdapter {
		private List<MergeGoodsItemVo> mCommodityVolist; // 普通商品信息
		

		public PromotionGroupAdapter(List<MergeGoodsItemVo> CommodityVolist ) {
			this.mCommodityVolist = CommodityVolist;
		
		}

		@Override
		public int getCount() {
			// A null or empty list yields 0 rows, so the list shows only its headers.
			if(!CollectionUtils.isEmpty(mCommodityVolist) && mCommodityVolist.size() >0){
				return mCommodityVolist.size();
			}else{
				return 0;
			}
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
			CorpPromotionCommodityFragmentItem viewHolder = null;
			// Reuse depends on a recycled view carrying its holder as the tag.
			if(convertView == null){
				viewHolder = new CorpPromotionCommodityFragmentItem(getActivity());
				viewHolder.onShoppingCartClickListener = onShoppingCartClickListener;
			}else{
				viewHolder =(CorpPromotionCommodityFragmentItem)convertView.getTag();
			}
	
			// Every field is reassigned on each bind because holders are reused across positions.
			// The cart is fetched again each time, so notifyDataSetChanged shows current cart
			// state.
			viewHolder.isPhotoMode = isPhotoMode();
			viewHolder.isCanShopping = getIsCanShopping();
			viewHolder.position = position;
			viewHolder.shoppingCart = getShoppingCart2();
			viewHolder.item = mCommodityVolist.get(position);
			viewHolder.promotionGroupDetailVo = promotionGroupDetailVo;
			viewHolder.onShoppingCartClickListener = onShoppingCartClickListener;
			return viewHolder.buildView();
		}

	}
	
	/**
	 * 获取促销商品
	 */
	protected class SalesPromotionCommodityVoTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		@Override
		protected boolean doInBackground() throws Exception {
			// Runs off the main thread and only stores the result; the views are touched in
			// onSuccess.
			promotionGroupDetailVo = getAppManager().getPromotionDetail(getGoodsDetailVo().getPromotionStrategy().getId(),getCorpCustomerId());
			return true;
		}

		@Override
		protected String getActionDesc() {
			return "获取促销商品";
		}

		/**
		 * Left empty; all UI work happens in onSuccess.
		 */
		@Override
		protected void onSuccessAction() {
		}

		@Override
		protected void onSuccess() {
			toUpdatePromotionListView(promotionGroupDetailVo);
		}
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	
	/**
	 * Rebinds the visible rows so their cart state matches the updated cart; it does nothing
	 * before an adapter is set.
	 */
	public void onEventMainThread(OrderForAgentShoppingCartUpdateEvent event){
		debug("收到购物车更新事件,刷新当前界面!!!!");
		if (promotionGroupAdapter != null) {
			promotionGroupAdapter.notifyDataSetChanged();
		}
	}
}
