/*
 * Adds an offline bank-transfer form to the online payment fragment: amount, pay date, receiving
 * account, remark and an attached file. Each click handler opens a dialog, picker or activity, and
 * each result is written into the shared model. The result then calls toUpdateView, or for the
 * amount toupdateViewPaymentPrice, to copy model values back into the TextViews. Account selection
 * and file picking return through onActivityResult and are told apart by two request codes.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.common.my.util.IntentUtils;
import com.common.util.MimeUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AccountInfoActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.widget.AmendCountPaymentDialog;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import eu.medsea.mimeutil.MimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 线下银行：原生银行
 *
 */
public class MoneyAccountPaymentFragmentWithNativeLine extends MoneyAccountPaymentFragmentWithOnline{
	
	
	@InjectView(R.id.tvMoneyAccountPayDateDesc)
	TextView tvMoneyAccountPayDateDesc;
	
	@InjectView(R.id.tvBankAccountName)
	TextView tvBankAccountName;
	
	@InjectView(R.id.tvBankName)
	TextView tvBankName;
	
	@InjectView(R.id.tvBankAccount)
	TextView tvBankAccount;
	
	@InjectView(R.id.tvMoneyAccountPaymentOfflineRemark)
	TextView tvMoneyAccountPaymentOfflineRemark;
	
	@InjectView(R.id.tvAccessory)
	TextView tvAccessory;
	
	
	/**
	 * The superclass refreshes its own views first, and then this form's fields are redrawn from
	 * the model.
	 */
	@Override
	public void updateDataView() {
		super.updateDataView();
		ViewUtils.setText(tvMoneyAccountPayDateDesc,model.getPayDateDesc());
		toUpdateView();
	}
	
	
	/**
	 * The dialog opens with the amount currently shown in the field. On confirm, the new amount is
	 * stored as the offline money and the field is rewritten from the model.
	 */
	@OnClick(R.id.tvMoneyAccountPayPrice)
	public void onMoneyAccountPayPriceClick(View view){
		getBaseActivity().showDialogAmendPaymentMoney(EditTextUtils.getDouble(tvMoneyAccountPayPrice), new AmendCountPaymentDialog.OnAmendCountListener() {
			
			@Override
			public void onAmendCount(AmendCountPaymentDialog dialog, double count) {
				model.setOffLineMoney(count);
				toupdateViewPaymentPrice();
			}
		});
	}
	
	/**
	 * Opens the date picker at the current pay date. The chosen date replaces the model's pay date
	 * before the whole form is redrawn.
	 */
	@OnClick(R.id.rlMoneyAccountPayData)
	public void onMoneyAccountPayDataClick(View view){
		toShowChooseDateDialog(getPayDate(),new ChooseDateDialog.OnSelectedDateListener() {
			
			@Override
			public void onSelected(Date date) {
				model.setPayDate(date);
				toUpdateView();
			}
		});
	}
	
	
	/**
	 * Posts the text update through runOnUiThreadSafety, so the label can be refreshed from a
	 * callback.
	 */
	protected void toUpdateViewPaymentdate(){
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				ViewUtils.setText(tvMoneyAccountPayDateDesc,getPayDateDesc());
			}
		});
	}
	
	@OnClick(R.id.rlMoneyAccountPayAccount)
	public void onMoneyAccountPayAccountClick(View view){
		jumpToAccountInfoActivity(getAccountInfoVo());
	}

	private AccountInfoVo getAccountInfoVo() {
		return model.getAccountInfoVo();
	}

	
	/**
	 * The current account info travels under the "AccountInfoVo" key, and the same key is read
	 * back in onActivityResultSelectAccountInfoOK.
	 */
	protected void jumpToAccountInfoActivity(AccountInfoVo accountInfoVo){
		Intent intent = new Intent();
		intent.putExtra("AccountInfoVo", accountInfoVo);
		intent.setClass(getActivity(),AccountInfoActivity.class);
		startActivityForResult(intent, SELECT_ACCOUNT_INFO);
	}
	
	/**
	 * On OK, the edited text goes both into the model and straight into the remark TextView.
	 * toUpdateView does not redraw the remark, so this direct write is what updates the screen.
	 */
	@OnClick(R.id.rlMoneyAccountPayRemark)
	public void onMoneyAccountPayRemarkClick(View view){
		FormEditDialogFragment.showForValidity(
				getFragmentManager(), false, 1, "付款备注",
				10, null, null, model.getRemark(), new FormEditDialogFragment.OnClickOKListener() {
					@Override
					public void onClickOK(
							FormEditDialogFragment formEditDialogFragment) {
						model.setRemark(formEditDialogFragment.getContentEditing());
						MoneyAccountPaymentFragmentWithNativeLine.this.tvMoneyAccountPaymentOfflineRemark.setText(formEditDialogFragment
								.getContentEditing());
						formEditDialogFragment.dismiss();
					}
				}, null);
	}
	
	
	
	@OnClick(R.id.create_order_invoice_info)
	public void onCreateOrderInvoiceInfo(View view){
		toSelectFile();
	}
	
	
	/**
	 * Request codes used to route results in onActivityResult. SELECT_ACCOUNT_INFO pairs with
	 * jumpToAccountInfoActivity and SELECT_FILE pairs with toSelectFile.
	 */
	final static int SELECT_FILE = 100;
	final static int SELECT_ACCOUNT_INFO = 1023;
	
	
	/**
	 * Results other than RESULT_OK are dropped here, and even unknown request codes do not reach
	 * the superclass in that case. Only OK results with codes not handled here are passed to
	 * super.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		debug("onActivityResult");
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case SELECT_FILE:
				debug("SELECT_FILE");
				onActivityResultSelectFileOK(data);
				break;
			case SELECT_ACCOUNT_INFO:
				debug("SELECT_ACCOUNT_INFO");
				onActivityResultSelectAccountInfoOK(data);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}
	
	/**
	 * Replaces the model's account info with the object returned by the account screen, then
	 * redraws the account, date and attachment fields.
	 */
	private void onActivityResultSelectAccountInfoOK(Intent data) {
		AccountInfoVo accountInfoVo = (AccountInfoVo) AndroidUtils.getExtrasFromIntent(data, "AccountInfoVo");
		model.setAccountInfoVo(accountInfoVo);
		toUpdateView();
	}

	/**
	 * Redraws the account, pay date and attachment fields. It does not touch the amount or the
	 * remark.
	 */
	@Override
	protected void toUpdateView() {
		toUpdateViewShroffaccountnumber();
		toUpdateViewPaymentdate();
		toUpdateViewAccessory();
	}
	
	private void toUpdateViewAccessory() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				ViewUtils.setText(tvAccessory,model.getAccessoryDesc());
			}
		});
	}


	protected void toupdateViewPaymentPrice() {
		EditTextUtils.setDouble(tvMoneyAccountPayPrice, model.getOffLineMoney());
	}



	/**
	 * When the account info has no selected entry, all three bank fields show the same fixed
	 * placeholder instead of keeping stale text.
	 */
	protected void toUpdateViewShroffaccountnumber() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				AccountInfoItemVo accountInfoItemVo = getAccountInfoVo().getSelectedAccountInfo();
				if(accountInfoItemVo!=null){
					ViewUtils.setText(tvBankAccount, accountInfoItemVo.getBankAccount());
					ViewUtils.setText(tvBankAccountName, accountInfoItemVo.getBankAccountName());
					ViewUtils.setText(tvBankName, accountInfoItemVo.getBankName());
				}else{
					ViewUtils.setText(tvBankAccount, "暂无");
					ViewUtils.setText(tvBankAccountName, "暂无");
					ViewUtils.setText(tvBankName, "暂无");
				}
			}
		});
	}
	
	
	
	
	/**
	 * If no activity can handle the file-selection intent, the exception is caught and the user
	 * sees a toast instead of a crash.
	 */
	protected void toSelectFile(){
		Intent intent;
		try {
			intent = IntentUtils.getSelectFileIntent("选择一个文件上传");
			startActivityForResult(intent, SELECT_FILE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			toShowToast("手机尚未安装文件管理器");
		}
	}
	
	
	/**
	 * The returned Uri is resolved to a file path, and that path goes through the checks in order:
	 * it must exist, have an allowed extension, and pass the size limit. Only after all checks
	 * pass is the file stored on the model and the form redrawn.
	 */
	protected void onActivityResultSelectFileOK(Intent data){
		debugCurrentMethod();
		Uri uri = data.getData();
		String path = AndroidUtils.getFileRealPath(getActivity(), uri);
		debug("path="+path);
		if(path==null){
			toShowToast("文件不存在");
			return;
		}
		File accessory = new File(path);
		//文件不支持
		if(!isFileSupport(accessory)){
			toShowToast("文件类型不对");
			return;
		}
		if(accessory==null){
			toShowToast("文件不存在");
			return;
		}
		//4M
		double fileSizeInM = FileUtils.readFileSizeInM(accessory);
		debug("文件大小:"+fileSizeInM);
		// The 4 MB limit applies only to files that are not JPEG or PNG. For example, a 5.2 MB
		// .docx is rejected, while a 5.2 MB .png is accepted.
		if(fileSizeInM > 4 &&!isJpgOrPngFile(accessory) ){
			toShowToast("文件大小不能超过4M");
			return;
		}
		model.setAccessory(accessory);
		toUpdateView();
	}
	
	
	
	/**
	 * Logs one frame at a fixed depth of the current stack, meant to be the caller. Any exception,
	 * such as a stack shallower than that depth, is caught and printed so logging never breaks the
	 * caller.
	 */
	protected void debugCurrentMethod(){
		try {
			Thread thread = Thread.currentThread();
			StackTraceElement[] stackTrace = thread.getStackTrace();
			debug("当前执行方法:"+stackTrace[3].toString());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	
	private boolean isJpgOrPngFile(File file){
		return MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file);
	}
	
	/*
	 * 文件是否合法
	 */
	private boolean isFileSupport(File file){
		// A file with no extension stays unsupported. Otherwise the extension is lowercased before
		// the lookup, so "report.XLSX" is checked as "xlsx" and accepted.
		boolean support = false;
		String ext = MimeUtil.getExtension(file);
		if(ext!=null){
			ext = ext.toLowerCase();
			if(isExtensionSupport(ext)){
				support = true;
			}
		}
		return support;
	}



	/**
	 * The allow-list is rebuilt on every call and matches exact lowercase extensions. For example,
	 * "pdf" is not in the list and returns false.
	 */
	private boolean isExtensionSupport(String ext) {
		ArrayList<String> extensionSupports = new ArrayList<String>();
		extensionSupports.add("jpg");
		extensionSupports.add("jpeg");
		extensionSupports.add("png");
		extensionSupports.add("txt");
		extensionSupports.add("xls");
		extensionSupports.add("xlsx");
		extensionSupports.add("doc");
		extensionSupports.add("docx");
		return CollectionUtils.contains(extensionSupports.iterator(), ext);
	}
	
	/*
	 * mimeType是否是支持的类型
	 */
	private boolean  isMimeTypeSupport(String mimeType){
		// A null MIME type returns false. Otherwise the comparison ignores case, so "IMAGE/PNG"
		// matches "image/png".
		boolean isSupport = false;
		if(mimeType!=null){
			if(mimeType.equalsIgnoreCase("image/jpeg")){
				isSupport = true;
			}else if(mimeType.equalsIgnoreCase("application/msword")){
				isSupport = true;
			}else if(mimeType.equalsIgnoreCase("image/png")){
				isSupport = true;
			}else if(mimeType.equalsIgnoreCase("text/plain")){
				isSupport = true;
			}else if(mimeType.equalsIgnoreCase("application/vnd.ms-excel")){
				isSupport = true;
			}
		}
		return isSupport;
	}


	

}
