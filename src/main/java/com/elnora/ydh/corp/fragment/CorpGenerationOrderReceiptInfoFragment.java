/*
 * Shows the receipt addresses of the corporate customer held by the hosting
 * CorpGenerationOrderReceiptInfoActivity, and lets the user pick, add, edit, delete or set a
 * default one. Refresh fetches the customer's list in one request, and getViewItem binds each row.
 * While binding, each row's item is stored as a tag on its delete, edit and default views, so one
 * shared listener of each kind can act on whichever row was tapped. Delete and set-default run
 * background tasks that update the adapter's in-memory list on success instead of reloading.
 * Picking a row or setting a default hands the chosen item back to the activity's toBack.
 */
package com.elnora.ydh.corp.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AddAddressActivity;
import com.elnora.ydh.agents.EditAddressActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ReceiptInfoActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;
import com.elnora.ydh.corp.CorpGenerationOrderReceiptInfoActivity;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

import java.util.ArrayList;
import java.util.List;

public class CorpGenerationOrderReceiptInfoFragment extends BaseListFragment<ReceiptInfoVo,ReceiptInfoItemVo> {


    /**
     * One listener instance of each kind serves every row; the row's item comes from the clicked
     * view's tag, not from the listener.
     */
    private OnClickEditListener onClickEditListener = new OnClickEditListener();
    private OnClickDeleteListener onClickDeleteListener = new OnClickDeleteListener();
    private OnClickIsDefaultListener onClickIsDefaultListener = new OnClickIsDefaultListener();

    protected Button btnAddReceipt;

    @Override
    public int getLayoutId() {
        return R.layout.corp_generation_order_receipt_info_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        btnAddReceipt = (Button)findViewByIdExist(R.id.btn_add_receipt);
        btnAddReceipt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the add-address screen for the customer taken from the activity; 2 is
                // passed through as given.
                AddAddressActivity.toHereFromCorp(getActivity(), 2, getUserVoFromActivity());
            }
        });
    }

    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, final long id) {
        debug("选中地址");
        // The item is looked up by the row id rather than by position, and the lookup and hand-off
        // run through runOnUiThreadSafety.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ReceiptInfoItemVo receiptInfoItemVo = getInternalListAdapter().getItemById(id);
                ((CorpGenerationOrderReceiptInfoActivity)getActivity()).toBack(receiptInfoItemVo);
            }
        });
    }

    @Override
    protected ReceiptInfoVo doInBackgroundRefresh() {
        // Page 1 with getPageSize() (Integer.MAX_VALUE) asks for the whole address list of this
        // customer in one call.
        return getUserManager().getReceiptInfoVo(Integer.valueOf(1), getPageSize(), getCustomerId());
    }

    /**
     * The customer id comes from the activity's CreateCorpCustomerVo on each call, so the activity
     * must already hold that object when refresh, delete or set-default run.
     */
    private Long getCustomerId() {
        return getUserVoFromActivity().getId();
    }

    private CreateCorpCustomerVo getUserVoFromActivity() {
        return getOrderReceiptInfoActivity().getCorpCustomVo();
    }

    private CorpGenerationOrderReceiptInfoActivity getOrderReceiptInfoActivity() {
        return (CorpGenerationOrderReceiptInfoActivity) getActivity();
    }


    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent,
            BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter) {
        final ViewHolder viewHolder;
        // A new row inflates its views once and caches them in a ViewHolder; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflate(R.layout.receipt_info_item);
            viewHolder.bgInfo = convertView.findViewById(R.id.bgInfo);
            // The row's original background is saved here so a row that was tinted as the selected
            // address can be restored when it is recycled for another item.
            viewHolder.bgInfoBackground = viewHolder.bgInfo.getBackground();
            viewHolder.ctvIsDefault = (CheckedTextView) convertView.findViewById(R.id.tvIsDefault);
            viewHolder.tvContact = (TextView) convertView.findViewById(R.id.tvContact);
            viewHolder.tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);

            // The shared delete listener is given the adapter when a new row is built, so
            // DeleteReceiveTask can later edit its list.
            onClickDeleteListener.internalListAdapter = internalListAdapter;
            viewHolder.tvDelete.setOnClickListener(onClickDeleteListener);
            viewHolder.tvEdit = (TextView) convertView.findViewById(R.id.tvEdit);
            viewHolder.tvEdit.setOnClickListener(onClickEditListener);
            viewHolder.ivReceiptCheckedMark = (ImageView) convertView.findViewById(R.id.ivReceiptCheckedMark);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReceiptInfoItemVo item = internalListAdapter.getItem(position);
        // Tags are reset on every bind because recycled rows may have carried a different item
        // before.
        viewHolder.tvDelete.setTag(item);
        viewHolder.tvEdit.setTag(item);
        // Only when the activity holds a selected address id are rows marked: the matching id gets
        // the check mark and the highlight color, and every other row hides the mark and gets back
        // its saved background.
        Long receiptInfoItemVoId = ((CorpGenerationOrderReceiptInfoActivity) getActivity()).getReceiptInfoItemVoId();
        if (receiptInfoItemVoId != null) {  //标记选中的地址
            if (item.getId().equals(receiptInfoItemVoId)) {
                viewHolder.ivReceiptCheckedMark.setVisibility(View.VISIBLE);
                viewHolder.bgInfo.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.receipt_checked_mark_color)));
            } else {
                viewHolder.ivReceiptCheckedMark.setVisibility(View.GONE);
                viewHolder.bgInfo.setBackgroundDrawable(viewHolder.bgInfoBackground);
            }
        }
        // The default row's toggle is made not clickable and its listener removed, so tapping an
        // address that is already the default starts no task; non-default rows get the item tag
        // and the shared set-default listener.
        if (item.isDefault()) {
            viewHolder.bgInfo.setSelected(true);
            viewHolder.ctvIsDefault.setChecked(true);
            viewHolder.ctvIsDefault.setText("默认");
            viewHolder.ctvIsDefault.setClickable(false);
            viewHolder.ctvIsDefault.setOnClickListener(null);

        } else {
            viewHolder.bgInfo.setSelected(false);
            viewHolder.ctvIsDefault.setChecked(false);
            viewHolder.ctvIsDefault.setText("默认");
            viewHolder.ctvIsDefault.setClickable(true);
            viewHolder.ctvIsDefault.setTag(item);
            onClickIsDefaultListener.internalListAdapter = internalListAdapter;
            viewHolder.ctvIsDefault.setOnClickListener(onClickIsDefaultListener);

        }


        ViewUtils.setText(viewHolder.tvContact, item.getContact());
        ViewUtils.setText(viewHolder.tvMobile, item.getMobile());
        ViewUtils.setText(viewHolder.tvAddress, item.getAddress());
        return convertView;

    }

    @Override
    public void toRefreshView() {
        super.toRefreshView();
    }

    @Override
    protected int getPageSize() {
        // Integer.MAX_VALUE as page size lets the single first page hold every address.
        return Integer.MAX_VALUE;
    }

    @Override
    public ArrayList<ReceiptInfoItemVo> doInBackgroundLoadMore() {
        // Requests page 1 with the same page size and customer id as doInBackgroundRefresh and
        // returns only its item list.
        ReceiptInfoVo receiptInfoVo = getUserManager().getReceiptInfoVo(Integer.valueOf(1), getPageSize(), getCustomerId());
        return receiptInfoVo.getItemList();
    }


    class ViewHolder {
        public View bgInfo;
        /**
         * Background captured at inflation, reused by getViewItem to undo the selection tint.
         */
        public Drawable bgInfoBackground;
        public CheckedTextView ctvIsDefault;
        public TextView tvMobile;
        public TextView tvContact;
        public TextView tvAddress;
        public TextView tvDelete;
        public TextView tvEdit;
        public ImageView ivReceiptCheckedMark;
    }

    /**
     * Deletes one address on the server for the current customer; the fragment sets
     * receiptInfoItemVo and internalListAdapter before executing it.
     */
    private class DeleteReceiveTask extends BaseFragmentWithTaskCache.BaseActionTask {
        private ReceiptInfoItemVo receiptInfoItemVo;

        public BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter;

        @Override
        protected boolean doInBackground() throws Exception {
            getUserManager().deleteReceiveFromCorp(receiptInfoItemVo.getId(), getCustomerId());
            return true;
        }

        @Override
        protected int getActionRes() {
            return R.string.action_deleteReceiptInfo;
        }


        @Override
        protected void onSuccessAction() {
            runOnUiThreadSafety(new Runnable() {
                @Override
                public void run() {
                    // Removes the first list entry equal to the deleted item; the break right
                    // after remove stops the for-each before it asks the iterator for another
                    // element, which would throw ConcurrentModificationException after the list
                    // changed.
                    List<ReceiptInfoItemVo> listData = internalListAdapter.getListData();
                    for (ReceiptInfoItemVo item : listData) {
                        if (item.equals(receiptInfoItemVo)) {
                            listData.remove(item);
                            break;
                        }

                    }
                    // The adapter is told of the change so the removed row disappears without a
                    // new server request.
                    internalListAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    private class OnClickEditListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            try {
                debug("编辑");
                // The tag set in getViewItem gives the item of the tapped row.
                final ReceiptInfoItemVo vo = (ReceiptInfoItemVo) v.getTag();
                //修改地址

                EditAddressActivity.toHereFromCorp(getActivity(),vo,1,getUserVoFromActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class OnClickDeleteListener implements View.OnClickListener {
        private BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter;

        @Override
        public void onClick(View v) {
            try {
                debug("删除");
                final ReceiptInfoItemVo vo = (ReceiptInfoItemVo) v.getTag();
                // The delete task starts only after the user confirms the dialog; vo is captured
                // here so the confirm callback deletes the row that was tapped.
                toShowConfirmMsgDialogByAction(R.string.action_deleteReceiptInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DeleteReceiveTask deleteReceiveTask = new DeleteReceiveTask();
                            deleteReceiveTask.receiptInfoItemVo = vo;
                            deleteReceiveTask.internalListAdapter = internalListAdapter;
                            executeTask(deleteReceiveTask);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class OnClickIsDefaultListener implements View.OnClickListener {
        private BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter;

        @Override
        public void onClick(View v) {
            try {
                debug("默认");
                ReceiptInfoItemVo vo = (ReceiptInfoItemVo) v.getTag();
                SetDefaultReceiveTask setDefaultReceiveTask = new SetDefaultReceiveTask();
                setDefaultReceiveTask.receiptInfoItemVo = vo;
                setDefaultReceiveTask.internalListAdapter = internalListAdapter;
                executeTask(setDefaultReceiveTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes one address the customer's default on the server, with a progress dialog shown from
     * onPreExecute and dismissed in onFinished.
     */
    private class SetDefaultReceiveTask extends BaseAsyncTaskShowException {

        private ReceiptInfoItemVo receiptInfoItemVo;

        public SetDefaultReceiveTask() {
            super(CorpGenerationOrderReceiptInfoFragment.this.getActivity());
        }

        public BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CorpGenerationOrderReceiptInfoFragment.this.toShowDialogProgress("正在设置默认地址");
        }

        @Override
        protected void onFinished() {
            CorpGenerationOrderReceiptInfoFragment.this.toDismissDialogProgress();
            super.onFinished();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getUserManager().setDefaultReceiveFromCorp(receiptInfoItemVo.getId(), getCustomerId());
            return true;
        }

        @Override
        protected void onSuccess() {
            toShowToast("设置默认地址成功");
            runOnUiThreadSafety(new Runnable() {
                @Override
                public void run() {
                    // Clears the cached default flag on every item that has it, then sets it on
                    // the chosen item, so exactly one item in the local list is marked default
                    // before the adapter redraws; the chosen item is also handed to the activity's
                    // toBack.
                    List<ReceiptInfoItemVo> listData = internalListAdapter.getListData();
                    for (ReceiptInfoItemVo receiptInfoItemVo : listData) {
                        if (receiptInfoItemVo.isDefault()) {
                            receiptInfoItemVo.setIsDefaultCache(false);
                        }
                    }
                    receiptInfoItemVo.setIsDefaultCache(true);
                    ((ReceiptInfoActivity) CorpGenerationOrderReceiptInfoFragment.this.getActivity()).toBack(receiptInfoItemVo);
                    internalListAdapter.notifyDataSetChanged();
                }
            });

        }
    }

}
