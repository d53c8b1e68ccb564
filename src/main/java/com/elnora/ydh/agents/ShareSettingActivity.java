/*
 * Edits the agent's share settings: which price is shown when sharing, its discount percentage,
 * and the shop name, contact and phone. initViews loads shareSetting from the app's system config,
 * builds three tappable rows that open text editors, and sets the radio group and percent boxes
 * from the stored price type. Edited text comes back through onActivityResult and is written into
 * shareSetting. The save menu reads the checked radio and its percent box, turns the percent into
 * a rate, validates a form, then saves it in a background task and finishes.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.EditTextUtils;
import com.common.view.NestRadioGroup;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.sdk.o.so.ShareSettingSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.SaveShareSettingFormVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

/**
 * 分享设置
 */
public class ShareSettingActivity extends IrBaseActivity implements NestRadioGroup.OnCheckedChangeListener {
	/**
	 * Extra key shared by start and initExtras; the item stored under it is cached and read back
	 * through getNewFunctionItemSo.
	 */
	public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";
	private Integer priceType;
	private String contactor; // 联系人
	private String contactPhone; // 联系电话
	private String shopName; // 商铺名称
	private Double discountrate; // 折扣率
	@InjectView(R.id.share_RadioGroup)
	public NestRadioGroup shareRadioGroup;
	@InjectView(R.id.share_market_price)
	public RadioButton shareMarketPrice;
	@InjectView(R.id.share_no_market_price)
	public RadioButton shareNoMarketPrice;
	@InjectView(R.id.share_order_price)
	public RadioButton shareOrderPrice;
	@InjectView(R.id.share_market_percent)
	public EditText shareMarketPercent;
	@InjectView(R.id.share_order_percent)
	public EditText shareOrderPercent;
	/**
	 * Each key is both the row's title and the title and hint key handed to the editor screen for
	 * that row.
	 */
	private static final String STORE_NAME_KEY = "商铺名称";
	private TextView storeName;
	private static final String LINK_NAME_KEY = "联系人";
	private TextView linkName;
	private static final String LINK_TEL_KEY = "联系电话";
	private TextView linkTel;
	/**
	 * Settings object taken from the system config; row edits and the price choice are written
	 * into it, and both the views and the save form are filled from it.
	 */
	private ShareSettingSo shareSetting;
	@JsonIgnore
	private transient SystemConfigVo systemConfig;
	private LinearLayout shareSettingContainer;

	@Override
	public int getLayoutId() {
		return R.layout.share_setting;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Views must be injected before initSharePrice and the listeners, which use the radio
		// buttons and percent boxes; initShareSetting must also run first because the row handlers
		// and initSharePrice read shareSetting.
		ButterKnife.inject(this, getActivity());
		initViewTitleBar();
		initShareSetting();
		// The container is looked up before the three row builders, which append their rows to it
		// in this order: shop name, contact, phone.
		shareSettingContainer = (LinearLayout) findViewByIdExist(R.id.shareSettingContainer);
		initViewStoreName();
		initViewlinkName();
		initViewlinkTel();
		// initSharePrice checks a radio button before initEvent attaches this activity as
		// listener, so that initial check does not run onCheckedChanged.
		initSharePrice();
		initEvent();
		toUpdateView();
		// Only when opened with a new-function item that has guide images: show the images and
		// report the item with code 4.
		if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), 4), new Void[0]);
		}
	}

	/**
	 * 根据不通过priceType价格类型，初始化折扣率
	 */
	private void initSharePrice() {
		Integer priceType = shareSetting.getPriceType();
		System.out.println("priceType : " + priceType);
		// The switch unboxes the price type, so it must not be null here. 0 unlocks the
		// market-price box, 1 unlocks the order-price box, and 2 locks both; any other value
		// leaves the controls as laid out.
		switch (priceType) {
			case 0:
				// The stored rate is multiplied by 100 for display, so a stored 0.85 appears as a
				// whole percent; the other box stays locked and shows hint 100.
				ViewUtils.setText(shareMarketPercent, NumberUtils.toIntString(shareSetting.getDiscountrate()*100));
				shareMarketPrice.setChecked(true);
				shareOrderPercent.setHint("100");
				lockUnlock(false, shareMarketPercent);
				lockUnlock(true, shareOrderPercent);
				break;
			case 1:
				ViewUtils.setText(shareOrderPercent, NumberUtils.toIntString(shareSetting.getDiscountrate()*100));
				shareOrderPrice.setChecked(true);
				shareMarketPercent.setHint("100");
				lockUnlock(true, shareMarketPercent);
				lockUnlock(false, shareOrderPercent);
				break;
			case 2:
				shareOrderPercent.setHint("100");
				shareMarketPercent.setHint("100");
				shareNoMarketPrice.setChecked(true);
				lockUnlock(true, shareMarketPercent);
				lockUnlock(true, shareOrderPercent);
				break;
			default:
				break;
		}
		toUpdateView();
	}

	private void initShareSetting() {
		systemConfig = this.getAppManager().getSystemConfig();
		shareSetting = systemConfig.getShareSetting();
		priceType = shareSetting.getPriceType();
		contactor = shareSetting.getInuseContactor();
		contactPhone = String.valueOf(shareSetting.getInuseContactPhone());
		shopName = shareSetting.getInuseShopName();
		discountrate = shareSetting.getDiscountrate(); // 保存默认折扣率
	}

	private void initViewlinkTel() {
		// The phone row opens a dedicated mobile editor instead of jumpToEditTextActivity, and a
		// null phone is passed as empty text.
		linkTel = addFieldViewForValueView(new FieldVo(LINK_TEL_KEY), new View.OnClickListener() {
			public void onClick(View v) {
				onEvent(new Runnable() {
					public void run() {
						ShareEditTextActivityForMobile.toHere(getActivity(),RequestCodeType.EDIT_LINK_TEL,new EditTextVo(LINK_TEL_KEY,getHint(LINK_TEL_KEY),shareSetting.getInuseContactPhone() == null ? "" : String.valueOf(shareSetting.getInuseContactPhone())));
					}
				},"onClickLinkTel");
			}
		});
	}

	private void initViewlinkName() {
		linkName = addFieldViewForValueView(new FieldVo(LINK_NAME_KEY), new View.OnClickListener() {
			public void onClick(View v) {
				onEvent(new Runnable() {
					public void run() {
						jumpToEditTextActivity(RequestCodeType.EDIT_LINK_NAME,new EditTextVo(LINK_NAME_KEY,getHint(LINK_NAME_KEY),shareSetting.getInuseContactor()));
					}
				},"onClickLinkName");
			}
		});
	}

	private void initViewStoreName() {
		storeName = addFieldViewForValueView(new FieldVo(STORE_NAME_KEY), new View.OnClickListener() {
			public void onClick(View v) {
				onEvent(new Runnable() {
					public void run() {
						jumpToEditTextActivity(RequestCodeType.EDIT_STORE_NAME,new EditTextVo(STORE_NAME_KEY,getHint(STORE_NAME_KEY),shareSetting.getInuseShopName()));
					}
				}, "onClickStoreName");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For each of the three edit codes, shareSetting is updated first and then the quiet save
		// starts; the quiet save call sits outside the RESULT_OK check, so it also runs after a
		// cancelled edit.
		switch (requestCode) {
		case RequestCodeType.EDIT_STORE_NAME:
			onActivityResultEditStoreName(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		case RequestCodeType.EDIT_LINK_NAME:
			onActivityResultEditLinkName(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		case RequestCodeType.EDIT_LINK_TEL:
			onActivityResultEditLinkTel(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	private void onActivityResultEditLinkTel(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// The editor must return its result as an EditTextVo under the extra key editTextVo;
			// its content replaces the stored value as-is.
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			shareSetting.setInuseContactPhone(editTextVo.getContent());
			toUpdateView();
		}
	}

	private void onActivityResultEditLinkName(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			shareSetting.setInuseContactor(editTextVo.getContent());
			toUpdateView();
		}
	}
	
	/**
	 * isDataValid always returns true, so every call starts a SaveDataQuietTask.
	 */
	protected void toExecuteSaveDataQuietTask() {
		if (isDataValid()) {
			executeTask(true, new SaveDataQuietTask());
		}
	}
	
	/**
	 * Background step just returns true and the success hooks are empty; only onFailed produces
	 * visible output, a toast.
	 */
	private class SaveDataQuietTask extends BaseActivityWithTaskCache.BaseActionTask {

		@Override
		protected int getActionRes() {
			return R.string.action_save;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			return true;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onSuccess() {
		}

		@Override
		protected void onSuccessAction() {
		}
		
		protected void onFailed() {
			toShowToast("保存失败，请再次保存");
		};
	}

	private void onActivityResultEditStoreName(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			shareSetting.setInuseShopName(editTextVo.getContent());
			toUpdateView();
		}
	}

	/**
	 * Copies the three row texts from shareSetting onto the rows on the UI thread; the price
	 * controls are not touched here.
	 */
	public void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				ViewUtils.setText(linkName, shareSetting.getInuseContactor());
				ViewUtils.setText(linkTel, shareSetting.getInuseContactPhone());
				ViewUtils.setText(storeName, shareSetting.getInuseShopName());
			}
		});
	}

	/**
	 * Builds a row with getFieldView, appends it to the container and returns the row's value
	 * TextView, so callers can later set its text.
	 */
	private TextView addFieldViewForValueView(FieldVo fieldVo, View.OnClickListener onClickListener) {
		View fieldView = getFieldView(fieldVo, onClickListener);
		addViewToContainer(fieldView);
		return (TextView) fieldView.findViewById(R.id.value);
	}

	private void addViewToContainer(View view) {
		shareSettingContainer.addView(view);
	}

	private void initEvent() {
		shareRadioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Opens this screen carrying a new-function item, which initExtras caches and initViews uses
	 * for the guide dialog.
	 */
	public void start(FragmentActivity activity, NewFunctionItemSo vo) {
		Intent intent = new Intent();
		intent.setClass(activity, ShareSettingActivity.class);
		intent.putExtra(NEW_FUNCTION_ITEM_SO, vo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NEW_FUNCTION_ITEM_SO);
	}

	public NewFunctionItemSo getNewFunctionItemSo() {
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_ITEM_SO);
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		toExecuteSaveDataTask();
	}

	/**
	 * The percent in the checked type's box is stored as percent/100, so entering 90 stores a rate
	 * of 0.9. Type 2 keeps the earlier rate, and when no radio matches, the loaded price type
	 * stays.
	 */
	protected void toExecuteSaveDataTask() {
		try {
			SaveShareSettingFormVo saveShareSettingFormVo = new SaveShareSettingFormVo();
			int radioButtonId = shareRadioGroup.getCheckedRadioButtonId();
			switch (radioButtonId) {
				case R.id.share_market_price:
					Double marketDiscountrate = EditTextUtils.getDouble(shareMarketPercent);
					// An empty reading shows a toast and returns before the form is built; no save
					// task starts.
					if(marketDiscountrate == null){
						toShowToast("分享价折扣不能为空!");
						return;
					}
					shareSetting.setDiscountrate(marketDiscountrate / 100); // 保存市场价默认折扣率
					shareSetting.setPriceType(0);
					break;
				case R.id.share_order_price:
					Double orderDiscountrate = EditTextUtils.getDouble(shareOrderPercent);
					if (orderDiscountrate==null) {
						toShowToast("分享价折扣不能为空!");
						return;
					}
					shareSetting.setDiscountrate(orderDiscountrate / 100);// 保存指导价默认折扣率
					shareSetting.setPriceType(1);
					break;
				case R.id.share_no_market_price:
					shareSetting.setPriceType(2);
					break;
				default:
					break;
			}
			saveShareSettingFormVo.setPriceType(shareSetting.getPriceType()); //分享价类型
			saveShareSettingFormVo.setContactPhone(shareSetting.getInuseContactPhone()); // 联系电话
			saveShareSettingFormVo.setContactor(shareSetting.getInuseContactor()); //联系人
			saveShareSettingFormVo.setShopName(shareSetting.getInuseShopName()); //商铺名称
			// For price type 2 the rate sent is the one loaded at start or last set.
			saveShareSettingFormVo.setDiscountrate(shareSetting.getDiscountrate()); //保存默认的折扣率
			// Anything thrown here or above lands in the catch below, which shows the exception
			// message as a toast; no save task starts then.
			saveShareSettingFormVo.validate();
			toUpdateView();
			executeTask(true, new SaveDataTask(saveShareSettingFormVo));
		} catch (Exception e) {
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}

	private boolean isDataValid() {
		return true;
	}

	/**
	 * Opens the screen without a new-function item extra.
	 */
	public static void toHere(FragmentActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, ShareSettingActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.share_market_price:
			shareMarketPrice.setChecked(true);
			String marketPercent = EditTextUtils.getStringExist(shareMarketPercent);
			shareMarketPercent.setHint("");
			if (marketPercent!=null) {
				shareMarketPercent.setSelection(marketPercent.length());
			}else {
				shareMarketPercent.setText("100");
			}
			lockUnlock(false, shareMarketPercent);
			lockUnlock(true, shareOrderPercent);
			shareOrderPercent.setHint("100");
			break;
		case R.id.share_order_price:
			shareOrderPrice.setChecked(true);
			shareOrderPercent.setHint("");
			String orderPercent = EditTextUtils.getStringExist(shareOrderPercent);
			if (orderPercent!=null) {
				shareOrderPercent.setSelection(orderPercent.length());
			}else {
				shareOrderPercent.setText("100");
			}
			shareMarketPercent.setHint("100");
			lockUnlock(true, shareMarketPercent);
			lockUnlock(false, shareOrderPercent);
			break;
		case R.id.share_no_market_price:
			shareNoMarketPrice.setChecked(true);
			lockUnlock(true, shareMarketPercent);
			lockUnlock(true, shareOrderPercent);
			shareMarketPercent.setHint("100");
			shareOrderPercent.setHint("100");
			break;
		default:
			break;
		}
		toUpdateView();
	}

	/**
	 * true locks the box: it clears focus, disables it and installs a filter that refuses any
	 * change. false re-enables the box, requests focus and installs a filter that accepts input.
	 * setFilters replaces the box's whole filter array each time.
	 */
	private void lockUnlock(boolean value, EditText editText) {
		if (value) {
			editText.clearFocus();
			editText.setClickable(false);
			editText.setFocusable(false);
			editText.setEnabled(false);
			editText.setFocusableInTouchMode(false);
			editText.setFilters(new InputFilter[] { new InputFilter() { // 锁定时拒绝任何输入
						@Override
						public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
							// An empty source means a deletion; returning the replaced range keeps
							// the old text, so deletions are refused too, and any typed text is
							// replaced by empty.
							if (source.length() < 1)
								return dest.subSequence(dstart, dend);

							return "";
						}
					} });
		} else {
			editText.setFocusableInTouchMode(true);
			editText.setFocusable(true);
			editText.setClickable(true);
			editText.setEnabled(true);
			editText.requestFocus();
			editText.setFilters(new InputFilter[] { new InputFilter() {
						@Override
						public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
							// Null tells the framework to accept the input exactly as typed.
							return null;
						}
					} });
		}
	}

	private void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("分享设置");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}


	private class SaveDataTask extends BaseActivityWithTaskCache.BaseActionTask {
		private final SaveShareSettingFormVo saveShareSettingFormVo;

		public SaveDataTask(SaveShareSettingFormVo saveShareSettingFormVo) {
			this.saveShareSettingFormVo = saveShareSettingFormVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Saves the validated form through the app manager off the UI thread; onSuccessAction
			// then closes the screen.
			getAppManager().saveShareSettingByAgent(saveShareSettingFormVo);
			return true;
		}

		@Override
		protected int getActionRes() {
			return R.string.action_save;
		}

		@Override
		protected void onSuccessAction() {
			finish();
		}
	}

}
