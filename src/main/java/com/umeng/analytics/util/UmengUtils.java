/*
 * Wraps the Umeng analytics and update agents for the app: builds a JSON device-identity string,
 * starts plain or forced update checks with delta updates turned off, reads online config
 * parameters with a fallback, records events that carry a duration, and runs code on the UI thread
 * with its exceptions caught. onForceUpdate ties the update calls together by passing a listener
 * that shows its own dialog, then installs or downloads the package.
 */
package com.umeng.analytics.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.dialog.UmengForceUpdateDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

public class UmengUtils {

	public static final String UMENG_UTILS = "UmengUtils";

	/**
	 * 取得umeng数据上传中需要的设备信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceInfo(Context context) {
		String device_info = null;
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();

			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			// device_id falls back in order: telephony device ID, then the Wi-Fi MAC, then
			// ANDROID_ID; the "mac" key always holds the raw MAC.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);
			device_info = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null if any step throws, for example when a system service or permission is
		// unavailable.
		return device_info;
	}

	public static void update(Context context) {
		setDefault();
		UmengUpdateAgent.update(context);
	}

	public static void forceUpdate(Context context) {
		setDefault();
		UmengUpdateAgent.forceUpdate(context);
	}

	public static void forceUpdate(Context context,
			UmengUpdateListener umengUpdateListener) {
		setDefault();
		UmengUpdateAgent.setUpdateListener(umengUpdateListener);
		UmengUpdateAgent.forceUpdate(context);
	}

	public static void forceUpdate(Context context,
			UmengUpdateListener umengUpdateListener, boolean updateAutoPopup) {
		setDefault();
		UmengUpdateAgent.setUpdateListener(umengUpdateListener);
		UmengUpdateAgent.setUpdateAutoPopup(updateAutoPopup);
		UmengUpdateAgent.forceUpdate(context);
	}

	/**
	 * Each update entry point calls this first, so the listener and auto-popup settings in the
	 * callers are applied after it.
	 */
	private static void setDefault() {
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setDeltaUpdate(false);
	}

	/**
	 * 根据key取得umeng参数
	 * 
	 * @param context
	 * @param key
	 * @param def
	 * @return
	 */
	public static String getConfigParamsValue(Context context, String key,
			String def) {
		String value = def;
		try {
			// When hasText rejects the returned value, or the call throws, def is returned
			// instead.
			value = MobclickAgent.getConfigParams(context, key);

			System.out.println("Umeng参数：" + key + "=" + value);
			if (!StringUtils.hasText(value))
				value = def;
		} catch (Exception e) {
			e.printStackTrace();
			value = def;
		}
		return value;
	}

	public static void onEventValue(Context context, String id,
			HashMap<String, String> map, long du) {
		if (map == null)
			map = new HashMap<String, String>();
		// The duration goes into the caller's map, which is modified in place; du = 1500 adds
		// "__ct__" = "1500".
		map.put("__ct__", String.valueOf(du));
		MobclickAgent.onEvent(context, id, map);

	}

	/**
	 * 像activity.runOnUiThread()一样
	 * 
	 * @param activity
	 * @param runnable
	 */
	public static void runOnUiThreadSafety(final Activity activity,
			final Runnable runnable) {
		runOnUiThreadSafetyAndShow(activity, runnable, false);
	}

	/**
	 * 像activity.runOnUiThread()一样,并提示异常
	 * 
	 * @param activity
	 * @param runnable
	 */
	public static void runOnUiThreadSafetyAndShow(final Activity activity,
			final Runnable runnable, final boolean show) {

		// A null activity or runnable makes the call do nothing.
		if (activity == null || runnable == null)
			return;

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only Exception subclasses are caught; with show true, a long toast reports the
				// failure on the same activity.
				try {
					runnable.run();
				} catch (Exception e) {
					e.printStackTrace();
					if (show)
						showMsg(activity, "发生未知异常");
				}
			}
		});
	}

	public static void showMsg(Context context, String msg) {
		if (context != null && msg != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

	public static double getRoundValue(double value, int dec) {
		BigDecimal bigDecimal = new BigDecimal(value);
		// new BigDecimal(double) keeps the exact binary value, so 1.005 with dec 2 becomes 1.0,
		// not 1.01; 2.5 with dec 0 becomes 3.0.
		bigDecimal = bigDecimal.setScale(dec, BigDecimal.ROUND_HALF_UP);
		return bigDecimal.doubleValue();
	}

	public static void onForceUpdate(final Activity activity) {
		// Auto popup is passed as false, so the agent's own dialog is not used and case 0 shows
		// UmengForceUpdateDialog instead.
		forceUpdate(activity, new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengForceUpdateDialog dialog = new UmengForceUpdateDialog(activity);
					dialog.updateUpdateResponse(updateInfo);
					dialog.setOnUpdateListener(new UmengForceUpdateDialog.OnUpdateListener(){
						@Override
						public void onUpdate(UmengForceUpdateDialog dialog, UpdateResponse updateInfo) {
							
							// An already downloaded package is installed directly; otherwise the
							// download starts.
							File file = UmengUpdateAgent.downloadedFile(activity,
									updateInfo);
							if (file != null && file.exists()) {
								UmengUpdateAgent.startInstall(activity, file);
							} else {
								UmengUpdateAgent.startDownload(activity,
										updateInfo);
							}
						}
					});
					dialog.show();
					
					
					break;
				// Statuses 1 to 3 are only logged, and any other status is ignored.
				case 1: // has no update
					Log.d(UMENG_UTILS, "没有更新");
					break;
				case 2: // none wifi
					Log.d(UMENG_UTILS, "没有wifi连接， 只在wifi下更新");
					break;
				case 3: // time out
					Log.d(UMENG_UTILS, "超时");
					break;
				}
			}
		}, false);
	}
}
