package com.elnora.ydh.agents.event;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;

/**
 * com.elnora.ydh.agents.event.UpdateNewFunctionEvent
 * <p/>
 */
public class UpdateNewFunctionEvent extends BaseEventWithData<NewFunctionSo> {

}
