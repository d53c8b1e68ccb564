/*
 * An entry in the receipt address list that adds a default flag, display text and identity by id
 * to ReceiveVo.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 收货地址列表的一项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptInfoItemVo extends ReceiveVo {

	private static final long serialVersionUID = 1L;

	/** 1 为默认地址 */
	private Integer isDefault;

	public Integer getIsDefault() {
		return isDefault;
	}

	@JsonIgnore
	public boolean isDefault() {
		// Null counts as not default, and the comparison unboxes the Integer, so values are
		// compared, not references.
		return isDefault != null && isDefault == 1;
	}

	/**
	 * 只改本地的默认标记（服务端已设置后同步列表显示）
	 */
	public void setIsDefaultCache(boolean isDefault) {
		// Stores 1 or 0, so isDefault afterwards returns exactly what was set here.
		this.isDefault = isDefault ? 1 : 0;
	}

	@JsonIgnore
	public CharSequence getContactDesc(Context context) {
		return "收货人：" + (getContact() == null ? "" : getContact());
	}

	/**
	 * 手机优先，没有手机时显示电话
	 */
	@JsonIgnore
	public CharSequence getPhoneDesc(Context context) {
		// An empty mobile also falls back to the phone, and when both are missing the text is
		// empty.
		String phone = getMobile() != null && getMobile().length() > 0 ? getMobile() : getPhone();
		return phone == null ? "" : phone;
	}

	/**
	 * 同一编号即同一地址（列表重新加载后的新对象也相等）
	 */
	@Override
	public boolean equals(Object o) {
		// Only the id is compared, so contact, address and the default flag are ignored; an item
		// whose id is null equals nothing.
		return o instanceof ReceiptInfoItemVo && getId() != null && getId().equals(((ReceiptInfoItemVo) o).getId());
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing the id alone, and gives 0 when the id is null.
		return getId() == null ? 0 : getId().hashCode();
	}
}
