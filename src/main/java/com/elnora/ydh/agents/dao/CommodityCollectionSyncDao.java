/*
 * Access to the collection rows cached locally per user; the implementation's saveInTransaction
 * updates rows already present for the same user and product and inserts the rest.
 */
package com.elnora.ydh.agents.dao;

import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步到本地的商品收藏的数据访问
 */
public interface CommodityCollectionSyncDao {
	/**
	 * 该用户最近保存的一行，没有时返回null
	 */
	CommodityCollectionSyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId);

	boolean saveInTransaction(Long userId, ArrayList<CommodityCollectionSyncPo> pos);

	List<CommodityCollectionSyncPo> findByUserIdAndProductId(Long userId, Long productId);

	/**
	 * 失败时返回-1
	 */
	int deleteAll();
}
