/*
 * Role selection screen, opened with an industry position. It shows a summary text and two role
 * cards built from one item layout, one for the agent role and one for the company role. Tapping a
 * card opens ExperienceExplainActivity with type 2 for the agent or type 1 for the company, and
 * passes the position along. btnExperience goes straight to the agent main screen and finishes,
 * and the screen also closes when onReceiveEnterMain is called.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;

public class ChooseRoleActivity extends IrBaseActivity {
	public static final String MANY_INDUSTRY_POSITION = "position";
	private LinearLayout container;
	private TextView tvSummarize;
	
	/**
	 * The position is sent as an int extra and later read back from the cache as an Integer.
	 */
	public static void toHere(Activity activity, int position){
		Intent intent = new Intent();
		intent.setClass(activity, ChooseRoleActivity.class);
		intent.putExtra(MANY_INDUSTRY_POSITION, position);
		activity.startActivity(intent);
	}
	
	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(MANY_INDUSTRY_POSITION);
	}

	/**
	 * If the cached value is not an Integer, the ClassCastException is caught and null is returned
	 * instead.
	 */
	public Integer getManyIndustryPosition(){
		Integer manyIndustryPosition;
		try {
			manyIndustryPosition = (Integer) getCache(MANY_INDUSTRY_POSITION);
		} catch (Exception e) {
			e.printStackTrace();
			manyIndustryPosition = null;
		}
		return manyIndustryPosition;
	}
	
	private void toUpdateView() {
		toUpdateViewSummarize();
	}

	private void toUpdateViewSummarize() {
		ViewUtils.setText(tvSummarize, AppHelper.getChooseRoleSummarize(getActivity()));
	}

	protected void btnExperience(View v) {
		jumpToMainActivityAgentAndFinish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.choose_role_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewActionBar();
		initViewSummarize();
		container = (LinearLayout) findViewByIdExist(R.id.container);

		// The cards are added to the container agent first, then company. Both pass true for
		// experienceEnable, so both show the experience marker.
		View customerItemView = getItemView(new ChooseRoleVo(R.drawable.ic_customer, true, AppHelper.getChooseRoleAgentTitle(getActivity()), AppHelper.getChooseRoleAgentDesc(getActivity())));
		customerItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpToExperienceExplainActivity(2, getManyIndustryPosition());
			}
		});
		container.addView(customerItemView);

		View corpItemView = getItemView(new ChooseRoleVo(R.drawable.ic_company, true, AppHelper.getChooseRoleCorpTitle(getActivity()), AppHelper.getChooseRoleCorpDesc(getActivity())));
		corpItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpToExperienceExplainActivity(1, getManyIndustryPosition());
			}
		});
		container.addView(corpItemView);
	}

	private void initViewSummarize() {
		tvSummarize = (TextView) findViewByIdExist(R.id.tvSummarize);
	}

	protected void jumpToExperienceExplainActivity(Integer type, Integer position) {
		ExperienceExplainActivity.start(this, type, position);
	}

	/**
	 * Plain data for one role card: the icon drawable, whether the experience marker shows, and
	 * the title and description texts.
	 */
	private class ChooseRoleVo {
		int icon;
		boolean experienceEnable;
		String title;
		String desc;

		public ChooseRoleVo(int icon, boolean experienceEnable, String title, String desc) {
			this.icon = icon;
			this.experienceEnable = experienceEnable;
			this.title = title;
			this.desc = desc;
		}
	}

	private View getItemView(ChooseRoleVo chooseRoleVo) {

		View convertView = getLayoutInflater().inflate(R.layout.choose_role_item, null);

		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		icon.setImageResource(chooseRoleVo.icon);

		View experienceEnable = convertView.findViewById(R.id.experienceEnable);
		
		// When the flag is off the marker is set to GONE rather than hidden, so it takes no space
		// in the card.
		if (chooseRoleVo.experienceEnable == true) {
			experienceEnable.setVisibility(View.VISIBLE);
		} else {
			experienceEnable.setVisibility(View.GONE);
		}

		TextView title = (TextView) convertView.findViewById(R.id.title);
		ViewUtils.setText(title, chooseRoleVo.title);
		
		TextView desc = (TextView) convertView.findViewById(R.id.desc);
		ViewUtils.setText(desc, chooseRoleVo.desc);

		return convertView;
	}

	private void initViewActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("选择角色");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onReceiveEnterMain(Intent intent) {
		super.onReceiveEnterMain(intent);
		// Finishing here takes this screen off the back stack once the main screen has been
		// entered.
		finish();
	}
}
