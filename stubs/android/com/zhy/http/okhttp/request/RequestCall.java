// Stand-in for okhttputils (hongyangAndroid): one built request; execute runs it on OkHttp's threads and hands the result to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

	/** The request id passed back to the callback; this builder sets none. */
	private static final int ID = 0;

	private final Request request;

	public RequestCall(Request request) {
		this.request = request;
	}

	public <T> void execute(final Callback<T> callback) {
		final OkHttpUtils utils = OkHttpUtils.getInstance();
		utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				sendFail(utils, call, e, callback);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						sendFail(utils, call, new IOException("request failed , reponse's code is : " + response.code()), callback);
						return;
					}
					final T result = callback.parseNetworkResponse(response, ID);
					utils.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(result, ID);
						}
					});
				} catch (Exception e) {
					sendFail(utils, call, e, callback);
				} finally {
					response.body().close();
				}
			}
		});
	}

	private static void sendFail(OkHttpUtils utils, final Call call, final Exception e, final Callback<?> callback) {
		utils.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(call, e, ID);
			}
		});
	}
}
