/*
 * Adds a freight row to the order detail screen, along with editing of that freight. While the
 * price views are set up, intiViewFreight binds the freight row and caches the system config, and
 * it makes the row open an edit dialog when tapped. Confirming the dialog runs
 * UpdateOrderFeightTask, which submits the new amount with the order version and number,
 * re-fetches the order detail and hands it to toUpdateModelAndView. Each price refresh then calls
 * toUpdateViewFreight, which decides whether the row is shown and whether it can be tapped.
 * intiViewFreight must run before toUpdateViewFreight, because it assigns the views and
 * systemConfig that method dereferences.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.widget.AmendOrderFreightDialog;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

public class OrderDetailFragmentWithFreight extends OrderDetailFragmentWithLogisticsBill {
    private RelativeLayout rlFreightLayout;
    private TextView tvFreightPriceDesc;
    private ImageView ivProductArrow;
    private SystemConfigVo systemConfig;

    private View.OnClickListener OnModityOrderFreightClickListener;
    private AmendOrderFreightDialog amendOrderFreightDialog;
    protected RelativeLayout rlWeightLayout;
    protected TextView tvWeightDesc;


    @Override
    protected void initViewPrice() {
        // The base price views are set up first, then the freight and weight rows, so every field
        // used by toUpdateViewFreight is assigned before a price refresh can run.
        super.initViewPrice();
        intiViewFreight();
        initViewWeight();
    }

    protected void initViewWeight() {
        rlWeightLayout = findViewByIdExist(R.id.rlWeightLayout);
        tvWeightDesc = findViewByIdExist(R.id.tvWeightDesc);
        // The weight row is hidden at setup, and this class never changes its visibility
        // afterwards.
        rlWeightLayout.setVisibility(View.GONE);

    }

    //需要在钱那初始化
    protected void intiViewFreight() {
        rlFreightLayout = findViewByIdExist(R.id.rlFreightLayout);
        ivProductArrow = findViewByIdExist(R.id.iv_product_arrow);
        tvFreightPriceDesc = findViewByIdExist(R.id.tvFreightPriceDesc);

        // The config is read once per setup, so a later config change only takes effect after
        // intiViewFreight runs again.
        systemConfig = getAppManager().getSystemConfig();

        OnModityOrderFreightClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                onClickModityOrderFreight();
            }
        };

        rlFreightLayout.setOnClickListener(OnModityOrderFreightClickListener);

    }

    private void onClickModityOrderFreight() {
        // One dialog is created lazily and reused, but its prefilled amount and its listener are
        // reset on every tap.
        if (amendOrderFreightDialog == null) {
            amendOrderFreightDialog = new AmendOrderFreightDialog(getBaseActivity());
        }
        // The dialog opens showing the freight currently held in the loaded order detail.
        double orderFreight = getOrderDetailVoNotNull().getOrderFreight();
        amendOrderFreightDialog.setCount(orderFreight);
        amendOrderFreightDialog.setAmendOrderFreightListener(
                new AmendOrderFreightDialog.OnAmendOrderFreightListener() {
                    @Override
                    public void onAmendCount(AmendOrderFreightDialog dialog, double count) {
                        // The version and order number are read when the user confirms, not when
                        // the dialog opened.
                        executeTask(new UpdateOrderFeightTask(count, getVersion(), getOrderNum()));
                    }
                }
        );
        amendOrderFreightDialog.show();
    }


    @Override
    protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
        super.toUpdateViewPrice(orderDetailVo);
        toUpdateViewFreight(orderDetailVo);
    }

    //运费修改
    protected void toUpdateViewFreight(final OrderDetailVo orderDetailVo) {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                // The row is shown whenever the user-level freight feature is on, whatever the
                // amount. Otherwise it is shown only for a positive freight: a freight of 0 with
                // the feature off hides it.
                double freight = orderDetailVo.getOrderNotNull().getFreight();
                if (isOrderFreight()) {
                    rlFreightLayout.setVisibility(View.VISIBLE);
                    ViewUtils.setText(tvFreightPriceDesc, getOrderDetailVo().getFreightDesc(getActivity()));
                } else if (freight > 0) {
                    rlFreightLayout.setVisibility(View.VISIBLE);
                    ViewUtils.setText(tvFreightPriceDesc, getOrderDetailVo().getFreightDesc(getActivity()));
                } else {
                    rlFreightLayout.setVisibility(View.GONE);
                }
                int status = orderDetailVo.getStatus();
                // Editability is decided apart from visibility. The system-config switch turning
                // it off, or status 6 or -1, removes the arrow and blocks taps; otherwise the
                // arrow shows and the row opens the dialog.
                if (!systemConfig.isEnabledorderFreight()) {
                    rlFreightLayout.setClickable(false);
                    ivProductArrow.setVisibility(View.GONE);
                } else if (status == 6 || status == -1) {
                    ivProductArrow.setVisibility(View.GONE);
                    rlFreightLayout.setClickable(false);
                } else {
                    ivProductArrow.setVisibility(View.VISIBLE);
                    rlFreightLayout.setClickable(true);
                }
            }
        });
    }

    protected boolean isOrderFreight() {
        return getUserManager().isOrderFreightEnable();
    }

    //修改订单的运费
    private class UpdateOrderFeightTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        /**
         * The amount, version and order number are captured when the task is built and sent
         * unchanged.
         */
        private double mFreight;
        private String mOrderNum;
        private Long mVersion;
        private CorpOrderDetailVo corpOrderDetialVo;

        public UpdateOrderFeightTask(double mFreight, Long mVersion, String mOrderNum) {
            this.mFreight = mFreight;
            this.mVersion = mVersion;
            this.mOrderNum = mOrderNum;
        }

        /**
         * The update goes first and the detail is re-fetched only after it returns, so the refresh
         * reflects the server state. If updateOrderFreight throws, the fetch is skipped.
         */
        protected boolean doInBackground() throws Exception {
            getAppManager().updateOrderFreight(
                    mFreight, mVersion, mOrderNum
            );
            corpOrderDetialVo = getOrderManager().getCorpOrderDetialVo(mOrderNum);
            return true;
        }

        protected void onSuccessAction() {

            // The fetched CorpOrderDetailVo replaces the model and redraws the screen.
            toUpdateModelAndView(corpOrderDetialVo);
        }


        @Override
        protected String getActionDesc() {
            return "修改运费";
        }
    }
}
