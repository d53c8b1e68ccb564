/*
 * Carries a list of CorpAttributionAreaVo nodes as one BaseVo. Each node links to its parent
 * through parentTypeId.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.ArrayList;

/***
 传递公司代理的中心地点信息
 *
 */
public class CustomerAttributionAreaDataVo extends BaseVo{
    private static final long serialVersionUID = 1L;
    private ArrayList<CorpAttributionAreaVo> itemList;

    /**
     * This is the only constructor declared, so Java adds no no-argument constructor, and callers
     * must supply the list (which may be null) when creating the object.
     */
    public CustomerAttributionAreaDataVo(ArrayList<CorpAttributionAreaVo> itemList) {
        super();
        this.itemList =itemList;
    }

    public void setItemList(ArrayList<CorpAttributionAreaVo> itemList) {
        this.itemList=itemList;
    }
    public ArrayList<CorpAttributionAreaVo> getItemList() {
        return itemList;
    }

}
