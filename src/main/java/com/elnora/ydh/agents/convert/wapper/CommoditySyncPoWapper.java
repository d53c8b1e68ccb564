/*
 * Plain holder with three public mutable fields and no logic; whoever builds it assigns the fields
 * directly, and any field left unset stays null.
 */
package com.elnora.ydh.agents.convert.wapper;

import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;

/**
 * 同步缓存中一个商品的各行：商品、它的促销(可无)、它的收藏(可无)
 */
public class CommoditySyncPoWapper {

	public CommoditySyncPo commoditySyncPo;

	public CommodityPromotionSyncPo commodityPromotionSyncPo;

	public CommodityCollectionSyncPo commodityCollectionSyncPo;
}
