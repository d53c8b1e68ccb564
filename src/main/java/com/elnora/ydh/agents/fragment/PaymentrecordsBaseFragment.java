/*
 * Builds and drives the form for entering one payment record: amount, payment date, receiving bank
 * account, remark and an attached file, stacked in order into llContentContainer. The model is an
 * AddPaymentrecordsVo owned by the host activity, reached through the IModel cast in
 * onAttachAction, so each getModel() call reads the same object the activity holds. Clicks open
 * dialogs or other activities, and their results write into the model before the matching
 * toUpdateView* method redraws the fields on the UI thread. afterViews runs one full refresh so
 * the fields start out showing the model's current values.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.my.util.EditTextUtils;
import com.common.my.util.IntentUtils;
import com.common.o.IModel;
import com.common.util.MimeUtils;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AccountInfoActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.widget.AmendCountPaymentDialog;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import eu.medsea.mimeutil.MimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Base form fragment; subclasses can override the protected click and result hooks such as
 * onClickShroffaccountnumber or toSelectFile.
 */
public class PaymentrecordsBaseFragment extends BaseFragment {

	/**
	 * Top margin in pixels used by addItemView, read from resources in initViews before any item
	 * is added.
	 */
	private int irGapSmall;
	
	@InjectView(R.id.llContentContainer)
	LinearLayout llContentContainer;

	private TextView tvPayDateDesc;

	/**
	 * The host activity viewed as the model provider; set on attach and used by every getModel()
	 * call.
	 */
	private IModel<AddPaymentrecordsVo> iModel;

	@InjectView(R.id.llBottomActionBar)
	LinearLayout llBottomActionBar;

	private TextView tvBankAccount;

	private TextView tvBankAccountName;

	private TextView tvBankName;

	private TextView tvAccessory;

	public EditText etPayMoney;

	@Override
	protected void onAttachAction(Activity activity) {
		super.onAttachAction(activity);
		// The host activity must implement IModel<AddPaymentrecordsVo>, otherwise this cast throws
		// ClassCastException on attach.
		this.iModel = (IModel<AddPaymentrecordsVo>)activity;
	}
	
	/**
	 * Lets callers outside this fragment push new account info; it takes the same path as a
	 * returned SELECT_ACCOUNT_INFO result.
	 */
	public void onReceiveAccountinfoUpdated(AccountInfoVo accountInfoVo) {
		getModel().setAccountInfoVo(accountInfoVo);
		toUpdateView();
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		// Must be read before addItemView runs below, which uses it for the remark row's margin.
		this.irGapSmall = getResources().getDimensionPixelSize(R.dimen.ir_gap_small);
	
		// Rows are added in display order: price, divider, payment date, divider, account, remark
		// (with a gap above), divider, accessory.
		addItemViewNoGap(inflate(R.layout.ic_addpaymentrecords_price_layout));
		
		
		addItemViewNoGap(inflate(R.layout.horizontal_driver_layout));
		
		View vPaymentdate = inflate(R.layout.ic_paymentdate_layout);
		addItemViewNoGap(vPaymentdate);
		
		addItemViewNoGap(inflate(R.layout.horizontal_driver_layout));
		vPaymentdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					
					@Override
					public void run() {
						// The dialog opens on the model's current pay date; the chosen date is
						// stored in the model and only the date label is redrawn.
						toShowChooseDateDialog(getPayDate(), new ChooseDateDialog.OnSelectedDateListener() {
							
							@Override
							public void onSelected(Date date) {
								getModel().setPayDate(date);
								toUpdateViewPaymentdate();
							}
						});
						
					}
					
				}, "onClickPaymentdateLayout");
				
			}
		});
		tvPayDateDesc = (TextView)findViewByIdExist(R.id.tvPayDateDesc);
		
		etPayMoney = (EditText)findViewByIdExist(R.id.etPrice);
		etPayMoney.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The amount field is edited through a dialog seeded with the field's current
				// number; the dialog's value is written to the model as the offline amount and the
				// price field is redrawn from the model.
				getBaseActivity().showDialogAmendPaymentMoney(EditTextUtils.getDouble(etPayMoney), new AmendCountPaymentDialog.OnAmendCountListener() {

					@Override
					public void onAmendCount(AmendCountPaymentDialog dialog, double count) {
						if (count == 0) {
							toShowToast("付款金额不能为0");
						}
						getModel().setOffLineMoney(count);
						toUpdateViewPrice();
					}
					
				});
			}
		});
		
		View vShroffaccountnumber = inflate(R.layout.ic_addpaymentrecords_shroffaccountnumber_layout);
		addItemViewNoGap(vShroffaccountnumber);
		vShroffaccountnumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					
					@Override
					public void run() {
						onClickShroffaccountnumber();
					}
				}, "onClickShroffaccountnumber");
				
			}
		});
		
		tvBankName = (TextView)findViewByIdExist(R.id.tvBankName);
		tvBankAccount = (TextView)findViewByIdExist(R.id.tvBankAccount);
		tvBankAccountName = (TextView)findViewByIdExist(R.id.tvBankAccountName);
		
		View vPayRemark = inflate(R.layout.ic_editremark_layout);
		addItemView(vPayRemark);

		addItemViewNoGap(inflate(R.layout.horizontal_driver_layout));
		// Declared final so the click listener below can pass it to setOrderRemark.
		final TextView etRemark = (TextView) findViewByIdExist(R.id.etRemark);
		etRemark.setHint("付款备注");
		View llRemark = findViewByIdExist(R.id.rl_orderRemark);
		llRemark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setOrderRemark(etRemark);
			}
		});
		
		View vAccessory = inflate(R.layout.ic_addpaymentrecords_accessory_layout);
		addItemViewNoGap(vAccessory);
		vAccessory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					
					@Override
					public void run() {
						toSelectFile();
					}
				}, "onClickAddpaymentrecordsAccessory");
				
			}
		});
		
		tvAccessory = (TextView)findViewByIdExist(R.id.tvAccessory);
	}
	
	/**
	 * Opens the edit dialog seeded with the model's current remark; on OK the edited text is
	 * stored in the model, copied into the remark view, and the dialog is closed.
	 */
	private void setOrderRemark(final TextView remark) {
		FormEditDialogFragment.showForValidity(getFragmentManager(),
				false, 1, "付款备注", 10, null, null,
				getModel().getRemark(),
				new FormEditDialogFragment.OnClickOKListener() {

					@Override
					public void onClickOK(
							FormEditDialogFragment formEditDialogFragment) {
						getModel().setRemark(formEditDialogFragment.getContentEditing());
						remark.setText(formEditDialogFragment.getContentEditing());
						formEditDialogFragment.dismiss();
					}

				}, null);
	}

	/**
	 * If no installed app can handle the file-picking intent, the ActivityNotFoundException is
	 * caught and a toast is shown instead of crashing.
	 */
	protected void toSelectFile() {
		try {
			Intent intent = IntentUtils.getSelectFileIntent("选择一个文件上传");
			startActivityForResult(intent, RequestCodeType.SELECT_FILE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			toShowToast("手机尚未安装文件管理器");
	    }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		debug("onActivityResult");
		// Only RESULT_OK is handled; cancelled or failed results are dropped without reaching
		// super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case RequestCodeType.SELECT_FILE:
				debug("SELECT_FILE");
				onActivityResultSelectFileOK(data);
				break;
			case RequestCodeType.SELECT_ACCOUNT_INFO:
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
	 * Checks run in order (resolvable path, then supported extension, then size) and the first
	 * failure shows a toast and leaves the model unchanged. For example, a 5.2 MB .png passes,
	 * since images may exceed 4 MB, while a 5.2 MB .docx is refused.
	 */
	protected void onActivityResultSelectFileOK(Intent data) {
		debugCurrentMethod();
		Uri uri = data.getData();
		String path = AndroidUtils.getFileRealPath(getActivity(), uri);
		
		debug("path=" + path);
		if (path == null) {
			toShowToast("文件不存在");
			return;
		}
		
		File accessory = new File(path);
		if (!isFileSupport(accessory)) {
			toShowToast("文件类型不对");
			return;			
		}
		
		double irValue = FileUtils.readFileSizeInM(accessory);
		
		debug("文件大小:" + irValue);
		
		// The 4 limit is in megabytes, going by readFileSizeInM; files over it are kept only if
		// the content check says JPG or PNG.
		if (irValue > 4) {
			boolean result = isJpgOrPngFile(accessory);
			if (!result) {
				//不是图片格式
				toShowToast("文件大小不能超过4M");
				return;
			}
		}
		getModel().setAccessory(accessory);
		toUpdateView();
	}
	
	private boolean isJpgOrPngFile(File file) {
		return MimeUtils.isJpgFile(file) || MimeUtils.isPngFile(file); 
	}
	
	/**
	 * The extension is lowercased before matching, so "scan.JPG" yields "jpg" and is accepted; a
	 * file with no extension gives null and is refused.
	 */
	private boolean isFileSupport(File accessory) {
		boolean result = false;
		String extension = MimeUtil.getExtension(accessory);
		if (extension != null) {
			extension = extension.toLowerCase();
			if (isExtensionSupport(extension)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * The allowed list is rebuilt on each call; matching is exact, so "jpeg" and "jpg" are both
	 * listed.
	 */
	private boolean isExtensionSupport(String extension) {
		ArrayList<String> extensionSupports = new ArrayList<String>();
		extensionSupports.add("jpg");
		extensionSupports.add("jpeg");
		extensionSupports.add("png");
		extensionSupports.add("txt");
		extensionSupports.add("xls");
		extensionSupports.add("xlsx");
		extensionSupports.add("doc");
		extensionSupports.add("docx");
		
		return CollectionUtils.contains(extensionSupports.iterator(), extension);
	}

	private boolean isMimeTypeSupport(String irValue) {
		boolean result = false;
		if (irValue != null) {
			if (irValue.equalsIgnoreCase("image/jpeg")) {
				result = true;
			} else if (irValue.equalsIgnoreCase("application/msword")) {
				result = true;
			} else if (irValue.equalsIgnoreCase("image/png")) {
				result = true;
			} else if (irValue.equalsIgnoreCase("text/plain")) {
				result = true;
			} else if (irValue.equalsIgnoreCase("application/vnd.ms-excel")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Redraws every form field from the model; each part posts its own UI-thread runnable.
	 */
	public void toUpdateView() {
		toUpdateViewPaymentdate();
		toUpdateViewPrice();
		toUpdateViewShroffaccountnumber();
		toUpdateViewAccessory();
	}

	private void toUpdateViewAccessory() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				ViewUtils.setText(tvAccessory, getModel().getAccessoryDesc());
			}
		});
	}
	
	/**
	 * Logs one frame of the current thread's stack trace; any exception, such as a shorter stack,
	 * is caught and printed instead of thrown.
	 */
	protected void debugCurrentMethod() {
		try {
			Thread currentThread = Thread.currentThread();
			StackTraceElement[] stackTraceElements = currentThread.getStackTrace();
			debug("当前执行方法:" + stackTraceElements[3].toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onClickShroffaccountnumber() {
		jumpToAccountInfoActivity(getAccountInfoVo());
	}
	
	/**
	 * The current account info goes to AccountInfoActivity under the key "AccountInfoVo"; the
	 * choice comes back under the same key in onActivityResultSelectAccountInfoOK.
	 */
	protected void jumpToAccountInfoActivity(AccountInfoVo accountInfoVo) {
		Intent data = new Intent();
		data.putExtra("AccountInfoVo", accountInfoVo);
		data.setClass(getActivity(), AccountInfoActivity.class);
		startActivityForResult(data, RequestCodeType.SELECT_ACCOUNT_INFO);
	}
	
	private void onActivityResultSelectAccountInfoOK(Intent data) {
		AccountInfoVo accountInfoVo = (AccountInfoVo)AndroidUtils.getExtrasFromIntent(data, "AccountInfoVo");
		getModel().setAccountInfoVo(accountInfoVo);
		toUpdateView();
	}

	/**
	 * getAccountInfoVo() must return non-null here; when no account item is selected, all three
	 * bank labels show the same placeholder text.
	 */
	private void toUpdateViewShroffaccountnumber() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				AccountInfoItemVo accountInfoItemVo = getAccountInfoVo().getSelectedAccountInfo();
				if (accountInfoItemVo != null) {
					ViewUtils.setText(tvBankAccount, accountInfoItemVo.getBankAccount());
					ViewUtils.setText(tvBankAccountName, accountInfoItemVo.getBankAccountName());
					ViewUtils.setText(tvBankName, accountInfoItemVo.getBankName());
				} else {
					ViewUtils.setText(tvBankAccount, "暂无");
					ViewUtils.setText(tvBankAccountName, "暂无");
					ViewUtils.setText(tvBankName, "暂无");
				}
			}
		});
	}

	private AccountInfoVo getAccountInfoVo() {
		return getModel().getAccountInfoVo();
	}

	/**
	 * The host must be a PaymentrecordsAddActivity because of the cast below.
	 */
	protected void toUpdateViewPrice() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				Double payMoney = getModel().getUnPaidMoney();
				double offLineMoney = getModel().getOffLineMoney();
				PaymentrecordsAddActivity addActivity = (PaymentrecordsAddActivity) getActivity();
				// In add-money mode the field always shows the offline amount, even 0. Otherwise a
				// positive offline amount wins, and when it is 0 or less the unpaid amount is
				// shown and also written back as the offline amount. For example, unpaid 120 with
				// offline 0 shows 120 and sets offline to 120, so later refreshes take the first
				// branch.
				boolean isAddMoney = addActivity.getIsAddMoney();
				if (isAddMoney) {
					EditTextUtils.setDouble(etPayMoney, offLineMoney);
				} else {
					if (offLineMoney > 0) {
						EditTextUtils.setDouble(etPayMoney, offLineMoney);
					} else {
						EditTextUtils.setDouble(etPayMoney, payMoney);
						getModel().setOffLineMoney(payMoney);
					}
				}

			}
		});
	}

	private void toUpdateViewPaymentdate() {
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				ViewUtils.setText(tvPayDateDesc, getPayDateDesc());
			}
		});
	}
	
	private String getPayDateDesc() {
		return getAddPaymentrecordsVoNotNull().getPayDateDesc();
	}

	private AddPaymentrecordsVo getAddPaymentrecordsVoNotNull() {
		return ObjectUtils.getNotNull(getModel(), AddPaymentrecordsVo.class);
	}
	
	private Date getPayDate() {
		return getAddPaymentrecordsVoNotNull().getPayDate();
	}

	@Override
	public int getLayoutId() {
		return R.layout.addpaymentrecords_fragment;
	}
	
	/**
	 * Adds a full-width, wrap-height row with an irGapSmall top margin; addItemViewNoGap below
	 * does the same with no margin.
	 */
	protected void addItemView(View v) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, this.irGapSmall, 0, 0);
		llContentContainer.addView(v, layoutParams);
	}
	
	protected void addItemViewNoGap(View v) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		llContentContainer.addView(v, layoutParams);
	}

	/**
	 * Asks the host each time rather than caching, so changes made by the activity are seen at
	 * once.
	 */
	protected AddPaymentrecordsVo getModel() {
		return iModel.getModel();
	}

	@Override
	public void afterViews() {
		super.afterViews();
		
		toUpdateView();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the @InjectView fields to the new view; reset in onDestroyView clears them once
		// that view is gone.
		ButterKnife.inject(this, view);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}


}
