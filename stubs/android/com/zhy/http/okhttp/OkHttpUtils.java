// Stand-in for okhttputils (hongyangAndroid): builds GET requests that OkHttp 3 runs in the background, answering on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

	private static OkHttpUtils instance;

	private final OkHttpClient okHttpClient = new OkHttpClient();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized OkHttpUtils getInstance() {
		if (instance == null) {
			instance = new OkHttpUtils();
		}
		return instance;
	}

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}

	public void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
