package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.CommodityBrandVo;

import java.util.ArrayList;

/**
 * com.elnora.ydh.agents.event.UpdateSelectedCommodityBrandEvent
 * <p/>
 */
public class UpdateSelectedCommodityBrandEvent extends BaseEventWithData<ArrayList<CommodityBrandVo>> {

}
