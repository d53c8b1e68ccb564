/*
 * Serializable root for the app's entity classes; it declares no fields or behaviour of its own.
 */
package com.quavanor.mobile.model;

import java.io.Serializable;

/**
 * 数据库表对应的实体基类（OrmLite）
 */
public abstract class BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
}
