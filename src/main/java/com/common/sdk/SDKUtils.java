/*
 * initSDKs calls init with the given context on each SDK from SDKFactory. HashSet leaves the order
 * of those calls unspecified.
 */
package com.common.sdk;

import android.content.Context;

import java.util.Set;

public class SDKUtils {

	public static void initSDKs(Context context){
		Set<ISDK> sDKs = SDKFactory.getSDKs();
		for (ISDK iSDK : sDKs) {
			iSDK.init(context);
		}
	}

	public static void setUserId(String userId){
	}

	/**
	 * 自动检查更新
	 */
	public static void checkUpgradeAuto(){
	}

	/**
	 * 手动检查更新
	 */
	public static void checkUpgradeManual(){
	}
}
