/*
 * Subclasses define one conversion and inherit a list version that applies it in order into a new
 * ArrayList.
 */
package com.elnora.ydh.agents.convert;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个对象的转换，加上逐个转换整个列表
 */
public abstract class BaseListConverter<F, T> {

	public abstract T convert(F objectFrom);

	/**
	 * 按原顺序逐个转换；列表为null时返回空列表
	 */
	public ArrayList<T> convertToList(List<F> listFrom) {
		ArrayList<T> listTo = new ArrayList<T>();
		if (listFrom != null) {
			for (F objectFrom : listFrom) {
				// Null elements are handed to convert as they are.
				listTo.add(convert(objectFrom));
			}
		}
		return listTo;
	}
}
