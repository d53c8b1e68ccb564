package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;

/**
 * 反馈意见，相机照片更新
 * 
 *
 */
public class FeedbackPicWithCameraUpdateEvent extends BaseEventWithData<ProductPicItemVo>{

}
