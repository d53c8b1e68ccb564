/*
 * Shows a paged list of outbound orders awaiting delivery, dropping any order whose status is 1 on
 * both refresh and load-more. Each order row nests an inner list of its logistics bills, capped at
 * three until the load-more row is tapped. Tapping a bill row or its confirm button runs
 * JumpToScannerTask, which fetches that bill's out-storage details in the background and then
 * opens OrderVerifiedActivity with them. After a refresh, the cached model feeds both the
 * empty-page check in showContent and the value of getNextPage. A one-shot layout listener then
 * points a showcase guide at the first nested bill view.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.ListViewForScrollView;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.OrderOutVo;
import com.elnora.ydh.corp.OrderVerifiedActivity;
import com.elnora.ydh.corp.o.vo.LogisticsBillVo;
import com.elnora.ydh.corp.o.vo.OrderOutStorageVo;
import com.elnora.ydh.corp.o.vo.OutboundOrderVo;
import com.elnora.ydh.corp.utils.ShowcaseViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StayDeliveryOrderFragment extends BaseListFragment2 {

    /**
     * Status that keeps an order out of this list; the load-more filter compares against it, while
     * the refresh filter uses the literal 1.
     */
    private static int OUT_BOUND_STATUS = 1;
    /**
     * Last model passed through getListDataFromModel; getNextPage counts its orders and returns 0
     * while it is null.
     */
    private OrderOutVo mOrderOutVo;
    /**
     * Order list from the last refresh; showContent reads its size to choose between the list and
     * the empty page.
     */
    private ArrayList mDataFromModel;

    /**
     * Limits the showcase guide to one display per fragment instance; it flips to false once the
     * guide is shown.
     */
    private boolean isShow = true;
    private RelativeLayout mView;

    @Override
    protected OrderOutVo doInBackgroundRefresh() {
        // Fetches the page at getCurrentPage with fixed query arguments, then builds a fresh
        // OrderOutVo holding only orders whose status is not 1. For example, a page of 10 orders
        // with 3 at status 1 yields a model of 7. Only the order list is set on the new model.
        OrderOutVo outboundOrderList = getOrderManager().getOutboundOrderList("1", true, false, "0", null, getCurrentPage(), getPageSize(), 2);
        ArrayList<OutboundOrderVo> listOrderOut =  outboundOrderList.getListOrderOut();
        OrderOutVo orderOutVo =  new OrderOutVo();
        ArrayList<OutboundOrderVo> outboundOrderVos = new ArrayList<OutboundOrderVo>();
        for (OutboundOrderVo outboundOrderVo :listOrderOut){
            if(outboundOrderVo.getStatus() != 1 ){
                outboundOrderVos.add(outboundOrderVo);
            }
        }
        orderOutVo.setListOrderOut(outboundOrderVos);
        return orderOutVo;
    }

    @Override
    protected void onSuccessRefresh(Object object) {
        super.onSuccessRefresh(object);
        // Caches the filtered list after the base handling; getListDataFromModel also stores the
        // model that getNextPage reads.
        mDataFromModel = getListDataFromModel(object);
    }

    @Override
    public void showContent() {
        // With no orders left after filtering, the list is hidden and only the empty page is
        // shown.
        if(mDataFromModel.size() > 0){
            super.showContent();
        }else{
            setListShown(false);
            pageHelper.showOnlyPage(R.id.empty);
        }
    }

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
    }

    @Override
    public void toUpdateView(Object object) {
        super.toUpdateView(object);
        // The nested item views exist only after layout, so the guide lookup waits for the next
        // global layout pass.
        getListView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ListView listView = getListView();
                if (listView.getChildCount() > 0) {
                    // Takes the child at index 1 and descends LinearLayout, then RelativeLayout,
                    // then ListViewForScrollView to reach the first bill row of that order's inner
                    // list.
                    mView  = (RelativeLayout)listView.getChildAt(1);

                    //第一层规则布局循环
                    int childCount = mView.getChildCount();
                    for( int i = 0; i < childCount ; i++){
                        View view = mView.getChildAt(i);
                        if(view instanceof LinearLayout){
                            int childCount1 = ((LinearLayout) view).getChildCount();
                            for(int j = 0; j < childCount1; j ++){
                                View view1 = ((LinearLayout)view).getChildAt(j);
                                if(view1 instanceof RelativeLayout){

                                    //第二层布局循环
                                    int childCount2 = ((RelativeLayout) view1).getChildCount();
                                    for(int k = 0; k < childCount2; k ++){
                                        View view2 = ((RelativeLayout) view1).getChildAt(k);
                                        if(view2 instanceof ListViewForScrollView){
                                            if(((ListViewForScrollView) view2).getChildCount() > 0){
                                                //第三层布局循环
                                                View view3 = ((ListViewForScrollView) view2).getChildAt(0);
                                                // The flag is flipped right after the call, so the
                                                // guide is shown at most once per fragment instance.
                                                if(isShow) {
                                                    ShowcaseViewUtils.toShowCaseView(getActivity(),view3,"选择订单,开始出库", Constants.IS_SHOW_ORDER_GUIDE);
                                                    isShow = !isShow;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Removed after the first callback whether or not a target was found, so the
                // search runs once per toUpdateView call; each later call registers a new
                // listener.
                getListView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        return getDeliveryOrderListItemLayout(getActivity(),position, convertView, internalListAdapter);
    }

    @Override
    protected ArrayList getListDataFromModel(Object object) {
        // Stores the model so getNextPage can count its orders; the cast expects the OrderOutVo
        // built by doInBackgroundRefresh.
        mOrderOutVo = (OrderOutVo) object;
        return mOrderOutVo.getListOrderOut();
    }

    /**
     * 填充待发货订单列表项
     */
    private View getDeliveryOrderListItemLayout(FragmentActivity activity, int position, View convertView, final BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // The row and its holder are inflated only for a fresh view; recycled views reuse the
        // holder in their tag, so every field below is rebound on each call.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.stay_delivery_order_item, null);
            viewHolder.tvCustomerName = (TextView) convertView.findViewById(R.id.tvCustomerName);
            viewHolder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tvOrderNumber);

            viewHolder.lvOutStorageItem = (ListViewForScrollView) convertView.findViewById(R.id.lvOutStorageItem);
            viewHolder.rlLoadMore = (RelativeLayout) convertView.findViewById(R.id.rlLoadMore);

            viewHolder.tvDeliveryDate = (TextView)convertView.findViewById(R.id.tvDeliveryDate);
            convertView.setTag(viewHolder);
        }
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final OutboundOrderVo order = (OutboundOrderVo)internalListAdapter.getItem(position);

        ViewUtils.setText(viewHolder.tvOrderNumber,order.getOrderNum());
        ViewUtils.setText(viewHolder.tvCustomerName,order.getCumstomerName());
        ViewUtils.setText(viewHolder.tvDeliveryDate,order.getCreateTime());

        final List<LogisticsBillVo> logisticsBills = order.getLogisticsBills();
        OutStorageItemAdapter adapter =null;
        // Up to three bills are all shown and the load-more row is hidden. Above three, only the first
        // three are shown until load-more is tapped. With 5 bills, 3 show at first and 5 after the
        // tap.
        if(logisticsBills.size() <= 3 ){
            viewHolder.rlLoadMore.setVisibility(View.GONE);
            adapter = new OutStorageItemAdapter(activity,logisticsBills);
        }else{
            viewHolder.rlLoadMore.setVisibility(View.VISIBLE);
            List<LogisticsBillVo> logisticsBillVos = new ArrayList<LogisticsBillVo>();

            logisticsBillVos.add(logisticsBills.get(0));
            logisticsBillVos.add(logisticsBills.get(1));
            logisticsBillVos.add(logisticsBills.get(2));
            adapter = new OutStorageItemAdapter(activity,logisticsBillVos);
        }
        // A new inner adapter is built on every bind, so a recycled row never keeps the expanded
        // state of the order it showed before.
        viewHolder.lvOutStorageItem.setAdapter(adapter);
        final OutStorageItemAdapter finalAdapter = adapter;
        // Expanding swaps the adapter's three-item copy for the order's full bill list, then hides
        // the row so it cannot be tapped again for this bind.
        viewHolder.rlLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //过来加载更多的订单
                finalAdapter.logisticsBills = logisticsBills;
                finalAdapter.notifyDataSetChanged();
                viewHolder.rlLoadMore.setVisibility(View.GONE);
            }
        });

        // Tapping a bill row does the same as its confirm button; the position indexes the
        // adapter's current list, whether truncated or full.
        viewHolder.lvOutStorageItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                LogisticsBillVo item = (LogisticsBillVo)finalAdapter.getItem(position);
                executeTask(new JumpToScannerTask(item));
            }
        });
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.stay_delivery_order_fragment_layout;
    }

    @Override
    protected ArrayList doInBackgroundLoadMore() {
        // Requests getNextPage with the same fixed arguments but reads getItemList from the
        // result. It then returns a plain list rather than a model, filtered with
        // OUT_BOUND_STATUS.
        ArrayList<OutboundOrderVo> itemList = getOrderManager().getOutboundOrderList("1", true, false, "0", null, getNextPage(), getPageSize(), 2).getItemList();
        ArrayList<OutboundOrderVo> outboundOrderVos = new ArrayList<OutboundOrderVo>();
        for (OutboundOrderVo outboundOrderVo :itemList){
            if(outboundOrderVo.getStatus() != OUT_BOUND_STATUS ){
                outboundOrderVos.add(outboundOrderVo);
            }
        }
        return outboundOrderVos;
    }

    @Override
    protected int getNextPage() {
        // Returns the number of orders in the cached model, not a page index. After a refresh that
        // kept 7 orders it returns 7, and it returns 0 before any model is cached.
        return mOrderOutVo != null ? mOrderOutVo.getListOrderOut().size() : 0;
    }

    /**
     * Shared by order rows and bill rows. Order rows fill the customer, order number, delivery
     * date, inner list and load-more fields; bill rows fill the out-storage number, commodity,
     * time and confirm button fields.
     */
    static class ViewHolder {
        public TextView tvOutStorageNum;
        public TextView tvOutStorageCommodity;
        public TextView tvOutStorageTime;
        public Button btnConfirmDeliver;
        public TextView tvCustomerName;
        public TextView tvOrderNumber;
        public ListViewForScrollView lvOutStorageItem;
        public RelativeLayout rlLoadMore;

        public TextView tvDeliveryDate;
    }

    /**
     * Binds one order's bills into its inner list; the enclosing row code may replace
     * logisticsBills and call notifyDataSetChanged to expand it.
     */
    private class OutStorageItemAdapter extends BaseAdapter {

        private List<LogisticsBillVo> logisticsBills;
        private Activity activity;
        public OutStorageItemAdapter(Activity activity,List<LogisticsBillVo> logisticsBills) {
            this.logisticsBills = logisticsBills;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Always equals the list size, so an empty list gives 0.
            return logisticsBills.size()> 0 ? logisticsBills.size():0;
        }

        @Override
        public Object getItem(int position) {
            return logisticsBills.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                ViewHolder viewHolder = new ViewHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.stay_delivery_order_child_item, null);
                viewHolder.tvOutStorageNum = (TextView) convertView.findViewById(R.id.tvOutStorageNum);
                viewHolder.tvOutStorageCommodity = (TextView) convertView.findViewById(R.id.tvOutStorageCommodity);
                viewHolder.tvOutStorageTime = (TextView) convertView.findViewById(R.id.tvOutStorageTime);
                viewHolder.btnConfirmDeliver = (Button) convertView.findViewById(R.id.btnConfirmDeliver);
                convertView.setTag(viewHolder);
            }

            final LogisticsBillVo logisticsBillVo = logisticsBills.get(i);

            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            ViewUtils.setText(viewHolder.tvOutStorageNum, logisticsBillVo.getBillNum());
            ViewUtils.setText(viewHolder.tvOutStorageTime, logisticsBillVo.getOutStorageTime());
            // Joins the product type count and the total quantity, so 2 types and quantity 10 read
            // 共 2商品 数量10.
            String commodityDesc = "共 " + logisticsBillVo.getProductTypeCount() + "商品" + " 数量" + logisticsBillVo.getCount();
            ViewUtils.setText(viewHolder.tvOutStorageCommodity, commodityDesc);

            // The listener is set on every bind, so a recycled view opens the bill it currently
            // shows.
            viewHolder.btnConfirmDeliver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    executeTask(new JumpToScannerTask(logisticsBillVo));
                }
            });
            return convertView;
        }
    }


    /**
     * Fetches a bill's out-storage details by bill number in the background, then opens
     * OrderVerifiedActivity with them.
     */
    private class JumpToScannerTask extends BaseFragmentWithTaskCache.BaseDelayActionTask {

        private OrderOutStorageVo mOrderOutStorage;
        private LogisticsBillVo mLogisticsBillVo;

        public JumpToScannerTask(LogisticsBillVo logisticsBillVo) {
            mLogisticsBillVo = logisticsBillVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Returns true whenever the fetch returns; the result is kept in mOrderOutStorage for
            // onSuccess.
            mOrderOutStorage = getOrderManager().getOrderOutStorage(mLogisticsBillVo.getBillNum());
            return true;
        }

        @Override
        protected void onSuccess() {
            // Dismisses the progress dialog before leaving for the verification screen.
            toDismissDialogProgress();
            OrderVerifiedActivity.toHere(getActivity(), mOrderOutStorage);
        }

        @Override
        protected String getActionDesc() {
            return "获取发货商品";
        }

        @Override
        protected void onSuccessAction() {
            // Delegates, so both success callbacks dismiss the dialog and open the same screen.
            onSuccess();
        }
    }
}
