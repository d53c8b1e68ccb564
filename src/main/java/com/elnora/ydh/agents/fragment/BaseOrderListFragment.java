/*
 * Shows a paged list of orders grouped under month headings, with a search entry row above the
 * first order. Refresh asks the order manager for page 1, and load-more asks for the next page;
 * both pass the same filter values, which are all null here. Tapping a row opens either the order
 * detail or the sales-return detail screen, depending on the order's type. Other code can call
 * toUpdateViewItem or toUpdateViewAddItem to replace or insert an order; both post the adapter
 * change to the UI thread before notifying the list.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.OrderMessageListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderVo;

import java.util.ArrayList;
import java.util.Date;

public class BaseOrderListFragment extends BaseListFragment2 {

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutId() {
        return R.layout.order_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();

        initViewListHeader();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, final long id) {

        onEvent(new Runnable() {
            @Override
            public void run() {
                // The order is looked up by row id rather than position, because the header view
                // added to the list takes ListView position 0 and shifts every row position by
                // one.
                Order item = (Order) getInternalListAdapter().getItemById(id);
                String orderNum = item.getOrderNum().toString();

                // An order that is neither a goods order nor a sales return does nothing when
                // tapped.
                if (item.isOrderGoods()) {
                    jumpToOrderDetailActivity(orderNum);
                } else if (item.isSalesReturn()) {
                    jumpToSalesReturnOrderDetailActivity(
                            orderNum);
                }
            }
        }, "onOrderListItemClick");

    }

    /**********************************************************************
     * 订单列表通用页头
     **********************************************************************
     */

    protected void initViewListHeader() {
        View header = inflate(R.layout.order_list_header);

        // The header is added as a list header view, so it scrolls with the rows and is not part
        // of the internal adapter's items.
        getListView().addHeaderView(header);

        View llSearchOrder = header.findViewById(R.id.llSearchOrder);
        llSearchOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearchOrder(v);
            }

        });

    }

    protected void onClickSearchOrder(View v) {

        onEvent(new Runnable() {
            @Override
            public void run() {
                jumpToOrderSearchActivity();
            }
        }, "onClickSearchOrder");
    }

    protected void onClickOrderMsg(View v) {
        debug("onClickOrderMsg");

        OrderMessageListActivity.start(getActivity());
    }

    /**********************************************************************
     * Adapter
     **********************************************************************
     */

    @Override
    protected View getViewItem(int position, View convertView,
            ViewGroup parent, final BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {

        // A holder is built only when a fresh row view is inflated and is stored as its tag; a
        // recycled convertView reuses the holder from its tag.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = inflate(R.layout.order_fragment_item);

            viewHolder.isDiscountOrder = (ImageView) convertView.findViewById(R.id.isDiscountOrder);

            viewHolder.tvTitleTime = (TextView) convertView
                    .findViewById(R.id.tvTitleTime);

            viewHolder.tvOrderNum = (TextView) convertView
                    .findViewById(R.id.tvOrderNum);

            viewHolder.tvMoneyDesc = (TextView) convertView
                    .findViewById(R.id.tvMoneyDesc);

            viewHolder.tvCreateTimeDesc = (TextView) convertView
                    .findViewById(R.id.tvCreateTimeDesc);

            viewHolder.tvOrderName = (TextView) convertView
                    .findViewById(R.id.tvOrderName);

            viewHolder.tvDispalyStatus = (TextView) convertView
                    .findViewById(R.id.tvDispalyStatus);

            viewHolder.llHeader = (LinearLayout) convertView
                    .findViewById(R.id.llHeader);

            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        Order item = (Order) internalListAdapter.getItem(position);

        // A month heading is shown on the first row and on any row whose month differs from the
        // row above. For example, with rows created in March, March and April, headings show on
        // rows 0 and 2 only.
        if (position == 0) {
            viewHolder.llHeader.setVisibility(View.VISIBLE);
            ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
        } else {
            Order preItem = (Order) internalListAdapter
                    .getItem(position - 1);
            // Visibility is set on both branches because recycled rows keep the visibility they
            // had before.
            if (isInSameMonth(item, preItem)) {
                viewHolder.llHeader.setVisibility(View.GONE);
            } else {
                viewHolder.llHeader.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvTitleTime, item.getTimeYearMonthDesc());
            }
        }

        ViewUtils.setText(viewHolder.tvOrderNum, item.getOrderNum());

        setImageViewIsDiscountOrder(viewHolder.isDiscountOrder, item.isDiscountOrder());

        ViewUtils.setText(viewHolder.tvMoneyDesc,
                item.getActualMoneyDesc(getActivity()));

        ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());
        ViewUtils.setText(viewHolder.tvOrderName, item.getOrderName());
        ViewUtils.setText(viewHolder.tvDispalyStatus, item.getDispalyStatus());

        
        return convertView;
    }

    class ViewHolder {
        public TextView tvTitleTime; // 标题时间: 订单列表按时间维度分组

        public LinearLayout llHeader;
        
        public ImageView isDiscountOrder; // 是否是优惠订单

        public TextView tvOrderNum;

        public TextView tvMoneyDesc; // 金额

        public TextView tvCreateTimeDesc;

        public TextView tvOrderName;

        public TextView tvDispalyStatus; // 状态
    }

    /**
     * Returns false when the comparison throws, for example if either create time is null, so such
     * a row still gets a month heading.
     */
    private boolean isInSameMonth(Order item, Order preItem) {
        boolean isInSameMonth = false;
        try {
            isInSameMonth = DateUtils.isSameMonth(item.getCreateTime()
                    .getTime(), preItem.getCreateTime().getTime());
        } catch (Exception e) {

            e.printStackTrace();
        }
        return isInSameMonth;
    }

    /**********************************************************************
     * 加载更多
     **********************************************************************
     */

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<Order> doInBackgroundLoadMore() {
        // Load-more returns only the item list of the requested page, while refresh returns the
        // whole OrderVo from page 1.
        return getOrderManager().getOrderVo2(getNextPage(), getPageSize(),
                getBeginDate(), getEndDate(), getOrderType(), getKeyword(),
                getAuditBegin(), getAuditEnd(), getOrderStatus()).getItemList();
    }

    // ================================
    // 筛选条件 在子类中重写
    // ================================

    protected Date getEndDate() {
        return null;
    }

    protected Date getBeginDate() {
        return null;
    }

    protected String getOrderStatus() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected OrderVo doInBackgroundRefresh() {

        // Refresh always starts again at page 1 with the current page size and filters.
        return getOrderManager().getOrderVo2(1, getPageSize(), getBeginDate(),
                getEndDate(), getOrderType(), getKeyword(), getAuditBegin(),
                getAuditEnd(), getOrderStatus());

    }

    protected Date getAuditEnd() {
        return null;
    }

    protected Date getAuditBegin() {
        return null;
    }

    // 搜索关键字
    private String getKeyword() {
        return null;
    }

    protected Integer getOrderType() {

        return null;
    }

    /**********************************************************************
     * 数据更新
     **********************************************************************
     */

    public void toUpdateViewItem(Order orderItemVo) {

        debug("toUpdateViewItem");
        debug("orderItemVo=" + orderItemVo);

        // The parameter is copied into a final local so the anonymous Runnable can capture it.
        final Order orderItemVo2 = orderItemVo;

        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Swaps in the updated order and then notifies, so the visible row redraws with
                // the new data.
                getInternalListAdapter().replaceItem(orderItemVo2);
                notifyDataSetChanged();
            }
        });
    }

    public void toUpdateViewAddItem(final int index, final Order orderItemVo) {

        debug("toUpdateViewAddItem");
        debug("index=" + index);
        debug("orderItemVo=" + orderItemVo);

        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Inserts at the given adapter index; position 0 is the first order, not the
                // search header.
                getInternalListAdapter().addItem(index, orderItemVo);
                notifyDataSetChanged();
            }
        });
    }

}
