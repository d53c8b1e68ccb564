/*
 * Event whose data, through BaseEventWithData, is a ShareUrlFormVo.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;

public class ShareLinkUpDateEvent extends BaseEventWithData<ShareUrlFormVo> {
    
}
