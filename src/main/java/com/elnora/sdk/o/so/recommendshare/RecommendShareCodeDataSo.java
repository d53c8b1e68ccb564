/*
 * Wraps a recommendation share-code result as the data payload, and skips unknown JSON fields.
 */
package com.elnora.sdk.o.so.recommendshare;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * @ClassName: RecommendShareCodeDataSo
 * @Description:: 获取推荐码,到结果对象
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendShareCodeDataSo extends BaseWithDataSo<RecommendShareCodeSo> {
	/**
	 * A fixed version id keeps the serialized form stable when this class is recompiled.
	 */
	private static final long serialVersionUID = 1L;

}
