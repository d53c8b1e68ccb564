package com.quavanor.mobile.net;

import android.content.Context;
import com.quavanor.mobile.util.AndroidUtils;

/**
 * 失败时把异常信息以Toast显示给用户的后台任务
 */
public abstract class BaseAsyncTaskShowException extends BaseAsyncTask {
	protected Context context;

	public BaseAsyncTaskShowException(Context context) {
		this.context = context;
	}

	@Override
	protected void onFailed() {
		// doInBackground returned false without an exception: nothing to show.
		if (exception != null) {
			AndroidUtils.showMsg(context, exception.getMessage());
		}
	}
}
