/*
 * Carries one message entry whose values are only read: every field has a public getter and none
 * has a setter, so callers cannot change a value after the object is built.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerAllMessageListSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String content;

    /**
     * count is a Double, so a whole number in the JSON arrives as, for example, 3.0, and a missing
     * one as null.
     */
    private Double count;

    private String createTime;

    private String name;

    private String type;

    private Long typeId;

    private String desc;

    private String orderType;

    private String orderNum;

    private String title;

    public String getContent() {
        return content;
    }

    public Double getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getTitle() {
        return title;
    }

}
