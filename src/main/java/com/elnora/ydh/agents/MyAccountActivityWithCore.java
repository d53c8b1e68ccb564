/*
 * Shows the account screen: a title bar, a change-password row, and a container of editable
 * profile rows built in code. initViews appends one block title and five field rows in a fixed
 * order, keeps each row's value TextView, and starts a quiet task that fetches bound mobile and
 * email details. Tapping a row opens an edit screen with its own request code, and
 * onActivityResult writes the returned content into the model, refreshes the views and starts a
 * quiet save. Name, position and QQ are redrawn from the model by toUpdateView, while mobile and
 * email are drawn by the bind-account callback and the edit handlers.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.ChangePasswordActivity;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.o.vo.BindAccountDetailVo;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.UserVo;

public class MyAccountActivityWithCore extends BaseMyAccountActivity {

	/**
	 * Child positions in container of the mobile and email rows: initViews appends the block title
	 * (0), real name (1), position (2), mobile (3), email (4) and QQ (5), so changing that order
	 * means changing these.
	 */
	private static final int EMAIL_INDEX = 4;
	private static final int MOBILE_INDEX = 3;

	private View amendPassword;;

	/**
	 * Each label goes into the row's FieldVo and, when editing, into getHint and EditTextVo for
	 * the matching edit screen.
	 */
	private static final String REAL_NAME_KEY = "姓名";
	private static final String POSITION_KEY = "职位";
	private static final String MOBILE_KEY = "手机";
	private static final String EMAIL_KEY = "邮箱";
	private static final String QQ_KEY = "QQ";

	private TextView realName;
	private TextView position;
	private TextView mobile;
	private TextView email;
	private TextView qq;

	private LinearLayout container;
	private TextView tvText;

	private TextView userName;

	@Override
	public int getLayoutId() {
		return R.layout.my_account_activity;
	}

	private void addBlockTitle(String title) {
		View blockTitleLayout = getLayoutInflater().inflate(R.layout.block_title_layout, null);
		TextView titleDesc = (TextView) blockTitleLayout.findViewById(R.id.titleDesc);
		titleDesc.setText(title);
		addViewToContainer(blockTitleLayout);
	};

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();

		container = (LinearLayout) findViewByIdExist(R.id.container);
		userName = (TextView) findViewByIdExist(R.id.userName);
		amendPassword = findViewByIdExist(R.id.amendPassword);
		amendPassword.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangePasswordActivity.start(getActivity());

			}
		});

		// The fetch runs in the background, and its onSuccess writes into mobile, email and
		// tvText, which the init calls below create.
		executeTask(new GetBindAccountDetailTask());

		// This call order fixes the row positions that MOBILE_INDEX and EMAIL_INDEX rely on.
		initViewRealName();
		initViewPosition();
		initViewMobile();
		initViewEmail();
		initViewQQ();
		initViewNotice();
	}

	private void initViewNotice() {
		String content = getResources().getString(R.string.text_account_safe_navg);

		tvText = (TextView) findViewById(R.id.tvText);

		SpannableStringBuilder style = new SpannableStringBuilder(content);

		// Colours the characters at indexes 10 to 13 (end exclusive) of the resource string, so
		// that string must be at least 14 characters long or setSpan throws.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvText.setText(style);

	}

	private void initViewMobile() {
		// Mobile, email and QQ open their own edit activities, while name and position go through
		// jumpToEditTextActivity.
		mobile = addFieldViewForValueView(new FieldVo(MOBILE_KEY), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						EditTextActivityForMobile.toHere(getActivity(), MOBILE_REQUESTCODE, new EditTextVo(MOBILE_KEY, getHint(MOBILE_KEY), getModelMobile()));

					}
				}, "onClickMobile");

			}
		});
	}

	/**
	 * The request codes 1014 to 1018 must stay distinct so that onActivityResult can route each
	 * result to its field handler.
	 */
	private static final int MOBILE_REQUESTCODE = 1018;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each known code changes the model only on RESULT_OK, but toExecuteSaveDataQuietTask is
		// called whatever the result code, so a cancelled edit still starts a quiet save. Unknown
		// codes go to the superclass.
		switch (requestCode) {
		case REALNAME_REQUESTCODE:
			onActivityResultEditRealName(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		case POSTION_REQUESTCODE:
			onActivityResultEditPosition(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		case QQ_REQUESTCODE:
			onActivityResultEditQQ(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		case EMAIL_REQUESTCODE:

			onActivityResultEditEmail(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		case MOBILE_REQUESTCODE:

			onActivityResultEditMobile(resultCode, data);
			toExecuteSaveDataQuietTask();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void onActivityResultEditQQ(int resultCode, Intent data) {
		debug("onActivityResultEditQQ");
		if (resultCode == RESULT_OK) {
			// On RESULT_OK the edit screen must return an EditTextVo under the extra "editTextVo".
			// Its content replaces the model value before the views are refreshed.
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			setQq(editTextVo.getContent());
			toUpdateView();
		}
	}

	private void onActivityResultEditEmail(int resultCode, Intent data) {
		debug("onActivityResultEditEmail");
		if (resultCode == RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			setEmail(editTextVo.getContent());
			toUpdateView();
			// toUpdateView leaves email alone, so the email TextView is set from the model here.
			ViewUtils.setText(email, getModelEmail());
		}
	}

	private void onActivityResultEditMobile(int resultCode, Intent data) {
		debug("onActivityResultEditMobile");
		if (resultCode == RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			setMobile(editTextVo.getContent());
			toUpdateView();
			// Set directly for the same reason as email.
			ViewUtils.setText(mobile, getModelMobile());
		}
	}

	private void onActivityResultEditPosition(int resultCode, Intent data) {
		debug("onActivityResultEditPosition");
		if (resultCode == RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			setPosition(editTextVo.getContent());
			toUpdateView();
		}
	}

	private void onActivityResultEditRealName(int resultCode, Intent data) {
		debug("onActivityResultEditRealName");
		if (resultCode == RESULT_OK) {
			EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
			debug("editTextVo=" + editTextVo);
			setRealName(editTextVo.getContent());
			toUpdateView();
		}
	}

	private static final int EMAIL_REQUESTCODE = 1017;

	private void initViewEmail() {
		email = addFieldViewForValueView(new FieldVo(EMAIL_KEY), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						EditTextActivityForEmail.toHere(getActivity(), EMAIL_REQUESTCODE, new EditTextVo(EMAIL_KEY, getHint(EMAIL_KEY), getModelEmail()));

					}
				}, "onClickEmail");

			}
		});
	}

	private static final int QQ_REQUESTCODE = 1014;

	private static final int POSTION_REQUESTCODE = 1016;

	private void initViewPosition() {
		position = addFieldViewForValueView(new FieldVo(POSITION_KEY), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						jumpToEditTextActivity(POSTION_REQUESTCODE, new EditTextVo(POSITION_KEY, getHint(POSITION_KEY), getModelPosition()));

					}
				}, "onClickPosition");

			}
		});
	}

	private static final int REALNAME_REQUESTCODE = 1015;

	private void initViewRealName() {
		addBlockTitle("我的信息");
		realName = addFieldViewForValueView(new FieldVo(REAL_NAME_KEY), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						jumpToEditTextActivity(REALNAME_REQUESTCODE, new EditTextVo(REAL_NAME_KEY, getHint(REAL_NAME_KEY), getModelRealName()));
					}
				}, "onClickRealName");

			}
		});
	}

	private void initViewQQ() {
		qq = addFieldViewForValueView(new FieldVo(QQ_KEY), new OnClickListener() {

			@Override
			public void onClick(View v) {
				onEvent(new Runnable() {

					@Override
					public void run() {
						EditTextActivityForQQ.toHere(getActivity(), QQ_REQUESTCODE, new EditTextVo(QQ_KEY, getHint(QQ_KEY), getModelQQ()));
					}
				}, "onClickQQ");

			}
		});
	}

	/**
	 * Inflates a row through getFieldView, appends it to container and returns its value TextView,
	 * which later setText calls update.
	 */
	private TextView addFieldViewForValueView(FieldVo fieldVo, OnClickListener onClickListener) {
		View fieldView = getFieldView(fieldVo, onClickListener);
		addViewToContainer(fieldView);

		return (TextView) fieldView.findViewById(R.id.value);
	}

	private void addViewToContainer(View view) {
		container.addView(view);
	}

	@Override
	public void setModelAndView(UserVo model) {
		this.setModel(model);
		toUpdateView();
	}

	@Override
	public void toUpdateView() {
		// Posts to the UI thread so that task callbacks can call it. Mobile and email are left out
		// because toUpdateViewBindAccount and the edit handlers draw them.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				ViewUtils.setText(userName, getModelUserName());
				ViewUtils.setText(realName, getModelRealName());
				ViewUtils.setText(position, getModelPosition());
				ViewUtils.setText(qq, getModelQQ());

			}
		});
	}

	public void toUpdateViewBindAccount(final BindAccountDetailVo bindAccountDetail) {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// A non-empty bound mobile is shown instead of the model value, and its row at
				// MOBILE_INDEX is made non-clickable. With no detail, or an empty mobile, the
				// model value is shown and the row keeps its click handling.
				if (bindAccountDetail != null && StringUtils.hasText(bindAccountDetail.getMobile())) {
					ViewUtils.setText(mobile, bindAccountDetail.getMobile());

					View view = container.getChildAt(MOBILE_INDEX);
					view.setClickable(false);
				} else {
					ViewUtils.setText(mobile, getModelMobile());
				}

				// Email follows the same rule, using EMAIL_INDEX.
				if (bindAccountDetail != null && StringUtils.hasText(bindAccountDetail.getEmail())) {
					ViewUtils.setText(email, bindAccountDetail.getEmail());
					View view = container.getChildAt(EMAIL_INDEX);
					view.setClickable(false);
				} else {
					ViewUtils.setText(email, getModelEmail());
				}

				// The notice is visible when at least one of mobile or email is bound. For
				// example, a bound mobile with an empty email still shows it.
				if (bindAccountDetail != null && (StringUtils.hasText(bindAccountDetail.getMobile()) || StringUtils.hasText(bindAccountDetail.getEmail()))) {
					tvText.setVisibility(View.VISIBLE);
				} else {
					tvText.setVisibility(View.GONE);
				}
			}
		});
	}

	private void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("我的账号");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}

	// ===============inner class===============
	class GetBindAccountDetailTask extends BaseActivityWithTaskCache.BaseQuietTask {

		/**
		 * Written in doInBackground and read in onSuccess. It stays null if getBindAccountDetail
		 * returns null, and toUpdateViewBindAccount handles that case.
		 */
		private BindAccountDetailVo bindAccountDetail;

		@Override
		protected boolean doInBackground() throws Exception {
			bindAccountDetail = getAppManager().getBindAccountDetail();
			return true;
		}

		@Override
		protected void onSuccess() {
			// 异步操作完成之后，同步更新UI View
			toUpdateViewBindAccount(bindAccountDetail);
		}

	}

}
