package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.AddRetailerAdditionalInfoVo;

/**
 * 添加零售商填写更多信息，传值到下一步
 * 
 *
 */
public class AddRetailerAdditionalInfoEvent extends BaseEventWithData<AddRetailerAdditionalInfoVo> {

}
