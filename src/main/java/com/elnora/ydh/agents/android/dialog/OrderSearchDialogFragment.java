/*
 * Builds a tappable list of labelled integer codes from a map and reports the tapped code to a
 * listener. show() stores the map, the currently selected code, a mode string and the listener.
 * initViews() then fills the container through addViews(), which picks one of four row builders
 * according to the mode. Rows whose key equals the selected code are drawn in the highlight
 * colour. Every tap goes through onSelectOrder(), which turns the key back into an Integer for the
 * listener. Row order depends on the mode: sortMap() order, plain ascending order, or the map's
 * own iteration order.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 订单状态和类型选择
 */
public class OrderSearchDialogFragment extends BaseDialogFragment {

    private LinearLayout llOrderTypeOrStatusContainer;
    private OnContentConfirmListener onContentConfirmListener;
    /**
     * Mode string matched in addViews(); only "orderBack", "order", "corpOrder" and
     * "corpOrderBack" produce any rows.
     */
    private String flag;
    private HashMap<Integer, String> map;

    /**
     * Code of the current selection, compared with each key to choose the highlighted row. In
     * "orderBack" mode, -9 highlights the extra 全部 row that statusAddView() adds.
     */
    private Integer status;

    public static OrderSearchDialogFragment show(FragmentManager fragmentManager, HashMap<Integer,String> map,Integer status,
                                                        String flag,OnContentConfirmListener
                                                                  onContentConfirmListener) {
        OrderSearchDialogFragment dialogFragment = new OrderSearchDialogFragment();
        dialogFragment.onContentConfirmListener = onContentConfirmListener;
        dialogFragment.flag = flag;
        dialogFragment.map = map;
        dialogFragment.status = status;
        dialogFragment.show(fragmentManager, OrderSearchDialogFragment.class.getName());
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_type_status_dialog_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initViewOrderTypeOrStatusContainer();
    }

    private void initViewOrderTypeOrStatusContainer() {
        llOrderTypeOrStatusContainer = (LinearLayout) findViewById(R.id.llOrderTypeOrStatusContainer);
        addViews(llOrderTypeOrStatusContainer, map);
    }

    /**
     * 添加布局
     * @param linearLayout
     *
     */
    public void addViews(LinearLayout linearLayout,HashMap<Integer,String> map1) {
        // Clearing first lets addViews() run again on the same container without duplicating rows.
        // An unrecognised mode leaves the container empty.
        linearLayout.removeAllViews();
        // The sorted list is computed for every mode, but only the two status builders use it; the
        // two type builders take the raw map.
        List<Map.Entry<Integer,String>> infoIds = sortMap(map1);
        if ("orderBack".equals(flag)){
            statusAddView(linearLayout,infoIds);
        }else if ("order".equals(flag)){
            orderTypeAddView(linearLayout,map1);
        }else if ("corpOrder".equals(flag)){
            corpOrderTypeAddView(linearLayout,map1);
        }else if ("corpOrderBack".equals(flag)){
            corpStatusAddView(linearLayout,infoIds);
        }
    }

    /**
     * 排序
     */
    public List<Map.Entry<Integer,String>> sortMap(HashMap<Integer,String> map){
        // Copies the entries into a list so they can be sorted; the map itself is not reordered.
        List<Map.Entry<Integer,String>> infoIds = new ArrayList<>(map.entrySet());
        if (map.entrySet()!=null){
            // Non-negative keys come first in ascending order, followed by negative keys from
            // largest to smallest, so keys {2, 0, -1, -3} end up as 0, 2, -1, -3. When either key
            // is negative the compare is reversed: compare(-1, 2) returns 2.compareTo(-1), which
            // is above zero, so -1 goes after 2.
            Collections.sort(infoIds, new Comparator<Map.Entry<Integer,String>>(){
                // 两个键都非负时升序，否则降序
                public int compare(Map.Entry<Integer,String> o1, Map.Entry<Integer,String> o2){
                    if (o1.getKey()>=0 && o2.getKey()>=0){
                        return (o1.getKey()).compareTo(o2.getKey());

                    }else {
                        return o2.getKey().compareTo(o1.getKey());
                        }
                    }
            });
        }

        return infoIds;
    }

    /**
     * 采购单类型
     * @param linearLayout
     * @param map
     */
    private void corpOrderTypeAddView(LinearLayout linearLayout, HashMap<Integer, String> map) {
        if (!CollectionUtils.isEmpty(map)) {
            // Walks the HashMap directly, so rows appear in its iteration order rather than sorted
            // by key.
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                final Map.Entry entry = (Map.Entry) iter.next();
                // Each entry gets its own row, inflated with no parent and attached to the
                // container below.
                final View tvLabel = getLayoutInflater(null).inflate(R.layout.order_type_status_dialog_item, null);
                final TextView textView = (TextView) tvLabel.findViewById(R.id.tvItemName);
                textView.setText(entry.getValue().toString());
                if ((status).equals(entry.getKey())){
                    textView.setTextColor(getResources().getColor(R.color.price_color));
                }
                linearLayout.addView(tvLabel);
                // The final entry lets each listener capture its own row's key. The key goes out
                // through toString() and is parsed back in onSelectOrder().
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectOrder(v, entry.getKey().toString());
                    }
                });
            }
        }
    }

    /**
     * 采购单状态
     * @param linearLayout
     * @param infoIds
     */
    private void corpStatusAddView(LinearLayout linearLayout, List<Map.Entry<Integer,String>> infoIds) {
        // Rows follow the order from sortMap(): non-negative codes ascending, then negative ones.
        if (!CollectionUtils.isEmpty(infoIds)) {
            for (int i = 0; i < infoIds.size(); i++) {
                final Map.Entry<Integer,String > entry = infoIds.get(i);
                final View tvLabel = getLayoutInflater(null).inflate(R.layout.order_type_status_dialog_item, null);
                final TextView textView = (TextView) tvLabel.findViewById(R.id.tvItemName);
                textView.setText(entry.getValue().toString());
                if (status.equals(entry.getKey())){
                    textView.setTextColor(getResources().getColor(R.color.price_color));
                }
                linearLayout.addView(tvLabel);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectOrder(v, entry.getKey().toString());
                    }
                });
            }
        }
    }

    /**
     *     销售订单的类型
     * @param linearLayout
     * @param infoIds
     */
    public void orderTypeAddView(LinearLayout linearLayout, HashMap<Integer,String> infoIds) {
        if (!CollectionUtils.isEmpty(infoIds)) {
            // Sorts its own copy ascending by key difference. For keys 3 and 1, compare(3, 1)
            // gives 3 - 1 = 2, so 1 comes first. Unlike sortMap(), negative keys therefore come
            // before zero here.
            List<Map.Entry<Integer,String>> list = new ArrayList<>(infoIds.entrySet());
            //然后通过比较器来实现排序
            Collections.sort(list,new Comparator<Map.Entry<Integer,String>>() {
                //升序排序
                public int compare(Map.Entry<Integer,String> o1,
                                   Map.Entry<Integer,String> o2) {
                    return o1.getKey()-o2.getKey();
                }

            });

            for (int i = 0; i < list.size(); i++) {
                final Map.Entry<Integer,String> ent = list.get(i);
                final View tvLabel = getLayoutInflater(null).inflate(R.layout.order_type_status_dialog_item, null);
                final TextView textView = (TextView) tvLabel.findViewById(R.id.tvItemName);
                textView.setText(ent.getValue().toString());
                if (status.equals(ent.getKey())){
                    textView.setTextColor(getResources().getColor(R.color.price_color));
                }
                linearLayout.addView(tvLabel);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectOrder(v, ent.getKey().toString());
                    }
                });
            }
        }
    }

    /**
     * 销售订单的状态
     * @param linearLayout
     * @param infoIds
     */
    public void statusAddView(LinearLayout linearLayout, List<Map.Entry<Integer,String>> infoIds) {
        //全部状态
        View tvLabel1 = getLayoutInflater(null).inflate(R.layout.order_type_status_dialog_item, null);
        final TextView textView1 = (TextView) tvLabel1.findViewById(R.id.tvItemName);
        textView1.setText("全部");
        // The 全部 row is always first and reports -9. It is highlighted when the current code is
        // -9, and the map's rows follow it in sortMap() order.
        if ( status==-9){
            textView1.setTextColor(getResources().getColor(R.color.price_color));
        }
        linearLayout.addView(tvLabel1);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectOrder(v, "-9");
            }
        });

        if (!CollectionUtils.isEmpty(infoIds)) {
            for (int i = 0; i < infoIds.size(); i++) {
                final Map.Entry<Integer,String > entry = infoIds.get(i);
                final View tvLabel = getLayoutInflater(null).inflate(R.layout.order_type_status_dialog_item, null);
                final TextView textView = (TextView) tvLabel.findViewById(R.id.tvItemName);
                textView.setText(entry.getValue().toString());
                if (status.equals(entry.getKey())){
                    textView.setTextColor(getResources().getColor(R.color.price_color));
                }
                linearLayout.addView(tvLabel);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectOrder(v, entry.getKey().toString());
                    }
                });
            }
        }
    }

    /**
     * Keys arrive as decimal strings and are parsed back with Integer.parseInt, so "-9" becomes
     * -9. Nothing here dismisses the dialog; the listener gets the fragment and the chosen code.
     */
    private void onSelectOrder(View v, String i) {
        if (onContentConfirmListener != null) {
            onContentConfirmListener.onContentConfirm(this, Integer.parseInt(i));
        }
    }

    @Override
    protected void afterViews() {
        super.afterViews();

        toUpdateView();
    }

    /**
     * The rows are built once in initViews(), so there is nothing to refresh here.
     */
    @Override
    protected void toUpdateView() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    public interface OnContentConfirmListener {
        void onContentConfirm(OrderSearchDialogFragment dialogFragment, Integer i);
    }
}
