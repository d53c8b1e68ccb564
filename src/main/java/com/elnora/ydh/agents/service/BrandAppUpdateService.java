/*
 * IntentService runs onHandleIntent on a worker thread, so the network check through AppManager
 * does not block the UI. The service stops itself once the intent has been handled.
 */
package com.elnora.ydh.agents.service;

import android.app.IntentService;
import android.content.Intent;

import com.elnora.sdk.o.so.SpecialVersionSo;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.manager.AppManager;

import org.slf4j.Logger;

/**
 * 品牌包升级检测：在后台向服务端查询本品牌包（dbid）是否有新版本，检测完即结束。
 * 检测失败（如没有网络）不影响应用的使用。
 */
public class BrandAppUpdateService extends IntentService {

	private static Logger logger = LoggerFactory.getLogger("YDH-SERVICE");

	public BrandAppUpdateService() {
		super("BrandAppUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			SpecialVersionSo specialVersionSo = AppManager.getInstance(getApplicationContext()).checkBrandAppUpdate();
			logger.debug("brand app update: " + specialVersionSo);
		} catch (Exception e) {
			logger.debug("brand app update check failed: " + e);
		}
	}
}
