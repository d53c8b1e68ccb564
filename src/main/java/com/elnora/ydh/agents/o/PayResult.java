/*
 * Splits a raw payment result on semicolons and takes the braced value of each segment that starts
 * with resultStatus, result or memo; an empty or null string leaves all three null.
 */
package com.elnora.ydh.agents.o;

import android.text.TextUtils;

/**
 * 支付宝支付结果:解析 "resultStatus={9000};memo={...};result={...}" 形式的结果字符串
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			} else if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	/** key={value} 中大括号里的值 */
	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Example: for "memo={ok}" the prefix ends at index 6 and the last "}" is at 8, giving
		// "ok".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	/** 9000 成功,8000 处理中,其他为失败或取消 */
	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
