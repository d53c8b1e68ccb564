package com.elnora.ydh.agents.o.po;

import com.elnora.sdk.o.so.product.ProductSo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavanor.mobile.model.BaseModel;

import java.util.Date;

/**
 * 同步到本地的商品（表 CommoditySync），按 userId 和 productId 确定一行
 */
@DatabaseTable(tableName = "CommoditySync")
public class CommoditySyncPo extends BaseModel {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private Long userId;

	@DatabaseField
	private Long productId;

	@DatabaseField
	private Long productSummaryId;

	/** 服务端的商品数据 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ProductSo data;

	/** 服务端的修改时间，下次同步从这里开始 */
	@DatabaseField
	private String modifyTime;

	@DatabaseField
	private String createTime;

	/** 1 为已删除 */
	@DatabaseField
	private String delete;

	/** 0 为上架 */
	@DatabaseField
	private String status;

	@DatabaseField
	private String sortNum;

	/** 1 为禁止订货 */
	@DatabaseField
	private int isForbidden;

	/** 保存到本地的时间 */
	@DatabaseField
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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

	public ProductSo getData() {
		return data;
	}

	public void setData(ProductSo data) {
		this.data = data;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDelete() {
		return delete;
	}

	public void setDelete(String delete) {
		this.delete = delete;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
