/*
 * Confirm dialog that lets the user pick one notice type from a spinner and passes the choice to a
 * listener when OK is pressed. The caller must set the list VO before the views are built, because
 * toUpdateView reads its item list with no null check. initViews binds the title and spinner.
 * afterViews, setTitle and setContent each call toUpdateView, which rebuilds the adapter on the UI
 * thread. selectedItem is written only by the spinner's selection listener and read in onClickOK.
 */
package com.elnora.ydh.corp.widget;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.widget.BaseConfirmDialog;
import com.elnora.ydh.corp.adapter.CorpNoticeSpinnerItemAdapter;
import com.elnora.ydh.corp.o.vo.CorpNoticeTypeListVo;

import java.util.ArrayList;

public class DeleteCorpNoticeTypeDialog extends BaseConfirmDialog {

	private String title;
	
	private String content;
	
	private TextView tvTitle;

	public interface OnNoticeTypeSelectedConfirmListener {
		void onNoticeTypeSelectedConfirmListener(DeleteCorpNoticeTypeDialog dialog,CorpNoticeTypeSo selectedObject);
	}
	
	private Spinner spinner;
	
	private OnNoticeTypeSelectedConfirmListener onNoticeTypeSelectedConfirmListener;
	
	private CorpNoticeSpinnerItemAdapter adapter;
	
	/**
	 * Holds the last item the spinner reported, or null until it reports one.
	 */
	CorpNoticeTypeSo selectedItem ;
	
	private CorpNoticeTypeListVo corpNoticeTypeListVo;

	public DeleteCorpNoticeTypeDialog(FragmentActivity activity) {
		// The activity must be an IrBaseActivity1, or this cast throws ClassCastException.
		super((IrBaseActivity1)activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.delete_corp_notice_type_dialog_layout;
	}
	
	public void setOnContentConfirmListener(OnNoticeTypeSelectedConfirmListener confirmListener) {
		onNoticeTypeSelectedConfirmListener = confirmListener;
	}
	
	public CorpNoticeTypeListVo getCorpNoticeTypeListVo() {
		return corpNoticeTypeListVo;
	}
	
	public ArrayList<CorpNoticeTypeSo> getCorpNoticeTypeList() {
		// Throws NullPointerException if setCorpNoticeTypeListVo has not been called.
		return getCorpNoticeTypeListVo().getItemList();
	}

	public void setCorpNoticeTypeListVo(CorpNoticeTypeListVo corpNoticeTypeListVo) {
		this.corpNoticeTypeListVo = corpNoticeTypeListVo;
	}
	
	public void setTitle(String title) {
		this.title = title;
		// Updating the title also rebuilds the spinner adapter, so the spinner starts again from
		// its first item.
		toUpdateView();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		spinner = (Spinner) findViewById(R.id.spNoticeType);

	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateView();
	};
	
	/**
	 * Each call creates a new adapter and selection listener over the current list. It depends on
	 * initViews having bound tvTitle and spinner.
	 */
	private void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				ViewUtils.setText(tvTitle, title);
				
				adapter = new CorpNoticeSpinnerItemAdapter(getActivity(), getCorpNoticeTypeList());
		        
				spinner.setAdapter(adapter);
		        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// getSelectedItem returns the adapter item at the spinner's current
						// position, cast to the notice type.
						selectedItem = (CorpNoticeTypeSo) parent.getSelectedItem();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
		});
	}

	
	public void setContent(String content) {
		this.content = content;
		toUpdateView();
	}
	
	@Override
	protected void onClickOK(View v) {
		if(onNoticeTypeSelectedConfirmListener != null) {
			// selectedItem may still be null if the spinner never reported a selection.
			onNoticeTypeSelectedConfirmListener.onNoticeTypeSelectedConfirmListener(this, selectedItem);
		}
	}


}
