/*
 * Checks the callback order of BaseAsyncTaskShowException with a subclass that appends each
 * callback's name to a string. A normal return must give "success,finished" and no toast, and a
 * thrown exception must give "failed,finished" and a toast with the exception's exact message.
 */
package com.quavanor.mobile.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The background task: the result of doInBackground picks onSuccess or onFailed, onFinished always
 * follows, and a thrown exception is shown to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAsyncTaskShowExceptionTest {

	/** Records the callbacks in order. */
	private static class RecordingTask extends BaseAsyncTaskShowException {
		/**
		 * null makes doInBackground return true; any other value is thrown from it.
		 */
		private final Exception toThrow;
		final StringBuilder calls = new StringBuilder();

		RecordingTask(Exception toThrow) {
			super(RuntimeEnvironment.getApplication());
			this.toThrow = toThrow;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			if (toThrow != null) {
				throw toThrow;
			}
			return true;
		}

		@Override
		protected void onSuccess() {
			calls.append("success,");
		}

		@Override
		protected void onFailed() {
			calls.append("failed,");
			// The super call keeps the base class's own failure handling running.
			super.onFailed();
		}

		@Override
		protected void onFinished() {
			calls.append("finished");
		}
	}

	/**
	 * execute starts the task, get waits for its background part, and idling the main looper then
	 * runs whatever the task queued there, so calls is complete before the assertions.
	 */
	private void run(RecordingTask task) throws Exception {
		task.execute();
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void successRunsOnSuccessThenOnFinished() throws Exception {
		RecordingTask task = new RecordingTask(null);
		run(task);
		assertEquals("success,finished", task.calls.toString());
		// exception is the base class's field, checked to stay null when doInBackground returns
		// normally.
		assertNull(task.exception);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void exceptionRunsOnFailedAndShowsItsMessage() throws Exception {
		RecordingTask task = new RecordingTask(new RuntimeException("A25:保存失败"));
		run(task);
		assertEquals("failed,finished", task.calls.toString());
		assertEquals("A25:保存失败", ShadowToast.getTextOfLatestToast());
	}
}
