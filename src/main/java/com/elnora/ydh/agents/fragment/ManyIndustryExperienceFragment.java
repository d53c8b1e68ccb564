/*
 * Lists the trial industries and, on a tap, passes the tapped position on as the industry. It goes
 * to role selection when the host gives no account type, and straight to that type's explanation
 * screen otherwise.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnora.ydh.agents.ChooseRoleActivity;
import com.elnora.ydh.agents.ExperienceExplainActivity;
import com.elnora.ydh.agents.ManyIndustryExperienceActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;

/**
 * 体验版的行业列表：选择行业后选择角色；界面带有账号类型时直接进入该类型的体验说明
 */
public class ManyIndustryExperienceFragment extends BaseFragment {

	/** 行业，在列表中的位置就是体验的行业类型 */
	private static final String[] INDUSTRIES = { "食品饮料", "服装鞋帽", "日用百货", "五金建材", "医药保健", "其他行业" };

	@Override
	public int getLayoutId() {
		return R.layout.many_industry_experience_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		ListView listView = (ListView) findViewByIdExist(R.id.listView);
		// Rows follow the order of INDUSTRIES, so tapping the third row passes 2.
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.many_industry_experience_item, R.id.name, INDUSTRIES));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onClickIndustry(position);
			}
		});
	}

	protected void onClickIndustry(int position) {
		// The host must be a ManyIndustryExperienceActivity. A null account type sends the user
		// through role selection first.
		Integer accountType = ((ManyIndustryExperienceActivity) getActivity()).getAccountType();
		if (accountType == null) {
			ChooseRoleActivity.toHere(getActivity(), position);
		} else {
			ExperienceExplainActivity.start(getActivity(), accountType, position);
		}
	}
}
