/*
 * Search-history row: the word view is found once into the tag holder, and each bind stores the
 * record in the holder and shows its word.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;
import com.quavanor.mobile.util.ViewUtils;

/**
 * 搜索记录的一行：搜索词；ViewHolder 的 item 是这条记录
 */
public class SearchInputFragmentItem extends BaseItemLayout {

	public SearchRecordVo searchRecordVo;

	public SearchInputFragmentItem(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		getViewHolder().tvName = (TextView) convertView.findViewById(R.id.tvName);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.item = searchRecordVo;
		// searchRecordVo must be non-null when the row is built.
		ViewUtils.setText(viewHolder.tvName, searchRecordVo.getWord());
	}
}
