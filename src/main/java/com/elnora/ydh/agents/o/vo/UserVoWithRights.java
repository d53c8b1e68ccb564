package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.corp.o.vo.RightVo;

import java.util.HashMap;

public class UserVoWithRights extends UserVoWithAccountType {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 是否有报表阅读权限
	 */
    public boolean hasRightReportRead() {
        return isInRightsMap(158);
    }

    /**
     * 是否有读取优惠权限
     */
    public boolean hasRightSalesPromotionRead() {
        return isInRightsMap(139);
    }
    
    /**
     * 是否有消息阅读权限
     */
    public boolean hasRightNoticeRead() {
        return isInRightsMap(153);
    }
    
    /**
     * 是否有消息类型管理权限
     */
    public boolean hasRightNoticeTypeManage() {
        return isInRightsMap(154);
    }

    /**
     * 是否有商品阅读权限
     */
    public boolean hasRightCommodityRead() {
        return isInRightsMap(174);
    }

    /**
     * 是否有商品分享权限
     */
    public boolean hasRightCommodityShare() {
        return isInRightsMap(141);
    }

    /**
     * 是否有付款确认权限
     */
    public boolean hasRightPaymentAffirm() {
        return isInRightsMap(142);
    }

    /**
     * 是否有退货单阅读权限
     */
    public boolean hasRightReturnOrderRead() {
        return isInRightsMap(112);
    }

    /**
     * 是否有订单阅读权限
     */
    public boolean hasRightOrderOrderRead() {
        return isInRightsMap(101);
    }

    /**
     * 是否有代客下单权限
     */
    public boolean hasRightOrderHelpOrder() {
        return isInRightsMap(109);
    }

    /**
     * 是否有代客退货权限
     */
    public boolean hasRightOrderReturnHelpOrder() {
        return isInRightsMap(118);
    }

    /**
     * 是否有订单修改权限
     */
    public boolean hasRightOrderModity() {
        return isInRightsMap(104);
    }

    /**
     * 是否有订单取消权限
     */
    public boolean hasRightOrderCancel() {
        return isInRightsMap(103);
    }
    
    /**
     * 是否有客户阅读权限
     */
    public boolean hasRightCustomerRead() {
    	return isInRightsMap(124);
    }
    
    /**
     * 是否有晒单阅读权限
     */
    public boolean hasRightFeedRead() {
    	return isInRightsMap(131);
    }
    
    /**
     * 是否有晒单回复权限
     */
    public boolean hasRightFeedREPLY() {
    	return isInRightsMap(132);
    }
    
    /**
     * 是否有晒单删除权限
     */
    public boolean hasRightFeedDelete() {
    	return isInRightsMap(133);
    }
    public boolean hasRightManageCustomer(){
        return isInRightsMap(125);
    }
    /**
     * 是否有商品下架、关闭商品权限
     */
    public boolean hasRightDeleteCommodity(){
        return isInRightsMap(136);
    }
    /**
     * 是否有商品发布权限
     */
    public boolean hasRightManageCommodity(){
        return isInRightsMap(135);
    }
    /**
     * Checks the same right id as hasRightCustomerRead.
     */
    public boolean hasRightReadCustomer(){
        return isInRightsMap(124);
    }
    /**
     * 是否有查询公司信息权限
     */
    public boolean hasRightReadCompanyInfo(){
    	return isInRightsMap(164);
    }
    /**
     * 是否有设置用户归属权限
     */
    public boolean hasRightSetCustomerAttribution(){
    	return isInRightsMap(130);
    }

    /**
     * The map is keyed by the id's string form, so the Integer is converted with toString. Any
     * failure during lookup reads as no right.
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
    
    private HashMap<String, RightVo> rightsMap;
    
    /**
     * Built once and cached. Later changes to getRights() are not reflected until this object is
     * replaced.
     */
    public HashMap<String, RightVo> getRightsMap(){
    	if(rightsMap == null) {
    		rightsMap = buildRightsMap();
    	}
    	return rightsMap;
    }

	/**
	 * Ids are stored as strings to match isInRightsMap. A duplicate id keeps the last RightVo. A
	 * null id or null rights list stops the loop, leaving only the rights added before the
	 * failure.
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
