package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.AddRetailerInformationVo;

/**
 * 添加零售商成功之后存值，点击返回按钮即可传值到零售商首页，零售商详情
 * 
 *
 */
public class AddRetailerInformationEvent extends BaseEventWithData<AddRetailerInformationVo> {


}
