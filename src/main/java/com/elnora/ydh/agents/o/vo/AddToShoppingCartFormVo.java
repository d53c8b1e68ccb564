/*
 * Holds the state of an add-to-cart form and checks it. The selection maps each specification name
 * to its chosen values. getGoodsDetailVosSelected keeps each goods entry whose own name-to-value
 * pairs all fall within that selection, and getGoodsIdsSelected reduces those entries to their
 * non-null IDs. Both validators reject an empty ID list and bound the count. Context must be set,
 * because the over-limit message is read from its resources.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

/**
 * 加入购物车 extends BaseVo
 */
public class AddToShoppingCartFormVo extends BaseVo {
	static Logger logger = LoggerFactory.getLogger("YDH");
	
	public Context context;

	public GoodsDetailWrapVo goodsDetailWrapVo;

	// 选中多规格的【对应最底层的 key（"规格的名字"）、value(<规格具体值的ID和名字>) 】
	public HashMap<String, ArrayList<String>> mapSpecificationsSelected; 
	public double count; // 购买数量（注：当有多个规格选中时，count可能小于goodsVo的数量，个别情况是有总数量，没有各个规格数量）
	public boolean isMultipleEnable;

	/*
	 * VALIDATE
	 */

	public void validate() {
		// validate requires 0 < count <= 1E08 and at least one matched goods ID; each failed check
		// throws a RuntimeException carrying its message.
		if (count <= 0) {
			throw new RuntimeException("\u6570\u91cf\u5fc5\u987b\u5927\u4e8e0");
		}

		// A count of exactly 1E08 passes; anything larger is rejected.
		if (count > 1E08) {
			throw new RuntimeException(context.getString(R.string.lc3));
		}
		
		ArrayList<Long> listGoodsId = getGoodsIdsSelected();
		if (CollectionUtils.isEmpty(listGoodsId)) {
			throw new RuntimeException("\u6b64\u89c4\u683c\u5546\u54c1\u4e0d\u5b58\u5728");
		}

	}
	
	/**
	 * 单规格
	 */
	public void validateForOne(){
		// Same upper bound and goods check as validate, but without the positive-count check, so a
		// count of 0 passes here.
		if (count > 1E08) {
			throw new RuntimeException(context.getString(R.string.lc3));
		}
		ArrayList<Long> listGoodsId = getGoodsIdsSelected();
		if (CollectionUtils.isEmpty(listGoodsId)) {
			throw new RuntimeException("\u6b64\u89c4\u683c\u5546\u54c1\u4e0d\u5b58\u5728");
		}
	}

	/**
	 * ARRAY UTIL
	 */
	public ArrayList<Long> getGoodsIdsSelected() {
		logger.debug("\u83b7\u53d6\u9009\u4e2d\u7684\u5546\u54c1ID - getGoodsIdsSelected()");

		// A new list is returned, empty rather than null when nothing matches, and entries with a
		// null ID are skipped, so it can be shorter than the matched goods list.
		ArrayList<Long> listGoodsId = new ArrayList();
		ArrayList<GoodsDetailVo> listGoodsDetailVoSelected = getGoodsDetailVosSelected();
		if (!CollectionUtils.isEmpty(listGoodsDetailVoSelected)) {
			for (GoodsDetailVo goodsDetailVo : listGoodsDetailVoSelected) {
				Long goodsId = goodsDetailVo.getId();
				if (goodsId != null) {
					listGoodsId.add(goodsId);
				}
			}
		}

		logger.debug("\u7ed3\u679c - {}", listGoodsId);
		return listGoodsId;
	}

	public ArrayList<GoodsDetailVo> getGoodsDetailVosSelected() {
		logger.debug("\u83b7\u53d6\u9009\u4e2d\u7684\u5546\u54c1 - getGoodsDetailVosSelected()");
		ArrayList<GoodsDetailVo> listGoodsDetailVoSelected = new ArrayList();
		ArrayList<GoodsDetailVo> listGoodsDetailVo = goodsDetailWrapVo.getListGoodsDetailVo();
		// Each goods entry is tested on its own, so several can match when the selection holds
		// more than one value for a specification.
		for (GoodsDetailVo goodsDetailVo : listGoodsDetailVo) {
			LinkedHashMap<String, String> mapSpecificationKeyValue = goodsDetailVo.getMapSpecificationKeyValue();
			boolean result = isInMultipleSelected(mapSpecificationKeyValue, mapSpecificationsSelected);
			if (result) {
				listGoodsDetailVoSelected.add(goodsDetailVo);
			}
		}
		return listGoodsDetailVoSelected;
	}

	private boolean isInMultipleSelected(LinkedHashMap<String, String> mapSpecificationKeyValue,
			HashMap<String, ArrayList<String>> mapSelected) {
		logger.debug("\u662f\u5426\u9009\u4e2d\u8be5\u5546\u54c1 - isInMultipleSelected({}, {})", mapSpecificationKeyValue, mapSelected);
		// Starts true, so a goods entry with no specification pairs counts as selected.
		boolean result = true;
		Set<Map.Entry<String, String>> setMap = mapSpecificationKeyValue.entrySet();
		for (Map.Entry<String, String> entryMap : setMap) {
			String sKey = entryMap.getKey(); // 规格的名字
			String sValue = entryMap.getValue(); // 规格的具体参数一

			// Every pair must match, and the loop stops at the first miss; e.g. goods {color: red,
			// size: M} match a selection {color: [red, blue], size: [M]} but not {color: [blue],
			// size: [M]}.
			ArrayList<String> listValue = mapSelected.get(sKey);
			result = CollectionUtils.contains(listValue.iterator(), sValue);
			if (!result) {
				result = false;
				break;
			}
		}
		logger.debug("\u7ed3\u679c - {}", result);
		return result;
	}

}
