/*
 * Stateless static helpers that Activities, views and tasks call directly. They cover reading
 * extras, screen metrics and resources, Toasts, guarded UI-thread posting, network and storage
 * checks, package and manifest lookups, Uri-to-path resolution, and Intents for calling, messaging
 * and browsing. Several methods share private helpers such as getDisplayMetrics,
 * getConnectivityManager, getPackageInfo and the safety wrapper. Exceptions thrown inside posted
 * Runnables and failed package lookups are printed and swallowed rather than rethrown.
 */
package com.quavanor.mobile.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

/**
 * Android常用工具方法
 */
public class AndroidUtils {

	/**
	 * 从Intent的extras中取值，没有时返回null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getExtrasFromIntent(Intent intent, String key) {
		if (intent == null) {
			return null;
		}
		Bundle extras = intent.getExtras();
		// The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
		// assignment, not here.
		return extras == null ? null : (T) extras.get(key);
	}

	public static int getDisplayWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	private static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * 状态栏高度
	 */
	public static int getStatusHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = getDisplayMetrics(context).density;
		// Adding 0.5 before truncating rounds to nearest for non-negative values. For example, 3dp
		// at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5; 10dp at 1.33 gives 13.8, which
		// becomes 13.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getColor(Context context, int colorRes) {
		return context.getResources().getColor(colorRes);
	}

	public static String getString(Context context, int stringRes, Object... formatArgs) {
		return context.getString(stringRes, formatArgs);
	}

	public static void showMsg(Context context, String msg) {
		// A null context or null message does nothing, so callers can pass exception.getMessage()
		// without checking it first.
		if (context != null && msg != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

	public static void showErrMsg(Context context, Exception e) {
		// e itself must not be null; a null message is tolerated by showMsg.
		showMsg(context, e.getMessage());
	}

	/**
	 * 关闭正在显示的Dialog，null时什么都不做
	 */
	public static void clossDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 取消未结束的任务，null时什么都不做
	 */
	public static void cancelTask(AsyncTask task) {
		// Finished tasks are skipped; cancel(true) also asks for the running background thread to
		// be interrupted.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
	}

	/**
	 * 像activity.runOnUiThread()一样，Activity为null时不执行，异常被捕获
	 */
	public static void runOnUiThreadSafety(Activity activity, Runnable runnable) {
		runOnUiThreadSafetyAndShow(activity, runnable, false);
	}

	/**
	 * 像activity.runOnUiThread()一样，并在show为true时提示异常
	 */
	public static void runOnUiThreadSafetyAndShow(final Activity activity, final Runnable runnable, final boolean show) {
		// A null activity or runnable makes the whole call a no-op.
		if (activity == null || runnable == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Exceptions are caught so that a failing runnable does not crash the UI thread;
				// when show is true the user also gets a fixed Toast.
				try {
					runnable.run();
				} catch (Exception e) {
					e.printStackTrace();
					if (show) {
						showMsg(activity, "发生未知异常");
					}
				}
			}
		});
	}

	public static void postSafety(Handler handler, final Runnable runnable) {
		// The handler must not be null; exceptions from the wrapped runnable are printed, not
		// rethrown.
		handler.post(safety(runnable));
	}

	public static void postRunnableSafety(View view, Runnable runnable) {
		// Same guard as postSafety, but the runnable is queued on the view's own message queue.
		view.post(safety(runnable));
	}

	/**
	 * Shared wrapper for both post helpers. It catches Exception only, so Errors still propagate.
	 */
	private static Runnable safety(final Runnable runnable) {
		return new Runnable() {
			@Override
			public void run() {
				try {
					runnable.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * 给start到end之间的文字着色
	 */
	public static SpannableStringBuilder buildStringSpannable(CharSequence text, int start, int end, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge uncoloured. start and end
		// must lie within text; for example, 0 and 3 colour the first three characters.
		builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	@SuppressWarnings("unchecked")
	public static <T> T getTag(View view, Class<T> clazz) {
		return (T) view.getTag();
	}

	public static boolean isNetworkValid(Context context) {
		NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
		// With no active network the result is false rather than a null dereference.
		return info != null && info.isConnected();
	}

	public static boolean isWifiNetworkValid(Context context) {
		return isNetworkConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isMobileNetworkValid(Context context) {
		return isNetworkConnected(context, ConnectivityManager.TYPE_MOBILE);
	}

	private static boolean isNetworkConnected(Context context, int type) {
		// getNetworkInfo returns null for a network type the device lacks, and that case counts as
		// not connected.
		NetworkInfo info = getConnectivityManager(context).getNetworkInfo(type);
		return info != null && info.isConnected();
	}

	/**
	 * Wifi是否打开
	 */
	public static boolean isWifiValid(Context context) {
		// Reports whether Wi-Fi is switched on, not whether it is connected; the service is
		// fetched from the application context.
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifiManager != null && wifiManager.isWifiEnabled();
	}

	private static ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static boolean isExternalStorageWritable() {
		// Only MEDIA_MOUNTED counts; a read-only mount reports a different state and so returns
		// false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getCurrentAppVersionName(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		return packageInfo == null ? null : packageInfo.versionName;
	}

	public static int getCurrentAppVersionCode(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		// 0 marks a package that could not be resolved, matching the null versionName case.
		return packageInfo == null ? 0 : packageInfo.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * AndroidManifest中application的meta-data值
	 */
	public static String getMetaValue(Context context, String key) {
		try {
			// GET_META_DATA is required here; without it metaData is left null.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData == null) {
				return null;
			}
			Object value = info.metaData.get(key);
			// Values that are not strings are converted, so an integer meta-data value 5 comes
			// back as "5".
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 由Uri得到文件路径：file的直接取路径，content的从媒体库查询
	 */
	public static String getFileRealPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// file Uris carry the path directly; any other scheme goes through the content resolver.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Only the MediaStore DATA column is requested; a null cursor or a result with no rows
		// leaves path null.
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				// The cursor is closed in finally, even when reading the column throws.
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * 拨打电话
	 */
	public static void call(Context context, String phone) {
		// ACTION_CALL dials directly and needs the CALL_PHONE permission; NEW_TASK lets a
		// non-Activity context start it.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开发短信界面
	 */
	public static void sendMsg(Context context, String phone, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		// "sms_body" prefills the message text in the messaging screen.
		intent.putExtra("sms_body", text);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void sendMessage(Context context, String phone, String text) {
		sendMsg(context, phone, text);
	}

	/**
	 * 用系统浏览器打开网址
	 */
	public static void getSystemBrowser(Context context, String url) {
		// NEW_TASK lets an application or service context start the browser Activity.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
