/*
 * Holds a list of CorpNoticeTypeSo entries as a single BaseVo. Jackson is told to ignore unknown
 * JSON fields so that extra fields in a response do not stop parsing.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;
import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpNoticeTypeListVo extends BaseVo {
    private static final long serialVersionUID = 1L;
    private ArrayList<CorpNoticeTypeSo> itemList;

    public ArrayList<CorpNoticeTypeSo> getItemList() {
        return itemList;
    }
    public void setItemList(ArrayList<CorpNoticeTypeSo> itemList) {
        this.itemList = itemList;
    }
}
