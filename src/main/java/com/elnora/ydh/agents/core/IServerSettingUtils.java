/*
 * Static helpers that turn the Integer switches of an IServerSetting into booleans;
 * isUseProductWeight leaves the test to NumberUtils.isTrue.
 */
package com.elnora.ydh.agents.core;

import com.quavanor.mobile.util.NumberUtils;

/**
 * 读取服务器端设置的开关，与 SystemConfigVo 的规则相同
 */
public class IServerSettingUtils {

	/**
	 * 是否含税：taxation 等于1；没有设置时为false
	 */
	public static boolean isTaxation(IServerSetting setting) {
		return setting != null && setting.getTaxation() != null && setting.getTaxation().intValue() == 1;
	}

	/**
	 * 是否使用商品重量：isUseProductWeight 大于0
	 */
	public static boolean isUseProductWeight(IServerSetting setting) {
		return NumberUtils.isTrue(setting.getIsUseProductWeight());
	}
}
