/*
 * Edit screen for one retailer level's name and its discount, which is shown as a percentage.
 * initViews binds the fields and, when an AddRetailerLevelVo arrives in the intent, prefills them
 * and marks the screen as editing that record. Saving first validates both fields, then runs
 * CreateRetialerLevelTask. The task turns the percentage back into a fraction and calls
 * createCustomerType with the record's id, or 0L for a new level. Only a true result posts
 * AddRetailerLevelEvent1 and closes the screen.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.corp.event.AddRetailerLevelEvent1;
import com.elnora.ydh.corp.o.vo.AddRetailerLevelVo;

import java.math.BigDecimal;

public class AddRetailerLevelDetailActivity extends BaseNotMainActivity {

	@InjectView(R.id.etRetialerLevelName)
	EditText etRetialerLevelName;

	@InjectView(R.id.etRetialerLevelDiscount)
	EditText etRetialerLevelDiscount;

	private AddRetailerLevelVo addRetailerLevelVo = null;
	private boolean isNewOrModify = false;

	@Override
	protected CharSequence getTitleDesc() {
		return "级别详情";
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		updateRetailerInfo();
	}

	public void initViews() {
		super.initViews();

		ButterKnife.inject(this, getActivity());

		Intent intent = getIntent();

		if (intent.getSerializableExtra("addRetailerLevelVo") != null) {
			addRetailerLevelVo = (AddRetailerLevelVo) intent
					.getSerializableExtra("addRetailerLevelVo");
		}
		if (addRetailerLevelVo != null) {
			etRetialerLevelName.setText(addRetailerLevelVo.getName());
			// The stored rate is a fraction, so multiplying by 100 gives the percentage to show.
			// Rounding half-up to four decimals hides floating-point noise in the product, so a
			// stored 0.85 shows as 85.0.
			BigDecimal interestRate = new BigDecimal(
					String.valueOf((addRetailerLevelVo.getDiscountRate() * 100)));
			double discount = interestRate.setScale(4, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
			etRetialerLevelDiscount.setText(String.valueOf(discount));
			// True here means saving updates this record's id instead of creating a new level.
			isNewOrModify = true;
		}
	}

	private void updateRetailerInfo() {

		if (hasRetailerDetail()) {
			// A discount is only submitted when RegexUtils.isNumeric accepts the text; otherwise a
			// toast asks for a number and no task runs.
			if (RegexUtils.isNumeric(etRetialerLevelDiscount.getText()
					.toString()))
				executeTask(new CreateRetialerLevelTask());
			else
				toShowToast("折扣必须为大于0的数字");
		} else {
			toShowToast("请输入完整的信息");
		}

	}

	public void afterViews() {
		super.afterViews();
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_addretailer_level_detail_activity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}

	/**
	 * True only when both the name and the discount field contain text.
	 */
	public Boolean hasRetailerDetail() {
		return StringUtils.hasText(etRetialerLevelName.getText().toString())
				&& StringUtils.hasText(etRetialerLevelDiscount.getText()
						.toString()) ? true : false;
	}

	class CreateRetialerLevelTask extends BaseActivityWithTaskCache.BaseQuietTask {

		private Boolean customerType = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Converts the typed percentage back to a fraction, e.g. "85" becomes 0.85, after
			// trimming spaces. Text that Double.parseDouble rejects throws out of doInBackground.
			double rate = Double.parseDouble(etRetialerLevelDiscount.getText()
					.toString().trim()) / 100;
			// new BigDecimal(double) keeps the exact binary value of rate; setScale(4, HALF_UP)
			// then cuts it to four decimals, so 0.85 is sent as 0.85.
			BigDecimal interestRate = new BigDecimal(rate);
			double discount = interestRate.setScale(4, BigDecimal.ROUND_HALF_UP)
					.doubleValue();

			if (isNewOrModify) {
				customerType = getAppManager().createCustomerType(
						addRetailerLevelVo.getId(),
						etRetialerLevelName.getText().toString(), discount);
				// Cleared only after a successful update, so a failed update can be saved again
				// against the same id.
				if (customerType) {
					isNewOrModify = false;
				}
			} else {
				// Id 0L asks createCustomerType to create a new level rather than update one.
				customerType = getAppManager().createCustomerType(
						0L,
						etRetialerLevelName.getText().toString(), discount);
			}
			// The task itself always reports success; whether the server call worked is carried in
			// customerType and checked in onSuccess.
			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
		}

		@Override
		protected void onSuccess() {
			// When createCustomerType returned false, the screen stays open with the user's input
			// so they can save again.
			if (customerType) {
				AddRetailerLevelEvent1 addRetailerLevelEvent1 = new AddRetailerLevelEvent1();
				postEvent(addRetailerLevelEvent1);
				finish();
			}
		}
	}

}
