// Stand-in for the Umeng update SDK (UmengUpdateAgent): the Umeng update server can't be had, so a check asks the stand-in server's /umeng/update at the host of the system property "absolute_url_host" (without it: always "no update"), and answers the listener on the main thread.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {

	private static final int STATUS_UPDATE = 0;
	private static final int STATUS_NO_UPDATE = 1;
	private static final int STATUS_TIMEOUT = 3;

	private static UmengUpdateListener updateListener;

	private static boolean updateAutoPopup = true;

	public static void setDefault() {
		updateListener = null;
		updateAutoPopup = true;
	}

	public static void setDeltaUpdate(boolean deltaUpdate) {
	}

	/** With auto popup on (the default), an update found is shown in the SDK's own dialog. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		check(context);
	}

	public static void forceUpdate(Context context) {
		check(context);
	}

	private static void check(final Context context) {
		final UmengUpdateListener listener = updateListener;
		final boolean autoPopup = updateAutoPopup;
		final String host = System.getProperty("absolute_url_host");
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = STATUS_NO_UPDATE;
				UpdateResponse response = null;
				if (host != null) {
					try {
						response = ask(host, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
						status = response != null ? STATUS_UPDATE : STATUS_NO_UPDATE;
					} catch (Exception e) {
						status = STATUS_TIMEOUT;
					}
				}
				final int updateStatus = status;
				final UpdateResponse updateInfo = response;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onUpdateReturned(updateStatus, updateInfo);
						}
						if (updateStatus == STATUS_UPDATE && autoPopup) {
							showUpdateDialog(context, updateInfo);
						}
					}
				});
			}
		}).start();
	}

	/** The newer version the server knows of, or null. */
	private static UpdateResponse ask(String host, int versionCode) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(host + "/umeng/update?versionCode=" + versionCode).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = conn.getInputStream()) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
		}
		JSONObject data = new JSONObject(out.toString("UTF-8")).optJSONObject("data");
		if (data == null) {
			return null;
		}
		UpdateResponse response = new UpdateResponse();
		response.version = data.getString("versionName");
		response.updateLog = data.optString("updateLog");
		response.target_size = data.optString("size");
		return response;
	}

	/** The SDK's own update dialog: the new version and its log, "update now" starts the download. */
	private static void showUpdateDialog(final Context context, final UpdateResponse updateInfo) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage("最新版本：" + updateInfo.version + "\n\n" + updateInfo.updateLog)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startDownload(context, updateInfo);
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}

	/** The already downloaded package of that update: none, as nothing is ever downloaded. */
	public static File downloadedFile(Context context, UpdateResponse updateResponse) {
		return null;
	}

	/** Hands the package to the system installer. */
	public static void startInstall(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The stand-in server serves no update package, so there is nothing to download. */
	public static void startDownload(Context context, UpdateResponse updateResponse) {
	}
}
