/*
 * Turns the cached commodity list into a corp product list: the four shopping-cart hooks do
 * nothing, and navigation goes to corp search, detail, type, promotion and order-detail screens.
 * Rows are built by a static routine that reuses a tagged ViewHolder. It fills either a photo
 * layout or a text layout, depending on AppHelper.isPhotoMode, from the GoodsItemVo at that
 * adapter position. The list header and the no-data view each get a visible search entry. Each
 * entry closes any showing popup and then runs the same search path.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityFragmentWithCacheData;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;
import com.elnora.ydh.corp.CorpCommodityTypeActivity;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpSalesPromotionCommodityActivity;
import com.elnora.ydh.corp.CorpSearchActivity;

public class CorpCommodityFragmentWithCore extends CommodityFragmentWithCacheData {

    /**
     * The cart init and bind hooks have empty bodies, so nothing is created or bound for a cart in
     * corp rows.
     */
    @Override
    protected void initViewItemShoppingCart(View convertView, ViewHolder viewHolder){}

    @Override
    protected void initViewItemShoppingCart2(View convertView, ViewHolder viewHolder){}

    @Override
    protected void bindShoppingCart(ViewHolder viewHolder, GoodsItemVo item){}

    @Override
    protected void bindShoppingCart2(ViewHolder viewHolder, GoodsItemVo item){}

    @Override
    protected void initViewListHeader() {
        // Runs the base header setup first; the search row is then looked up inside
        // commodityListHeader, which this class does not create itself.
        super.initViewListHeader();

        LinearLayout llSearchProduct = (LinearLayout) commodityListHeader.findViewById(R.id.llSearchProduct);
        llSearchProduct.setVisibility(View.VISIBLE);
        llSearchProduct.setOnClickListener(new IrOnClickListener() {
            @Override
            protected String getEventId() {
                return "onClickSearchProduct";
            }

            @Override
            protected void onClickSafe(View v) {
                // Closes an open popup before navigating, so it is not left over the list when the
                // search screen opens.
                if(mPopupWindow != null && mPopupWindow.isShowing()) {mPopupWindow.dismiss();}
                onClickSearchProduct(v);
            }
        });
    }

    @Override
    protected void noDataInitView() {
        super.noDataInitView();

        // The no-data screen has its own search row with a different id, found in the fragment's
        // view rather than in the list header.
        LinearLayout llSearchProduct = (LinearLayout) findViewById(R.id.llSearchProductForNoData);
        llSearchProduct.setVisibility(View.VISIBLE);
        llSearchProduct.setOnClickListener(new IrOnClickListener() {
            @Override
            protected String getEventId() {
                return "onClickSearchProduct";
            }

            @Override
            protected void onClickSafe(View v) {
                if(mPopupWindow != null && mPopupWindow.isShowing()) {mPopupWindow.dismiss();}
                onClickSearchProduct(v);
            }
        });
    }

    /**
     * Both search entries end here, so overriding this method or jumpToSearchActivity changes the
     * target for both.
     */
    protected void onClickSearchProduct(View v) {
        jumpToSearchActivity();
    }

    protected void jumpToSearchActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, final long productSummaryId) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                CorpCommodityDetailActivity.toHere(getActivity(), null, productSummaryId);
            }
        }, "onCorpCommodityListItemClick");
    }


    /**
     * Replaces the base category action with the corp category screen.
     */
    @Override
    protected void onClickCommodityType(View v) {
        jumpToCorpCommodityTypeActivity();
    }

    protected void jumpToCorpCommodityTypeActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpCommodityTypeActivity.class);
        startActivity(intent);
    }

    /**
     * Returned for the base class, which decides when these corp screens are launched.
     */
    @Override
    protected Class getSalesPromotionCommodityActivityClass() {
        return CorpSalesPromotionCommodityActivity.class;
    }

    @Override
    protected Class getOrderDetailActivityClass() {
        return CorpOrderDetailActivity.class;
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter internalListAdapter) {
        return getCorpCommodityListItemLayout(getActivity(), position, convertView, internalListAdapter);
    }

    /**
     * Inflates and looks up views only when convertView is null. Recycled rows reuse the
     * ViewHolder stored in the tag, so every view of both modes is found once and then kept.
     * Inflating with a null parent means the root's layout params from XML are not applied.
     */
    private static View getCorpCommodityListItemLayout(Activity activity, int position, View convertView, InternalListAdapter internalListAdapter) {
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.corp_commodity_listitem_layout, null);

            viewHolder.noPhoto = convertView.findViewById(R.id.noPhoto);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);

            viewHolder.showPhoto = convertView.findViewById(R.id.showPhoto);
            viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
            viewHolder.tvCode2 = (TextView) convertView.findViewById(R.id.tvCode2);
            viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
            viewHolder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(viewHolder);
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final GoodsItemVo item = (GoodsItemVo) internalListAdapter.getItem(position);

        // Both containers are hidden first, because a recycled row may still show the other mode.
        // Exactly one of them is then made visible.
        viewHolder.noPhoto.setVisibility(View.GONE);
        viewHolder.showPhoto.setVisibility(View.GONE);
        // Photo mode uses the name-plus-spec text, the photo variant of the promotion icon and the
        // 200-size whole image. Text mode uses the name description and the plain promotion icon.
        // Both modes show the code and the market price.
        if (AppHelper.isPhotoMode(activity)) {
            viewHolder.showPhoto.setVisibility(View.VISIBLE);

            CordUtils.bindPromotionStrategyByResId(viewHolder.ivState2, item.getPromotionStrategyResIdWithPhoto());

            ViewUtils.setText(viewHolder.tvName2, item.getNameSpec(activity));
            ViewUtils.setText(viewHolder.tvCode2, item.getCode());
            ViewUtils.setText(viewHolder.price2, item.getMarketPriceDesc(activity));

            String imgUrl_200Whole = item.getProduct().getImgUrl200Whole(activity);
            ImageUtils.displayImage(imgUrl_200Whole, viewHolder.image);
        } else {
            viewHolder.noPhoto.setVisibility(View.VISIBLE);

            CordUtils.bindPromotionStrategyByResId(viewHolder.ivState, item.getPromotionStrategyResId());

            ViewUtils.setText(viewHolder.tvName, item.getNameDesc(activity));
            ViewUtils.setText(viewHolder.tvCode, item.getCode());
            ViewUtils.setText(viewHolder.price, item.getMarketPriceDesc(activity));
        }

        return convertView;
    }

    /**
     * Delegates the promotion read permission to the current user's vo.
     */
    protected boolean hasRightSalesPromotionRead() {
        return getUserVo().hasRightSalesPromotionRead();
    }
}
