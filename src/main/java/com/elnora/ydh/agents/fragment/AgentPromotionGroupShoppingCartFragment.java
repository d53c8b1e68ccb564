/*
 * Shows one promotion group for the shopping cart: a list header with the group's title, end time,
 * strategy text and a collapsible set of description lines, above a list of the group's products.
 * initViews reads the cart item from the hosting activity, builds the header views, and then takes
 * one of two paths. For strategy type 3 a task fetches the group detail and, on success, fills the
 * header and a filtered product list; otherwise the header is filled from the cart item and the
 * list gets no products. The shared promotionInfos field drives both the description rows and the
 * arrow toggle, and cart update events make the list rebind its rows.
 */
package com.elnora.ydh.agents.fragment;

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
import com.elnora.ydh.agents.activity.AgentPromotionGroupShoppingCartActivity;
import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.layout.PromotionCommodityFragmentItem;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

import java.util.ArrayList;
import java.util.List;

public class AgentPromotionGroupShoppingCartFragment extends BaseFragment {
	private ShoppingCartItemVo shoppingCartItemVo;
	/**
	 * Copied from the cart item in initViews; the value 3 sends initDate down the fetch path.
	 */
	private int promotionStrategyType;
	private PromotionGroupAdapter promotionGroupAdapter;
	/**
	 * Description lines shown in the header; the arrow toggles rows 1 onward, while row 0 always
	 * stays visible.
	 */
	private List<CharSequence> promotionInfos;
	/**
	 * Null until SalesPromotionCommodityVoTask stores the fetched detail; every product row is
	 * handed this reference when it is bound.
	 */
	private PromotionGroupDetail promotionGroupDetailVo;
	protected ListView lvPromotionGroupContains;
	private View promotionGroupHeaderView;
	protected TextView tvPromotionGroupTitle;
	protected TextView tvPromotionDesc;
	protected TextView tvPromotionEndTime;
	protected LinearLayout llPromotionDescContains;
	protected ImageView ivPromotionDescPull;

	private RelativeLayout rlPromotionArrowContains;
	private RotateAnimation upAnimation;
	private RotateAnimation downAnimation;

	@Override
	public void initViews() {
		super.initViews();
		// Must run before initDate, which branches on promotionStrategyType.
		shoppingCartItemVo = getShoppingCartItemVo();
		promotionStrategyType = shoppingCartItemVo.getPromotionStrategyType();

		initPromotionGroupHeader();

		initDate();
	}

	private void initDate() {
		// strategy type 3 loads the full promotion group detail from the server
		if (promotionStrategyType == 3) {
			executeNetTask(new SalesPromotionCommodityVoTask());
		} else {
			// Both calls add the header views before an adapter is set, an order that older
			// ListView versions require for addHeaderView.
			toUpdateView(shoppingCartItemVo);
			toUpdatePromotionDescView();
		}
	}

	private void initPromotionGroupHeader() {
		promotionInfos = getShoppingCartItemVo().getPromotionInfos(getActivity());
		lvPromotionGroupContains = (ListView) findViewById(R.id.lvPromotionGroupContains);
		promotionGroupHeaderView = getLayoutInflater(null).inflate(R.layout.promotion_group_header_layout, null);

		tvPromotionGroupTitle = (TextView) promotionGroupHeaderView.findViewById(R.id.tvPromotionGroupTitle);
		tvPromotionDesc = (TextView) promotionGroupHeaderView.findViewById(R.id.tvPromotionDesc);
		tvPromotionEndTime = (TextView) promotionGroupHeaderView.findViewById(R.id.tvPromotionEndTime);
		llPromotionDescContains = (LinearLayout) promotionGroupHeaderView.findViewById(R.id.llPromotionDescContains);
		ivPromotionDescPull = (ImageView) promotionGroupHeaderView.findViewById(R.id.ivPromotionDescPull);
		rlPromotionArrowContains = (RelativeLayout) promotionGroupHeaderView
				.findViewById(R.id.rlPromotionArrowContains);

		// upAnimation turns the arrow from 0 to 180 degrees about its centre and downAnimation
		// from 180 to 360; fillAfter keeps the end angle, so successive clicks alternate the
		// direction the arrow points.
		upAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		upAnimation.setDuration(100);
		upAnimation.setFillAfter(true);

		downAnimation = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		downAnimation.setDuration(100);
		downAnimation.setFillAfter(true);

		rlPromotionArrowContains.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Child 1 is the second description row: when it is showing, the rows are about to
				// collapse and the arrow turns with upAnimation, otherwise with downAnimation.
				// With fewer than two rows the arrow is not animated.
				if (llPromotionDescContains.getChildCount() > 1) {
					if (llPromotionDescContains.getChildAt(1).getVisibility() != View.GONE) {
						ivPromotionDescPull.startAnimation(upAnimation);
					} else {
						ivPromotionDescPull.startAnimation(downAnimation);
					}
				}

				if (!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0) {
					// Starts at 1 so the first line stays visible; with three infos, for example,
					// rows 1 and 2 flip between VISIBLE and GONE on each click.
					for (int i = 1; i < promotionInfos.size(); i++) {
						View promotionDescView = llPromotionDescContains.getChildAt(i);
						if (promotionDescView.getVisibility() == View.GONE) {
							promotionDescView.setVisibility(View.VISIBLE);
						} else {
							promotionDescView.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}

	public View.OnClickListener onShoppingCartClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onClickShoppingCart(v);
		}
	};

	public void onClickShoppingCart(View view) {
		// The clicked view's tag must be the row holder; any other tag type throws
		// ClassCastException.
		PromotionCommodityFragmentItem viewHolder = (PromotionCommodityFragmentItem) view.getTag();
		MergeGoodsItemVo item = viewHolder.item;
		Long mgProductSummaryId = item.getMgProductSummaryId();
		// Passes the product summary id of the row's item to the two-argument overload.
		onClickShoppingCart(view, mgProductSummaryId);
	}

	private void toUpdatePromotionDescView() {
		// 清空
		llPromotionDescContains.removeAllViews();
		if (!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0) {
			for (int i = 0; i < promotionInfos.size(); i++) {
				// 添加促销组描述
				View promotionGroupItemView = getLayoutInflater(null).inflate(R.layout.promotion_group_item, null);
				TextView tvPromotionGroupContent = (TextView) promotionGroupItemView
						.findViewById(R.id.tvPromotionGroupContent);
				ViewUtils.setText(tvPromotionGroupContent, promotionInfos.get(i));
				llPromotionDescContains.addView(promotionGroupItemView);
			}
		}
		// This path shows no products, but an adapter is still set so the added headers are
		// displayed and cart events find a non-null adapter.
		List<MergeGoodsItemVo> promotionProductList = new ArrayList<MergeGoodsItemVo>();
		promotionGroupAdapter = new PromotionGroupAdapter(promotionProductList);
		lvPromotionGroupContains.setAdapter(promotionGroupAdapter);
	}

	private void toUpdateView(ShoppingCartItemVo goodsDetailVo) {
		CharSequence promotionTitle = goodsDetailVo.getProduct().getPromotionTitle(getFragmentActivity());
		CharSequence endTimeDesc = goodsDetailVo.getEndTimeDesc(getActivity());
		String promotionStrategyString = goodsDetailVo.getProduct().getPromotionStrategyString();
		ViewUtils.setText(tvPromotionEndTime, endTimeDesc);
		// When description lines exist they replace the title, and the pull arrow shows only if
		// there are at least two lines to collapse. With none, the product's promotion title is
		// shown instead.
		if (!CollectionUtils.isEmpty(promotionInfos)) {
			tvPromotionGroupTitle.setVisibility(View.GONE);
			if (promotionInfos.size() > 1) {
				ivPromotionDescPull.setVisibility(View.VISIBLE);
			} else {
				ivPromotionDescPull.setVisibility(View.GONE);
			}
		} else {
			ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
		}

		ViewUtils.setText(tvPromotionDesc, promotionStrategyString);

		// The group header is added as non-selectable, followed by a divider header. Each call
		// adds a new pair, so this must run only once per load.
		lvPromotionGroupContains.addHeaderView(promotionGroupHeaderView, null, false);
		// 添加间隔
		lvPromotionGroupContains.addHeaderView(inflate(R.layout.horizontal_driver_layout));
	}

	private void toUpdatePromotionListView(PromotionGroupDetail promotionGroupDetailVo) {
		// 更新顶部视图
		toUpdateView(promotionGroupDetailVo);

		toUpdatePromotionDescView(promotionGroupDetailVo);

		// 处理促销列表数据
		List<MergeGoodsItemVo> promotionProductList = promotionGroupDetailVo.getPromotionProductList();
		List<MergeGoodsItemVo> productList = new ArrayList<MergeGoodsItemVo>();
		// Drops items for which hasDelete, isProductSale or isProductForbidden is true and keeps
		// the rest in order; five items with one deleted and one forbidden leave three rows.
		for (int i = 0; i < promotionProductList.size(); i++) {
			MergeGoodsItemVo mergeGoodsItemVo = promotionProductList.get(i);
			if (mergeGoodsItemVo.hasDelete()) {
				continue;
			}
			if (mergeGoodsItemVo.isProductSale()) {
				continue;
			}
			if (mergeGoodsItemVo.isProductForbidden()) {
				continue;
			}
			productList.add(mergeGoodsItemVo);
		}
		// Set only after toUpdateView has added the headers, matching the order used on the
		// cart-item path.
		promotionGroupAdapter = new PromotionGroupAdapter(productList);
		lvPromotionGroupContains.setAdapter(promotionGroupAdapter);
	}

	private void toUpdatePromotionDescView(PromotionGroupDetail promotionGroupDetailVo) {
		// The field is replaced with the group detail's infos, so the arrow click handler counts
		// the same rows that are added here.
		promotionInfos = promotionGroupDetailVo.getPromotionInfos(getActivity());
		String promotionTitle = promotionGroupDetailVo.getName();
		// Unlike the cart-item path, the title stays visible and is set to the group name in both
		// branches; only the arrow depends on there being two or more lines.
		if (!CollectionUtils.isEmpty(promotionInfos)) {
			// 添加促销组标题
			if (promotionInfos.size() > 1) {
				ivPromotionDescPull.setVisibility(View.VISIBLE);
			} else {
				ivPromotionDescPull.setVisibility(View.GONE);
			}
			ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
		} else {
			ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
		}
		// 添加描述列表
		if (!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0) {
			for (int i = 0; i < promotionInfos.size(); i++) {
				// 添加促销组描述
				View promotionGroupItemView = getLayoutInflater(null).inflate(R.layout.promotion_group_item, null);
				TextView tvPromotionGroupContent = (TextView) promotionGroupItemView
						.findViewById(R.id.tvPromotionGroupContent);
				ViewUtils.setText(tvPromotionGroupContent, promotionInfos.get(i));
				llPromotionDescContains.addView(promotionGroupItemView);
			}
		}
	}

	/**
	 * Adds the same header pair as the cart-item overload but leaves the title and arrow to
	 * toUpdatePromotionDescView.
	 */
	private void toUpdateView(PromotionGroupDetail groupDetailVo) {
		CharSequence endTimeDesc = groupDetailVo.getEndTimeDesc(getActivity());
		String promotionStrategyString = groupDetailVo.getPromotionStrategyString();
		ViewUtils.setText(tvPromotionEndTime, endTimeDesc);

		// 更新描述
		ViewUtils.setText(tvPromotionDesc, promotionStrategyString);

		lvPromotionGroupContains.addHeaderView(promotionGroupHeaderView, null, false);
		// 添加间隔
		lvPromotionGroupContains.addHeaderView(inflate(R.layout.horizontal_driver_layout));
	}

	protected ShoppingCartItemVo getShoppingCartItemVo() {
		return getAgentPromotionGroupShoppingCartActivity().getShoppingCartItemVo();
	}

	protected AgentPromotionGroupShoppingCartActivity getAgentPromotionGroupShoppingCartActivity() {
		// The hosting activity must be an AgentPromotionGroupShoppingCartActivity, or the cast
		// throws ClassCastException; the cart item and shopping permission both come from it.
		return (AgentPromotionGroupShoppingCartActivity) getActivity();
	}

	protected boolean getIsCanShopping() {
		return getAgentPromotionGroupShoppingCartActivity().getIsCanShopping();
	}

	private class PromotionGroupAdapter extends BaseAdapter {
		private List<MergeGoodsItemVo> mCommodityVolist;

		public PromotionGroupAdapter(List<MergeGoodsItemVo> CommodityVolist) {
			this.mCommodityVolist = CommodityVolist;
		}

		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, so an adapter built with no products shows only
			// the headers.
			if (!CollectionUtils.isEmpty(mCommodityVolist) && mCommodityVolist.size() > 0) {
				return mCommodityVolist.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return mCommodityVolist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are list positions, not product ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PromotionCommodityFragmentItem promotionCommodityFragmentItem;
			// New holders get the fragment's click listener once. Reused ones are read back from
			// the convert view's tag, which requires the view built by buildView to carry its
			// holder as the tag.
			if (convertView == null) {
				promotionCommodityFragmentItem = new PromotionCommodityFragmentItem(getActivity());
				promotionCommodityFragmentItem.onShoppingCartClickListener = onShoppingCartClickListener;
			} else {
				promotionCommodityFragmentItem = (PromotionCommodityFragmentItem) convertView.getTag();
			}
			// Every field below is reset on each bind, so a recycled holder never keeps data from
			// its previous position. The shopping cart and purchase permission are read fresh
			// here, which is what lets a cart update event change the rows.
			promotionCommodityFragmentItem.isPhotoMode = isPhotoMode();

			promotionCommodityFragmentItem.position = position;
			promotionCommodityFragmentItem.shoppingCart = getShoppingCart();
			promotionCommodityFragmentItem.isCanShopping = getIsCanShopping();

			promotionCommodityFragmentItem.item = mCommodityVolist.get(position);
			promotionCommodityFragmentItem.promotionGroupDetailVo = promotionGroupDetailVo;

			return promotionCommodityFragmentItem.buildView();
		}
	}

	protected class SalesPromotionCommodityVoTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		@Override
		protected String getActionDesc() {
			return "获取促销商品";
		}

		@Override
		protected void onSuccessAction() {
			toUpdatePromotionListView(promotionGroupDetailVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Only stores the detail, looked up by the cart item's promotion strategy id; the
			// views are updated in onSuccessAction, which reads this field.
			promotionGroupDetailVo = getAppManager().getPromotionDetail(getShoppingCartItemVo().getPromotionStrategy()
					.getId(), null);
			return true;
		}

	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true opts the fragment into event delivery, which onEventMainThread relies on.
		return true;
	}

	public void onEventMainThread(ShoppingCartUpdateEvent event) {
		debug("收到购物车更新事件,刷新当前界面!!!!");
		// The adapter stays null until a load path sets one, for example while the type 3 fetch is
		// still running. Rebinding the visible rows pulls the updated cart into each holder.
		if (promotionGroupAdapter != null) {
			promotionGroupAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public int getLayoutId() {
		// The layout must contain lvPromotionGroupContains, which initPromotionGroupHeader looks
		// up.
		return R.layout.agent_promotion_group_shopping_cart_fragment;
	}

}
