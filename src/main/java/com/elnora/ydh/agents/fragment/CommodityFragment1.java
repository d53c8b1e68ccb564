/*
 * Commodity list screen that adds a header row and a no-data panel, each offering shortcuts to the
 * promotion list, the commodity categories and a new-commodity form. initViews builds the base
 * list first, then the header, then the no-data panel; this order matters because the panel step
 * reassigns commodityListHeader. Every shortcut first dismisses mPopupWindow if it is showing,
 * then hands off to an onClick method that opens another activity. Adding a commodity requires the
 * current user's manage-commodity right, which is read once when the views are set up; users
 * without it get a c403 toast. List loading, paging and item clicks are inherited unchanged.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnora.ydh.agents.CollectionCommodityActivity;
import com.elnora.ydh.agents.CommodityTypeActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesPromotionCommodityActivity;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.ButtonClickTimer;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.CropAppendCommodityActivity;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;

import java.util.ArrayList;

public class CommodityFragment1 extends BaseCommodityListFragmentWithMergeGoods {
    protected View commodityListHeader;
    protected View llCollectionCommodity;
    protected ImageView ivCorpPromotionNoData;

    protected PopupWindow mPopupWindow;
    protected ImageView ivCorpCommoditySearchNoData;
    protected ImageView ivCorpCommodityClassifyNoData;
    protected TextView tvNoDataDesc;

    /**
     * Used only by the header's add button, to drop clicks that isClickValid rejects; the no-data
     * add button does not consult it.
     */
    public ButtonClickTimer buttonClickTimer = new ButtonClickTimer();

    @Override
    public void initViews() {
        super.initViews();
        initViewListHeader();
        noDataInitView();
    }

    protected void noDataInitView() {
        // Overwrites the field set in initViewListHeader, so after initViews it holds the result
        // of this lookup in the fragment layout rather than the inflated list header.
        commodityListHeader = findViewById(R.id.commodity_list_header);
        tvNoDataDesc = (TextView) findViewById(R.id.tvNoDataDesc);

        // Both views are forced visible here; this method does not toggle them by data state.
        tvNoDataDesc.setVisibility(View.VISIBLE);
        commodityListHeader.setVisibility(View.VISIBLE);

        View llSalesPromotionCommodity = findViewById(R.id.llSalesPromotionCommodityForNoData);
        llSalesPromotionCommodity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A popup that is showing is closed before leaving; the null check covers the case
                // where no popup exists.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

                onClickSalesPromotionCommodity(v);
            }
        });

        View llCommodityType = findViewById(R.id.llCommodityTypeForNoData);
        llCommodityType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

                onClickCommodityType(v);
            }
        });


        LinearLayout btnAppendProduct = (LinearLayout) findViewById(R.id.btn_append_product_ForNoData);
        // Captured once as final, so this listener never sees a right granted or revoked later,
        // and a null user is treated as lacking the right.
        final  UserVo userVo= getUserVo();
        btnAppendProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This path has no onEvent wrapper or click timer, unlike the header's add button.
                if(userVo!=null&&userVo.hasRightManageCommodity()) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    onClickAppendProduct(v);
                }else {
                    toShowToast(getString(R.string.c403));
                }

            }
        });
    }

    protected void initViewListHeader() {
        // The header is inflated and added through addHeaderView, so it scrolls with the list
        // items.
        commodityListHeader = inflate(R.layout.commodity_list_header);
        getListView().addHeaderView(commodityListHeader);

        View llSalesPromotionCommodity = commodityListHeader.findViewById(R.id.llSalesPromotionCommodity);
        llSalesPromotionCommodity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

                onClickSalesPromotionCommodity(v);
            }
        });

        View llCommodityType = commodityListHeader.findViewById(R.id.llCommodityType);
        llCommodityType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

                onClickCommodityType(v);
            }
        });

        LinearLayout btnAppendProduct = (LinearLayout) commodityListHeader.findViewById(R.id.btn_append_product);
        // Same one-time capture of the user as in noDataInitView.
        final  UserVo userVo= getUserVo();
        btnAppendProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The handler runs through onEvent under the name onClickAppendCommodity. The
                // permission check comes before the click timer, so a user without the right sees
                // the toast on every tap.
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        if(userVo!=null&&userVo.hasRightManageCommodity()) {
                            // A click that the timer rejects does nothing: no dismissal and no
                            // navigation.
                            if (buttonClickTimer.isClickValid(v)){
                                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                    mPopupWindow.dismiss();
                                }
                                onClickAppendProduct(v);
                            }
                        }else {
                            toShowToast(getResources().getString(R.string.c403));
                        }
                    }
                },"onClickAppendCommodity");
            }
        });
    }

    /**
     * Only mode 1 counts as non-experience. Mode 1 gives false, and any other value, for example 0
     * or 2, gives true. The result is a boxed Boolean that is never null.
     */
    public Boolean isExperience() {
        AppSpDao appspDao = AppSpDao.getInstance(getAppContext());
        if (appspDao.getMode() == 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 点击添加新产品按钮
     */
    private void onClickAppendProduct(View v) {
            // Each call builds a new CorpAppendCommodityVo for the add form.
            CropAppendCommodityActivity.toHere(getActivity(),  new CorpAppendCommodityVo());
    }

    protected void onClickCommodityType(View v) {
        CommodityTypeActivity.toHere(getActivity());
    }

    protected void onClickSalesPromotionCommodity(View v) {
        jumpToSalesPromotionCommodityActivity();
    }

    protected void jumpToSalesPromotionCommodityActivity() {
        Intent intent = new Intent();
        // The target class comes from the overridable hook below, so a subclass can redirect the
        // promotion shortcut without changing the listeners.
        intent.setClass(getActivity(), getSalesPromotionCommodityActivityClass());
        startActivity(intent);
    }

    protected Class getSalesPromotionCommodityActivityClass() {
        return SalesPromotionCommodityActivity.class;
    }


    protected void onClickCollectionCommodity(View v) {
        CollectionCommodityActivity.start(getActivity());
    }


    @Override
    protected void onSuccessRefresh(Object object) {
        // This and the overrides below only delegate to the superclass; refresh, paging, row views
        // and item clicks behave exactly as inherited.
        super.onSuccessRefresh(object);
    }

    @Override
    protected ArrayList getListDataFromModel(Object t) {
        return super.getListDataFromModel(t);
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        return super.getViewItem(position, convertView, parent, internalListAdapter);
    }

    @Override
    public ArrayList<GoodsItemVo> doInBackgroundLoadMore() {
        return super.doInBackgroundLoadMore();
    }

    @Override
    protected MergeGoodsVo doInBackgroundRefresh() {
        return super.doInBackgroundRefresh();
    }

    @Override
    protected int getNextPage() {
        return super.getNextPage();
    }

    @Override
    protected int getCurrentPage() {
        return super.getCurrentPage();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }
}
