/*
 * Keeps one synced product in the CommoditySync table. The server ProductSo is serialized whole
 * into one column. productSummaryId, createTime, status, sortNum and isForbidden are plain columns
 * that local queries can filter or sort on without reading that blob.
 */
package com.elnora.ydh.agents.o.po;

import com.elnora.sdk.o.so.product.ProductSo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 同步到本地的商品（表 CommoditySync），按 userId 和 productId 确定一行
 */
@DatabaseTable(tableName = "CommoditySync")
public class CommoditySyncPo extends BaseSyncPo {

	private static final long serialVersionUID = 1L;

	@DatabaseField
	private Long productSummaryId;

	/** 服务端的商品数据 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ProductSo data;

	/**
	 * Kept as a string, so ordering by it is textual and matches time order only if every value
	 * uses the same fixed-width format.
	 */
	@DatabaseField
	private String createTime;

	/** 0 为上架 */
	@DatabaseField
	private String status;

	/**
	 * Stored as text, so sorting on this column compares strings: "10" comes before "9".
	 */
	@DatabaseField
	private String sortNum;

	/** 1 为禁止订货 */
	@DatabaseField
	private int isForbidden;

	public Long getProductSummaryId() {
		return productSummaryId;
	}

	public void setProductSummaryId(Long productSummaryId) {
		this.productSummaryId = productSummaryId;
	}

	public ProductSo getData() {
		return data;
	}

	public void setData(ProductSo data) {
		this.data = data;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSortNum() {
		return sortNum;
	}

	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}

	public int getIsForbidden() {
		return isForbidden;
	}

	public void setIsForbidden(int isForbidden) {
		this.isForbidden = isForbidden;
	}

}
