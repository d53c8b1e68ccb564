/*
 * Binds BaseWithDataSo's type parameter to AccessorySo, giving a concrete class to name as a JSON
 * target.
 */
package com.elnora.sdk.o.so.core;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileUploadAttachmentSo extends BaseWithDataSo<AccessorySo> {

    private static final long serialVersionUID = 1L;

}
