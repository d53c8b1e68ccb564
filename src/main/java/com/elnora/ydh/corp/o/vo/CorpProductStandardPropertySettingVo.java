/*
 * Collects a product's standard properties as a list of CorpProductStandardPropertyItemVo, where
 * each item carries its own name and list of values. The result is a two-level structure of
 * properties and their values.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.ArrayList;

public class CorpProductStandardPropertySettingVo extends BaseVo {
    private static final long serialVersionUID = 1L;
    ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos;

    public ArrayList<CorpProductStandardPropertyItemVo> getCorpProductStandardPropertyItemVos() {
        return corpProductStandardPropertyItemVos;
    }

    public void setCorpProductStandardPropertyItemVos(ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos) {
        this.corpProductStandardPropertyItemVos = corpProductStandardPropertyItemVos;
    }
}
