package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 添加零售商填写公司名称界面，修改公司名称，编辑公司地址等信息的时候，如果直接点击返回键，需要销毁界面
 * 
 *
 */
public class AddRetailerCompanyNameEvent extends BaseEventWithData<Object> {

}
