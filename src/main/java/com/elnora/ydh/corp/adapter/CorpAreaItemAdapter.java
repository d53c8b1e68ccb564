/*
 * Backs a list widget with a mixed list of area objects and shows each one as a single text row.
 * `getView` reuses row views through a `ViewHolder` stored in the view tag. It picks the displayed
 * name by checking the element's runtime type: province, city, district and area vo elements show
 * `getName()`, and strings show as they are.
 */
package com.elnora.ydh.corp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;

import java.util.ArrayList;

public class CorpAreaItemAdapter extends BaseAdapter{
	@SuppressWarnings("unused")
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Held by reference rather than copied. Items the caller adds or removes show up once the
	 * adapter is refreshed.
	 */
	private ArrayList<Object> list;
	
	public CorpAreaItemAdapter (ArrayList<Object> list,Context context){
		this.list = list;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated only when no recycled view is offered; otherwise the holder saved
		// in the tag is reused, which avoids repeated `findViewById` calls.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.corp_area_statistical_item, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.corp_area_text);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Defaults to empty, so a null element or one of any other type renders a blank row
		// instead of keeping a recycled row's old text.
		String strArea = "";
		if(list.get(position) instanceof Province){
			strArea = ((Province) list.get(position)).getName();
		}else if(list.get(position) instanceof String){
			strArea = list.get(position).toString();
		}else if(list.get(position) instanceof City){
			strArea = ((City) list.get(position)).getName();
		}else if(list.get(position) instanceof District){
			strArea = ((District) list.get(position)).getName();
		}else if(list.get(position) instanceof CorpAttributionAreaVo){
			strArea = ((CorpAttributionAreaVo) list.get(position)).getName();
		}
		viewHolder.title.setText(strArea);
		return convertView;
	}
	
	/**
	 * Caches the row's text view so recycled rows skip the lookup.
	 */
	static class ViewHolder {
		TextView title;
	}
}
