/*
 * Describes one action bar button a page sets: HybridMainActivity shows text as the item title
 * and, when the button is tapped, sends id back to the page.
 */
package com.elnora.ydh.hybrid.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 导航栏右侧的一个按钮：id 点击时回传给页面，iconId 图标，text 文字
 */
public class MenuItemVo extends BaseVo {

    /**
     * Opaque to the native side and returned unchanged in the tap result.
     */
    private String id;
    private String iconId;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
