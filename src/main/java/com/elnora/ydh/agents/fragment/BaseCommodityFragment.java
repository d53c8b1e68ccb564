/*
 * Shared base for product pages whose list is a pull-to-refresh ListView with one inflated header
 * on top. initViewListView inflates the header and adds it to the list, and initViews later wires
 * it up through initViewHeader, so the header must exist before initViewHeader runs. Subclasses
 * choose what the header shows by overriding isWithCommoditySearchBar, isWithQuickActionBar and
 * getStateDesc. They supply query filters through getName, getGoodsTypeId and getCommodityLabels.
 * A pull-down refresh reloads the list through the superclass and then calls the toRefreshAd and
 * toRefreshViewHeaderData hooks, which do nothing here.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnora.ydh.agents.CollectionCommodityActivity;
import com.elnora.ydh.agents.CommodityTypeActivity;
import com.elnora.ydh.agents.LastOrderActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesPromotionCommodityActivity;
import com.elnora.ydh.agents.SearchActivity;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 商品页(首页、分类、搜索结果)的基类
 * <p>列表头 commodityFragmentGridHeader 上有：搜索栏、快捷入口(分类、促销、上次订货、收藏，带数目)、当前条件说明、
 * 筛选与排序；子类决定显示哪些部分
 * <p>下拉刷新时同时刷新广告和列表头的数目
 */
public abstract class BaseCommodityFragment extends BaseCommodityListFragmentWithMergeGoods {

	/**
	 * Set in initViewListView, and every lookup in initViewHeader goes through it, so it is null
	 * until the list view has been initialised.
	 */
	protected View commodityFragmentGridHeader;

	/**
	 * The three count labels are found in initViewHeader but never written here, so subclasses
	 * fill them, for example in toRefreshViewHeaderData. They stay null until the header is built.
	 */
	protected TextView tvProductPromotionCount;
	protected TextView tvLastOrderCount;
	protected TextView tvCollectionCount;

	@Override
	protected void initViewListView(View view) {
		super.initViewListView(view);
		// Added as a ListView header view, so it scrolls with the rows and sits above the first
		// product.
		commodityFragmentGridHeader = inflate(R.layout.commodity_fragment_grid_header);
		ptrListView.getRefreshableView().addHeaderView(commodityFragmentGridHeader);
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewHeader();
		// Looked up with a null check because not every layout has the button. It is hidden
		// because this page has no grid for it to follow.
		View ibBack2Top = findViewById(R.id.ibBack2Top);
		if (ibBack2Top != null) {
			ibBack2Top.setVisibility(View.GONE);
		}
	}

	/**
	 * 列表头：搜索栏、快捷入口、条件说明
	 */
	protected void initViewHeader() {
		View llCommoditySearchBar = commodityFragmentGridHeader.findViewById(R.id.llCommoditySearchBar);
		// The bar is only hidden, not removed, so its click listener is attached even when a
		// subclass turns it off.
		llCommoditySearchBar.setVisibility(isWithCommoditySearchBar() ? View.VISIBLE : View.GONE);
		llCommoditySearchBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.start(getActivity());
			}
		});

		View llQuickActionBar = commodityFragmentGridHeader.findViewById(R.id.llQuickActionBar);
		// Only the container's visibility depends on the hook; the four entry listeners below are
		// attached either way.
		llQuickActionBar.setVisibility(isWithQuickActionBar() ? View.VISIBLE : View.GONE);
		commodityFragmentGridHeader.findViewById(R.id.llCommodityType).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommodityTypeActivity.toHere(getActivity());
			}
		});
		commodityFragmentGridHeader.findViewById(R.id.llSalesPromotionCommodity).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new android.content.Intent(getActivity(), SalesPromotionCommodityActivity.class));
					}
				});
		commodityFragmentGridHeader.findViewById(R.id.llLastOrder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LastOrderActivity.start(getActivity());
			}
		});
		commodityFragmentGridHeader.findViewById(R.id.llCollectionCommodity).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CollectionCommodityActivity.start(getActivity());
					}
				});
		// The labels are only looked up here, so any code that writes counts into them must run
		// after initViewHeader.
		tvProductPromotionCount = (TextView) commodityFragmentGridHeader.findViewById(R.id.tvProductPromotionCount);
		tvLastOrderCount = (TextView) commodityFragmentGridHeader.findViewById(R.id.tvLastOrderCount);
		tvCollectionCount = (TextView) commodityFragmentGridHeader.findViewById(R.id.tvCollectionCount);

		// getStateDesc is read once when the header is built, so a later change of conditions does
		// not update this text unless the header is built again.
		ViewUtils.setText(commodityFragmentGridHeader.findViewById(R.id.tvStateDesc), getStateDesc());
	}

	/** 列表头上是否有搜索栏 */
	protected boolean isWithCommoditySearchBar() {
		return true;
	}

	/** 列表头上是否有快捷入口 */
	protected boolean isWithQuickActionBar() {
		return true;
	}

	/** 当前条件的说明，null 为不显示 */
	public CharSequence getStateDesc() {
		return null;
	}

	/**
	 * Both overrides keep the unfiltered defaults: no name and all categories.
	 */
	@Override
	public String getName() {
		return null;
	}

	@Override
	protected Long getGoodsTypeId() {
		return null;
	}

	/** 商品标签ID */
	public ArrayList<Integer> getCommodityLabels() {
		return new ArrayList<Integer>();
	}

	/**
	 * Routes the list query's label filter through getCommodityLabels, so subclasses override that
	 * public method rather than this one.
	 */
	@Override
	protected ArrayList<Integer> getGoodsLabes() {
		return getCommodityLabels();
	}

	/** 刷新广告 */
	protected void toRefreshAd() {
	}

	/** 刷新列表头上的数目 */
	protected void toRefreshViewHeaderData() {
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The list reload starts first; the ad and the header counts are refreshed after it on
		// every pull.
		super.onRefresh(refreshView);
		toRefreshAd();
		toRefreshViewHeaderData();
	}

	/** 已加载且没有商品 */
	public boolean isNoData() {
		// Gives false while no model has been loaded, so emptiness is only reported after a load.
		// For example, a loaded model with an empty item list gives true. The model must be a
		// MergeGoodsVo for the cast.
		MergeGoodsVo model = (MergeGoodsVo) getModel();
		return model != null && CollectionUtils.isEmpty(model.getItemList());
	}

	/**
	 * 置顶按钮跟随的网格。这里的商品列表是 ListView(下拉刷新、加载更多由列表基类负责)，
	 * 页面上没有网格：返回一个不在页面上的网格，置顶按钮因此不会出现(在 initViews 中隐藏)
	 */
	private in.srain.cube.views.GridViewWithHeaderAndFooter back2TopGrid;

	public in.srain.cube.views.GridViewWithHeaderAndFooter getRefreshableView() {
		// Created lazily on the first call and reused afterwards, so every caller gets the same
		// grid, which is never on screen.
		if (back2TopGrid == null) {
			back2TopGrid = new in.srain.cube.views.GridViewWithHeaderAndFooter(getActivity());
		}
		return back2TopGrid;
	}
}
