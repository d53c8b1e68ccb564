/*
 * List base that gets its rows by calling getItemList on the model through reflection. It also
 * adds ranking helpers that number rows from 1 and mark the first three.
 */
package com.elnora.ydh.agents.fragment.base;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.quavanor.mobile.util.BeanUtils;

import java.util.ArrayList;

/**
 * 可下拉刷新、加载更多的列表
 * <p>刷新得到的数据 T 有 getItemList()(比如 BaseVoWithList)，列表显示它的 itemList(列表项为 I)
 */
public abstract class BaseListFragment2<T, I> extends BaseListFragmentWithLoadMore2 {

	@Override
	protected ArrayList<I> getListDataFromModel(Object model) {
		// Any model with a getItemList method works; the result is cast to ArrayList<I> unchecked.
		return (ArrayList<I>) BeanUtils.invokeMethod(model, "getItemList");
	}

	/**
	 * 排行榜的名次：显示 position+1，前三名用各自的底色和白字，其余为灰底灰字
	 */
	protected void setIndexValueAndColor(int position, TextView textView) {
		// Shows a 1-based rank: position 0 shows 1, position 4 shows 5.
		textView.setText(String.valueOf(position + 1));
		if (position == 0) {
			textView.setBackgroundColor(getResources().getColor(R.color.ir_corlor_order_statistics_index1));
			textView.setTextColor(Color.WHITE);
		} else if (position == 1) {
			textView.setBackgroundColor(getResources().getColor(R.color.ir_corlor_order_statistics_index2));
			textView.setTextColor(Color.WHITE);
		} else if (position == 2) {
			textView.setBackgroundColor(getResources().getColor(R.color.ir_corlor_order_statistics_index3));
			textView.setTextColor(Color.WHITE);
		} else {
			// Positions 3 and beyond share the gray background and gray text.
			textView.setBackgroundColor(getResources().getColor(R.color.ir_gray));
			textView.setTextColor(getResources().getColor(R.color.ir_gray_2));
		}
	}

	/**
	 * 排行榜前三名显示加号标记
	 */
	protected void setPlusVisiable(int position, ImageView imageView) {
		// Positions 0, 1 and 2 show the mark; e.g. position 3 (rank 4) hides it.
		imageView.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
	}
}
