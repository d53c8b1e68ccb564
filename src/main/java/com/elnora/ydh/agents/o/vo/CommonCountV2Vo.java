/*
 * Message counters bound by Jackson, ignoring unknown fields: one count per message category plus
 * an overall count.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonCountV2Vo extends BaseVo {

    public final static long serialVersionUID = 1L;


    private Integer busnessMessage; // 商务消息
    private Integer systemMessage; // 系统消息
    private Integer updateMessage; // 软件升级
    private Integer count; // 所有消息


    public Integer getBusnessMessage() {
        return busnessMessage;
    }
    public void setBusnessMessage(Integer busnessMessage) {
        this.busnessMessage = busnessMessage;
    }
    public Integer getSystemMessage() {
        return systemMessage;
    }
    public void setSystemMessage(Integer systemMessage) {
        this.systemMessage = systemMessage;
    }
    public Integer getUpdateMessage() {
        return updateMessage;
    }
    public void setUpdateMessage(Integer updateMessage) {
        this.updateMessage = updateMessage;
    }
    public Integer getCount() {
        return count;
    }
    public void setCount(Integer count) {
        this.count = count;
    }

    @JsonIgnore
    public void decreaseCount() {
        count--;
    }





}
