package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.ProductPicItemVo;

/**
 * 拍照片后更新界面
 *
 */
public class CorpAddProductPicWithCameraUpdateEvent extends BaseEventWithData<ProductPicItemVo>{

}
