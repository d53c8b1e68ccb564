package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 退出登录后，需要销毁主界面
 * 
 *
 */
public class FinishMainActivityEvent extends BaseEventWithData {
	
}
