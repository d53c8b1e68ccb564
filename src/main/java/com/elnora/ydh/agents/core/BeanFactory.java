/*
 * Keeps one lazily built instance per class, each created by reflection. The factory itself is a
 * static singleton whose first getInstance call fixes the application Context, and every later
 * bean receives that Context.
 */
package com.elnora.ydh.agents.core;

import android.content.Context;

import java.util.HashMap;

/**
 * 按类保存单例：第一次取时用(Context)构造方法创建，没有时用无参构造方法
 */
public class BeanFactory {

	private static BeanFactory _instance;

	private Context context;

	private HashMap<Class<?>, Object> singletons = new HashMap<Class<?>, Object>();

	private BeanFactory(Context context) {
		this.context = context;
	}

	public static BeanFactory getInstance(Context context) {
		if (_instance == null) {
			_instance = new BeanFactory(context.getApplicationContext());
		}
		return _instance;
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T getSingleton(Class<T> clazz) {
		T bean = (T) singletons.get(clazz);
		if (bean == null) {
			try {
				try {
					// getConstructor only sees public constructors, so a class whose (Context)
					// constructor is not public falls back to its no-arg one.
					bean = clazz.getConstructor(Context.class).newInstance(context);
				} catch (NoSuchMethodException e) {
					bean = clazz.newInstance();
				}
			} catch (Exception e) {
				throw new RuntimeException("不能创建 " + clazz.getName(), e);
			}
			singletons.put(clazz, bean);
		}
		return bean;
	}
}
