/*
 * Shows the cart being built for an order on an agent's behalf, read from the local cache, and
 * lets the user change counts, delete items, open promotion details and create the order. Refresh
 * and load-more both read the same cached ShoppingCartVo, and each row is a CorpShoppingCartItem
 * wired with listeners the fragment shares, the current customer and the min/max-quantity flags.
 * Deleting runs UpdateCartTask, which edits the cached cart in the background. On success it
 * refreshes the list, bottom bar and cache and posts a count event. The bottom bar's count and
 * price are recomputed whenever the model is updated or an OrderForAgentUpdatePriceTotalEvent
 * arrives.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.ShoppingCartFragmentOrderSalesPromotionLayout;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.task.GetPromotionOrderTask;
import com.elnora.ydh.agents.util.OrderTotalPriceCalculator;
import com.elnora.ydh.corp.android.dialog.OrderForAgentAmendCommodityCountDialog;
import com.elnora.ydh.corp.event.OrderForAgentShoppingCartUpdateEvent;
import com.elnora.ydh.corp.event.OrderForAgentUpdatePriceTotalEvent;
import com.elnora.ydh.corp.event.OrderForAgentUpdateShoppingCartCoutEvent;
import com.elnora.ydh.corp.layout.CorpShoppingCartItem;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;
import com.elnora.ydh.corp.task.CreateOrderFormCorpTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CorpOrderForAgentShoppingCartFragment extends BaseListFragment2 {

	/**
	 * Listener instances shared by every row; each one finds its row through the tag of the
	 * clicked view.
	 */
	private OnCountClickListener onCountClickListener;
	private LinearLayout llOrderSalesPromotionContainer;
	private ShoppingCartFragmentOrderSalesPromotionLayout shoppingCartFragmentOrderSalesPromotionLayout;

	private long btnTime;
	/**
	 * Read once in initViews; when it is null, getViewItem leaves each row's min/max-quantity
	 * flags untouched.
	 */
	private SystemConfigVo systemConfig;
	private OnDeleteClickListener onDeleteClickListener = new OnDeleteClickListener();
	private OnShowPromotionDetailClickListener onShowPromotionDetailClickListener = new OnShowPromotionDetailClickListener();
	/**
	 * Created on the first count click and then reused for every later row; closed in onDestroy.
	 */
	private OrderForAgentAmendCommodityCountDialog orderForAgentAmendCommodityCountDialog;

	public CorpOrderForAgentShoppingCartFragment() {
		super();
		onCountClickListener = new OnCountClickListener();
	}

	@Override
	public int getLayoutId() {
		return R.layout.shopping_cart_fragment;
	}

	/**
	 * The bottom bar views found here are the ones toUpdateViewActionBar writes to later.
	 */
	@Override
	public void initViews() {
		super.initViews();
		initViewBottomActionBar();
		initViewOrderSalesPromotion();
		systemConfig = getAppManager().getSystemConfig();
	}

	/**
	 * Builds the promotion panel from the cached order promotion, so it has content before
	 * toRefreshViewOrderSalesPromotion replaces promotionOrder with the network result and
	 * rebuilds the panel.
	 */
	private void initViewOrderSalesPromotion() {
		llOrderSalesPromotionContainer = (LinearLayout) findViewById(R.id.llOrderSalesPromotionContainer);
		shoppingCartFragmentOrderSalesPromotionLayout = new ShoppingCartFragmentOrderSalesPromotionLayout(getActivity());
		shoppingCartFragmentOrderSalesPromotionLayout.promotionOrder = getCommodityManager().getPromotionOrderFromCache();
		shoppingCartFragmentOrderSalesPromotionLayout.systemConfigVo = getAppManager().getSystemConfig();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llOrderSalesPromotionContainer.addView(shoppingCartFragmentOrderSalesPromotionLayout.buildView(), params);

	}

	@Override
	protected void initViewListView(View contentView) {
		super.initViewListView(contentView);
	}

	/**
	 * Load-more and refresh both read the cached cart, so neither makes a network call; load-more
	 * returns only the item list while refresh returns the whole ShoppingCartVo.
	 */
	@Override
	protected ArrayList<ShoppingCartItemVo> doInBackgroundLoadMore() {
		return getCommodityManager().getOrderForAgentShoppingCartFromCache().getItemList();
	}

	@Override
	protected ShoppingCartVo doInBackgroundRefresh() {
		return getCommodityManager().getOrderForAgentShoppingCartFromCache();
	}

	@Override
	public void onDestroy() {
		// Closes the reused amend-count dialog so it does not outlive the fragment.
		AndroidUtils.clossDialog(orderForAgentAmendCommodityCountDialog);
		super.onDestroy();
	}

	/**
	 * Casts the host activity, so this fragment must live inside
	 * CorpOrderForAgentShoppingCartActivity; any other host throws ClassCastException here and in
	 * getCorpCustomerVo.
	 */
	public CorpOrderForAgentShoppingCartActivity getCorpOrderForAgentShoppingCartActivity() {
		return (CorpOrderForAgentShoppingCartActivity) getActivity();
	}

	public CorpCustomerVo getCorpCustomerVo() {
		return getCorpOrderForAgentShoppingCartActivity().getCorpCustomerVo();
	}

	/**
	 * Reuses the row holder stored in convertView's tag when the list recycles a view, otherwise
	 * creates one. Listeners, photo mode, customer, model and the full item list are reassigned on
	 * every call, so a recycled holder shows the new position's data. The min/max flags are only
	 * reassigned when systemConfig is non-null.
	 */
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		CorpShoppingCartItem shoppingCartItem = null;
		if (convertView == null) {
			shoppingCartItem = new CorpShoppingCartItem(getActivity());
		} else {
			shoppingCartItem = (CorpShoppingCartItem) convertView.getTag();
		}
		shoppingCartItem.onDeleteClickListener = onDeleteClickListener;
		shoppingCartItem.onCountClickListener = onCountClickListener;
		shoppingCartItem.onShowPromotionDetailClickListener = onShowPromotionDetailClickListener;
		shoppingCartItem.isPhotoMode = isPhotoMode();
		shoppingCartItem.corpCustomerVo = getCorpCustomerVo();
		if (systemConfig != null) {
			shoppingCartItem.useMinQuantity = systemConfig.isUseMinQuantity();
			shoppingCartItem.useMaxQuantity = systemConfig.isUseMaxQuantity();
		}
		shoppingCartItem.model = (ShoppingCartItemVo) internalListAdapter.getItem(position);
		List<ShoppingCartItemVo> itemLists = internalListAdapter.getListData();
		shoppingCartItem.itemLists = itemLists;
		return shoppingCartItem.buildView();
	}

	/**
	 * Page size is the largest int value; the data comes from the local cart cache rather than a
	 * paged source.
	 */
	@Override
	protected int getPageSize() {
		return Integer.MAX_VALUE;
	}

	/**
	 * The clicked view's tag must be the row's CorpShoppingCartItem; the shared dialog is pointed
	 * at that row's item and shown. Any exception, such as a tag of another type, is printed and
	 * the click has no effect.
	 */
	private class OnCountClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				CorpShoppingCartItem item = (CorpShoppingCartItem) v.getTag();
				ShoppingCartItemVo shoppingCartItemVo = item.model;
				if (orderForAgentAmendCommodityCountDialog == null) {
					orderForAgentAmendCommodityCountDialog = new OrderForAgentAmendCommodityCountDialog(getBaseActivity());
				}
				orderForAgentAmendCommodityCountDialog.setShoppingCartItemVo(shoppingCartItemVo);
				orderForAgentAmendCommodityCountDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens the promotion group screen for the row's item and the current customer's id only when
	 * the user holds the sales-promotion read right; otherwise a no-permission toast is shown.
	 */
	private class OnShowPromotionDetailClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			CorpShoppingCartItem viewHolder = (CorpShoppingCartItem) v.getTag();
			ShoppingCartItemVo item = viewHolder.model;
			if (getUserVo().hasRightSalesPromotionRead()) {
				CorpPromotionGroupShoppingCartActivity.toHere(getActivity(), item, true, getCorpCustomerVo().getId());
			} else {
				toShowToast("你没有相关的操作权限,请联系管理员");
			}
		}
	}

	private class OnDeleteClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onClickDelete(v);
		}
	}

	/**
	 * Nothing is removed until the user confirms the dialog; the row's item is captured as final
	 * so the confirm callback can hand it to UpdateCartTask.
	 */
	protected void onClickDelete(View v) {
		debug("onClickDelete");
		try {
			CorpShoppingCartItem viewHolder = (CorpShoppingCartItem) v.getTag();
			final ShoppingCartItemVo item = viewHolder.model;
			toShowConfirmMsgDialogByAction(R.string.deleteFromShoppingCart, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						UpdateCartTask updateCartTask = new UpdateCartTask(item);
						executeTask(updateCartTask);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes one item from the cached cart. The progress dialog is opened before the work and
	 * dismissed in onFinished, and the views are updated only in onSuccess.
	 */
	private class UpdateCartTask extends BaseAsyncTaskShowException {
		private ShoppingCartItemVo shoppingCartItemVo;
		private ShoppingCartVo shoppingCartVo;

		public UpdateCartTask(ShoppingCartItemVo item) {
			super(getActivity());
			this.shoppingCartItemVo = item;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在移除商品");
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Edits the cached cart object itself: the item leaves the item list, and its product
			// is removed from getItems(), so both collections drop it.
			this.shoppingCartVo = getCommodityManager().getOrderForAgentShoppingCartFromCache();
			shoppingCartVo.getItemList().remove(shoppingCartItemVo);
			shoppingCartVo.getItems().remove(shoppingCartItemVo.getProduct());
			return true;
		}

		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected void onSuccess() {
			toShowToast("已成功删除");
			toUpdateModel(shoppingCartVo);
			toUpdateViewActionBar(shoppingCartVo);
			getInternalListAdapter().setListData(getListDataFromModel(shoppingCartVo));
			getCommodityManager().setOrderForAgentShoppingCartToCache(shoppingCartVo);

			OrderForAgentUpdateShoppingCartCoutEvent event = new OrderForAgentUpdateShoppingCartCoutEvent();
			event.setData(shoppingCartVo);
			EventBus.getDefault().post(event);
		}
	}

	/**
	 * 收到购物车更新事件
	 */
	public void onEventMainThread(OrderForAgentShoppingCartUpdateEvent event) {
		// Calls notifyDataSetChanged so the rows are rebuilt through getViewItem from the current
		// list data.
		debug("收到购物车更新事件,刷新当前界面!!!!");
		notifyDataSetChanged();
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	/**
	 * Each id is looked up with findViewByIdExist; the create-order button is the only view here
	 * that gets a listener.
	 */
	protected void initViewBottomActionBar() {
		shoppingCartActionBar = findViewByIdExist(R.id.shopping_cart_action_bar);
		tvCount = (TextView) findViewByIdExist(R.id.tvCount);
		tvPrice = (TextView) findViewByIdExist(R.id.tvPrice);
		btnCreateOrder = (Button) findViewByIdExist(R.id.btnCreateOrder);
		btnCreateOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCreateOrderForAgent(v);
			}
		});
	}

	private TextView tvCount;
	private TextView tvPrice;
	private View shoppingCartActionBar;
	private Button btnCreateOrder;

	/**
	 * The order is built from the adapter's current list data rather than the cache, for the
	 * customer taken from the host activity, inside an onEvent call named onClickCreateOrder.
	 */
	protected void onClickCreateOrderForAgent(View v) {
		onEvent(new Runnable() {
			@Override
			public void run() {
				CreateOrderFormCorpTask createOrderTask = new CreateOrderFormCorpTask(getActivity(), getCorpCustomerVo());
				createOrderTask.listShoppingCartItem = getInternalListAdapter().getListData();
				executeTask(createOrderTask);
			}
		}, "onClickCreateOrder");
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// 更新促销的View内容
		toRefreshViewOrderSalesPromotion();
		// 更新模型,视图(可以避免等待网络请求)
		toUpdateModelAndViewByLocalShoppingCart();
	}

	/**
	 * Fetches the order promotion for the current customer's id; on success only promotionOrder is
	 * replaced and the panel is rebuilt, keeping the systemConfigVo set in
	 * initViewOrderSalesPromotion.
	 */
	private void toRefreshViewOrderSalesPromotion() {
		executeNetTask(new GetPromotionOrderTask(getBaseActivity(), getCorpCustomerVo().getId()) {
			@Override
			protected void onSuccess() {
				shoppingCartFragmentOrderSalesPromotionLayout.promotionOrder = promotionOrder;
				shoppingCartFragmentOrderSalesPromotionLayout.buildView();
			}
		});
	}

	protected void toUpdateModelAndViewByLocalShoppingCart() {
		ShoppingCartVo shoppingCart = getShoppingCart2();
		debug("shoppingCart=" + shoppingCart);
		// 更新模型和视图
		toUpdateModelAndView(shoppingCart);
	}

	/**
	 * Casts the argument to ShoppingCartVo after the base update has run, so passing any other
	 * type throws ClassCastException at that point.
	 */
	@Override
	public synchronized void toUpdateModelAndView(Object object) {
		super.toUpdateModelAndView(object);
		// 更新视图
		toUpdateViewActionBar((ShoppingCartVo) object);
	}

	/**
	 * Posted through runOnUiThreadSafety. A count of 3, for example, shows the bar with the count
	 * text and a price computed from the cached order promotion and the cart's per-commodity
	 * calculators. A count of 0 hides the bar and leaves the old texts unchanged.
	 */
	protected void toUpdateViewActionBar(final ShoppingCartVo shoppingCartVo) {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				int count = shoppingCartVo.getCount();
				if (count > 0) {
					shoppingCartActionBar.setVisibility(View.VISIBLE);
					ViewUtils.setText(tvCount, shoppingCartVo.getCountDesc(getActivity()));
					OrderTotalPriceCalculator orderTotalPriceCalculator = new OrderTotalPriceCalculator();
					orderTotalPriceCalculator.setOrderPromotion(getCommodityManager().getPromotionOrderFromCache());
					orderTotalPriceCalculator.setCommodityPriceCalculators(shoppingCartVo.getCommodityPriceCalculators());
					toUpdateViewTotalPrice(AppHelper.getPriceDesc(getActivity(), orderTotalPriceCalculator.getActualPurchasePrice()));
				} else {
					shoppingCartActionBar.setVisibility(View.GONE);
				}
			}
		});

	}

	protected void toUpdateViewTotalPrice(CharSequence totalPriceDesc) {
		ViewUtils.setText(tvPrice, totalPriceDesc);
	}

	/**
	 * Rebuilds the bottom bar from the cart carried by the event rather than from this fragment's
	 * own model.
	 */
	public void onEventMainThread(OrderForAgentUpdatePriceTotalEvent event) {
		ShoppingCartVo data = event.getData();
		toUpdateViewActionBar(data);
	}
}
