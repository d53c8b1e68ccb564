/*
 * Shows a paged list of order messages and opens the right screen when one is tapped. Page 1 is
 * loaded on refresh, and later pages are appended through load-more. Each row shows an unread
 * icon, and only the first row shows a label that marks every message read. Event-bus handlers
 * keep the adapter's data in step with changes made elsewhere: a corporate update reloads page 1,
 * and a detail event marks one message read. Tapping an unread message also sends a mark-read
 * request in the background.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AgentFeedBackActivity;
import com.elnora.ydh.agents.FeedbackActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.MoneyAccountDetailActivity;
import com.elnora.ydh.agents.MoneyAccountDetailsBoardActivity;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.MessageMechanismClearCountEvent;
import com.elnora.ydh.agents.event.MessageMechanismDetailEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.OrderMessageListVo;
import com.elnora.ydh.agents.task.SendMessageMarkReadTask;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.event.CorpOrderMessageUpdate;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageListFragmentWithCore extends BaseListFragment2 {

    /**
     * One listener instance is shared by the label on every row, and every click starts a new
     * mark-all-read network task.
     */
    private View.OnClickListener setAllMessageReadClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            executeNetTask(new SetAllMessageReadTask());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.order_message_list_fragment;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The item is found by row id rather than position, and a null result means the tap does
        // nothing.
        MessageVo itemVo = (MessageVo) getInternalListAdapter().getItemById(id);
        if (itemVo != null) {
            String businessId = itemVo.getBusinessId();
            if (!itemVo.isRead()) {
                // The mark-read request is started on an executor and is not awaited, so
                // navigation below goes ahead even if that request fails.
                AppHelper.executeOnExecutor(new SendMessageMarkReadTask(getBaseActivity(), itemVo.getId()));
            }
            // Both order-list targets open the main screen at tab index 1, through the agent or
            // corporate activity depending on the user type.
            if (itemVo.isToBackOrderList() || itemVo.isToOrderList()) {
                if (AppHelper.isAgent(getBaseActivity())) {
                    Jumper.startMainActivity(getActivity(), 1);
                } else {
                    CorpMainActivity.startFromContext(getActivity(), 1);
                }
            } else if (itemVo.isToOrderDetail()) {
                jumpToOrderDetailActivity(businessId);
            } else if (itemVo.isToBackOrderDetail()) {
                jumpToSalesReturnOrderDetailActivity(businessId);
            } else if (itemVo.isToNotice()) {
                // For notices the business id must be a numeric string, since Long.parseLong
                // throws on anything else, including null.
                NoticeDetailActivity.toHereFromContext(getActivity(), Long.parseLong(businessId));
            } else if (itemVo.isAgentToFunds() || itemVo.isAgentToFundsDetail()) {
                // Both fund targets need fund-account rights from the system config. Without them
                // a toast is shown instead, whichever of the two targets was chosen.
                if (getAppManager().getSystemConfig().hasFundAccountRights()) {
                    if (itemVo.isAgentToFunds()) {
                        MoneyAccountDetailActivity.start(getActivity());
                    } else {
                        MoneyAccountDetailsBoardActivity.toHereFromContext(getBaseActivity(), "全部账户");
                    }
                } else {
                    toShowToast("您的资金账户已经关闭");
                }

            } else if (itemVo.isToFeedback()) {
                AgentFeedBackActivity.toHere(getActivity());
            } else if (itemVo.isSystemToFeedback()) {
                FeedbackActivity.start(getActivity());
            }
        }
    }

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        ListView refreshableView = ptrListView.getRefreshableView();
        // The divider height comes from a dimension resource, so it is in pixels for the current
        // screen density.
        int divideHeight = getResources().getDimensionPixelSize(R.dimen.order_message_list_divider_height);
        refreshableView.setDividerHeight(divideHeight);
    }

    @Override
    protected OrderMessageListVo doInBackgroundRefresh() {
        // A refresh always asks for page 1 with the standard page size, whereas load-more asks for
        // getNextPage().
        return getMessageMechanismManager().getOrderMessageListVo(1, getPageSize());
    }

    @Override
    protected void onSuccessRefresh(Object object) {
        // 已经到达第一页,清除订单消息提醒数量
        super.onSuccessRefresh(object);
        // The superclass call runs first so the list holds page 1 before the broadcast that clears
        // the order-message count.
        sendLocalBroadcastReadOrderMessage();
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent,
            BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // A new row builds its holder once and stores it as the tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = getLayoutInflater(null).inflate(R.layout.order_message_item, null);
            convertView.setTag(viewHolder);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.timeDesc = (TextView) convertView.findViewById(R.id.timeDesc);
            viewHolder.message = (TextView) convertView.findViewById(R.id.message);
            viewHolder.isReadDesc = (TextView) convertView.findViewById(R.id.isReadDesc);
            viewHolder.ivIsRead = (ImageView) convertView.findViewById(R.id.ivIsRead);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        MessageVo item = (MessageVo) internalListAdapter.getItem(position);
        item.isRead();

        // Rows other than the first hide the mark-all-read label; the first shows it again, as
        // its row may be a recycled one that hid it.
        if (position != 0) {
            viewHolder.isReadDesc.setVisibility(View.GONE);
        } else {
            viewHolder.isReadDesc.setVisibility(View.VISIBLE);
        }

        // 是否读,显示已读未读图标
        MessageVo preItem = (MessageVo) internalListAdapter.getItem(position);
        if (preItem.isRead()) {
            viewHolder.ivIsRead.setVisibility(View.GONE);
        } else {
            viewHolder.ivIsRead.setVisibility(View.VISIBLE);
        }

        // The listener is set on every row, but it only matters on row 0, because the label is
        // GONE on all other rows.
        viewHolder.isReadDesc.setOnClickListener(setAllMessageReadClickListener);
        ViewUtils.setText(viewHolder.title, item.getTitleDesc());
        ViewUtils.setText(viewHolder.timeDesc, item.getTimeDesc());
        ViewUtils.setText(viewHolder.message, item.getContentDesc());

        return convertView;
    }

    protected void setTextViewIsRead(TextView textView, boolean isRead) {
        if (isRead) {
            ViewUtils.setText(textView, "已读");
        } else {
            ViewUtils.setText(textView, "未读");
        }
    }

    @Override
    public ArrayList<MessageVo> doInBackgroundLoadMore() {
        // Only the item list of the next page is returned, and the superclass appends it to the
        // data already shown.
        return getMessageMechanismManager().getOrderMessageListVo(getNextPage(), getPageSize()).getItemList();
    }

    /**
     * Marks every message read on the server and resyncs the counts, then marks the loaded items
     * read locally instead of fetching the list again.
     */
    private class SetAllMessageReadTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        @Override
        protected String getActionDesc() {
            return "设置";
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getMessageMechanismManager().setMessageReadAll();
            getMessageMechanismManager().syncMessageCount();
            return true;
        }

        @Override
        protected void onSuccessAction() {
            // This cast requires the adapter to hold an ArrayList, or a ClassCastException is
            // thrown. Only pages already loaded are updated here; later pages come from the server
            // already read.
            ArrayList<MessageVo> messageVoArrayList = (ArrayList<MessageVo>) getInternalListAdapter().getListData();
            for (int i = 0; i < messageVoArrayList.size(); i++) {
                MessageVo item = messageVoArrayList.get(i);
                item.setItemIsRead(true);
            }
            getInternalListAdapter().setListData(messageVoArrayList);
            // 发送事件,清除各界面的消息提醒数字
            MessageMechanismClearCountEvent event = new MessageMechanismClearCountEvent();
            // The clear-count event goes out before the list is redrawn, so other screens drop
            // their badges even if the redraw is slow.
            postEvent(event);
            notifyDataSetChanged();

        }
    }

    @Override
    protected boolean isWithEventBus() {
        // Returning true registers this fragment on the event bus, and without it neither onEvent
        // handler below would be called.
        return true;
    }

    // back线程
    public void onEventAsync(CorpOrderMessageUpdate corpOrderMessageUpdate) {
        // Reloads only page 1 and replaces the adapter data on the UI thread, so any pages loaded
        // after it are dropped from the list.
        final OrderMessageListVo orderMessageListVo = getMessageMechanismManager().getOrderMessageListVo(1, getPageSize());
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                getInternalListAdapter().setListData(orderMessageListVo.getItemList());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets the matching row as read in place. For example, an event carrying id 42 clears the
     * unread icon only on the row whose id is 42. The redraw happens once, after the loop.
     */
    public void onEventMainThread(MessageMechanismDetailEvent event) {
        debug("接受到界面更新事件");
        Long messageId = event.getData();
        List<MessageVo> listData = getInternalListAdapter().getListData();
        for (int i = 0; i < listData.size(); i++) {
            MessageVo messageVo = listData.get(i);
            Long id = messageVo.getId();
            if (id.equals(messageId)) {
                messageVo.setItemIsRead(true);
                getInternalListAdapter().replaceItem(messageVo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Loads the fund account list in the background and, on success, opens the account detail
     * screen when the list has at least one account, otherwise shows a toast.
     */
    class GetFundAccountTask2 extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private FundMoneyAccountVo1 fundAccountList;

        @Override
        protected String getActionDesc() {
            return "获取资金账户信息";
        }

        @Override
        protected boolean doInBackground() throws Exception {
            fundAccountList = getAppManager().getFundAccountList();
            return true;
        }

        @Override
        protected void onSuccessAction() {
            if (fundAccountList == null || CollectionUtils.isEmpty(fundAccountList.getFundAccounts())) {
                toShowToast("资金账户列表为空");
            } else {
                Jumper.startMoneyAccountDetailActivity(getActivity(), fundAccountList,
                        NewFunctionItemUtils.getInstract().getAppoMyFundAccount());

            }
        }

        /**
         * onSuccess is routed straight to onSuccessAction, so the result handling above runs in
         * both paths.
         */
        @Override
        protected void onSuccess() {
            onSuccessAction();
        }

    }

    /**
     * Caches a row's child views so getViewItem can rebind a recycled row without looking them up
     * again.
     */
    class ViewHolder {
        public TextView title;
        public TextView timeDesc;
        public TextView message;
        public TextView isReadDesc;
        public ImageView ivIsRead;
    }

}
