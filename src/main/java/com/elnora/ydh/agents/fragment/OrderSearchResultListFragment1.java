/*
 * Order list that takes its date range from argSource, shows no search button and uses the
 * order_fragment layout.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.IOrderListFragmentArgSource;

import java.util.Date;

/**
 * 查询结果的订单列表：查询条件由宿主界面通过 IOrderListFragmentArgSource 提供(子类在 onAttach 中设置 argSource)
 */
public class OrderSearchResultListFragment1 extends OrderFragment {

    /**
     * Must be set before the dates are read; while it is null, getBeginDate and getEndDate throw.
     */
    protected IOrderListFragmentArgSource argSource;

    @Override
    protected Date getBeginDate() {
        return argSource.getBeginDate();
    }

    @Override
    protected Date getEndDate() {
        return argSource.getEndDate();
    }

    @Override
    protected boolean isWithSearchButton() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment;
    }
}
