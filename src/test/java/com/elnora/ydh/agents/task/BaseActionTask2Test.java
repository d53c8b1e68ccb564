/*
 * Runs a small BaseActionTask2 subclass on a GuideActivity and checks what the user sees after
 * success and after failure. run builds the activity and hands the task to executeTask. It blocks
 * on the task's result, then idles the main looper so the steps queued after the background work
 * can run. Finally it asserts that the progress dialog is gone. SaveTask either throws the
 * exception it was given or returns true, and it records whether onSuccessAction ran.
 */
package com.elnora.ydh.agents.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnora.ydh.agents.GuideActivity;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A screen's action task: "正在…" while it runs, then "…成功" and the follow-up action, or the error and no
 * follow-up; the progress dialog is gone either way.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActionTask2Test {

	@Before
	public void refuseUndeclaredActivities() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	/**
	 * getActionDesc supplies the verb that ends up in the success toast: "保存" becomes "保存成功".
	 */
	private static class SaveTask extends BaseActionTask2 {
		private final Exception failure;
		boolean followedUp;

		SaveTask(GuideActivity activity, Exception failure) {
			super(activity);
			this.failure = failure;
		}

		@Override
		protected String getActionDesc() {
			return "保存";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// A null failure takes the success path; any other exception is thrown as the task's
			// error.
			if (failure != null) {
				throw failure;
			}
			return true;
		}

		@Override
		protected void onSuccessAction() {
			followedUp = true;
		}
	}

	private SaveTask run(Exception failure) throws Exception {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		SaveTask task = new SaveTask(activity, failure);
		activity.executeTask(task);
		// get blocks the test thread until the background step finishes, waiting at most 5 s,
		// after which it throws a TimeoutException.
		task.get(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isDialogShowing());
		return task;
	}

	@Test
	public void successShowsDoneAndFollowsUp() throws Exception {
		SaveTask task = run(null);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(task.followedUp);
	}

	@Test
	public void failureShowsTheErrorAndStops() throws Exception {
		SaveTask task = run(new Exception("网络不可用"));
		// On failure the toast shows the exception's message as it is, and onSuccessAction never
		// runs.
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
		assertFalse(task.followedUp);
	}
}
