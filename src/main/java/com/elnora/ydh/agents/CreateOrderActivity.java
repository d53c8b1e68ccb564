/*
 * Order-entry screen that keeps the order form in CacheManager under ORDER_FORM_VO and delegates
 * display to CreateOrderFragment. The toHere overloads start it for a result with an OrderFormVo,
 * a freight template, or both. Only the freight template is cached from the extras, while getModel
 * reads the order form from CacheManager on each call. Child screens for receipt address, invoice,
 * commodity list and sales return report back through onActivityResult, which hands each result to
 * the fragment. The cached order form is deleted on destroy.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.CreateOrderFragment;
import com.elnora.ydh.agents.manager.CacheManager;
import com.elnora.ydh.agents.o.vo.AgentFreightTemplateVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.SalesReturnVo;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.elnora.ydh.agents.widget.ApplyDiscountOrderDialog;

public class CreateOrderActivity extends IrBaseActivity {

	public static final String ORDER_FORM_VO = "orderFormVo";

	private CreateOrderFragment createOrderFragment;

	public static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CreateOrderActivity.class);
		intent.putExtra(ORDER_FORM_VO, orderFormVo);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 传递OrderFormVo和AgentFreightTemplateVo
	 */
	public static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo, AgentFreightTemplateVo agentFreightTemplateVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CreateOrderActivity.class);

		intent.putExtra(ORDER_FORM_VO, orderFormVo);
		intent.putExtra(AGENT_FREIGHT_TEMPLATEVO, agentFreightTemplateVo);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void toHere(Activity activity, int requestCode, AgentFreightTemplateVo agentFreightTemplateVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CreateOrderActivity.class);
		intent.putExtra(AGENT_FREIGHT_TEMPLATEVO, agentFreightTemplateVo);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Assigned only inside getModel; onDestroy uses it to delete the cached order form.
	 */
	private CacheManager instance;

	/**
	 * Reads the form from CacheManager under ORDER_FORM_VO rather than from the launch Intent.
	 */
	public OrderFormVo getModel() {
		instance = CacheManager.getInstance(getActivity());
		return instance.get(ORDER_FORM_VO, OrderFormVo.class);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(AGENT_FREIGHT_TEMPLATEVO);
	}

	public static final String AGENT_FREIGHT_TEMPLATEVO = "agentFreightTemplateVo";

	public AgentFreightTemplateVo getAgentFreightTemplateVo() {
		return (AgentFreightTemplateVo) getCache(AGENT_FREIGHT_TEMPLATEVO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.create_order_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		// The layout must contain createOrderFragment; every result handler below relies on this
		// field.
		createOrderFragment = (CreateOrderFragment) getSupportFragmentManager().findFragmentById(R.id.createOrderFragment);
	}

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("填写订单");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onDestroy() {
		// Removing the cached form here keeps one order's data from surfacing when a later order
		// screen reads the same key.
		instance.del(ORDER_FORM_VO);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handled request codes do not reach super.onActivityResult; only unmatched codes fall
		// through to the base class.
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
		case RequestCodeType.EDIT_SALES_RETURN_INFO:
			onActivityResultEditSalesReturnInfo(resultCode, data);
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void onActivityResultEditSalesReturnInfo(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			debug("onActivityResultEditSalesReturnInfo");
			// Unlike the other results, the sales return is written into the model here before the
			// fragment refreshes its view.
			SalesReturnVo salesReturnVo = (SalesReturnVo) data.getExtras().get("salesReturnVo");
			setModelSalesReturnVo(salesReturnVo);
			createOrderFragment.toUpdateViewSalesReturnInfo(salesReturnVo);
		}
	}

	private void setModelSalesReturnVo(SalesReturnVo returnVo) {
		getModel().setSalesReturnVo(returnVo);
	}

	private void onActivityResultEditInvoiceInfo(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			debug("onActivityResultEditInvoiceInfo");
			InvoiceInfoVo infoVo = (InvoiceInfoVo) data.getExtras().get("InvoiceInfoVo");
			debug("invoiceInfoVo=" + infoVo);
			createOrderFragment.setModelViewInvoiceInfo(infoVo);
		}
	}

	private void onActivityResultSelectReceiptInfo(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			debug("onActivityResultSelectReceiptInfo");
			ReceiptInfoItemVo item = (ReceiptInfoItemVo) data.getExtras().get("receiptInfoItemVo");
			createOrderFragment.toUpdateModelAndViewReceiptInfo(item);
		}
	}

	private void onActivityResultCheckCommodityList(int resultCode, final Intent data) {
		debug("onActivityResultCheckCommodityList");
		if (resultCode == Activity.RESULT_OK) {
			// The list is unpacked and applied inside a Runnable on the UI thread, since the
			// fragment updates its views with it.
			runOnUiThreadSafety(new Runnable() {
				@Override
				public void run() {
					CommodityListVo commodityListVo = (CommodityListVo) data.getExtras().get("commodityListVo");
					debug("commodityListVo=" + commodityListVo);
					createOrderFragment.setModelCommodityListVoAndUpdateView(commodityListVo);
				}

			});

		}
	}

	/**
	 * Forwards the price and remark from the confirmed ApplyDiscountOrderDialog to the fragment as
	 * the order discount.
	 */
	public void onClickOK(ApplyDiscountOrderDialog dialog) {
		createOrderFragment.setDiscountOrder(dialog.getPrice(), dialog.getRemark());
	}
}
