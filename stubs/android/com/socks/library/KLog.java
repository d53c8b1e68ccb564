// Stand-in for the KLog logging helper (ZhaoKaiQiang): logs through android.util.Log and appends file() messages to a log file in the given folder, only while init(true).
package com.socks.library;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class KLog {

	private static final String TAG = "KLog";
	/** The file that file(...) appends to, inside the folder it is given. */
	private static final String FILE_NAME = "KLog.log";

	private static boolean isShowLog = true;

	public static void init(boolean isShowLog) {
		KLog.isShowLog = isShowLog;
	}

	/** Appends msg as text to FILE_NAME in targetDirectory (created if missing). */
	public static void file(File targetDirectory, Object msg) {
		if (!isShowLog) {
			return;
		}
		targetDirectory.mkdirs();
		File file = new File(targetDirectory, FILE_NAME);
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			writer.write(String.valueOf(msg));
			Log.d(TAG, "save log success ! location is >>>" + file.getAbsolutePath());
		} catch (IOException e) {
			Log.e(TAG, "save log fails !", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
