/*
 * Adds an extra-information block to the customer detail screen. initViews builds a collapsible
 * titled block with six read-only rows, and toUpdateView fills them from getCustomerVo() after the
 * parent's update. Each row pairs a public getter that reads one customer field with a private
 * updater that writes it to its TextView inside a Runnable given to runOnUiThreadSafety. The
 * title's checked state drives one visibility switch for all six rows, so any row added here must
 * also go into both visibility methods.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.FieldVo;

/**
 * 集团客户详情页面<br/>
 * 增加附加信息
 * 
 */
public class CorpCustomerDetailActivityWithReceiveInfo extends CorpCustomerDetailActivityWithAccount {
	/**
	 * These row views stay null until initViewAdditionInfo assigns them; the updaters and
	 * visibility methods all read them.
	 */
	protected TextView tvCustomerCode;
	protected TextView tvSignTime;
	protected TextView tvCompanyPhone;
	protected TextView tvCompanyFax;
	protected TextView tvLogisticsCode;
	protected TextView tvStandby;
	protected View vAdditionInfoBlockTitle;

	@Override
	public void initViews() {
		super.initViews();
		initViewAdditionInfo();
	}

	protected void initViewAdditionInfo() {
		debug("初始附加信息");
		vAdditionInfoBlockTitle = addBlockTitle("附加信息");
		// The first label is built from getCompanyOrderName() plus a fixed suffix, so its text
		// follows whatever that method returns.
		tvCustomerCode = addFieldViewForValueView(new FieldVo(getCompanyOrderName()+"编码"), null);// 客户编码
		tvSignTime = addFieldViewForValueView(new FieldVo("签约时间"), null);
		tvCompanyPhone = addFieldViewForValueView(new FieldVo("公司电话"), null);
		tvCompanyFax = addFieldViewForValueView(new FieldVo("公司传真"), null);
		tvLogisticsCode = addFieldViewForValueView(new FieldVo("物流编码"), null);
		tvStandby = addFieldViewForValueView(new FieldVo("备用信息"), null);
		// The title starts checked to match the rows just added; a tap toggles first and then
		// reads the new state to pick show or hide.
		final CheckedTextView titleDesc = ((CheckedTextView) vAdditionInfoBlockTitle.findViewById(R.id.titleDesc));
		titleDesc.setTextSize(16);
		titleDesc.setChecked(true);
		vAdditionInfoBlockTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleDesc.toggle();
				if (titleDesc.isChecked()) {
					setAdditionInfoVisiable();
				} else {
					setAdditionInfoGone();
				}
			}
		});
	}

	/**
	 * Hides all six rows through setFieldViewVisibility; setAdditionInfoVisiable must list the
	 * same rows or a row would stay stuck in one state.
	 */
	private void setAdditionInfoGone() {
		setFieldViewVisibility(tvCustomerCode, View.GONE);
		setFieldViewVisibility(tvSignTime, View.GONE);
		setFieldViewVisibility(tvCompanyPhone, View.GONE);
		setFieldViewVisibility(tvCompanyFax, View.GONE);
		setFieldViewVisibility(tvLogisticsCode, View.GONE);
		setFieldViewVisibility(tvStandby, View.GONE);
	}

	private void setAdditionInfoVisiable() {
		setFieldViewVisibility(tvCustomerCode, View.VISIBLE);
		setFieldViewVisibility(tvSignTime, View.VISIBLE);
		setFieldViewVisibility(tvCompanyPhone, View.VISIBLE);
		setFieldViewVisibility(tvCompanyFax, View.VISIBLE);
		setFieldViewVisibility(tvLogisticsCode, View.VISIBLE);
		setFieldViewVisibility(tvStandby, View.VISIBLE);
	}

	@Override
	public void toUpdateView() {
		super.toUpdateView();
		// Runs after super.toUpdateView(), so the parent's rows are filled before these.
		updateViewAddtionInfo();
	}

	public void updateViewAddtionInfo() {
		toUpdateViewAdditionInfoCustomerCode();
		toUpdateViewAdditionInfoSignTime();
		toUpdateViewAdditionInfoCompanyPhone();
		toUpdateViewAdditionInfoCompanyFax();
		toUpdateViewAdditionInfoLogisticsCode();
		toUpdateViewAdditionInfoStandby();
	}

	private void toUpdateViewAdditionInfoStandby() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The value is read inside the Runnable when it runs, not when the update is
				// requested.
				ViewUtils.setText(tvStandby, getAdditionInfoStandby());
			}
		});
	}

	/**
	 * Each getter here catches any exception from getCustomerVo() or the field read, prints it and
	 * returns null, so a missing customer yields null instead of a crash.
	 */
	public CharSequence getAdditionInfoStandby() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getExtra();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewAdditionInfoLogisticsCode() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvLogisticsCode, getAdditionInfoLogisticsCode());
			}
		});
	}

	public CharSequence getAdditionInfoLogisticsCode() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getLogisticsCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewAdditionInfoCompanyFax() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvCompanyFax, getAdditionInfoCompanyFax());
			}
		});
	}

	public CharSequence getAdditionInfoCompanyFax() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getFax();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewAdditionInfoCompanyPhone() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvCompanyPhone, getAdditionInfoCompanyPnone());
			}
		});
	}

	public CharSequence getAdditionInfoCompanyPnone() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getPhone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewAdditionInfoSignTime() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// Both begin and end descriptions must have text. For example, begin "A" and end
				// "B" give "A~B". If either side is empty, the write is skipped and the row keeps
				// its previous text.
				if (StringUtils.hasText(getAdditionInfoSignBeginTime())&&StringUtils.hasText(getAdditionInfoSignEndTime())) {
					ViewUtils.setText(tvSignTime, getAdditionInfoSignBeginTime().toString() + "~" +getAdditionInfoSignEndTime().toString() );
				}

			}

		});

	}
	public CharSequence getAdditionInfoSignBeginTime() {
		CharSequence companyLogo = null;
		try {
			companyLogo = getCustomerVo().getBeginSignDesc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	public CharSequence getAdditionInfoSignEndTime() {
		CharSequence companyLogo = null;
		try {
			companyLogo = getCustomerVo().getEndSignDesc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

	private void toUpdateViewAdditionInfoCustomerCode() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvCustomerCode, getAdditionInfoCustomerCode());
			}
		});
	}

	public CharSequence getAdditionInfoCustomerCode() {
		String companyLogo = null;
		try {
			companyLogo = getCustomerVo().getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return companyLogo;
	}

}
