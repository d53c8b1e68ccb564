/*
 * Builds a form for a receive record (customer label, contact, mobile, phone, area and detailed
 * address), held in a ReceiveVo that is created on first use. Tapping a row opens an edit activity
 * for a result, or the area chooser. Replies come back through onActivityResult, are written into
 * the model, and toUpdateView then redraws every row from it. save() runs isDataValid and, only if
 * it passes, a SaveTask that sends the model through the user manager and then closes the host
 * with RESULT_OK. The host must be an AddAddressActivity.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AddAddressActivity;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.EditTextActivityForAddress;
import com.elnora.ydh.agents.EditTextActivityForMobile;
import com.elnora.ydh.agents.EditTextActivityForPhone;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

import org.springframework.util.StringUtils;

public class AddAddressFragment extends BaseFragment {
	/**
	 * These keys serve as the row titles, as the titles passed to the edit screens and as the
	 * argument to getHint.
	 */
	private static final String MOBILE_KEY = "手机";
	private static final String CONTACT_KEY = "收货人";
	private static final String LABEL_KEY = "客户名称";
	private static final String ADDRESS_KEY = "详细地址";
	private static final String PHONE_KEY = "电话";

	protected TextView label;
	protected TextView contact;
	protected TextView mobile;
	protected TextView phone;
	private TextView addressArea;
	protected TextView address;
	/**
	 * Read through getModel, so callers never see null. setModel can swap in a prefilled record,
	 * but the rows only show it after toUpdateView.
	 */
	private ReceiveVo model;
	private LinearLayout container;

	protected Province currentProvince;
	protected City currentCity;
	protected District currentDistrict;

	@Override
	public int getLayoutId() {
		return R.layout.add_address_fragment;
	}

	public ReceiveVo getModel() {
		if (model == null) {
			model = new ReceiveVo();
		}
		return model;
	}

	public void setModel(ReceiveVo model) {
		this.model = model;
	}

	@Override
	public void initViews() {
		super.initViews();
		// The container must be found before the init calls below, because each one appends its
		// row to it; the call order here is the on-screen row order.
		container = (LinearLayout) findViewByIdExist(R.id.container);
		initViewLabel();
		initViewContact();
		initViewMobile();
		initViewPhone();
		initViewAddressArea();
		initViewAddress();
	}

	private UserVo getUserVoFromActivity() {
		return getAddAddressActivity().getUserVo();
	}

	private CreateCorpCustomerVo getCorpCustomerVoFromActivity() {
		return getAddAddressActivity().getCorpCustomerVo();
	}

	private AddAddressActivity getAddAddressActivity() {
		// The cast is unchecked, so any host other than AddAddressActivity makes these helpers
		// throw ClassCastException.
		return (AddAddressActivity) getActivity();
	}

	private void initViewLabel() {
		label = addFieldViewForValueView(new FieldVo(LABEL_KEY, null,
				getHint(LABEL_KEY)), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						// Label and contact both use the generic EditTextActivity. The current
						// model value is passed so the editor opens prefilled, and the request
						// code decides which handler gets the reply in onActivityResult.
						jumpToEditTextActivity(RequestCodeType.EDIT_LABEL, new EditTextVo(LABEL_KEY,
								getHint(LABEL_KEY), getModelLabel()));
					}
				}, "onClickLabel");

			}
		});
	}

	protected void jumpToEditTextActivity(int requestCode,
			EditTextVo editTextVo) {
		Intent intent = new Intent();
		// The extra key "editTextVo" must match the key the onActivityResultEdit handlers read
		// back.
		intent.putExtra("editTextVo", editTextVo);
		intent.setClass(getActivity(), EditTextActivity.class);
		startActivityForResult(intent, requestCode);
	}

	private void initViewContact() {
		contact = addFieldViewForValueView(new FieldVo(CONTACT_KEY, null,
				getHint(CONTACT_KEY)), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						jumpToEditTextActivity(RequestCodeType.EDIT_CONTACT, new EditTextVo(
								CONTACT_KEY, getHint(CONTACT_KEY),
								getModelContact()));
					}
				}, "onClickContact");

			}
		});
	}

	private void initViewMobile() {
		mobile = addFieldViewForValueView(new FieldVo(MOBILE_KEY, null,
				getHint(MOBILE_KEY)), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {
					@Override
					public void run() {
						// Mobile uses its own editor activity but the same EditTextVo round trip
						// and request-code routing as the generic editor.
						EditTextActivityForMobile.toHereFromFragment(
								getFragment(), RequestCodeType.EDIT_MOBILE, new EditTextVo(MOBILE_KEY,
										getHint(MOBILE_KEY), getModelMobile()));
					}
				}, "onClickMobile");

			}
		});
	}

	private void initViewPhone() {
		phone = addFieldViewForValueView(new FieldVo(PHONE_KEY, null,
				getHint(PHONE_KEY)), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						EditTextActivityForPhone.toHereFromFragment(
								getFragment(), RequestCodeType.EDIT_PHONE, new EditTextVo(PHONE_KEY,
										getHint(PHONE_KEY), getModelPhone()));
					}
				}, "onClickPhone");

			}
		});
	}

	private void initViewAddressArea() {
		addressArea = addFieldViewForValueView(new FieldVo("所在地区", null, "点击选择地区"),
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						onEvent(new Runnable() {

							@Override
							public void run() {
								// The chooser starts from the model's current province, city and
								// district, which are still null on a new record.
								toShowDialogChooseArea(getModel().getProvince(),
										getModel().getCity(), getModel()
												.getDistrict());
							}
						}, "onClickAddressArea");

					}
				});
	}

	private void initViewAddress() {
		address = addFieldViewForValueView(new FieldVo(ADDRESS_KEY, null,
				getHint(ADDRESS_KEY)), new OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						EditTextActivityForAddress.toHereFromFragment(
								getFragment(), RequestCodeType.EDIT_ADDRESS, new EditTextVo(ADDRESS_KEY,
										getHint(ADDRESS_KEY), getModelAddress()));
					}
				}, "onClickAddress");

			}
		});
	}

	private String getModelAddress() {
		return getModel().getAddress();

	}

	private TextView addFieldViewForValueView(FieldVo fieldVo,
			OnClickListener onClickListener) {
		View fieldView = getFieldView(fieldVo, onClickListener);
		addViewToContainer(fieldView);
		// Each field view must contain a TextView with id value; that TextView is what
		// toUpdateView later writes into.
		return (TextView) fieldView.findViewById(R.id.value);
	}

	private void addViewToContainer(View view) {
		container.addView(view);
	}

	/**
	 * Invalid input only produces a toast from isDataValid; no network task is started.
	 */
	public void save() {
		debug("保存");
		if (isDataValid()) {
			executeNetTask(new SaveTask());
		}
	}

	/**
	 * Fields are checked in a fixed order, and the first failure shows a single toast. Contact
	 * must have text of at most 20 chars. Mobile may be empty, but if given it must pass
	 * isCellPhone. At least one of mobile or phone is required, and phone format is not checked. A
	 * province must be chosen. Address needs text of at most 40 chars, and label text of at most
	 * 30. Example: contact "Li", empty mobile, phone "5551234", province set, address and label
	 * filled gives true.
	 */
	private boolean isDataValid() {
		boolean result = false;
		String contact = getModelContact();
		if (!StringUtils.hasText(contact)) {
			toShowToast("请输入收货人信息");
		} else if (contact.length() > 20) {
			toShowToast("请输入正确的收货人信息");
		} else {
			String mobile = getModelMobile();
			boolean hasMobile = !TextUtils.isEmpty(mobile);
			if (hasMobile && !RegexUtils.isCellPhone(mobile)) {
				toShowToast("手机号格式不正确");
			} else {
				String phone = getModelPhone();
				boolean hasPhone = !TextUtils.isEmpty(phone);
				if (hasMobile || hasPhone) {
					// Only the province id is required, so the city and district ids may still be
					// null when sent.
					Long provinceId = getModelProvinceId();
					if (provinceId == null) {
						toShowToast("请选择所在地区");
					} else {

						String address = getModelAddress();
						if (!StringUtils.hasText(address)) {
							toShowToast("请输入详细地址");
						} else if (address.length() > 40) {
							toShowToast("地址过长");
						} else {
							String label = getModelLabel();
							if (!StringUtils.hasText(label)) {
								toShowToast("请输入客户名称");
							} else if (label.length() > 30) {
								toShowToast("客户名称过长");
							} else {
								result = true;// 表示有效
							}
						}
					}
				} else {
					toShowToast("手机号与电话号码必填一个");
				}
			}
		}
		return result;
	}

	/**
	 * As used here, onPreExecute shows the progress dialog, doInBackground performs the blocking
	 * save, onSuccess closes the screen and onFinished dismisses the dialog.
	 */
	private class SaveTask extends BaseAsyncTaskShowException {

		public SaveTask() {
			super(AddAddressFragment.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AddAddressFragment.this.toShowDialogProgress(getPreSaveMsg());
		}

		@Override
		protected void onFinished() {
			AddAddressFragment.this.toDismissDialogProgress();
			super.onFinished();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// A corporate customer on the host switches to the corp variant, which also sends that
			// customer's id; otherwise plain createReceive is used. Both read the model fields at
			// the moment the task runs.
			if (getCorpCustomerVoFromActivity() != null) {
				getUserManager().createReceiveFromCorp(getModelContact(),
						getCorpCustomerVoFromActivity().getId(),
						getModelMobile(), getModelPhone(),
						getModelProvinceId(), getModelCityId(),
						getModelDistrictId(), getModelAddress(),
						getModelLabel(), getModelReceiveId());
			} else {
				getUserManager().createReceive(getModelContact(),
						getModelMobile(), getModelPhone(),
						getModelProvinceId(), getModelCityId(),
						getModelDistrictId(), getModelAddress(),
						getModelLabel(), getModelReceiveId());
			}
			// Any exception from the manager leaves doInBackground instead of producing false, so
			// true here only means the call returned.
			return true;
		}

		@Override
		protected void onSuccess() {
			toShowToast(getSaveSuccessMsg());
			// RESULT_OK tells whoever started the host that a record was added, and it must be set
			// before the host finishes.
			AddAddressFragment.this.getActivity().setResult(Activity.RESULT_OK);
			AddAddressFragment.this.finish();
		}
	}

	/**
	 * These are protected so that subclasses can replace the toast and progress texts.
	 */
	protected String getSaveSuccessMsg() {
		return "新增收货信息成功";
	}

	protected String getPreSaveMsg() {
		return "正在新增收货地址";
	}

	/**
	 * All three area parts are replaced together, so passing null for city or district clears
	 * them.
	 */
	public void setCurrentArea(Province province, City city, District district) {
		getModel().setProvince(province);
		getModel().setCity(city);
		getModel().setDistrict(district);
		toUpdateView();
	}

	public void toUpdateView() {
		// The update is posted to the UI thread, so it may be called from any thread. It rewrites
		// all six rows from the model, so any single setter's refresh also reapplies the other
		// fields.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				ViewUtils.setText(label, getModelLabel());
				ViewUtils.setText(contact, getModelContact());
				ViewUtils.setText(mobile, getModelMobile());
				ViewUtils.setText(phone, getModelPhone());
				ViewUtils.setText(addressArea,
						getModel().getAddressArea(getCommonManager()));
				ViewUtils.setText(address, getModelAddress());
			}
		});
	}

	/**
	 * This always returns null here. It is passed as the last argument of both create calls, and
	 * subclasses may override it.
	 */
	public Long getModelReceiveId() {
		return null;
	}

	public String getModelLabel() {
		return getModel().getLabel();
	}

	public String getAddress() {
		return getModel().getAddress();
	}

	public Long getModelDistrictId() {
		return getModel().getDistrictId();
	}

	public Long getModelCityId() {
		return getModel().getCityId();
	}

	public Long getModelProvinceId() {
		return getModel().getProvinceId();
	}

	public String getModelPhone() {
		return getModel().getPhone();
	}

	public String getModelMobile() {
		return getModel().getMobile();
	}

	public String getModelContact() {
		return getModel().getContact();
	}

	public void setModelAddressAndView(String address) {
		getModel().setAddress(address);
		toUpdateView();
	}

	public void setModelContactAndView(String contact) {
		getModel().setContact(contact);
		toUpdateView();
	}

	public void setModelMobileAndView(String mobile) {
		getModel().setMobile(mobile);
		toUpdateView();
	}

	public void setModelPhoneAndView(String phone) {
		getModel().setPhone(phone);
		toUpdateView();
	}

	public void setModelLabelAndView(String label) {
		getModel().setLabel(label);
		toUpdateView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Request codes must match those used when each editor was launched; any other code goes
		// to the base class.
		switch (requestCode) {
		case RequestCodeType.EDIT_ADDRESS:
			onActivityResultEditAddress(resultCode, result);
			break;
		case RequestCodeType.EDIT_PHONE:
			onActivityResultEditPhone(resultCode, result);
			break;
		case RequestCodeType.EDIT_MOBILE:
			onActivityResultEditMobile(resultCode, result);
			break;
		case RequestCodeType.EDIT_CONTACT:
			onActivityResultEditContact(resultCode, result);
			break;
		case RequestCodeType.EDIT_LABEL:
			onActivityResultEditLabel(resultCode, result);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, result);
			break;
		}
	}

	private void onActivityResultEditAddress(int resultCode, Intent result) {
		debug("onActivityResultEditAddress");
		// Any result code other than RESULT_OK, such as a cancelled edit, leaves the model and the
		// row unchanged.
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo resultVo = (EditTextVo) AndroidUtils
					.getExtrasFromIntent(result, "editTextVo");
			debug("editTextVo=" + resultVo);
			setModelAddressAndView(resultVo.getContent());
		}
	}

	private void onActivityResultEditPhone(int resultCode, Intent result) {
		debug("onActivityResultEditPhone");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo resultVo = (EditTextVo) AndroidUtils
					.getExtrasFromIntent(result, "editTextVo");
			debug("editTextVo=" + resultVo);
			setModelPhoneAndView(resultVo.getContent());
		}
	}

	private void onActivityResultEditMobile(int resultCode, Intent result) {
		debug("onActivityResultEditMobile");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo resultVo = (EditTextVo) AndroidUtils
					.getExtrasFromIntent(result, "editTextVo");
			debug("editTextVo=" + resultVo);
			setModelMobileAndView(resultVo.getContent());
		}
	}

	private void onActivityResultEditContact(int resultCode, Intent result) {
		debug("onActivityResultEditContact");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo resultVo = (EditTextVo) AndroidUtils
					.getExtrasFromIntent(result, "editTextVo");
			debug("editTextVo=" + resultVo);
			setModelContactAndView(resultVo.getContent());
		}
	}

	private void onActivityResultEditLabel(int resultCode, Intent result) {
		debug("onActivityResultEditAddress");
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo resultVo = (EditTextVo) AndroidUtils
					.getExtrasFromIntent(result, "editTextVo");
			debug("editTextVo=" + resultVo);
			setModelLabelAndView(resultVo.getContent());
		}
	}
}
