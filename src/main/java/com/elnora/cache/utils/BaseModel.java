/*
 * The base class of the cache database entities, adding only a serialVersionUID.
 */
package com.elnora.cache.utils;

/**
 * cache数据库表对应的实体基类
 */
public abstract class BaseModel extends com.quavanor.mobile.model.BaseModel {
	private static final long serialVersionUID = 1L;
}
