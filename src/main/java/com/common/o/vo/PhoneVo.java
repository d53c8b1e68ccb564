/*
 * Holds one phone contact entry, a number and a display name. fromCursor fills it from every row
 * of a Cursor.
 */
package com.common.o.vo;

import android.database.Cursor;

import com.quavanor.mobile.util.DbUtils;
import com.elnora.sdk.o.BaseDataObject;

import java.util.ArrayList;

public class PhoneVo extends BaseDataObject {
	
	private static final long serialVersionUID = 1L;

	private String number;

	private String displayName;

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public static ArrayList<PhoneVo> fromCursor(Cursor cursor) {
		ArrayList<PhoneVo> value = new ArrayList<PhoneVo>();

		try {
			// Iteration starts at the first row, so an empty cursor gives an empty list. Column
			// "data1" sets the number and "display_name" sets the name. Other columns are ignored,
			// and an absent column leaves its field null.
			for (boolean cr = cursor.moveToFirst(); cr; cr = cursor
					.moveToNext()) {
				PhoneVo vo = new PhoneVo();

				String[] names = cursor.getColumnNames();
				for (String string : names) {
					if ("data1".equals(string)) {
						String number = DbUtils.getString(cursor, string);
						vo.setNumber(number);
					} else if ("display_name"
							.equals(string)) {
						String displayName = DbUtils.getString(cursor, string);
						vo.setDisplayName(displayName);
					}
				}
				
				value.add(vo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

}
