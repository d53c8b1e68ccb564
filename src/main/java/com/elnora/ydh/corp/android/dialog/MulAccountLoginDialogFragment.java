/*
 * Shows a bottom dialog listing other accounts, and tapping one posts its user name as an event.
 * show stores the account list and password in static fields before creating the fragment.
 * initViews builds one row per account only when that list is not empty. Tapping a row posts a
 * MoreAccountLoginEvent on the default EventBus and dismisses, while the button only dismisses. On
 * each resume the dialog height becomes the display height minus the top of the activity's visible
 * frame.
 */
package com.elnora.ydh.corp.android.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.user.UserAccountSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.event.MoreAccountLoginEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 新多账号弹出dialog
 * 
 */
public class MulAccountLoginDialogFragment extends BaseDialogFragmentBottom {

	@InjectView(R.id.btn_mulaccount)
	Button btnMulaccount;

	@InjectView(R.id.llMulAccountContainer)
	LinearLayout llMulAccountContainer;

	/**
	 * This is static, so every instance shares it, and it holds its value until the next show()
	 * call replaces it; rows appear only if show() set a non-empty list.
	 */
	private static ArrayList<UserAccountSo> savedMoreAccountList = null;
	@Override
	protected int getLayoutId() {
		return R.layout.mulaccount_login_layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, view);
		return view;
	}

	/**
	 * Static like the account list and replaced on each show() call.
	 */
	private static String savedPassword = null;

	@Override
	protected void initViews() {
		super.initViews();
		if (!CollectionUtils.isEmpty(savedMoreAccountList)) {
			toUpdateViewPriceList();
		}
	}

	@OnClick(R.id.btn_mulaccount)
	public void onClickMulaccount() {
		dismiss();
	}

	private void toUpdateViewPriceList() {
		llMulAccountContainer.setVisibility(View.VISIBLE);
		// Clearing first keeps rows from doubling if initViews runs again with the same list.
		llMulAccountContainer.removeAllViews();
		for (final UserAccountSo userAccountSo : savedMoreAccountList) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Every row, the first included, gets a medium-gap top margin.
			lp.topMargin = getResources().getDimensionPixelSize(
					com.elnora.umeng.R.dimen.ir_gap_medium);
			View vAccountLayout = getItemView(userAccountSo);
			llMulAccountContainer.addView(vAccountLayout, lp);

			vAccountLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					MoreAccountLoginEvent moreAccountLoginEvent = new MoreAccountLoginEvent();
					// Each listener captures its own final account, so the posted user name
					// matches the tapped row.
					moreAccountLoginEvent.setData(userAccountSo.getUserName());
					EventBus.getDefault().post(moreAccountLoginEvent);
					dismiss();
				}
			});
		}
	}

	public View getItemView(final UserAccountSo userAccountSo) {
		// Inflated with a null parent, so the row's layout params come from the caller's addView.
		View vAccountLayout = getLayoutInflater(null).inflate(
				R.layout.ic_mulaccount_layout, null);
		LinearLayout llMoreAccountBg = (LinearLayout) vAccountLayout
				.findViewById(R.id.llMoreAccountBg);
		TextView tvServiceName = (TextView) vAccountLayout
				.findViewById(R.id.tvServiceName);
		TextView tvServiceType = (TextView) vAccountLayout
				.findViewById(R.id.tvServiceType);
		TextView tvServiceId = (TextView) vAccountLayout
				.findViewById(R.id.tvServiceId);
		TextView tvServiceVersionType = (TextView) vAccountLayout
				.findViewById(R.id.tvServiceVersionType);
		// Background color and version label are set only for service type ids 1, 2 and 6; any
		// other id or a null service instance keeps the inflated defaults, while name, account
		// type and user name are always filled.
		if (userAccountSo.getServiceInstance() != null) {
			if (userAccountSo.getServiceInstance().getServiceTypeId() == 1) {

				llMoreAccountBg.setBackgroundColor(getResources().getColor(
						com.elnora.umeng.R.color.ir_green));
				ViewUtils.setText(tvServiceVersionType, ViewUtils
						.showServiceType(userAccountSo.getServiceInstance()
								.getServiceTypeId()));

			} else if (userAccountSo.getServiceInstance().getServiceTypeId() == 2) {

				llMoreAccountBg.setBackgroundColor(getResources().getColor(
						com.elnora.umeng.R.color.ir_blue));
				ViewUtils.setText(tvServiceVersionType, ViewUtils
						.showServiceType(userAccountSo.getServiceInstance()
								.getServiceTypeId()));

			} else if (userAccountSo.getServiceInstance().getServiceTypeId() == 6) {

				llMoreAccountBg.setBackgroundColor(getResources().getColor(
						com.elnora.umeng.R.color.ir_red));
				ViewUtils.setText(tvServiceVersionType, ViewUtils
						.showServiceType(userAccountSo.getServiceInstance()
								.getServiceTypeId()));

			}
		}
		ViewUtils.setText(tvServiceName, userAccountSo.getServiceName());
		ViewUtils.setText(tvServiceType,
				ViewUtils.showAccountType(userAccountSo.getServiceUserType()));
		ViewUtils.setText(tvServiceId, userAccountSo.getUserName());
		return vAccountLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		setDialogHeight();
	}

	/**
	 * Casts the host activity, so a host that is not an IrBaseActivity throws ClassCastException.
	 */
	public IrBaseActivity getBaseActivity() {
		return (IrBaseActivity) getActivity();
	}

	public static MulAccountLoginDialogFragment show(
			FragmentManager fragmentManager,
			ArrayList<UserAccountSo> moreAccountList, String password) {
		// The statics are assigned before the fragment is created, so the new instance's initViews
		// reads this call's list.
		savedMoreAccountList = moreAccountList;
		savedPassword = password;
		MulAccountLoginDialogFragment loginDialogFragment = new MulAccountLoginDialogFragment();
		loginDialogFragment.show(fragmentManager,
				MulAccountLoginDialogFragment.class.getName());
		return loginDialogFragment;
	}

	/**
	 * Runs on every resume; any failure, such as a missing dialog or window, is caught and only
	 * logged.
	 */
	protected void setDialogHeight() {
		try {
			Window window = getDialog().getWindow();
			// Keeps the current width; for example, a display height of 1920 with a frame top of
			// 75 gives a height of 1845.
			window.setLayout(window.getAttributes().width,
					AndroidUtils.getDisplayHeight(getActivity())
							- getDecorViewHeight());
		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}

	protected int getDecorViewHeight() {
		Rect frame = new Rect();
		getBaseActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The top of the activity's visible display frame is the space above the visible area,
		// which setDialogHeight subtracts.
		return frame.top;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bindings are reset in onDestroy, after the superclass has run.
		ButterKnife.reset(this);
	}

}
