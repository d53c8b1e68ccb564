/*
 * Creates order forms and computes their receivable amounts and gifts. The constructor is
 * protected; the static factories fill in invoice info, customer, commodity list, receipt info,
 * order promotion and delivery date, and the corp variants also keep the SystemConfigVo. The price
 * overrides replace OrderFormVo1's full-minus and full-discount rules. They subtract group
 * promotion money, pass the rest through OrderTotalPriceCalculatorCore with the order promotion,
 * and add freight when getOrderFreightMoney() is non-null. Discount orders use
 * discountMoneyOrderGoods directly. Each calculation catches exceptions and falls back to 0 or an
 * empty list.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.OrderTotalPriceCalculatorCore;
import com.elnora.ydh.agents.util.PromotionUtils;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

import java.util.ArrayList;
import java.util.Date;

public class OrderFormVo extends   OrderFormVo1 {

	
	private static final long serialVersionUID = 1L;

	protected OrderFormVo() {
		super();
	}
	
	  
    /**
     * Uses the current time as the delivery date.
     */
    public static OrderFormVo getInstance(UserVo userVo,CommodityListVo commodityListVo,ReceiptInfoItemVo receiptInfoItemVo,PromotionSo promotionOrder){
    	return getInstance(userVo, commodityListVo, receiptInfoItemVo, promotionOrder, new Date());
    } 
    public static OrderFormVo getInstance(UserVo userVo,CommodityListVo commodityListVo,ReceiptInfoItemVo receiptInfoItemVo,PromotionSo promotionOrder,Date deliveryDate){ 
    	OrderFormVo orderFormVo = new OrderFormVo();  
    	orderFormVo.setInvoiceInfoVo(InvoiceInfoVo.getInstance(userVo));
    	orderFormVo.setUserVo(userVo); 
    	orderFormVo.setCommodityListVo(commodityListVo); 
    	orderFormVo.setReceiptInfoItemVo(receiptInfoItemVo);
    	orderFormVo.setPromotionOrder(promotionOrder);
    	orderFormVo.setDeliveryDate(deliveryDate); 
    	return orderFormVo;
    }
    public static OrderFormVo getInstanceForCorp(CreateCorpCustomerVo userVo,CommodityListVo commodityListVo,ReceiptInfoItemVo receiptInfoItemVo,PromotionSo promotionOrder,SystemConfigVo systemConfig){
    	// Like getInstance, this defaults the delivery date to the current time, but it builds the
    	// form for a corporate customer.
    	return getInstanceForCorp(userVo, commodityListVo, receiptInfoItemVo, promotionOrder, new Date(),	systemConfig);
    } 
    public static OrderFormVo getInstanceForCorp(CreateCorpCustomerVo userVo,CommodityListVo commodityListVo,ReceiptInfoItemVo receiptInfoItemVo,PromotionSo promotionOrder,Date deliveryDate,SystemConfigVo systemConfig){
    	 
    	OrderFormVo orderFormVo = new OrderFormVo();  
    	// Invoice info is derived from the corporate customer together with the system config, and
    	// the config is also stored on the form.
    	orderFormVo.setInvoiceInfoVo(InvoiceInfoVo.getInstanceFormCorp(userVo, systemConfig));
    	orderFormVo.setCorpCustomerVo(userVo); 
    	orderFormVo.setCommodityListVo(commodityListVo);
    	orderFormVo.setReceiptInfoItemVo(receiptInfoItemVo);
    	orderFormVo.setPromotionOrder(promotionOrder);
    	orderFormVo.setDeliveryDate(deliveryDate);
    	orderFormVo.setSystemConfigVo(systemConfig);
    	
    	return orderFormVo;
    }
 /*--------------------------------------- 正式代码 -------------------------------------*/

	/*
	 *	商品数据
	 * 
	 */
	
 
	@Override
	protected double getDealWithPriceOrderGoods(){

		// Example for a non-discount order: goods 300 minus group promotion 20 gives 280 for the
		// calculator. If the calculator returns 250 and freight is 10, the result is 260. A null
		// freight adds nothing.
		double dealWithPriceOrderGoods = 0; 
		 
		try { 
			/**
			 * 确认欠款时
				经销商打开一站式时：
				系统取值：（商品总金额-优惠）+一站式费 ；
				
				系统设置规则：
				1， 如果使用优惠应用， 输入欠款 = 扣满减后的实际成交金额+一站式费；
				
			 */  
			Double orderFreightMoney = getOrderFreightMoney();
			if(orderFreightMoney!=null){ 
				if(isDiscountOrder){
					dealWithPriceOrderGoods = discountMoneyOrderGoods + orderFreightMoney;
				} else{
					// Group promotion money comes off first, so the order promotion is applied to
					// the already reduced price.
					dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getGroupPromotionSubtractMoney();
					final OrderTotalPriceCalculatorCore orderTotalPriceCalculatorCore = new OrderTotalPriceCalculatorCore();
					orderTotalPriceCalculatorCore.setPrice(dealWithPriceOrderGoods);
					orderTotalPriceCalculatorCore.setOrderPromotion(getPromotionOrder());				
					dealWithPriceOrderGoods = orderTotalPriceCalculatorCore.getActualPurchasePrice() + orderFreightMoney;
				}  
			} else {
				if(isDiscountOrder){ 
					dealWithPriceOrderGoods = discountMoneyOrderGoods;
				} else{  
					dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getGroupPromotionSubtractMoney();
					final OrderTotalPriceCalculatorCore orderTotalPriceCalculatorCore = new OrderTotalPriceCalculatorCore();
					orderTotalPriceCalculatorCore.setPrice(dealWithPriceOrderGoods);
					orderTotalPriceCalculatorCore.setOrderPromotion(getPromotionOrder());				
					dealWithPriceOrderGoods = orderTotalPriceCalculatorCore.getActualPurchasePrice();
				}
			}
			
		} catch (Exception e) { 
			// Any exception sets the amount to 0 instead of reaching the caller.
			e.printStackTrace();
			dealWithPriceOrderGoods = 0;
		}

		return dealWithPriceOrderGoods;
	}
	
	/**
	 * 商品总金额减去优惠后的金额
	 * @return
	 */

	public double getTotalPriceOrderGoodsWithFreight() {

		// No freight enters this sum. It is the goods total rounded to two places, minus group
		// promotion money, minus getSubtractMoney(). Example: 200.00 minus 10 minus 15 gives 175.
		double totalPriceOrderGoodsWithFreight = 0;

		try {

			/*----业务系数---*/
			double taxPoint = getTaxPoint();
			// The commodity list computes its total for the tax point returned by getTaxPoint().
			Double totalPriceTmp = getCommodityListVo().getTotalPrice(taxPoint);	
			debug("totalPrice="+totalPriceTmp);
			
			/**
			 * 优惠金额
			 */
			double groupPromotionSubtractMoney = getGroupPromotionSubtractMoney();
			 
			double  subtractMoney = getSubtractMoney();			
			  
			// Only the total is rounded here; the two deductions are subtracted as they are.
			double totalPriceWithFreight = NumberUtils.getRoundValue(totalPriceTmp, 2);  
			  
			totalPriceOrderGoodsWithFreight = totalPriceWithFreight - groupPromotionSubtractMoney - subtractMoney;

		} catch (Exception e) {
			e.printStackTrace();
			totalPriceOrderGoodsWithFreight = 0;
		}

		return totalPriceOrderGoodsWithFreight;
	}

 
	 /**
     * 获取商品不含运费的应收款金额
     */
    protected double getDealWithPriceOrderGoodsNoFreightMoney() {
		// This method never adds freight. For discount orders it does not use
		// discountMoneyOrderGoods: it runs the full goods total, without the group promotion
		// subtraction, through the calculator. getGiftFromOrder compares gift thresholds against
		// this amount.
		double dealWithPriceOrderGoods = 0; 
		try { 
		 
			if(isDiscountOrder){   
				dealWithPriceOrderGoods = getTotalPriceOrderGoods();
				final OrderTotalPriceCalculatorCore orderTotalPriceCalculatorCore = new OrderTotalPriceCalculatorCore();
				orderTotalPriceCalculatorCore.setPrice(dealWithPriceOrderGoods);
				orderTotalPriceCalculatorCore.setOrderPromotion(getPromotionOrder());				
				dealWithPriceOrderGoods = orderTotalPriceCalculatorCore.getActualPurchasePrice();	 
			} else{  
				dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getGroupPromotionSubtractMoney();
				final OrderTotalPriceCalculatorCore orderTotalPriceCalculatorCore = new OrderTotalPriceCalculatorCore();
				orderTotalPriceCalculatorCore.setPrice(dealWithPriceOrderGoods);
				orderTotalPriceCalculatorCore.setOrderPromotion(getPromotionOrder());				
				dealWithPriceOrderGoods = orderTotalPriceCalculatorCore.getActualPurchasePrice();
			}  
			
		} catch (Exception e) { 
			e.printStackTrace();
			dealWithPriceOrderGoods = 0;
		}

		return dealWithPriceOrderGoods;
	}

	@Override
	protected double getDealWithPriceForGeneration(){
		// Computes the same value as getDealWithPriceOrderGoods, through the same four branches of
		// freight and discount.
		double dealWithPriceOrderGoods = 0; 
		try { 
			Double orderFreightMoney = getOrderFreightMoney();
			if(orderFreightMoney!=null){   
				if(isDiscountOrder){  
					dealWithPriceOrderGoods = discountMoneyOrderGoods + orderFreightMoney;
				} else{
					dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getGroupPromotionSubtractMoney();
					final OrderTotalPriceCalculatorCore orderTotalPriceCalculatorCore = new OrderTotalPriceCalculatorCore();
					orderTotalPriceCalculatorCore.setPrice(dealWithPriceOrderGoods);
					orderTotalPriceCalculatorCore.setOrderPromotion(getPromotionOrder());				
					dealWithPriceOrderGoods = orderTotalPriceCalculatorCore.getActualPurchasePrice() + orderFreightMoney;
					}  
				} else {
				if(isDiscountOrder){  
                dealWithPriceOrderGoods = discountMoneyOrderGoods;
			} else{
					dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getGroupPromotionSubtractMoney();
					final OrderTotalPriceCalculatorCore orderTotalPriceCalculatorCore = new OrderTotalPriceCalculatorCore();
					orderTotalPriceCalculatorCore.setPrice(dealWithPriceOrderGoods);
					orderTotalPriceCalculatorCore.setOrderPromotion(getPromotionOrder());				
					dealWithPriceOrderGoods = orderTotalPriceCalculatorCore.getActualPurchasePrice();
				}
			}
			
		} catch (Exception e) { 
			e.printStackTrace();
			dealWithPriceOrderGoods = 0;
		}
		
		return dealWithPriceOrderGoods;
	}
	
	@Override
	protected ArrayList<GiftSo> getGiftFromOrder(){ 
		// The list ends up with at most one gift: the multi branch stops at the first matching
		// tier, and the single branch adds one or none.
		ArrayList<GiftSo> arrayList = new ArrayList<GiftSo>();
		try {  
			PromotionSo promotionOrder = getPromotionOrder();
			if(promotionOrder == null){ 
				return arrayList;
			} 
			// For a multi-tier promotion, tiers are scanned from the last array element to the
			// first, and the first whose minimum is met gives its gift. Example: minimums 100, 200
			// and 500 with an amount of 320 select the 200 tier.
			if(PromotionUtils.isMulti(promotionOrder)){ 
				PromotionSo[] multis = promotionOrder.getMultis();
				if(CollectionUtils.isEmpty(multis)){
					return arrayList;
				}
				final int size = multis.length;
			 	for (int index = size; index > 0; index --) {
			 		PromotionSo promotionItem = multis[index-1];
			 		// Recomputed on every pass even though it does not depend on the tier.
			 		double dealWithPriceOrderGoods = getDealWithPriceOrderGoodsNoFreightMoney();
					 
			 		if(dealWithPriceOrderGoods >= promotionItem.getMinMeetMoney()){
						GiftSo gift0 = PromotionUtils.getGift0(promotionItem);
						// A tier's gift count is its fixed count; it is not multiplied by how
						// often the minimum fits.
						gift0.setCalculateCount(PromotionUtils.getGift0CountDoubleValue(promotionItem));
						arrayList.add(gift0);
						break;
			 		}
			 		
				}
			 	
			} else{
				double meetMoneyDoubleVaule = PromotionUtils.getMeetMoneyDoubleValue(promotionOrder);
				double dealWithPriceOrderGoods = getDealWithPriceOrderGoodsNoFreightMoney();
				// For a single promotion, the gift count scales with whole multiples of the
				// threshold. Example: an amount of 250 with a threshold of 100 gives 2.5.
				double calculateCount = dealWithPriceOrderGoods/meetMoneyDoubleVaule;
				
				// The cast drops the fraction, so 2.5 becomes 2; at 3 gifts per multiple that sets
				// a count of 6. Amounts below the threshold give 0 and no gift.
				int ntCalculateCount = (int)calculateCount;
				if(ntCalculateCount >0){
					double gift0CountForOne = PromotionUtils.getGift0CountDoubleValue(promotionOrder); //方案中规定赠品的数量
					GiftSo gift0 = PromotionUtils.getGift0(promotionOrder);
					gift0.setCalculateCount(ntCalculateCount * gift0CountForOne);
					arrayList.add(gift0);
				} 
			}  
		} catch (Exception e) { 
			e.printStackTrace();
			// On error, any gift already added is dropped and the list is returned empty.
			arrayList.clear();
		}
		return arrayList; 

	}
	 
}
