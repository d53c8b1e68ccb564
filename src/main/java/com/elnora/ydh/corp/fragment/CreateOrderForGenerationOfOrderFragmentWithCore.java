/*
 * Builds and submits a proxy order inside a GenerationOrderActivity, whose OrderFormVo model holds
 * all order state (receipt address, invoice info, commodity list, remark, special-price amount,
 * freight) and is shared by every view and task here. initViews reads the system config, wires the
 * sections and hides the freight, invoice and discount rows according to config flags. afterViews
 * and every later change end in toUpdateView, which recomputes freight into the model before
 * rendering the totals. Choosing a new address refetches the freight template in a background
 * task, and the submit button validates the remark and then sends the order from a second task
 * that opens the success screen.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityListOrderGoodsActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.ButtonClickTimer;
import com.elnora.ydh.agents.holder.InvoiceInfoViewHolder;
import com.elnora.ydh.agents.o.vo.AgentFreightTemplateVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.widget.ApplyDiscountOrderDialog;
import com.elnora.ydh.corp.CorpGenerationOrderReceiptInfoActivity;
import com.elnora.ydh.corp.GenerationOfOrderSuccessActivity;
import com.elnora.ydh.corp.GenerationOrderActivity;
import com.elnora.ydh.corp.GenerationOrderInvoiceInfoActivity;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.util.StringUtils;

public class CreateOrderForGenerationOfOrderFragmentWithCore extends BaseFragment {
	private TextView tvContactDesc;
	private TextView tvPhoneDesc;
	private TextView tvAddress;
	private View rlCommodityList;
	private TextView etRemark;
	private TextView tvTotalPrice;
	private View rlOrderRemark;
	/**
	 * Copied from the app-level system config in initViews; it decides only whether the discount
	 * row is shown, while toUpdateViewDiscountMoney reads the model's own flag instead.
	 */
	protected boolean useDisCount;
	protected RelativeLayout rlFreightPriceView;
	protected RelativeLayout rlProductWeightView;

	private TextView tvDiscountMoney;
	private CheckBox cbApplyDiscountOrder;
	private Button btnCreateOrder;
	/** 处理之后的价格 */
	protected TextView tvDealWithPrice;
	protected TextView tvProductWeight;
	protected TextView tvFreightPrice;
	protected TextView tvTextFreeFreightPrice;
	protected View discountMoneyArea;
	protected View llDiscountMoneyArea;
	protected View freightPriceDriver;
	protected View productWeightDriver;
	/**
	 * Config switch for charging freight; when false the freight row is hidden and
	 * toUpdateViewOrderFreight computes nothing.
	 */
	private boolean orderFreightBoolean;
	/**
	 * Freight pricing for the current address, taken from the activity at init and replaced by the
	 * AgentFreightTemplate task after each address change; while it is null, toUpdateView skips
	 * freight.
	 */
	private AgentFreightTemplateVo agentFreightTemplateVo;

	protected SystemConfigVo systemConfig;
	protected View tvProductCount;
	protected View createOrderInvoiceInfo;

	private InvoiceInfoViewHolder invoiceInfoViewHolder = new InvoiceInfoViewHolder();

	@Override
	public int getLayoutId() {
		return R.layout.create_order_for_generation_of_order_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();

		// The order type must be in the model before any section reads it.
		getModel().setOrderType(getOrderType());

		// The config is read before the init helpers run, because initViewInvoiceInfo and
		// initViewFreightPrice branch on the two flags cached here.
		systemConfig = getModel().getSystemConfigVo();
		isEnbleInInvoice = systemConfig.isEnabledInvoice();
		orderFreightBoolean = systemConfig.getSettings().isOrderFreightBoolean();

		initViewReceiptInfo();
		initViewInvoiceInfo();

		initViewCommodityList();

		initViewOrderRemark();

		initViewFreightPrice();


		// 价格合计
		tvTotalPrice = (TextView) findViewByIdExist(R.id.tvTotalPrice);

		// Read before initViewApplyDiscountOrder, which uses this flag to show or hide the
		// discount row.
		useDisCount = getAppManager().getSystemConfig().isUseDisCount();

		initViewApplyDiscountOrder();

		tvDealWithPrice = (TextView) findViewByIdExist(R.id.tvDealWithPrice);

		// 提交订单
		btnCreateOrder = (Button) findViewByIdExist(R.id.btnCreateOrder);
		btnCreateOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCreateOrder(v);
			}
		});

	}

	private void initViewFreightPrice() {
		tvFreightPrice = (TextView) findViewByIdExist(R.id.tvFreightPrice);
		tvTextFreeFreightPrice = (TextView) findViewByIdExist(R.id.tvTextFreeFreightPrice);
		rlFreightPriceView = (RelativeLayout) findViewByIdExist(R.id.rlFreightPriceView);
		freightPriceDriver = findViewByIdExist(R.id.freightPriceDriver);
		agentFreightTemplateVo = getAgentFreightTemplateVo();

		//查询系统配置费用设置是否有
		freightPriceDriver.setVisibility(View.GONE);
		rlFreightPriceView.setVisibility(View.GONE);
		if (orderFreightBoolean){
			freightPriceDriver.setVisibility(View.VISIBLE);
			rlFreightPriceView.setVisibility(View.VISIBLE);
		}else{
			freightPriceDriver.setVisibility(View.GONE);
			rlFreightPriceView.setVisibility(View.GONE);
		}
	}

	public AgentFreightTemplateVo getAgentFreightTemplateVo() {
		return getCreateOrderActivity().getAgentFreightTemplateVo();
	}

	private void initViewOrderRemark() {
		// 订单备注
		etRemark = (TextView) findViewByIdExist(R.id.etRemark);
		rlOrderRemark = findViewByIdExist(R.id.rl_orderRemark);
		rlOrderRemark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setOrderRemark();
			}
		});
	}

	/**
	 * 订单备注
	 */
	private void setOrderRemark() {
		// On OK the edited text goes into both the model remark and the remark view; submission
		// and validation later read the view through getRemark, not the model.
		FormEditDialogFragment.showForValidity(getFragmentManager(), true, 1, "订单备注", 10,
				null, null, getRemark(),
				new FormEditDialogFragment.OnClickOKListener() {
					@Override
					public void onClickOK(
							FormEditDialogFragment formEditDialogFragment) {
						getModel().setRemark(
								formEditDialogFragment.getContentEditing());
						toUpdateViewRemark(formEditDialogFragment
								.getContentEditing());
						formEditDialogFragment.dismiss();
					}
				}, null);
	}

	/** 显示商品列表 */
	protected void initViewCommodityList() {
		rlCommodityList = findViewByIdExist(R.id.rlCommodityList);
		tvProductCount = findViewByIdExist(R.id.tv_product_count);
		// Also attaches the invoice info to the list; the count label shows the number of items in
		// it.
		CommodityListVo commodityListVoWithInvoiceInfoVo = getCommodityListVoWithInvoiceInfoVo();
		ArrayList<ICommodityListItemEditable> itemList = commodityListVoWithInvoiceInfoVo.getItemList();
		ViewUtils.setText(tvProductCount, String.valueOf(itemList.size()));

		rlCommodityList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCommodityList(v);
			}
		});
	}

	protected boolean isEnbleInInvoice;
	private void initViewInvoiceInfo() {
		createOrderInvoiceInfo = findViewByIdExist(R.id.create_order_invoice_info);
		// The row is hidden when invoicing is disabled, but its listener and the view holder are
		// still set up.
		if (!isEnbleInInvoice){
			createOrderInvoiceInfo.setVisibility(View.GONE);
		}
		createOrderInvoiceInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCreateOrderInvoiceInfo(v);
			}
		});
		invoiceInfoViewHolder.initViews(getView());
	}

	/** 初始化优惠单相关的控件 */
	private void initViewApplyDiscountOrder() {
		discountMoneyArea = findViewByIdExist(R.id.discountMoney);
		llDiscountMoneyArea = findViewByIdExist(R.id.ll_discountMoney);
		View horizontalDriver = findViewByIdExist(R.id.view_horizontal_driver);
		tvDiscountMoney = (TextView) findViewByIdExist(R.id.tvDiscountMoney);
		if (useDisCount) {
			llDiscountMoneyArea.setVisibility(View.VISIBLE);
			horizontalDriver.setVisibility(View.VISIBLE);
		} else {
			llDiscountMoneyArea.setVisibility(View.GONE);
			horizontalDriver.setVisibility(View.GONE);
		}

		cbApplyDiscountOrder = (CheckBox) findViewByIdExist(R.id.cbApplyDiscountOrder);
		// By the time this click listener runs, the check box has already toggled and the change
		// listener below has fired, so onClickApplyDiscountOrder sees the new checked state.
		cbApplyDiscountOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickApplyDiscountOrder(v);
			}
		});
		cbApplyDiscountOrder
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking only flags the model; the special price itself arrives later
						// through the dialog and setDiscountOrder. Unchecking also clears the
						// shown discount amount and the remark view, but not the model remark.
						if (isChecked) {
							cbApplyDiscountOrder.setText("已经获得特价审批，获批特价");
							getModel().setDiscountOrder(true);
							toUpdateView();
						} else {
							cbApplyDiscountOrder.setText("已获得特价审批，请勾选");
							getModel().setDiscountOrder(false);
							tvDiscountMoney.setText("");
							etRemark.setText("");
							// 更新特价相关信息
							toUpdateView();
						}
					}
				});
	}

	/** 更新特价界面 */
	protected void toUpdateViewDiscountMoney() {
		// Shows the special-price amount only when the model allows discounts and the order is
		// flagged as special; when discounts are off the view is left as it is.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				boolean useDisCount = getModel().isUseDisCount();
				debug("useDisCount=" + useDisCount);
				if (useDisCount) {
					if (getModel().isDiscountOrder()) {
						tvDiscountMoney.setVisibility(View.VISIBLE);
						ViewUtils.setText(tvDiscountMoney, getModel()
								.getDiscountMoneyOrderGoodsDesc(getActivity()));
					} else {
						tvDiscountMoney.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/** 更新界面 */
	protected void toUpdateView() {
		// Freight is recomputed before the price sum and processed price are rendered, so the
		// model already holds the new freight amount when those descriptions are built.
		debug("toUpdateView");
		toUpdateViewReceiptInfo(getReceiptInfoItemVoFromModel());

		toUpdateViewInvoiceInfo();

		if(agentFreightTemplateVo != null){
			toUpdateViewOrderFreight(agentFreightTemplateVo);
		}

		// 更新合计
		toUpdateViewPriceSum();
		// 更新处理之后的价格
		toUpdateViewDealWithPrice();

		// 更新特价金额
		toUpdateViewDiscountMoney();
	}

	/**
	 * 判断,是否收运费，并根据条件获取运费
	 */
	private void toUpdateViewOrderFreight(AgentFreightTemplateVo agentFreightTemplateVo) {
		//获取首重、首费
		double firstWeight = agentFreightTemplateVo.getFirstWeight();
		double firstMoney = agentFreightTemplateVo.getFirstMoney();
		//获取续重、续费
		double continuedWeight = agentFreightTemplateVo.getContinuedWeight();
		double continuedMoney = agentFreightTemplateVo.getContinuedMoney();
		//获取标准之-按件、按重
		int orderFreightBillingMethod = systemConfig.getOrderFreightBillingMethod();

		//配置显示，判断是否启用免包邮
		if (orderFreightBoolean){
			boolean enabledFreeDelivery = systemConfig.isEnabledFreeDelivery();
			if (enabledFreeDelivery) {
				//启用免运费
				//获取商品总价格，含运费
				double totalPriceOrderGoods= getModel().getTotalPriceOrderGoodsWithFreight();
				//获取包邮标准
				double freeDeliveryThreshold = systemConfig.getFreeDeliveryThreshold();

				if (getModel().isDiscountOrder()) {
					Double discountMoneyOrderGoods = getModel().getDiscountMoneyOrderGoods();
					// When a special order has no price yet, no freight is computed and the model
					// keeps its previous freight amount.
					if (discountMoneyOrderGoods != null) {
						if (discountMoneyOrderGoods >= freeDeliveryThreshold){
							//设置运费免费
							getModel().setOrderFreightMoney(0.0);

						}else {
							//选择上面的算法
							choiceOrderFreightMethod(firstWeight, firstMoney, continuedWeight, continuedMoney,
									orderFreightBillingMethod);
						}
					}
				} else {
					if (totalPriceOrderGoods >= freeDeliveryThreshold){
						//设置运费免费
						getModel().setOrderFreightMoney(0.0);

					}else {
						//选择上面的算法
						choiceOrderFreightMethod(firstWeight, firstMoney, continuedWeight, continuedMoney,
								orderFreightBillingMethod);
					}
				}
				// The threshold label is given its text but stays hidden in every branch of this
				// method.
				tvTextFreeFreightPrice.setVisibility(View.GONE);
				ViewUtils.setText(tvFreightPrice, getModel()
						.getFreightMoneyOrderGoodsDesc(getActivity()));
				ViewUtils.setText(tvTextFreeFreightPrice, "满" + freeDeliveryThreshold + "包邮");
			} else {
				//无免运费活动，算总运费
				if (getModel().isDiscountOrder()) {
					Double discountMoneyOrderGoods = getModel().getDiscountMoneyOrderGoods();
					if (discountMoneyOrderGoods != null) {
						//选择上面的算法
						choiceOrderFreightMethod(firstWeight, firstMoney, continuedWeight, continuedMoney,
								orderFreightBillingMethod);
					}
				}else{
					//选择上面的算法
					choiceOrderFreightMethod(firstWeight, firstMoney, continuedWeight, continuedMoney,
							orderFreightBillingMethod);
				}
				ViewUtils.setText(tvFreightPrice,getModel().getFreightMoneyOrderGoodsDesc(getActivity()));
				tvTextFreeFreightPrice.setVisibility(View.GONE);
			}

		}else {
			//运费不显示，设置不用算运费
			tvTextFreeFreightPrice.setVisibility(View.GONE);
		}
	}

	/**选择，运费计算，按件还是按重量
	 * @param firstWeight 首重/件
	 * @param firstMoney 首费
	 * @param continuedWeight 续重/件
	 * @param continuedMoney 续费
	 * @param orderFreightBillingMethod 计算标准
	 * */
	private void choiceOrderFreightMethod(double firstWeight, double firstMoney, double continuedWeight, double continuedMoney, int orderFreightBillingMethod) {
		// Any value other than 0 or 1 computes nothing and leaves the model freight as it was.
		if (orderFreightBillingMethod == 0){
			//按件共计算
			//获取订单总件数
			double productNumbers = getModel().getProductNumbers();
			setOrderFreightMoney(firstWeight, firstMoney, continuedWeight, continuedMoney, productNumbers);
		}else if(orderFreightBillingMethod == 1){
			//按重量计算
			//按重计算，获取产品总重量
			double productWeight = getModel().getProductWeight();
			setOrderFreightMoney(firstWeight, firstMoney, continuedWeight, continuedMoney, productWeight);

		}
	}

	/**判断费用*/
	private void setOrderFreightMoney(double firstWeight, double firstMoney, double continuedWeight, double continuedMoney, double productNumbers) {
		//如果大于首重
		if (productNumbers > firstWeight) {
			//用总量减去首重
			double remainNumbers = productNumbers - firstWeight;
			//获得续重份数
			double continueNumbers = Math.ceil(remainNumbers / continuedWeight);
			//获得续费的总费用
			double totalContinuedMoney = continueNumbers * continuedMoney;
			//获得总费用
			double totalProductFreight = totalContinuedMoney + firstMoney;
			//commodity运费赋值
			getModel().setOrderFreightMoney(totalProductFreight);
		} else {
			//commodity运费赋值
			getModel().setOrderFreightMoney(firstMoney);

		}
	}

	/** 更新发票信息 */
	private void toUpdateViewInvoiceInfo() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				invoiceInfoViewHolder.toUpdateViewInvoiceInfoForCorp(
						getActivity(), getModel().getInvoiceInfoVoFormCorp());
			}
		});
	}

	/** 收货信息的相关内容初始化 */
	private void initViewReceiptInfo() {
		createOrderReceiptInfo = findViewByIdExist(R.id.create_order_receipt_info);
		createOrderReceiptInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCreateOrderReceiptInfo(v);
			}
		});

		tvContactDesc = findTextViewInit(R.id.tvContactDesc);
		tvPhoneDesc = findTextViewInit(R.id.tvPhoneDesc);
		tvAddress = findTextViewInit(R.id.tvAddress);
	}

	/**
	 * 提交订单
	 *
	 * @param view
	 */
	protected void onClickCreateOrder(View view) {
		// When the timer rejects the click as too soon, a toast is shown and nothing is submitted.
		if (!buttonClickTimer.isClickValid(view)) {
			toShowToast(getString(R.string.lc10));
			return;
		}
		onEvent(new Runnable() {

			@Override
			public void run() {
				// Validation runs inside the event runnable; a failed check has already shown its
				// own toast, so the task is simply not started.
				if (isDataValidOrderGoods()) {
					CreateOrderTask createOrderTask = new CreateOrderTask();
					executeTask(createOrderTask);
				}
			}
		}, "onClickCreateOrder");

	}

	/**
	 * 验证参数是否完整
	 **/
	protected boolean isDataValidOrderGoods() {
		// A special-price order needs a non-blank remark. The 128-character limit applies to every
		// order.
		if (getModel().isDiscountOrder()) {
			String remark = getRemark();
			if (!StringUtils.hasText(remark)) {
				toShowToast("特价单必须填写备注");
				return false;
			}
		}

		if (getRemark().length() > 128) {
			toShowToast("备注信息最长不能超过128个字");
			return false;
		}
		return true;
	}

	private ButtonClickTimer buttonClickTimer = new ButtonClickTimer();
	protected View createOrderReceiptInfo;

	/**
	 * Sends the order in the background with a progress dialog around it. Every field is read from
	 * the model or views through the getters below at the time of sending.
	 */
	private class CreateOrderTask extends BaseAsyncTaskShowException {
		private OrderCreatedVo orderCreatedVo;

		public CreateOrderTask() {
			super(CreateOrderForGenerationOfOrderFragmentWithCore.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在提交订单");
		}

		@Override
		protected void onFinished() {
			toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// When invoicing is disabled, the invoice title, content and type go as null, while
			// tax number, bank and account are still sent.
			if (isEnbleInInvoice){
				orderCreatedVo = getOrderManager().createOrderForGenerationOrder(
						getProductEntries(), getAddressId(), getCustomId(),
						getOrderType(), getIsDiscountOrder(),
						getDiscountMoney(), getInvoice(), getTaxNum(),
						getBankName(), getBank(), getBankAccount(),
						getInvoiceContent(), getInvoiceType(),

						getRemark(), getOrderWay(), null, null, getIsNotInvoice(), getDeliveryDate(), getOrderAccessoryVo());
			}else {
				orderCreatedVo = getOrderManager().createOrderForGenerationOrder(
						getProductEntries(), getAddressId(), getCustomId(),
						getOrderType(), getIsDiscountOrder(),
						getDiscountMoney(), null, getTaxNum(),
						getBankName(), getBank(), getBankAccount(),
						null, null,
						getRemark(), getOrderWay(), null, null, getIsNotInvoice(), getDeliveryDate(), getOrderAccessoryVo());
			}
			return true;
		}

		@Override
		protected void onSuccess() {
			toShowToast("提交订单成功");
			runOnUiThreadSafety(new Runnable() {

				@Override
				public void run() {
					// The new order is broadcast and the result is set to OK before the success
					// screen opens.
					sendLocalBroadcastOrderAdded(orderCreatedVo.getOrderDetailVo());
					setResultOK();

					GenerationOfOrderSuccessActivity.toHere(CreateOrderForGenerationOfOrderFragmentWithCore.this.getActivity(),
							orderCreatedVo);
				}
			});
		}

	}

	public static final int	REQUEST_CODE_ORDER_ACCESSORY	= 1;

	/**
	 * Routes a finished child screen by request code. Commodity-list results reach an empty
	 * handler that subclasses may override.
	 */
	public void onResultForGenerationOrder(int requestCode, int resultCode,
								Intent data) {
		switch (requestCode) {
			case RequestCodeType.SELECT_RECEIPT_INFO:
				onActivityResultSelectReceiptInfo(resultCode, data);
				break;
			case RequestCodeType.EDIT_INVOICE_INFO:
				onActivityResultEditInvoiceInfo(resultCode, data);
				break;
			case RequestCodeType.CHECK_COMMODITY_LIST:
				onActivityResultCheckCommodityList(resultCode, data);
				break;

			default:
				break;
		}

	}

	public OrderAccessoryVo getOrderAccessoryVo() {
		return getModel().getOrderAccessoryVo();
	}


	/**
	 * The base order carries no delivery date or order way of its own; both are fixed here and
	 * open to override.
	 */
	protected Date getDeliveryDate() {
		return null;
	}


	public boolean getIsNotInvoice() {
		return getInvoiceInfoVo().getIsNotInvoice();
	}

	public Integer getOrderWay() {
		return 1;
	}

	private ApplyDiscountOrderDialog applyDiscountOrderDialog;

	/**
	 * Opens the special-price dialog only when the click left the box checked. It is prefilled
	 * with the current special price, or the goods total if none is set yet, and with the current
	 * remark.
	 */
	protected void onClickApplyDiscountOrder(View v) {
		debug("onClickApplyDiscountOrder");
		if (cbApplyDiscountOrder.isChecked()) {
			// 正在申请
			if (applyDiscountOrderDialog == null) {
				applyDiscountOrderDialog = new ApplyDiscountOrderDialog(
						getBaseActivity());
			}
			// 设置特价信息
			Double discountMoney = getModel().getDiscountMoneyOrderGoods();
			if (discountMoney != null) {
				applyDiscountOrderDialog.setDiscountOrderPrice(discountMoney);
			} else {
				applyDiscountOrderDialog.setDiscountOrderPrice(getModel()
						.getTotalPriceOrderGoods());
			}
			applyDiscountOrderDialog.setRemark(getRemark());

			// 监听特价功能
			applyDiscountOrderDialog
					.setOnApplyDiscountOrderListener(new ApplyDiscountOrderDialog.OnApplyDiscountOrderListener() {

						@Override
						public boolean onApplyDiscountOrder(Double price,
								String remark) {
							boolean result = false;
							// Returning false keeps the dialog open after the toast. Only a price
							// together with a non-empty remark is accepted and applied.
							if (price == null) {
								toShowToast("请填写特价");
							} else {
								if (TextUtils.isEmpty(remark)) {
									toShowToast("请填写备注信息");
								} else {
									// 设置订单金额，需要刷新画面

									setDiscountOrder(price, remark);
									result = true;
								}
							}
							return result;
						}

						@Override
						public boolean onCancel() {
							// Cancelling unchecks the box, so the change listener clears the
							// special flag, amount and remark.
							cbApplyDiscountOrder.setChecked(false);
							return true;
						}
					});
			applyDiscountOrderDialog.show();
		}
	}

	/**
	 * These invoice getters return null when reading the invoice info throws, so a missing invoice
	 * still lets the order be built.
	 */
	public Integer getInvoiceType() {
		Integer invoiceType = null;
		try {
			invoiceType = getInvoiceInfoVo().getInvoiceType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoiceType;
	}

	public String getInvoiceContent() {
		String invoiceContent = null;
		try {
			invoiceContent = getInvoiceInfoVo().getInvoiceContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoiceContent;
	}

	public String getBankAccount() {
		String bankAccount = null;
		try {
			bankAccount = getInvoiceInfoVo().getBankAccountForCorp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bankAccount;
	}

	public String getBank() {
		return null;
	}

	public String getBankName() {
		String bankName = null;
		try {
			bankName = getInvoiceInfoVo().getBank();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bankName;
	}

	public String getTaxNum() {
		String taxNum = null;
		try {
			taxNum = getInvoiceInfoVo().getTaxNumForCorp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taxNum;
	}

	public String getInvoice() {
		String invoice = null;
		try {
			invoice = getInvoiceInfoVo().getInvoiceForCorp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoice;
	}

	// 订单信息
	public Integer getIsDiscountOrder() {
		// Reports 1 or 0 from the check box itself, not from the model flag.
		Integer invoice = 0;
		try {
			invoice = cbApplyDiscountOrder.isChecked() ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invoice;
	}

	public Integer getOrderType() {
		return 1;
	}

	/**
	 * Both ids come straight from the model objects, so an address and a customer must be set
	 * before submission.
	 */
	public Long getAddressId() {
		return getModel().getReceiptInfoItemVo().getId();
	}

	public Long getCustomId() {
		return getModel().getCorpCustomerVo().getId();
	}

	public String getProductEntries() {
		return getCommodityListVo().getProductEntries();
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before the fragment goes away so that it does not outlive it.
		if (applyDiscountOrderDialog != null) {
			applyDiscountOrderDialog.dismiss();
		}
		super.onDestroy();
	}

	/** 浏览商品列表 */
	protected void onClickCommodityList(View v) {
		CommodityListOrderGoodsActivity.toHere(getActivity(),
				RequestCodeType.CHECK_COMMODITY_LIST,
				getCommodityListVoWithInvoiceInfoVo());
	}

	/**
	 * 获取商品列表和发票信息的组合
	 *
	 * @return
	 */
	protected CommodityListVo getCommodityListVoWithInvoiceInfoVo() {
		// 1 发票信息
		InvoiceInfoVo invoiceInfoVo = getInvoiceInfoVo();

		// 2 商品列表
		CommodityListVo result = getCommodityListVo();

		// 3合成一起
		result.setInvoiceInfoVo(invoiceInfoVo);

		return result;
	}

	/**
	 * 获取商品列表
	 *
	 * @return
	 */
	protected CommodityListVo getCommodityListVo() {
		return getModel().getCommodityListVo();
	}

	protected void onClickCreateOrderInvoiceInfo(View v) {
		debug("onClickCreateOrderInvoiceInfo");
		GenerationOrderInvoiceInfoActivity.toHere(getActivity(),
				RequestCodeType.EDIT_INVOICE_INFO,
				getInvoiceInfoVo());
	}

	/** 初始化各个界面展现 */
	@Override
	public void afterViews() {
		super.afterViews();
		// The first full render runs only after the views exist, using whatever the model already
		// holds.
		toUpdateView();
	}

	private void onActivityResultEditInvoiceInfo(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			debug("onActivityResultEditInvoiceInfo");
			// Reads the edited invoice from the "InvoiceInfoVo" extra; a cancelled edit leaves the
			// model untouched.
			Bundle extras = data.getExtras();
			InvoiceInfoVo invoiceInfoVo = (InvoiceInfoVo) extras
					.get("InvoiceInfoVo");

			debug("invoiceInfoVo=" + invoiceInfoVo);

			setModelViewInvoiceInfo(invoiceInfoVo);
		}
	}

	public void setModelViewInvoiceInfo(InvoiceInfoVo invoiceInfoVo) {
		// 设置数据到model
		getModel().setInvoiceInfoVo(invoiceInfoVo);

		// 更新到界面
		toUpdateView();
	}

	private void onActivityResultSelectReceiptInfo(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			debug("onActivityResultSelectReceiptInfo");
			Bundle extras = data.getExtras();
			// The picked address comes from the "receiptInfoItemVo" extra, and only an OK result
			// applies it.
			ReceiptInfoItemVo receiptInfoItemVo = (ReceiptInfoItemVo) extras
					.get("receiptInfoItemVo");

			toUpdateModelAndViewReceiptInfo(receiptInfoItemVo);

		}

	}

	/** 选择之后的商品列表操作 */
	protected void onActivityResultCheckCommodityList(int resultCode,
													  Intent data) {

	}

	/**
	 * 更新总价格的提示
	 */
	protected void toUpdateViewPriceSum() {
		debug("toUpdateViewPriceSum");
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				CharSequence priceSumDesc = getModel().getPriceSumDesc(
						getActivity());
				debug("priceSumDesc=" + priceSumDesc);

				ViewUtils.setText(tvTotalPrice, priceSumDesc);
			}
		});
	}

	protected InvoiceInfoVo getInvoiceInfoVo() {
		return getModel().getInvoiceInfoVoFormCorp();
	}

	protected void onClickCreateOrderReceiptInfo(View v) {
		debug("onClickCreateOrderReceiptInfo");
		ReceiptInfoItemVo receiptInfoItemVo = getModel()
				.getReceiptInfoItemVo();
		// The current address id is passed so the picker knows which address is selected now.
		Long id = receiptInfoItemVo.getId();
		CorpGenerationOrderReceiptInfoActivity.toHere(getActivity(),
				RequestCodeType.SELECT_RECEIPT_INFO,
				getModel().getCorpCustomerVo(), id);
	}

	private ReceiptInfoItemVo getReceiptInfoItemVoFromModel() {
		return getModel().getReceiptInfoItemVo();
	}

	/**
	 * Model first, then view, then the freight template fetch, since freight pricing depends on
	 * the delivery address.
	 */
	public void toUpdateModelAndViewReceiptInfo(
			ReceiptInfoItemVo receiptInfoItemVo) {

		// 更新model
		getModel().setReceiptInfoItemVo(receiptInfoItemVo);

		// 更新视图
		toUpdateViewReceiptInfo(receiptInfoItemVo);

		// 获取运费模板
		executeNetTask(new AgentFreightTemplate(receiptInfoItemVo));
	}

	/**
	 * Loads the freight template for one address id into the shared field, then recomputes freight
	 * and the processed price. The price sum is not refreshed here.
	 */
	private class AgentFreightTemplate extends BaseAsyncTaskShowException {

		private ReceiptInfoItemVo receiptInfoItemVo;

		public AgentFreightTemplate(ReceiptInfoItemVo receiptInfoItemVo) {
			super(CreateOrderForGenerationOfOrderFragmentWithCore.this.getActivity());
			this.receiptInfoItemVo = receiptInfoItemVo;

		}

		@Override
		protected boolean doInBackground() throws Exception {
			agentFreightTemplateVo = getAppManager().getAgentFreightTemplate(receiptInfoItemVo.getId());
			return true;
		}

		@Override
		protected void onSuccess() {
			toUpdateViewOrderFreight(agentFreightTemplateVo);
			toUpdateViewDealWithPrice();
		}
	}

	public void toUpdateViewReceiptInfo(
			final ReceiptInfoItemVo receiptInfoItemVo) {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				ViewUtils.setText(tvContactDesc,
						receiptInfoItemVo.getContactDesc(getActivity()));
				ViewUtils.setText(tvPhoneDesc,
						receiptInfoItemVo.getPhoneDesc(getActivity()));
				ViewUtils.setText(tvAddress, receiptInfoItemVo.getAddress());
			}
		});

	}

	/**
	 * The fragment must be hosted by GenerationOrderActivity; any other host makes this cast, and
	 * so getModel, throw ClassCastException.
	 */
	private GenerationOrderActivity getCreateOrderActivity() {
		return (GenerationOrderActivity) getActivity();
	}

	protected OrderFormVo getModel() {
		return getCreateOrderActivity().getModel();
	}

	/**
	 * Returns the trimmed remark view text, or null if reading the view throws.
	 */
	public String getRemark() {
		String remark = null;
		try {
			remark = etRemark.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return remark;
	}

	/** 设置特价 */
	public void setDiscountOrder(Double price, String remark) {
		// The special price goes into the model before the full refresh, so freight and totals use
		// it.
		getModel().setDiscountMoneyOrderGoods(price);

		toUpdateViewRemark(remark);
		toUpdateView();
	}

	private void toUpdateViewRemark(String remark) {
		try {
			etRemark.setText(remark);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新处理之后的价格
	 */
	protected void toUpdateViewDealWithPrice() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// The order type is set to 1 before building the processed-price text, regardless
				// of what getOrderType returns.
				getModel().setOrderType(1);
				CharSequence dealWithPriceDesc = getModel()
						.getDealWithPriceDescForGeneration(getActivity());
				debug("dealWithPriceDesc=" + dealWithPriceDesc);

				ViewUtils.setText(tvDealWithPrice, dealWithPriceDesc);
			}
		});
	}

	public boolean isDiscountOrder() {
		return getModel().isDiscountOrder();
	}

	/** 折扣金额 */
	public Double getDiscountMoney() {
		// null when the order is not special or when reading the model throws.
		try {
			if (isDiscountOrder()) {
				return getModel().getDiscountMoneyOrderGoods();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
