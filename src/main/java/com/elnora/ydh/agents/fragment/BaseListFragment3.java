/*
 * Base for pull-to-refresh lists whose page layout and row layout are both found by class name.
 * getViewItem inflates a row only when no recycled view is given, fills a ViewHolder by reflection
 * once per inflated row and keeps it in the view's tag. Recycled rows reuse that holder. Every row
 * then gets the current item and position and is handed to the subclass's bindViewItem. The list
 * shows the itemList of the refreshed model.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithPullToRefresh2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.BaseVoWithList;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 可下拉刷新的列表，列表项由 ViewHolder 绑定
 * <p>列表项的布局按类名取：XxxFragment 为 xxx_fragment_item；
 * 布局中每个有id的View放到 ViewHolder 中同名的public字段；重发按钮(ibResend)点击时调用 onClickResend
 * <p>刷新得到的数据是 BaseVoWithList(或有 getItemList 的数据)，列表显示它的 itemList
 */
public abstract class BaseListFragment3 extends BaseListFragmentWithPullToRefresh2 {

	/**
	 * 布局按类名取：XxxFragment 为 xxx_fragment
	 */
	@Override
	public int getLayoutId() {
		return AppHelper.getLayoutIdByClass(getActivity(), getClass());
	}

	/**
	 * 其它数据(如问题详情)也有 getItemList 时用它的
	 */
	@Override
	protected ArrayList getListDataFromModel(Object model) {
		// Models that are not BaseVoWithList are asked for getItemList by reflection, so any model
		// class with that method works, as long as the method returns an ArrayList.
		return model instanceof BaseVoWithList ? ((BaseVoWithList<?>) model).getItemList()
				: (ArrayList) BeanUtils.invokeMethod(model, "getItemList");
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		ViewHolder viewHolder;
		// The holder is built and the resend listener attached only for freshly inflated rows;
		// recycled rows keep both through the tag.
		if (convertView == null) {
			convertView = inflate(getItemLayoutId());
			viewHolder = buildViewHolder(convertView);
			if (viewHolder.ibResend != null) {
				// Bound once per row view, not per item, so the listener captures no item, and
				// anything item-specific must be read at click time.
				viewHolder.ibResend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickResend(v);
					}
				});
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, whether the row is new or recycled, so the holder always refers to
		// the item now shown at this position.
		viewHolder.item = internalListAdapter.getItem(position);
		viewHolder.position = position;
		bindViewItem(position, convertView, parent, internalListAdapter, viewHolder);
		return convertView;
	}

	/**
	 * 列表项的布局
	 */
	protected int getItemLayoutId() {
		// Following the class rule, a class named LogListFragment looks up log_list_fragment_item.
		// getIdentifier returns 0 when no such layout exists.
		String layoutName = StringUtils.convertPascalToLayoutName(getClass().getSimpleName()) + "_item";
		return getResources().getIdentifier(layoutName, "layout", getActivity().getPackageName());
	}

	/**
	 * 布局中有id的View放到同名(id的名称)的字段中，没有同名字段的不放
	 */
	private ViewHolder buildViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		// Each id in the row is matched to the public ViewHolder field named after its resource
		// entry name. getField only finds public fields, and an id with no matching field is
		// skipped through the catch.
		for (Integer id : AppHelper.getIdSet(null, convertView)) {
			try {
				Field field = ViewHolder.class.getField(getResources().getResourceEntryName(id));
				field.set(viewHolder, convertView.findViewById(id));
			} catch (Exception e) {
				// 没有同名字段
			}
		}
		return viewHolder;
	}

	/**
	 * 点击列表项中的重发按钮(R.id.ibResend)
	 */
	public void onClickResend(View view) {
	}

	/**
	 * 把 viewHolder.item 的数据显示到列表项中
	 */
	protected abstract void bindViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder);
}
