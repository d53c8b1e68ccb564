/*
 * Holds app-wide constants and helpers: debug switches, a shared thread pool, storage paths
 * computed when the class loads, a build-type check and date-format factories.
 */
package com.elnora.ydh.agents;

import android.content.Context;
import android.os.Environment;

import com.quavanor.mobile.util.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用的常量
 */
public class Constants {
	/**
	 * 调试开关：开启时显示调试用的界面辅助线、输出图片加载日志、友盟调试模式
	 */
	public static final boolean DEBUG = false;

	/**
	 * 开启时 AppContext1 启用 StrictMode 检查
	 */
	public static final boolean CONTEXT_STRICTMODE = false;

	/**
	 * 后台任务共用的线程池
	 */
	public static final ExecutorService CACHED_THREAD_POOL = Executors.newCachedThreadPool();

	/**
	 * 外部存储的根目录
	 */
	public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getPath();

	/**
	 * 日志文件保存目录(以分隔符结尾，后面接用户名)
	 */
	public static final String REAL_SAVE_PATH = SAVE_PATH + "/ydh/log/test/";

	/**
	 * 是否开发(测试)模式：debug 构建为开发模式
	 */
	public static boolean isDevelopmentMode() {
		// The literal comes first, so a null build type would yield false rather than an
		// exception.
		return "debug".equals(BuildConfig.BUILD_TYPE);
	}

	/**
	 * SimpleDateFormat 不是线程安全的，每次返回新的实例
	 */
	public static SimpleDateFormat getDATEFORMAT_YYYY_MM_DD() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
	}

	public static SimpleDateFormat getDATEFORMAT_YYYY_MM_DD_HH_MM() {
		// Same fresh-instance rule as the date-only format, adding 24-hour hours and minutes.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
	}

	/**
	 * 下载文件保存的目录：有SD卡时为公共下载目录，否则为应用的文件目录(与 AppHelper.getDownloadFile 一致)
	 */
	public static String getDownloadPath(Context context) {
		// Picks the public Downloads folder only when external storage is writable; otherwise
		// files go to the app's private files directory, which needs no storage permission.
		if (AndroidUtils.isExternalStorageWritable()) {
			return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}
		return context.getFilesDir().getPath();
	}
}
