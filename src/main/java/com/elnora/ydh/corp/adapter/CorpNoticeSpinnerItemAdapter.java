/*
 * Feeds notice categories to a Spinner, showing each category's name in the platform's stock
 * spinner layouts. The closed view and the drop-down list use one shared binding helper.
 */
package com.elnora.ydh.corp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;

import java.util.ArrayList;

/**
 * 通知分类的下拉列表：显示分类名称，选中项为 CorpNoticeTypeSo
 */
public class CorpNoticeSpinnerItemAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<CorpNoticeTypeSo> itemList;

	public CorpNoticeSpinnerItemAdapter(Context context, ArrayList<CorpNoticeTypeSo> itemList) {
		this.context = context;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the spinner shows no rows instead of failing.
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public CorpNoticeTypeSo getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(android.R.layout.simple_spinner_item, position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
	}

	private View bindView(int layoutId, int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}
