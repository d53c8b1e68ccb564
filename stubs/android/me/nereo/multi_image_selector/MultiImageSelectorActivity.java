// Stand-in for the MultiImageSelector picker (nereo), as a device stand-in: it shows no gallery and returns the image paths handed to it in EXTRA_DEFAULT_SELECTED_LIST as the pick.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

	/** Most images that may be picked (int, default 9). */
	public static final String EXTRA_SELECT_COUNT = "max_select_count";
	/** MODE_SINGLE or MODE_MULTI (int, default MODE_MULTI). */
	public static final String EXTRA_SELECT_MODE = "select_count_mode";
	/** The picked paths, ArrayList<String>, in the result. */
	public static final String EXTRA_RESULT = "select_result";
	/** Paths (ArrayList<String>) the person picks; this stand-in returns them as its result. */
	public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTI = 1;

	/**
	 * Finishes at once: RESULT_OK with the given paths, cut to the most that may be picked (1 in single mode), or
	 * RESULT_CANCELED when none were given. show_camera, support_png and support_jpeg have no effect here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		ArrayList<String> paths = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
		int max = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE ? 1 : intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
		if (paths == null || paths.isEmpty()) {
			setResult(RESULT_CANCELED);
		} else {
			ArrayList<String> result = new ArrayList<String>(paths.subList(0, Math.min(Math.max(max, 0), paths.size())));
			Intent data = new Intent();
			data.putStringArrayListExtra(EXTRA_RESULT, result);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
