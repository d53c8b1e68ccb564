package com.common.sdk;

import android.content.Context;

/**
 * An SDK that needs a Context once, before it is used.
 */
public interface ISDK {

	/**
	 * 初始化
	 * @param context 上下文
	 */
	void init(Context context);
}
