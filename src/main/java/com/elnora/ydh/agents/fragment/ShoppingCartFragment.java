/*
 * Displays the shopping cart as a list whose rows are ShoppingCartItem2 holders, with a bottom
 * action bar for the total count and price and a panel for order-level promotions. Cart data comes
 * from the local cache first (afterViews), from the network on refresh, and from
 * onReceiveShoppingCartUpdated, which either rebuilds the list or swaps updated items in place.
 * Row clicks share three listener instances: delete confirms and then runs UpdateCartTask with
 * count 0, count opens a reusable edit dialog, and promotion opens the promotion group screen.
 * Creating an order first checks package-multiple quantities, then hands the displayed list to
 * CreateOrderTask. Order-update and payment events close the screen.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ShoppingCartActivity;
import com.elnora.ydh.agents.activity.AgentPromotionGroupShoppingCartActivity;
import com.elnora.ydh.agents.event.OrderUpdateForYJFEvent;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.ShoppingCartFragmentOrderSalesPromotionLayout;
import com.elnora.ydh.agents.layout.ShoppingCartItem2;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.task.CreateOrderTask;
import com.elnora.ydh.agents.task.GetPromotionOrderTask;
import com.elnora.ydh.agents.util.OrderTotalPriceCalculator;
import com.elnora.ydh.agents.widget.AmendCommodityCountDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class ShoppingCartFragment extends BaseListFragment2 {

	/**
	 * Created on the first count click, then reused for every later one, and closed in onDestroy.
	 */
	private AmendCommodityCountDialog amendCommodityCountDialog;

	/** 点击修改数量 **/
	private OnCountClickListener onCountClickListener = new OnCountClickListener();
	/***点击删除按钮**/
	private OnDeleteClickListener onDeleteClickListener = new OnDeleteClickListener();
	private View shoppingCartActionBar;
	private TextView tvCount, tvPrice;
	private Button btnCreateOrder;
	private SystemConfigVo systemConfig;

	//订单订货品如总额跳转活动列表

	private onJumpToPromotionClickListener onJumpToPromotionClickListener = new onJumpToPromotionClickListener();
	/**
	 * Expects the clicked view's tag to be the row's ShoppingCartItem2 holder, as set up in
	 * getViewItem; the row's item is passed to the promotion group screen.
	 */
	private class onJumpToPromotionClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			ShoppingCartItem2 shoppingCartItem2 = (ShoppingCartItem2) v.getTag();
			ShoppingCartItemVo shoppingCartItemVo = shoppingCartItem2.model;
			AgentPromotionGroupShoppingCartActivity.toHere(getActivity(),shoppingCartItemVo,true);
		}
	}


	/**接收购物车更新*/
	public void onReceiveShoppingCartUpdated() {
		// Rebuilds everything when the shown list is empty, the cart is empty, or their sizes
		// differ; otherwise it replaces each shown item with the cart item of the same id, keeping
		// the shown order.
		List<ShoppingCartItemVo> listData = getInternalListAdapter().getListData();
		/** 购物车当前没有商品 **/
		if (CollectionUtils.isEmpty(listData)) {
			toUpdateModelAndView(getShoppingCart());
			return;
		}
		/** 购物车当前有商品 **/
		ShoppingCartVo shoppingCart = getShoppingCart();
		ArrayList<ShoppingCartItemVo> itemList = shoppingCart.getItemList();
		if (CollectionUtils.isEmpty(itemList)) {
			toUpdateModelAndView(getShoppingCart());
			return;
		}
		/** 购物车当前有商品,不是修改数量 **/
		if (listData.size() != itemList.size()) {
			toUpdateModelAndView(getShoppingCart());// 有商品加入购物车
			return;
		}

		// Indexes the new cart items by id so each shown row can find its replacement; with
		// duplicate ids the later item wins.
		LinkedHashMap<Long, ShoppingCartItemVo> linkedHashMap = new LinkedHashMap<Long, ShoppingCartItemVo>();
		for (ShoppingCartItemVo item : itemList) {
			Long id = item.getId();
			linkedHashMap.put(id, item);
		}
		/** 购物车当前有商品,修改数量：按原顺序替换 **/
		int size = listData.size();
		// Example: shown [A,B] and cart [B',A'] give the map {B:B', A:A'}, so the list becomes
		// [A',B'] and keeps its order. A shown id missing from the cart falls back to a full
		// rebuild, even if earlier rows were already replaced.
		for (int i = 0; i < size; i++) {
			ShoppingCartItemVo shoppingCartItemVo = linkedHashMap.get(listData.get(i).getId());
			if (shoppingCartItemVo == null) {
				toUpdateModelAndView(shoppingCart);
				return;
			}
			// Removing and re-inserting at the same index keeps the list size fixed, so the loop
			// bound stays valid.
			listData.remove(i);
			listData.add(i, shoppingCartItemVo);
		}

		// Refreshes the adapter, model and action bar without rebuilding the list data from the
		// model.
		notifyDataSetChanged();
		toUpdateModel(shoppingCart);
		toUpdateViewActionBar(shoppingCart);
		return;
	}

	@Override
	public int getLayoutId() {
		return R.layout.shopping_cart_fragment;
	}

	/**
	 * 订单促销优惠活动
	 */
	private LinearLayout llOrderSalesPromotionContainer;
	private ShoppingCartFragmentOrderSalesPromotionLayout shoppingCartFragmentOrderSalesPromotionLayout;

	public void initViews() {
		super.initViews();
		initViewBottomActionBar();
		initViewOrderSalesPromotion();
		// Read after the views are built; getViewItem checks it for null before using its quantity
		// flags.
		systemConfig = getAppManager().getSystemConfig();
	}

	private void initViewOrderSalesPromotion() {
		llOrderSalesPromotionContainer = (LinearLayout) findViewById(R.id.llOrderSalesPromotionContainer);
		shoppingCartFragmentOrderSalesPromotionLayout = new ShoppingCartFragmentOrderSalesPromotionLayout(getActivity());
		// Seeded from the cached promotion so the panel has content before
		// toRefreshViewOrderSalesPromotion returns from the network.
		shoppingCartFragmentOrderSalesPromotionLayout.promotionOrder = getCommodityManager().getPromotionOrderFromCache();
		shoppingCartFragmentOrderSalesPromotionLayout.systemConfigVo = getAppManager().getSystemConfig();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llOrderSalesPromotionContainer.addView(shoppingCartFragmentOrderSalesPromotionLayout.buildView(), params);
	}

	protected void initViewBottomActionBar() {
		shoppingCartActionBar = findViewByIdExist(R.id.shopping_cart_action_bar);
		tvCount = (TextView) findViewByIdExist(R.id.tvCount);
		tvPrice = (TextView) findViewByIdExist(R.id.tvPrice);
		btnCreateOrder = (Button) findViewByIdExist(R.id.btnCreateOrder);
		// A product with packagespecStatus "1" needs a count that is a whole multiple of
		// packageSpec1Value: with a spec of 6, a count of 12 passes and 13 fails (13 % 6 = 1). A
		// spec of 0 gives NaN, so that row always fails. The list scrolls to the first failing
		// row, and the order is only created when no row fails.
		btnCreateOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<ShoppingCartItemVo> listData = getInternalListAdapter().getListData();
				int totalCount = 0;
				boolean falg = false;
				int  position = 0;
				for (int i = 0;i<listData.size(); i++){
					ShoppingCartItemVo shoppingCartItemVo = listData.get(i);
					double count = shoppingCartItemVo.getCount();//输入的订货数量
					String packagespecStatus = shoppingCartItemVo.getProduct().getPackagespecStatus();//是否启动小数点
					String packageSpec1Value = shoppingCartItemVo.getProduct().getPackageSpec1Value();//便装的数量
					if (packagespecStatus != null && StringUtils.hasText(packagespecStatus) ){
						if (packagespecStatus.equals("1")){//启动小数点
							// packageSpec1Value must parse as a number, because Double.valueOf
							// throws on null or non-numeric text.
							if (count % Double.valueOf(packageSpec1Value) != 0) {
								totalCount++;
								if (falg == false){
									position = i;
									falg = true;
								}
							}
						}
					}
				}
				if ( falg){
					getListView().setSelection(position);
				}
				if (totalCount > 0){
					toShowToast("共"+totalCount+"个商品不符合订购要求，请重新输入");
				}else {
					onClickCreateOrder(v);
				}
			}
		});
	}

	protected void onClickCreateOrder(View v) {
		// The task gets the adapter's current list, which is the data the user sees and the data
		// the check above ran on.
		onEvent(new Runnable() {
			@Override
			public void run() {
				CreateOrderTask createOrderTask = new CreateOrderTask(getActivity());
				createOrderTask.listShoppingCartItem = getInternalListAdapter().getListData();
				executeTask(createOrderTask);
			}
		}, "onClickCreateOrder");

	}

	public ShoppingCartActivity getShoppingCartActivity() {
		return (ShoppingCartActivity) getActivity();
	}

	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
	}

	public void afterViews() {
		super.afterViews();
		toUpdateModelAndViewByLocalShoppingCart();
		toRefreshViewOrderSalesPromotion();
	}

	private void toRefreshViewOrderSalesPromotion() {
		// On success the layout is rebuilt in place with the new promotion; its view was already
		// added to the container in initViewOrderSalesPromotion.
		executeNetTask(new GetPromotionOrderTask(getBaseActivity()) {

			@Override
			protected void onSuccess() {
				shoppingCartFragmentOrderSalesPromotionLayout.promotionOrder = promotionOrder;
				shoppingCartFragmentOrderSalesPromotionLayout.buildView();
			}

		});
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	/**
	 * Either event closes the cart screen.
	 */
	public void onEventMainThread(OrderUpdateForYJFEvent event) {
		finish();
	}

	public void onEventMainThread(PaymentrecordsAddEvent event) {
		finish();
	}

	// ///////////////////////////////////////begin 初始化数据并更新/////////////////////////

	/**
	 * 从购物车移除商品（数量更新为0）
	 */
	private class UpdateCartTask extends BaseAsyncTaskShowException {
		/**
		 * Filled in by onClickDelete before execution; a count of 0.0 tells updateCart to remove
		 * the goods.
		 */
		private ShoppingCartVo shoppingCartVo;
		private Long goodsId;
		private Double count;

		public UpdateCartTask() {
			super(ShoppingCartFragment.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ShoppingCartFragment.this.toShowDialogProgress("正在移除商品");
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Runs in the background; the returned cart becomes the new source for the model,
			// action bar and list.
			shoppingCartVo = getCommodityManager().updateCart(goodsId, count);
			return true;
		}

		@Override
		protected void onFinished() {
			ShoppingCartFragment.this.toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected void onSuccess() {
			toShowToast("已成功删除");

			// The local model, action bar and list are all rebuilt from the server response
			// instead of waiting for a cache-update event.
			getCommodityManager().setShoppingCartToCacheNoEvent(shoppingCartVo);
			toUpdateModel(shoppingCartVo);
			toUpdateViewActionBar(shoppingCartVo);
			getInternalListAdapter().setListData(getListDataFromModel(shoppingCartVo));
			getCommodityManager().setShoppingCartToCache(shoppingCartVo);
			notifyDataSetChanged();
		}

	}

	protected void toUpdateModelAndViewByLocalShoppingCart() {
		ShoppingCartVo shoppingCart = getShoppingCart();
		debug("shoppingCart=" + shoppingCart);
		toUpdateModelAndView(shoppingCart);
	}

	// ///////////////////////////////////////end 初始化数据并更新/////////////////////////

	@Override
	protected ShoppingCartVo doInBackgroundRefresh() {
		return getCommodityManager().getShoppingCartVoFromNetwork();
	}

	@Override
	protected void onSuccessRefresh(Object object) {
		super.onSuccessRefresh(object);
		setCacheShoppingCart((ShoppingCartVo) object);
	}

	@Override
	public synchronized void toUpdateModelAndView(Object object) {
		super.toUpdateModelAndView(object);
		toUpdateViewActionBar((ShoppingCartVo) object);
	};

	protected void toUpdateViewActionBar(final ShoppingCartVo shoppingCartVo) {
		// Runs on the UI thread. A count of 0 or below hides the bar. Otherwise the total price
		// comes from OrderTotalPriceCalculator, which combines the cached order promotion with the
		// per-item price calculators.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				int count = shoppingCartVo.getCount();
				if (count <= 0) {
					shoppingCartActionBar.setVisibility(View.GONE);
					return;
				}

				shoppingCartActionBar.setVisibility(View.VISIBLE);
				ViewUtils.setText(tvCount, shoppingCartVo.getCountDesc(getActivity()));

				OrderTotalPriceCalculator orderTotalPriceCalculator = new OrderTotalPriceCalculator();
				orderTotalPriceCalculator.setOrderPromotion(getCommodityManager().getPromotionOrderFromCache());
				orderTotalPriceCalculator.setCommodityPriceCalculators(shoppingCartVo.getCommodityPriceCalculators());
				toUpdateViewTotalPrice(AppHelper.getPriceDesc(getActivity(), orderTotalPriceCalculator.getShoppingCartActualPurchasePrice()));
			}
		});

	}

	protected void toUpdateViewTotalPrice(CharSequence totalPriceDesc) {
		ViewUtils.setText(tvPrice, totalPriceDesc);
	}

	@Override
	public void onDestroy() {
		// Closes the count dialog and drops the promotion layout's data and reference before the
		// base teardown.
		AndroidUtils.clossDialog(amendCommodityCountDialog);
		shoppingCartFragmentOrderSalesPromotionLayout.promotionOrder = null;
		shoppingCartFragmentOrderSalesPromotionLayout.infos = null;
		shoppingCartFragmentOrderSalesPromotionLayout = null;
		super.onDestroy();
	}

	protected void onClickDelete(View v) {
		debug("onClickDelete");
		try {
			// The row holder comes from the view tag; the id is captured as final so the confirm
			// callback can use it. Exceptions are only printed.
			final ShoppingCartItem2 viewHolder = (ShoppingCartItem2) v.getTag();
			final ShoppingCartItemVo itemLocal = viewHolder.model;

			final Long id = itemLocal.getId();
			toShowConfirmMsgDialogByAction(R.string.deleteFromShoppingCart, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						UpdateCartTask updateCartTask = new UpdateCartTask();
						updateCartTask.count = 0.0;
						updateCartTask.goodsId = id;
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

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ShoppingCartItem2 shoppingCartItem2;
		// Rows are recycled. A reused view's tag is its holder, so every listener and property
		// below is set again on each call to match the new position.
		if (convertView == null) {
			shoppingCartItem2 = new ShoppingCartItem2(getActivity());
		} else {
			shoppingCartItem2 = (ShoppingCartItem2) convertView.getTag();
		}

		// 设置事件
		shoppingCartItem2.onDeleteClickListener = onDeleteClickListener;
		shoppingCartItem2.onCountClickListener = onCountClickListener;
		shoppingCartItem2.onJumpToPromotionClickListener = onJumpToPromotionClickListener;
		// 设置属性值
		shoppingCartItem2.isPhotoMode = isPhotoMode();// 是否使用图片模式
		// With no system config, the quantity flags keep whatever the holder already had.
		if(systemConfig!=null){
			shoppingCartItem2.useMinQuantity=systemConfig.isUseMinQuantity();
			shoppingCartItem2.useMaxQuantity=systemConfig.isUseMaxQuantity();
		}
		// The holder also gets the whole list, not only its own item.
		shoppingCartItem2.model = (ShoppingCartItemVo) internalListAdapter.getItem(position);// 购物车子项目属性
		List<ShoppingCartItemVo> itemLists = internalListAdapter.getListData();
		shoppingCartItem2.itemLists = itemLists;
		return shoppingCartItem2.buildView();
	}

	@Override
	protected int getPageSize() {// 购物车，有多少个显示多少个
		// A page size of Integer.MAX_VALUE makes the base list load the whole cart as one page.
		return Integer.MAX_VALUE;
	}

	private class OnDeleteClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onClickDelete(v);
		}

	}

	@Override
	public ArrayList<ShoppingCartItemVo> doInBackgroundLoadMore() {
		// Load-more reads the cached cart, not the network.
		return getShoppingCart().getItemList();
	}

	/***
	 * 点击数量，弹出修改数量对话框
	 */
	private class OnCountClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				ShoppingCartItem2 shoppingCartItem2 = (ShoppingCartItem2) v.getTag();
				ShoppingCartItemVo shoppingCartItemVo = shoppingCartItem2.model;
				// Created lazily and shared; each click rebinds it to the clicked item before
				// showing it.
				if (amendCommodityCountDialog == null) {
					amendCommodityCountDialog = new AmendCommodityCountDialog(getBaseActivity());
				}
				amendCommodityCountDialog.setShoppingCartItemVo(shoppingCartItemVo);
				amendCommodityCountDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	protected void runOnUiThreadSafetyAndShow(Runnable runnable) {
		AndroidUtils.runOnUiThreadSafetyAndShow(getActivity(), runnable, true);
	}

	@Override
	public void onListItemClick(ListView l, View v, final int pos, final long id) {
		runOnUiThreadSafetyAndShow(new Runnable() {

			@Override
			public void run() {
				// Looks up the tapped item by its adapter id, not by position, and opens its
				// detail page.
				ShoppingCartItemVo shoppingCartItemVo = (ShoppingCartItemVo) getInternalListAdapter().getItemById(id);
				CommodityDetailActivity.toHere(getActivity(),shoppingCartItemVo.getId(), shoppingCartItemVo.getProductSummaryId());
			}
		});
	}
}
