/*
 * Shows the corp's monthly sales figures as a paged list, one numbered row per month with its
 * name, formatted amount and order-count text. The base list fragment drives paging through the
 * two background methods, and getViewItem binds each MonthStatisticsDataItemVo from the adapter
 * into a recycled row.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataItemVo;

import java.util.ArrayList;

/**
 * 月度销售列表：月份、订单数、金额
 */
public class CorpSellMonthlyBoardFragment extends BaseListFragment2 {

    @Override
    public int getLayoutId() {
        return R.layout.corp_board_list_fragment;
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // A refresh always restarts at page 1 and returns the whole list result, while a load-more
        // asks for getNextPage() and returns only that page's items.
        return getCorpManager().getMonthStatisticsDataListVo(1, getPageSize());
    }

    @Override
    protected ArrayList doInBackgroundLoadMore() {
        return getCorpManager().getMonthStatisticsDataListVo(getNextPage(), getPageSize()).getItemList();
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in. Its four text views are
        // cached in a ViewHolder kept as the view's tag, so a reused row skips the findViewById
        // lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflate(R.layout.corp_goodssellboard_listitem_layout);
            viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MonthStatisticsDataItemVo item = (MonthStatisticsDataItemVo) internalListAdapter.getItem(position);
        // The shown index is one-based: position 0 shows "1" and position 9 shows "10".
        ViewUtils.setText(viewHolder.tvIndex, String.valueOf(position + 1));
        ViewUtils.setText(viewHolder.tvName, item.getName());
        ViewUtils.setText(viewHolder.tvPrice, item.getPriceDesc(getActivity()));
        ViewUtils.setText(viewHolder.tvCount, item.getCountDesc());
        return convertView;
    }
}
