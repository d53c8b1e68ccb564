/*
 * Holds one product album image record as Jackson deserializes it, ignoring unknown JSON
 * properties. Each field is public and also has a plain getter and setter. The record keeps an
 * image URL in several variants, as separate fields, next to ids linking it to a product and a
 * product summary.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductAlbumSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as raw text; nothing in this class parses or checks it.
	 */
	public String advanceCutSize;
	
	public String getAdvanceCutSize() {
		return advanceCutSize;
	}

	public void setAdvanceCutSize(String advanceCutSize) {
		this.advanceCutSize = advanceCutSize;
	}

	/**
	 * The boxed Long ids stay null when the JSON omits them, unlike the primitive type, which
	 * defaults to 0.
	 */
	public Long id;
	public String imgName;
	public String imgUrl;
	public int type;
	/**
	 * Kept as the raw string from the data; it is not parsed into a date type.
	 */
	public String createTime;
	public Long dbid;
	/**
	 * Each sized or cut URL variant is an independent field; none is derived from imgUrl.
	 */
	public String imgUrl_200;
	public String imgUrl_480;
	public String imgUrl_60;
	public String imgUrl_cut;
	public String imgVersion;
	public Long productId;
	public Long productSummaryId;
	public String proposeFormat;
	public String remark;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Long getDbid() {
		return dbid;
	}

	public void setDbid(Long dbid) {
		this.dbid = dbid;
	}

	public String getImgUrl_200() {
		return imgUrl_200;
	}

	public void setImgUrl_200(String imgUrl_200) {
		this.imgUrl_200 = imgUrl_200;
	}

	public String getImgUrl_480() {
		return imgUrl_480;
	}

	public void setImgUrl_480(String imgUrl_480) {
		this.imgUrl_480 = imgUrl_480;
	}

	public String getImgUrl_60() {
		return imgUrl_60;
	}

	public void setImgUrl_60(String imgUrl_60) {
		this.imgUrl_60 = imgUrl_60;
	}

	public String getImgUrl_cut() {
		return imgUrl_cut;
	}

	public void setImgUrl_cut(String imgUrl_cut) {
		this.imgUrl_cut = imgUrl_cut;
	}

	public String getImgVersion() {
		return imgVersion;
	}

	public void setImgVersion(String imgVersion) {
		this.imgVersion = imgVersion;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Long getProductSummaryId() {
		return productSummaryId;
	}

	public void setProductSummaryId(Long productSummaryId) {
		this.productSummaryId = productSummaryId;
	}

	public String getProposeFormat() {
		return proposeFormat;
	}

	public void setProposeFormat(String proposeFormat) {
		this.proposeFormat = proposeFormat;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
