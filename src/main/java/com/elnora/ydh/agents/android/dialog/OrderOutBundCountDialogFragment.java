/*
 * Shows a dialog with a title, an editable text field and a hidden warning line about a maximum
 * quantity. show() stores the title, the initial text and the listener on a new instance.
 * initViews() finds the views and wires the buttons, and afterViews() copies the stored title and
 * text into them. OK hands the listener whatever the field holds at that moment. While the dialog
 * stays open, the caller can show or hide the warning with setVisible() and setGone(). Cancel
 * dismisses the dialog.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 确认
 */
public class OrderOutBundCountDialogFragment extends BaseDialogFragment {
    private TextView tvTitle;
    private EditText etContent;
    private TextView tvWrong;

    private Button btnCancel;
    private Button btnOK;

    private OnContentConfirmListener onContentConfirmListener;
    private String title;
    private String content;

    public static OrderOutBundCountDialogFragment show(FragmentManager fragmentManager,String title,String content,
                                                  OnContentConfirmListener onContentConfirmListener) {
        OrderOutBundCountDialogFragment dialogFragment = new OrderOutBundCountDialogFragment();
        dialogFragment.onContentConfirmListener = onContentConfirmListener;
        dialogFragment.title = title;
        dialogFragment.content = content;
        dialogFragment.show(fragmentManager, OrderOutBundCountDialogFragment.class.getName());
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_outbund_count_dialog;
    }

    /**
     * This also refreshes the views, so once the dialog is built a new title appears at once.
     * setContent() does the same for the field text and replaces anything the user typed.
     */
    public void setTitle(String title) {
        this.title = title;
        toUpdateView();
    }

    /**
     * Needs tvWrong, which exists only after initViews(). The double is concatenated as it is, so
     * a limit of 5 shows as 5.0 after the fixed message.
     */
    public void setVisible(double maxQuantity) {
        tvWrong.setText("出库最大数量只能为"+maxQuantity);
        tvWrong.setVisibility(View.VISIBLE);
    }
    public void setGone() {
        tvWrong.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etContent = (EditText) findViewById(R.id.etContent);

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
        tvWrong=(TextView)findViewById(R.id.tvWrong);
    }

    @Override
    protected void afterViews() {
        super.afterViews();

        toUpdateView();
    }

    @Override
    protected void toUpdateView() {
        ViewUtils.setText(tvTitle, title);
        EditTextUtils.setEditTextContent(etContent, content);
    }

    public void setContent(String content) {
        this.content = content;
        toUpdateView();
    }

    /**
     * Reads the live field text through getContent() rather than the content field, so the
     * listener gets the user's edits. The dialog stays open unless the listener closes it.
     */
    protected void onClickOK(View v) {
        if (onContentConfirmListener != null) {
            onContentConfirmListener.onContentConfirm(this, getContent());
        }
    }

    private String getContent() {
        return EditTextUtils.getString(etContent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Asks for the soft keyboard to be shown when the dialog window gains focus, so the user
        // can type straight away.
        if (null != window) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    public interface OnContentConfirmListener {
        void onContentConfirm(OrderOutBundCountDialogFragment dialogFragment, String content);
    }
}
