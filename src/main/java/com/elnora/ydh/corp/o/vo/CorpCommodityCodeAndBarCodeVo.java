/*
 * Wraps a list of CorpCommodityCodeAndBarCodeItemVo rows so that commodity code and barcode
 * entries can be passed around as one BaseVo.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.ArrayList;

public class CorpCommodityCodeAndBarCodeVo extends BaseVo {
    /**
     * This field is package-private and stays null until the setter runs, and the getter returns
     * this same list instance.
     */
    ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos;

    public ArrayList<CorpCommodityCodeAndBarCodeItemVo> getCorpCommodityCodeAndBarCodeItemVos() {
        return corpCommodityCodeAndBarCodeItemVos;
    }

    public void setCorpCommodityCodeAndBarCodeItemVos(ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos) {
        this.corpCommodityCodeAndBarCodeItemVos = corpCommodityCodeAndBarCodeItemVos;
    }
}
