/*
 * Adds a status block showing the payment number and a status text that depends on the pay method.
 * Pay methods 2 and 4 show the pay status, and methods 1 and 3 show the audit status. The text is
 * set on the UI thread each time the view updates.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.type.PayStatusType;

public class PaymentDetailFragmentWithStatus extends PaymentDetailFragmentWithCore {

    @Override
    public void initViews() {
        super.initViews();
        // The status layout is added as an item first, because the two text views below are looked
        // up only after it is inflated and attached.
        addItemView(inflate(R.layout.ic_paymentdetail_status_layout));
        tvAuditStatusDesc = (TextView) findViewByIdExist(R.id.tvAuditStatusDesc);
        tvPaymentNo = (TextView) findViewByIdExist(R.id.tvPaymentNo);
    }

    private TextView tvAuditStatusDesc;
    private TextView tvPaymentNo;

    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);
        toUpdateViewStatus();
    }

    private void toUpdateViewStatus() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                PaymentDetailVo paymentDetailVo = getPaymentDetailVo();
                Integer payMethod = paymentDetailVo.getPayMethod();

                Integer payStatus = paymentDetailVo.getPayStatus();
                // For methods 2 and 4, pay statuses 0 and -1 take their text from PayStatusType,
                // and any other status uses the detail object's own description.
                if (payMethod.intValue() == 2 || payMethod.intValue() == 4) {
                    if (payStatus.intValue() == 0) {
                        ViewUtils.setText(tvAuditStatusDesc, PayStatusType.getDescByType(payStatus));
                    } else if (payStatus.intValue() == -1) {
                        ViewUtils.setText(tvAuditStatusDesc, PayStatusType.getDescByType(payStatus));
                    } else {
                        ViewUtils.setText(tvAuditStatusDesc, paymentDetailVo.getPayStatusDesc(getActivity()));
                    }
                } else if (payMethod.intValue() == 1 || payMethod.intValue() == 3) {
                    // Any method other than 1, 2, 3 or 4 leaves the status text unchanged, but the
                    // payment number below is still set.
                    ViewUtils.setText(tvAuditStatusDesc, paymentDetailVo.getAuditStatusDesc(getActivity()));
                }
                ViewUtils.setText(tvPaymentNo, paymentDetailVo.getPaymentNo());
            }
        });
    }
}
