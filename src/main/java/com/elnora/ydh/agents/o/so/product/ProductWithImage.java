/*
 * Builds the image-viewer model for a product. Album URLs are resolved through
 * AppHelper.getImageUrl into IrImageItemVo items, and the product's main image is put in front of
 * them. The result is wrapped in a new IrImageVo.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.IrImageItemVo;
import com.elnora.ydh.agents.o.vo.IrImageVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithImage extends ProductWithEditable {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public IrImageVo getIrImageVo(Context context) {
		IrImageVo irImageVo = new IrImageVo();
		irImageVo.setItemList(getImageItemVoList(context));
		return irImageVo;
	}

	@JsonIgnore
	private ArrayList<IrImageItemVo> getImageItemVoList(Context context) {
		ArrayList<IrImageItemVo> imageItemVoAlbum = getImageItemVoAlbum(context);
		IrImageItemVo irImageItemVo = new IrImageItemVo(getImgUrl(context));
		if (imageItemVoAlbum.size() > 0) {
			if (irImageItemVo.getUri() != null) {
				imageItemVoAlbum.add(0, irImageItemVo);
			}
		} else {
			imageItemVoAlbum.add(0, irImageItemVo);
		}
		return (imageItemVoAlbum);
	}

	private String getImgUrl(Context context) {
		return AppHelper.getImageUrl(context, getImgUrl());
	}

	/**
	 * Keeps the album order and resolves each entry through AppHelper.getImageUrl. A fresh list is
	 * built on every call, so callers may modify it.
	 */
	@JsonIgnore
	private ArrayList<IrImageItemVo> getImageItemVoAlbum(Context context) {
		ArrayList<IrImageItemVo> result = new ArrayList<IrImageItemVo>();
		for (String item : getAlbumNotNull())
			result.add(new IrImageItemVo(AppHelper.getImageUrl(context, item)));
		return result;
	}

	private ArrayList<String> getAlbumNotNull() {
		return CollectionUtils.toArrayList(getAlbum());
	}

}
