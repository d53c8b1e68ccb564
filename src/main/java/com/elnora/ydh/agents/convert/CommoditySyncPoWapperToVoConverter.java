/*
 * Merges three cached sync rows into one goods detail. The product data becomes a JSON tree, a
 * live promotion is spliced into it, and the tree is read back as a Product. The collection row
 * only sets the collected flag; Jackson handles the conversion both ways.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.convert.wapper.CommoditySyncPoWapper;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.GoodsDetailProductAdapterVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.inject.Inject;

/**
 * 同步缓存中的商品转为商品详情：商品数据即服务端的商品，未删除的促销挂在 promotionStrategy 上，未删除的收藏即已收藏
 */
public class CommoditySyncPoWapperToVoConverter extends BaseListConverter<CommoditySyncPoWapper, GoodsDetailVo> {

	/**
	 * Ignoring unknown properties lets the tree carry fields that Product does not declare without
	 * convertValue throwing.
	 */
	private final ObjectMapper objectMapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	@Inject
	public CommoditySyncPoWapperToVoConverter() {
	}

	@Override
	public GoodsDetailVo convert(CommoditySyncPoWapper wapper) {
		// The cast needs valueToTree to produce an object node, so the product data must serialize
		// as a JSON object.
		ObjectNode productNode = objectMapper.valueToTree(wapper.commoditySyncPo.getData());
		CommodityPromotionSyncPo promotionSyncPo = wapper.commodityPromotionSyncPo;
		// Skipped when the promotion row is missing, marked deleted or has no data. In those cases
		// any promotionStrategy already present in the product data stays as it is.
		if (promotionSyncPo != null && !isDeleted(promotionSyncPo.getDelete()) && promotionSyncPo.getData() != null) {
			productNode.set("promotionStrategy", objectMapper.valueToTree(promotionSyncPo.getData()));
		}
		CommodityCollectionSyncPo collectionSyncPo = wapper.commodityCollectionSyncPo;
		// Example: a collection row whose delete is "0" or null counts as collected; delete "1" or
		// no row at all means not collected.
		boolean isCollected = collectionSyncPo != null && !isDeleted(collectionSyncPo.getDelete());

		GoodsDetailProductAdapterVo goodsDetailVo = new GoodsDetailProductAdapterVo();
		goodsDetailVo.setProduct(objectMapper.convertValue(productNode, Product.class));
		goodsDetailVo.setIsProductCollection(isCollected);
		return goodsDetailVo;
	}

	private boolean isDeleted(String delete) {
		// Only the exact string "1" means deleted; null, "0" or any other value counts as present.
		return "1".equals(delete);
	}
}
