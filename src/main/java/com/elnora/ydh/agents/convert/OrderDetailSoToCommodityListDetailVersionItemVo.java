/*
 * Copies one order line, an OrderDetail, into a CommodityListDetailVersionItemVo field by field:
 * id, count, description, price, money, discount, product code, name, unit, remark, last product
 * id, packaging spec fields and image URL. Promotion data is added only when the line carries a
 * promotion strategy.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;

public class OrderDetailSoToCommodityListDetailVersionItemVo extends
BaseListConverter<OrderDetail, CommodityListDetailVersionItemVo> {

	@Override
	public CommodityListDetailVersionItemVo convert(OrderDetail orderDetailSo) {
		CommodityListDetailVersionItemVo commodityListDetailVersionItemVo = new CommodityListDetailVersionItemVo();
		commodityListDetailVersionItemVo.setId(orderDetailSo.getId());
		commodityListDetailVersionItemVo.setCount(orderDetailSo.getCount());
		commodityListDetailVersionItemVo.setDescription(orderDetailSo.getDescription());
		commodityListDetailVersionItemVo.setPrice(orderDetailSo.getPrice());
		// The order line's product-with-custom-field value is stored under the item's custom
		// attribute stitch name, so the two names refer to the same data.
		commodityListDetailVersionItemVo.setCustomAttributeStitch(orderDetailSo.getProductWithCustomField());
		commodityListDetailVersionItemVo.setProductCode(orderDetailSo.getProductCode());
		commodityListDetailVersionItemVo.setProductName(orderDetailSo.getProductName());
		commodityListDetailVersionItemVo.setProductUnitName(orderDetailSo.getProductUnitName());
		commodityListDetailVersionItemVo.setPromotionStrategyId(orderDetailSo.getPromotionStrategyId());
		// The item's single URL is taken from getImgUrl_200; other image fields of the order line
		// are not copied.
		commodityListDetailVersionItemVo.setUrl(orderDetailSo.getImgUrl_200());
		commodityListDetailVersionItemVo.setMoney(orderDetailSo.getMoney());
		commodityListDetailVersionItemVo.setDiscountMoney(orderDetailSo.getDiscountMoney());
		commodityListDetailVersionItemVo.setLastProductId(orderDetailSo.getLastProductId());
		commodityListDetailVersionItemVo.setProductRemark(orderDetailSo.getProductRemark());
		commodityListDetailVersionItemVo.setPackageSpec1Value(orderDetailSo.getPackageSpec1Value());
		commodityListDetailVersionItemVo.setPackagespecStatus(orderDetailSo.getPackageSpecStatus());
		// With no promotion strategy, both promotion fields keep whatever the new item holds by
		// default, so readers of the item must allow an unset method and strategy.
		PromotionSo promotionStrategy = orderDetailSo.getPromotionStrategy();
		if (promotionStrategy != null) {
			// getMethod is only reached inside the null check, so a line without a strategy never
			// dereferences it.
			int method = promotionStrategy.getMethod();
			commodityListDetailVersionItemVo.setPromotionStrategyMethod(method);
			commodityListDetailVersionItemVo.setPromotionStrategy(promotionStrategy);
		}
		return commodityListDetailVersionItemVo;
	}
}
