/*
 * Opens this subclass of ExperienceExplainActivityWithCorp, passing the type as "type" and the
 * position as "typeIndustry".
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

public class ExperienceExplainActivity extends ExperienceExplainActivityWithCorp{


	public static void start(Activity activity, Integer type, Integer position) {
		Intent intent = new Intent();
		intent.putExtra("type", type);
		intent.putExtra("typeIndustry", position);
		intent.setClass(activity, ExperienceExplainActivity.class);
		activity.startActivity(intent);
	}
	
}
