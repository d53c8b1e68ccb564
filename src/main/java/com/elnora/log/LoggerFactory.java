/*
 * Delegates directly to slf4j and offers loggers by name only, with no class-based overload.
 */
package com.elnora.log;

import org.slf4j.Logger;

/**
 * 取得按名称分类的slf4j Logger（YDH、YDH-VIEW、YDH-SERVICE、RestTemplate……），输出由绑定的slf4j实现决定
 */
public class LoggerFactory {

	public static Logger getLogger(String name) {
		return org.slf4j.LoggerFactory.getLogger(name);
	}
}
