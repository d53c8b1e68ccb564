package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.AddRetailerFinancialInformationVo;

/**
 * 添加零售商填写更多信息传值到上一步
 * 
 *
 */
public class AddRetailerFinancialInformationEvent extends BaseEventWithData<AddRetailerFinancialInformationVo> {

}
