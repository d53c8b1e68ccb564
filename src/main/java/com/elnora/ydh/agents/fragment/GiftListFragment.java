/*
 * Shows the host activity's gift list in a plain ListView through an anonymous adapter, which
 * hands each row to getViewItemGift.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.GiftListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;

import java.util.ArrayList;

/**
 * 赠品清单：每个赠品一行(名称、数量、单位、编码，有图模式下带图片)
 */
public class GiftListFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.gift_list_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Read once when the views are built. The host must be a GiftListActivity and every
		// element must be an IGift, or the casts fail.
		final ArrayList listGift = ((GiftListActivity) getActivity()).getListGift();
		ListView listView = (ListView) findViewByIdExist(R.id.listView);
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return listGift.size();
			}

			@Override
			public Object getItem(int position) {
				return listGift.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The recycled convertView is passed on, so getViewItemGift gets the chance to
				// reuse it.
				return getViewItemGift(position, convertView, (IGift) listGift.get(position));
			}
		});
	}
}
