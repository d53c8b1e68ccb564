/*
 * Application subclass whose single HashMap lets screens hand data to one another: each typed
 * setter stores under a fixed key, and the matching getter casts the value back. Values last as
 * long as the process and are lost if it is killed.
 */
package com.elnora.ydh.agents;

import android.app.Application;

import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

import java.util.HashMap;

/**
 * 应用的最底层：在内存中按key保存界面之间传递的当前数据(当前订单、搜索词、商品)
 */
public class AppContextWithCacheKeys extends Application {

	private static final String CURRENT_ORDER = "currentOrder";
	private static final String CURRENT_WORD = "currentWord";
	private static final String CURRENT_GOODS_DETAIL_WRAP_VO = "currentGoodsDetailWrapVo";
	private static final String CURRENT_HANDLE_ORDER_NUM = "currentHandleOrderNum";

	/**
	 * Not synchronized. Only this class's setters write to it, so each cast in the getters matches
	 * the stored type, and a getter returns null until its setter has run.
	 */
	private HashMap<String, Object> cache = new HashMap<String, Object>();

	/**
	 * 当前查看的订单，订单详情打开备注、状态界面前设置
	 */
	public OrderDetailVo getCurrentOrder() {
		return (OrderDetailVo) cache.get(CURRENT_ORDER);
	}

	public void setCurrentOrder(OrderDetailVo currentOrder) {
		cache.put(CURRENT_ORDER, currentOrder);
	}

	/**
	 * 当前搜索词
	 */
	public String getCurrentWord() {
		return (String) cache.get(CURRENT_WORD);
	}

	public void setCurrentWord(String currentWord) {
		cache.put(CURRENT_WORD, currentWord);
	}

	/**
	 * 当前加入购物车的商品
	 */
	public GoodsDetailWrapVo getCurrentGoodsDetailWrapVo() {
		return (GoodsDetailWrapVo) cache.get(CURRENT_GOODS_DETAIL_WRAP_VO);
	}

	public void setCurrentGoodsDetailWrapVo(GoodsDetailWrapVo currentGoodsDetailWrapVo) {
		cache.put(CURRENT_GOODS_DETAIL_WRAP_VO, currentGoodsDetailWrapVo);
	}

	/**
	 * 当前处理(出库审核)的订单号
	 */
	public String getCurrentHandleOrderNum() {
		return (String) cache.get(CURRENT_HANDLE_ORDER_NUM);
	}

	public void setCurrentHandleOrderNum(String currentHandleOrderNum) {
		cache.put(CURRENT_HANDLE_ORDER_NUM, currentHandleOrderNum);
	}

	/**
	 * 调试模式：图片加载输出日志等
	 */
	public boolean isDebugMode() {
		// Returns Constants.DEBUG directly; nothing in this class changes it.
		return Constants.DEBUG;
	}

	protected void debug(String message) {
	}
}
