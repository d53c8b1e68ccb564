/*
 * Static helper for acting on a push payload with a context; its only method has an empty body.
 */
package com.elnora.ydh.agents.helper;

import android.content.Context;

import com.elnora.ydh.agents.o.vo.PushVo;

/**
 * 推送跳转相关的助手类
 */
public class PushJumpHelper {

	public static void toshowOrderDetailActivity(Context cxt, PushVo push){
	}

}
