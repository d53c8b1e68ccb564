/*
 * Application-wide singleton that implements ICache by forwarding every call to an injected
 * ICache. getInstance stores the application context rather than the caller's context. The first
 * call creates the instance, and its constructor runs Injector.inject to fill cache before any
 * method uses it.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.ydh.agents.core.module.Injector;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

public class CacheManager
	implements ICache {

	public static final String CACHE_KEY_LOGIN_PAGE_SETTING = "loginPageSetting";
	private static CacheManager _instance;
	Context context;
	
	@Inject
	ICache cache;
	
	private CacheManager(Context context) {
		this.context = context;
		Injector.inject(this);
	}

	public static CacheManager getInstance(Context context) {
		if(_instance == null){
			_instance = new CacheManager(context.getApplicationContext());
		}
		return _instance;
	}
	
	@Override
	public void put(String key, Serializable obj) {
		cache.put(key, obj);
	}

	@Override
	public boolean putAll(Map<String, Serializable> map) {
		return cache.putAll(map);
	}

	@Override
	public void put(String key, Serializable obj,
			Date timeout_time, Long timeout) {
		cache.put(key, obj, timeout_time, timeout);
	}

	@Override
	public <T extends Serializable> T get(String key, Class<T> typeClazz) {
		return cache.get(key, typeClazz);
	}

	@Override
	public void del(String key) {
		cache.del(key);
	}

}
