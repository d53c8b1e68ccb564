/*
 * Search input screen that hides the keyboard when the user touches outside the focused text
 * field. Each ACTION_DOWN is checked before normal dispatch. A touch outside a focused EditText
 * hides the keyboard and calls visibleView on the first attached SearchInputFragment; any other
 * down touch calls goneView. The event is then always passed on to the base dispatch.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elnora.ydh.agents.fragment.SearchInputFragment;

import java.util.List;

/**
 * 搜索输入框页面
 */
public class SearchInputActivity extends BaseActivityWithRelativeFragment {

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchInputActivity.class);
		activity.startActivity(intent);
	}


	@Override
	public void initViews() {
		super.initViews();
	}
	
	/**
	 * Returns the first attached SearchInputFragment, or null if none is attached.
	 * dispatchTouchEvent calls into the result directly.
	 */
	private SearchInputFragment getSearchInputFragment() {
		SearchInputFragment productFragment = null;
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment each : fragments) {
			if (each instanceof SearchInputFragment) {
				productFragment = (SearchInputFragment) each;
				break;
			}
		}
		return productFragment;
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		return "搜索";
	}

	@Override
	protected boolean isShoppingCartEnable(){
		return true;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, event)) {
				hideSoftInput(v.getWindowToken());
				getSearchInputFragment().visibleView();
			} else {
				getSearchInputFragment().goneView();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void hideSoftInput(IBinder token) {
		// A null token means there is no window to hide the keyboard from.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Take a field at window position (10, 100), 200 wide and 50 high: it spans x 10 to 210 and y
	 * 100 to 150. A touch at (50, 120) is inside and returns false, and one at (50, 300) returns
	 * true. Points on the edges count as outside because the comparisons are strict. Null or
	 * non-EditText focus returns false.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		} 
		return false;
	}
}
