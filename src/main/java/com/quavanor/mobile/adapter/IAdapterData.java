/*
 * Marks list data with a Long id that BaseObjAdapter reads by reflection as the row id, falling
 * back to the position when the id is null.
 */
package com.quavanor.mobile.adapter;

/**
 * 列表项数据：以id作为Adapter中的行id（getItemId），按id查找、替换列表项
 */
public interface IAdapterData {
	Long getId();
}
