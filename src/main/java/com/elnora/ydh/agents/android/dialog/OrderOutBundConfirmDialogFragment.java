/*
 * Shows a two-button confirmation dialog with a message supplied by the caller. The static show()
 * stores the message and listener on a new instance before handing it to the FragmentManager. Once
 * the base class has built the views, initViews() wires the buttons and afterViews() puts the
 * message into the title view. Cancel dismisses the dialog, while OK only notifies the listener.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 确认
 */
public class OrderOutBundConfirmDialogFragment extends BaseDialogFragment {
    private TextView tvTitle1;

    private Button btnCancel;
    private Button btnOK;

    /**
     * Set only through show(); when it is null, pressing OK has no effect.
     */
    private OnContentConfirmListener onContentConfirmListener;
    private String content;

    /**
     * The fields are assigned before show() because the views only read them later, in
     * afterViews(). The fragment is added under its class name as the tag.
     */
    public static OrderOutBundConfirmDialogFragment show(FragmentManager fragmentManager,String content,
                                                  OnContentConfirmListener onContentConfirmListener) {
        OrderOutBundConfirmDialogFragment dialogFragment = new OrderOutBundConfirmDialogFragment();
        dialogFragment.onContentConfirmListener = onContentConfirmListener;
        dialogFragment.content = content;
        dialogFragment.show(fragmentManager, OrderOutBundConfirmDialogFragment.class.getName());
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_outbund_confirm_dialog;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvTitle1 = (TextView) findViewById(R.id.tvTitle1);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        btnOK = (Button) findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOK(v);
            }
        });
    }

    @Override
    protected void afterViews() {
        super.afterViews();

        toUpdateView();
    }

    @Override
    protected void toUpdateView() {
        // A null or empty message leaves whatever text the layout already gives tvTitle1.
        if (StringUtils.hasText(content)){
            tvTitle1.setText(content);
        }
    }


    /**
     * Nothing here dismisses the dialog; the listener receives the fragment itself and decides
     * what happens next.
     */
    protected void onClickOK(View v) {
        if (onContentConfirmListener != null) {
            onContentConfirmListener.onContentConfirm(this);
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    public interface OnContentConfirmListener {
        void onContentConfirm(OrderOutBundConfirmDialogFragment dialogFragment);
    }
}
