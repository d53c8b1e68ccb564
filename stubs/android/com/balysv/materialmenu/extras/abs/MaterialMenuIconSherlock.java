// Stand-in for the material-menu library (balysv): puts a MaterialMenuDrawable as the ActionBarSherlock home icon and keeps its menu/arrow state across recreation.
package com.balysv.materialmenu.extras.abs;

import android.app.Activity;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.balysv.materialmenu.MaterialMenuDrawable;

public class MaterialMenuIconSherlock {

	private static final String STATE_KEY = "material_menu_icon_state";

	private final MaterialMenuDrawable drawable;

	/** activity must be a SherlockActivity or SherlockFragmentActivity. */
	public MaterialMenuIconSherlock(Activity activity, int color, MaterialMenuDrawable.Stroke stroke) {
		drawable = new MaterialMenuDrawable(activity, color, stroke);
		ActionBar actionBar = activity instanceof SherlockFragmentActivity
				? ((SherlockFragmentActivity) activity).getSupportActionBar()
				: ((SherlockActivity) activity).getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setIcon(drawable);
	}

	public void setTransformationOffset(MaterialMenuDrawable.AnimationState animationState, float value) {
		drawable.setTransformationOffset(animationState, value);
	}

	/** Restores the state saved by onSaveInstanceState; a null bundle keeps the current one. */
	public void syncState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String state = savedInstanceState.getString(STATE_KEY);
			if (state != null) {
				drawable.setIconState(MaterialMenuDrawable.IconState.valueOf(state));
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putString(STATE_KEY, drawable.getIconState().name());
	}
}
