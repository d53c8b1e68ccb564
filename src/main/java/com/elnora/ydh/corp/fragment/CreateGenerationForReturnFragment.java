/*
 * Builds the screen for submitting a sales-return order for a corporate customer, keeping all
 * state in the OrderFormVo owned by the host GenerationOrderActivity. initViews wires the remark,
 * refund account, commodity list and accessory rows, and afterViews fills in the price labels.
 * Each edit of the refund amount is written to the model as its discount, and the totals are
 * recomputed. Results from the commodity list, sales-return info and accessory screens are written
 * back into the model before the views are refreshed. Submitting checks the refund amount and the
 * remark, then runs ReturnSalesTask, which builds the order from the model and the views and opens
 * the success screen.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityListSaleReturnActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesReturnActivity;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.layout.InterfaceClickableItemLayout;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.SalesReturnVo;
import com.elnora.ydh.corp.GenerationOfOrderSuccessActivity;
import com.elnora.ydh.corp.GenerationOrderActivity;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

import java.util.ArrayList;

/**
 * The order type (2) and order way (1) are fixed by public getters, and the protected hooks let a
 * subclass change the click handling and the price refresh.
 */
public class CreateGenerationForReturnFragment extends BaseFragment {

    private TextView tvOrderReturnTotalPrice;//退货单商品金额合计
    /**
     * Holds the accessory row, which is built in code in initViewOrderReturnAccessory rather than
     * declared in the layout.
     */
    private LinearLayout llOrderReturnAccessoryContainer;
    /**
     * 订单总额
     */
    protected TextView tvDealWithPrice;
    private EditText etSaleReturnPrice;
    private Button btnCreateOrder;
    private InterfaceClickableItemLayout orderAccessoryLayout;
    /**
     * Request code for the accessory screen; both onActivityResult and onResultForGenerationOrder
     * match on it.
     */
    private final static int REQUEST_CODE_ORDER_ACCESSORY = 1;
    /**
     * Passes the whole model to the accessory screen, and its result comes back under
     * REQUEST_CODE_ORDER_ACCESSORY.
     */
    private View.OnClickListener onOrderAccessoryLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            debug("订单附件项被点击");
            Jumper.startOrderAccessoryActivityForResult(getFragment(), REQUEST_CODE_ORDER_ACCESSORY, getModel());
        }
    };
    private View rlOrderReturnCommodityList;
    /**
     * Declared as a plain View, so its count text is set through ViewUtils rather than setText.
     */
    protected View tvProductCount;
    private View salesReturnInfo;
    private TextView bank;
    private TextView bankName;
    private TextView bankAccount;
    private TextView contactDesc;
    private TextView mobile;
    /**
     * Shows the remark text; getRemarkWithSaleReturn reads it back from here, so submission uses
     * this view's text, not the model's copy.
     */
    protected TextView etRemarkWithSaleReturn;

    @Override
    public int getLayoutId() {
        return R.layout.create_generation_for_return_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Sets the model's order type before any row below reads from the model.
        getModel().setOrderType(getOrderType());
        tvOrderReturnTotalPrice = (TextView) findViewByIdExist(R.id.tvOrderReturnTotalPrice);
        llOrderReturnAccessoryContainer = (LinearLayout) findViewByIdExist(R.id.llOrderReturnAccessoryContainer);

        tvDealWithPrice = (TextView) findViewByIdExist(R.id.tvDealWithPrice);
        etSaleReturnPrice = (EditText) findViewByIdExist(R.id.etSaleReturnPrice);
        btnCreateOrder = (Button) findViewByIdExist(R.id.btnCreateOrder);
        // initViewSalesReturnInfo runs before initViewCommodityList, so the invoice info attached
        // to the commodity list already holds the customer's name and bank.
        // initViewOrderReturnAccessory creates orderAccessoryLayout, which
        // toUpdateViewOrderAccessory needs later.
        initViewOrderReturnRemark();
        initViewSalesReturnInfo();
        initViewCommodityList();
        initViewOrderReturnAccessory();
        etSaleReturnPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null reading is stored as 0, so the totals are recomputed against zero instead
                // of keeping the previous discount.
                runOnUiThreadSafety(new Runnable() {
                    @Override
                    public void run() {
                        Double value = EditTextUtils.getDouble(etSaleReturnPrice);
                        if (value == null) {
                            value = 0d;
                        }
                        getModel().setDiscountMoneySalesReturn(value);
                        // Refreshes both the return total and the payable amount from the updated
                        // model.
                        toUpdateView();
                    }
                });
            }
        });
        btnCreateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCreateOrder(v);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult({},{},{})", requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the model untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ORDER_ACCESSORY:
                    Bundle data1 = data.getExtras();
                    // The accessory screen returns its OrderAccessoryVo serialized in the extras
                    // under "result".
                    OrderAccessoryVo orderAccessoryVo = (OrderAccessoryVo) data1.getSerializable("result");
                    getModel().setOrderAccessoryVo(orderAccessoryVo);
                    toUpdateViewOrderAccessory();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the accessory count on every resume, whether or not a result arrived.
        toUpdateViewOrderAccessory();
    }

    /**
     * Shows the number of attachments as the row description; for example 3 items gives "3", and 0
     * gives an empty description. Any exception, such as a null accessory object or list, is
     * printed and the row is left unchanged.
     */
    private void toUpdateViewOrderAccessory() {
        try {
            int size = getModel().getOrderAccessoryVo().getItemList().size();
            if (size > 0) {
                orderAccessoryLayout.description = String.valueOf(size);
            } else {
                orderAccessoryLayout.description = "";
            }
            orderAccessoryLayout.buildView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getLayoutParams also creates orderAccessoryLayout, so it must run before buildView is called
     * on that field here.
     */
    private void initViewOrderReturnAccessory() {
        LinearLayout.LayoutParams params = getLayoutParams();
        llOrderReturnAccessoryContainer.addView(orderAccessoryLayout.buildView(), params);
    }

    @NonNull
    private LinearLayout.LayoutParams getLayoutParams() {
        orderAccessoryLayout = new InterfaceClickableItemLayout(getActivity());
        orderAccessoryLayout.name = "订单附件";
        orderAccessoryLayout.description = "";
        orderAccessoryLayout.onItemClickListener = onOrderAccessoryLayoutClickListener;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gapSmall = getResources().getDimensionPixelSize(com.elnora.sdk.R.dimen.gap);
        params.topMargin = gapSmall;
        params.leftMargin = gapSmall;
        params.rightMargin = gapSmall;
        return params;
    }

    /**
     * Calling getCommodityListVoWithInvoiceInfoVo here attaches the invoice info to the model's
     * list before the item count is shown.
     */
    private void initViewCommodityList() {
        tvProductCount = findViewByIdExist(R.id.tv_sale_return_product_count);
        CommodityListVo commodityListVoWithInvoiceInfoVo = getCommodityListVoWithInvoiceInfoVo();
        ArrayList<ICommodityListItemEditable> itemList = commodityListVoWithInvoiceInfoVo.getItemList();
        ViewUtils.setText(tvProductCount, String.valueOf(itemList.size()));

        rlOrderReturnCommodityList = findViewByIdExist(R.id.rlOrderReturnCommodityList);
        rlOrderReturnCommodityList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCommodityList(v);
            }
        });
    }

    protected void onClickCommodityList(View v) {
        debug("onClickCommodityList");
        // Opens the list with CHECK_COMMODITY_LIST, and the result is handled by
        // onActivityResultCheckCommodityList.
        CommodityListSaleReturnActivity.toHere(getActivity(), RequestCodeType.CHECK_COMMODITY_LIST, getCommodityListVoWithInvoiceInfoVo());
    }


    /**
     * Attaches the corp invoice info to the list the model returns and hands back that same
     * object.
     */
    protected CommodityListVo getCommodityListVoWithInvoiceInfoVo() {
        InvoiceInfoVo invoiceInfoVo = getInvoiceInfoVo();
        CommodityListVo commodityListVo = getCommodityListVo();
        commodityListVo.setInvoiceInfoVo(invoiceInfoVo);
        return commodityListVo;
    }

    /**
     * Returns null when the field gives no number, and validation treats that as a missing refund.
     */
    private Double getSaleReturnPrice() {
        return EditTextUtils.getDouble(etSaleReturnPrice);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // First price refresh, once all views are bound.
        toUpdateView();
    }

    /**
     * Accessory results are applied whatever the resultCode, while the commodity and sales-return
     * handlers apply theirs only on RESULT_OK.
     */
    public void onResultForGenerationOrder(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ORDER_ACCESSORY:
                Bundle data1 = data.getExtras();
                OrderAccessoryVo orderAccessoryVo = (OrderAccessoryVo) data1.getSerializable("result");
                getModel().setOrderAccessoryVo(orderAccessoryVo);
                toUpdateViewOrderAccessory();
                break;
            case RequestCodeType.CHECK_COMMODITY_LIST:
                onActivityResultCheckCommodityList(resultCode, data);
                break;
            case RequestCodeType.EDIT_SALES_RETURN_INFO:
                onActivityResultEditSalesReturnInfo(resultCode, data);
                break;
        }
    }


    protected void onActivityResultCheckCommodityList(int resultCode, Intent data) {
        debug("onActivityResultCheckCommodityList");
        if (resultCode == Activity.RESULT_OK) {
            // Posts the model update and view refresh to the UI thread.
            runOnUiThreadSafety(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = data.getExtras();
                    // The list screen returns the edited CommodityListVo under the key
                    // "commodityListVo".
                    CommodityListVo commodityListVo = (CommodityListVo) bundle.get("commodityListVo");
                    debug("commodityListVo=" + commodityListVo);
                    setModelCommodityListVoAndUpdateView(commodityListVo);
                }
            });
        }
    }

    /**
     * Replaces the model's list, then updates the product count and both price labels, since the
     * totals depend on the items.
     */
    public void setModelCommodityListVoAndUpdateView(CommodityListVo commodityListVo) {
        setModelCommodityListVo(commodityListVo);
        int productCount = commodityListVo.getItemList().size();
        ViewUtils.setText(tvProductCount, String.valueOf(productCount));
        toUpdateView();
    }

    private void setModelCommodityListVo(CommodityListVo commodityListVo) {
        getModel().setCommodityListVo(commodityListVo);
    }

    private void onActivityResultEditSalesReturnInfo(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            debug("onActivityResultEditSalesReturnInfo");
            Bundle bundle = data.getExtras();
            // The edit screen returns the SalesReturnVo under the key "salesReturnVo".
            SalesReturnVo salesReturnVo = (SalesReturnVo) bundle.get("salesReturnVo");
            setModelSalesReturnVo(salesReturnVo);
        }
    }

    private void setModelSalesReturnVo(SalesReturnVo salesReturnVo) {
        getModel().setSalesReturnVo(salesReturnVo);
        // Only the account and contact texts are refreshed, because prices do not depend on them.
        toUpdateViewSalesReturnInfo(salesReturnVo);
    }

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
        // Runs once the text views exist, so the customer's defaults appear right away.
        toUpdateViewSalesInfoForReturn();
    }

    private SalesReturnVo getModelSalesReturnVo() {
        return getModel().getSalesReturnVo();
    }

    protected void onClickSalesReturnInfo(View v) {
        debug("onClickSalesReturnInfo");
        SalesReturnActivity.toHere(getActivity(), getModelSalesReturnVo());
    }

    protected void toUpdateView() {
        toUpdateViewOrderReturnPriceSum();
        toUpdateViewDealWithPrice();
    }

    /**
     * Copies the corp customer's bank and contact data into the model, overwriting any earlier
     * values. The invoice info gets the name, bank and account, and the sales-return info gets the
     * bank name, bank, account, user name, mobile and phone.
     */
    private void toUpdateViewSalesInfoForReturn() {
        CreateCorpCustomerVo user = getModel().getCorpCustomerVo();
        String bankName = user.getBankName();
        String bankAccount = user.getBankAccount();
        String bank = user.getBank();

        InvoiceInfoVo invoiceInfoVo = getModel().getInvoiceInfoVoFormCorp();
        invoiceInfoVo.setInvoice(user.getName());
        invoiceInfoVo.setBank(bank);
        invoiceInfoVo.setBankAccount(bankAccount);

        SalesReturnVo salesReturnVo = getModel().getSalesReturnVo();
        salesReturnVo.setBankName(bankName);
        salesReturnVo.setBankAccount(bankAccount);
        salesReturnVo.setBank(user.getBank());

        salesReturnVo.setContact(user.getUserName());
        salesReturnVo.setMobile(user.getMobile());
        salesReturnVo.setPhone(user.getPhone());
        toUpdateViewSalesReturnInfo(salesReturnVo);
    }

    private void toUpdateViewOrderReturnPriceSum() {
        debug("toUpdateViewOrderReturnPriceSum");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                CharSequence priceSumDesc = getModel().getSaleReturnPriceSumDesc(getActivity());
                debug("priceSumDesc=" + priceSumDesc);
                ViewUtils.setText(tvOrderReturnTotalPrice, priceSumDesc);
            }
        });
    }


    /**
     * A null argument is replaced by an empty SalesReturnVo, so the fields are refreshed from
     * empty values instead of skipped. Exceptions are printed and not passed on.
     */
    public void toUpdateViewSalesReturnInfo(SalesReturnVo salesReturnVo) {
        try {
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

    protected void onClickCreateOrder(View v) {
        if (isDataValidReturnSales()) {
            executeTask(new ReturnSalesTask());
        }
    }

    /**
     * Checks in order and stops at the first failure, showing its toast: missing refund, then
     * empty remark after trimming, then a remark longer than 128 characters. For example, a
     * 129-character remark with a valid refund fails only the third check.
     */
    private boolean isDataValidReturnSales() {
        boolean valid = false;
        Double saleReturnPrice = getSaleReturnPrice();
        if (saleReturnPrice == null) {
            toShowToast("退款金额不能空");
        } else if (TextUtils.isEmpty(getRemarkWithSaleReturn())) {
            toShowToast("备注不能空");
        } else if (getRemarkWithSaleReturn().length() > 128) {
            toShowToast("备注信息最长不能超过128个字");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Reads the refund straight from the input field, not from the discount stored in the model.
     */
    public Double getDiscountMoney() {
        return getSaleReturnPrice();
    }

    public String getBankName() {
        return getModelSalesReturnVo().getBankName();
    }

    public String getBank() {
        return getModelSalesReturnVo().getBank();
    }

    public String getBankAccount() {
        return getModelSalesReturnVo().getBankAccount();
    }

    /**
     * Holds the created order between the background call and the success step.
     */
    private class ReturnSalesTask extends BaseFragmentWithTaskCache.BaseActionTask {
        private OrderCreatedVo orderCreatedVo;

        @Override
        protected boolean doInBackground() throws Exception {
            // Positional arguments, with null in the unused slots. Products, customer and
            // accessories come from the model; bank and contact come from the model's
            // SalesReturnVo; the refund comes from the field and the remark from the view.
            orderCreatedVo = getOrderManager().createOrderForGenerationOrder(
                    getProductEntries(),
                    null,
                    getCustomId(),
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
                    getOrderAccessoryVo()
            );
            // Reaching this point means the call did not throw, and a thrown exception is left to
            // the base task.
            return true;
        }

        @Override
        protected int getActionRes() {
            return R.string.submit_salesreturn_form;
        }

        @Override
        protected void onSuccessAction() {
            // Broadcasts the new order, marks the host's result as OK, then opens the success
            // screen with the created order.
            runOnUiThreadSafety(new Runnable() {
                @Override
                public void run() {
                    sendLocalBroadcastOrderAdded(orderCreatedVo.getOrderDetailVo());
                    setResultOK();
                    GenerationOfOrderSuccessActivity.toHere(getActivity(), orderCreatedVo);
                }
            });
        }
    }

    public String getProductEntries() {
        return getCommodityListVo().getProductEntries();
    }

    protected CommodityListVo getCommodityListVo() {
        return getModel().getCommodityListVo();
    }

    public Integer getOrderType() {
        // The same value is also written directly into the model in toUpdateViewDealWithPrice.
        return 2;
    }

    public Integer getOrderWay() {
        return 1;
    }

    public boolean getIsNotInvoice() {
        return getInvoiceInfoVo().getIsNotInvoice();
    }

    protected InvoiceInfoVo getInvoiceInfoVo() {
        return getModel().getInvoiceInfoVoFormCorp();
    }


    public OrderAccessoryVo getOrderAccessoryVo() {
        return getModel().getOrderAccessoryVo();
    }

    public Long getCustomId() {
        // Customer id of the corp customer held in the model.
        return getModel().getCorpCustomerVo().getId();
    }

    public String getContact() {
        return getModelSalesReturnVo().getContact();
    }

    public String getMobile() {
        return getModelSalesReturnVo().getMobile();
    }

    private void initViewOrderReturnRemark() {
        etRemarkWithSaleReturn = (TextView) findViewByIdExist(R.id.tvRemark_sale_return);
        View rlOrderReturnRemark = findViewByIdExist(R.id.rl_orderReturnRemark);
        rlOrderReturnRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderReturnRemark();
            }
        });
    }

    private void setOrderReturnRemark() {
        // Opens an edit dialog prefilled with the current remark.
        FormEditDialogFragment.showForValidity(getFragmentManager(),
                true,
                1,
                "退货单备注",
                10,
                null,
                null,
                getRemarkWithSaleReturn(),
                new FormEditDialogFragment.OnClickOKListener() {
                    @Override
                    public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                        // Stores the remark in both the model and the view, and submission reads
                        // it back from the view.
                        getModel().setSaleReturnRemark(formEditDialogFragment.getContentEditing());
                        toUpdateViewRemarkWithSaleReturn(formEditDialogFragment.getContentEditing());
                        formEditDialogFragment.dismiss();
                    }
                }, null
        );
    }

    private GenerationOrderActivity getCreateOrderActivity() {
        // The host activity must be a GenerationOrderActivity; any other host throws
        // ClassCastException on the first model access.
        return (GenerationOrderActivity) getActivity();
    }

    protected OrderFormVo getModel() {
        return getCreateOrderActivity().getModel();
    }

    /**
     * Returns the trimmed remark, or null if reading the view throws.
     */
    protected String getRemarkWithSaleReturn() {
        String remark = null;
        try {
            remark = etRemarkWithSaleReturn.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remark;
    }

    private void toUpdateViewRemarkWithSaleReturn(String remark) {
        try {
            etRemarkWithSaleReturn.setText(remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void toUpdateViewDealWithPrice() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Sets order type 2 on the model before asking for the payable description,
                // whatever getOrderType returns.
                getModel().setOrderType(2);
                CharSequence dealWithPriceDesc = getModel().getDealWithPriceDesc(getActivity());
                debug("dealWithPriceDesc=" + dealWithPriceDesc);
                ViewUtils.setText(tvDealWithPrice, dealWithPriceDesc);
            }
        });
    }
}
