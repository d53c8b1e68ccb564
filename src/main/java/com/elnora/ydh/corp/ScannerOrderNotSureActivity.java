/*
 * Lists the products in the current order's outbound cache, held by the order manager, whose
 * shipped count differs from the count waiting to ship. The user can change each product's shipped
 * count with a stepper or a number dialog. Every change mutates the item, rebuilds the cache
 * around it and stores it back through the order manager, then redraws the list and recalculates
 * the bottom summary of unshipped products and quantities. The list contents are fetched once when
 * the views are set up, so a product whose count becomes complete stays on screen, shown as
 * confirmed.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.adapter.BaseObjAdapter;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.OrderOutBundCountDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.corp.o.vo.OrderOutBundCacheVo;
import com.elnora.ydh.corp.widget.QuantityView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 扫描出库 ... 待核准清单
 */
public class ScannerOrderNotSureActivity extends BaseNotMainActivity {

    /**
     * Read by the row listeners to redraw every row after a count changes.
     */
    private AllLogisticsBillAdapter adapter;

    private ListView listView; // 待核准 列表

    private TextView tvNotSureCommodity; // 未出库 商品

    private Button btnNotSureCommodity; // 待出库

    @Override
    protected CharSequence getTitleDesc() {
        return "待核准商品清单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.scanner_order_not_sure_activity;
    }

    /**
     * Uses a plain `startActivity`, so no result comes back to the caller; edits reach other
     * screens only through the order manager's cache.
     */
    public static void toHere(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ScannerOrderNotSureActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        initListView();
        initBottomView();
    }

    private void initBottomView() {
        tvNotSureCommodity = (TextView) findViewById(R.id.tvNotSureCommodity);
        btnNotSureCommodity = (Button) findViewById(R.id.btnNotSureCommodity);
        btnNotSureCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNotSureCommodity();
            }
        });
    }

    private void onClickNotSureCommodity() {
        finish();
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // The summary is computed from the whole cache, not the adapter's filtered list, and needs
        // `tvNotSureCommodity` already looked up by `initBottomView`.
        toUpdateCountView();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.list);
        adapter = new AllLogisticsBillAdapter();
        adapter.setListData(getList());
        listView.setAdapter(adapter);
    }

    public ArrayList<LogisticsBillChildItemVoForOut> getList() {
        // Holds references to the cached items, not copies, so the adapter's rows and the cache
        // share the same objects; a null cache or an empty bill gives an empty list.
        ArrayList<LogisticsBillChildItemVoForOut> newList = new ArrayList<LogisticsBillChildItemVoForOut>();
        OrderOutBundCacheVo orderOutBundCacheVo = this.getOrderManager().getOrderOutBundCacheVo();
        if (orderOutBundCacheVo != null) {
            if (!CollectionUtils.isEmpty(orderOutBundCacheVo.getWaitForOutBill())) {
                for (LogisticsBillChildItemVoForOut itemVoForOut : orderOutBundCacheVo.getWaitForOutBill()) {
                    // Exact double comparison: an item with `countForOut` 5 and `outCount` 3 is
                    // kept, and one with 5 and 5 is left out.
                    if (itemVoForOut.getOutCount() != itemVoForOut.getCountForOut()) {
                        newList.add(itemVoForOut);
                    }
                }
            }
        }
        return newList;
    }

    /**
     * Rebuilt from scratch on each `toUpdateOrderOutBundCacheVo` call and read nowhere else.
     */
    LinkedHashMap<String, LogisticsBillChildItemVoForOut> map;

    /**
     * 当前订单中 产品出库数量发生变化
     *
     * @param itemVoForOut 新的
     */
    public void toUpdateOrderOutBundCacheVo(LogisticsBillChildItemVoForOut itemVoForOut) {
        map = new LinkedHashMap<String, LogisticsBillChildItemVoForOut>();
        // 物流单号能和，产品编号能确定唯一记录
        if (!CollectionUtils.isEmpty(this.getOrderManager().getOrderOutBundCacheVo().getWaitForOutBill())) {
            for (LogisticsBillChildItemVoForOut billItem : this.getOrderManager().getOrderOutBundCacheVo()
                    .getWaitForOutBill()) {
                // Keyed by product code alone. If two cached entries share a code, the later one
                // replaces the earlier but keeps the earlier one's position, so the rebuilt list
                // has one entry per code.
                map.put(billItem.getProductCode(), billItem);
            }
        }
        if (itemVoForOut != null) { // 更新map中的itemVoForOut信息
            // An item whose code is not already cached is not added, and the cache is still
            // rebuilt from its current entries.
            if (map.containsKey(itemVoForOut.getProductCode())) {
                map.put(itemVoForOut.getProductCode(), itemVoForOut);
            }
        }

        // A new cache object is built rather than the old one edited, and only the item list and
        // the order number are carried into it.
        ArrayList<LogisticsBillChildItemVoForOut> newList = new ArrayList<LogisticsBillChildItemVoForOut>(map.values());
        OrderOutBundCacheVo orderOutBundCacheVo = new OrderOutBundCacheVo();
        orderOutBundCacheVo.setWaitForOutBill(newList);
        orderOutBundCacheVo.setOrderNum(this.getOrderManager().getOrderOutBundCacheVo().getOrderNum());
        this.getOrderManager().setOrderOutBundCacheVo(orderOutBundCacheVo);
    }

    /**
     * 获取当前订单的产品(包括已确认，和待确认的产品)
     */
    public ArrayList<LogisticsBillChildItemVoForOut> getOrderOutBundCacheList() {
        OrderOutBundCacheVo orderOutBundCacheVo = this.getOrderManager().getOrderOutBundCacheVo();
        ArrayList<LogisticsBillChildItemVoForOut> newList = null;
        if (orderOutBundCacheVo == null || CollectionUtils.isEmpty(orderOutBundCacheVo.getWaitForOutBill())) {
            newList = new ArrayList<LogisticsBillChildItemVoForOut>();
        } else {
            // Returns the cached list itself, so callers see and can change the live cache.
            newList = orderOutBundCacheVo.getWaitForOutBill();
        }
        return newList;
    }

    public void toUpdateCountView() {
        double notOutCommodityCount = 0.0;
        double notOutCount = 0.0;
        try {
            ArrayList<LogisticsBillChildItemVoForOut> list = getOrderOutBundCacheList();
            if (!CollectionUtils.isEmpty(list)) {
                for (LogisticsBillChildItemVoForOut itemVo : list) {
                    double out = itemVo.getOutCount();
                    double count = itemVo.getCountForOut();
                    // Example: items (`countForOut` 5, `outCount` 3), (2, 2) and (4, 0) give 2
                    // products and 2 + 4 = 6 units. These appear as "商品 2.0 数量 6.0" because both
                    // totals are doubles.
                    if (out != count) {
                        notOutCommodityCount++;
                        notOutCount += (count - out);
                    }
                }
            }
            tvNotSureCommodity.setText("未出库：商品 " + notOutCommodityCount + " 数量 " + notOutCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the `findViewById`
     * lookups.
     */
    static class ViewHolder {

        private TextView tvOutState; // 当前商品是否已经出库的状态

        private ImageView ivCommodityImage; // 商品图片

        private TextView tvCommodityName; // 商品名称

        private TextView tvCommoditySpec; // 商品规格

        private TextView tvCommodityCount; // 待出库 数量

        private QuantityView quantityView; // 出库数量控件

        private TextView tvNotOutBund; // 当前商品 未出库多少

    }

    class AllLogisticsBillAdapter extends BaseObjAdapter<LogisticsBillChildItemVoForOut> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ViewHolder viewHolder = new ViewHolder();
                // Inflated with a null parent, so the ListView does not supply layout parameters
                // for the row's root.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.scanner_order_out_item_layout, null);
                viewHolder.ivCommodityImage = (ImageView) convertView.findViewById(R.id.ivCommodityImage);
                viewHolder.tvOutState = (TextView) convertView.findViewById(R.id.tvOutState);
                viewHolder.tvCommodityName = (TextView) convertView.findViewById(R.id.tvCommodityName);
                viewHolder.tvCommoditySpec = (TextView) convertView.findViewById(R.id.tvCommoditySpec);
                viewHolder.tvCommodityCount = (TextView) convertView.findViewById(R.id.tvCommodityCount);
                viewHolder.quantityView = (QuantityView) convertView.findViewById(R.id.quantityView);
                viewHolder.tvNotOutBund = (TextView) convertView.findViewById(R.id.tvNotOutBund);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            // Everything below runs on every bind, new or recycled, so the listeners are replaced
            // each time to capture this position's item and counts.
            final LogisticsBillChildItemVoForOut item = getItem(position);

            ViewUtils.setText(viewHolder.tvCommodityName, item.getProductName());
            ViewUtils.setText(viewHolder.tvCommoditySpec, item.getDescription());
            ViewUtils.setText(viewHolder.tvCommodityCount, "待出库： " + item.getCountForOut());

            // Both counts are truncated to int for the widget, so `countForOut` 3.7 gives a
            // maximum of 3. The maximum is set before the quantity.
            viewHolder.quantityView.setMaxQuantity((int) item.getCountForOut());
            viewHolder.quantityView.setQuantity((int) item.getOutCount());

            if (StringUtils.hasText(item.getProductImageUrl())) {
                String imageUrl = AppHelper.getImageUrl(getActivity(), item.getProductImageUrl());
                debug("url:" + imageUrl);
                ImageUtils.displayImage(imageUrl, viewHolder.ivCommodityImage);
            } else {
                viewHolder.ivCommodityImage.setImageDrawable(null);
            }

            final double outCount = item.getOutCount();
            final double countForOut = item.getCountForOut();
            if (outCount == countForOut) {
                viewHolder.tvOutState.setText("已确认");
                viewHolder.tvOutState.setBackgroundColor(getResources().getColor(R.color.ic_color_order_out_sure));
                viewHolder.tvNotOutBund.setVisibility(View.GONE);
            } else {
                viewHolder.tvOutState.setText("待审核");
                viewHolder.tvOutState.setBackgroundColor(getResources().getColor(R.color.ic_color_order_out_no_sure));
                viewHolder.tvNotOutBund.setVisibility(View.VISIBLE);
                // Shows the whole-unit remainder; for example, `countForOut` 5 and `outCount` 3
                // display 未出库2.
                viewHolder.tvNotOutBund.setText("未出库" + ((int) (countForOut - outCount)));
            }

            viewHolder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                @Override
                public void onQuantityChanged(int newQuantity, boolean programmatically) {
                    debug("onQuantityChanged: newQuantity=" + newQuantity + "programmatically=" + programmatically);
                    // Changes flagged as programmatic are ignored, so only user edits write to the
                    // item. On a recycled row, `setQuantity` during binding runs while the
                    // previous listener, still tied to the old item, is attached.
                    if (!programmatically) {
                        item.setOutCount(newQuantity);
                        toUpdateOrderOutBundCacheVo(item);
                        // Redraws all rows so each state label and remainder matches its new
                        // count, then refreshes the summary from the cache.
                        adapter.notifyDataSetChanged();
                        toUpdateCountView();
                    }
                }

                @Override
                public void onLimitMinReached() {
                    toShowToast("出库数量不能小于0");
                }

                @Override
                public void onLimitMaxReached() {
                    toShowToast("不能超过待出库量");
                }
            });

            viewHolder.quantityView.setQuantityClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dialog opens with the count captured at bind time, written as a double
                    // string such as 3.0.
                    OrderOutBundCountDialogFragment.show(getSupportFragmentManager(), "输入数量", String
                            .valueOf
                                    (outCount),
                            new OrderOutBundCountDialogFragment.OnContentConfirmListener() {
                                @Override
                                public void onContentConfirm(OrderOutBundCountDialogFragment dialogFragmentForOrderOutCount, String content) {
                                    // The entered text must be a number; any fraction is dropped,
                                    // as for the quantity widget. Other text, such as an empty
                                    // field, is ignored and the dialog stays open.
                                    int newCount;
                                    try {
                                        newCount = (int) Double.parseDouble(content);
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                    // Example with `countForOut` 5: entering 7 keeps the dialog
                                    // open and calls `setVisible` with 5, while entering 4.9
                                    // stores 4 and closes it.
                                    if (newCount > countForOut) { // 不能超过待出库
                                        dialogFragmentForOrderOutCount.setVisible(countForOut);
                                    } else {
                                        dialogFragmentForOrderOutCount.setGone();

                                        // Same update path as the stepper (mutate, rebuild the
                                        // cache, redraw, recount), and the dialog is dismissed
                                        // only after that.
                                        item.setOutCount(newCount);
                                        toUpdateOrderOutBundCacheVo(item);
                                        adapter.notifyDataSetChanged();
                                        toUpdateCountView();

                                        dialogFragmentForOrderOutCount.dismiss();
                                    }
                                }
                            });
                }
            });

            return convertView;
        }
    }
}
