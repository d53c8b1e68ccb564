/*
 * Names of up to ten custom product fields. Each product holds its values in property1 to
 * property10, and hasCustomFields tells whether any name is defined.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.quavanor.mobile.util.StringUtils;

/**
 * 商品自定义字段的名称(最多10个)，值在各商品的 property1..property10 中
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsPropertyVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String property1;
	private String property2;
	private String property3;
	private String property4;
	private String property5;
	private String property6;
	private String property7;
	private String property8;
	private String property9;
	private String property10;

	/** 至少定义了一个自定义字段 */
	public boolean hasCustomFields() {
		// The ten names are checked in order and the check stops at the first one with text. For
		// example, if only property7 is set the result is true, and if all are null or blank it is
		// false.
		for (String property : new String[] { property1, property2, property3, property4, property5, property6,
				property7, property8, property9, property10 }) {
			if (StringUtils.hasText(property)) {
				return true;
			}
		}
		return false;
	}

	public String getProperty1() {
		return property1;
	}

	public void setProperty1(String property1) {
		this.property1 = property1;
	}

	public String getProperty2() {
		return property2;
	}

	public void setProperty2(String property2) {
		this.property2 = property2;
	}

	public String getProperty3() {
		return property3;
	}

	public void setProperty3(String property3) {
		this.property3 = property3;
	}

	public String getProperty4() {
		return property4;
	}

	public void setProperty4(String property4) {
		this.property4 = property4;
	}

	public String getProperty5() {
		return property5;
	}

	public void setProperty5(String property5) {
		this.property5 = property5;
	}

	public String getProperty6() {
		return property6;
	}

	public void setProperty6(String property6) {
		this.property6 = property6;
	}

	public String getProperty7() {
		return property7;
	}

	public void setProperty7(String property7) {
		this.property7 = property7;
	}

	public String getProperty8() {
		return property8;
	}

	public void setProperty8(String property8) {
		this.property8 = property8;
	}

	public String getProperty9() {
		return property9;
	}

	public void setProperty9(String property9) {
		this.property9 = property9;
	}

	public String getProperty10() {
		return property10;
	}

	public void setProperty10(String property10) {
		this.property10 = property10;
	}
}
