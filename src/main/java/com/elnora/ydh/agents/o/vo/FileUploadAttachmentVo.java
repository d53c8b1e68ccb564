/*
 * The response for a file upload, with the new attachment as its data.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The attachment just uploaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileUploadAttachmentVo extends BaseWithDataSo<AccessoryVo> {

	private static final long serialVersionUID = 1L;

}
