/*
 * Access to the commodity rows cached locally per user: newest row, single or batch save, lookups
 * by product or product summary, row counts and a full delete.
 */
package com.elnora.ydh.agents.dao;

import com.elnora.ydh.agents.o.po.CommoditySyncPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步到本地的商品的数据访问
 */
public interface CommoditySyncDao {
	CommoditySyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId);

	CommoditySyncPo save(Long userId, CommoditySyncPo savePo);

	boolean saveInTransaction(Long userId, ArrayList<CommoditySyncPo> pos);

	List<CommoditySyncPo> findByUserIdAndProductSummaryId(Long userId, Long productSummaryId);

	List<CommoditySyncPo> findByUserIdAndProductId(Long userId, Long productId);

	long countOf();

	long countOf(Long userId);

	/**
	 * 失败时返回-1
	 */
	int deleteAll();
}
