/*
 * Answers permission questions by testing whether a right id is a key in a map of the user's
 * RightVo entries, keyed by id string. The map is built from getRights on the first getRightsMap
 * call and cached in rightsMap for the object's lifetime, so later changes to the rights list are
 * not seen. Every hasRight method goes through isInRightsMap, which returns false instead of
 * throwing on any error.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.type.RightType;
import com.elnora.ydh.corp.o.vo.RightVo;

import java.util.HashMap;

public class UserVoWithRights extends UserVoWithAccountType {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 是否有报表阅读权限
	 */
    public boolean hasRightReportRead() {
        return isInRightsMap(RightType.REPORT_READ);
    }

    /**
     * 是否有读取优惠权限
     */
    public boolean hasRightSalesPromotionRead() {
        return isInRightsMap(RightType.SALES_PROMOTION_READ);
    }
    
    /**
     * 是否有消息阅读权限
     */
    public boolean hasRightNoticeRead() {
        return isInRightsMap(RightType.NOTICE_READ);
    }
    
    /**
     * 是否有消息类型管理权限
     */
    public boolean hasRightNoticeTypeManage() {
        return isInRightsMap(RightType.NOTICE_TYPE_MANAGE);
    }

    /**
     * 是否有商品阅读权限
     */
    public boolean hasRightCommodityRead() {
        return isInRightsMap(RightType.COMMODITY_READ);
    }

    /**
     * 是否有商品分享权限
     */
    public boolean hasRightCommodityShare() {
        return isInRightsMap(RightType.COMMODITY_SHARE);
    }

    /**
     * 是否有付款确认权限
     */
    public boolean hasRightPaymentAffirm() {
        return isInRightsMap(RightType.PAYMENT_AFFIRM);
    }

    /**
     * 是否有退货单阅读权限
     */
    public boolean hasRightReturnOrderRead() {
        return isInRightsMap(RightType.RETURN_ORDER_READ);
    }

    /**
     * 是否有订单阅读权限
     */
    public boolean hasRightOrderOrderRead() {
        return isInRightsMap(RightType.ORDER_ORDER_READ);
    }

    /**
     * 是否有代客下单权限
     */
    public boolean hasRightOrderHelpOrder() {
        return isInRightsMap(RightType.ORDER_HELP_ORDER);
    }

    /**
     * 是否有代客退货权限
     */
    public boolean hasRightOrderReturnHelpOrder() {
        return isInRightsMap(RightType.HELP_RETURN_ORDER);
    }

    /**
     * 是否有订单修改权限
     */
    public boolean hasRightOrderModity() {
        return isInRightsMap(RightType.ORDER_MODITY_ORDER);
    }

    /**
     * 是否有订单取消权限
     */
    public boolean hasRightOrderCancel() {
        return isInRightsMap(RightType.ORDER_CANCEL_ORDER);
    }
    
    /**
     * 是否有客户阅读权限
     */
    public boolean hasRightCustomerRead() {
    	return isInRightsMap(RightType.CUSTOMER_READ);
    }
    
    /**
     * 是否有晒单阅读权限
     */
    public boolean hasRightFeedRead() {
    	return isInRightsMap(RightType.FEED_READ);
    }
    
    /**
     * 是否有晒单回复权限
     */
    public boolean hasRightFeedREPLY() {
    	return isInRightsMap(RightType.FEED_REPLY);
    }
    
    /**
     * 是否有晒单删除权限
     */
    public boolean hasRightFeedDelete() {
    	return isInRightsMap(RightType.FEED_DELETE);
    }
    public boolean hasRightManageCustomer(){
        return isInRightsMap(RightType.MANAGE_CUSTOMER);
    }
    /**
     * 是否有商品下架、关闭商品权限
     */
    public boolean hasRightDeleteCommodity(){
        return isInRightsMap(RightType.COMMODITY_DELETE);
    }
    /**
     * 是否有商品发布权限
     */
    public boolean hasRightManageCommodity(){
        return isInRightsMap(RightType.COMMODITY_MANAGE);
    }
    public boolean hasRightReadCustomer(){
        return isInRightsMap(RightType.READ_CUSTOMER);
    }
    /**
     * 是否有查询公司信息权限
     */
    public boolean hasRightReadCompanyInfo(){
    	// Passes the literal id 164 rather than a RightType constant; it is looked up as the key
    	// "164".
    	return isInRightsMap(164);
    }
    /**
     * 是否有设置用户归属权限
     */
    public boolean hasRightSetCustomerAttribution(){
    	return isInRightsMap(RightType.SET_ATTRIBUTION);
    }

    /**
     * The Integer id is turned into its decimal string to match the map keys, so 164 becomes
     * "164". A null id throws inside the try and yields false.
     */
    private boolean isInRightsMap(Integer rightId) {
        boolean isIn = false;
        try {
            isIn = getRightsMap().containsKey(rightId.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isIn;
    }
    
    /**
     * Lazily built cache of rights keyed by id string; null until the first read.
     */
    private HashMap<String, RightVo> rightsMap;
    
    /**
     * Builds the map once, on the first call. Because buildRightsMap never returns null, the cache
     * is never rebuilt afterwards, even if it came back empty.
     */
    public HashMap<String, RightVo> getRightsMap(){
    	if(rightsMap == null) {
    		rightsMap = buildRightsMap();
    	}
    	return rightsMap;
    }

	/**
	 * Entries with a repeated id replace earlier ones. If getRights is null or an entry has a null
	 * id, the exception is caught and the map is returned with only the entries added before the
	 * failure, and getRightsMap then caches that partial map.
	 */
	private HashMap<String, RightVo> buildRightsMap() {
		HashMap<String, RightVo> rights = new HashMap<String, RightVo>();
		try {
			for (RightVo rightVo : getRights()) {
				rights.put(rightVo.getId().toString(), rightVo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rights;
	}
}
