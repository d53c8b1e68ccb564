/*
 * Exposes GoodUnitSo under a Vo type without adding any fields or behavior.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.sdk.o.so.GoodUnitSo;

public class GoodUnitVo extends GoodUnitSo{
    private static final long serialVersionUID = 1L;
}
