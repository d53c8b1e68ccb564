/*
 * Access to the promotion rows cached locally per user; the implementation serves
 * findByUserIdAndPromotionProductId through the same productId column that saving matches on.
 */
package com.elnora.ydh.agents.dao;

import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步到本地的商品促销的数据访问
 */
public interface CommodityPromotionSyncDao {
	/**
	 * 该用户最近保存的一行，没有时返回null
	 */
	CommodityPromotionSyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId);

	boolean saveInTransaction(Long userId, ArrayList<CommodityPromotionSyncPo> pos);

	List<CommodityPromotionSyncPo> findByUserIdAndPromotionProductId(Long userId, Long productId);

	/**
	 * 失败时返回-1
	 */
	int deleteAll();
}
