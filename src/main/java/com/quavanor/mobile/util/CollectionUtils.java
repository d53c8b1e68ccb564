/*
 * Adds array helpers to Spring's CollectionUtils, so callers reach list and array checks through
 * one class; each array method here accepts null.
 */
package com.quavanor.mobile.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Spring的CollectionUtils加上数组的方法
 */
public abstract class CollectionUtils extends org.springframework.util.CollectionUtils {

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean contains(int[] array, int value) {
		if (array != null) {
			for (int item : array) {
				if (item == value) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 复制数组，去掉等于value的元素
	 */
	public static int[] copyIntArrayExcludeValue(int[] array, int value) {
		if (array == null) {
			return new int[0];
		}
		// result is sized for the case where nothing is removed, then trimmed to count. For
		// example, {1,2,1,3} without 1 fills 2 and 3 and copies 2 elements.
		int[] result = new int[array.length];
		int count = 0;
		for (int item : array) {
			if (item != value) {
				result[count++] = item;
			}
		}
		return Arrays.copyOf(result, count);
	}

	/**
	 * 数组转为ArrayList，null时返回空的ArrayList
	 */
	public static <T> ArrayList<T> toArrayList(T[] array) {
		// Copying into a new ArrayList gives a growable list that is not backed by the array.
		return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
	}
}
