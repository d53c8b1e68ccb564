/*
 * Builds cache key strings by joining parts with dots. Most keys get the mode and username from
 * AppSpDao as a prefix, read at call time, so a change of mode or user changes the key and keeps
 * cached data apart.
 */
package com.elnora.ydh.agents.manager;

import com.elnora.ydh.agents.dao.AppSpDao;

/*****
 * 构建统一的CacheKey
 * 基本格式如下：
 * 环境.用户名.传来的key
 * */
public class CacheKeyBuilder {

	public static final String AND = ".";

	private AppSpDao appSpDao;


	public CacheKeyBuilder(AppSpDao appSpDao) {

		this.appSpDao = appSpDao;
	}

	/**
	 * 商品详情 相关缓存
	 * */
	public String buildCommodityCacheKey(Long productSummaryId) {

		return getCacheKeyByKey("Commodity" + AND + productSummaryId);
	}
	/**
	 * 基础属性缓存
	 * */
	public String buildGoodsPropertyCacheKey(){
		return getCacheKeyByKey("GoodsProperty");
	}

	/***
	 * 购物车 缓存
	 * */
	public String buildShoppingCartCacheKey(){

		return getCacheKeyByKey("ShoppingCart");
	}
	/**
	 * 消息数量
	 * */
	public String buildMessageCountCacheKey(){
		return getCacheKeyByKey("MessageCount");
	}
	/**
	 * 经销商代下单 购物车
     */
	public String buildOrderForAgentShoppingCartCacheKey(){
		String username = appSpDao.getUsername();
		String orderMode = appSpDao.getOrderForAgent();
		// With username "u1" and order mode "2", the inner key is "u1.2.cart". The prefix then
		// adds mode and username, e.g. "1.u1.u1.2.cart".
		String key=username+AND+orderMode + AND +"cart";
		return getCacheKeyByKey(key);
	}

	public String buildOrderOutBundCacheKey() {

		return getCacheKeyByKey("OrderOutBundCacheVo");
	}
	public String buildExperienceTypeCacheKey() {

		return getCacheKeyByKey("experienceType");
	}

	/**
	 * 在key前加上环境和用户名
	 */
	private String getCacheKeyByKey(String key) {

		int mode = appSpDao.getMode();
		String username = appSpDao.getUsername();

		// With mode 1 and username "u1", key "ShoppingCart" becomes "1.u1.ShoppingCart". A null
		// username is written as "null".
		return mode + AND + username + AND + key;
	}
	/**
	 * 构建 促销商品的缓存key
	 */
	public String buildPromotionOrderCacheKey() {
		return getCacheKeyByKey("PromotionOrder");
	}
	
	/** 支付账号列表的key */
	public String buildPayAccountListCacheKey(){
		return getCacheKeyByKey("PayAccountList");
	}
	
	/** 支付状态的key */
	public String buildPayYJFStatusCacheKey(){
		return getCacheKeyByKey("PayYJFStatus");
	}

	/***
	 * 构建UserCacheKey
	 * */
	public String buildUserCacheKey(String username){
		// Lowercasing gives usernames that differ only in case the same key. There is no mode
		// prefix, so the key is the same in every mode.
		if(username != null){
			username = username.toLowerCase();
		}
		return "app"+AND+username;
	}
}
