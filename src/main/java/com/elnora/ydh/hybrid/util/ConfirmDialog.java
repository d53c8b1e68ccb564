/*
 * Confirmation dialog with a title, a message and up to three buttons, whose labels are read from
 * a JSON array at indexes 0, 1 and 2. Each label that is present makes its button visible, and for
 * the first two buttons also the extra view paired with it. A click passes the button's index to
 * the ConfirmListener and then dismisses the dialog. Title and message can be set before or after
 * creation: the setters write to the views once they exist, and afterViews copies the stored text
 * in at creation.
 */
package com.elnora.ydh.hybrid.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.widget.dialog.BaseDialog;
import com.elnora.ydh.agents.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 弹出框
 */

public class ConfirmDialog extends BaseDialog{

    private final String TAG = LogUtils.getTag(getClass());

    private String title;//标题
    private String message;//提示内容
    /**
     * Must be set before the dialog is created, because initViewAction reads it only once, during
     * onCreate.
     */
    private JSONArray buttonLabels;//按钮内容
    /**
     * Optional; when it is null, a click only dismisses the dialog.
     */
    private ConfirmListener confirmListener;

    public TextView tvMessage;
    public TextView tvTitle;
    private Button btnCancel;
    private Button btnMil;
    private Button btnOK;
    private View vCancel;
    private View vMil;

    public ConfirmDialog(Activity context) {
        super(context);
    }

    public void debug(String msg){
        LogUtils.debug(TAG, msg);
    }

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public JSONArray getButtonLabels() {
        return buttonLabels;
    }

    public void setButtonLabels(JSONArray buttonLabels) {
        this.buttonLabels = buttonLabels;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        toUpdateViewMessage();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        toUpdateViewTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        debug("onCreate");
        super.onCreate(savedInstanceState);

        // Order matters: the layout must be in place before initViews looks up views, and the
        // views must exist before afterViews writes text into them.
        setContentView(getLayoutId());
        this.initViews();
        this.afterViews();
    }

    protected int getLayoutId(){
        return R.layout.cordova_confirm_dialog_layout;
    }

    protected void initViews(){
        tvMessage = (TextView)findViewById(R.id.tvMessage);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        initViewAction();
    }

    private void initViewAction(){
        vCancel = findViewById(R.id.vCancel);
        vMil = findViewById(R.id.vMil);
        try {
            // JSONArray.isNull is true both for a JSON null and for an index past the end. For
            // example, ["No","Yes"] shows only the first two buttons and leaves OK hidden.
            if (!buttonLabels.isNull(0)){
                btnCancel = (Button)findViewById(R.id.btnCancel);
                vCancel.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(buttonLabels.getString(0));
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickCancel(0);
                    }
                });
            }
            if (!buttonLabels.isNull(1)){
                btnMil = (Button)findViewById(R.id.btnMil);
                vMil.setVisibility(View.VISIBLE);
                btnMil.setVisibility(View.VISIBLE);
                btnMil.setText(buttonLabels.getString(1));
                btnMil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickMil(1);
                    }
                });
            }
            // The OK button has no paired view to show.
            if (!buttonLabels.isNull(2)) {
                btnOK = (Button)findViewById(R.id.btnOK);
                btnOK.setVisibility(View.VISIBLE);
                btnOK.setText(buttonLabels.getString(2));
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickOK(2);
                    }
                });
            }
        } catch (JSONException e) {
            // If reading a label fails, the buttons not yet set up stay hidden and the error is
            // only printed.
            e.printStackTrace();
        }
    }

    private void onClickMil(Integer buttonIndex){
        debug("onClickMil");
        if(confirmListener != null){
            try {
                // A JSONException from the listener is caught here, so the dialog is still
                // dismissed.
                confirmListener.onClick(buttonIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.dismiss();
    }

    private void onClickCancel(Integer buttonIndex){
        debug("onClickCancel");
        if(confirmListener != null){
            try {
                confirmListener.onClick(buttonIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.dismiss();
    }

    protected void afterViews(){
        this.toUpdateViewTitle();
        this.toUpdateViewMessage();
    }

    private void toUpdateViewTitle(){
        // The view is null until initViews runs, so before creation the title is only stored.
        if(tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    private void toUpdateViewMessage(){
        if(tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    /**
     * Protected, unlike the other two handlers, so a subclass can change what OK does.
     */
    protected void onClickOK(Integer buttonIndex){
        debug("onClickOK");
        if(confirmListener != null){
            try {
                confirmListener.onClick(buttonIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.dismiss();
    }

    public interface ConfirmListener {
        /**
         * Receives 0, 1 or 2 for the first, middle and OK buttons. It may throw JSONException,
         * which every click handler catches.
         */
        public void onClick(Integer buttonIndex) throws JSONException;
    }
}
