/*
 * Serializable holder of one image URI; the no-argument constructor leaves the URI null until
 * setUri is called.
 */
package com.quavanor.mobile.image;

import java.io.Serializable;

/**
 * 一张图片（地址）
 */
public class ImageVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uri;

	public ImageVo() {
	}

	public ImageVo(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
