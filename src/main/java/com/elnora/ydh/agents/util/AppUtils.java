/*
 * Reads the brand database id from the brand_dbid integer resource of the given Context.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;

import com.elnora.ydh.agents.R;

public class AppUtils {
	public static int getDBID(Context context){
		return context.getResources().getInteger(R.integer.brand_dbid);
	}
}
