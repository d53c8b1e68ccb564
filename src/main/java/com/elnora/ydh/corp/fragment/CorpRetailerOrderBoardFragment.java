/*
 * Ranks customers by ordering over the date range held by the host board activity, loading the
 * statistics through the corp manager. Refresh returns the whole first-page result, while
 * load-more returns only the next page's item list. A tap opens that customer's orders for the
 * same range. Rows reuse a view holder, and inherited helpers set each row's rank number and
 * marker.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.corp.CorpRetailerOrderBoardActivity;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataItemVo;

import java.util.ArrayList;

/**
 * 客户订货排行：日期范围由宿主看板给出，点客户进入这段时间里他的订单
 */
public class CorpRetailerOrderBoardFragment extends BaseListFragment2 {

    @Override
    public int getLayoutId() {
        return R.layout.corp_board_list_fragment;
    }

    private CorpRetailerOrderBoardActivity getCorpRetailerOrderBoardActivity() {
        return (CorpRetailerOrderBoardActivity) getActivity();
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // Page 1 with Integer.MAX_VALUE as the page size asks for every ranked customer at once.
        return getCorpManager().getRetailerOrderStatisticsDataListVo(getCorpRetailerOrderBoardActivity().getBeginDate(),
                getCorpRetailerOrderBoardActivity().getEndDate(), null, 1, getPageSize());
    }

    @Override
    protected ArrayList doInBackgroundLoadMore() {
        // Unlike refresh, only the item list is returned here, matching the ArrayList type that
        // load-more must produce.
        return getCorpManager().getRetailerOrderStatisticsDataListVo(getCorpRetailerOrderBoardActivity().getBeginDate(),
                getCorpRetailerOrderBoardActivity().getEndDate(), null, getNextPage(), getPageSize()).getItemList();
    }

    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id, Object item) {
        // The dates are read from the host at tap time and passed on with the tapped customer.
        Jumper.startCorpOrderSearchResultListFromCustomerActivity(getActivity(), (RetailerOrderStatisticsDataItemVo) item,
                getCorpRetailerOrderBoardActivity().getBeginDate(), getCorpRetailerOrderBoardActivity().getEndDate());
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder viewHolder;
        // A new row inflates the layout once and stores its five views in a ViewHolder tag;
        // recycled rows read the holder back instead of looking the views up again.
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
        // Rank number, colour and plus marker depend only on position, so they are set again on
        // every bind, recycled rows included.
        setIndexValueAndColor(position, viewHolder.tvIndex);
        setPlusVisiable(position, viewHolder.ivPlus);
        RetailerOrderStatisticsDataItemVo item = (RetailerOrderStatisticsDataItemVo) internalListAdapter.getItem(position);
        ViewUtils.setText(viewHolder.tvName, item.getName());
        ViewUtils.setText(viewHolder.tvPrice, item.getPriceDesc(getActivity()));
        ViewUtils.setText(viewHolder.tvCount, item.getCountDesc());
        return convertView;
    }
}
