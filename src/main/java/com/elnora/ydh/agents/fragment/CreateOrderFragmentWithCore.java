/*
 * Runs the order-creation screen inside a CreateOrderActivity and keeps its figures in step with
 * the OrderFormVo that activity owns. Setup reads system settings to show or hide the invoice,
 * discount, freight and weight sections, then wires click handlers that open editors for the
 * address, invoice, goods list and remarks. Edits go into the shared model first, and toUpdateView
 * then redraws the address, invoice, discount, item count, freight, weight and prices from it.
 * Freight is computed here from a per-address template, which is fetched again in the background
 * whenever the address changes. Submitting validates the form, writes a START line to a per-user
 * log file and runs CreateOrderTask, which calls the order manager and on success flips to a
 * completion page.
 */
package com.elnora.ydh.agents.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityListOrderGoodsActivity;
import com.elnora.ydh.agents.CommodityListSaleReturnActivity;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.CreateOrderActivity;
import com.elnora.ydh.agents.InvoiceInfoActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ReceiptInfoActivity;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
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
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * Must be hosted by a CreateOrderActivity: getModel, getAgentFreightTemplateVo and the
 * completion-page title all cast getActivity() to it, so any other host fails with a
 * ClassCastException the first time the model is needed.
 */
public class CreateOrderFragmentWithCore extends BaseFragment {

    private TextView tvContactDesc;
    private TextView tvPhoneDesc;
    private TextView tvAddress;
    /**
     * Owns the invoice summary views; it is bound to the fragment's root view at the end of
     * initViewInvoiceInfo and redrawn from the model's InvoiceInfoVo by toUpdateViewInvoiceInfo.
     */
    private InvoiceInfoViewHolder invoiceInfoViewHolder = new InvoiceInfoViewHolder();
    /**
     * Copied from the system config in initViews; it hides the invoice section and, at submit
     * time, decides which createOrder call sends the invoice title, content and type.
     */
    protected boolean isEnbleInInvoice;
    protected View createOrderInvoiceInfo;
    private TextView etRemark;
    protected TextView etRemarkWithSaleReturn;
    private View rlOrderRemark;
    /**
     * Created on the first checked click of the discount box and then reused; dismissed in
     * onDestroy.
     */
    private ApplyDiscountOrderDialog applyDiscountOrderDialog;
    private CheckBox cbApplyDiscountOrder;
    //特价金额区域
    protected View discountMoneyArea,llDiscountMoneyArea;
    /**
     * Read from the system config once in initViews to decide whether the discount area shows;
     * toUpdateViewDiscountMoney reads the config again instead of this field.
     */
    protected boolean useDisCount;
    protected View rlCommodityList, rlOrderReturnCommodityList;
    protected View tvProductCount;
    /**
     * Directory created at setup by initViewFileDir; the order log lines themselves go to the
     * per-user directory returned by getFile.
     */
    public static final String SAVE_REAL_PATH = Constants.SAVE_PATH + "/ydh/log/test";
    /**
     * Freight template for the current address. It is taken from the activity at setup and
     * replaced by AgentFreightTemplate whenever the address changes; while it is null,
     * toUpdateView skips the freight step.
     */
    private AgentFreightTemplateVo agentFreightTemplateVo;
    protected TextView tvDealWithPrice, tvDealWithPriceDesc;
    protected RadioGroup rgOrderType;
    private TextView tvTotalPrice;
    protected TextView tvOrderNumDesc;
    protected TextView tvFreightPrice;
    protected TextView tvTextFreeFreightPrice;
    protected View createOrderReceiptInfo;
    protected RelativeLayout rlFreightPriceView;
    protected View freightPriceDriver;
    protected RelativeLayout rlProductWeightView;
    protected View productWeightDriver;
    protected TextView tvProductWeight;
    /**
     * Result of the last successful createOrder call. It is written on the task's background side
     * and read in onSuccess to broadcast the order and fill the completion page.
     */
    protected OrderCreatedVo orderCreatedVo;
    protected Button btnPayment;
    private Button btnCreateOrder;
    private Button btnFinished;
    /**
     * Checked before each submit; when isClickValid reports false, only a toast is shown and no
     * CreateOrderTask starts.
     */
    private ButtonClickTimer buttonClickTimer = new ButtonClickTimer();
    private TextView tvDiscountMoney;
    /**
     * Order-freight setting from the system config; it gates both the freight row's visibility and
     * every freight calculation in toUpdateViewOrderFreight.
     */
    private boolean orderFreightBoolean;
    private File mFile;
    private SystemConfigVo systemConfig;
    /**
     * Holds the log_save flag, which is raised just before an order submission starts and lowered
     * by the task's success or failure handler.
     */
    private AppSpDao mAppSpManager;

    @Override
    public int getLayoutId() {
        return R.layout.create_order_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Settings are read before any section is initialised because the invoice, weight and
        // freight setup steps below depend on systemConfig and the flags derived from it.
        systemConfig = getAppManager().getSystemConfig();
        isEnbleInInvoice = systemConfig.isEnabledInvoice();
        orderFreightBoolean = systemConfig.getSettings().isOrderFreightBoolean();
        mAppSpManager = getAppSpManager();
        //订单类型
        initViewOrderType();
        initViewReceiptInfo();
        initViewInvoiceInfo();
        //商品列表
        initViewCommodityList();
        //订单备注
        initViewOrderRemark();
        tvTotalPrice = (TextView) findViewByIdExist(R.id.tvTotalPrice);

        // Must be assigned before initViewApplyDiscountOrder, which chooses the discount area's
        // visibility from this flag.
        useDisCount = getAppManager().getSystemConfig().isUseDisCount();
        initViewApplyDiscountOrder();
        tvDealWithPrice = (TextView) findViewByIdExist(R.id.tvDealWithPrice);
        btnCreateOrder = (Button) findViewByIdExist(R.id.btnCreateOrder);
        btnCreateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCreateOrder(v);
            }
        });
        btnFinished = (Button) findViewByIdExist(R.id.btnFinished);
        btnFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFinished(v);
            }
        });
        tvOrderNumDesc = (TextView) findViewByIdExist(R.id.tvOrderNumDesc);
        tvDealWithPriceDesc = (TextView) findViewByIdExist(R.id.tvDealWithPriceDesc);
        tvFreightPrice = (TextView) findViewByIdExist(R.id.tvFreightPrice);
        tvTextFreeFreightPrice = (TextView) findViewByIdExist(R.id.tvTextFreeFreightPrice);
        rlFreightPriceView = (RelativeLayout) findViewByIdExist(R.id.rlFreightPriceView);
        freightPriceDriver = findViewByIdExist(R.id.freightPriceDriver);
        // Taken from the activity before any redraw, so the first toUpdateView in afterViews can
        // already compute freight from it.
        agentFreightTemplateVo = getAgentFreightTemplateVo();
        initViewFreightPrice();
        initViewProductWeight();
        initViewFileDir();
    }

    /**
     * Makes sure the SAVE_REAL_PATH directory tree exists; mkdirs also creates missing parents,
     * and its result is not checked.
     */
    private void initViewFileDir() {
        mFile = new File(SAVE_REAL_PATH);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
    }

    /**
     * 页面显示商品重量
     */
    private void initViewProductWeight() {
        rlProductWeightView = (RelativeLayout) findViewByIdExist(R.id.rlProductWeightView);
        tvProductWeight = (TextView) findViewByIdExist(R.id.tvProductWeight);
        productWeightDriver = findViewByIdExist(R.id.productWeightDriver);
        // Only the visibility depends on this setting; toUpdateViewProductWeight still writes the
        // weight text when the row is hidden.
        if (!systemConfig.isUseProductWeight()) {
            rlProductWeightView.setVisibility(View.GONE);
            productWeightDriver.setVisibility(View.GONE);
        }
    }

    /**
     * 页面显示运费信息
     */
    private void initViewFreightPrice() {
        // Both views start hidden and are then set from orderFreightBoolean alone, so the final
        // state always matches the setting.
        freightPriceDriver.setVisibility(View.GONE);
        rlFreightPriceView.setVisibility(View.GONE);
        if (orderFreightBoolean == true) {
            freightPriceDriver.setVisibility(View.VISIBLE);
            rlFreightPriceView.setVisibility(View.VISIBLE);
        } else {
            freightPriceDriver.setVisibility(View.GONE);
            rlFreightPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取运费模板信息
     */
    public AgentFreightTemplateVo getAgentFreightTemplateVo() {
        // Delegates to the hosting activity, so the template available at setup comes from there
        // rather than from a request made here.
        return getCreateOrderActivity().getAgentFreightTemplateVo();
    }

    /**
     * 订单备注
     */
    private void initViewOrderRemark() {
        etRemark = (TextView) findViewByIdExist(R.id.etRemark);
        etRemarkWithSaleReturn = (TextView) findViewByIdExist(R.id.tvRemark_sale_return);
        rlOrderRemark = findViewByIdExist(R.id.rl_orderRemark);
        View rlOrderReturnRemark = findViewByIdExist(R.id.rl_orderReturnRemark);
        // The two remark rows open the same dialog but write to different model fields: remark for
        // orders, saleReturnRemark for returns.
        rlOrderRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderRemark();
            }
        });
        rlOrderReturnRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderReturnRemark();
            }
        });
    }

    /**
     * 订单回收备注
     */
    private void setOrderReturnRemark() {
        // Opens the edit dialog prefilled with the current return remark; on OK the text is stored
        // in the model first, then shown in the label, and the dialog is closed.
        FormEditDialogFragment.showForValidity(getFragmentManager(), true, 1, "订单备注", 10, null,
                null, getRemarkWithSaleReturn(),
                new FormEditDialogFragment.OnClickOKListener() {
                    @Override
                    public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                        getModel().setSaleReturnRemark(formEditDialogFragment.getContentEditing());
                        toUpdateViewRemarkWithSaleReturn(formEditDialogFragment.getContentEditing());
                        formEditDialogFragment.dismiss();
                    }
                }, null
        );
    }

    /**
     * 获取订单回收备注
     */
    protected String getRemarkWithSaleReturn() {
        // Returns the trimmed label text, or null when reading it throws, for example while the
        // view has not been found yet.
        String remark = null;
        try {
            remark = etRemarkWithSaleReturn.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remark;
    }

    private void setOrderRemark() {
        // Same flow as the return remark but targeting etRemark, whose text getRemark later reads
        // back for validation and submission.
        FormEditDialogFragment.showForValidity(getFragmentManager(), true, 1, "订单备注", 10, null,
                null, getRemark(),
                new FormEditDialogFragment.OnClickOKListener() {
                    @Override
                    public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                        getModel().setRemark(formEditDialogFragment.getContentEditing());
                        toUpdateViewRemark(formEditDialogFragment.getContentEditing());
                        formEditDialogFragment.dismiss();
                    }
                }, null
        );
    }

    /**
     * 商品列表信息
     */
    protected void initViewCommodityList() {
        rlCommodityList = findViewByIdExist(R.id.rlCommodityList);
        rlOrderReturnCommodityList = findViewByIdExist(R.id.rlOrderReturnCommodityList);
        // Both list rows share onClickCommodityList, which picks the destination screen from the
        // model's order type rather than from the row that was tapped.
        rlCommodityList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCommodityList(v);
            }
        });
        rlOrderReturnCommodityList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCommodityList(v);
            }
        });
        tvProductCount = findViewByIdExist(R.id.tv_product_count);

    }

    /**
     *  发票信息
     */
    private void initViewInvoiceInfo() {
        createOrderInvoiceInfo = findViewByIdExist(R.id.create_order_invoice_info);

        // When invoicing is disabled the section is hidden but still wired and bound, so
        // toUpdateViewInvoiceInfo keeps refreshing the hidden views.
        if (!isEnbleInInvoice) {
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

    /**
     * 是否开启特价功能
     */
    private void initViewApplyDiscountOrder() {
        discountMoneyArea = findViewByIdExist(R.id.discountMoney);
        llDiscountMoneyArea = findViewByIdExist(R.id.ll_discountMoney);
        View horizontalDriver = findViewByIdExist(R.id.view_horizontal_driver);
        tvDiscountMoney = (TextView)findViewByIdExist(R.id.tvDiscountMoney);

        if (useDisCount) {
            llDiscountMoneyArea.setVisibility(View.VISIBLE);
            horizontalDriver.setVisibility(View.VISIBLE);
        } else {
            llDiscountMoneyArea.setVisibility(View.GONE);
            horizontalDriver.setVisibility(View.GONE);
        }

        cbApplyDiscountOrder = (CheckBox) findViewByIdExist(R.id.cbApplyDiscountOrder);
        // A tap first toggles the box and fires the check-change listener below, then runs this
        // click listener; by the time onClickApplyDiscountOrder reads isChecked, the model already
        // holds the new discount flag.
        cbApplyDiscountOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickApplyDiscountOrder(v);
            }
        });
        cbApplyDiscountOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking marks the model as a discount order. Unchecking clears the model flag,
                // the discount text and the order remark, and both paths then redraw the whole
                // screen from the model.
                if (isChecked) {
                    cbApplyDiscountOrder.setText("已经获得特价审批，获批特价");
                    getModel().setDiscountOrder(true);
                    toUpdateView();
                } else {
                    cbApplyDiscountOrder.setText("已获得特价审批，请勾选");
                    getModel().setDiscountOrder(false);
                    //清除tvDiscountMoney里面的文字
                    tvDiscountMoney.setText("");
                    etRemark.setText("");
                    toUpdateView();
                }
            }
        });
    }

    /**
     * Posts to the UI thread. With discounts enabled, it shows the discount description only for
     * discount orders; with them disabled, it leaves the view's visibility unchanged.
     */
    protected void toUpdateViewDiscountMoney() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Reads the config object again rather than the useDisCount field captured at
                // setup.
                boolean useDisCount = systemConfig.isUseDisCount();
                debug("useDisCount=" + useDisCount);
                if (useDisCount) {
                    if (getModel().isDiscountOrder()) {
                        tvDiscountMoney.setVisibility(View.VISIBLE);
                        ViewUtils.setText(tvDiscountMoney, getModel().getDiscountMoneyOrderGoodsDesc(getActivity()));
                   } else {
                        tvDiscountMoney.setVisibility(View.GONE);
                    }
              }
            }
        });
    }

    /**
     * Redraw order is address, invoice, discount, item count, freight, weight, then the two price
     * lines, so the freight is stored in the model before the price descriptions are read from it.
     * The address and freight steps are skipped while their data is null.
     */
    protected void toUpdateView() {
        debug("toUpdateView");
        ReceiptInfoItemVo receiptInfoItemVo = getReceiptInfoItemVoFromModel();
        if (receiptInfoItemVo != null) {
            toUpdateViewReceiptInfo(receiptInfoItemVo);
        }
        toUpdateViewInvoiceInfo();
        toUpdateViewDiscountMoney();
        toUpdeViewCommdityList();
        if (agentFreightTemplateVo != null) {
            toUpdateViewOrderFreight(agentFreightTemplateVo);
        }
        toUpdateViewProductWeight();
        toUpdateViewPriceSum();
        toUpdateViewDealWithPrice();
    }

    /**
     * 更新产品列表的信息
     */
    private void toUpdeViewCommdityList() {
        // Goes through getCommodityListVoWithInvoiceInfoVo, so each redraw also attaches the
        // current invoice info to the model's list object; the number shown is the count of list
        // items, not a sum of quantities.
        CommodityListVo commodityListVoWithInvoiceInfoVo = getCommodityListVoWithInvoiceInfoVo();
        ArrayList<ICommodityListItemEditable> itemList = commodityListVoWithInvoiceInfoVo.getItemList();
        ViewUtils.setText(tvProductCount, String.valueOf(itemList.size()));
    }

    /**
     * 更新购买商品的总重量
     */
    private void toUpdateViewProductWeight() {
        Double productWeight = getModel().getProductWeight();
        String productWeightUnitName = systemConfig.getProductWeightUnitName();
        // The text is the weight formatted by NumberUtils.toIntString, a space and the configured
        // unit name.
        tvProductWeight.setText(NumberUtils.toIntString(productWeight) + " " + productWeightUnitName);
    }

    /**
     * 更新页面运费信息
     */
    private void toUpdateViewOrderFreight(AgentFreightTemplateVo agentFreightTemplateVo) {
        // All four template values are read up front, even when freight is disabled and they go
        // unused.
        double firstWeight = agentFreightTemplateVo.getFirstWeight();
        double firstMoney = agentFreightTemplateVo.getFirstMoney();
        double continuedWeight = agentFreightTemplateVo.getContinuedWeight();
        double continuedMoney = agentFreightTemplateVo.getContinuedMoney();
        int orderFreightBillingMethod = systemConfig.getOrderFreightBillingMethod();

        // Worked case with free delivery on and a threshold of 200: a normal order totalling 250
        // gets freight 0, while one totalling 150 gets the template freight. A discount order is
        // measured by its discount price instead, and while that price is null the stored freight
        // is left as it was.
        if (orderFreightBoolean == true) {
            boolean enabledFreeDelivery = systemConfig.isEnabledFreeDelivery();
            if (enabledFreeDelivery == true) {
                double totalPriceOrderGoods = getModel().getTotalPriceOrderGoodsWithFreight();
                double freeDeliveryThreshold = systemConfig.getFreeDeliveryThreshold();
                // The free-delivery caption text is prepared, but the view ends up hidden on every
                // path through this method.
                tvTextFreeFreightPrice.setVisibility(View.GONE);
                ViewUtils.setText(tvTextFreeFreightPrice, "满" + freeDeliveryThreshold + "包邮");
                if (getModel().isDiscountOrder()) {
                    Double discountMoneyOrderGoods = getModel().getDiscountMoneyOrderGoods();
                    if (discountMoneyOrderGoods != null) {
                        if (discountMoneyOrderGoods >= freeDeliveryThreshold) {
                            getModel().setOrderFreightMoney(0.0);
                        } else {
                            choiceOrderFreightMethod(firstWeight, firstMoney, continuedWeight, continuedMoney, orderFreightBillingMethod);
                        }
                    }
                } else if (totalPriceOrderGoods >= freeDeliveryThreshold) {
                    getModel().setOrderFreightMoney(0.0);
                    ViewUtils.setText(tvFreightPrice, getModel().getFreightMoneyOrderGoodsDesc(getActivity()));
                } else {
                    choiceOrderFreightMethod(firstWeight, firstMoney, continuedWeight, continuedMoney, orderFreightBillingMethod);
                }
                // Whichever branch ran, the label is then redrawn from the freight value now
                // stored in the model.
                ViewUtils.setText(tvFreightPrice, getModel().getFreightMoneyOrderGoodsDesc(getActivity()));
            } else {
                // Without free delivery a discount order is still charged the template freight,
                // but only once a discount price has been set.
                if (getModel().isDiscountOrder()) {
                    Double discountMoneyOrderGoods = getModel().getDiscountMoneyOrderGoods();
                    if (discountMoneyOrderGoods != null) {
                        choiceOrderFreightMethod(firstWeight, firstMoney, continuedWeight, continuedMoney, orderFreightBillingMethod);
                    }
                } else {
                    choiceOrderFreightMethod(firstWeight, firstMoney, continuedWeight, continuedMoney, orderFreightBillingMethod);
                }
                ViewUtils.setText(tvFreightPrice, getModel().getFreightMoneyOrderGoodsDesc(getActivity()));
                tvTextFreeFreightPrice.setVisibility(View.GONE);
            }
        } else {
            tvTextFreeFreightPrice.setVisibility(View.GONE);
        }

    }

    /**
     * 根据不同的计费方式计算订单运费
     */
    private void choiceOrderFreightMethod(double firstWeight, double firstMoney, double continuedWeight, double continuedMoney, int orderFreightBillingMethod) {
        // Billing method 0 charges by item count and method 1 by total weight, and both feed the
        // same first/continued formula; any other value leaves the model's freight unchanged.
        if (orderFreightBillingMethod == 0) {
            double productNumbers = getModel().getProductNumbers();
            setOrderFreightMoney(firstWeight, firstMoney, continuedWeight, continuedMoney, productNumbers);
        } else if (orderFreightBillingMethod == 1) {
            double productWeight = getModel().getProductWeight();
            setOrderFreightMoney(firstWeight, firstMoney, continuedWeight, continuedMoney, productWeight);
        }
    }

    /**
     * 按首重和续重计算运费
     */
    private void setOrderFreightMoney(double firstWeight, double firstMoney, double continuedWeight, double continuedMoney, double productNumbers) {
        // Up to firstWeight units cost firstMoney, and each started continuedWeight block beyond
        // that adds continuedMoney. Example: first 1 for 10, continued 0.5 for 3, quantity 2.2
        // gives a remainder of 1.2; 1.2/0.5 = 2.4, ceil gives 3 blocks, 3*3 = 9, for a total of
        // 19. A quantity of 1 or 0 costs 10.
        if (productNumbers > firstWeight) {
            double remainNumbers = productNumbers - firstWeight;
            double continueNumbers = Math.ceil(remainNumbers / continuedWeight);
            double totalContinuedMoney = continueNumbers * continuedMoney;
            double totalProductFreight = totalContinuedMoney + firstMoney;
            getModel().setOrderFreightMoney(totalProductFreight);
        } else {
            getModel().setOrderFreightMoney(firstMoney);
        }
    }

    private void toUpdateViewInvoiceInfo() {
        // Posted to the UI thread; the holder renders whatever InvoiceInfoVo the model holds at
        // that moment.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                invoiceInfoViewHolder.toUpdateViewInvoiceInfo(getActivity(), getModel().getInvoiceInfoVo());
            }
        });
    }

    private void initViewReceiptInfo() {
        createOrderReceiptInfo = findViewByIdExist(R.id.create_order_receipt_info);
        // Tapping the address block opens the address editor through
        // onClickCreateOrderReceiptInfo.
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

    private void initViewOrderType() {
        rgOrderType = (RadioGroup) findViewByIdExist(R.id.rgOrderType);
        rgOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onCheckedChangedOrderType(group, checkedId);
            }
        });
    }

    protected void onCheckedChangedOrderType(RadioGroup group, int checkedId) {
        debug("onCheckedChangedOrderType");
        // Both branches call showNext on vfPager_Switch and differ only in the animation used, so
        // the child shown depends on how many switches have happened. The model's type is set
        // directly: 1 for rbOrderGoods, 2 for rbSalesReturn.
        if (checkedId == R.id.rbOrderGoods) {
            showOrderReturnPage();
            getModel().setOrderType(1);
        } else if (checkedId == R.id.rbSalesReturn) {
            showOrderPage();
            getModel().setOrderType(2);
        }
    }

    protected void onClickFinished(View v) {
        debug("onClickFinished");
        // Leaves the completion page by opening the main screen, passing 1 to
        // Jumper.startMainActivity.
        Jumper.startMainActivity(getActivity(), 1);
    }
    /**
     * 保存log日志文件目录
     */
        public File getFile() {
        // Per-user log directory built from REAL_SAVE_PATH plus the user name and created on each
        // call if absent; this local variable hides the mFile field, which keeps pointing at
        // SAVE_REAL_PATH.
        File mFile = new File(Constants.REAL_SAVE_PATH + getUserVo().getUserName());
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        return mFile;
    }

    protected void onClickCreateOrder(final View view) {
        // A click the timer rejects only shows a toast; an accepted one runs validation and
        // submission inside onEvent under the name onClickCreateOrder.
        if (!buttonClickTimer.isClickValid(view)) {
            toShowToast(getString(R.string.lc10));
        } else {
            onEvent(new Runnable() {
                @Override
                public void run() {
                    if(isDataValidOrderGoods()){
                        // The log flag is raised and the START line written before the task runs;
                        // CreateOrderTask's onSuccess and onFailed write the matching END line and
                        // lower the flag.
                        mAppSpManager.setLogSave("log_save",true);
                        Date date = new Date(System.currentTimeMillis());
                        String mDateString = AppHelper.getDateFormatString8(date);
                        String eventStartInfo = mDateString + " " + "Order placeAnOrder INFO" + " START";
                        KLog.file(getFile(), eventStartInfo + "\r\n");
                        CreateOrderTask createOrderTask = new CreateOrderTask();
                        executeTask(createOrderTask);
                    }
                }
            },"onClickCreateOrder");
        }
    }
    protected boolean isDataValidOrderGoods(){
        // Only discount orders are checked. Their remark must contain a non-whitespace character
        // for StringUtils.hasText, so a null or blank remark blocks submission with a toast.
        if(getModel().isDiscountOrder()){
            String remark = getRemark();
            if(StringUtils.hasText(remark) == false){
                toShowToast("特价单必须填写备注");
                return false;
            }
        }
        return true;
    }
    /**
     * Moves vfPager to its next child with the forward animations; it is called once the order has
     * been created, to reveal the completion page.
     */
    protected void showSuccessPage() {
        ViewFlipper vfPager = (ViewFlipper) findViewByIdExist(R.id.vfPager);
        vfPager.setOutAnimation(getActivity(), R.anim.activity_open_exit);
        vfPager.setInAnimation(getActivity(), R.anim.activity_open_enter);
        vfPager.showNext();
    }

    protected void showOrderPage() {
        ViewFlipper viewFlipper = (ViewFlipper) findViewByIdExist(R.id.vfPager_Switch);
        viewFlipper.setOutAnimation(getActivity(), R.anim.activity_open_exit);
        viewFlipper.setInAnimation(getActivity(), R.anim.activity_open_enter);
        viewFlipper.showNext();
    }

    protected void showOrderReturnPage() {
        // Same flipper as showOrderPage, with the sale-return animation resources instead.
        ViewFlipper viewFlipper = (ViewFlipper) findViewByIdExist(R.id.vfPager_Switch);
        viewFlipper.setOutAnimation(getActivity(), R.anim.activity_sale_return_open_exit);
        viewFlipper.setInAnimation(getActivity(), R.anim.activity_sale_return_open_enter);
        viewFlipper.showNext();
    }

    /**
     *  订单附件
     */
    public OrderAccessoryVo getOrderAccessoryVo() {
        return getModel().getOrderAccessoryVo();
    }

    /**
     * 发货日期
     */
    protected Date getDeliveryDate() {
        // Returns null, which createOrder receives as the delivery date.
        return null;
    }

    /**
     * 是否开发票
     */
    public boolean getIsNotInvoice() {
        // Requires the model to hold an InvoiceInfoVo; unlike the getters below, there is no
        // try/catch here.
        return getInvoiceInfoVo().getIsNotInvoice();
    }

    /**
     * 订单方式
     */
    public Integer getOrderWay() {
        // Always 1; it is passed to createOrder as the order way.
        return 1;
    }

    public void toUpdateViewOrderDeatail(OrderCreatedVo orderCreatedVo) {
        // Fills the completion labels and retitles the action bar; any failure, such as a host
        // that is not a CreateOrderActivity, is printed and ignored.
        try {
            ViewUtils.setText(tvOrderNumDesc, orderCreatedVo.getOrderNumDesc());
            ViewUtils.setText(tvDealWithPriceDesc, orderCreatedVo.getPricePayOrGetBackDesc(getActivity()));
            ((CreateOrderActivity) getActivity()).getSupportActionBar().setTitle("订单完成");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onClickApplyDiscountOrder(View v) {
        debug("onClickApplyDiscountOrder");
        // Runs only when the tap left the box checked. The dialog is prefilled with the discount
        // price if one exists, otherwise with the order total, plus the current remark.
        if (cbApplyDiscountOrder.isChecked()) {
            if (applyDiscountOrderDialog == null) {
                applyDiscountOrderDialog = new ApplyDiscountOrderDialog(getBaseActivity());
            }
            Double discountMoney = getModel().getDiscountMoneyOrderGoods();
            if (discountMoney != null) {
                applyDiscountOrderDialog.setDiscountOrderPrice(discountMoney);
            } else {
                applyDiscountOrderDialog.setDiscountOrderPrice(getModel().getTotalPriceOrderGoods());
            }
            applyDiscountOrderDialog.setRemark(getRemark());
            applyDiscountOrderDialog.setOnApplyDiscountOrderListener(new ApplyDiscountOrderDialog.OnApplyDiscountOrderListener() {
                @Override
                public boolean onApplyDiscountOrder(Double price, String remark) {
                    // Returns false when the price is missing or the remark is empty; otherwise it
                    // stores both through setDiscountOrder and returns true.
                    boolean success = false;
                    if (price == null) {
                        toShowToast("请填写特价");
                    } else if (TextUtils.isEmpty(remark)) {
                        toShowToast("请填写备注信息");
                    } else {
                        setDiscountOrder(price, remark);
                        success = true;
                    }

                    return success;
                }

                @Override
                public boolean onCancel() {
                    // Cancelling unchecks the box, and the check-change listener then clears the
                    // discount flag, the discount text and the remark.
                    cbApplyDiscountOrder.setChecked(false);
                    return true;
                }
            });
            applyDiscountOrderDialog.show();
        }

    }

    public Integer getInvoiceType() {
        // This and the other try/catch invoice getters return null instead of throwing when the
        // InvoiceInfoVo is absent or its accessor fails; the exception is only printed.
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
            bankAccount = getInvoiceInfoVo().getBankAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankAccount;
    }

    public String getBank() {
        // Returns null, which is sent as createOrder's bank argument; the bank name is read
        // separately by getBankName from InvoiceInfoVo.getBank.
        return null;
    }

    public String getBankName() {
        String bank = null;
        try {
            bank = getInvoiceInfoVo().getBank();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bank;
    }

    public String getTaxNum() {
        String taxNum = null;
        try {
            taxNum = getInvoiceInfoVo().getTaxNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taxNum;
    }

    public String getInvoice() {
        String invoice = null;
        try {
            invoice = getInvoiceInfoVo().getInvoice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invoice;
    }

    public Integer getIsDiscountOrder() {
        // Sent as 1 or 0 from the checkbox state rather than from the model flag, and as 0 if the
        // checkbox cannot be read.
        Integer isDiscountOrder = 0;
        try {
            isDiscountOrder = cbApplyDiscountOrder.isChecked() ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDiscountOrder;
    }

    public Integer getOrderType() {
        // Derived from the radio group, not the model: 1 for rbOrderGoods, 2 for rbSalesReturn,
        // and 1 when neither is checked or reading fails.
        try {
            if (isOrderGoods()) {
                return 1;
            }else if(isSalesReturn()){
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }
    public boolean isOrderGoods() {
        return rgOrderType.getCheckedRadioButtonId() == R.id.rbOrderGoods;
    }

    public boolean isSalesReturn() {
        return rgOrderType.getCheckedRadioButtonId() == R.id.rbSalesReturn;
    }

    public Long getAddressId() {
        // Requires an address in the model; this id is what createOrder receives as the address.
        return getModel().getReceiptInfoItemVo().getId();
    }

    public String getProductEntries() {
        // Product entries are encoded by CommodityListVo itself and passed to createOrder as
        // returned.
        return getCommodityListVo().getProductEntries();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is closed together with the
        // fragment.
        if (applyDiscountOrderDialog != null) {
            applyDiscountOrderDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void onClickCommodityList(View v) {
        debug("onClickCommodityList");
        // Both destinations get request code 1003 and the list with the current invoice info
        // attached; order types other than 1 and 2 do nothing.
        switch (getModel().getOrderType()) {
            case 1:
                CommodityListOrderGoodsActivity.toHere(getActivity(), 1003, getCommodityListVoWithInvoiceInfoVo());
                break;
            case 2:
                CommodityListSaleReturnActivity.toHere(getActivity(), 1003, getCommodityListVoWithInvoiceInfoVo());
                break;
            default:
                break;
        }
    }

    /**
     *  附带发票信息的商品列表
     */
    protected CommodityListVo getCommodityListVoWithInvoiceInfoVo() {
        // Changes the model's own list object by attaching the invoice info, then returns that
        // same object.
        InvoiceInfoVo invoiceInfoVo = getInvoiceInfoVo();
        CommodityListVo commodityListVo = getCommodityListVo();
        commodityListVo.setInvoiceInfoVo(invoiceInfoVo);
        return commodityListVo;
    }

    protected CommodityListVo getCommodityListVo() {
        return getModel().getCommodityListVo();
    }

    protected void onClickCreateOrderInvoiceInfo(View v) {
        debug("onClickCreateOrderInvoiceInfo");
        // Opens the invoice editor with request code 1002 and the model's current invoice info.
        InvoiceInfoActivity.toHere(getActivity(), 1002, getInvoiceInfoVo());
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Checking rbOrderGoods triggers the radio group listener when the selection changes,
        // setting order type 1 in the model before the first full redraw.
        rgOrderType.check(R.id.rbOrderGoods);
        toUpdateView();
    }

    protected void toUpdateViewPriceSum() {
        debug("toUpdateViewPriceSum");
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // The sum text comes entirely from the model's getPriceSumDesc; this method only
                // posts it to the UI thread and logs it.
                CharSequence priceSumDesc = getModel().getPriceSumDesc(getActivity());
                debug("priceSumDesc=" + priceSumDesc);
                ViewUtils.setText(tvTotalPrice, priceSumDesc);
            }
        });
    }

    protected InvoiceInfoVo getInvoiceInfoVo() {
        return getModel().getInvoiceInfoVo();
    }

    public void setModelViewInvoiceInfo(InvoiceInfoVo invoiceInfoVo) {
        // Stores the edited invoice info and redraws the whole screen, because invoice data is
        // also attached to the goods list and shown in the invoice section.
        getModel().setInvoiceInfoVo(invoiceInfoVo);
        toUpdateView();
    }

    protected void onClickCreateOrderReceiptInfo(View v) {
        debug("onClickCreateOrderReceiptInfo");
        // Opens the address editor with request code 1000 and the current address id; does nothing
        // while no address is set.
        ReceiptInfoItemVo receiptInfoItemVo = getReceiptInfoItemVoFromModel();

        if (receiptInfoItemVo != null) {
            Long id = receiptInfoItemVo.getId();
            ReceiptInfoActivity.toHere(getActivity(), 1000, id);
        }

    }

    private ReceiptInfoItemVo getReceiptInfoItemVoFromModel() {
        // Returns null when the activity has no model yet or no address is set, so callers only
        // need one null check.
        return getModel() != null ? getModel().getReceiptInfoItemVo() : null;
    }

    public void toUpdateModelAndViewReceiptInfo(ReceiptInfoItemVo receiptInfoItemVo) {
        // Stores the address, starts a background fetch of that address's freight template and
        // redraws the address labels at once; freight and the payable price are redrawn only when
        // the fetch succeeds.
        getModel().setReceiptInfoItemVo(receiptInfoItemVo);
        executeNetTask(new AgentFreightTemplate(receiptInfoItemVo));
        toUpdateViewReceiptInfo(receiptInfoItemVo);
    }

    public void toUpdateViewReceiptInfo(final ReceiptInfoItemVo receiptInfoItemVo) {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(tvContactDesc, receiptInfoItemVo.getContactDesc(getActivity()));
                ViewUtils.setText(tvPhoneDesc, receiptInfoItemVo.getPhoneDesc(getActivity()));
                ViewUtils.setText(tvAddress, receiptInfoItemVo.getAddress());
            }
        });
    }

    /**
     * Fetches the freight template for one address id, then recomputes the freight and the payable
     * price. It overwrites the shared agentFreightTemplateVo field, which later toUpdateView calls
     * also use.
     */
    private class AgentFreightTemplate extends BaseAsyncTaskShowException {
        private ReceiptInfoItemVo receiptInfoItemVo;

        public AgentFreightTemplate(ReceiptInfoItemVo receiptInfoItemVo) {
            super(CreateOrderFragmentWithCore.this.getActivity());
            this.receiptInfoItemVo = receiptInfoItemVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            agentFreightTemplateVo = CreateOrderFragmentWithCore.this.getAppManager().getAgentFreightTemplate(receiptInfoItemVo.getId());
            return true;
        }

        @Override
        protected void onSuccess() {
            // Only the freight and payable price are redrawn here; the price sum line keeps its
            // previous text until the next toUpdateView.
            toUpdateViewOrderFreight(agentFreightTemplateVo);
            toUpdateViewDealWithPrice();
        }
    }

    private CreateOrderActivity getCreateOrderActivity() {
        return (CreateOrderActivity) getActivity();
    }

    protected OrderFormVo getModel() {
        return getCreateOrderActivity().getModel();
    }

    public String getRemark() {
        // Trimmed order remark, or null if the view cannot be read; used for validation, to
        // prefill the discount dialog and as createOrder's remark.
        String remark = null;
        try {
            remark = etRemark.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remark;
    }

    public void setDiscountOrder(Double discountOrderPrice, String remark) {
        // Stores the discount price, copies the dialog's remark into the order remark label, then
        // redraws so freight and totals are recomputed from the new price.
        getModel().setDiscountMoneyOrderGoods(discountOrderPrice);
            toUpdateViewRemark(remark);
         toUpdateView();
    }

    private void toUpdateViewRemark(String msg) {
        try {
            // Display only: the model's remark is not changed here, and submission reads the
            // remark back from this view.
            etRemark.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toUpdateViewRemarkWithSaleReturn(String msg) {
        try {
            etRemarkWithSaleReturn.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the order. onPreExecute and doInBackground both test the remark against 128
     * characters; the first only chooses between a toast and the progress dialog, and the second
     * returns false without contacting the server.
     */
    private class CreateOrderTask extends BaseAsyncTaskShowException {

        public CreateOrderTask() {
            super(CreateOrderFragmentWithCore.this.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (CreateOrderFragmentWithCore.this.getRemark().length()>128){
                toShowToast("备注信息最长不能超过128个字");
            }else {
                CreateOrderFragmentWithCore.this.toShowDialogProgress("正在提交订单");
            }
        }

        @Override
        protected void onFinished() {
            // Dismisses the progress dialog before the base class finishes.
            CreateOrderFragmentWithCore.this.toDismissDialogProgress();
            super.onFinished();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            boolean success = false;
            if (CreateOrderFragmentWithCore.this.getRemark().length()>128){
                return  false;
            }else {
                // Without invoicing, the invoice title, content and type are sent as null, while
                // the tax number and bank fields are still read from the invoice info.
                if (isEnbleInInvoice) {
                    orderCreatedVo = CreateOrderFragmentWithCore.this.getOrderManager().createOrder(
                            getProductEntries(),
                            getAddressId(),
                            CreateOrderFragmentWithCore.this.getOrderType(),
                            getIsDiscountOrder(),
                            getDiscountMoney(),
                            getInvoice(),
                            getTaxNum(),
                            getBankName(),
                            getBank(),
                            getBankAccount(),
                            getInvoiceContent(),
                            getInvoiceType(),
                            CreateOrderFragmentWithCore.this.getRemark(),
                            getOrderWay(),
                            null,
                            null,
                            getIsNotInvoice(),
                            getDeliveryDate(),
                            getOrderAccessoryVo());
                } else {
                    orderCreatedVo = CreateOrderFragmentWithCore.this.getOrderManager().createOrder(
                            getProductEntries(),
                            getAddressId(),
                            CreateOrderFragmentWithCore.this.getOrderType(),
                            getIsDiscountOrder(),
                            getDiscountMoney(),
                            null,
                            getTaxNum(),
                            getBankName(),
                            getBank(),
                            getBankAccount(),
                            null,
                            null,
                            CreateOrderFragmentWithCore.this.getRemark(),
                            getOrderWay(),
                            null,
                            null,
                            getIsNotInvoice(),
                            getDeliveryDate(),
                            getOrderAccessoryVo());
                }
                // The shopping cart is synchronised only after createOrder returns without
                // throwing.
                CreateOrderFragmentWithCore.this.syncShoppingCart();
                success = true;
            }
            return success;
        }

        @Override
        protected void onSuccess() {
            toShowToast("提交订单成功");
            // The broadcast, the OK result, the completion labels and the page flip are posted
            // together to the UI thread.
            CreateOrderFragmentWithCore.this.runOnUiThreadSafety(new Runnable() {
                @Override
                public void run() {
                    CreateOrderFragmentWithCore.this.sendLocalBroadcastOrderAdded(orderCreatedVo.getOrderDetailVo());
                    CreateOrderFragmentWithCore.this.setResultOK();
                    toUpdateViewOrderDeatail(orderCreatedVo);
                    showSuccessPage();
                }
            });
            // Writes the END line matching the START line logged in onClickCreateOrder, then
            // lowers the log flag.
            Date date = new Date(System.currentTimeMillis());
            String mDateString = AppHelper.getDateFormatString8(date);
            String eventEndInfo = mDateString + " " + "Order placeAnOrder INFO" + " END";
            KLog.file(CreateOrderFragmentWithCore.this.getFile(), eventEndInfo + "\r\n");
            mAppSpManager.setLogSave("log_save",false);
        }

        @Override
        protected void onFailed() {
            super.onFailed();
            // Failure logs the same END marker with ERROR instead of INFO and also lowers the
            // flag.
            Date date = new Date(System.currentTimeMillis());
            String mDateString = AppHelper.getDateFormatString8(date);
            String eventEndInfo = mDateString + " " + "Order placeAnOrder ERROR" + " END";
            KLog.file(CreateOrderFragmentWithCore.this.getFile(), eventEndInfo + "\r\n");
            mAppSpManager.setLogSave("log_save",false);
        }
    }

    public Double getDiscountMoney() {
        try {
            // Only discount orders send a discount amount; normal orders, and any failure while
            // reading the model, send null.
            if (isDiscountOrder()) {
                return getModel().getDiscountMoneyOrderGoods();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isDiscountOrder() {
        return getModel().isDiscountOrder();
    }

    protected void toUpdateViewDealWithPrice() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Text comes from the model's getDealWithPriceDesc; the freight step runs before
                // this so the text is built after the freight has been stored.
                CharSequence dealWithPriceDesc = getModel().getDealWithPriceDesc(getActivity());
                debug("dealWithPriceDesc=" + dealWithPriceDesc);
                ViewUtils.setText(tvDealWithPrice, dealWithPriceDesc);
            }
        });
    }
}
