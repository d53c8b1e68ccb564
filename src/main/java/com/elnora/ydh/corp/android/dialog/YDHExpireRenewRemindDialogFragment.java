/*
 * Dialog fragment that tells the user how many days are left before the account expires and offers
 * confirm, close and no-remind actions. The static show method creates and shows the fragment,
 * then sets spDao and day on it. initViews later reads day, and onClickNoRemind uses spDao.
 * ButterKnife binds the views in onCreateView and resets them in onDestroyView. onResume sizes the
 * window, and onCreateDialog keeps touches outside from closing it.
 */
package com.elnora.ydh.corp.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 官方账号到期提醒
 * 
 *
 */
public class YDHExpireRenewRemindDialogFragment extends BaseDialogFragment {
	
    @InjectView(R.id.tvExpireRenewDays)
	TextView tvExpireRenewDays;
	AppSpDao spDao;
	/**
	 * 距离账户到期的天数
	 */
	public int day;
	int displayHeight;
	int width;
	
	@Override
	protected int getLayoutId() {
		return R.layout.ydh_expire_renew_remind_layout;
	}

	public static YDHExpireRenewRemindDialogFragment show(FragmentManager fm,AppSpDao spDao,int day){
		YDHExpireRenewRemindDialogFragment f = new YDHExpireRenewRemindDialogFragment();
		f.show(fm, YDHExpireRenewRemindDialogFragment.class.getName());
		f.spDao = spDao;
		f.day = day;
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, v);
		return v;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		ViewUtils.setText(tvExpireRenewDays, "您的账户还有"+day+"天到期");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@OnClick({R.id.btnConfirm})
	public void onClickConfim(View view){
		dismiss();
	}
	
	@OnClick({R.id.tvNoRemind})
	public void onClickNoRemind(View view){
		// Stores true under the no_remind key before closing; spDao is assigned only by the static
		// show method.
		spDao.setNoRemind("no_remind", true);
		dismiss();
	}
	
	@OnClick({R.id.btnClose})
	public void onClickClose(View view){
		dismiss();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		this.setDialogHeight();
	}
	
	protected void setDialogHeight(){
		try {
			Window window = getDialog().getWindow();
			// Width is 65/72 of the screen and height is 16/10 of that width with integer
			// division, so a 720-pixel screen gives 650 by 1040.
			width = AndroidUtils.getDisplayWidth(getActivity())*65/72;
			 //设置对话框高宽比例为16比10
			 displayHeight = width*16/10;
			window.setLayout(width, displayHeight);
		} catch (Exception e) {
			// Any failure is printed and logged, and the window keeps the size it had.
			e.printStackTrace();
			debug("设置对话框高度失败");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		// Touching outside the dialog does not dismiss it, so the user must pick one of the
		// buttons.
		d.setCanceledOnTouchOutside(false);
		return d;
	}
}
