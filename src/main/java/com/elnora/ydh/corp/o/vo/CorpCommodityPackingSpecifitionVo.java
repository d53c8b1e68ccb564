/*
 * Describes one packing specification of a commodity: a spec name and value, whether it is sold,
 * and its unit of measure. validate() checks that at least one of the name or the value is filled
 * in.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.o.vo.BaseVo;

public class CorpCommodityPackingSpecifitionVo extends BaseVo{
    public static final long serialVersionUID = 1L;

    public String packageSpecName;//规格名称
    public String packageSpecValue;//规格值
    public boolean packagespecStatus;//是否售卖
    public String packingUint;//计量单位

    public String getPackageSpecName() {
        return packageSpecName;
    }

    public void setPackageSpecName(String packageSpecName) {
        this.packageSpecName = packageSpecName;
    }

    public String getPackageSpecValue() {
        return packageSpecValue;
    }

    public void setPackageSpecValue(String packageSpecValue) {
        this.packageSpecValue = packageSpecValue;
    }

    public boolean isPackagespecStatus() {
        return packagespecStatus;
    }

    public void setPackagespecStatus(boolean packagespecStatus) {
        this.packagespecStatus = packagespecStatus;
    }

    public String getPackingUint() {
        return packingUint;
    }

    public void setPackingUint(String packingUint) {
        this.packingUint = packingUint;
    }

    /**
     * Throws only when both packageSpecName and packageSpecValue fail StringUtils.hasText, so a
     * name of "box" with a null value passes. The fields are public, so they can be set without
     * going through the setters.
     */
    public void validate() {
        if(!StringUtils.hasText(packageSpecName) && !StringUtils.hasText(packageSpecValue)){
            throw new RuntimeException("包装规格不能为空");
        }
    }
}
