/*
 * Runs a subclass's background work through AsyncTask and turns the outcome into callbacks on the
 * UI thread. The Void-argument doInBackground wraps the subclass's version: it stores any thrown
 * exception in the field and reports false. onPostExecute then calls onSuccess or onFailed, and
 * always ends with onFinished.
 */
package com.quavanor.mobile.net;

import android.os.AsyncTask;

/**
 * 后台任务基类，采用模板方法：
 * doInBackground在后台线程执行，返回true或正常结束为成功；抛出异常或返回false为失败，异常保存在exception中。
 * 回到UI线程后，成功调用onSuccess，失败调用onFailed，最后都调用onFinished。
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * doInBackground抛出的异常，成功时为null
	 */
	protected Exception exception;

	protected abstract boolean doInBackground() throws Exception;

	@Override
	protected final Boolean doInBackground(Void... params) {
		try {
			return doInBackground();
		} catch (Exception e) {
			exception = e;
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		// success is never null, because the final doInBackground returns only the subclass's
		// boolean or false, so unboxing here cannot fail.
		if (success) {
			onSuccess();
		} else {
			onFailed();
		}
		onFinished();
	}

	protected void onSuccess() {
	}

	protected void onFailed() {
	}

	/**
	 * 成功、失败之后都会调用
	 */
	protected void onFinished() {
	}
}
