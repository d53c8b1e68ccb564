/*
 * Lists goods sales statistics filtered by a begin date, an end date and a goods type, all read
 * from the settings object held by the hosting CorpGoodsSellBoardActivity. Refresh asks the corp
 * manager for page 1, and load-more asks for the next page from the base class; both use a page
 * size of Integer.MAX_VALUE. Because the filters are read from the activity on each request,
 * changing the activity's settings and then refreshing applies the new filters. getViewItem binds
 * each statistics item's name, price text and count text into a recycled row.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.corp.CorpGoodsSellBoardActivity;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataItemVo;

import java.util.ArrayList;
import java.util.Date;

public class CorpGoodsSellBoardFragmentWithCore extends BaseListFragment2 {
    @Override
    public int getLayoutId() {
        return R.layout.corp_goodssellboard_fragment;
    }


    @Override
    protected ArrayList doInBackgroundLoadMore() {
        // Uses the same filters as refresh but the page number from getNextPage(), and returns
        // only the item list of the response.
        return getCorpManager().getGoodsSellStatisticsDataListVo(getBeginDate(),
                getEndDate(),
                getProductTypeId(),
                getNextPage(),
                getPageSize()
        ).getItemList();
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // Returns the whole response object for page 1, unlike load-more, which returns just its
        // item list.
        return getCorpManager().getGoodsSellStatisticsDataListVo(
                getBeginDate(),
                getEndDate(),
                getProductTypeId(),
                Integer.valueOf(1),
                getPageSize());
    }

    private CorpGoodsSellBoardActivity getCorpGoodsSellBoardActivity() {
        return (CorpGoodsSellBoardActivity) getActivity();
    }

    private Long getProductTypeId() {
        return getCorpGoodsSellBoardSettingVo().getGoodsTypeId();
    }

    private Date getEndDate() {
        return getCorpGoodsSellBoardSettingVo().getEndDate();
    }

    private Date getBeginDate() {
        return getCorpGoodsSellBoardSettingVo().getBeginDate();
    }

    /**
     * Each filter getter goes through here, so the activity must hold a settings object before any
     * request runs.
     */
    private CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo() {
        return getCorpGoodsSellBoardActivity().getCorpGoodsSellBoardSettingVo();
    }

    private void setCorpGoodsSellBoardSettingVo(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
        getCorpGoodsSellBoardActivity().setCorpGoodsSellBoardSettingVo(corpGoodsSellBoardSettingVo);
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        final ViewHolder viewHolder;
        // Row views are looked up once per inflated row and kept in the shared ViewHolder stored
        // as the row's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflate(R.layout.corp_goodssellboard_listitem_layout);
            viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
            viewHolder.ivPlus = (ImageView) convertView.findViewById(R.id.ivPlus);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Index text, its color and the plus icon depend only on the row position, so they are set
        // before the item is read.
        setIndexValueAndColor(position, viewHolder.tvIndex);
        setPlusVisiable(position, viewHolder.ivPlus);

        GoodsSellStatisticsDataItemVo goodsSellStatisticsDataItemVo = (GoodsSellStatisticsDataItemVo) internalListAdapter.getItem(position);


        ViewUtils.setText(viewHolder.tvName, goodsSellStatisticsDataItemVo.getName());
        ViewUtils.setText(viewHolder.tvPrice, goodsSellStatisticsDataItemVo.getPriceDesc(getActivity()));
        ViewUtils.setText(viewHolder.tvCount, goodsSellStatisticsDataItemVo.getCountDesc());

        return convertView;
    }


    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

}
