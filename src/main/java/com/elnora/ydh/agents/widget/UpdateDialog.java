/*
 * Shows an update prompt whose title, update info and new-feature text are copied into its views
 * only once, in onCreate, so the setters must be called before the dialog is created. Touching
 * outside never closes it, and back-key cancelling and the cancel button both depend on
 * cancelAble. Button clicks only forward to the OnActionListener; the dialog never dismisses
 * itself.
 */
package com.elnora.ydh.agents.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.widget.dialog.BaseDialog;
import com.elnora.ydh.agents.R;

public class UpdateDialog extends BaseDialog {

	public UpdateDialog(Context context) {
		super(context);
	}

	@InjectView(R.id.tvTitle) TextView tvTitle;
	@InjectView(R.id.tvUpdateInfo) TextView tvUpdateInfo;
	
	@InjectView(R.id.tvNewFeature) TextView tvNewFeature;
	
	@InjectView(R.id.btnCancel) Button btnCancel;
	@InjectView(R.id.btnUpdate) Button btnUpdate;
	
	private String newFeature;
	
	private String updateInfo;
	
	private String title;
	
	private OnActionListener onActionListener;
	
	private boolean cancelAble;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_dialog);
		ButterKnife.inject(this);
		// Values set after this point reach only the fields, not the views; setTitle(String) here
		// is an overload that stores the string.
		tvTitle.setText(title);
		tvNewFeature.setText(newFeature);
		tvUpdateInfo.setText(updateInfo);
		
		setCanceledOnTouchOutside(false);
		setCancelable(cancelAble);
		// When cancelAble is false the cancel button is gone and the back key cannot cancel, so
		// only the update button is left.
		if (cancelAble) {
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no listener set, both buttons do nothing.
					if (onActionListener != null) {
						onActionListener.onClickCancel(UpdateDialog.this);
					}
				}
			});
		} else {
			btnCancel.setVisibility(View.GONE);
		}
		
		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onActionListener != null) {
					onActionListener.onClickUpdate(UpdateDialog.this);
				}
			}
		});
	}

	public String getNewFeature() {
		return newFeature;
	}
	
	public void setNewFeature(String newFeature) {
		this.newFeature = newFeature;
	}
	
	public String getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Each callback gets the dialog so the listener can dismiss it or keep it open.
	 */
	public interface OnActionListener {
		public void onClickCancel(UpdateDialog dialog);
		
		public void onClickUpdate(UpdateDialog dialog);
	}

	public boolean isCancelAble() {
		return cancelAble;
	}

	/**
	 * Read only in onCreate, so changing it after the dialog is created has no effect on the
	 * buttons or cancelling.
	 */
	public void setCancelAble(boolean cancelAble) {
		this.cancelAble = cancelAble;
	}

	public OnActionListener getOnActionListener() {
		return onActionListener;
	}
	
	public void setOnActionListener(OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}
	
}
