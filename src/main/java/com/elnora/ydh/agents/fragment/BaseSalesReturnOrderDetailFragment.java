/*
 * Shows the detail of a sales-return order by extending the general order detail screen. It
 * relabels the number, status and price fields for returns, adds a bank and contact block, shows a
 * product count, and builds an action bar whose buttons depend on the order's status and next
 * process type. toUpdateView runs the base update, then refreshes the action bar, the return info
 * and the count. Receive-confirm and cancel run as background tasks; on success each sends a local
 * broadcast and reloads the model and view. The fragment also receives OrderUpdateEvent through
 * the event bus. initViews must run before any update, because it creates the views the update
 * methods write to.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.convert.OrderDetailSoToCommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.task.BuyAgainTask;

import java.util.ArrayList;

public class BaseSalesReturnOrderDetailFragment extends
        OrderDetailFragmentWithRemarkImprove {


    /*商品数量*/
    protected View tvProductCount;

    /*订单号固定显示“退货单号”*/
    protected TextView tvOrderNumLabel;

    /*订单状态显示“退单状态”*/
    protected TextView tvDispalyStatusLabel;
    /*
     退货信息
      */
    protected LinearLayout saleReturnInfoContainer;
    /**
     * This is inflated from the sales_return_info layout and added to saleReturnInfoContainer; the
     * bank and contact fields below are found inside it.
     */
    protected View salesReturnInfoLayout;

    protected TextView bank;

    protected TextView bankName;

    /*开户账号*/
    protected TextView bankAccount;

    /*联系人*/
    protected TextView contactDesc;

    /*联系人手机*/
    protected TextView mobile;

    protected ImageView icArrow;


    /*商品价格*/
    protected void toUpdateViewPriceDesc() {

        // The model is cast to OrderDetailVo inside the UI-thread Runnable, so the sum is read
        // when the Runnable runs.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(tvPriceDesc, ((OrderDetailVo) getModel()).getOrderPriceSumDesc(getActivity()));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        // The action bar is built here, during initViews, because toUpdateViewActionBar later
        // reads its buttons without null checks.
        initViewActionBar();
        /*
        * 银行信息
        * */
        initViewSalesReturnInfo();
    }

    protected void initViewSalesReturnInfo() {

        saleReturnInfoContainer = (LinearLayout) findViewByIdExist(R.id.saleReturnInfoContainer);
        salesReturnInfoLayout = inflate(R.layout.sales_return_info);
        // The return info block is display only; its arrow icon is hidden below for the same
        // reason.
        salesReturnInfoLayout.setClickable(false);
        saleReturnInfoContainer.addView(salesReturnInfoLayout, getLinearLayoutLayoutParams());

        bank = (TextView) salesReturnInfoLayout.findViewById(R.id.bank);
        bankName = (TextView) salesReturnInfoLayout.findViewById(R.id.bankName);
        bankAccount = (TextView) salesReturnInfoLayout.findViewById(R.id.bankAccount);
        contactDesc = (TextView) salesReturnInfoLayout.findViewById(R.id.contactDesc);
        mobile = (TextView) salesReturnInfoLayout.findViewById(R.id.mobile);
        icArrow = (ImageView) salesReturnInfoLayout.findViewById(R.id.icArrow);
        icArrow.setVisibility(View.GONE);
    }

    @Override
    public void toUpdateView(final Object data) {
        // The base update runs first, so the model read by the later steps is already the new
        // data.
        super.toUpdateView(data);

        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                OrderDetailVo orderDetailVo = (OrderDetailVo) data;
                toUpdateViewActionBar(orderDetailVo);
            }
        });

        toUpdateViewSalesReturnInfo();
        toUpdateCommodityList();
    }

    @Override
    protected void initViewCommodityList() {
        super.initViewCommodityList();
        tvProductCount = findViewByIdExist(R.id.tv_product_count);
    }

    protected void toUpdateCommodityList() {
        // Counts the items that getCommodityItemList rebuilds from the model on each call.
        int size = getCommodityItemList().getItemList().size();
        ViewUtils.setText(tvProductCount, String.valueOf(size));
    }

    private void toUpdateViewSalesReturnInfo() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
                // getOrderNotNull is used so the bank and contact fields can be read without a
                // null check.
                Order order = orderDetailVo.getOrderNotNull();
                ViewUtils.setText(bank, order.getBank());
                ViewUtils.setText(bankName, order.getBankName());

                ViewUtils.setText(bankAccount, order.getBankAccount());
                ViewUtils.setText(contactDesc, order.getContact());

                ViewUtils.setText(mobile, order.getMobile());
            }
        });
    }

    @Override
    protected void initViewDealWithPrice() {
        super.initViewDealWithPrice();
        // The shared deal-with-price label is reworded to "应退金额" for returns.
        dealWithPriceLabel.setText("应退金额");
    }

    @Override
    protected void initViewDiscountMoney() {
        super.initViewDiscountMoney();
        // The shared discount label is reworded to "审批价格" for returns.
        discountMoneyLabel.setText("审批价格");
    }

    /**
     * 商品列表
     */
    protected CommodityListDetailVersionVo getCommodityItemList() {


        OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
        OrderDataSo orderDataSo = orderDetailVo.getOrderDataSoNotNull();


        CommodityListDetailVersionVo commodityListDetailVersionVo = new CommodityListDetailVersionVo();

        OrderDetailSoToCommodityListDetailVersionItemVo converter = new OrderDetailSoToCommodityListDetailVersionItemVo();

        // When the model has no order data, the returned VO is empty, with no item list set.
        if (orderDataSo != null) {
            Order data = orderDataSo.getData();
            ArrayList<OrderDetail> details = data.getDetails();
            ArrayList<CommodityListDetailVersionItemVo> itemList =
                    converter.convertToList(details);
            commodityListDetailVersionVo.setItemList(itemList);
        }

        return commodityListDetailVersionVo;
    }


    private View orderDetailActionBar;//操作栏
    private View cancelOrder;
    private View receiveAffirm;
    private View buyAgain;

    protected Button btnReminderOrder;

    /**
     * Every call first resets the bar, cancel, receive and reminder controls, so buttons left
     * visible by an earlier state do not remain; buyAgain keeps the visibility it already has.
     */
    protected void toUpdateViewActionBar(OrderDetailVo orderDetailVo) {
        /*
        * 操作栏 默认全部隐藏 如果有就显示
        * */
        orderDetailActionBar.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        receiveAffirm.setVisibility(View.GONE);
        toUpdateViewReminderOrder();

        // When status is -1, the switch is skipped and only the reminder is hidden again.
        // Otherwise nextProcessType chooses the buttons; for example, 4 shows both receiveAffirm
        // and the reminder.
        if (orderDetailVo.getStatus() != -1) {

            switch (orderDetailVo.getNextProcessType()) {
                case -1:

                    btnReminderOrder.setVisibility(View.GONE);
                    break;
                case 1:

                    cancelOrder.setVisibility(View.VISIBLE);
                    break;
                case 2:

                    btnReminderOrder.setVisibility(View.VISIBLE);
                    break;
                case 3:

                    btnReminderOrder.setVisibility(View.VISIBLE);
                    break;
                case 4:

                    receiveAffirm.setVisibility(View.VISIBLE);
                    btnReminderOrder.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {

            btnReminderOrder.setVisibility(View.GONE);
        }

        // receiveAffirm is not in this array, so it alone never makes the bar visible; for
        // example, with type 4 the bar is shown because the reminder is also visible.
        View[]  views = {
                cancelOrder
                , buyAgain
                , btnReminderOrder
        };

        for (int i = 0; i < views.length; ++i) {
            if (views[i].getVisibility() == View.VISIBLE) {
                orderDetailActionBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * This hook runs during each action bar reset; here it only hides the reminder button.
     */
    protected void toUpdateViewReminderOrder() {
        btnReminderOrder.setVisibility(View.GONE);
    }

    @Override
    protected void initViewStatus() {
        super.initViewStatus();

        tvOrderNumLabel = (TextView) findViewByIdExist(R.id.tvOrderNumLabel);
        tvDispalyStatusLabel = (TextView) findViewByIdExist(R.id.tvDispalyStatusLabel);
    }

    @Override
    protected void toUpdateViewStatus() {
        super.toUpdateViewStatus();

        // The labels are set after the base status update so the return wording replaces whatever
        // the base wrote.
        ViewUtils.setText(tvDispalyStatusLabel, "退单状态");
        ViewUtils.setText(tvOrderNumLabel, "退货单号");
    }

    public void onClickCancleSalesReturnOrderAgent(View view) {
        // Cancelling requires the user's cancel-order right; without it, a toast with the c403
        // string is shown and nothing is sent.
        if (getUserVo().hasRightOrderCancel()) {
            // 如果有取消的权限的话
            toCancleOrder();
        } else {
            toShowToast(getString(R.string.c403));
        }
    }



    @Override
    protected void executeTaskCancelOrder(String remark) {
        // The remark comes from the base cancel flow and is passed on to the cancel request.
        executeTask(new CancelOrderTask(remark));
    }

    protected void initViewActionBar() {
        orderDetailActionBar = inflate(R.layout.order_detail_action_bar_sales_return);
        // The action bar is appended to the content container, so it appears after the views
        // already there.
        content.addView(orderDetailActionBar);

        receiveAffirm = findViewByIdExist(R.id.receiveAffirm);
        cancelOrder = findViewByIdExist(R.id.cancelOrder);
        buyAgain = findViewByIdExist(R.id.buyAgain);


        // The cancel button goes through AppHelper with the analytics object and the handler name,
        // rather than a direct listener like the other two buttons.
        AppHelper.addClickEventToView(this
                , getElnoraAnalytics()
                , cancelOrder, "onClickCancleSalesReturnOrderAgent"
        );

        receiveAffirm = findViewByIdExist(R.id.receiveAffirm);
        receiveAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debug("onClickReceiveAffirm");

                executeTask(new ReceiveAffirmTask());
            }
        });


        buyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debug("onClickBuyAgain");

                // Buy-again is started from the current order detail's order.
                executeTask(new BuyAgainTask(getOwnerActivity(), getOrderDetailVo().getOrderNotNull()));
            }
        });
    }

    /**********************************************************************
     * toUpdateViewPrice 商品价格 审批金额 应退金额
     **********************************************************************
     */

    @Override
    protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
        debug("toUpdateViewPrice");

        // Any exception here is printed and swallowed, so a failing step skips the remaining price
        // fields but leaves the screen running.
        try {
            debug("商品价格");
            toUpdateViewPriceDesc();

            debug("审批金额");

            // The approved-price row is shown only for sales returns and hidden for normal orders.
            if (orderDetailVo.isSalesReturn()) {
                discountMoney.setVisibility(View.VISIBLE);
                CharSequence discountMoneyDesc = orderDetailVo
                        .getDiscountMoneyDesc(getActivity());
                ViewUtils.setText(tvDiscountMoneyDesc, discountMoneyDesc);
            } else {
                // 正常的订单 的优惠金额应该隐藏
                discountMoney.setVisibility(View.GONE);
            }

            debug("应退金额");
            ViewUtils.setText(tvDealWithPrice,
                    orderDetailVo.getActualMoneyDesc(getActivity()));

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * With the event bus enabled below, an OrderUpdateEvent is handled on the main thread and
     * reloads the model and view from the event's data.
     */
    public void onEventMainThread(OrderUpdateEvent event) {
        logger.debug("收到订单更新事件 - onEventMainThread({})", event);
        toUpdateModelAndView(event.getData());
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }
    /**********************************************************************
     * 业务步骤任务
     **********************************************************************
     */

    /**
     * 确认收到退货
     */
    private class ReceiveAffirmTask extends BaseFragmentWithTaskCache.BaseActionTask {
        /**
         * Holds the server's reply from the background step so onSuccessAction can broadcast it
         * and show it.
         */
        private OrderDetailVo orderDetailVo;

        @Override
        protected boolean doInBackground() throws Exception {

            // The current order number and version are sent with the confirm request.
            orderDetailVo = getOrderManager().receiveAffirm(getOrderNum(),
                    getVersion());

            return true;
        }

        @Override
        protected int getActionRes() {

            return R.string.receiveAffirmSalesReturn;
        }

        @Override
        protected void onSuccessAction() {
            debug("确认收到退货成功");

            // 发送广播
            sendLocalBroadcastOrderUpdated(orderDetailVo);

            // The screen is refreshed from the returned detail rather than being fetched again.
            toUpdateModelAndView(orderDetailVo);
        }
    }


    // 取消退货单
    private class CancelOrderTask extends BaseFragmentWithTaskCache.BaseActionTask {

        /**
         * The reply from the background cancel call, used on success to broadcast and refresh.
         */
        private OrderDetailVo orderDetailVo;
        private String remark;

        public CancelOrderTask(String remark) {

            this.remark = remark;
        }

        @Override
        protected boolean doInBackground() throws Exception {

            // The remark given to the constructor is sent with the order number and version.
            orderDetailVo = getOrderManager().cannelOrder(getOrderNum(),
                    getVersion(), remark);

            return true;
        }

        @Override
        protected int getActionRes() {

            return R.string.cancelOrderSalesReturn;
        }

        @Override
        protected void onSuccessAction() {

            debug("取消退货单成功");

            sendLocalBroadcastOrderUpdated(orderDetailVo);

            toUpdateModelAndView(orderDetailVo);

        }

    }



}
