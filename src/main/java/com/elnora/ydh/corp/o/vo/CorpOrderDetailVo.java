/*
 * Specializes OrderDetailVo so that its commodity list is built by converting the order's detail
 * lines into CommodityListDetailVersionItemVo items.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.convert.OrderDetailSoToCommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

import java.util.ArrayList;

public class CorpOrderDetailVo extends OrderDetailVo {
    private static final long serialVersionUID = 1L;

    /**
     * Reads from the orderDetailVo argument, not from this object. If its OrderDataSo is null, a
     * fresh vo with no item list set is returned. Otherwise the order's details are converted in
     * one pass by OrderDetailSoToCommodityListDetailVersionItemVo.convertToList.
     */
    @Override
    public CommodityListDetailVersionVo getCommodityItemList(OrderDetailVo orderDetailVo) {
        OrderDataSo orderDataSo = orderDetailVo.getOrderDataSoNotNull();
        CommodityListDetailVersionVo commodityListDetailVersionVo = new CommodityListDetailVersionVo();
        OrderDetailSoToCommodityListDetailVersionItemVo converter = new OrderDetailSoToCommodityListDetailVersionItemVo();
        if (orderDataSo != null) {
            Order data = orderDataSo.getData();
            ArrayList<OrderDetail> details = data.getDetails();
            ArrayList<CommodityListDetailVersionItemVo> itemList = converter.convertToList(details);
            commodityListDetailVersionVo.setItemList(itemList);
        }
        return commodityListDetailVersionVo;
    }
}
