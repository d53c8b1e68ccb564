/*
 * Adapter for the side drawer menu that binds each list entry into a recycled drawer row, using
 * the map's entry as the row's label and icon resource.
 */
package com.elnora.ydh.corp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 侧边抽屉的菜单：每项是只有一对“标题 -> 图标资源”的 map
 */
public class DrawerLayoutItemAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<HashMap<String, Integer>> list;

	/**
	 * The inflater is taken once from the context and reused for every row.
	 */
	public DrawerLayoutItemAdapter(ArrayList<HashMap<String, Integer>> list, Context context) {
		this.list = list;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.drawer_layout_item, null);
		}
		// Each map is expected to hold exactly one pair: only the first entry its iterator yields
		// is shown, and an empty map throws NoSuchElementException.
		Map.Entry<String, Integer> entry = list.get(position).entrySet().iterator().next();
		((TextView) convertView.findViewById(R.id.tvName)).setText(entry.getKey());
		((ImageView) convertView.findViewById(R.id.ivIcon)).setImageResource(entry.getValue());
		return convertView;
	}
}
