/*
 * Holds the item code and bar code of one specification combination, plus a name-to-value map that
 * getSpecificationsDesc turns into a single display label.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个规格组合的商品编码和条码，specifications 为 规格名称 -> 规格值
 */
public class CorpCommodityCodeAndBarCodeItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String code;

	private String barCode;

	/**
	 * Key is the specification name and value the chosen value; only the values reach the label,
	 * so the names are never shown.
	 */
	private HashMap<String, String> specifications;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public HashMap<String, String> getSpecifications() {
		return specifications;
	}

	public void setSpecifications(HashMap<String, String> specifications) {
		this.specifications = specifications;
	}

	/**
	 * 列表中显示的规格，多个规格值以空格分隔，如 "红色 L"
	 */
	public String getSpecificationsDesc() {
		StringBuilder sb = new StringBuilder();
		if (specifications != null) {
			// Values come out in HashMap iteration order, which is not tied to insertion order, so
			// with two or more specifications the word order is not fixed.
			for (Map.Entry<String, String> entry : specifications.entrySet()) {
				// The separator is added only between values: {颜色=红色, 尺码=L} gives two words joined
				// by one space with no leading blank, while a null or empty map gives "".
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append(entry.getValue());
			}
		}
		return sb.toString();
	}
}
