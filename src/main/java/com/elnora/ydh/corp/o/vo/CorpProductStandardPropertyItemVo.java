/*
 * Pairs a standard property name with the list of values that property can take for a product.
 * Items like this are grouped by CorpProductStandardPropertySettingVo.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.List;

public class CorpProductStandardPropertyItemVo extends BaseVo{
    private static final long serialVersionUID = 1L;

    public String standardPropertyName; //标准属性名称：如：规格,颜色
    /**
     * This field is public and starts null, so code reading it directly must handle a property
     * that has no values set yet.
     */
    public List<CorpProductStandardPropertyValueItemVo> standardPropertyValues;//属性值data

    public String getStandardPropertyName() {
        return standardPropertyName;
    }

    public void setStandardPropertyName(String standardPropertyName) {
        this.standardPropertyName = standardPropertyName;
    }

    public List<CorpProductStandardPropertyValueItemVo> getStandardPropertyValues() {
        return standardPropertyValues;
    }

    public void setStandardPropertyValues(List<CorpProductStandardPropertyValueItemVo> standardPropertyValues) {
        this.standardPropertyValues = standardPropertyValues;
    }
}
