/*
 * Message access for the signed-in account: each method calls the server with the current access
 * token and copies the server objects into view objects. Counts of business, system and update
 * messages can be fetched, stored in ICache under the key from CacheKeyBuilder by
 * syncMessageCount, and read back with getMessageCountFromCache. The list methods map each
 * BusinessMessageSo to a MessageVo; getLatestMessage and getOrderMessageListVo build on
 * getOrderMessageList, and getCorpMainOrderMessageVo joins the limited list with a message count.
 * The injected fields stay null until the constructor's Injector.inject call has run.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.so.message.BusinessMessageListSo;
import com.elnora.sdk.o.so.message.BusinessMessageSo;
import com.elnora.sdk.o.so.message.CommonCountV2So;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.o.so.CountDataSo;
import com.elnora.ydh.agents.o.so.MessageListDataSo;
import com.elnora.ydh.agents.o.so.MessageListSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.CommonCountV2Vo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.agents.o.vo.OrderMessageListVo;
import com.elnora.ydh.agents.type.EntityType;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessageMechanismManager extends BaseBusinessManager {

	/**
	 * Shared instance handed out by getInstance, created on the first call.
	 */
	private static MessageMechanismManager _instance = null;
	@Inject
	ICache cache;
	@Inject
	CacheKeyBuilder cacheKeyBuilder;
	@Inject
	IServer server;

	public MessageMechanismManager(Context context) {
		super(context);
		// Fills cache, cacheKeyBuilder and server; every method except getOrderCountVoFromNetwork
		// reaches at least one of these fields, directly or through another method.
		Injector.inject(this);
	}

	/**
	 * Later calls return the first instance and ignore their argument; the instance is built with
	 * the application context, not the caller's context.
	 */
	public static MessageMechanismManager getInstance(Context context) {
		if (_instance == null) {
			_instance = new MessageMechanismManager(context.getApplicationContext());
		}
		return _instance;
	}

	/**
	 * Passes type through to the server, while the no-argument overload below sends null instead;
	 * the four counters are copied field by field into a new view object.
	 */
	public CommonCountV2Vo getCommonCountV2(Integer type) {
		CommonCountV2So commonCountV2 = server.getCommonCountV2(getAccessToken(), type);
		CommonCountV2Vo commonCountV2Vo = new CommonCountV2Vo();
		commonCountV2Vo.setBusnessMessage(commonCountV2.getBusnessMessage());
		commonCountV2Vo.setSystemMessage(commonCountV2.getSystemMessage());
		commonCountV2Vo.setUpdateMessage(commonCountV2.getUpdateMessage());
		commonCountV2Vo.setCount(commonCountV2.getCount());
		return commonCountV2Vo;
	}

	public CommonCountV2Vo getCommonCountV2() {
		CommonCountV2So commonCountV2 = server.getCommonCountV2(getAccessToken(), null);
		CommonCountV2Vo commonCountV2Vo = new CommonCountV2Vo();
		commonCountV2Vo.setBusnessMessage(commonCountV2.getBusnessMessage());
		commonCountV2Vo.setSystemMessage(commonCountV2.getSystemMessage());
		commonCountV2Vo.setUpdateMessage(commonCountV2.getUpdateMessage());
		commonCountV2Vo.setCount(commonCountV2.getCount());
		return commonCountV2Vo;
	}

	// 设置消息为已读
	public void setMessageReadAll() {
		server.setMessageReadAll(getAccessToken());
	}

	// 设置消息为已读
	public void setMesageRead(Long id) {
		server.setMessageRead(getAccessToken(), id);
	}

	// 从网络获取消息,保存到缓存
	public void syncMessageCount() {
		// Fetches the counts over the network and overwrites the cached value under the same key
		// that getMessageCountFromCache reads.
		CommonCountV2Vo commonCountV2Vo = getCommonCountV2();
		if (commonCountV2Vo != null) {
			setcommonCountV2VoToCache(commonCountV2Vo);
		}
	}

	public void setcommonCountV2VoToCache(CommonCountV2Vo commonCountV2Vo) {
		cache.put(cacheKeyBuilder.buildMessageCountCacheKey(), commonCountV2Vo);
	}

	/**
	 * Returns what syncMessageCount or setcommonCountV2VoToCache last stored; the result when
	 * nothing was stored depends on ICache.
	 */
	public CommonCountV2Vo getMessageCountFromCache() {
		return cache.get(cacheKeyBuilder.buildMessageCountCacheKey(), CommonCountV2Vo.class);
	}

	/**
	 * Forwards page, page size and read filter together with two fixed true flags; each returned
	 * item gets its own MessageVo, and the new list becomes the items of a MessageListSo wrapped
	 * in a fresh MessageListDataSo.
	 */
	public MessageListDataSo getOrderMessageList(Integer currentPage, Integer pageSize, Integer read) {
		BusinessMessageListSo messageList = server.getMessageList(getAccessToken(), currentPage, pageSize, read, true,
				true);
		List<BusinessMessageSo> items = messageList.getItems();
		MessageListDataSo messageListDataSo = new MessageListDataSo();
		MessageListSo data = messageListDataSo.getData();
		// A newly built MessageListDataSo may carry no data object, so one is created before the
		// items are set.
		if (data == null) {
			data = new MessageListSo();
		}
		ArrayList<MessageVo> orderMessageSos = new ArrayList<MessageVo>();
		for (BusinessMessageSo businessMessageSo : items) {
			MessageVo messageVo = new MessageVo();
			messageVo.setId(businessMessageSo.getId());
			messageVo.setBusinessId(businessMessageSo.getBusinessId());
			messageVo.setContent(businessMessageSo.getContent());
			messageVo.setDbid(businessMessageSo.getDbid());
			messageVo.setIsRead(businessMessageSo.getIsRead());
			messageVo.setMessageType(businessMessageSo.getMessageType());
			messageVo.setReceiverId(businessMessageSo.getReceiverId());
			messageVo.setReceiverType(businessMessageSo.getReceiverType());
			messageVo.setSendTime(businessMessageSo.getSendTime());
			messageVo.setTitle(businessMessageSo.getTitle());
			messageVo.setType(businessMessageSo.getType());
			orderMessageSos.add(messageVo);
		}
		data.setItems(orderMessageSos);
		messageListDataSo.setData(data);
		return messageListDataSo;
	}

	public CorpMainOrderMessageVo getOrderMessageListLimit() {
		// Requests the limited list with the fixed arguments 1 and true; the items are appended to
		// the data list of a new CorpMainOrderMessageVo, and that list is created here if absent.
		BusinessMessageListSo messageListLimit = server.getMessageListLimit(getAccessToken(), 1, true);
		List<BusinessMessageSo> items = messageListLimit.getItems();
		CorpMainOrderMessageVo corpMainOrderMessageVo = new CorpMainOrderMessageVo();
		ArrayList<MessageVo> messageVos = corpMainOrderMessageVo.getData();
		if (messageVos == null) {
			messageVos = new ArrayList<MessageVo>();
		}
		MessageVo messageVo = new MessageVo();
		for (BusinessMessageSo businessMessageSo : items) {
			messageVo.setId(businessMessageSo.getId());
			messageVo.setBusinessId(businessMessageSo.getBusinessId());
			messageVo.setContent(businessMessageSo.getContent());
			messageVo.setDbid(businessMessageSo.getDbid());
			messageVo.setIsRead(businessMessageSo.getIsRead());
			messageVo.setMessageType(businessMessageSo.getMessageType());
			messageVo.setReceiverId(businessMessageSo.getReceiverId());
			messageVo.setReceiverType(businessMessageSo.getReceiverType());
			messageVo.setSendTime(businessMessageSo.getSendTime());
			messageVo.setTitle(businessMessageSo.getTitle());
			messageVo.setType(businessMessageSo.getType());
			messageVos.add(messageVo);
		}
		corpMainOrderMessageVo.setData(messageVos);
		return corpMainOrderMessageVo;
	}
	
	/**
	 * Makes two network round trips, first the limited list and then the message count, which is
	 * attached to the list result; each result passes through checkResult before it is used.
	 */
	public CorpMainOrderMessageVo getCorpMainOrderMessageVo() {
		CorpMainOrderMessageVo vo = getOrderMessageListLimit();
		checkResult(vo);
		OrderCountVo orderCountVoFromNetwork = getOrderCountVoFromNetwork();
		vo.setOrderCountVo(orderCountVoFromNetwork);
		return vo;
	}

	public OrderCountVo getOrderCountVoFromNetwork() {
		// Goes through getServerManager() rather than the injected server, asking for the count of
		// EntityType.MESSAGE with 0 as the last argument.
		CountDataSo count = getServerManager().getCount(getAccessToken(), EntityType.MESSAGE, 0);
		checkResult(count);
		OrderCountVo countVo = new OrderCountVo();
		countVo.setCountDataSo(count);
		return countVo;
	}

	public MessageVo getLatestMessage() {

		MessageVo vo = null;
		// Requests page 1 with page size 1 and no read filter, then takes items.get(0) from that
		// page; null is returned when the data object is missing or its list is empty.
		MessageListDataSo messageList = getOrderMessageList(1, 1, null);
		checkResult(messageList);
		MessageListSo data = messageList.getData();
		if (data != null) {
			ArrayList<MessageVo> items = data.getItems();
			if (!CollectionUtils.isEmpty(items)) {
				vo = items.get(0);
			}
		}

		return vo;
	}

	public OrderMessageListVo getOrderMessageListVo(Integer currentPage, Integer pageSize) {
		// Makes the same request as getOrderMessageList without a read filter and wraps the result
		// in OrderMessageListVo.
		MessageListDataSo messageList = getOrderMessageList(currentPage, pageSize, null);
		return new OrderMessageListVo(messageList);
	}
}
