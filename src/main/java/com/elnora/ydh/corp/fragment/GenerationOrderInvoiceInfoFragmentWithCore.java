/*
 * Edits the invoice settings of an order, held in an InvoiceInfoVo model owned by the host
 * activity rather than by this fragment. The invoice-type radio group is the source of truth: its
 * checked button maps to type code 1 (normal), 2 (added-tax) or null (none). Each change writes
 * that code into the model and redraws the form. toUpdateView copies model values into the text
 * fields and radio labels. toSave reads the fields back into the model and hands it to the
 * activity to finish.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.corp.GenerationOrderInvoiceInfoActivity;

public class GenerationOrderInvoiceInfoFragmentWithCore extends BaseFragment {

	protected LinearLayout llEditContent; // 发票内容编辑区域
	private RadioGroup rgInvoiceType;
	protected TextView tvInvoice, tvInvoiceContent, tvTaxNum, tvBank,
	tvBankAccount;
	private RadioButton rbAddTax, rbNormal, rbNo;
	/**
	 * Shown only for type 2 and hidden for type 1, so tax-number and bank inputs appear only with
	 * an added-tax invoice.
	 */
	protected LinearLayout llTaxNumArea;

	@Override
	public int getLayoutId() {
		return R.layout.invoice_info_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewInvoiceType();
		initViewEditArea();
	}
	
	/**
	 * 初始化内容输入框区域
	 */
	protected void initViewEditArea() {
		tvInvoice = (TextView) findViewByIdExist(R.id.etInvoice);
		tvInvoiceContent = (TextView) findViewByIdExist(R.id.etInvoiceContent);
		tvTaxNum = (TextView) findViewByIdExist(R.id.etTaxNum);
		llEditContent = (LinearLayout) findViewByIdExist(R.id.llEditContent);
		llTaxNumArea = (LinearLayout) findViewByIdExist(R.id.llTaxNumArea);
		// The bank name is read from R.id.bankName and the account from R.id.bank; keep these
		// pairings if the layout ids change.
		tvBank = (TextView) findViewByIdExist(R.id.bankName);
		tvBankAccount = (TextView) findViewByIdExist(R.id.bank);
	}

	/**
	 * 初始化发票区域
	 */
	private void initViewInvoiceType() {
		rgInvoiceType = (RadioGroup) findViewByIdExist(R.id.rgInvoiceType);
		// Each selection change stores the new type in the shared model immediately, so the model
		// tracks the radio group before toSave is ever called.
		rgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Integer invoiceType = getInvoiceType();
				InvoiceInfoVo invoiceInfoVo = getModel();
				invoiceInfoVo.setInvoiceType(invoiceType);
				toUpdateView();
			}
		});
		rbAddTax = (RadioButton) findViewByIdExist(R.id.rbAddTax);
		rbNormal = (RadioButton) findViewByIdExist(R.id.rbNormal);
		rbNo = (RadioButton) findViewByIdExist(R.id.rbNo);
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		// Runs once the views exist, filling the form from whatever model the activity already
		// holds.
		toUpdateView();
	}


	
	protected void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				InvoiceInfoVo model = getModel();
				// 设置值
				if (model != null) {
					// 发票类型
					toUpdateViewInvoiceType();
					// 需要发票
					if (!model.isNoNeed()) {
						// A normal invoice fills only the title and content. An added-tax invoice
						// also fills bank, account and tax number. A model marked isNoNeed leaves
						// the fields untouched.
						if (model.isNormal()) {
							tvInvoice.setText(model.getInvoice());
							tvInvoiceContent.setText(model.getInvoiceContent());
						} else if (model.isAddedTax()) {
							tvInvoice.setText(model.getInvoice());
							tvInvoiceContent.setText(model.getInvoiceContent());
							tvBank.setText(model.getBank());
							tvBankAccount.setText(model.getBankAccountForCorp());
							tvTaxNum.setText(model.getTaxNumForCorp());
						}
					}	
				}
			}
		});
		// Radio labels are refreshed on every update because their text comes from the model.
		toUpdateViewRadioButtons();
	}

	/**
	 * 更新发票类型单选框的内容显示
	 */
	private void toUpdateViewRadioButtons() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(rbNormal, getModel().getNormalDescForCorp(getActivity()));
				ViewUtils.setText(rbAddTax, getModel().getAddTaxDescForCorp(getActivity()));
			}
		});
		
	}

	/**
	 * 更新发票类型视图
	 */
	public void toUpdateViewInvoiceType() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The added-tax option is hidden entirely unless the model allows it for this
				// corp.
				if(getModel().isAddValueInvoiceOfCorp()){
					// 允许增值税发票时显示该选项
					findViewByIdExist(R.id.rbAddTax).setVisibility(View.VISIBLE);							
				} else {
					findViewByIdExist(R.id.rbAddTax).setVisibility(View.GONE);					
				}
				Integer invoiceType = getModel().getInvoiceType();
				// Null selects rbNo and hides the edit area. Codes other than 1 or 2 change
				// nothing here.
				if (invoiceType == null) {
					llEditContent.setVisibility(View.GONE);
					rgInvoiceType.check(R.id.rbNo);
				} else if (invoiceType.intValue() == 1) {
					llEditContent.setVisibility(View.VISIBLE);
					llTaxNumArea.setVisibility(View.GONE);
					rgInvoiceType.check(R.id.rbNormal);
				} else if (invoiceType.intValue() == 2) {
					llEditContent.setVisibility(View.VISIBLE);
					llTaxNumArea.setVisibility(View.VISIBLE);
					rgInvoiceType.check(R.id.rbAddTax);
				}
			}
		});
	}

	protected GenerationOrderInvoiceInfoActivity getInvoiceInfoActivity() {
		return (GenerationOrderInvoiceInfoActivity) getActivity();
	}

	/**
	 * Casts the host activity, so the fragment must only be attached to
	 * GenerationOrderInvoiceInfoActivity.
	 */
	protected InvoiceInfoVo getModel() {
		return getInvoiceInfoActivity().getModel();
	}

	/**
	 * Each field getter returns null when the current type does not use that field. For example,
	 * type 1 saves title and content but a null tax number, bank and account.
	 */
	public void toSave() {
		InvoiceInfoVo invoiceInfoVo = getModel();
		// 设置发票类型
		invoiceInfoVo.setInvoiceType(getInvoiceType());
		// 设置发票抬头
		invoiceInfoVo.setInvoice(getInvoice());
		// 设置发票内容
		invoiceInfoVo.setInvoiceContent(getInvoiceContent());
		// 设置税号
		invoiceInfoVo.setTaxNum(getTaxNum());
		
		invoiceInfoVo.setBank(getBankName());
		invoiceInfoVo.setBankAccount(getBankAccount());
		getInvoiceInfoActivity().toFinishBack(invoiceInfoVo);
	}
	
	private String getBankAccount() {
		try {
			if(isAddedTax()){
				return tvBankAccount.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String getBankName() {
		try {
			if(isAddedTax()){
				return tvBank.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private boolean isAddedTax() {
		Integer invoiceType = getInvoiceType();
		// Compares the boxed code against an autoboxed 2, so null and 1 both yield false.
		return invoiceType != null && invoiceType.equals(2);
	}

	/**
	 * 税号
	 */
	private String getTaxNum() {
		try {
			if (isAddedTax()) {// 增值税
				return tvTaxNum.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 发票内容
	 */
	private String getInvoiceContent() {
		try {
			Integer invoiceType = getInvoiceType();
			// Title and content are kept for either invoice type and are null when none is
			// selected.
			if (invoiceType != null) {
				return tvInvoiceContent.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 发票抬头
	 */
	private String getInvoice() {
		try {
			Integer invoiceType = getInvoiceType();
			if (invoiceType != null) {
				return tvInvoice.getText().toString().trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取发票类型
	 */
	private Integer getInvoiceType() {
		try {
			// Maps the checked button to a type code: rbNormal gives 1 and rbAddTax gives 2.
			int checkedRadioButtonId = rgInvoiceType
					.getCheckedRadioButtonId();
			if (checkedRadioButtonId == R.id.rbNormal) {
				return 1;
			} else if (checkedRadioButtonId == R.id.rbAddTax) {
				return 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for rbNo, for no checked button, or when reading the group throws.
		return null;
	}

}
