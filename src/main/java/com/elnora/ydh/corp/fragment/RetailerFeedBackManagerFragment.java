/*
 * Lists retailer feedback questions under month headers and keeps the list current. The base list
 * fragment loads every question through doInBackgroundRefresh. bindViewItem styles each row from
 * the question's flags and from the creation month of the row before it. A tap opens the detail
 * screen by question id, and a long press asks for confirmation, checks the user's delete right
 * and runs DeleteTask. Event-bus handlers remove a deleted question in place, and on update and
 * reply events they fetch the whole list again and swap it in on the UI thread.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.corp.RetailerFeedBackManagerDetailActivity;
import com.elnora.ydh.corp.event.RetailerFaqQuestionDeleteEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionReplyEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionUpdateEvent;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionListVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

public class RetailerFeedBackManagerFragment extends BaseListFragment3 {
    @Override
    protected void bindViewItem(int position, final View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter retailerListAdapter, ViewHolder holder) {
        final RetailerFaqQuestionVo retailerFaqQuestionVo = (RetailerFaqQuestionVo) holder.item;
        // The content and customer name fill the text. All status views are then hidden and the
        // name shown before the branches below switch on what applies. Rows are recycled, so
        // without this reset a row would keep the labels of the question it showed before.
        ViewUtils.setText(holder.tvTitle, retailerFaqQuestionVo.getContent());
        ViewUtils.setText(holder.tvCreaterName, retailerFaqQuestionVo.getCustomerName());
        /** 设置是否写了新回复 */
        holder.tvNewReply.setVisibility(View.GONE);
        holder.tvHaveReply.setVisibility(View.GONE);
        /** 设置问题是否已固定 */
        holder.tvFixed.setVisibility(View.GONE);
        /** 设置终端商新回复后的小圆点 */
        holder.ivNewReply.setVisibility(View.GONE);
        holder.tvCreaterName.setVisibility(View.VISIBLE);
        // Fixed questions take precedence: they get the second person icon and the fixed label,
        // and their reply state is not shown. Otherwise a question with no reply yet, or with a
        // new retailer reply, gets the dot and the new-reply label, and one that has a reply with
        // nothing new gets only the have-reply label.
        if (retailerFaqQuestionVo.isFixed()) {
            holder.ivPerson.setImageResource(R.drawable.ic_person_2);
            holder.tvFixed.setVisibility(View.VISIBLE);
        } else {
            holder.ivPerson.setImageResource(R.drawable.ic_person);
            /** 这样显示终端商新回复情况 */
            if (!retailerFaqQuestionVo.isHaveReply()) {
                holder.ivNewReply.setVisibility(View.VISIBLE);
                holder.tvHaveReply.setVisibility(View.GONE);
                /** 这样显示还没有被固定 */
                holder.tvFixed.setVisibility(View.GONE);
                holder.tvNewReply.setVisibility(View.VISIBLE);
            } else {
                if (retailerFaqQuestionVo.isNewRetailerReply()) {
                    holder.ivNewReply.setVisibility(View.VISIBLE);
                    holder.tvHaveReply.setVisibility(View.GONE);
                    holder.tvFixed.setVisibility(View.GONE);
                    holder.tvNewReply.setVisibility(View.VISIBLE);
                } else {
                    holder.tvHaveReply.setVisibility(View.VISIBLE);
                    holder.ivNewReply.setVisibility(View.GONE);
                    holder.tvNewReply.setVisibility(View.GONE);
                    holder.tvFixed.setVisibility(View.GONE);
                }
            }
        }
        // The first row always shows a header with its year-month. Each later row compares its
        // creation time with the previous item through DateUtils.isSameMonth. For example,
        // previous in month 5 and this in month 5 hides the header, while previous in month 5 and
        // this in month 4 shows it with this item's year-month. A month forms one section only if
        // its items are adjacent in the list order.
        if (position == 0) {
            holder.llHeader.setVisibility(View.VISIBLE);
            ViewUtils.setText(holder.tvTitleTime, retailerFaqQuestionVo.getCreaterYearMonth());
        } else {
            RetailerFaqQuestionVo preItem = (RetailerFaqQuestionVo) retailerListAdapter.getItem(position - 1);
            if (DateUtils.isSameMonth(retailerFaqQuestionVo.getCreateTime(), preItem.getCreateTime())) {
                holder.llHeader.setVisibility(View.GONE);
            } else {
                holder.llHeader.setVisibility(View.VISIBLE);
                ViewUtils.setText(holder.tvTitleTime, retailerFaqQuestionVo.getCreaterYearMonth());
            }
        }

    }

    @Override
    public void initViews() {
        super.initViews();
        toDeleteRetailer();
    }

    /**
     * doInBackgroundRefresh fetches the whole list in one call with no paging argument, and the
     * page size is set to the largest int to match.
     */
    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getAppManager().getRetailerFaqQuestionList();
    }

    /**
     * Opens the detail activity for the tapped question, passing only its id.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id, Object itemData) {
        super.onListItemClick(l, v, position, id, itemData);
        RetailerFaqQuestionVo retailerFaqQuestionVo = (RetailerFaqQuestionVo) itemData;
        RetailerFeedBackManagerDetailActivity.toHere(getActivity(), retailerFaqQuestionVo.getId());
    }

    /**
     * Turning the event bus on is what lets the onEventMainThread and onEventAsync handlers below
     * receive delete, update and reply events.
     */
    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    private RetailerFaqQuestionListVo getFaqQuestionListVo() {
        return (RetailerFaqQuestionListVo) getModel();
    }

    /**
     * 删除反馈以后，刷新界面
     */
    public void onEventMainThread(RetailerFaqQuestionDeleteEvent event) {
        // A null payload removes nothing but still triggers a redraw.
        RetailerFaqQuestionVo retailerFaqQuestionVo = event.getData();
        if (retailerFaqQuestionVo != null) {
            getInternalListAdapter().deleteItem(retailerFaqQuestionVo);
        }
        notifyDataSetChanged();
    }

    /**
     * Installed from initViews after super.initViews(). The adapter data is indexed by the row
     * position minus one. The delete right is checked only after the user confirms; without it a
     * toast is shown and nothing is sent. Returning true consumes the long press, so the normal
     * item click does not also open the detail screen.
     */
    public void toDeleteRetailer() {
        ListView listView = getListView();
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final RetailerFaqQuestionVo retailerFaqQuestionVo = (RetailerFaqQuestionVo) getInternalListAdapter().getListData().get(position - 1);
                toShowConfirmMsgDialog("确定要删除吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getUserVo().hasRightFeedDelete()) {
                            executeNetTask(new DeleteTask(retailerFaqQuestionVo));
                        } else {
                            toShowToast("没有反馈删除的权限，请联系管理员");
                        }
                    }
                });
                return true;
            }
        });
    }

    /**
     * Runs off the main thread and reloads the whole list instead of patching the one changed
     * item; the list itself is replaced on the UI thread.
     */
    public void onEventAsync(RetailerFaqQuestionUpdateEvent event) {
        final RetailerFaqQuestionListVo retailerFaqQuestionListVo = getAppManager().getRetailerFaqQuestionList();
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // The old data is cleared before the freshly fetched item list is set, then the
                // adapter is told to redraw.
                getInternalListAdapter().getListData().clear();
                getInternalListAdapter().setListData(retailerFaqQuestionListVo.getItemList());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Handled the same way as the update event: a full reload on the background thread, then a
     * list swap on the UI thread, so the rows show fresh reply flags.
     */
    public void onEventAsync(RetailerFaqQuestionReplyEvent event) {
        final RetailerFaqQuestionListVo retailerFaqQuestionListVo = getAppManager().getRetailerFaqQuestionList();
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                getInternalListAdapter().getListData().clear();
                getInternalListAdapter().setListData(retailerFaqQuestionListVo.getItemList());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes one question through the app manager off the UI thread and replaces faqQuestionVo
     * with the question returned in the response. onSuccess only redraws; the row is taken out of
     * the adapter by the delete-event handler above.
     */
    private class DeleteTask extends BaseAsyncTaskShowException {
        private RetailerFaqQuestionVo faqQuestionVo;

        public DeleteTask(RetailerFaqQuestionVo faqQuestionVo) {
            super(getActivity());
            this.faqQuestionVo = faqQuestionVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            RetailerFaqQuestionDetailVo retailerFaqQuestionVo = getAppManager().deleteRetailerFaqQuestion(faqQuestionVo, faqQuestionVo.getId());
            faqQuestionVo = retailerFaqQuestionVo.getData();
            return true;
        }

        @Override
        protected void onSuccess() {
            notifyDataSetChanged();
        }
    }
}
