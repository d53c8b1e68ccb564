/*
 * Adds an action bar with a delete-payment-record button below the payment detail. The bar is
 * built in initViews and refreshed on each toUpdateView. Deleting needs the payment-affirm right,
 * and it broadcasts the deleted id and closes the screen. The bar itself is visible only while at
 * least one listed action button is visible.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.UserVo;

import java.util.ArrayList;

public class PaymentDetailFragmentWithActionBar extends PaymentDetailFragmentWithAccessory2 {

    protected LinearLayout llRootContainer;
    protected ArrayList<View> actionButtons;
    private View paymentdetailfragmentActionbarLayout;
    private Button btnDeletePaymentrecords;

    @Override
    public void initViews() {
        super.initViews();
        // The root container must exist in the parent layout, because the action bar is added to
        // it as its last child.
        llRootContainer = (LinearLayout) findViewByIdExist(R.id.llRootContainer);
        initViewActionbar();
    }

    protected void initViewActionbar() {
        paymentdetailfragmentActionbarLayout = inflate(R.layout.paymentdetailfragment_actionbar_layout);
        llRootContainer.addView(paymentdetailfragmentActionbarLayout);

        btnDeletePaymentrecords = (Button) findViewByIdExist(R.id.btnDeletePaymentrecords);
        btnDeletePaymentrecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete logic is passed to onEvent as a Runnable with a name tag instead of
                // running inline in the listener.
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        // A missing user and a user without the payment-affirm right both get the
                        // same c403 toast, so no task is started in either case.
                        UserVo userVo = getUserVo();
                        if (userVo != null) {
                            if (userVo.hasRightPaymentAffirm()) {
                                DeletePaymentrecordsTask deletePaymentrecordsTask = new DeletePaymentrecordsTask();
                                // The id set here is used only by the success broadcast;
                                // doInBackground reads the id again from the current payment
                                // detail.
                                deletePaymentrecordsTask.id = getPaymentDetailVo().getId();

                                executeNetTask(deletePaymentrecordsTask);
                            } else {
                                toShowToast(getString(R.string.c403));
                            }
                        } else {
                            toShowToast(getString(R.string.c403));
                        }
                    }
                }, "onClickDeletePaymentrecords");
            }
        });

        // actionButtons decides whether the whole bar may show. A payment with audit status 1 adds
        // nothing, so the bar stays hidden even if the button itself is later made visible.
        actionButtons = new ArrayList<View>();

        int auditStatus = getPaymentDetailVo().getAuditStatus();
        if (1 != auditStatus) {
            actionButtons.add(btnDeletePaymentrecords);
        }
    }

    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);
        toUpdateViewActionBar();
    }

    private void toUpdateViewActionBar() {
        // 删除付款记录
        toUpdateViewActionBarDeletePaymentrecords();

        // 总体是否可见
        AppHelper.setVisiableIfExistVisiableView(paymentdetailfragmentActionbarLayout, actionButtons);
    }

    private void toUpdateViewActionBarDeletePaymentrecords() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                if (getPaymentDetailVo().isToBeConfirmed()) {
                    btnDeletePaymentrecords.setVisibility(View.VISIBLE);
                } else {
                    btnDeletePaymentrecords.setVisibility(View.GONE);
                }

                // This pay-method check runs last, so it decides the final visibility: methods 2
                // and 4, and a confirmed payment (audit status 1), hide the button; any other
                // method shows it.
                PaymentDetailVo paymentDetailVo = getPaymentDetailVo();
                Integer payMethod = paymentDetailVo.getPayMethod();
                if (1 == paymentDetailVo.getAuditStatus() || payMethod.intValue() == 2 || payMethod.intValue() == 4) {
                    btnDeletePaymentrecords.setVisibility(View.GONE);
                } else {
                    btnDeletePaymentrecords.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private class DeletePaymentrecordsTask extends BaseFragmentWithTaskCache.BaseActionTask {
        /**
         * Filled in by the click handler before the task runs, so the broadcast carries the id
         * that was clicked.
         */
        private Long id;

        @Override
        protected int getActionRes() {
            return R.string.text_action_deletepaymentrecords;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            Long id = getPaymentDetailVo().getId();
            getOrderManager().deleteOrderPayment(id);
            return true;
        }

        @Override
        protected void onSuccessAction() {
            // The deleted id is broadcast before finish so other screens can drop the record while
            // this one closes.
            sendLocalBroadcastPaymentrecordsDeleted(id);
            finish();
        }
    }

}
