/*
 * Reads a string column by name from the cursor's current row; the caller must position the cursor
 * first.
 */
package com.quavanor.mobile.util;

import android.database.Cursor;

public class DbUtils {

	/**
	 * 按列名取当前行的字符串
	 */
	public static String getString(Cursor cursor, String columnName) {
		return cursor.getString(cursor.getColumnIndex(columnName));
	}
}
