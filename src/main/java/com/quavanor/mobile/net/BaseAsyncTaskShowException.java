/*
 * Extends the background-task template so that a failure shows the stored exception's message as a
 * long Toast through the held Context. It also offers helpers that show arbitrary messages and
 * that post work to the main looper with exceptions caught.
 */
package com.quavanor.mobile.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.quavanor.mobile.util.AndroidUtils;

/**
 * 失败时把异常信息以Toast显示给用户的后台任务
 */
public abstract class BaseAsyncTaskShowException extends BaseAsyncTask {
	protected Context context;

	public BaseAsyncTaskShowException(Context context) {
		this.context = context;
	}

	/**
	 * 稍后在UI线程执行，异常被捕获
	 */
	protected void postSafety(Runnable runnable) {
		// A new Handler on the main looper is made on each call, so the runnable runs on the UI
		// thread whichever thread calls this.
		AndroidUtils.postSafety(new Handler(Looper.getMainLooper()), runnable);
	}

	protected void toShowToast(String msg) {
		AndroidUtils.showMsg(context, msg);
	}

	@Override
	protected void onFailed() {
		// doInBackground returned false without an exception: nothing to show.
		if (exception != null) {
			AndroidUtils.showMsg(context, exception.getMessage());
		}
	}
}
