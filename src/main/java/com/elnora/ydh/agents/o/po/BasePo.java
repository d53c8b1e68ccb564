/*
 * Empty base that adds only a fixed serialVersionUID to BaseDataObject for locally kept objects.
 */
package com.elnora.ydh.agents.o.po;

import com.common.o.BaseDataObject;

/**
 * 保存在本地(缓存)的对象的基类，可放在Intent中传递
 */
public class BasePo extends BaseDataObject {

	private static final long serialVersionUID = 1L;
}
