/*
 * Builds price and order-price text that take the model's invoice info into account, by overriding
 * the two protected price hooks of the editable list. Invoice info is read from getModel() on each
 * bind, so a change to it shows at the next redraw.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.util.CordUtils;

import java.util.ArrayList;

public class CommodityListFragmentWithEdit extends
        CommodityListFragmentEditWithActionBar {
    @Override
    protected void setPriceDesc(TextView tvPriceDesc,
                                ICommodityListItemEditable commodityListItemVo) {
        // The full list is passed so that the price for one item can depend on the other items;
        // the cast assumes the adapter's list is an ArrayList.
        @SuppressWarnings("unchecked")
        ArrayList<ICommodityListItemEditable> listData = (ArrayList<ICommodityListItemEditable>) getInternalListAdapter()
                .getListData();
        ViewUtils.setText(tvPriceDesc,
                commodityListItemVo.getPriceDescWithInvoiceInfo(getActivity(),
                        getInvoiceInfoVo(), listData));
    }

    /**
     * Reads the invoice info from the model on every call instead of caching it.
     */
    private InvoiceInfoVo getInvoiceInfoVo() {
        return getModel().getInvoiceInfoVo();
    }

    @Override
    protected void setOrderPriceDesc(TextView tvOrderPrice,
                                     ICommodityListItemEditable commodityListItemVo) {
        @SuppressWarnings("unchecked")
        ArrayList<ICommodityListItemEditable> listData = (ArrayList<ICommodityListItemEditable>) getInternalListAdapter()
                .getListData();
        CordUtils.bindOrderPrice(tvOrderPrice,
                commodityListItemVo.isOrderPriceIsFinalPrice(getActivity(), listData),
                commodityListItemVo.getOrderPriceDescWithInvoiceInfo(
                        getActivity(), getInvoiceInfoVo()));
    }
}
