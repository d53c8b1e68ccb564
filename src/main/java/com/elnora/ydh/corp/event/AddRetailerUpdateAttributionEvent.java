/*
 * Event type whose data is a CorpAttributionAreaVo, posted to subscribers of this class.
 */
package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;

public class AddRetailerUpdateAttributionEvent extends BaseEventWithData<CorpAttributionAreaVo> {

}
