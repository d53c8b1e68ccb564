/*
 * Shows a modal dialog for a required update, with the version, the size in megabytes and the
 * update log, and only an OK button. The response is supplied through updateUpdateResponse, which
 * stores it and redraws the text. A press of OK is handed to OnUpdateListener together with the
 * stored response. The dialog cannot be cancelled.
 */
package com.umeng.analytics.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnora.umeng.R;
import com.umeng.analytics.util.UmengUtils;
import com.umeng.update.UpdateResponse;

/**
 * 用于处理手动更新且需强制升级的对话框
 *
 */

public class UmengForceUpdateDialog extends Dialog {
	private Button btnOK;
	private Button btnCancel;
	private UpdateResponse updateInfo;
	private TextView updateContent;
	private OnUpdateListener onUpdateListener;
	private Activity activity;

	public UmengForceUpdateDialog(Activity activity) {
		super(activity, R.style.BaseDialog);
		this.activity=activity;
	}

	public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
		this.onUpdateListener = onUpdateListener;
	}

	protected int getLayoutId() {
		return R.layout.umeng_update_dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		afterViews();
	}

	protected void initViews() {
		updateContent = (TextView) findViewById(R.id.umeng_update_content);
		// Back presses and taps outside the dialog do not close it.
		setCancelable(false);
		initViewAction();
	}

	protected void initViewAction() {
		btnCancel = (Button) findViewById(getCancelId());
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCancel(v);
			}
		});
        //强制升级不允许用户选择
		btnCancel.setVisibility(View.GONE);

		btnOK = (Button) findViewById(getOkId());
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickOK(v);
			}
		});
	}

	protected int getCancelId() {
		return R.id.umeng_update_id_cancel;
	}

	protected int getOkId() {
		return R.id.umeng_update_id_ok;
	}

	protected void afterViews() {
		toUpdateView();
	}

	protected void onClickOK(View v) {
		// OK does not dismiss the dialog itself. When no listener is set, the press does nothing.
		if (onUpdateListener != null) {
			onUpdateListener.onUpdate(UmengForceUpdateDialog.this, updateInfo);
		}
	}

	private void toUpdateView() {
        // The text is set on the UI thread of the given activity. It is skipped until the content
        // view has been bound in onCreate.
        UmengUtils.runOnUiThreadSafety(activity, new Runnable() {
            @Override
            public void run() {
           	 if (updateContent != null) {
             		 // Bytes are divided by 1024 twice to get megabytes. For example, 5242880
             		 // gives 5.0, which is shown as "5.0M".
             		 double size=Double.valueOf(updateInfo.target_size)/1024/1024;
                	 size= UmengUtils.getRoundValue(size, 2);
                   	 String sizeDesc=size+"M";
                   	 String content = getContext().getString(R.string.tpl_force_update_content, updateInfo.version,sizeDesc,updateInfo.updateLog);
             		 updateContent.setText(content);
                }
            }
        });
	}

	/**
	 * This can be called before or after the dialog is shown. The stored response is also the one
	 * passed to the listener on OK.
	 */
	public void updateUpdateResponse(UpdateResponse info) {
		this.updateInfo=info;
		toUpdateView();
	}

	private void onClickCancel(View v) {
		dismiss();
	}

	public interface OnUpdateListener {
		public void onUpdate(UmengForceUpdateDialog updateDialog, UpdateResponse updateInfo);
	}

}
