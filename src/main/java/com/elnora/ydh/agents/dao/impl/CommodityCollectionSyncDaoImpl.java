/*
 * Binds the generic sync DAO to CommodityCollectionSyncPo; every CommodityCollectionSyncDao method
 * is served by BaseSyncDaoImpl unchanged.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;

/**
 * 同步到本地的商品收藏，按 userId 和 productId 确定一行
 */
public class CommodityCollectionSyncDaoImpl extends BaseSyncDaoImpl<CommodityCollectionSyncPo> implements CommodityCollectionSyncDao {

	public CommodityCollectionSyncDaoImpl(Context context) {
		// The row class given here picks the table that all the base queries use.
		super(context, CommodityCollectionSyncPo.class);
	}
}
