/*
 * Adds a responsible-person section to the customer detail screen. initViews binds five TextViews
 * from the activity layout through ButterKnife after the parent's setup. toUpdateView fills them
 * from getCustomerVo() once the parent's update has run, and onDestroy unbinds them. Each row
 * pairs a public getter that reads one customer field with a private updater that sets the text
 * inside a Runnable passed to runOnUiThreadSafety. An empty initViewSign suppresses the parent's
 * sign block.
 */
package com.elnora.ydh.corp;

import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

/**
 * 集团客户详情页面<br/>
 * 增加负责人信息
 * 
 */
public class CorpCustomerDetailActivityWithSign extends CorpCustomerDetailActivityWithContacts {
	// 待修改客户信息
	// 负责人姓名
	@InjectView(R.id.tvModifyRetailerName)
	TextView tvModifyRetailerName;
	// 负责人岗位
	@InjectView(R.id.tvModifyRetailerPosition)
	TextView tvModifyRetailerPosition;
	// 负责人电话
	@InjectView(R.id.tvModifyRetailerPhone)
	TextView tvModifyRetailerPhone;
	// 负责人邮箱
	@InjectView(R.id.tvModifyRetailerEmail)
	TextView tvModifyRetailerEmail;
	// 负责人QQ
	@InjectView(R.id.tvModifyRetailerQQ)
	TextView tvModifyRetailerQQ;


	@Override
	public void initViews() {
		super.initViews();
		// Binding uses the activity as the view source, so these ids must exist in the activity's
		// layout. It runs after super.initViews(), so the parent's setup comes first.
		ButterKnife.inject(this, getActivity());
	}

	@Override
	protected void initViewSign() {// 空实现，不初始化签约信息区域

	}

	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewRetailerName();
		toUpdateViewRetailerPosition();
		toUpdateViewRetailerPhone();
		toUpdateViewRetailerEmail();
		toUpdateViewRetailerQQ();

	}

	private void toUpdateViewRetailerQQ() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyRetailerQQ, getRetailerInfoQq());
			}
		});
	}

	/**
	 * As with the other getters here, any exception from getCustomerVo() or the read is printed
	 * and becomes a null result.
	 */
	public CharSequence getRetailerInfoQq() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getQq();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewRetailerEmail() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyRetailerEmail, getRetailerInfoEmail());
			}
		});
	}

	public CharSequence getRetailerInfoEmail() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getEmail();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewRetailerPhone() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyRetailerPhone, getRetailerInfoPhone());
			}
		});

	}

	public CharSequence getRetailerInfoPhone() {
		String companyLogo = null;
		try {
			// The phone row shows the customer's mobile value from getMobile().
			companyLogo = getCustomerVo().getMobile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewRetailerPosition() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyRetailerPosition, getRetailerInfoPosition());
			}
		});

	}

	public CharSequence getRetailerInfoPosition() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getPosition();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewRetailerName() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvModifyRetailerName, getRetailerInfoName());
			}
		});

	}

	public CharSequence getRetailerInfoName() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getRealName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding after super.onDestroy() sets the five injected fields back to null.
		ButterKnife.reset(this);
	}
}
