/*
 * Event type carrying a ProductPicItemVo as its data.
 */
package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;

public class CorpFeedBackPicCameraEvent extends BaseEventWithData<ProductPicItemVo>{

}
