/*
 * A right-side dialog lets the user choose the variant and quantity for the goods in AppContext's
 * current GoodsDetailWrapVo, for one customer. After that it either changes the agent cart cached
 * on the host activity or hands off to a confirm activity. afterViews loads the goods, and
 * toUpdateView feeds the three sub-layouts built in initViews, so initViews must run first. When
 * the checkbox is checked they show the first variant; otherwise they show currentGoodsDetailVo. A
 * click builds an AddToShoppingCartFormVo from the layouts and may start
 * AddToShoppingCartMultipleTask. On the UI thread that task merges the form into the cached cart,
 * posts an EventBus count event and dismisses.
 */
package com.elnora.ydh.corp.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.layout.CommodityMuchSpecificationForShoppingCartLayout;
import com.elnora.ydh.agents.layout.CommodityPurchaseLayout;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodListSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.util.ObjectUtils;
import com.elnora.ydh.agents.widget.BaseDialogFragment;
import com.elnora.ydh.corp.event.OrderForAgentUpdateShoppingCartCoutEvent;
import com.elnora.ydh.corp.layout.CorpCommodityBriefPackage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 加入购物车 对话框
 *
 */
public class OrderForAgentAddToShoppingCartDialogFragment extends
		BaseDialogFragment {

	/**
	 * Holds every variant of the goods; set in afterViews from AppContext, kept across recreation,
	 * and passed into the form on click.
	 */
	private GoodsDetailWrapVo currentGoodsDetailWrapVo;// 商品Vo
	/**
	 * The variant shown when multiple mode is off; starts as the wrapper's first entry and is
	 * replaced by the specification layout's change callback.
	 */
	private GoodsDetailVo currentGoodsDetailVo;// 当前Vo

	@InjectView(R.id.cbMultipleEnable)
	CheckBox cbMultipleEnable;

	private Long customerId;
	private boolean salesPromotionRead;

	private CommodityMuchSpecificationForShoppingCartLayout commodityMuchSpecificationLayout;
	private CommodityPurchaseLayout commodityPurchaseLayout;
	private CorpCommodityBriefPackage commodityBriefPackage;

	/**
	 * The values go into both fields and arguments because initViews reads them back from the
	 * arguments, which Android keeps when it recreates the fragment, while plain fields would be
	 * lost.
	 */
	public static OrderForAgentAddToShoppingCartDialogFragment show(
			FragmentManager fragmentManager, Long customerId,
			boolean salesPromotionRead) {
		OrderForAgentAddToShoppingCartDialogFragment dialogFragment = new OrderForAgentAddToShoppingCartDialogFragment();
		dialogFragment.customerId = customerId;
		dialogFragment.salesPromotionRead = salesPromotionRead;
		Bundle args = new Bundle();
		args.putSerializable("customerId", customerId);
		args.putBoolean("salesPromotionRead", salesPromotionRead);
		dialogFragment.setArguments(args);
		dialogFragment.show(fragmentManager,
				OrderForAgentAddToShoppingCartDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.orderforagent_addtoshoppingcart_dialog_fragment;
	}

	/**
	 * Choosing another variant in the specification layout makes it the current model and redraws
	 * all three layouts.
	 */
	private void initViewMuchSpecification() {
		commodityMuchSpecificationLayout = new CommodityMuchSpecificationForShoppingCartLayout(
				getActivity(),
				(LinearLayout) findViewById(R.id.commodityMuchSpecificationLayout));
		commodityMuchSpecificationLayout.onChangeGoodsDetailVoListener = new CommodityMuchSpecificationForShoppingCartLayout.OnChangeGoodsDetailVoListener() {

			@Override
			public void onChange(GoodsDetailVo goodsDetailVo) {
				setModel(goodsDetailVo);
				toUpdateView();
			}
		};
		commodityMuchSpecificationLayout.initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();

		Bundle args = getArguments();
		// Without arguments, customerId stays null and salesPromotionRead false.
		if (args != null) {
			customerId = (Long) args.getSerializable("customerId");
			salesPromotionRead = args.getBoolean("salesPromotionRead");
		}
		commodityBriefPackage = new CorpCommodityBriefPackage(getActivity(),
				findViewById(R.id.commodityBriefPackage));
		// The string must match the public onClickClose method below, which simply dismisses.
		commodityBriefPackage.onClickCloseListener = new BaseOnClickListener(
				getActivity(), this, "onClickClose");
		commodityBriefPackage.setCustomMaxLines(2);
		commodityBriefPackage.corpCustomerId = customerId;
		commodityBriefPackage.salesPromotionRead = salesPromotionRead;
		commodityBriefPackage.initViews();

		commodityPurchaseLayout = new CommodityPurchaseLayout(getActivity(),
				findViewById(R.id.commodityPurchaseLayout), true);
		commodityPurchaseLayout.initViews();
		initViewMuchSpecification();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sized on each resume, once the dialog window exists, rather than at creation.
		setDialogHeight();
	}

	/**
	 * 设置对话框高度
	 */
	private void setDialogHeight() {
		try {
			Window win = getDialog().getWindow();
			win.setLayout(
					(int) (AndroidUtils.getDisplayWidth(getActivity()) * 0.85),
					AndroidUtils.getDisplayHeight(getActivity())
							- getDecorViewHeight());
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}

	/**
	 * Returns the top of the host window's visible frame, the space taken by the status bar, not
	 * the decor view's height.
	 */
	protected int getDecorViewHeight() {
		// 获取状态栏高度
		Rect rectangle = new Rect();
		getBaseActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rectangle);
		return rectangle.top;
	}


	/**
	 * The cast fails unless the host is an IrBaseActivity, and the cart cache, progress dialog and
	 * task execution all go through it.
	 */
	public IrBaseActivity getBaseActivity() {
		return (IrBaseActivity) getActivity();
	}

	protected AppContext getAppContext() {
		return (AppContext) getActivity().getApplicationContext();
	}

	public UserManager getUserManager() {
		return getAppContext().getUserManager();
	}

	public AppManager getAppManager() {
		return getAppContext().getAppManager();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Anchors the dialog to the right edge, lets an outside touch cancel it and applies the
		// enter animation style.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.RIGHT);
		dialog.setCanceledOnTouchOutside(true);
		window.setWindowAnimations(R.style.dialog_enter_anim);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Sets cbMultipleEnable and the add button's debounced click handler; onDestroyView resets
		// the field so the old view is not held.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@OnClick(R.id.btnAddToShoppingCart)
	public void onClickAddToShoppingCart(View v) {
		// Any exception from building or validating the form is shown as a toast with its message.
		try {
			debug("onClickAddToShoppingCart");
			AddToShoppingCartFormVo addToShoppingCartFormVo = new AddToShoppingCartFormVo();
			addToShoppingCartFormVo.context = getAppContext();
			addToShoppingCartFormVo.count = getCount();
			addToShoppingCartFormVo.goodsDetailWrapVo = currentGoodsDetailWrapVo;
			addToShoppingCartFormVo.mapSpecificationsSelected = commodityMuchSpecificationLayout
					.getMultipleSelected();
			// In multiple mode a count of 0 removes the selected variants through the task, and a
			// positive count opens the confirm activity. A negative count, such as -1, shows the
			// empty-quantity toast. In single mode any count from 0 up runs the task, and a
			// negative count does nothing.
			addToShoppingCartFormVo.isMultipleEnable = cbMultipleEnable
					.isChecked();
			// 如果购物车已启用：
			if (addToShoppingCartFormVo.isMultipleEnable) {
				// 如果商品数量为0：直接从购物车移除
				addToShoppingCartFormVo.validateForOne();
				if (addToShoppingCartFormVo.count == 0) {
					AddToShoppingCartMultipleTask task = new AddToShoppingCartMultipleTask(
							addToShoppingCartFormVo);
					executeTask(task);
				} else if (addToShoppingCartFormVo.count > 0) {
					// The confirm activity gets the form and system config, and its OK result
					// closes this dialog in onActivityResult.
					SystemConfigVo systemConfig = getAppManager()
							.getSystemConfig();
					// 数量大于0：跳转确认加入购物车
					Jumper.startAffirmAddToShoppingCartActivityForResult2(
							this, addToShoppingCartFormVo,
							systemConfig, RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART);
				} else {
					toShowToast("商品数量不能为空");
				}
			} else {
				// 如果购物车未启用：先验证，如果无误，添加
				addToShoppingCartFormVo.validateForOne();
				if (addToShoppingCartFormVo.count >= 0) {
					AddToShoppingCartMultipleTask task = new AddToShoppingCartMultipleTask(
							addToShoppingCartFormVo);
					executeTask(task);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}

	/**
	 * Matched against requestCode, not resultCode, in onActivityResult.
	 */
	final static int RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART = 1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.debug("结果返回 - onActivityResult({},{},{})", requestCode,
				resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result for the confirm request dismisses; a cancel leaves the dialog open for
		// another try.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART:// 确认加入购物车
				dismiss();
				break;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Both models must stay Serializable for this to work.
		super.onSaveInstanceState(outState);
		outState.putSerializable("currentGoodsDetailWrapVo",
				currentGoodsDetailWrapVo);
		outState.putSerializable("currentGoodsDetailVo", currentGoodsDetailVo);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// A key is read back only if it is present, so a missing key leaves the field as it was.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("currentGoodsDetailWrapVo")) {
				currentGoodsDetailWrapVo = (GoodsDetailWrapVo) savedInstanceState
						.getSerializable("currentGoodsDetailWrapVo");
			}
			if (savedInstanceState.containsKey("currentGoodsDetailVo")) {
				currentGoodsDetailVo = (GoodsDetailVo) savedInstanceState
						.getSerializable("currentGoodsDetailVo");
			}
		}
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		AppContext appContext = getAppContext();
		// A caller must put the current GoodsDetailWrapVo into AppContext before showing; if it is
		// null, the next call throws NullPointerException.
		currentGoodsDetailWrapVo = appContext.getCurrentGoodsDetailWrapVo();
		currentGoodsDetailVo = currentGoodsDetailWrapVo
				.getGoodsDetailVoFirst();
		// 其他设置
		cbMultipleEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				logger.debug("onCheckedChanged:{}", isChecked);
				toUpdateView();
			}
		});
		toUpdateView();
	}

	/**
	 * 更新视图
	 */
	@Override
	protected void toUpdateView() {
		super.toUpdateView();

		ArrayList<GoodsDetailVo> listGoodsDetailVo = currentGoodsDetailWrapVo
				.getListGoodsDetailVo();
		// 当该选项卡内商品个数大于1时：显示开启购物车选项
		if (CollectionUtils.isEmpty(listGoodsDetailVo)
				|| listGoodsDetailVo.size() <= 1) {
			cbMultipleEnable.setVisibility(View.GONE);
		} else {
			cbMultipleEnable.setVisibility(View.VISIBLE);
		}

		boolean multipleEnable = cbMultipleEnable.isChecked();
		// Set before buildView so the specification layout builds for the right mode.
		commodityMuchSpecificationLayout.isMultipleEnable = multipleEnable;

		// In both modes the specification layout gets the whole wrapper; only the variant given to
		// the three layouts differs.
		if (multipleEnable) {// 购物车启用时
			// 购物车启用：
			// 1、基本信息包默认第一个商品
			GoodsDetailVo goodsDetailVoFirst = currentGoodsDetailWrapVo
					.getGoodsDetailVoFirst();
			commodityBriefPackage.model = goodsDetailVoFirst;
			commodityBriefPackage.buildView();
			// 2、多规格包 默认获取第一个商品 通过model来支持多选
			commodityMuchSpecificationLayout.goodsDetailVo = goodsDetailVoFirst;
			commodityMuchSpecificationLayout.model = currentGoodsDetailWrapVo;
			commodityMuchSpecificationLayout.buildView();
			// 3、采购包：默认获取第一个商品 所有商品共有的采购属性
			commodityPurchaseLayout.model = goodsDetailVoFirst;
			commodityPurchaseLayout.buildView();
		} else {// 购物车未启用时
			commodityBriefPackage.model = this.currentGoodsDetailVo;
			commodityBriefPackage.buildView();
			commodityMuchSpecificationLayout.goodsDetailVo = this.currentGoodsDetailVo;
			commodityMuchSpecificationLayout.model = currentGoodsDetailWrapVo;
			commodityMuchSpecificationLayout.buildView();
			commodityPurchaseLayout.model = this.currentGoodsDetailVo;
			commodityPurchaseLayout.buildView();
		}
	}

	/**
	 * 获取界面采购数量
	 * 
	 * @return
	 */
	public Double getCountFromView() {
		// getCount unboxes this Double, so a null count throws NullPointerException there, which
		// the click handler turns into a toast.
		return commodityPurchaseLayout.getCountFromView();
	}

	/**
	 * 获取购物车
	 * 
	 * @return
	 */

	protected ShoppingCartVo getShoppingCart() {
		// Reads the cart from CommodityManager's cache, while the task below reads and writes the
		// copy held by the host activity.
		return getCommodityManager().getOrderForAgentShoppingCartFromCache();
	}

	/**
	 * 获取采购数量
	 * 
	 * @return
	 */
	public double getCount() {
		return getCountFromView();
	}

	private void setModel(GoodsDetailVo currentGoodsDetailVo) {
		this.currentGoodsDetailVo = currentGoodsDetailVo;
	}

	private GoodsDetailVo getModel() {
		return this.currentGoodsDetailVo;
	}

	public void toShowDialogProgress(String msg) {
		debug("toShowDialogProgress");
		IrBaseActivity baseActivity = ((IrBaseActivity) getActivity());
		// getActivity is null once the fragment is detached; then nothing is shown.
		if (baseActivity != null) {
			baseActivity.toShowDialogProgress(msg);
		}
		Activity ac = getActivity();
	}

	public void toDismissDialogProgress() {
		debug("toDismissDialogProgress");
		IrBaseActivity baseActivity = ((IrBaseActivity) getActivity());
		if (baseActivity != null) {
			baseActivity.toDismissDialogProgress();
		}
	}
	
	/**
	 * 显示提示
	 * 
	 * @param msg
	 */
	public void toShowToast(final String msg) {
		// Goes through runOnUiThreadSafety so background steps of the tasks can call it too.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				AndroidUtils.showMsg(getActivity(), msg);
			}
		});
	}

	/**
	 * 安全的ui线程执行 避免崩溃
	 * 
	 * @param r
	 */
	public void runOnUiThreadSafety(final Runnable r) {
		AndroidUtils.runOnUiThreadSafety(getActivity(), r);
	}

	/**
	 * 重新构建购物车vo
	 * 
	 * @param shoppingCartVoOld
	 * @return
	 */
	public ShoppingCartVo reGroupShoppingCartVo(
			ShoppingCartVo shoppingCartVoOld,
			AddToShoppingCartFormVo addToShoppingCartFormVo) {
		if (shoppingCartVoOld == null) {
			// A missing cart becomes a new empty one; the passed or new cart is modified in place
			// and returned, not copied.
			shoppingCartVoOld = new ShoppingCartVo();
		}

		LinkedHashMap<Long, ShoppingCartItemVo> mapCartItem = new LinkedHashMap<Long, ShoppingCartItemVo>();
		ArrayList<ShoppingCartItemVo> itemList = shoppingCartVoOld.getItemList();
		if (!CollectionUtils.isEmpty(itemList)) {
			for (ShoppingCartItemVo item : itemList) {
				mapCartItem.put(item.getId(), item);
			}
		}

		ArrayList<GoodsDetailVo> listGoodsDetailVo = addToShoppingCartFormVo
				.getGoodsDetailVosSelected();
		// getGoodsDetailVosSelected must not return null, or the loop throws.
		for (GoodsDetailVo goodsDetailVo : listGoodsDetailVo) {
			ShoppingCartItemVo item = new ShoppingCartItemVo();
			item.setProductSo(goodsDetailVo.getProduct());
			item.setCount(addToShoppingCartFormVo.count);
			if (addToShoppingCartFormVo.count == 0) {
				mapCartItem.remove(item.getId());
			} else {
				mapCartItem.put(item.getId(), item);
			}
		}

		// The item list and the product list inside cartList are both rebuilt from the same map,
		// so they match in content and order.
		ArrayList<ShoppingCartItemVo> shoppingCartItemVoList = new ArrayList<ShoppingCartItemVo>(
				mapCartItem.values());
		shoppingCartVoOld.setItemList(shoppingCartItemVoList);

		ArrayList<Product> listProduct = new ArrayList<Product>();
		for (ShoppingCartItemVo shoppingCartItemVo : shoppingCartItemVoList) {
			listProduct.add(shoppingCartItemVo.getProduct());
		}

		GoodListSo goodListSo = new GoodListSo();
		goodListSo.setItems(listProduct);

		GoodListDataSo goodListDataSo = new GoodListDataSo();
		goodListDataSo.setData(goodListSo);

		shoppingCartVoOld.setCartList(goodListDataSo);

		return shoppingCartVoOld;
	}

	/**
	 * 设置缓存购物车
	 * 
	 * @param shoppingCartVo
	 */
	protected void setOrderForAgentCacheShoppingCart(
			ShoppingCartVo shoppingCartVo) {
		// The cached cart lives on the host activity, so reads and writes need an IrBaseActivity
		// host.
		getBaseActivity().setOrderForAgentShoppingCartToCache(
				shoppingCartVo);
	}

	/**
	 * 获取缓存购物车
	 * 
	 * @return
	 */
	protected ShoppingCartVo getOrderForAgentCacheShoppingCart() {
		return getBaseActivity().getOrderForAgentShoppingCartToCache();
	}

	/**
	 * 执行任务
	 * 
	 * @param newTask
	 * @param params
	 */
	protected <Params, Progress, Result> void executeTask(
			AsyncTask<Params, Progress, Result> newTask, Params... params) {
		// The task key joins this fragment's class name and the task's class name, so every task
		// of the same class started here shares one key.
		getBaseActivity().executeTask(getTaskKey(newTask), newTask, params);// 添加
	}

	public <Params, Progress, Result> String getTaskKey(
			AsyncTask<Params, Progress, Result> newTask) {
		return ObjectUtils.getClass(this).getName()
				+ newTask.getClass().getName();
	}

	public CommodityManager getCommodityManager() {
		return getAppContext().getCommodityManager();
	}

	public void onClickClose(View view) {
		dismiss();
	}

	/**
	 * 加入购物车系列任务基类（为了进度条逻辑统一）
	 * 
	 */
	abstract class BaseAddToShoppingCartTask extends
			BaseAsyncTaskShowException {

		BaseAddToShoppingCartTask() {
			super(OrderForAgentAddToShoppingCartDialogFragment.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			OrderForAgentAddToShoppingCartDialogFragment.this.toShowDialogProgress("正在加入购物车");
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			OrderForAgentAddToShoppingCartDialogFragment.this.toDismissDialogProgress();
		}

		@Override
		protected void onSuccess() {
			dismiss();
		}
	}

	/**
	 * 批量加入购物车任务
	 * 
	 */
	class AddToShoppingCartMultipleTask extends BaseAddToShoppingCartTask {
		/**
		 * Built by the click handler on the UI thread and read from both the background and UI
		 * steps.
		 */
		final AddToShoppingCartFormVo addToShoppingCartFormVo;

		public AddToShoppingCartMultipleTask(
				AddToShoppingCartFormVo addToShoppingCartFormVo) {
			super();
			this.addToShoppingCartFormVo = addToShoppingCartFormVo;
		}

		@Override
		protected void onPreExecute() {
			// 判断购物车数量
			if (addToShoppingCartFormVo.count == -1) {
				toShowToast("商品数量不能为空");
			} else {
				super.onPreExecute();
			}
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// For any other count, each selected goods id's details are fetched in turn. The
			// results are not stored here, and any exception a fetch throws leaves doInBackground.
			if (addToShoppingCartFormVo.count == -1) {
				return false;
			} else {
				ArrayList<Long> goodsIdsSelected = addToShoppingCartFormVo
						.getGoodsIdsSelected();
				for (Long goodsId : goodsIdsSelected) {
					getCommodityManager().getCommodityDetailVo(goodsId);
				}
			}
			return true;
		}

		@Override
		protected void onSuccess() {
			// The cart is read, merged and written back on the UI thread. The toast then says
			// removed for count 0 and added otherwise. The new cart is posted on the default
			// EventBus for listeners to refresh the cart count, and the dialog is dismissed here
			// because this override replaces the base onSuccess.
			postSafety(new Runnable() {

				@Override
				public void run() {
					// 在ui线程更新

					ShoppingCartVo shoppingCartVoOld = OrderForAgentAddToShoppingCartDialogFragment.this
							.getOrderForAgentCacheShoppingCart();
					ShoppingCartVo shoppingCartVo = reGroupShoppingCartVo(
							shoppingCartVoOld, addToShoppingCartFormVo);
					setOrderForAgentCacheShoppingCart(shoppingCartVo);

					if (addToShoppingCartFormVo.count == 0) {
						toShowToast("已从购物车中移除");
					} else {
						toShowToast("已加入购物车");
					}

					// 更新购物车数量
					OrderForAgentUpdateShoppingCartCoutEvent event = new OrderForAgentUpdateShoppingCartCoutEvent();
					event.setData(shoppingCartVo);
					EventBus.getDefault().post(event);
					dismiss();
				}
			});
		}

		@Override
		protected void onFailed() {
			toShowToast("商品不存在或已下架");
		}
	}
}
