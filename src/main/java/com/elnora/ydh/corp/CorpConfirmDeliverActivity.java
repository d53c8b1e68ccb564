/*
 * Collects a ship date, a logistics company and a tracking number, then submits the delivery in a
 * background task and finishes with RESULT_OK. startForResult puts a bill number and a list of
 * per-item parameters into the intent, and initExtras copies both into the cache that the task
 * reads later. The company is either typed in freely or, when the user's account uses a company
 * list, picked from CorpLogisticsCompanyActivity, which also supplies a company code. On success
 * the updated order detail is sent as a local broadcast before the screen closes.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListVo;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

import java.util.ArrayList;
import java.util.Date;

/**
 * 确认发货：填写发货日期、物流公司和物流单号后发货
 * <p>已出库的单据传单据号；待出库直接发货时传各商品的发货数量。发货成功后返回 RESULT_OK(请求码 1036)
 */
public class CorpConfirmDeliverActivity extends BaseNotMainActivity {

	/**
	 * Request code that startForResult uses, so callers can match this result in onActivityResult.
	 */
	public static final int REQUEST_CODE = 1036;
	private static final String BILL_NUM = "billNum";
	private static final String BILL_ENTRIES = "billEntries";

	public static void startForResult(Fragment fragment, String billNum, ArrayList<LogisticsParam> billEntries) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpConfirmDeliverActivity.class);
		intent.putExtra(BILL_NUM, billNum);
		intent.putExtra(BILL_ENTRIES, billEntries);
		fragment.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Defaults to today when the activity instance is created and is replaced only by a date
	 * picked in the dialog.
	 */
	private Date sendDate = DateUtils.getToday();
	/**
	 * Stays null unless a company is picked from the list, so a typed company name is sent without
	 * a code.
	 */
	private String sendCompanyCode;
	private TextView tvSendDate;
	private EditText etSendCompany;
	private EditText etSendNumber;

	@Override
	public int getLayoutId() {
		return R.layout.corp_confirm_deliver_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "确认发货";
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(BILL_NUM);
		setExtrasCache(BILL_ENTRIES);
	}

	@Override
	public void initViews() {
		super.initViews();
		tvSendDate = (TextView) findViewByIdExist(R.id.tvSendDate);
		etSendCompany = (EditText) findViewByIdExist(R.id.etSendCompany);
		etSendNumber = (EditText) findViewByIdExist(R.id.etSendNumber);
		ViewUtils.setText(tvSendDate, AppHelper.getDateFormatString(sendDate));
		tvSendDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChooseDateDialog(sendDate, new ChooseDateDialog.OnSelectedDateListener() {
					@Override
					public void onSelected(Date date) {
						sendDate = date;
						ViewUtils.setText(tvSendDate, AppHelper.getDateFormatString(date));
					}
				});
			}
		});
		// 使用物流公司列表时从列表中选(带物流公司编号)，否则直接填写名称
		if (getUserVo().isUseLogisticCompanyBoolean()) {
			// Not focusable, so a tap opens the company list instead of the keyboard, and the
			// field is filled from the returned company.
			etSendCompany.setFocusable(false);
			etSendCompany.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CorpLogisticsCompanyActivity.toHere(getActivity(), null, RequestCodeType.SELECT_SEND_COMPANY);
				}
			});
		}
		findViewByIdExist(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the tracking number is checked before submitting; the date always has a
				// value and the company text is sent as entered.
				if (!StringUtils.hasText(etSendNumber.getText().toString().trim())) {
					toShowToast("物流单号不能为空");
					return;
				}
				executeTask(new DeliverTask(), new Void[0]);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RequestCodeType.SELECT_SEND_COMPANY && resultCode == Activity.RESULT_OK) {
			LogisticsQueryLogisticsCompanyListVo company = (LogisticsQueryLogisticsCompanyListVo) AndroidUtils
					.getExtrasFromIntent(data, "logisticsQueryLogisticsCompanyListVo");
			// A later pick overwrites both the stored code and the displayed name.
			sendCompanyCode = company.getCode();
			etSendCompany.setText(company.getName());
		}
	}

	private class DeliverTask extends BaseActivityWithTaskCache.BaseActionTask2 {
		private CorpOrderDetailVo corpOrderDetailVo;

		@Override
		protected String getActionDesc() {
			return "发货";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The order number comes from the app's current order, not from the intent, while the
			// bill number and entries come from the cache filled in initExtras.
			String orderNum = getAppContext().getCurrentOrder().getOrderNum();
			corpOrderDetailVo = getAppManager().logisticsDeliverAndGetCorpOrderDetailVo(orderNum, (String) getCache(BILL_NUM),
					etSendNumber.getText().toString().trim(), sendDate, etSendCompany.getText().toString().trim(),
					sendCompanyCode, (ArrayList<LogisticsParam>) getCache(BILL_ENTRIES));
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// Broadcast before setResult and finish, so the new order detail is sent while this
			// screen is still open.
			sendLocalBroadcastOrderUpdated(corpOrderDetailVo);
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
