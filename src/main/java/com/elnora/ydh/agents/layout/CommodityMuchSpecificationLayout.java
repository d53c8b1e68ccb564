/*
 * Renders one row per product specification dimension into the supplied LinearLayout. Each row has
 * a label and a FlowLayout of option buttons. The options come from the model, cast to
 * GoodsDetailWrapVo. The values already chosen come from goodsDetailVo, so setGoodsDetailVo must
 * run before bindViews to mark the right buttons selected. In single-select mode, a tap builds a
 * new key→value combination, looks up the matching GoodsDetailVo (falling back to any variant
 * holding just the tapped value) and passes it to onChangeGoodsDetailVoListener. In multi-select
 * mode, taps only toggle buttons, and getMultipleSelected reads their state back from the view
 * tree.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.corp.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.util.StringUtils;

/**
 * 多规格属性选择组合布局
 *
 */

public class CommodityMuchSpecificationLayout extends BaseItemLayout3 {

    /**
     * Same object as convertView: bindViews adds rows and dividers to it, and getMultipleSelected
     * walks its children.
     */
    private LinearLayout llMuchSpecificationLayout;
    /**
     * Currently shown variant; its specification key-value map decides which buttons start
     * selected and is the base copied when a tap builds a new combination, so it must be non-null
     * before bindViews when specifications exist.
     */
    public GoodsDetailVo goodsDetailVo;
    /**
     * When true, taps only toggle the button's selected state; no variant lookup and no listener
     * call happen.
     */
    public boolean isMultipleEnable;//是否允许规格多选

    /**
     * Receives the variant found after a single-select tap; while null, such taps change nothing
     * visible except the "no such spec" message.
     */
    public OnChangeGoodsDetailVoListener onChangeGoodsDetailVoListener;

    public interface OnChangeGoodsDetailVoListener {
        public void onChange(GoodsDetailVo goodsDetailVo);
    }

    /**
     * The given LinearLayout is both root view and row container; tagging it with this object lets
     * holders of the view reach the layout.
     */
    public CommodityMuchSpecificationLayout(Context context, LinearLayout convertView) {
        super(context);
        this.convertView = convertView;
        this.viewHolder = new ViewHolder();
        this.convertView.setTag(this);

        llMuchSpecificationLayout = convertView;
    }

    @Override
    public void initViews() {
        super.initViews();

        convertView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // Without multiple specifications the container is only hidden; children from an earlier
        // bind stay in place.
        if (hasMuchSpecification()) {
            llMuchSpecificationLayout.setVisibility(View.VISIBLE);
            // Clears rows and dividers from a previous bind so rebinding does not duplicate them.
            llMuchSpecificationLayout.removeAllViews();

            LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = getMapSpecification();
            Set<Map.Entry<String, LinkedHashSet<String>>> entrySet = mapSpecification.entrySet();
            // Separates the first row, governed by the start-divider flag, from later rows,
            // governed by the middle flag; with three keys and default flags the order is divider,
            // row, divider, row, divider, row.
            int position = 0;
            for (Map.Entry<String, LinkedHashSet<String>> entry : entrySet) {
                debug("Key=" + entry.getKey() + ",Value=" + entry.getValue());

                if (position == 0) {
                    if (isWithHorizontalDriverStart) {
                        llMuchSpecificationLayout.addView(getHorizontalDriver());
                    }
                } else {
                    if (isWithHorizontalDriverMiddle) {
                        llMuchSpecificationLayout.addView(getHorizontalDriver());
                    }
                }

                llMuchSpecificationLayout.addView(getItemViewMuchSpecification(entry.getKey(), entry.getValue()));

                position++;
            }

            // Trailing divider after the last row, off by default.
            if (isWithHorizontalDriverEnd) {
                llMuchSpecificationLayout.addView(getHorizontalDriver());
            }
        } else {
            llMuchSpecificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns spec label text → texts of selected buttons, read from the views rather than the
     * model. Children lacking a tvKey or lblSpecification view are skipped. Any row with at least
     * one button gets an entry, even when the list is empty. Rows with the same label share one
     * list, and HashMap does not keep row order.
     */
    public HashMap<String, ArrayList<String>> getMultipleSelected() {
        logger.debug("获取多选的规格 - getMultipleSelected()");
        HashMap<String, ArrayList<String>> multipleSelected = new HashMap<String, ArrayList<String>>();

        int childCount = llMuchSpecificationLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = llMuchSpecificationLayout.getChildAt(i);

            TextView tvKey = (TextView) child.findViewById(R.id.tvKey);
            if (tvKey == null) {
                continue;
            }

            FlowLayout fl = (FlowLayout) child.findViewById(R.id.lblSpecification);
            if (fl == null) {
                continue;
            }

            int flCount = fl.getChildCount();
            for (int j = 0; j < flCount; j++) {
                View itemViewSpecification = fl.getChildAt(j);
                Button btnSpecification = (Button) itemViewSpecification.findViewById(R.id.btnSpecification);
                if (btnSpecification == null) {
                    continue;
                }

                // The label text set in getItemViewMuchSpecification serves as the key.
                String key = tvKey.getText().toString();
                ArrayList<String> listFromMap = multipleSelected.get(key);
                // The list is created before the selection check, so a dimension with nothing
                // selected still maps to an empty list.
                if (listFromMap == null) {
                    listFromMap = new ArrayList<String>();
                    multipleSelected.put(key, listFromMap);
                }

                if (btnSpecification.isSelected()) {
                    listFromMap.add(btnSpecification.getText().toString());
                }
            }
        }

        logger.debug("结果 - {}", multipleSelected);
        return multipleSelected;
    }

    /**
     * True only when item has text and equals the value stored for key in goodsDetailVo; a key
     * absent from that map yields null and so false, and blank items are never preselected.
     */
    private boolean isPitchOn(String key, String item) {
        if (StringUtils.hasText(item)) {
            String val = getMapSpecificationKeyValueFromModel().get(key);

            return item.equals(val);
        }
        return false;
    }

    /**
     * Returns the model's own map; getMapSpecificationKeyValueNew copies it before changing
     * anything.
     */
    private HashMap<String, String> getMapSpecificationKeyValueFromModel() {
        return goodsDetailVo.getMapSpecificationKeyValue();
    }


    /**
     * One option button, with pitchON as its initial selected state and the shared click listener
     * attached.
     */
    private View getItemViewSpecification(String item, boolean pitchON, View.OnClickListener onClickListener) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.specification_listitem_layout_2, null);

        Button btnSpecification = (Button) itemView.findViewById(R.id.btnSpecification);
        btnSpecification.setText(item);
        btnSpecification.setSelected(pitchON);
        btnSpecification.setOnClickListener(onClickListener);

        return itemView;
    }

    /**
     * Copy, then override one key: model {color=red, size=M} and a tap on size=L give {color=red,
     * size=L}, leaving the model map untouched.
     */
    private HashMap<String, String> getMapSpecificationKeyValueNew(String key, String item) {
        HashMap<String, String> mapSpecificationKeyValue = new HashMap<>();
        mapSpecificationKeyValue.putAll(getMapSpecificationKeyValueFromModel());
        mapSpecificationKeyValue.put(key, item);

        return mapSpecificationKeyValue;
    }

    /**
     * A null result means no variant has exactly this combination.
     */
    private GoodsDetailVo getModelNewBySpecification(HashMap<String, String> mapSpecificationKeyValue) {
        return getGoodsDetailWrapVo().getGoodsDetailVoBySpecification(mapSpecificationKeyValue);
    }

    /**
     * key and item are final because the click listener captures them.
     */
    private View getItemViewMuchSpecification(final String key, LinkedHashSet<String> lista) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.much_specification_listitem_layout_2, null);

        TextView tvKey = (TextView) itemView.findViewById(R.id.tvKey);

        FlowLayout fl = (FlowLayout) itemView.findViewById(R.id.lblSpecification);

        for (final String item : lista) {
            fl.addView(getItemViewSpecification(item, isPitchOn(key, item), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMultipleEnable) {
                        view.setSelected(!view.isSelected());
                        return;
                    }

                    // First try: the current combination with only this dimension changed.
                    HashMap<String, String> mapSpecificationKeyValueNew = getMapSpecificationKeyValueNew(key, item);
                    GoodsDetailVo modelNew = getModelNewBySpecification(mapSpecificationKeyValueNew);
                    boolean isNewExist = modelNew != null;

                    debug("新组合是否存在？{}", isNewExist);

                    // Fallback: search with only the tapped pair, so some variant holding that
                    // value is chosen even if its other values differ; if none exists, a toast is
                    // shown and the listener is not called.
                    if (!isNewExist) {
                        // 1. 获取含B的规格组合C
                        mapSpecificationKeyValueNew = new HashMap<>();
                        mapSpecificationKeyValueNew.put(key, item);
                        modelNew = getGoodsDetailWrapVo().getGoodsDetailVoBySpecification(mapSpecificationKeyValueNew);

                        isNewExist = modelNew != null;
                        debug("获取含B的规格组合C，是否存在？{}", isNewExist);

                        if (isNewExist) {
                            // 刷新规格列表
                            onChange(modelNew);
                        } else {
                            AndroidUtils.showMsg(context
                                    , "无此规格商品");
                        }
                        return;
                    }

                    // 刷新规格列表
                    onChange(modelNew);
                }
            }));
        }
        // getMultipleSelected later reads this label back as its map key.
        ViewUtils.setText(tvKey, key);

        return itemView;
    }

    /**
     * Does nothing when no listener is set.
     */
    void onChange(GoodsDetailVo goodsDetailVo) {
        if (onChangeGoodsDetailVoListener != null) {
            onChangeGoodsDetailVoListener.onChange(goodsDetailVo);
        }
    }

    public void setGoodsDetailVo(GoodsDetailVo goodsDetailVo) {
        this.goodsDetailVo = goodsDetailVo;
    }

    /**
     * Inflating with a null parent drops the root's layout attributes, so full-width, wrap-height
     * params are set explicitly.
     */
    protected View getHorizontalDriver() {
        View driver = LayoutInflater.from(context).inflate(R.layout.app_horizontal_driver_layout, null);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        driver.setLayoutParams(lp);

        return driver;
    }

    /**
     * Divider flags are read during bindViews, so they must be set before it runs.
     */
    public boolean isWithHorizontalDriverMiddle = true;
    public boolean isWithHorizontalDriverEnd = false; // 默认false
    public boolean isWithHorizontalDriverStart = true;

    private boolean hasMuchSpecification() {
        return getGoodsDetailWrapVo().hasMuchSpecification();
    }

    /**
     * model must be a GoodsDetailWrapVo here, or the cast throws ClassCastException.
     */
    private GoodsDetailWrapVo getGoodsDetailWrapVo() {
        return (GoodsDetailWrapVo) model;
    }

    /**
     * LinkedHashMap and LinkedHashSet keep insertion order and unique values, so rows and buttons
     * appear in the order the map was built.
     */
    private LinkedHashMap<String, LinkedHashSet<String>> getMapSpecification() {
        return getGoodsDetailWrapVo().getMapSpecification();
    }
}
