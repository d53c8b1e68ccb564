/*
 * Builds the company-info page row by row into a vertical container and keeps the rows in sync
 * with the user model held by the parent class. initViews has to find the container before any row
 * is added, because every add appends to it, so the call order there is the on-screen order.
 * Editable rows open a text editor for a result keyed by request code. onActivityResult writes the
 * returned text into the model and calls toUpdateView, which fills the rows on the UI thread; the
 * area row uses a chooser dialog that calls back onClickOK instead.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;

/**
 * 公司信息：基本信息、财务信息、签约信息和联系人，每项一行，依次加入 container。
 * 可编辑的行点击后编辑，保存时提交整个用户信息（见 BaseMyAccountActivity）。
 */
public class CompanyInfoActivityWithCore extends BaseMyAccountActivity {

	/**
	 * Each label serves as the row title and as the key passed to getHint and to the editor.
	 */
	private static final String NAME_KEY = "名称";
	private static final String CUSTOMER_TYPE_KEY = "客户级别";
	private static final String ADDRESS_KEY = "详细地址";
	private static final String ZIPCODE_KEY = "邮编";
	private static final String PHONE_KEY = "电话";
	private static final String FAX_KEY = "传真";
	private static final String BANK_NAME_KEY = "开户名称";
	private static final String BANK_KEY = "开户银行";
	private static final String BANK_ACCOUNT_KEY = "银行账号";
	private static final String TAX_NUM_KEY = "税号";
	private static final String INVOICE_KEY = "发票抬头";

	/**
	 * The nine codes run consecutively from 1101 to 1109, and onActivityResult relies on that
	 * range, so a new code has to stay inside it or be handled before the range check.
	 */
	private static final int ADDRESS_REQUESTCODE = 1101;
	private static final int ZIPCODE_REQUESTCODE = 1102;
	private static final int PHONE_REQUESTCODE = 1103;
	private static final int FAX_REQUESTCODE = 1104;
	private static final int BANK_NAME_REQUESTCODE = 1105;
	private static final int BANK_REQUESTCODE = 1106;
	private static final int BANK_ACCOUNT_REQUESTCODE = 1107;
	private static final int TAX_NUM_REQUESTCODE = 1108;
	private static final int INVOICE_REQUESTCODE = 1109;

	/**
	 * Set in initViews; every add method appends to it, so it has to be found first.
	 */
	protected LinearLayout container;

	private TextView tvName;
	private TextView tvCustomerTypeName;
	private TextView tvAddressArea;
	private TextView tvAddress;
	private TextView tvZipcode;
	private TextView tvPhone;
	private TextView tvFax;
	private TextView tvBankName;
	private TextView tvBank;
	private TextView tvBankAccount;
	private TextView tvTaxNum;
	private TextView tvInvoice;
	private TextView tvBeginSign;
	private TextView tvEndSign;
	private TextView tvContactsName;
	private TextView tvContactsPosition;
	private TextView tvContactsMobile;
	private TextView tvContactsQQ;
	private TextView tvContactsEmail;

	@Override
	public int getLayoutId() {
		return R.layout.company_info_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Has to come before the row builders below, which append to container.
		container = (LinearLayout) findViewByIdExist(R.id.container);
		initViewTitleBar();
		initViewCompany();
		initViewFinance();
		initViewSign();
		initViewContacts();
		initViewContactsFields();
	}

	/**
	 * Uses a fixed title instead of getTitleDesc, with the up arrow and no home icon.
	 */
	protected void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("公司信息");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	protected void initViewCompany() {
		addBlockTitle("基本信息");
		initViewName();
		// Read-only row with no click listener; its text is set in toUpdateViewCustomerTypeName.
		tvCustomerTypeName = addFieldViewForValueView(new FieldVo(CUSTOMER_TYPE_KEY), null);
		initViewAddressArea();
		initViewAddress();
		initViewZipcode();
		initViewPhone();
		initViewFax();
	}

	protected void initViewName() {
		tvName = addFieldViewForValueView(new FieldVo(NAME_KEY), null);
	}

	protected void initViewAddressArea() {
		tvAddressArea = addFieldViewForValueView(new FieldVo("所在地区", null, "点击选择地区"), new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickAddressArea(v);
			}
		});
	}

	protected void onClickAddressArea(View view) {
		// Opens the area chooser preset to the model's current province, city and district.
		toShowDialogChooseArea(getProvince(), getCity(), getDistrict());
	}

	/**
	 * 地区选择框确定时由 ChooseAreaDialog 调用
	 */
	public void onClickOK(ChooseAreaDialog dialog) {
		// Stores all three selections before refreshing, so the area row text is rebuilt from the
		// new values.
		setProvince(dialog.getCurrentProvince());
		setCity(dialog.getCurrentCity());
		setDistrict(dialog.getCurrentDistrict());
		toUpdateView();
	}

	protected void initViewAddress() {
		tvAddress = addFieldViewForValueView(new FieldVo(ADDRESS_KEY), new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickAddress(v);
			}
		});
	}

	protected void onClickAddress(View view) {
		// Presets the editor with the row label, its hint and the current value; the result comes
		// back in onActivityResult under ADDRESS_REQUESTCODE.
		jumpToEditTextActivity(ADDRESS_REQUESTCODE, new EditTextVo(ADDRESS_KEY, getHint(ADDRESS_KEY), getAddress()));
	}

	protected void initViewZipcode() {
		tvZipcode = addFieldViewForValueView(new FieldVo(ZIPCODE_KEY), new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickZipcode(v);
			}
		});
	}

	protected void onClickZipcode(View view) {
		jumpToEditTextActivity(ZIPCODE_REQUESTCODE, new EditTextVo(ZIPCODE_KEY, getHint(ZIPCODE_KEY), getZipcode()));
	}

	protected void initViewPhone() {
		tvPhone = addFieldViewForValueView(new FieldVo(PHONE_KEY), new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickPhone(v);
			}
		});
	}

	protected void onClickPhone(View view) {
		jumpToEditTextActivity(PHONE_REQUESTCODE, new EditTextVo(PHONE_KEY, getHint(PHONE_KEY), getPhone()));
	}

	protected void initViewFax() {
		tvFax = addFieldViewForValueView(new FieldVo(FAX_KEY), new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickFax(v);
			}
		});
	}

	protected void onClickFax(View view) {
		jumpToEditTextActivity(FAX_REQUESTCODE, new EditTextVo(FAX_KEY, getHint(FAX_KEY), getFax()));
	}

	protected void initViewFinance() {
		addBlockTitle("财务信息");
		// The finance rows share one listener builder. Each row's request code picks both the
		// model value shown in the editor and the setter used when the editor returns.
		tvBankName = addEditFieldView(BANK_NAME_KEY, BANK_NAME_REQUESTCODE);
		tvBank = addEditFieldView(BANK_KEY, BANK_REQUESTCODE);
		tvBankAccount = addEditFieldView(BANK_ACCOUNT_KEY, BANK_ACCOUNT_REQUESTCODE);
		tvTaxNum = addEditFieldView(TAX_NUM_KEY, TAX_NUM_REQUESTCODE);
		tvInvoice = addEditFieldView(INVOICE_KEY, INVOICE_REQUESTCODE);
	}

	protected void initViewSign() {
		addBlockTitle("签约信息");
		// The sign dates are display-only; their text comes from getBeginSignDesc and
		// getEndSignDesc in toUpdateView.
		tvBeginSign = addFieldViewForValueView(new FieldVo("签约开始"), null);
		tvEndSign = addFieldViewForValueView(new FieldVo("签约结束"), null);
	}

	/**
	 * 联系人的标题，其字段由 initViewContactsFields 加入
	 */
	protected void initViewContacts() {
		addBlockTitle(getContactsBlockTitle());
	}

	protected String getContactsBlockTitle() {
		return "联系人";
	}

	/**
	 * Contact rows are read-only; a subclass can change the block title through
	 * getContactsBlockTitle and the shown values through the getters below.
	 */
	protected void initViewContactsFields() {
		tvContactsName = addFieldViewForValueView(new FieldVo("姓名"), null);
		tvContactsPosition = addFieldViewForValueView(new FieldVo("职位"), null);
		tvContactsMobile = addFieldViewForValueView(new FieldVo("手机"), null);
		tvContactsQQ = addFieldViewForValueView(new FieldVo("QQ"), null);
		tvContactsEmail = addFieldViewForValueView(new FieldVo("邮箱"), null);
	}

	/**
	 * These getters feed the contact rows and by default return the model's own fields.
	 */
	protected CharSequence getContactsName() {
		return getModelRealName();
	}

	protected CharSequence getPosition() {
		return getModelPosition();
	}

	protected CharSequence getMobile() {
		return getModelMobile();
	}

	protected CharSequence getQQ() {
		return getModelQQ();
	}

	protected CharSequence getEmail() {
		return getModelEmail();
	}

	protected void toUpdateViewContacts() {
		// Posted to the UI thread, so the refresh can be requested from any thread.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvContactsName, getContactsName());
				ViewUtils.setText(tvContactsPosition, getPosition());
				ViewUtils.setText(tvContactsMobile, getMobile());
				ViewUtils.setText(tvContactsQQ, getQQ());
				ViewUtils.setText(tvContactsEmail, getEmail());
			}
		});
	}

	protected void toUpdateViewCustomerTypeName() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvCustomerTypeName, getCustomerTypeName());
			}
		});
	}

	/**
	 * 模型为空（还没有加载到用户）时不更新
	 */
	@Override
	public void toUpdateView() {
		// Without a model, a call made before the user is loaded does nothing, and that includes
		// the customer-type and contact refreshes.
		if (getModel() == null) {
			return;
		}
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvName, getName());
				ViewUtils.setText(tvAddressArea, getAddressArea(getCommonManager()));
				ViewUtils.setText(tvAddress, getAddress());
				ViewUtils.setText(tvZipcode, getZipcode());
				ViewUtils.setText(tvPhone, getPhone());
				ViewUtils.setText(tvFax, getFax());
				ViewUtils.setText(tvBankName, getBankName());
				ViewUtils.setText(tvBank, getBank());
				ViewUtils.setText(tvBankAccount, getBankAccount());
				ViewUtils.setText(tvTaxNum, getTaxNum());
				ViewUtils.setText(tvInvoice, getInvoice());
				ViewUtils.setText(tvBeginSign, getBeginSignDesc());
				ViewUtils.setText(tvEndSign, getEndSignDesc());
			}
		});
		// These two refreshes post their own runnables, so a subclass that overrides them still
		// gets the main rows filled.
		toUpdateViewCustomerTypeName();
		toUpdateViewContacts();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Example: 1107 lies inside 1101 to 1109 and is handled here, while 1100 or 1110 goes to
		// the parent.
		if (requestCode < ADDRESS_REQUESTCODE || requestCode > INVOICE_REQUESTCODE) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// A cancelled edit leaves the model and the rows unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		// The editor returns its EditTextVo under the extra key editTextVo, and its content
		// replaces the model value.
		EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
		String content = editTextVo.getContent();
		switch (requestCode) {
		case ADDRESS_REQUESTCODE:
			setAddress(content);
			break;
		case ZIPCODE_REQUESTCODE:
			setZipcode(content);
			break;
		case PHONE_REQUESTCODE:
			setPhone(content);
			break;
		case FAX_REQUESTCODE:
			setFax(content);
			break;
		case BANK_NAME_REQUESTCODE:
			setBankName(content);
			break;
		case BANK_REQUESTCODE:
			setBank(content);
			break;
		case BANK_ACCOUNT_REQUESTCODE:
			setBankAccount(content);
			break;
		case TAX_NUM_REQUESTCODE:
			setTaxNum(content);
			break;
		// After the range check only 1109 reaches this branch, so it sets the invoice title.
		default:
			setInvoice(content);
			break;
		}
		// Refreshes all rows so the edited value shows at once.
		toUpdateView();
	}

	private TextView addEditFieldView(final String key, final int requestCode) {
		return addFieldViewForValueView(new FieldVo(key), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the value at click time, so the editor shows the latest model value rather
				// than the one present when the row was created.
				jumpToEditTextActivity(requestCode, new EditTextVo(key, getHint(key), getModelValue(requestCode)));
			}
		});
	}

	private String getModelValue(int requestCode) {
		switch (requestCode) {
		case BANK_NAME_REQUESTCODE:
			return getBankName();
		case BANK_REQUESTCODE:
			return getBank();
		case BANK_ACCOUNT_REQUESTCODE:
			return getBankAccount();
		case TAX_NUM_REQUESTCODE:
			return getTaxNum();
		// Only finance codes are passed in, so the default branch stands for INVOICE_REQUESTCODE.
		default:
			return getInvoice();
		}
	}

	protected View addBlockTitle(String title) {
		// Inflated without a parent view and then appended to container.
		View blockTitleLayout = getLayoutInflater().inflate(R.layout.block_title_layout, null);
		TextView titleDesc = (TextView) blockTitleLayout.findViewById(R.id.titleDesc);
		titleDesc.setText(title);
		container.addView(blockTitleLayout);
		return blockTitleLayout;
	}

	/**
	 * 在 container 末尾加入一行字段，返回显示值的 TextView
	 */
	protected TextView addFieldViewForValueView(FieldVo fieldVo, OnClickListener onClickListener) {
		View fieldView = getFieldView(fieldVo, onClickListener);
		container.addView(fieldView);
		// The caller keeps this TextView so it can set the value later in toUpdateView.
		return (TextView) fieldView.findViewById(R.id.value);
	}
}
