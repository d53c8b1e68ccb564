/*
 * Shows a fixed list of four ordering-account states and returns the one the user taps. The first
 * entry has a null code for the all choice, and the others carry 0, 1 and -1. The chosen item goes
 * into the result intent under "CustomerstatustypeItemVo" with RESULT_OK, and the screen closes.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.CustomerstatustypeItemVo;

import java.util.Arrays;

/**
 * 订货账号状态单选，选中后以 "CustomerstatustypeItemVo" 返回
 */
public class CorpCustomerstatustypeActivity extends BaseNotMainActivity {

	private StatusAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.corp_customertype_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "订货账号状态";
	}

	@Override
	public void initViews() {
		super.initViews();
		ListView listView = (ListView) findViewByIdExist(R.id.listView);
		adapter = new StatusAdapter();
		// List order is display order, and because no header view is added, the tapped position
		// indexes this list directly.
		adapter.setListData(Arrays.asList(new CustomerstatustypeItemVo("全部", null),
				new CustomerstatustypeItemVo("已开通", 0), new CustomerstatustypeItemVo("禁用", 1),
				new CustomerstatustypeItemVo("未开通", -1)));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// For example, tapping position 2 returns the 禁用 entry, whose code is 1.
				data.putExtra("CustomerstatustypeItemVo", adapter.getItem(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	class StatusAdapter extends BaseObjAdapter<CustomerstatustypeItemVo> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so the name is set again on every call to keep a reused view from
			// showing a stale label.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.corp_customertype_listitem_layout, null);
			}
			ViewUtils.setText((TextView) convertView.findViewById(R.id.tvName), getItem(position).getName());
			return convertView;
		}
	}
}
