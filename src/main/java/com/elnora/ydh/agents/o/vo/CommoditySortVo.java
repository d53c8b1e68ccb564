/*
 * A sort option with an id, a display name and a direction flag, exposed through plain accessors.
 */
package com.elnora.ydh.agents.o.vo;

public class CommoditySortVo extends BaseVo{
    private static final long serialVersionUID = 1L;


    private int commoditySortId;
    private String commoditySortName;
    private Boolean isSortUp; // 是否升序


    /**
     * The flag is a boxed Boolean that stays null until set, so unboxing it unset throws
     * NullPointerException.
     */
    public Boolean getIsSortUp() {
        return isSortUp;
    }
    public void setIsSortUp(Boolean isSortUp) {
        this.isSortUp = isSortUp;
    }
    public String getCommoditySortName() {
        return commoditySortName;
    }
    public void setCommoditySortName(String commoditySortName) {
        this.commoditySortName = commoditySortName;
    }
    public int getCommoditySortId() {
        return commoditySortId;
    }
    public void setCommoditySortId(int commoditySortId) {
        this.commoditySortId = commoditySortId;
    }



}
