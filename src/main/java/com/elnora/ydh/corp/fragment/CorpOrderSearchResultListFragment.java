/*
 * Corporate variant of the order search result list. Rows use the same CorpOrderFragmentItem
 * layout as the main order list. A tap does not open a screen directly: it runs a net task that
 * fetches goods or return order details by order number. Refresh and load-more both query
 * getOrderVo2 with filters such as keyword, order type and status, which come from the hosting
 * activity through IOrderListFragmentArgSource.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnora.ydh.agents.fragment.OrderSearchResultListFragment1;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTask;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.CorpOrderFragmentItem;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderVo;

import java.util.ArrayList;

public class CorpOrderSearchResultListFragment extends OrderSearchResultListFragment1 {

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        // The lookup and routing run inside onEvent tagged "onOrderListItemClick". Orders of any
        // other kind open nothing.
        onEvent(new Runnable() {
                    @Override
                    public void run() {
                        Order item = (Order) getInternalListAdapter().getItemById(id);
                        String orderNum = item.getOrderNum().toString();

                        if (item.isOrderGoods()) {
                            jumpToOrderDetailActivity(orderNum);
                        } else if (item.isSalesReturn()) {
                            jumpToSalesReturnOrderDetailActivity(orderNum);
                        }
                    }
                }, "onOrderListItemClick"

        );
    }

    @Override
    protected void jumpToOrderDetailActivity(String orderNum) {
        // Instead of starting an activity here, a detail task carrying the order number runs as a
        // net task.
        BaseFragmentWithTask.GetCorpOrderDetialVoTask task = new BaseFragmentWithTask.GetCorpOrderDetialVoTask();
        task.orderNum = orderNum;
        executeNetTask(task, new Void[0]);
    }

    @Override
    protected void jumpToSalesReturnOrderDetailActivity(String orderNum) {
        // Same pattern as above, using the sales-return detail task.
        BaseFragmentWithTask.GetCorpSalesReturnOrderDetialVoTask task = new BaseFragmentWithTask.GetCorpSalesReturnOrderDetialVoTask();
        task.orderNum = orderNum;
        executeNetTask(task, new Void[0]);
    }

    @Override
    protected String getOrderStatus() {
        return argSource.getOrderStatus();
    }

    @Override
    protected OrderVo doInBackgroundRefresh() {
        // Refresh always asks for page 1 with the current filters. For example, a changed keyword
        // is applied from the first page on.
        OrderVo orderVo = getOrderManager().getOrderVo2(1,
                getPageSize(),
                getBeginDate(),
                getEndDate(),
                getOrderType(),
                getKeyword(),
                getAuditBegin(),
                getAuditEnd(),
                getOrderStatus()
        );
        return orderVo;
    }

    @Override
    public ArrayList<Order> doInBackgroundLoadMore() {
        // Uses the same filters as refresh but getNextPage(), and returns only the item list of
        // the result.
        return getOrderManager().getOrderVo2(
                getNextPage(),
                getPageSize(),
                getBeginDate(),
                getEndDate(),
                getOrderType(),
                getKeyword(),
                getAuditBegin(),
                getAuditEnd(),
                getOrderStatus()).getItemList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement IOrderListFragmentArgSource, or this cast throws
        // ClassCastException. The filter getters below read from it.
        argSource = (IOrderListFragmentArgSource) activity;
    }

    protected String getKeyword() {
        return argSource.getKeyword();
    }

    @Override
    protected Integer getOrderType() {
        return argSource.getOrderType();
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // The previous row's order is passed for comparison, and the first row gets null, the same
        // as in the main order list.
        return CorpOrderFragmentItem.from(getActivity(), convertView)
                .at(position)
                .bind((Order) internalListAdapter.getItem(position))
                .pre((position > 0) ? (Order) internalListAdapter.getItem(position - 1) : null)
                .buildView();
    }

    // --- 布局 ---
    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);
    }
}
