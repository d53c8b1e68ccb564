/*
 * Adds system-notice queries to the manager chain. Each method calls the server with the current
 * access token, lets checkResult reject a failed response, and returns the response's data.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.agents.o.so.SystemNoticeDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeListDataSo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

/*****
 * 经销商提供的更多内容的扩展
 * */
public class AppManagerForAgentWithCore extends AppManagerWithCustomerType{

	protected AppManagerForAgentWithCore(Context context) {
		super(context);
	}

	/**
	 * 系统公告列表
	 * */
	public SystemNoticeVo getSystemNoticeList(Integer currentPage, Integer pageSize){

		// currentPage and pageSize are passed straight through. getAccessToken yields null when no
		// user is logged in.
		SystemNoticeListDataSo result = getServerManager().getSystemNotice(getAccessToken(), currentPage, pageSize, null);
		checkResult(result);
		return result.getData();
	}
	/**
	 * 系统公告详情
	 * */
	public SystemNoticeItemVo getSystemNotice(Long systemNoticeId){

		SystemNoticeDataSo result = getServerManager().getSystemNotice(getAccessToken(), systemNoticeId);
		checkResult(result);
		return result.getData();
	}
}
