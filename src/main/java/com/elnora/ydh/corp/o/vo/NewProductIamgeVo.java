/*
 * Reuses the SDK image submission type unchanged and adds only a serialization id.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.sdk.o.so.NewAppendProductImageSo;

public class NewProductIamgeVo extends NewAppendProductImageSo{

    private static final long serialVersionUID = 1L;

}
