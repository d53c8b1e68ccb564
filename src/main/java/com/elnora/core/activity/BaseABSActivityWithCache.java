/*
 * Keeps a per-activity key/value map that falls back to the launching intent's extras, so one
 * lookup serves both intent parameters and values stored later. getCache fills a missing key
 * through setExtrasCache and getExtras, then reads the map, and setCache can overwrite either
 * source.
 */
package com.elnora.core.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.quavanor.mobile.util.AndroidUtils;

import java.util.HashMap;

/**
 * 带有数据缓存的Activity
 * <p>界面用到的数据(比如intent传入的参数)按key缓存起来，供各处读取
 */
public class BaseABSActivityWithCache extends SherlockFragmentActivity {

	/**
	 * Lives as long as this activity instance. A key that is stored, even with a null value, is
	 * never read from the intent again.
	 */
	private HashMap<String, Object> cache = new HashMap<String, Object>();

	public FragmentActivity getActivity() {
		return this;
	}

	/**
	 * 读取缓存；没有缓存这个key时先把intent中的参数放到缓存中，各处读到的是同一个对象；都没有时返回null
	 */
	@SuppressWarnings("unchecked")
	public <T> T getCache(String key) {
		// containsKey is used instead of a null check, so a key the intent lacks is cached as null
		// and looked up only once.
		if (!cache.containsKey(key)) {
			setExtrasCache(key);
		}
		return (T) cache.get(key);
	}

	public void setCache(String key, Object value) {
		cache.put(key, value);
	}

	/**
	 * 把intent中key对应的参数放到缓存中
	 */
	public void setExtrasCache(String key) {
		setCache(key, getExtras(key));
	}

	/**
	 * 读取intent中的参数，没有时返回null
	 */
	@SuppressWarnings("unchecked")
	public <T> T getExtras(String key) {
		Bundle extras = getIntent().getExtras();
		return extras == null ? null : (T) extras.get(key);
	}

	/**
	 * 在UI线程执行，异常被捕获
	 */
	public void runOnUiThreadSafety(Runnable runnable) {
		AndroidUtils.runOnUiThreadSafety(this, runnable);
	}
}
