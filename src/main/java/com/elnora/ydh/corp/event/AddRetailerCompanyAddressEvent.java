package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 添加零售商更新收货人信息
 * 
 *
 */
public class AddRetailerCompanyAddressEvent extends BaseEventWithData<Object> {
	
}
