/*
 * Extends the order-creation screen with a sales-return mode. In that mode, the refund amount
 * typed into etSaleReturnPrice and the bank data in the model's SalesReturnVo replace the values
 * returned by getDiscountMoney, getBank, getBankName and getBankAccount. Submission then goes
 * through ReturnSalesTask, which passes those values to createOrder. On startup a quiet task loads
 * the current user and prefills both the invoice info and the sales-return info. Every
 * toUpdateView refresh also redraws the return total and the return item count.
 */
package com.elnora.ydh.agents.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesReturnActivity;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.SalesReturnVo;
import com.elnora.ydh.agents.o.vo.UserVo;

import java.util.ArrayList;

public class CreateOrderFragmentWithSaleReturn extends CreateOrderFragmentWithSalesPromotionFavorable {

	private View salesReturnInfo;

	/**
	 * Refund amount input; its value is mirrored into the model on each edit and read again
	 * directly for validation and submission.
	 */
	private EditText etSaleReturnPrice;
	protected View tvSaleReturnProductCount;

	private TextView bank;
	private TextView bankName;
	private TextView bankAccount;

	private TextView contactDesc;
	private TextView mobile;

	private TextView tvOrderReturnTotalPrice;
	private View salesReturnPrice;

	@Override
	public void initViews() {
		super.initViews();

		tvOrderReturnTotalPrice = (TextView) findViewByIdExist(R.id.tvOrderReturnTotalPrice);
		initViewSalesReturnInfo();
		salesReturnPrice = findViewByIdExist(R.id.salesReturnPrice);
		etSaleReturnPrice = (EditText) findViewByIdExist(R.id.etSaleReturnPrice);
		etSaleReturnPrice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A null reading is stored as 0, so the model always holds a number while the
				// field itself may still be empty.
				runOnUiThreadSafety(new Runnable() {

					@Override
					public void run() {
						Double value = EditTextUtils
								.getDouble(etSaleReturnPrice);
						if (value == null) {
							value = 0d;
						}

						getModel().setDiscountMoneySalesReturn(value);

						// The full refresh recomputes the return total, so the shown total follows
						// each keystroke.
						toUpdateView();
					}
				});
			}

		});
		this.initViewsSaleReturnCommoditylist();
	}

	private void initViewsSaleReturnCommoditylist() {
		this.rlOrderReturnCommodityList = findViewByIdExist(R.id.rlOrderReturnCommodityList);
		rlOrderReturnCommodityList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCommodityList(v);
			}

		});
		this.tvSaleReturnProductCount = findViewByIdExist(R.id.tv_sale_return_product_count);

	}

	/**
	 * Reads the field rather than the model, so it can return null while the model holds 0;
	 * validation depends on this.
	 */
	private Double getSaleReturnPrice() {
		return EditTextUtils.getDouble(etSaleReturnPrice);
	}

	/**
	 * A null price clears the field; otherwise the number is shown as String.valueOf gives it, so
	 * 12.5 shows "12.5". Exceptions are printed and swallowed.
	 */
	public void toUpdateViewEtSaleReturnPrice(Double price) {

		try {
			String priceDesc = "";
			if (price != null) {
				priceDesc = String.valueOf(price);
			}

			EditTextUtils.setEditTextContent(etSaleReturnPrice, priceDesc);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void afterViews() {
		super.afterViews();

		// Runs after the views exist, because the task's success handler writes into the
		// sales-return text views.
		executeTask(new LoadUserDataTask());
	}

	@Override
	protected void initViewCommodityList() {
		super.initViewCommodityList();
	}

	// 销售退货信息
	private void initViewSalesReturnInfo() {
		salesReturnInfo = findViewByIdExist(R.id.sales_return_info);
		salesReturnInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickSalesReturnInfo(v);
			}

		});

		bank = (TextView) findViewByIdExist(R.id.bank);
		bankName = (TextView) findViewByIdExist(R.id.bankName);
		bankAccount = (TextView) findViewByIdExist(R.id.bankAccount);
		contactDesc = (TextView) findViewByIdExist(R.id.contactDesc);
		mobile = (TextView) findViewByIdExist(R.id.mobile);

		// Fills the text views from a fresh SalesReturnVo until LoadUserDataTask supplies the
		// user's data.
		this.toUpdateViewSalesReturnInfo(new SalesReturnVo());
	}

	private SalesReturnVo getModelSalesReturnVo() {
		return getModel().getSalesReturnVo();
	}

	protected void onClickSalesReturnInfo(View v) {
		debug("onClickSalesReturnInfo");
		// Hands the model's current SalesReturnVo to the sales-return screen.
		SalesReturnActivity.toHere(getActivity(), getModelSalesReturnVo());

	}

	@Override
	protected void onCheckedChangedOrderType(RadioGroup group, int checkedId) {
		super.onCheckedChangedOrderType(group, checkedId);
		// A type switch changes which branch getDiscountMoney and the bank getters take, so totals
		// and counts are redrawn.
		toUpdateView();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		toUpdateViewOrderReturnPriceSum();
		toUpdateViewSalesReturnProductCount();
	}

	private void toUpdateViewSalesReturnProductCount() {
		// Shows the number of item lines, not the sum of quantities: three lines of 2 units each
		// show "3".
		CommodityListVo commodityListVoWithInvoiceInfoVo = getCommodityListVoWithInvoiceInfoVo();
		ArrayList<ICommodityListItemEditable> itemList = commodityListVoWithInvoiceInfoVo
				.getItemList();

		ViewUtils.setText(tvSaleReturnProductCount,
				String.valueOf(itemList.size()));
	}

	private void toUpdateViewOrderReturnPriceSum() {
		debug("toUpdateViewOrderReturnPriceSum");

		// Posted through runOnUiThreadSafety because refreshes can also come from other posted
		// runnables; the text comes from the model's own price summary.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {

				CharSequence priceSumDesc = getModel().getPriceSumDesc(
						getActivity());

				debug("priceSumDesc=" + priceSumDesc);
				ViewUtils.setText(tvOrderReturnTotalPrice, priceSumDesc);

			}
		});
	}

	public void toUpdateViewSalesReturnInfo(SalesReturnVo salesReturnVo) {
		try {
			// Null is replaced by an empty value, so every field is overwritten rather than
			// keeping old text.
			if (salesReturnVo == null) {
				salesReturnVo = new SalesReturnVo();
			}
			ViewUtils.setText(bank, salesReturnVo.getBank());
			ViewUtils.setText(bankName, salesReturnVo.getBankName());

			ViewUtils.setText(bankAccount, salesReturnVo.getBankAccount());
			ViewUtils.setText(contactDesc, salesReturnVo.getContact());
			ViewUtils.setText(mobile, salesReturnVo.getMobile());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onClickCreateOrder(View v) {
		// Order-goods follows the parent flow, and a sales return is validated and then submitted;
		// if neither type is set, the click does nothing.
		if (isOrderGoods()) {
			super.onClickCreateOrder(v);
		} else if (isSalesReturn()) {

			if (!this.isDataValidReturnSales()) {
				return;
			}

			executeTask(new ReturnSalesTask());
		}

	}

	/**
	 * Checks run in order and the first failure shows a toast: refund amount present, remark not
	 * empty, remark at most 128 characters. A 129-character remark is rejected.
	 */
	private boolean isDataValidReturnSales() {
		Double saleReturnPrice = getSaleReturnPrice();

		if (saleReturnPrice == null) {
			toShowToast("退款金额不能空");
			return false;
		}

		if (TextUtils.isEmpty(getRemarkWithSaleReturn())) {
			toShowToast("备注不能空");
			return false;
		}

		if (getRemarkWithSaleReturn().length() > 128) {
			toShowToast("备注信息最长不能超过128个字");
			return false;
		}

		return true;
	}

	/**
	 * Returns null when the order is neither order-goods nor a sales return.
	 */
	@Override
	public Double getDiscountMoney() {

		if (isOrderGoods()) {
			return super.getDiscountMoney();
		} else if (isSalesReturn()) {
			return this.getSaleReturnPrice();
		}

		return null;

	}

	@Override
	public String getBankName() {

		if (isOrderGoods()) {
			return super.getBankName();
		} else if (isSalesReturn()) {
			return getModelSalesReturnVo().getBankName();
		}

		return null;
	}

	@Override
	public String getBank() {
		if (isOrderGoods()) {
			return super.getBank();
		} else if (isSalesReturn()) {
			return getModelSalesReturnVo().getBank();
		}

		return null;
	}

	@Override
	public String getBankAccount() {

		if (isOrderGoods()) {
			return super.getBankAccount();
		} else if (isSalesReturn()) {
			return getModelSalesReturnVo().getBankAccount();
		}

		return null;
	}

	/**
	 * Unlike the bank getters, contact and mobile always come from SalesReturnVo, whatever the
	 * order type.
	 */
	public String getContact() {
		return getModelSalesReturnVo().getContact();
	}

	public String getMobile() {
		return getModelSalesReturnVo().getMobile();
	}

	private class ReturnSalesTask extends BaseFragmentWithTaskCache.BaseActionTask {

		@Override
		protected boolean doInBackground() throws Exception {

			// Runs in the background; the overridden getters supply the refund amount and
			// SalesReturnVo bank data, and the unused arguments are passed as null.
			orderCreatedVo = getOrderManager().createOrder(
					getProductEntries(),
					null,
					getOrderType(),
					null,
					getDiscountMoney(),
					null,
					null,
					getBankName(),
					getBank(),
					getBankAccount(),
					null,
					null,
					getRemarkWithSaleReturn(),
					getOrderWay(),
					getContact(),
					getMobile(),
					getIsNotInvoice(),
					null,
					getOrderAccessoryVo());

			// The shopping cart is synced only after createOrder returns, still off the UI thread.
			syncShoppingCart();

			return true;
		}

		private OrderCreatedVo orderCreatedVo;

		@Override
		protected int getActionRes() {
			return R.string.submit_salesreturn_form;
		}

		@Override
		protected void onSuccessAction() {
			// Posted to the UI thread in this order: broadcast the new order, set the OK result,
			// show its details, then the success page.
			runOnUiThreadSafety(new Runnable() {

				@Override
				public void run() {
					sendLocalBroadcastOrderAdded(orderCreatedVo
							.getOrderDetailVo());

					setResultOK();

					toUpdateViewOrderDeatail(orderCreatedVo);

					showSuccessPage();
				}
			});
		}

	}

	private class LoadUserDataTask extends BaseFragmentWithTaskCache.BaseQuietTask {

		@Override
		protected boolean doInBackground() throws Exception {
			user = getUserManager().findUser();

			return true;
		}

		private UserVo user;

		@Override
		protected void onSuccess() {
			// A null user or any other exception is printed, and the prefill is skipped partway.
			try {
				String bankName = user.getBankName();

				String bankAccount = user.getBankAccount();
				String bank = user.getBank();
				InvoiceInfoVo invoiceInfoVo = getModel().getInvoiceInfoVo();
				// The invoice gets the user's name, bank and account; the bank name is not copied
				// to the invoice.
				invoiceInfoVo.setInvoice(user.getName());
				invoiceInfoVo.setBank(bank);
				invoiceInfoVo.setBankAccount(bankAccount);
				setModelViewInvoiceInfo(invoiceInfoVo);

				SalesReturnVo salesReturnVo = getModel().getSalesReturnVo();
				salesReturnVo.setBankName(bankName);
				salesReturnVo.setBankAccount(bankAccount);
				salesReturnVo.setBank(user.getBank());
				// The contact is the user's user name, not the display name used for the invoice.
				salesReturnVo.setContact(user.getUserName());
				salesReturnVo.setMobile(user.getMobile());
				salesReturnVo.setPhone(user.getPhone());

				toUpdateViewSalesReturnInfo(salesReturnVo);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
