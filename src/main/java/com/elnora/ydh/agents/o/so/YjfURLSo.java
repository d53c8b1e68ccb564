/*
 * Carries one payment link returned by the server as JSON, read through its getter. Other keys in
 * the response are ignored, and the link is null when absent.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 易极付URL实体对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YjfURLSo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String toYijifuURL;// 易极付的支付连接

    public String getToYijifuURL() {
        return toYijifuURL;
    }

    public void setToYijifuURL(String toYijifuURL) {
        this.toYijifuURL = toYijifuURL;
    }
}
