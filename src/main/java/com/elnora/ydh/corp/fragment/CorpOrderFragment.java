/*
 * Shows the corporate order list on top of a cached order list. Tapping a row opens a goods-order
 * or sales-return detail screen, and an app-level setting decides whether order counts are loaded
 * and shown. A header row adds a search entry that first checks read rights. Event-bus events do
 * two kinds of work: an order update replaces the matching row, and a new-function event is kept
 * in a field, may show a guide dialog, and pushes order-message state into NewFunctionItemUtils
 * and the main activity's order tab. Opening order messages clears that message from the kept
 * event and refreshes the tab.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.event.OrderItemUpdateEvent;
import com.elnora.ydh.agents.fragment.OrderFragmentWithCacheData;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.CorpOrderFragmentItem;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpOrderMessageListActivity;
import com.elnora.ydh.corp.CorpOrderSearchActivity;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;
import com.elnora.ydh.corp.event.UpdateNewFunctionCorpEvent;

public class CorpOrderFragment extends OrderFragmentWithCacheData {
    /**
     * Latest payload from UpdateNewFunctionCorpEvent, null until the first one arrives. It is kept
     * so that onClickOrderMessageCorp and the guide dialog can clear entries they have already
     * handled.
     */
    private NewFunctionSo newFunctionSo;

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        // Navigation runs inside AppHelper.onEvent with the analytics object and the tag
        // "onListItemClickCorpOrder". The order is looked up by row id, which, unlike position, is
        // not shifted by the header added in initViewListHeader.
        AppHelper.onEvent(getActivity(), getElnoraAnalytics(),
                new Runnable() {
                    @Override
                    public void run() {
                        Order item = (Order) getInternalListAdapter().getItemById(id);
                        String orderNum = item.getOrderNum().toString();

                        // An order that is neither a goods order nor a sales return opens nothing.
                        if (item.isOrderGoods()) {
                            CorpOrderDetailActivity.toHere(getActivity(), orderNum);
                        } else if (item.isSalesReturn()) {
                            CorpSalesReturnOrderDetailActivity.toHere(getActivity(), orderNum);
                        }
                    }
                }, "onListItemClickCorpOrder");
    }

    /*订单数量*/

    @Override
    public void toLoadDataOrderCount() {
        // When the count setting is off, the base load is skipped entirely, so no count is
        // requested.
        if (isOrderCountEnable()) {
            super.toLoadDataOrderCount();
        }
    }

    @Override
    public void toUpdateViewOrderCount(int orderType) {
        // Skipped for the same setting, so the count views are not updated while counting is off.
        if (isOrderCountEnable()) {
            super.toUpdateViewOrderCount(orderType);
        }
    }

    @Override
    public void showError() {
        super.showError();
    }

    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);
    }

    // 布局资源id
    @Override
    public int getLayoutId() {
        return R.layout.corp_order_fragment;
    }

    @Override
    protected void initViewListHeader() {
        // Added as a list header, so ListView positions after it are offset by one.
        View header = inflate(R.layout.order_list_header);
        getListView().addHeaderView(header);

        View vCutLineOne = header.findViewById(R.id.vCutLineOne);
        // The separator line follows the same setting that gates count loading above.
        if (isOrderCountEnable()) {
            vCutLineOne.setVisibility(View.VISIBLE);
        } else {
            vCutLineOne.setVisibility(View.GONE);
        }

        View llSearchOrder = header.findViewById(R.id.llSearchOrder);
        llSearchOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either the return-order or the order read right is enough. Without both, the
                // c403 string is shown as a toast instead of searching.
                if (getUserVo().hasRightReturnOrderRead() || getUserVo().hasRightOrderOrderRead()) {
                    onClickSearchOrder(v);
                } else {
                    toShowToast(getString(com.elnora.sdk.R.string.c403));
                }
            }
        });
    }

    public void onClickOrderMessageCorp(View view) {
        // Hands the message list the order-message value currently held in the
        // NewFunctionItemUtils instance.
        CorpOrderMessageListActivity.toHereCorp(getActivity(), NewFunctionItemUtils.getInstract().getAppmOrderMessage());

        // Clears the message on the kept object and then calls updateOrderNoticeView. Because data
        // is not null there, it copies that now-null message back into NewFunctionItemUtils, so
        // the shared value is cleared too.
        if (newFunctionSo != null) {
            newFunctionSo.setAppmOrderMessage(null);
            updateOrderNoticeView(newFunctionSo);
        }
    }

    /**
     * 总订单数量是否开启，开了的话可以查询订单数量
     */
    protected boolean isOrderCountEnable() {
        // Reads the setting through AppHelper using the host activity.
        return AppHelper.isOrderCountEnable(getActivity());
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // The previous row's order is passed so the item can compare against it. The first row
        // (position 0) gets null.
        return CorpOrderFragmentItem.from(getActivity(), convertView)
                .at(position)
                .bind((Order) internalListAdapter.getItem(position))
                .pre((position > 0) ? (Order) internalListAdapter.getItem(position - 1) : null)
                .buildView();
    }

    @Override
    protected Class getOrderSearchActivityClass() {
        return CorpOrderSearchActivity.class;
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    /*订单更新事件*/
    public void onEventMainThread(OrderItemUpdateEvent event) {
        logger.debug("收到订单更新事件 - onEventMainThread({})", event);

        // Swaps in the updated order from the event, then redraws the list.
        getInternalListAdapter().replaceItem(event.getData());
        notifyDataSetChanged();
    }

    /*有新消息通知*/
    public void onEventMainThread(UpdateNewFunctionCorpEvent event) {
        NewFunctionSo data = event.getData();
        // Stored before the updates below, so updateCorpOrderNewFunctionView clears appmOrder on
        // this same object.
        newFunctionSo = data;

        // The guide dialog is handled first, then the order-message notice and tab.
        updateCorpOrderNewFunctionView(data);

        updateOrderNoticeView(data);
    }

    private void updateOrderNoticeView(NewFunctionSo data) {
        if (data != null) {
            // With null data the shared message is left as it was, but the tab is still updated
            // with null.
            NewFunctionItemUtils.getInstract().setAppmOrderMessage(data.getAppmOrderMessage());
        }

        getCorpMainActivity().toUpdateCorpViewTabOrder(data);
    }

    public CorpMainActivity getCorpMainActivity() {
        // Assumes the host is a CorpMainActivity; any other host makes this cast throw
        // ClassCastException.
        return (CorpMainActivity) getActivity();
    }

    private void updateCorpOrderNewFunctionView(NewFunctionSo data) {
        if (data != null) {
            if (data.getAppmOrder() != null) {
                // The dialog is shown only when guide images exist. A task then reports the
                // entry's id with the constant 3, and appmOrder is cleared on the kept object so a
                // later pass over it does not show the dialog again.
                if (data.getAppmOrder() != null && data.getAppmOrder().getGuideImgs() != null) {
                    NewFunctionDialogFragment.show(getFragmentManager(), data.getAppmOrder().getGuideImgs());

                    executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), data.getAppmOrder().getId(), 3), new Void[]{});

                    if (newFunctionSo != null) {
                        newFunctionSo.setAppmOrder(null);
                    }
                }
            }
        }
    }


}
