/*
 * Binds the generic sync DAO to CommodityPromotionSyncPo and adds the promotion-named lookup the
 * interface asks for.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;

import java.util.List;

/**
 * 同步到本地的商品促销，按 userId 和 productId 确定一行
 */
public class CommodityPromotionSyncDaoImpl extends BaseSyncDaoImpl<CommodityPromotionSyncPo> implements CommodityPromotionSyncDao {

	public CommodityPromotionSyncDaoImpl(Context context) {
		super(context, CommodityPromotionSyncPo.class);
	}

	@Override
	public List<CommodityPromotionSyncPo> findByUserIdAndPromotionProductId(Long userId, Long productId) {
		// The promotion product id is matched against the productId column, the same key
		// saveInTransaction uses.
		return findByUserIdAndProductId(userId, productId);
	}
}
