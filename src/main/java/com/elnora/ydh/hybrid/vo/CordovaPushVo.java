/*
 * Value object for a push message passed to the hybrid layer. jsource defaults to "pushMsg" unless
 * it is set, while jtype and jid stay null until they are assigned.
 */
package com.elnora.ydh.hybrid.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

public class CordovaPushVo extends BaseVo {
    private String jsource = "pushMsg";
    private Integer jtype;
    private String jid;

    public String getJsource() {
        return jsource;
    }

    public void setJsource(String jsource) {
        this.jsource = jsource;
    }

    public Integer getJtype() {
        return jtype;
    }

    public void setJtype(Integer jtype) {
        this.jtype = jtype;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
