/*
 * Groups a product's market price with its list of per-customer-type price rules. The market price
 * is the base that each rule's discount multiplies when a label is built.
 * updateCorpPriceSettingClientSettingVo replaces one rule in place, so the list keeps its order.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.List;

public class CorpPriceSettingVo extends BaseVo {

    double marketPrice;

    public double getMarketPrice() {
        return marketPrice;
    }
    public String getMarketPriceString() {
        return NumberUtils.toIntString(marketPrice);
    }

    public CharSequence getMarketPriceDesc(Context context) {
        return AppHelper.getPriceDesc(context,marketPrice);
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    List<CorpPriceSettingClientSettingVo> corpPriceSettingClientSettingVos;

    public List<CorpPriceSettingClientSettingVo> getCorpPriceSettingClientSettingVos() {
        return corpPriceSettingClientSettingVos;
    }

    public void setCorpPriceSettingClientSettingVos(List<CorpPriceSettingClientSettingVo> corpPriceSettingClientSettingVos) {
        this.corpPriceSettingClientSettingVos = corpPriceSettingClientSettingVos;
    }

    /**
     * Finds the first rule for which isSameType is true and swaps thatItem into that position, so
     * the list keeps its size and order. The break is needed because the list is changed during
     * the for-each, and continuing the loop after remove/add would fail on the next iteration. If
     * no rule matches, the list is left unchanged.
     */
    public void updateCorpPriceSettingClientSettingVo(CorpPriceSettingClientSettingVo thatItem) {
        for (CorpPriceSettingClientSettingVo thisItem : corpPriceSettingClientSettingVos) {
            if (thisItem.isSameType(thatItem)) {
                int index = corpPriceSettingClientSettingVos.indexOf(thisItem);
                corpPriceSettingClientSettingVos.remove(index);
                corpPriceSettingClientSettingVos.add(index,thatItem);
                break;
            }
        }

    }
}
