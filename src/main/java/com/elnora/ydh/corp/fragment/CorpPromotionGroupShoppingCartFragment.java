/*
 * Shows one promotion group for an order-for-agent shopping cart: a header with title, strategy
 * text, end time and collapsible rule lines, followed by a list of the group's products. initViews
 * reads the cart item from the hosting activity and builds the header. For most strategy types the
 * header is filled straight from the cart item and the list stays empty; for strategy type 3 the
 * group detail is fetched on a background task, and the header and list are filled from that
 * detail. On both paths the header views are added to the ListView before an adapter is set on it.
 * Each product row gets its cart-click listener from this fragment, and cart update events make
 * the list re-bind its rows.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.layout.PromotionCommodityFragmentItem;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.corp.CorpPromotionGroupShoppingCartActivity;
import com.elnora.ydh.corp.event.OrderForAgentShoppingCartUpdateEvent;

import java.util.ArrayList;
import java.util.List;

public class CorpPromotionGroupShoppingCartFragment extends BaseFragment {

    protected TextView tvPromotionGroupTitle;
    protected TextView tvPromotionDesc;
    protected TextView tvPromotionEndTime;
    protected LinearLayout llPromotionDescContains;
    protected ImageView ivPromotionDescPull;
    protected ListView lvPromotionGroupContains;
    private ShoppingCartItemVo shoppingCartItemVo;
    private PromotionGroupAdapter promotionGroupAdapter;
    private RelativeLayout rlPromotionArrowContains;
    private List<CharSequence> promotionInfos;
    private View promotionGroupHeaderView;

    // 根据策略来操作
    private int promotionStrategyType;
    /**
     * Null until SalesPromotionCommodityVoTask stores the fetched detail; only the strategy type 3
     * path assigns it, and only that path fills the list with product rows that receive it.
     */
    private PromotionGroupDetail promotionGroupDetailVo;
    private RotateAnimation upAnimation;
    private RotateAnimation downAnimation;

    @Override
    public void initViews() {
        super.initViews();
        // The cart item must already be set on the hosting activity; its strategy type is read
        // once here and decides which path initDate takes.
        shoppingCartItemVo = getShoppingCartItemVo();
        promotionStrategyType = shoppingCartItemVo.getPromotionStrategyType();
        // 最基本的东西
        initPromotionGroupHeader();
        // 获取数据

        initDate();
    }

    /**
     * Strategy type 3 fills the screen only after the network task returns; every other type
     * builds it at once from the cart item, with an empty product list.
     */
    private void initDate() {
        // 需要等待获取数据
        if (promotionStrategyType == 3) {
            // 获取特测 商品数据
            executeNetTask(new SalesPromotionCommodityVoTask());
        } else {// 不需要等待获取数据
            // toUpdateView adds the header views before toUpdatePromotionDescView sets the
            // adapter; older ListView versions reject addHeaderView once an adapter is set, so
            // this order must be kept.
            toUpdateView(shoppingCartItemVo);
            toUpdatePromotionDescView();
        }
    }

    /**
     * Inflates the header once and caches its child views in fields, but does not attach it to the
     * list; the toUpdateView overloads do that later. The cart item's rule lines are kept in
     * promotionInfos for the toggle listener below.
     */
    private void initPromotionGroupHeader() {
        promotionInfos = getShoppingCartItemVo().getPromotionInfos(getActivity());
        // 组团listview
        lvPromotionGroupContains = (ListView) findViewById(R.id.lvPromotionGroupContains);
        // 组团listview 头布局
        promotionGroupHeaderView = getLayoutInflater(null).inflate(R.layout.promotion_group_header_layout, null);
        tvPromotionGroupTitle = (TextView) promotionGroupHeaderView.findViewById(R.id.tvPromotionGroupTitle);
        tvPromotionDesc = (TextView) promotionGroupHeaderView.findViewById(R.id.tvPromotionDesc);
        tvPromotionEndTime = (TextView) promotionGroupHeaderView.findViewById(R.id.tvPromotionEndTime);
        llPromotionDescContains = (LinearLayout) promotionGroupHeaderView.findViewById(R.id.llPromotionDescContains);

        ivPromotionDescPull = (ImageView) promotionGroupHeaderView.findViewById(R.id.ivPromotionDescPull);
        rlPromotionArrowContains = (RelativeLayout) promotionGroupHeaderView.findViewById(R.id.rlPromotionArrowContains);

        // Both rotations keep their end angle (fillAfter), so the arrow stays turned between
        // clicks; up turns it from 0 to 180 degrees, and down continues from 180 to 360, which
        // brings it back to its starting orientation.
        upAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        upAnimation.setDuration(100);
        upAnimation.setFillAfter(true);
        downAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        downAnimation.setDuration(100);
        downAnimation.setFillAfter(true);
        rlPromotionArrowContains.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Child 0 is the first rule line and always stays visible, so with a single rule
                // line a click changes nothing. If the extra lines are showing, the arrow turns 0
                // to 180 before they are hidden; otherwise it turns 180 to 360 before they are
                // shown.
                if (llPromotionDescContains.getChildCount() > 1) {
                    if (llPromotionDescContains.getChildAt(1).getVisibility() != View.GONE) {// 箭头向上
                        ivPromotionDescPull.startAnimation(upAnimation);
                    } else {// 箭头向下
                        ivPromotionDescPull.startAnimation(downAnimation);
                    }
                }
                // 隐藏显示下面的解释
                if (!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0) {
                    // Flips each extra line separately: with three rules, the first click hides
                    // children 1 and 2, and the next click shows them again.
                    for (int i = 1; i < llPromotionDescContains.getChildCount(); i++) {
                        View promotionDescView = llPromotionDescContains.getChildAt(i);
                        if (promotionDescView.getVisibility() == View.GONE) {
                            promotionDescView.setVisibility(View.VISIBLE);
                        } else {
                            promotionDescView.setVisibility(View.GONE);
                        }
                    }
                }

            }

        });
    }

    /**
     * Clears the container first so repeated calls do not stack rows, then adds one inflated row
     * per rule line. It then installs an adapter over a new empty list, so on this path the
     * ListView shows only its headers.
     */
    private void toUpdatePromotionDescView() {
        llPromotionDescContains.removeAllViews();
        if (!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0) {
            for (int i = 0; i < promotionInfos.size(); i++) {
                View promotionGroupItemView = getLayoutInflater(null).inflate(R.layout.promotion_group_item, null);
                TextView tvPromotionGroupContent = (TextView) promotionGroupItemView
                        .findViewById(R.id.tvPromotionGroupContent);
                ViewUtils.setText(tvPromotionGroupContent, promotionInfos.get(i));
                llPromotionDescContains.addView(promotionGroupItemView);
            }
        }
        List<MergeGoodsItemVo> promotionProductList = new ArrayList<MergeGoodsItemVo>();
        promotionGroupAdapter = new PromotionGroupAdapter(promotionProductList);
        lvPromotionGroupContains.setAdapter(promotionGroupAdapter);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    // 点击购物车
    public void onClickShoppingCart(View view) {
        // The tag on the clicked view is the row holder set up in getView; the clicked product's
        // summary id and the corp customer id from the activity are passed to
        // onClickShoppingCartOrderForAgent.
        PromotionCommodityFragmentItem viewHolder = (PromotionCommodityFragmentItem) (view.getTag());
        MergeGoodsItemVo item = viewHolder.item;
        Long mgProductSummaryId = item.getMgProductSummaryId();
        onClickShoppingCartOrderForAgent(view, mgProductSummaryId, getCorpCustomerId());
    }

    // --------------------------------------------------------------------------------------------------
    private void toUpdateView(ShoppingCartItemVo goodsDetailVo) {

        // Text comes from the cart item's product. When rule lines exist the title is hidden and
        // the pull arrow shows only for two or more lines; with no rule lines the product's
        // promotion title is shown instead.
        CharSequence promotionTitle = goodsDetailVo.getProduct().getPromotionTitle(getFragmentActivity());
        CharSequence endTimeDesc = goodsDetailVo.getEndTimeDesc(getActivity());
        String promotionStrategyString = goodsDetailVo.getProduct().getPromotionStrategyString();
        // 设置 title desc endtime

        ViewUtils.setText(tvPromotionEndTime, endTimeDesc);
        if (!CollectionUtils.isEmpty(promotionInfos)) {
            tvPromotionGroupTitle.setVisibility(View.GONE);
            if (promotionInfos.size() > 1) {
                ivPromotionDescPull.setVisibility(View.VISIBLE);
            } else {
                ivPromotionDescPull.setVisibility(View.GONE);
            }
        } else {
            ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
        }
        ViewUtils.setText(tvPromotionDesc, promotionStrategyString);
        // Adds the header, marked as not selectable, then a divider view; each of the two paths
        // calls one toUpdateView overload exactly once.
        lvPromotionGroupContains.addHeaderView(promotionGroupHeaderView, null, false);
        lvPromotionGroupContains.addHeaderView(inflate(R.layout.horizontal_driver_layout));
    }

    /**
     * Runs on the UI thread after the detail task succeeds: it fills the header from the detail,
     * then replaces the list adapter with the detail's products.
     */
    private void toUpdatePromotionListView(PromotionGroupDetail promotionGroupDetailVo) {
        toUpdateView(promotionGroupDetailVo);
        toUpdatePromotionDescView(promotionGroupDetailVo);
        // 更新商品
        List<MergeGoodsItemVo> promotionProductList = promotionGroupDetailVo.getPromotionProductList();
        List<MergeGoodsItemVo> productList = new ArrayList<MergeGoodsItemVo>();
        for (int i = 0; i < promotionProductList.size(); i++) {
            MergeGoodsItemVo mergeGoodsItemVo = promotionProductList.get(i);
            // 剔除商品，停售和禁销
            if(mergeGoodsItemVo.hasDelete() || mergeGoodsItemVo.isProductSale() || mergeGoodsItemVo.isProductForbidden()) {
                // 剔除停售和禁销
            } else {
                productList.add(mergeGoodsItemVo);
            }
        }

        // Set only after toUpdateView has added the headers, keeping the header-before-adapter
        // order.
        promotionGroupAdapter = new PromotionGroupAdapter(productList);
        lvPromotionGroupContains.setAdapter(promotionGroupAdapter);
    }

    /**
     * Unlike the no-argument version, this reads rule lines from the detail into a local list that
     * shadows the field, always shows the group name as the title, and appends rows without
     * clearing the container first.
     */
    private void toUpdatePromotionDescView(PromotionGroupDetail promotionGroupDetailVo) {
        ArrayList<CharSequence> promotionInfos = promotionGroupDetailVo.getPromotionInfos(getActivity());
        String promotionTitle = promotionGroupDetailVo.getName();
        // 设置 title desc endtime
        if (!CollectionUtils.isEmpty(promotionInfos)) {
            if (promotionInfos.size() > 1) {
                ivPromotionDescPull.setVisibility(View.VISIBLE);
            } else {
                ivPromotionDescPull.setVisibility(View.GONE);
            }
            ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
        } else {
            ViewUtils.setText(tvPromotionGroupTitle, promotionTitle);
        }
        if (!CollectionUtils.isEmpty(promotionInfos) && promotionInfos.size() > 0) {
            for (int i = 0; i < promotionInfos.size(); i++) {
                View promotionGroupItemView = getLayoutInflater(null).inflate(R.layout.promotion_group_item, null);
                TextView tvPromotionGroupContent = (TextView) promotionGroupItemView
                        .findViewById(R.id.tvPromotionGroupContent);
                ViewUtils.setText(tvPromotionGroupContent, promotionInfos.get(i));
                llPromotionDescContains.addView(promotionGroupItemView);
            }
        }
    }

    /**
     * Detail counterpart of the cart-item overload: end time and strategy text come from the group
     * itself, and the same header and divider are added.
     */
    private void toUpdateView(PromotionGroupDetail groupDetailVo) {
        CharSequence endTimeDesc = groupDetailVo.getEndTimeDesc(getActivity());
        String promotionStrategyString = groupDetailVo.getPromotionStrategyString();
        // 设置 title desc endtime

        ViewUtils.setText(tvPromotionEndTime, endTimeDesc);
        ViewUtils.setText(tvPromotionDesc, promotionStrategyString);
        lvPromotionGroupContains.addHeaderView(promotionGroupHeaderView, null, false);
        lvPromotionGroupContains.addHeaderView(inflate(R.layout.horizontal_driver_layout));
    }

    /**
     * These accessors cast getActivity(), so the fragment works only inside
     * CorpPromotionGroupShoppingCartActivity; under any other host they throw ClassCastException.
     */
    protected ShoppingCartItemVo getShoppingCartItemVo() {
        return getCorpPromotionGroupShoppingCartActivity().getShoppingCartItemVo();
    }

    protected CorpPromotionGroupShoppingCartActivity getCorpPromotionGroupShoppingCartActivity() {
        return (CorpPromotionGroupShoppingCartActivity) getActivity();
    }

    protected boolean getIsCanShopping() {
        return getCorpPromotionGroupShoppingCartActivity().getIsCanShopping();
    }

    protected Long getCorpCustomerId() {
        return getCorpPromotionGroupShoppingCartActivity().getCorpCustomerId();
    }

    /**
     * One listener is shared by every product row through getView, and it routes row cart clicks
     * to onClickShoppingCart.
     */
    public View.OnClickListener onShoppingCartClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onClickShoppingCart(v);
        }
    };

    /**
     * getView reads the shopping cart and the can-shop flag afresh, so notifying the adapter is
     * enough to redraw rows from the current cart state; events that arrive before an adapter
     * exists are ignored.
     */
    public void onEventMainThread(OrderForAgentShoppingCartUpdateEvent event) {
        debug("收到购物车更新事件,刷新当前界面!!!!");
        if (promotionGroupAdapter != null) {
            promotionGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isWithEventBus() {
        // Returning true opts the fragment into event bus delivery, which the onEventMainThread
        // handler above needs.
        return true;
    }

    /**
     * Adapter over a fixed product list; whenever the list changes, a new instance is created
     * instead of changing this one.
     */
    private class PromotionGroupAdapter extends BaseAdapter {
        private List<MergeGoodsItemVo> mCommodityVolist;

        public PromotionGroupAdapter(List<MergeGoodsItemVo> CommodityVolist) {
            this.mCommodityVolist = CommodityVolist;
        }

        @Override
        public int getCount() {
            int size = 0;
            // A null or empty list gives a count of 0, so the ListView shows only its headers.
            if (!CollectionUtils.isEmpty(mCommodityVolist) && mCommodityVolist.size() > 0) {
                size = mCommodityVolist.size();
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            return mCommodityVolist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable when the adapter is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PromotionCommodityFragmentItem promotionCommodityFragmentItem;
            // A recycled row keeps its holder in the view tag. Every field is reassigned on each
            // call because the holder may have shown another product, and buildView returns the
            // view to display.
            if (convertView == null) {
                promotionCommodityFragmentItem = new PromotionCommodityFragmentItem(getActivity());
            } else {
                promotionCommodityFragmentItem = (PromotionCommodityFragmentItem) convertView.getTag();
            }
            promotionCommodityFragmentItem.isPhotoMode = isPhotoMode();
            promotionCommodityFragmentItem.position = position;
            promotionCommodityFragmentItem.shoppingCart = getShoppingCart2();
            promotionCommodityFragmentItem.isCanShopping = getIsCanShopping();
            promotionCommodityFragmentItem.item = mCommodityVolist.get(position);
            promotionCommodityFragmentItem.promotionGroupDetailVo = promotionGroupDetailVo;
            promotionCommodityFragmentItem.onShoppingCartClickListener = onShoppingCartClickListener;
            return promotionCommodityFragmentItem.buildView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_promotion_group_shopping_cart_fragment;
    }

    // 获取特测 商品数据
    protected class SalesPromotionCommodityVoTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        @Override
        protected String getActionDesc() {
            return "获取促销商品";
        }

        @Override
        protected void onSuccessAction() {

        }

        @Override
        protected void onSuccess() {
            // Runs after doInBackground has stored the detail in the fragment field;
            // onSuccessAction is left empty, so all UI work for this task happens here.
            toUpdatePromotionListView(promotionGroupDetailVo);
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The fetch uses the cart item's promotion strategy id and the corp customer id, and
            // the result goes to the outer field instead of staying in the task.
            promotionGroupDetailVo = getAppManager().getPromotionDetail(
                    getShoppingCartItemVo().getPromotionStrategy().getId(), getCorpCustomerId());
            return true;
        }

    }
}
