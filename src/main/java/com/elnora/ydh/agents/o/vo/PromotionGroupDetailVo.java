/*
 * Jackson-bound bean holding a promotion's definition: its type, whether it is a multi promotion,
 * its count or money threshold, its reward method and the reward values. Unknown JSON properties
 * are ignored. The codes are only turned into text by the PromotionGroupDetail subclass.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionGroupDetailVo extends BaseVo {

    public static final long serialVersionUID = 1l;
    private Long id;

    private String name;
    /**
     * A value of 0, the default when the JSON omits it, matches no case in the text builders, so
     * no promotion text results.
     */
    private int type;// 1 single ,3 group

    private Date endTime;
    private String status;
    private int isMulti;//0 false 1 true
    /**
     * Read only when isMulti is true; each entry then carries its own method, thresholds and
     * gifts, while promotionBy still comes from this object.
     */
    private PromotionSo[] multis;
    private List<MergeGoodsItemVo> promotionProductList;

    private int promotionBy;//1.按数量 2.按金额
    private int method;//1.赠品 2.让价 3.打折 4.满减
    /**
     * Only the first element is read when a gift promotion is described, so a gift method with an
     * empty list produces no text.
     */
    private List<GiftSo> gifts;

    /**
     * Stored as a double but shown through NumberUtils.toIntString, which formats it as a whole
     * number.
     */
    private double meetCount;//按数量 满足件数
    private double meetMoney;//按金额 满足金额
    /**
     * Multiplied by ten before display, so 0.85 appears as 8.5.
     */
    private double promotionDiscount;
    /**
     * Read only for method 4 with a money threshold.
     */
    private double minusMoney;
    /**
     * Boxed, so it stays null when the JSON carries no value, unlike the primitive fields, which
     * default to 0.
     */
    private Integer showStatusCode;

    /**
     * Read for method 2, either in a type 1 promotion or in a type 3 promotion with a count
     * threshold.
     */
    private double promotionMoney;

    public Integer getShowStatusCode() {
        return showStatusCode;
    }

    public void setShowStatusCode(Integer showStatusCode) {
        this.showStatusCode = showStatusCode;
    }

    public double getMinusMoney() {
        return minusMoney;
    }

    public void setMinusMoney(double minusMoney) {
        this.minusMoney = minusMoney;
    }


    public double getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(double promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public List<GiftSo> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftSo> gifts) {
        this.gifts = gifts;
    }

    public double getMeetCount() {
        return meetCount;
    }

    public void setMeetCount(double meetCount) {
        this.meetCount = meetCount;
    }

    public double getMeetMoney() {
        return meetMoney;
    }

    public void setMeetMoney(double meetMoney) {
        this.meetMoney = meetMoney;
    }

    public double getPromotionDiscount() {
        return promotionDiscount;
    }

    public void setPromotionDiscount(double promotionDiscount) {
        this.promotionDiscount = promotionDiscount;
    }

    public int getPromotionBy() {
        return promotionBy;
    }

    public void setPromotionBy(int promotionBy) {
        this.promotionBy = promotionBy;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(int isMulti) {
        this.isMulti = isMulti;
    }

    public PromotionSo[] getMultis() {
        return multis;
    }

    public void setMultis(PromotionSo[] multis) {
        this.multis = multis;
    }

    public List<MergeGoodsItemVo> getPromotionProductList() {
        return promotionProductList;
    }

    public void setPromotionProductList(List<MergeGoodsItemVo> promotionProductList) {
        this.promotionProductList = promotionProductList;
    }
}
