/*
 * Derives incremental sync parameters for promotions from the newest local row: a modify-time
 * cursor in milliseconds, a delete-tag filter and that row's product ID. A null row means there is
 * no local data.
 */
package com.elnora.ydh.agents.util;

import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.quavanor.mobile.util.DateUtils;

import java.util.Date;

/**
 * 由本地最新的一行得出下次增量同步的参数
 */
public class CommodityPromotionSyncPoUtils {

	/**
	 * 最新一行的服务端修改时间(毫秒)；本地没有数据或时间无法解析时为null，即从头同步
	 */
	public static Long getModifyTimeInMilli(CommodityPromotionSyncPo po) {
		if (po == null || po.getModifyTime() == null) {
			return null;
		}
		// A null result from DateUtils is passed on as null rather than dereferenced.
		Date modifyTime = DateUtils.converToDate(po.getModifyTime());
		return modifyTime == null ? null : modifyTime.getTime();
	}

	/**
	 * 本地没有数据时只取未删除的(0)；已有数据时不限(null)，删除的也要同步下来
	 */
	public static Integer isNeedDeleteTag(CommodityPromotionSyncPo po) {
		return po == null ? Integer.valueOf(0) : null;
	}

	/**
	 * 最新一行的商品ID，本地没有数据时为null
	 */
	public static Long getProductId(CommodityPromotionSyncPo po) {
		return po == null ? null : po.getProductId();
	}
}
