/*
 * A right-aligned dialog that lets the user pick a specification and a quantity for the goods in
 * AppContext's current GoodsDetailWrapVo. From it the user can add to the cart, buy at once, or
 * collect and uncollect the goods. afterViews takes the wrap and starts from its first
 * GoodsDetailVo. Each choice in the specification layout replaces currentGoodsDetailVo and calls
 * toUpdateView, which rebuilds the brief, specification, purchase and collection views. Network
 * work runs in AsyncTask subclasses handed to the host activity's executeTask. These tasks show
 * and hide the activity's progress dialog, toast results and usually dismiss the dialog on
 * success. Both goods fields are saved to and restored from the instance state.
 */
package com.elnora.ydh.agents.widget;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.o.CheckResult;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.CreateOrderFromCommodityDetailActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.CommodityDetailFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.MessageHelper;
import com.elnora.ydh.agents.layout.CommodityBriefPackage;
import com.elnora.ydh.agents.layout.CommodityMuchSpecificationForShoppingCartLayout;
import com.elnora.ydh.agents.layout.CommodityPurchaseLayout;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.CommodityListItemVoWrapCommodityDetailVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.util.ObjectUtils;

import java.util.ArrayList;

/**
 * The host activity must be an IrBaseActivity, because getBaseActivity, the progress helpers, the
 * cart cache and executeTask all cast getActivity() to it.
 */
public class AddToShoppingCartDialogDialogFragment extends BaseDialogFragment {
	/**
	 * Specification picker created in initViewMuchSpecification; it reports each chosen
	 * GoodsDetailVo back through setModel and toUpdateView.
	 */
	private CommodityMuchSpecificationForShoppingCartLayout commodityMuchSpecificationLayout;
	/**
	 * Goods used in single mode; it starts as the wrap's first item and is what getModel returns
	 * for the package check, collection ids and ordering.
	 */
	private GoodsDetailVo currentGoodsDetailVo;
	/**
	 * Taken from AppContext in afterViews; toUpdateView and afterViews dereference it without a
	 * null check, so it must be set before any redraw.
	 */
	private GoodsDetailWrapVo currentGoodsDetailWrapVo;
	@InjectView(R.id.cbMultipleEnable)
	CheckBox cbMultipleEnable;
	/**
	 * Request code given to the confirm activity; onActivityResult dismisses this dialog when it
	 * returns with RESULT_OK.
	 */
	static final int RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART = 1;

	/**
	 * Shows a new instance tagged with the class name. The goods are read from AppContext rather
	 * than from arguments, so AppContext's current wrap must be set before calling this.
	 */
	public static AddToShoppingCartDialogDialogFragment show(
			FragmentManager childFragmentManager) {
		AddToShoppingCartDialogDialogFragment dialogFragment = new AddToShoppingCartDialogDialogFragment();

		dialogFragment.show(childFragmentManager,
				AddToShoppingCartDialogDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.add_to_shopping_cart_dialog_dialog_fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The size is applied on each resume, when the dialog window exists and the host's visible
		// frame can be measured.
		setDialogHeight();
	}

	private void initViewMuchSpecification() {
		commodityMuchSpecificationLayout = new CommodityMuchSpecificationForShoppingCartLayout(
				getActivity(),
				(LinearLayout) findViewById(R.id.commodityMuchSpecificationLayout));

		// Each selection becomes the model and the whole dialog redraws, so the brief, purchase
		// and collection views follow the chosen goods.
		commodityMuchSpecificationLayout.onChangeGoodsDetailVoListener = new CommodityMuchSpecificationForShoppingCartLayout.OnChangeGoodsDetailVoListener() {
			@Override
			public void onChange(GoodsDetailVo goodsDetailVo) {
				setModel(goodsDetailVo);
				toUpdateView();
			}
		};
		commodityMuchSpecificationLayout.initViews();

	}

	/**
	 * 设置高度
	 */
	protected void setDialogHeight() {
		try {
			Window window = getDialog().getWindow();
			window.setLayout(
					(int) (AndroidUtils.getDisplayWidth(getActivity()) * 0.85),
					AndroidUtils.getDisplayHeight(getActivity())
							- getDecorViewHeight());
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}

	/**
	 * The top of the host window's visible display frame is the height taken by system decoration
	 * above the content.
	 */
	protected int getDecorViewHeight() {
		Rect frame = new Rect();
		getBaseActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.RIGHT);// 显示在右边

		// Tapping outside the window closes the dialog.
		dialog.setCanceledOnTouchOutside(true);
		window.setWindowAnimations(R.style.dialog_enter_anim);

		return dialog;
	}

	private CommodityBriefPackage commodityBriefPackage;

	@Override
	protected void initViews() {
		super.initViews();

		commodityBriefPackage = new CommodityBriefPackage(getActivity(),
				findViewById(R.id.commodityBriefPackage));
		commodityBriefPackage.onClickCloseListener = new BaseOnClickListener(getActivity(),
				this, "onClickClose");
		commodityBriefPackage.setCustomMaxLines(2);
		commodityBriefPackage.initViews();

		commodityPurchaseLayout = new CommodityPurchaseLayout(getActivity(),
				findViewById(R.id.commodityPurchaseLayout));
		commodityPurchaseLayout.initViews();

		initViewMuchSpecification();

		cancelCollect = (Button) CommodityDetailFragment.initViewCancelCollect(
				getActivity(), getElnoraAnalytics(), getView(), this);
		btnCollect = (Button) CommodityDetailFragment.initViewCollect(getActivity(),
				getElnoraAnalytics(), getView(), this);
		CommodityDetailFragment.initViewPlaceOrder(getView(), getActivity(),
				getElnoraAnalytics(), this);
	}

	private CommodityPurchaseLayout commodityPurchaseLayout;

	/* 立即购买 */
	public void onClickPlaceOrder(View v) {
		// The count comes from the purchase layout and is checked by
		// AppHelper.checkPurchaseNumber. On failure its message is toasted; otherwise
		// PlaceOrderTask loads the promotion and the default receipt, then opens order creation.
		CheckResult checkResult = checkCount();
		if (!checkResult.isSuccess()) {
			toShowToast(checkResult.getErrorMessage());
		} else {
			// 添加预下单任务
			executeTask(new PlaceOrderTask());
		}
	}

	public UserManager getUserManager() {
		return getAppContext().getUserManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Injection binds cbMultipleEnable and the add-to-cart click; ButterKnife.reset in
		// onDestroyView clears the field again.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	private CheckResult checkCount() {
		Double purchaseNumber = this.getCountFromView();

		return AppHelper.checkPurchaseNumber(getActivity(), purchaseNumber);
	}

	public void toShowToast(final String msg) {
		// Posted through AndroidUtils.runOnUiThreadSafety, so the task callbacks and background
		// paths can call it.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				AndroidUtils.showMsg(getActivity(), msg);
			}
		});
	}

	public void runOnUiThreadSafety(Runnable runnable) {
		AndroidUtils.runOnUiThreadSafety(getActivity(), runnable);
	}

	/**
	 * Cart task base. It shows progress before running; on success it stores shoppingCartVo in the
	 * activity cache and dismisses the dialog; it hides progress when finished. Both subclasses
	 * here override onSuccess without calling super, so for them the cache step does not run.
	 */
	abstract class BaseAddToShoppingCartTask extends BaseAsyncTaskShowException {

		protected ShoppingCartVo shoppingCartVo;

		BaseAddToShoppingCartTask() {
			super(AddToShoppingCartDialogDialogFragment.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在加入购物车");
		}

		@Override
		protected void onSuccess() {
			toShowToast("加入购物车成功");

			setCacheShoppingCart(shoppingCartVo);// 把修改后的ShoppingCartVo保存到cache中

			dismiss();
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			toDismissDialogProgress();
		}

	}
	/**
	 * Cart task used by both modes of onClickAddToShoppingCart. A count of -1 toasts an
	 * empty-quantity message instead of showing progress.
	 */
	class AddToShoppingCartMultipleTask extends BaseAddToShoppingCartTask {
		final AddToShoppingCartFormVo addToShoppingCartFormVo;

		public AddToShoppingCartMultipleTask(AddToShoppingCartFormVo addToShoppingCartFormVo) {
			this.addToShoppingCartFormVo = addToShoppingCartFormVo;
		}

		@Override
		protected void onPreExecute() {
			 if (addToShoppingCartFormVo.count == -1) {
				toShowToast("商品数量不能为空");
			}else{
				super.onPreExecute();
			}
		}
		@Override
		protected boolean doInBackground() throws Exception {
			 // A count of -1 makes the background step report failure without touching the cart.
			 if (addToShoppingCartFormVo.count == -1) {
				 return false;
			 }
			 // The whole form goes to updateCartMultiple once for each selected goods id whose
			 // detail CommodityManager returns. Ids with a null detail are skipped.
			 ArrayList<Long>goodsIds = addToShoppingCartFormVo.getGoodsIdsSelected();
			 for (Long goodsId : goodsIds) {
				 GoodsDetailVo goodsDetailVo = getCommodityManager().getCommodityDetailVo(goodsId);
				 if (goodsDetailVo != null) {
					 CommodityManager commodityManager = getCommodityManager();
					 commodityManager.updateCartMultiple(addToShoppingCartFormVo);
				 }
			 }
			 return true;
		}

		@Override
		protected void onSuccess() {
			// A count of zero means the goods were removed from the cart rather than added.
			if (addToShoppingCartFormVo.count == 0) {
				toShowToast("已从购物车中移除");
			}else {
				toShowToast("已加入购物车");
			}
			dismiss();
		}

		@Override
		protected void onFailed() {
			toShowToast("商品不存在或已下架");
		}
	}

	/**
	 * Sends the form to updateCartMultiple once, without checking each selected id.
	 */
	class AddToShoppingCartTask extends BaseAddToShoppingCartTask {
		final AddToShoppingCartFormVo addToShoppingCartFormVo;

		public AddToShoppingCartTask(AddToShoppingCartFormVo addToShoppingCartFormVo) {
			this.addToShoppingCartFormVo = addToShoppingCartFormVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			CommodityManager commodityManager = getCommodityManager();
			commodityManager.updateCartMultiple(addToShoppingCartFormVo);
			return true;
		}

		@Override
		protected void onSuccess() {
			if (addToShoppingCartFormVo.count== 0) {
				toShowToast("已从购物车中移除");
			}else {
				toShowToast("已加入购物车");
			}
			dismiss();
		}

	}


	@OnClick(R.id.btnAddToShoppingCart)
	public void onClickAddToShoppingCart(View v) {
		try {
			debug("onClickAddToShoppingCart");
			AddToShoppingCartFormVo addToShoppingCartFormVo = new AddToShoppingCartFormVo();
			addToShoppingCartFormVo.context = getAppContext();
			addToShoppingCartFormVo.count = getCount();
			addToShoppingCartFormVo.goodsDetailWrapVo =currentGoodsDetailWrapVo;
			addToShoppingCartFormVo.mapSpecificationsSelected = commodityMuchSpecificationLayout.getMultipleSelected();
			addToShoppingCartFormVo.isMultipleEnable = this.cbMultipleEnable.isChecked();
			if (addToShoppingCartFormVo.isMultipleEnable) {  /*-->多次购买*/
				addToShoppingCartFormVo.validateForOne();;
				if (addToShoppingCartFormVo.count ==0.0) {
					AddToShoppingCartMultipleTask task = new AddToShoppingCartMultipleTask(addToShoppingCartFormVo);
					executeTask(task);
				}else if (addToShoppingCartFormVo.count >0.0) {
					SystemConfigVo systemConfig = getAppManager().getSystemConfig();
					Jumper.startAffirmAddToShoppingCartActivityForResult(this, addToShoppingCartFormVo, systemConfig,RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART);
				}else {
					toShowToast("商品数量不能为空");
				}
			}else{ /*-->加入购物车*/
				addToShoppingCartFormVo.validateForOne();;
				if (addToShoppingCartFormVo.count >=0.0) {
					GoodsDetailVo goodsDetailVo = getModel();
					String packageSpecStatus = goodsDetailVo.getPackageSpecStatus();/* 规格包装状态，1 已开启 */
					String packageSpec1Value = goodsDetailVo.getPackageSpec1Value(); /*-->购买数量须为其整倍数*/

					// With package status "1", the count must be a whole multiple of
					// packageSpec1Value. For example, pack 6 and count 14 give 14 % 6 = 2, so the
					// quantity view is restored and the thrown message is toasted by the catch
					// below; a count of 12 passes. A non-numeric pack value makes Double.valueOf
					// throw, which reaches the same catch.
					if (packageSpecStatus !=null && StringUtils.hasText(packageSpecStatus)) {/*已开启-*/
						if (packageSpecStatus.equals("1")) {/* 1 已开启 */
							double count = addToShoppingCartFormVo.count ;
							Double packValue = Double.valueOf(packageSpec1Value);
							if (count%packValue !=0.0) {
								commodityPurchaseLayout.toUpdateViewPurchase(getBaseActivity());/*-->把数量还原*/
								throw new RuntimeException(goodsDetailVo.getNameDesc(getActivity())+": 购买数量必须为"+packageSpec1Value+"的整倍数");
							}
						}
					}
					AddToShoppingCartMultipleTask task = new AddToShoppingCartMultipleTask(addToShoppingCartFormVo);
					executeTask(task);
				}else {
					toShowToast("商品数量不能为空");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			toShowToast(e.getMessage());
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.debug("结果返回 - onActivityResult({},{},{})", requestCode,resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK closes the dialog; a cancelled confirmation leaves it open for changes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case RESULT_CODE_AFFIRM_ADD_TO_SHOPPING_CART:
				this.dismiss();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("currentGoodsDetailWrapVo",currentGoodsDetailWrapVo);
		outState.putSerializable("currentGoodsDetailVo",currentGoodsDetailVo);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Only the keys that are present are restored; the fields keep their values otherwise.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("currentGoodsDetailWrapVo")) {
				currentGoodsDetailWrapVo = (GoodsDetailWrapVo) savedInstanceState.getSerializable("currentGoodsDetailWrapVo");
			}
			if (savedInstanceState.containsKey("currentGoodsDetailVo")) {
				currentGoodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable("currentGoodsDetailVo");
			}
		}

	}

	@Override
	protected void afterViews() {
		super.afterViews();
		AppContext appContext = getAppContext();
		currentGoodsDetailWrapVo = appContext
				.getCurrentGoodsDetailWrapVo();
		{ /*初始化*/
			currentGoodsDetailVo = currentGoodsDetailWrapVo.getGoodsDetailVoFirst();;
		}

		cbMultipleEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				logger.debug("onCheckedChanged:{}",isChecked);
				toUpdateView();
			}
		});
		toUpdateView();
	}
	protected AppContext getAppContext() {
		return (AppContext) getActivity().getApplicationContext();
	}
	public AppManager getAppManager() {
		return getAppContext().getAppManager();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();

		ArrayList<GoodsDetailVo> listGoodsDetailVo = currentGoodsDetailWrapVo.getListGoodsDetailVo();
		if (CollectionUtils.isEmpty(listGoodsDetailVo) || listGoodsDetailVo.size() <=1) {/*1个以下，隐藏*/
			// Hiding does not clear the checkbox, so a checked state still selects multiple mode.
			cbMultipleEnable.setVisibility(View.GONE);
		}else {
			cbMultipleEnable.setVisibility(View.VISIBLE);
		}
		boolean isMultipleEnable = cbMultipleEnable.isChecked();
		commodityMuchSpecificationLayout.isMultipleEnable =isMultipleEnable;

		if (isMultipleEnable) { /*多次购买*/
			GoodsDetailVo goodsDetailVoFirst = currentGoodsDetailWrapVo.getGoodsDetailVoFirst();
			/*(1) 用第一个初始化 简介 */
			commodityBriefPackage.model = goodsDetailVoFirst;
			commodityBriefPackage.buildView();

			/*(2) 用第一个初始化规格 */
			commodityMuchSpecificationLayout.goodsDetailVo = goodsDetailVoFirst;
			commodityMuchSpecificationLayout.model = currentGoodsDetailWrapVo;
			commodityMuchSpecificationLayout.buildView();

			/*(3) 加购 */
			commodityPurchaseLayout.model = goodsDetailVoFirst;
			commodityPurchaseLayout.buildView();

			/*(3) 收藏 */
			this.toUpdateViewProductCollection();

		}else{/*单次购买*/
			commodityBriefPackage.model = currentGoodsDetailVo;
			commodityBriefPackage.buildView();

			/*(2) 初始化规格 */
			commodityMuchSpecificationLayout.goodsDetailVo = currentGoodsDetailVo;
			commodityMuchSpecificationLayout.model = currentGoodsDetailWrapVo;
			commodityMuchSpecificationLayout.buildView();

			/*(3) 加购 */
			commodityPurchaseLayout.model = currentGoodsDetailVo;
			commodityPurchaseLayout.buildView();

			/*(3) 收藏 */
			this.toUpdateViewProductCollection();
		}
	}
	private void toUpdateViewProductPackageSpec() {
	}
	protected UserVo getUserVoFromCache() {
		return getAppContext().getUserVoFromCache();
	}

	public void onClickClose(View view) {
		dismiss();
	}

	protected View getHorizontalDriver() {
		// Inflated without a parent, so the layout params are set here to full width and
		// wrap-content height.
		View inflate = LayoutInflater.from(getActivity()).inflate(
				R.layout.app_horizontal_driver_layout, null);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		inflate.setLayoutParams(layoutParams);
		return inflate;
	}

	private void setModel(GoodsDetailVo currentGoodsDetailVo) {
		this.currentGoodsDetailVo = currentGoodsDetailVo;
	}

	private GoodsDetailVo getModel() {
		return currentGoodsDetailVo;
	}

	public void toShowDialogProgress(String msg) {
		debug("toShowDialogProgress");
		// A detached fragment has no activity, and then progress is neither shown nor hidden.
		IrBaseActivity fragmentActivity = (IrBaseActivity) getActivity();
		if (fragmentActivity != null) {
			fragmentActivity.toShowDialogProgress(msg);
		}
	}

	public void toDismissDialogProgress() {
		debug("toDismissDialogProgress");
		IrBaseActivity fragmentActivity = (IrBaseActivity) getActivity();
		if (fragmentActivity != null) {
			fragmentActivity.toDismissDialogProgress();
		}
	}

	public CommodityManager getCommodityManager() {
		return getAppContext().getCommodityManager();
	}

	/**
	 * Both ids come from currentGoodsDetailVo, so the collection tasks need a model to be set.
	 */
	protected Long getCommodityIdFromModel() {
		return getModel().getId();
	}

	protected Long getProductSummaryIdFromModel() {
		return getModel().getMgProductSummaryId();
	}

	public Double getCountFromView() {
		return commodityPurchaseLayout.getCountFromView();
	}
	protected ShoppingCartVo getShoppingCart() {
		return getBaseActivity().getShoppingCart();/* 获取购物车 */
	}
	/**
	 * Unboxes the layout's Double, so a null count from the view throws here.
	 */
	public double getCount() {
		return getCountFromView();
	}

	protected void setCacheShoppingCart(ShoppingCartVo shoppingCartVo) {
		getBaseActivity().setShoppingCartToCache(shoppingCartVo);
	}


	public IrBaseActivity getBaseActivity() {
		return (IrBaseActivity) getActivity();
	}

	private Button cancelCollect;
	private Button btnCollect;

	protected void toUpdateViewProductCollection() {
		// AppHelper sets the two collection buttons from the wrap's collection state.
		AppHelper.toUpdateViewProductCollection(currentGoodsDetailWrapVo,
				cancelCollect, btnCollect);
	}

	/* 添加执行任务 */
	protected <Params, Progress, Result> void executeTask(
			AsyncTask<Params, Progress, Result> newTask, Params... params) {

		// The task key is this fragment's class name followed by the task's class name, so tasks
		// of the same class started from this dialog share one key.
		getBaseActivity().executeTask(getTaskKey(newTask), newTask, params);
	}

	public <Params, Progress, Result> String getTaskKey(
			AsyncTask<Params, Progress, Result> newTask) {

		return ObjectUtils.getClass(this).getName()
				+ newTask.getClass().getName();
	}

	public void onClickCancelCollect(View view) {
		executeTask(new CancelCollectTask());
	}

	/**
	 * Generic action task. MessageHelper builds its progress and success text from the string
	 * resource given by getActionRes, and subclasses put their follow-up in onSuccessAction.
	 */
	public abstract class BaseActionTask extends BaseAsyncTaskShowException {
		public BaseActionTask() {

			super(AddToShoppingCartDialogDialogFragment.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			toShowDialogProgress(getProgressMsg());
		}

		protected String getProgressMsg() {
			return getDoingMessage(getActionRes());
		}

		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected void onSuccess() {
			toShowToast(getSuccessMsg());

			onSuccessAction();
		}

		protected String getSuccessMsg() {
			return getSuccessMessage(getActionRes());
		}

		abstract protected int getActionRes();

		abstract protected void onSuccessAction();

	}

	protected void sendLocalBroadcastCommodityCollectionDelete(Product product) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionDelete(product);
	}

	/**
	 * Deletes the collection by product summary id. It then marks the wrap and the
	 * CommodityManager entry as not collected, refreshes the buttons and broadcasts the deletion.
	 */
	private class CancelCollectTask extends BaseActionTask {

		@Override
		protected int getActionRes() {
			return R.string.cancel_collect;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getCommodityManager().deleteCollectByProductSummaryId(
					getProductSummaryIdFromModel());

			return true;
		}

		@Override
		protected void onSuccessAction() {
			// 设置收藏状态
			setIsProductCollection(false);

			// 刷新收藏状态
			toUpdateViewProductCollection();

			// ----sendLocalBroadcast
			GoodsDetailVo model = getModel();
			sendLocalBroadcastCommodityCollectionDelete(model.getProduct());
		}
	}

	// 收藏
	public void onClickCollect(View v) {

		debug("onClickCollect");
		CollectTask collectTask = new CollectTask();

		executeTask(collectTask);
	}

	protected void sendLocalBroadcastCommodityCollectionAdd(Product product) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionAdd(product);
	}

	/**
	 * Creates a collection for the model's commodity and summary ids. On success it does the
	 * reverse of CancelCollectTask, with collected set to true and an add broadcast.
	 */
	private class CollectTask extends BaseAsyncTaskShowException {
		public CollectTask() {
			super(AddToShoppingCartDialogDialogFragment.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在收藏商品");
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getCommodityManager()
					.createCollect(getCommodityIdFromModel(),getProductSummaryIdFromModel());

			return true;
		}

		@Override
		protected void onSuccess() {
			toShowToast("收藏商品成功");

			// 设置收藏状态
			setIsProductCollection(true);

			// 刷新收藏状态
			toUpdateViewProductCollection();

			// ----sendLocalBroadcast
			sendLocalBroadcastCommodityCollectionAdd(getModel().getProduct());
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			toDismissDialogProgress();
		}
	}

	private void setIsProductCollection(boolean isCollected) {
		// The flag is updated in the wrap through AppHelper and, when a model exists, in
		// CommodityManager by summary id.
		setIsProductCollection(currentGoodsDetailWrapVo, isCollected);

		GoodsDetailVo model = getModel();
		if (model != null) {
			getCommodityManager().setIsProductCollection(
					model.getMgProductSummaryId(), isCollected);
		}
	}

	public static void setIsProductCollection(
			GoodsDetailWrapVo goodsDetailWrapVo, boolean isCollected) {
		AppHelper.setIsProductCollection(goodsDetailWrapVo, isCollected);
	}

	public String getDoingMessage(int actionRes) {
		return getMessageHelper().getDoingMessage(actionRes);
	}

	public MessageHelper getMessageHelper() {
		return MessageHelper.getInstance(getActivity());
	}

	public String getSuccessMessage(int actionRes) {
		return getMessageHelper().getSuccessMessage(actionRes);
	}

	/**
	 * Runs after the promotion and the default receipt are loaded. It builds a one-item commodity
	 * list from the model and the view count, and makes an OrderFormVo with the user, receipt and
	 * promotion. It then opens order creation with CREATE_ORDER and closes the dialog.
	 */
	private class PlaceOrderTask extends BasePlaceOrderTask {


		@Override
		protected void onSuccess() {
			runOnUiThreadSafety(new Runnable() {

				@Override
				public void run() {

					CommodityListVo commodityListVo = new CommodityListVo();
					ArrayList<ICommodityListItemEditable> listCommodityListItemVo = new ArrayList<ICommodityListItemEditable>();

					CommodityListItemVoWrapCommodityDetailVo commodityListItemVoWrapCommodityDetailVo = new CommodityListItemVoWrapCommodityDetailVo();
					commodityListItemVoWrapCommodityDetailVo
							.setCommodityDetailVo(getModel());
					commodityListItemVoWrapCommodityDetailVo
							.setCount(getCountFromView());

					listCommodityListItemVo
							.add(commodityListItemVoWrapCommodityDetailVo);

					commodityListVo
							.setListCommodityListItemVo(listCommodityListItemVo);// 设置商品列表

				{ /* 拿UserVo */
					UserVo userVo = getUserManager().findUser();
					OrderFormVo instance = OrderFormVo.getInstance(userVo,
							commodityListVo, receiptInfoItemVo, promotionOrder);
					CreateOrderFromCommodityDetailActivity.toHere(AddToShoppingCartDialogDialogFragment.this.getActivity(), RequestCodeType.CREATE_ORDER,
							instance);
				}

				dismiss();

				}
			});
		}

	}
	// 预下单需要的处理
	protected class BasePlaceOrderTask extends LoadDefaultReceiptInfoTask {

		protected PromotionSo promotionOrder; /* 促销信息 */

		protected BasePlaceOrderTask() {
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			promotionOrder = getCommodityManager().getPromotionOrderFromServerAndCache();

			return super.doInBackground();
		}

		
	}

	/**
	 * Loads the user's default receipt into receiptInfoItemVo behind a progress dialog. Its
	 * onSuccess does nothing, so subclasses act on the result.
	 */
	protected class LoadDefaultReceiptInfoTask extends
			BaseAsyncTaskShowException {
		protected ReceiptInfoItemVo receiptInfoItemVo;

		public LoadDefaultReceiptInfoTask() {

			super(AddToShoppingCartDialogDialogFragment.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			toShowDialogProgress("正在初始化订单信息");
		}

		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			receiptInfoItemVo = getUserManager().getDefaultReceiptInfo();
			return true;
		}

		@Override
		protected void onSuccess() {
		}

	}

}
