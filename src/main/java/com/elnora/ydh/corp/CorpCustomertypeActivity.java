/*
 * Lists the customer levels passed in the intent below a fixed all row added as a list header, and
 * returns the tapped level with RESULT_OK. Because the header takes list position 0, the click
 * handler shifts positions by one to index the adapter. If no level object was passed, only the
 * header row is shown.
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
import com.elnora.ydh.corp.o.vo.CorpCustomerTypeVo;
import com.elnora.ydh.corp.o.vo.CustomertypeVo;

/**
 * 客户级别单选：第一行“全部”，其后为传来的级别（extra "CustomertypeVo"）；
 * 选中后以 "CorpCustomerTypeVo" 返回（“全部”为 null）
 */
public class CorpCustomertypeActivity extends BaseNotMainActivity {

	private LevelAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.corp_customertype_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getCompanyOrderName() + "级别";
	}

	@Override
	public void initViews() {
		super.initViews();
		ListView listView = (ListView) findViewByIdExist(R.id.listView);
		View headerView = getLayoutInflater().inflate(R.layout.corp_customertype_listitem_layout, null);
		// The header uses the same row layout as the items, so it looks like an ordinary entry.
		ViewUtils.setText(headerView.findViewById(R.id.tvName), "全部");
		listView.addHeaderView(headerView);
		adapter = new LevelAdapter();
		// Read straight from the intent rather than through the extras cache, and null is
		// tolerated.
		CustomertypeVo customertypeVo = (CustomertypeVo) getIntent().getSerializableExtra("CustomertypeVo");
		if (customertypeVo != null) {
			adapter.setListData(customertypeVo.getItemList());
		}
		// addHeaderView is called before setAdapter, which older Android versions require.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 第 0 行是“全部”
				Intent data = new Intent();
				// For example, with levels A and B, position 0 returns null, position 1 returns A
				// and position 2 returns B.
				data.putExtra("CorpCustomerTypeVo", position == 0 ? null : adapter.getItem(position - 1));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	class LevelAdapter extends BaseObjAdapter<CorpCustomerTypeVo> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.corp_customertype_listitem_layout, null);
			}
			ViewUtils.setText((TextView) convertView.findViewById(R.id.tvName), getItem(position).getName());
			return convertView;
		}
	}
}
