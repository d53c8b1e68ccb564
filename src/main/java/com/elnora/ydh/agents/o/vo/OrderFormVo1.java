/*
 * Order-form layer that holds the delivery date and a lazily created accessory record, and prices
 * two promotion methods. Method 3 takes a percentage off once a threshold is met. Method 4 takes a
 * fixed sum off for each whole threshold reached. getDealWithPriceOrderGoods and
 * getDealWithPriceForGeneration use discountMoneyOrderGoods for discount orders; otherwise they
 * use the goods total less whichever method applies. getSubtractMoney passes the goods total, net
 * of group promotion money, to PromotionUtils.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.Date;

public class OrderFormVo1 extends OrderFormVoWithFixPriceError {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;
	 
	protected OrderFormVo1() {
		super();
	}
	
    private Date deliveryDate;
	 
	public CharSequence getDeliveryDateDesc() {
    	// OrderFormVo's factories set the date, defaulting to the current time.
    	return AppHelper.getDateFormatString5(getDeliveryDate());
    }  
    public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
    public Date getDeliveryDate() {
    	return deliveryDate;
    }
    
    /*----------------------- 2.优惠应用接口设定 ----------------------*/
    
    /**
	 * 订单优惠方案扣减的金额
	 */
	public double getSubtractMoney() {
		// Orders that are not goods orders get no order-promotion deduction.
		if(!isOrderGoods()){
			return 0;
		}
		double totalPriceOrderGoods = getTotalPriceOrderGoods(); 
		double highStandardSubtractMoney = getGroupPromotionSubtractMoney();
		
		double diff = totalPriceOrderGoods - highStandardSubtractMoney;
		
		// The net amount goes to PromotionUtils as a string rounded to two places; a total of 200
		// with 20 group money off passes 180.
		double money = PromotionUtils.getOrderSubtractMoney(getPromotionOrder(), NumberUtils.getRoundStringValue(String.valueOf(diff), 2));
		return money;
	}
	 

	public double getFullDiscountMoney(){
		
		double money = 0;
		if(!isFullDiscount()){
			return money;
		}
		
		// Non-null here, because isFullDiscount() could only return true after reading this
		// promotion's method.
		PromotionSo promotionOrder = getPromotionOrder();
		
		double meetMoney = promotionOrder.getMeetMoney();
		// A zero threshold is treated as no promotion.
		if(meetMoney == 0){
			return money;
		}

		double totolMoney = getTotalPriceOrderGoods();	 
		double promotionDiscount = promotionOrder.getPromotionDiscount();
		// The discount is the fraction kept, so 200 at 0.8 gives 40 off. No discount applies
		// while the total is below the threshold.
		if(totolMoney < meetMoney){
			return money;
		}
		money = totolMoney * (1 - promotionDiscount);
	  
		return money;
		
	}

	
	public double getFullMinusMoney(){
		
		double money = 0;
		if(!isFullMinus()){
			return money;
		}
		
		PromotionSo promotionOrder = getPromotionOrder();
		
		double meetMoney = promotionOrder.getMeetMoney();
		// This guard keeps the division below from dividing by zero.
		if(meetMoney == 0){
			return money;
		}
 
		double totolMoney = getTotalPriceOrderGoods();	 
		double minusMoney = promotionOrder.getMinusMoney();
		
		// The int cast counts whole multiples only. Example: total 250, threshold 100 and minus 30
		// give 2 × 30 = 60. Totals below the threshold give 0 without a separate check.
		money = (int) (totolMoney / meetMoney) * minusMoney;
		
 
		return money;
		
	}
	
	public boolean isFullDiscount(){
		return isPromotionType(3);
	}
	/**
	 * Any exception, such as a null promotion, yields false, so a missing promotion matches no
	 * type.
	 */
	private boolean isPromotionType(int type){
		boolean resposne = false;
		
		try {

			PromotionSo promotionOrder = getPromotionOrder();
			int promotionMethod = promotionOrder.getMethod();
			if(promotionMethod == type){
				resposne = true;
			}

		} catch (Exception e) { 
			e.printStackTrace();
		}
		return resposne;
	}

	public boolean isFullMinus(){
		return isPromotionType(4);
	}


    public CharSequence getSubtractMoneyCharSequence(Context context) {
        // The deduction shown is the order-promotion money plus the group promotion money.
        double money = getSubtractMoney() + getGroupPromotionSubtractMoney();
        return AppHelper.getMoneyMinusCharSequence(context, money);
    }


	public double getTotalPriceOrderGoodsFullMinus() {

		// Calls the superclass total directly, so any override of getTotalPriceOrderGoods in this
		// class or its subclasses is bypassed.
		return super.getTotalPriceOrderGoods() - getSubtractMoney();
	}
    

/*--------------------------------------- 正式代码 -------------------------------------*/


 

	@Override
	protected double getDealWithPriceOrderGoods(){
		double dealWithPriceOrderGoods = 0; 
		try {
			
			// Discount orders take discountMoneyOrderGoods as it is, ignoring both promotion
			// methods. A promotion has one method value, so at most one of the branches below
			// applies.
			if(isDiscountOrder){

				dealWithPriceOrderGoods = discountMoneyOrderGoods;
				
			} else{
				if(isFullMinus()){
					dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getFullMinusMoney();
				} else if(isFullDiscount()){
					dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getFullDiscountMoney();
				} else {
					dealWithPriceOrderGoods = getTotalPriceOrderGoods();
				}
			}
			
		} catch (Exception e) { 
			// The amount is not reset here, but it is still 0 unless an assignment finished, so an
			// exception returns 0.
			e.printStackTrace();
		}
		return dealWithPriceOrderGoods;
	}
 

	@Override
	protected double getDealWithPriceForGeneration(){
		// Applies the same rules as getDealWithPriceOrderGoods above.
		double dealWithPriceOrderGoods = 0; 
		try {
			
			if(isDiscountOrder){

				dealWithPriceOrderGoods = discountMoneyOrderGoods;
				
			} else{
				if(isFullMinus()){
					dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getFullMinusMoney();
				} else if(isFullDiscount()){
					dealWithPriceOrderGoods = getTotalPriceOrderGoods() - getFullDiscountMoney();
				} else {
					dealWithPriceOrderGoods = getTotalPriceOrderGoods();
				}
			}
			
		} catch (Exception e) { 
			e.printStackTrace();
		}
		return dealWithPriceOrderGoods;
	}

	/*---------------------- 附属单据   ------------------------*/
	private OrderAccessoryVo orderAccessoryVo;
	
	/**
	 * 辅助函数
	 */
	private void checkOrderAccessory(){
		// Lazy creation means getOrderAccessoryVo never returns null, even after
		// setOrderAccessoryVo(null).
		if(orderAccessoryVo == null){
			orderAccessoryVo = new OrderAccessoryVo();
		}
	}
	
	public OrderAccessoryVo getOrderAccessoryVo() {
		
		checkOrderAccessory();
		
		return orderAccessoryVo;
	}

	public void setOrderAccessoryVo(OrderAccessoryVo orderAccessoryVo) {
		this.orderAccessoryVo = orderAccessoryVo;
	}


	
}
