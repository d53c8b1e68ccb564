/*
 * Shows a list of text options from a string array and reports the position of the tapped option
 * to a listener. show() stores the labels, a mode string and a preselected index on a new
 * instance. initViews() then fills the container through addViews(), inflating one row per label.
 * In SELECT_TIME mode every row is coloured: the row at indexTime gets the primary colour and the
 * rest get grey. In other modes rows keep their layout colours. Taps do not dismiss the dialog;
 * the listener gets the fragment and the index.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 订单状态和类型选择
 */
public class OrderTypeOrStatusDialogFragment extends BaseDialogFragment {

    private LinearLayout llOrderTypeOrStatusContainer;
    private OnContentConfirmListener onContentConfirmListener;
    private String[] orderTypeArray;
    private String flag;
    /**
     * Mode value that turns on row colouring in selectedItemView().
     */
    public static final String SELECT_TIME ="selectTime";
    /**
     * Position to highlight in SELECT_TIME mode; any value outside 0 to length-1 leaves every row
     * grey.
     */
    private int indexTime;
    public static OrderTypeOrStatusDialogFragment show(FragmentManager fragmentManager, String flag,String []orderTypeArray,int indexTime, OnContentConfirmListener
            onContentConfirmListener) {
        OrderTypeOrStatusDialogFragment dialogFragment = new OrderTypeOrStatusDialogFragment();
        dialogFragment.onContentConfirmListener = onContentConfirmListener;
        dialogFragment.orderTypeArray = orderTypeArray;
        dialogFragment.flag = flag;
        dialogFragment.indexTime = indexTime;
        dialogFragment.show(fragmentManager, OrderTypeOrStatusDialogFragment.class.getName());
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_type_status_dialog_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initViewOrderTypeOrStatusContainer();
    }

    private void initViewOrderTypeOrStatusContainer() {
        llOrderTypeOrStatusContainer = (LinearLayout) findViewById(R.id.llOrderTypeOrStatusContainer);
        addViews(llOrderTypeOrStatusContainer, orderTypeArray);
    }

    /**
     * 添加布局
     * @param linearLayout
     * @param orderTypeArray
     */
    public void addViews(LinearLayout linearLayout, String[] orderTypeArray) {
        // Cleared first so a repeated call rebuilds the list rather than appending to it. With an
        // empty array the container ends up empty.
        linearLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(orderTypeArray)) {
            for (int i = 0; i < orderTypeArray.length; i++) {
                final View tvLabel = getLayoutInflater(null).inflate(R.layout.order_type_status_dialog_item, null);
                final TextView textView = (TextView) tvLabel.findViewById(R.id.tvItemName);
                textView.setText(orderTypeArray[i]);
                linearLayout.addView(tvLabel);
                // Copy of the loop index, needed because the anonymous listener can only capture a
                // final local. With three labels, tapping the second row reports 1.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectOrder(v, finalI);
                    }
                });
                selectedItemView(textView, i);
            }
        }
    }

    /**
     * 布局变色
     * @param textView
     * @param i
     */
    public void selectedItemView(TextView textView, int i) {
        // Other modes return without touching the colour, so rows keep the layout's default.
        if (SELECT_TIME.equals(flag)){
            changeSelectedItemView(textView, i);
        }
    }

    private void changeSelectedItemView(TextView textView, int i) {
        if (i == indexTime){
            textView.setTextColor(getResources().getColor(R.color.appColorPrimary));
        }else {
            textView.setTextColor(getResources().getColor(R.color.ir_text_gray));
        }
    }

    private void onSelectOrder(View v, int i) {
        if (onContentConfirmListener != null) {
            onContentConfirmListener.onContentConfirm(this, i);
        }
    }

    @Override
    protected void afterViews() {
        super.afterViews();

        toUpdateView();
    }

    @Override
    protected void toUpdateView() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    public interface OnContentConfirmListener {
        void onContentConfirm(OrderTypeOrStatusDialogFragment dialogFragment, int index);
    }
}
