/*
 * Closes any Closeable quietly, so it can sit in finally blocks without masking the original
 * exception.
 */
package com.quavanor.mobile.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

	/**
	 * 关闭流，null或关闭失败时不抛出异常
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
