/*
 * Lists order statistics by month in a paged list: a refresh asks the order manager for page 1 and
 * each load-more asks for the next page with the same page size. Each row shows the month, the
 * number and total amount of orders, and the number and total amount of returns. The first three
 * rows get their own highlight colors and all later rows are gray.
 */
package com.elnora.ydh.agents.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.sdk.o.so.order.OrderStatisticsItemSo;
import com.elnora.ydh.agents.AgentOrderStatisticsActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

public class AgentOrderStatisticsFragment extends BaseListFragment2 {

    @Override
    protected ArrayList doInBackgroundLoadMore() {
        // Load-more returns only the item list of the next page, while a refresh returns the whole
        // list object.
        return getOrderManager().getOrderStatisticsListVo(getNextPage(), getPageSize()).getItemList();
    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getOrderManager().getOrderStatisticsListVo(1, getPageSize());
    }

    @Override
    public int getLayoutId() {
        return R.layout.agent_order_statistics_fragment;
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // A new row layout is inflated and its views cached in a ViewHolder tag only when no
        // recycled view is passed in; otherwise the cached holder is reused.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflate(R.layout.agent_order_statistics_item);
            viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
            viewHolder.ivPlus = (ImageView) convertView.findViewById(R.id.ivPlus);
            viewHolder.tvOrderNum = (TextView) convertView.findViewById(R.id.tvOrderNum);
            viewHolder.tvOrderTotalMoney = (TextView) convertView.findViewById(R.id.tvOrderTotalMoney);
            viewHolder.tvOrderBackNum = (TextView) convertView.findViewById(R.id.tvOrderBackNum);
            viewHolder.tvOrderBackTotalMoney = (TextView) convertView.findViewById(R.id.tvOrderBackTotalMoney);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderStatisticsItemSo item = (OrderStatisticsItemSo) internalListAdapter.getItem(position);
        setIndexColorForOrder(position,viewHolder.tvIndex);
        setPlusVisiable(position,viewHolder.ivPlus);
        // Shows the month number followed by the month character, for example "3月".
        viewHolder.tvIndex.setText(item.getMonth() + "月");
        viewHolder.tvOrderNum.setText("订货" + item.getOrderCount() + "笔");
        // The totals are turned into doubles so AppHelper can format them as prices.
        viewHolder.tvOrderTotalMoney.setText(AppHelper.getPriceDesc(getActivity(), item.getOrderTotal().doubleValue()));
        viewHolder.tvOrderBackNum.setText("退货" + item.getReturnOrderCount() + "笔");
        viewHolder.tvOrderBackTotalMoney.setText(AppHelper.getPriceDesc(getActivity(), item.getReturnOrderTotal().doubleValue()));
        return convertView;
    }

    /**
     * Positions 0, 1 and 2 each get their own background with white text, and position 3 onward
     * gets gray on gray. Both colors are set in every branch, so a recycled row never keeps an old
     * highlight.
     */
    protected void setIndexColorForOrder(int position, TextView textView) {
        if (position == 0) {
            textView.setBackgroundColor(getResources().getColor(R.color.ir_corlor_order_statistics_index1));
            textView.setTextColor(Color.WHITE);
        } else if (position == 1) {
            textView.setBackgroundColor(getResources().getColor(R.color.ir_corlor_order_statistics_index2));
            textView.setTextColor(Color.WHITE);
        } else if (position == 2) {
            textView.setBackgroundColor(getResources().getColor(R.color.ir_corlor_order_statistics_index3));
            textView.setTextColor(Color.WHITE);
        } else{
            textView.setBackgroundColor(getResources().getColor(R.color.ir_gray));
            textView.setTextColor(getResources().getColor(R.color.ir_gray_2));
        }
    }

    /**
     * Caches one row's views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {

        private TextView tvIndex;
        private ImageView ivPlus;
        private TextView tvOrderNum;
        private TextView tvOrderTotalMoney;
        private TextView tvOrderBackNum;
        private TextView tvOrderBackTotalMoney;

    }



    private AgentOrderStatisticsActivity getAgentOrderStatisticsActivity(){
        // The cast requires this fragment to be hosted by AgentOrderStatisticsActivity.
        return (AgentOrderStatisticsActivity) getActivity();
    }
}
