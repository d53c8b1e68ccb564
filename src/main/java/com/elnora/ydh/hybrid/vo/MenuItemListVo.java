/*
 * Value object for a menu, holding a background colour string and a map of menu items keyed by
 * string. The map is null until setMap is called.
 */
package com.elnora.ydh.hybrid.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.HashMap;

public class MenuItemListVo extends BaseVo {

    private String backgroundColor;

    private HashMap<String , MenuItemVo> map;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public HashMap<String, MenuItemVo> getMap() {
        return map;
    }

    public void setMap(HashMap<String, MenuItemVo> map) {
        this.map = map;
    }

}
