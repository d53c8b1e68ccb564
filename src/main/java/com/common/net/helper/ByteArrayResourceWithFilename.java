/*
 * An in-memory byte resource that also carries a file name, so it can be sent as a file part of a
 * multipart upload.
 */
package com.common.net.helper;

import org.springframework.core.io.ByteArrayResource;

/**
 * 带文件名的内存数据，multipart上传时作为文件部分（文件名即上传的文件名）
 */
public class ByteArrayResourceWithFilename extends ByteArrayResource {
	private String filename;

	public ByteArrayResourceWithFilename(byte[] byteArray) {
		super(byteArray);
	}

	/**
	 * Spring's form converter puts a filename into the part header only when this is non-null, and
	 * it stays null until setFilename is called.
	 */
	@Override
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
