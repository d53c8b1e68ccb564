package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

/**
 * 相册选择图片后更新界面
 *
 */
public class CorpAddProductPicWithAlbumUpdateEvent extends BaseEventWithData<YDHImageVo>{

}
