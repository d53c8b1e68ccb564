/*
 * Base class of the presentation-layer value objects, which can be carried in an Intent.
 */
package com.elnora.ydh.agents.o.vo;

import com.common.o.BaseDataObject;

/**
 * 表现层所使用的Vo的基类，可放在Intent中传递
 */
public class BaseVo extends BaseDataObject {

	private static final long serialVersionUID = 1L;
}
