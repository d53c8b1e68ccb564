/*
 * Builds and fires Intents for the usual moves: opening another screen of the app with optional
 * Serializable extras, starting one from a non-Activity Context, and asking the system for a file
 * or picture, a camera shot, text sharing, a web page or a viewer for a file. The jumpTo and
 * startActivityFromContext overloads all end in one Intent per call; the get… methods only return
 * an Intent, and the caller must start it, usually for a result.
 */
package com.common.my.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 跳转界面、调用系统界面的Intent工具
 */
public class IntentUtils {

	public static void jumpTo(Activity activity, Class<?> clazz) {
		activity.startActivity(new Intent(activity, clazz));
	}

	public static void jumpTo(Activity activity, Class<?> clazz, int requestCode) {
		activity.startActivityForResult(new Intent(activity, clazz), requestCode);
	}

	/**
	 * keys与values一一对应放入extras
	 */
	public static void jumpTo(Activity activity, Class<?> clazz, String[] keys, Serializable[] values) {
		Intent intent = new Intent(activity, clazz);
		putExtras(intent, keys, values);
		activity.startActivity(intent);
	}

	public static void jumpTo(Fragment fragment, Class<?> clazz) {
		// The Intent's context is the host Activity, so the fragment must be attached when this is
		// called.
		fragment.startActivity(new Intent(fragment.getActivity(), clazz));
	}

	public static void jumpTo(Fragment fragment, Class<?> clazz, String key, Serializable value) {
		// Wraps the single pair into one-element arrays so it goes through the same putExtras
		// path.
		jumpTo(fragment, clazz, new String[]{key}, new Serializable[]{value});
	}

	public static void jumpTo(Fragment fragment, Class<?> clazz, String[] keys, Serializable[] values) {
		Intent intent = new Intent(fragment.getActivity(), clazz);
		putExtras(intent, keys, values);
		fragment.startActivity(intent);
	}

	private static void putExtras(Intent intent, String[] keys, Serializable[] values) {
		// keys drives the loop: values must be at least as long, and any surplus values are
		// ignored. Each index pairs keys[i] with values[i]; a repeated key keeps the later value.
		for (int i = 0; i < keys.length; i++) {
			intent.putExtra(keys[i], values[i]);
		}
	}

	public static void startActivityFromContext(Context context, Class<?> clazz) {
		startActivityFromContext(context, clazz, null, null);
	}

	public static void startActivityFromContext(Context context, Class<?> clazz, HashMap<String, Serializable> extras) {
		startActivityFromContext(context, clazz, extras, null);
	}

	/**
	 * context不是Activity时（如Service、BroadcastReceiver）在新任务中打开
	 */
	public static void startActivityFromContext(Context context, Class<?> clazz, HashMap<String, Serializable> extras, int[] flags) {
		Intent intent = new Intent(context, clazz);
		// null extras and null flags are both allowed and simply skipped.
		if (extras != null) {
			for (Map.Entry<String, Serializable> entry : extras.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		if (flags != null) {
			for (int flag : flags) {
				intent.addFlags(flag);
			}
		}
		// Starting an Activity from a Context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK, else the system rejects the call.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 选择任意文件
	 */
	public static Intent getSelectFileIntent(String title) {
		return getContentIntent("*/*", title);
	}

	/**
	 * 选择图片
	 */
	public static Intent getSelectImageFileIntent(String title) {
		return getContentIntent("image/*", title);
	}

	private static Intent getContentIntent(String type, String title) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(type);
		// CATEGORY_OPENABLE limits results to items that can be opened as a stream; the chooser
		// makes the user pick an app every time.
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return Intent.createChooser(intent, title);
	}

	/**
	 * 拍照，照片保存到file
	 */
	public static Intent getTakePickIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera app writes the picture into this file, and the result
		// Intent does not carry the image.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	/**
	 * 分享文字
	 */
	public static void sendText(Context context, String chooserTitle, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, chooserTitle));
	}

	/**
	 * 用浏览器等打开网址
	 */
	public static void toView(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * 按扩展名的MIME类型用其他应用打开文件
	 */
	public static void openFile(Context context, File file) {
		// Passing through the file Uri gives the extension without the path, e.g. ".../Report.PDF"
		// gives "PDF", which is then lowercased to "pdf" for the MIME lookup.
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		// Always added, so any Context, not just an Activity, may call this.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
