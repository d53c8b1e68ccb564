/*
 * Adds convenience accessors over the notice list of SystemNoticeSo: an emptiness check through
 * CollectionUtils.isEmpty, the first item or null when there is none, and getItemList, which
 * returns the list from getItems.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.SystemNoticeSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeVo extends SystemNoticeSo {

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    public SystemNoticeItemVo getFirstItem(){
        return !hasItems()?null:getItems().get(0);
    }
    
    @JsonIgnore
    public boolean hasItems() {
        return !CollectionUtils.isEmpty(getItems());
    }

    public ArrayList<SystemNoticeItemVo> getItemList() {
        // Hands back the list from getItems without making a copy.
        return getItems();
    }
}
