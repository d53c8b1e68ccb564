/*
 * Lists courier tracking records that the host CorpLogisticsInfoActivity already holds. The list's
 * background refresh reads the host's KuaidiVo rather than loading the records itself.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.corp.CorpLogisticsInfoActivity;
import com.elnora.ydh.corp.o.vo.KuaidiItemVo;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

import java.util.ArrayList;

/**
 * 物流信息：快递跟踪记录(时间和内容，新的在前)，数据是界面传来的 KuaidiVo
 */
public class CorpLogisticsInfoFragmentWithCore extends BaseListFragment3 {

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        // Pull-to-refresh is disabled, so the list is only filled by the base refresh.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // The host must be a CorpLogisticsInfoActivity, or this cast fails.
        return ((CorpLogisticsInfoActivity) getActivity()).getKuaidiVo();
    }

    @Override
    protected ArrayList getListDataFromModel(Object model) {
        return ((KuaidiVo) model).getData();
    }

    @Override
    protected int getPageSize() {
        // Integer.MAX_VALUE as the page size lets the full record list fit in a single page.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void bindViewItem(int position, View convertView, ViewGroup parent,
            BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
        KuaidiItemVo item = (KuaidiItemVo) viewHolder.item;
        ViewUtils.setText(viewHolder.tvTime, item.getTime());
        // getContext is the record's text, not an Android Context.
        ViewUtils.setText(viewHolder.tvDescription, item.getContext());
    }
}
