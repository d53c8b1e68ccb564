/*
 * Shows the order list using filters taken from the hosting activity instead of its own search
 * controls. Each getter calls a method of the same name on the activity by reflection.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.R;

import java.util.Date;

public class OrderSearchResultListFragment2 extends OrderFragment {
    
    @Override
    protected Date getBeginDate() {
        // The host activity must declare these methods with return types matching each cast, or
        // the cast fails at runtime.
        return (Date) BeanUtils.invokeMethod(getActivity(), "getBeginDate");
    }

    @Override
    protected Date getEndDate() {
        return (Date) BeanUtils.invokeMethod(getActivity(), "getEndDate");
    }

    @Override
    protected Integer getOrderType() {
        return (Integer) BeanUtils.invokeMethod(getActivity(), "getOrderType");
    }

    
    @Override
    protected String getOrderStatus() {
        return (String) BeanUtils.invokeMethod(getActivity(), "getOrderStatus");
    }

    @Override
    protected boolean isWithSearchButton() {
        // False because the filters already come from the host activity, so this screen has no
        // search button.
        return false;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.order_fragment;
    }
    
}
