/*
 * Loads the list of logistics companies from the server in a quiet background task and returns the
 * company the user taps. The adapter starts empty and is filled in onSuccess, so the list shows no
 * rows until the load completes. The result intent carries the chosen company under
 * "logisticsQueryLogisticsCompanyListVo" with RESULT_OK.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListVo;

import java.util.ArrayList;

/**
 * 选择物流公司：列表来自服务器，选中后以 "logisticsQueryLogisticsCompanyListVo" 返回
 */
public class CorpLogisticsCompanyActivity extends BaseNotMainActivity {

	public static void toHere(FragmentActivity activity, Fragment fragment, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpLogisticsCompanyActivity.class);
		// With a fragment, the result goes back to that fragment's onActivityResult; with null, it
		// goes to the activity itself.
		if (fragment == null) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityFromFragment(fragment, intent, requestCode);
		}
	}

	private CompanyAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.corp_logistics_company_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "物流公司";
	}

	@Override
	public void initViews() {
		super.initViews();
		ListView listView = (ListView) findViewByIdExist(R.id.listView);
		adapter = new CompanyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("logisticsQueryLogisticsCompanyListVo", adapter.getItem(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		// Started after the list and its click listener are set up; until it succeeds there are no
		// rows to tap.
		executeTask(new LoadCompanyListTask(), new Void[0]);
	}

	private class LoadCompanyListTask extends BaseActivityWithTaskCache.BaseQuietTask {
		/**
		 * Written on the background thread and read in onSuccess after the task completes.
		 */
		private ArrayList<LogisticsQueryLogisticsCompanyListVo> companies;

		@Override
		protected boolean doInBackground() throws Exception {
			companies = getAppManager().logisticsQueryLogisticsCompanyList().getData();
			return true;
		}

		@Override
		protected void onSuccess() {
			adapter.setListData(companies);
		}
	}

	class CompanyAdapter extends BaseObjAdapter<LogisticsQueryLogisticsCompanyListVo> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Reuses the customer-type row layout, which provides the tvName text view.
				convertView = getLayoutInflater().inflate(R.layout.corp_customertype_listitem_layout, null);
			}
			ViewUtils.setText((TextView) convertView.findViewById(R.id.tvName), getItem(position).getName());
			return convertView;
		}
	}
}
