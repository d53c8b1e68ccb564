/*
 * Background task that loads the default receipt info for mCorpCustomerVo's id through the
 * activity's UserManager. The activity shows a progress dialog in onPreExecute and dismisses it in
 * onFinished. onSuccess is empty here and left for subclasses to fill.
 */
package com.elnora.ydh.corp.task;

import android.content.Context;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class LoadGenerationOfOrderDefaultReceiptInfoTask extends
		BaseAsyncTaskShowException {

	protected CorpCustomerVo mCorpCustomerVo;
	public IrBaseActivity activity;
	protected ReceiptInfoItemVo receiptInfoItemVo;	
	public LoadGenerationOfOrderDefaultReceiptInfoTask(Context context) {
		super(context);
		// The context must be an IrBaseActivity; any other Context fails this cast with a
		// ClassCastException.
		this.activity= (IrBaseActivity) context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		toShowDialogProgress("正在初始化订单信息");
	}
	
	private void toShowDialogProgress(String msg) {
		activity.toShowDialogProgress(msg);
	}
	
	@Override
	protected void onFinished() {
		toDismissDialogProgress();
		super.onFinished();
	}
	
	private void toDismissDialogProgress() {
		activity.toDismissDialogProgress();
	}
	
	@Override
	protected boolean doInBackground() throws Exception {
		
		// mCorpCustomerVo must be assigned by a subclass before this runs, since no constructor
		// here sets it.
		receiptInfoItemVo = getUserManager()
				.getGenerationOfOrderDefaultReceiptInfo(mCorpCustomerVo.getId());
		
		return true;
	}

	protected UserManager getUserManager() {
		return activity.getUserManager();
	}

	@Override
	protected void onSuccess() {
		
	}

}
