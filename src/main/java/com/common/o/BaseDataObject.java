/*
 * Serializable base that inherits the BaseColumns column-name constants.
 */
package com.common.o;

import android.provider.BaseColumns;

import java.io.Serializable;

/**
 * 数据格式统一标准
 */
public class BaseDataObject implements BaseColumns, Serializable {

	private static final long serialVersionUID = 1L;

}
