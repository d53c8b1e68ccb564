/*
 * Adds a clickable payment-records row to the order detail screen. initViews inflates the row into
 * its container, and a tap opens the payment records screen with the current records. Each
 * toUpdateView shows the row only when records exist and their item list is non-empty. The add and
 * delete callbacks change the records in place and then redraw the view with the current order
 * detail.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;

public class OrderDetailFragmentWithPaymentrecords extends OrderDetailFragmentWithSalesPromotionFavorable {

    private LinearLayout llPaymentrecordsContainer;
    private View icPaymentrecordsLayout;
    protected TextView tvPaidStatusDesc;

    @Override
    public void initViews() {
        super.initViews();
        initViewPaymentrecords();
    }

    protected void initViewPaymentrecords() {
        llPaymentrecordsContainer = findViewByIdExist(R.id.llPaymentrecordsContainer);
        icPaymentrecordsLayout = inflate(R.layout.ic_paymentrecords_layout);
        // The row is inflated from its own layout and added to the container before the click
        // handler and label are bound.
        addItemViewToLayout(llPaymentrecordsContainer, icPaymentrecordsLayout);

        icPaymentrecordsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onEvent(new Runnable() {

                    @Override
                    public void run() {
                        // The records are read at tap time, so the screen opened gets the latest
                        // in-place changes.
                        PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
                        jumpToPaymentrecordsActivity(paymentrecordsVo);
                    }
                }, "onClickPaymentrecordsLayout");
            }
        });
        tvPaidStatusDesc = findViewByIdExist(R.id.tvPaidStatusDesc);
    }

    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);
        toUpdateViewPaymentrecords();
    }

    protected void toUpdateViewPaymentrecords() {
        final PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
        // A null record set and an empty item list both hide the row. For example, records with
        // zero items show nothing.
        if (paymentrecordsVo == null) {
            icPaymentrecordsLayout.setVisibility(View.GONE);
        } else if (CollectionUtils.isEmpty(paymentrecordsVo.getItemList())) {
            icPaymentrecordsLayout.setVisibility(View.GONE);
        } else {
            icPaymentrecordsLayout.setVisibility(View.VISIBLE);

            // The paid-status text is taken from the records' paid-money part and written to the
            // label.
            final CharSequence paidStatusDesc = paymentrecordsVo.getPaidMoneyVo().getPaidStatusDesc();
            tvPaidStatusDesc.setVisibility(View.GONE);
            ViewUtils.setText(tvPaidStatusDesc, paidStatusDesc);
        }
    }

    @Override
    public Object doInBackgroundLoadData() {
        return super.doInBackgroundLoadData();
    }

    /**
     * 刷新付款信息
     *
     * @param paymentDetailVo
     */
    public void onReceivePaymentdetailvoAdd(PaymentDetailVo paymentDetailVo) {
        // getPaymentrecordsVo is dereferenced directly, so records must already exist when an add
        // or delete arrives.
        getPaymentrecordsVo().addItem(paymentDetailVo);
        // The whole view is redrawn with the current detail, so row visibility is re-checked.
        // Deleting the last item hides the row.
        toUpdateView(getOrderDetailVo());
    }

    /**
     * 刷新付款信息
     *
     * @param deletedId
     */
    public void onReceivePaymentrecordsDeleted(Long deletedId) {
        getPaymentrecordsVo().deleteItem(deletedId);
        toUpdateView(getOrderDetailVo());
    }
}
