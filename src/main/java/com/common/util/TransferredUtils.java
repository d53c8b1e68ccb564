/*
 * Turns escaped HTML back into markup that fits inside a JavaScript single-quoted string.
 */
package com.common.util;

/**
 * 服务端返回的转义HTML（&lt;p&gt;……）还原为HTML，并能放进JS单引号字符串（setDesc('...')）：
 * 单引号换成&#39;，去掉换行。再次转换结果不变。
 */
public class TransferredUtils {

	public static String getTransferredDesc(String desc) {
		if (desc == null) {
			return null;
		}
		// &amp; is decoded last, so "&amp;lt;" becomes the literal text "&lt;" and not "<".
		return desc.replace("&lt;", "<")
				.replace("&gt;", ">")
				.replace("&quot;", "\"")
				.replace("&amp;", "&")
				.replace("'", "&#39;")
				.replace("\r", "")
				.replace("\n", "");
	}
}
