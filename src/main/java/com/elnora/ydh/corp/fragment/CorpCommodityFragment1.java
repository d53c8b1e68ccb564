/*
 * Shows a company's commodity list with a filter for all goods, on-shelf goods (status 0) or
 * off-shelf goods (status 1). The inherited status field is shared by every part of the class.
 * Both the list header and the empty-data view get a filter row that opens or closes one lazily
 * built PopupWindow, with an arrow animation. Picking an option sets the status, then runs
 * RefreshCommodityStatusTask, which reloads page 1 through doInBackgroundRefresh. On success the
 * task resets paging and refreshes the list, the filter labels and the empty-state picture and
 * text.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;

import java.util.ArrayList;

/**
 * Adds the status filter and an empty-state that depends on the filter to the merge-goods
 * commodity fragment. Item clicks open the detail screen with the current status.
 */
public class CorpCommodityFragment1 extends CorpCommodityFragmentWithMergeGoods {
    /**
     * Frame holding the filter row on the empty-data view. noDataInitView shows it, and the
     * off-shelf branch of toUpdateFilterCount shows it again when nothing was found.
     */
    protected FrameLayout flAllCommodity;
    // CommodityListHeader
    private TextView tvFilterCommodity;

    private RotateAnimation upAnimation;  //箭头向上动画
    private RotateAnimation downAnimation;  //箭头向下动画
    /**
     * These popup rows, check marks and labels stay null until toShowFilterPopupWindow first
     * inflates the popup. Each row's click handler then sets all three check marks and all three
     * label colours together, so exactly one option looks selected.
     */
    private RelativeLayout rlAllCommodity;
    private RelativeLayout rlAllPutawayCommodity;
    private RelativeLayout rlAllSoldOutCommodity;
    private CheckBox ivAllChecked;
    private CheckBox ivPutawayChecked;
    private CheckBox ivAllSoldOutChecked;
    /**
     * Divider under the list header, used as the anchor the popup drops down from when it is
     * opened from the header.
     */
    private View viewDriver;
    private TextView tvAllCommodity;
    private TextView tvAllPutawayCommodity;
    private TextView tvAllSoldOutCommodity;

    // NoDataView
    private View noDataViewDriver;
    /**
     * Filter label on the empty-data view. Only toUpdateFilterCount writes it; toUpdateView
     * updates only the header label.
     */
    private TextView tvFilterCommodityForNoData;
    /**
     * Full-size backdrop of the popup. Clicking it dismisses the popup, which stands in for
     * tapping outside, because the popup itself is neither focusable nor outside-touchable.
     */
    private LinearLayout llPopupWindow;

    /**
     * Carries the refresh result from RefreshCommodityStatusTask.doInBackground to its onSuccess.
     */
    private MergeGoodsVo mGoodsVo;

    public CorpCommodityFragment1() {

    }


    @Override
    public void initViews() {
        super.initViews();
        // Must run before any filter click, because every click path starts upAnimation or
        // downAnimation and would pass null otherwise.
        initViewAnimation();
        viewDriver = findViewByIdExist(R.id.viewDriver);
    }


    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);

        // The data must be a MergeGoodsVo with a non-null item list, or the cast or size() call
        // throws. count is the total the server reports, while num is only the number of items
        // delivered.
        MergeGoodsVo mergeGoodsVo = (MergeGoodsVo) data;
        int count = mergeGoodsVo.getCount();
        int num = mergeGoodsVo.getItemList().size();
        //筛选标题文本
        Integer commodityStatus = getCommodityStatus();
        String noDataDesc = null;
        // Builds the header label from status and count: status 0 with count 12 gives "已上架(12)",
        // status null gives "全部商品(12)". Any other status leaves the text null.
        if (commodityStatus != null) {
            if (commodityStatus.intValue() == 1) {
                noDataDesc = "已下架(" + count + ")";
            } else if (commodityStatus.intValue() == 0) {
                noDataDesc = "已上架(" + count + ")";
            }
        } else {
            noDataDesc = "全部商品(" + count + ")";
        }
        //设置Item筛选标题
        ViewUtils.setText(tvFilterCommodity, noDataDesc);
        //没有数据时设置NoDataView
        if (num <= 0) {
            if (commodityStatus != null) {
                if (commodityStatus.intValue() == 1) {
                    setNoDataDesc(R.drawable.ic_not_commodtiy, "找不到下架商品哦");
                } else if (commodityStatus.intValue() == 0) {
                    setNoDataDesc(R.drawable.ic_not_putaway_commodity, "找不到上架商品哦");
                }
            } else {
                setNoDataDesc(R.drawable.ic_not_commodtiy, "您还未上传商品");
            }
        }
    }

    /**
     * 设置 NoData 描述
     *
     * @param id
     * @param desc
     */
    private void setNoDataDesc(int id, String desc) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so its minimum size
        // is applied first. The picture then sits above the text.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNoDataDesc.setCompoundDrawables(null, drawable, null, null);
        ViewUtils.setText(tvNoDataDesc, desc);
    }

    /**
     * 刷新筛选数量
     *
     * @param mergeGoodsVo
     */
    private void toUpdateFilterCount(MergeGoodsVo mergeGoodsVo, Integer commodityStatus) {
        // Same label rules as toUpdateView, but it also writes the empty-data view's label. It
        // takes the status explicitly so the caller decides which filter the counts belong to.
        int count = mergeGoodsVo.getCount();
        int dataNum = mergeGoodsVo.getItemList().size();
        String filterDesc = null;
        if (commodityStatus != null) {
            if (commodityStatus.intValue() == 1) {
                filterDesc = "已下架(" + count + ")";
                if (dataNum <= 0) {
                    // Only the off-shelf branch forces the empty-data filter frame visible. The
                    // other branches rely on the visibility noDataInitView already set.
                    flAllCommodity.setVisibility(View.VISIBLE);
                    setNoDataDesc(R.drawable.ic_not_commodtiy, "找不到下架商品哦");
                }
            } else if (commodityStatus.intValue() == 0) {
                filterDesc = "已上架(" + count + ")";
                if (dataNum <= 0) {
                    setNoDataDesc(R.drawable.ic_not_putaway_commodity, "找不到上架商品哦");
                }
            }
        } else {
            filterDesc = "全部商品(" + count + ")";
            if (dataNum <= 0) {
                setNoDataDesc(R.drawable.ic_not_commodtiy, "您还未上传商品");
            }
        }
        ViewUtils.setText(tvFilterCommodityForNoData, filterDesc);//设置NoDataView
        ViewUtils.setText(tvFilterCommodity, filterDesc);//设置Item筛选标题
    }

    /**
     * 初始化箭头动画
     */
    private void initViewAnimation() {
        // Both rotations pivot on the arrow's centre and last 100 ms. fillAfter keeps the end
        // angle: up ends at 180 degrees (pointing the other way), and down turns from 180 to 360,
        // back to the starting look.
        upAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setDuration(100);
        upAnimation.setFillAfter(true);
        downAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setDuration(100);
        downAnimation.setFillAfter(true);
    }

    @Override
    protected void noDataInitView() {
        super.noDataInitView();
        // The filter frame is shown here so the user can still change the filter when a list is
        // empty.
        flAllCommodity = (FrameLayout) findViewById(R.id.flAllCommodityForNoData);
        flAllCommodity.setVisibility(View.VISIBLE);//全部商品的父类
        LinearLayout llFilter = (LinearLayout) findViewById(R.id.llFilterForNoData);
        noDataViewDriver = findViewById(R.id.noDataViewDriver);
        //箭头
        final ImageView ivFilterArrow = (ImageView) findViewById(R.id.ivFilterArrowForNoData);
        tvFilterCommodityForNoData = (TextView) findViewById(R.id.tvFilterCommodityForNoData);

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the popup. A showing popup is closed and the arrow turned back;
                // otherwise the popup drops below noDataViewDriver instead of the header divider.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    ivFilterArrow.startAnimation(downAnimation);
                } else {
                    toShowFilterPopupWindow(view, ivFilterArrow, noDataViewDriver);
                }
            }
        });
    }

    @Override
    protected void initViewListHeader() {
        super.initViewListHeader();
        //箭头
        LinearLayout llFilter = (LinearLayout) commodityListHeader.findViewById(R.id.ll_filter);
        final ImageView ivFilterArrow = (ImageView) commodityListHeader.findViewById(R.id.iv_Filter_arrow);
        tvFilterCommodity = (TextView) commodityListHeader.findViewById(R.id.tv_filter_commodity);
        //显示PopupWindow
        toShowFilterPopupWindow(llFilter, ivFilterArrow);


    }

    /**
     * 显示PopupWindow
     *
     * @param llFilter
     * @param ivFilterArrow
     */
    private void toShowFilterPopupWindow(LinearLayout llFilter, final ImageView ivFilterArrow) {
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as on the empty-data view, but the popup anchors to the header's
                // viewDriver.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    ivFilterArrow.startAnimation(downAnimation);
                } else {
                    toShowFilterPopupWindow(view, ivFilterArrow, viewDriver);
                }
            }
        });
    }

    private void toShowFilterPopupWindow(View view, final ImageView ivFilterArrow, View viewDriver) {
        // Inflation, lookups and listeners happen only on the first call. Later calls reuse the
        // same popup and only reapply the display settings below.
        if (mPopupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View pwView = layoutInflater.inflate(R.layout.corp_filter_commodity, null);
            // MATCH_PARENT on both sides makes the popup cover the screen below the anchor, so the
            // backdrop click handler can catch taps beside the options.
            mPopupWindow = new PopupWindow(pwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            //控件处理
            llPopupWindow = (LinearLayout) pwView.findViewById(R.id.llPopupWindow);
            rlAllCommodity = (RelativeLayout) pwView.findViewById(R.id.rlAllCommodity);
            rlAllPutawayCommodity = (RelativeLayout) pwView.findViewById(R.id.rlAllPutawayCommodity);//已上架标记
            rlAllSoldOutCommodity = (RelativeLayout) pwView.findViewById(R.id.rlAllSoldOutCommodity);//已下架标记
            ivAllChecked = (CheckBox) pwView.findViewById(R.id.ivAllChecked);//全部商品选择
            ivAllSoldOutChecked = (CheckBox) pwView.findViewById(R.id.ivAllSoldOutChecked);//全部已下架标记
            ivPutawayChecked = (CheckBox) pwView.findViewById(R.id.ivPutawayChecked);//全部已上架选择
            tvAllCommodity = (TextView) pwView.findViewById(R.id.tvAllCommodity);
            tvAllPutawayCommodity = (TextView) pwView.findViewById(R.id.tvAllPutawayCommodity);
            tvAllSoldOutCommodity = (TextView) pwView.findViewById(R.id.tvAllSoldOutCommodity);
            //点击空白处消失--代表有一个点击事件
            llPopupWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    ivFilterArrow.startAnimation(downAnimation);
                }
            });
            //商品状态有改变，就会改变颜色
            Integer commodityStatus = getCommodityStatus();
            if (commodityStatus != null) {
                if (commodityStatus.intValue() == 1) {
                    //全部已下架标记 选中
                    ivAllSoldOutChecked.setVisibility(View.VISIBLE);
                    ivAllChecked.setVisibility(View.GONE);
                    ivPutawayChecked.setVisibility(View.GONE);

                    ivFilterArrow.startAnimation(downAnimation);
                } else if (commodityStatus.intValue() == 0) {
                    //全部已上架标记 选中
                    ivPutawayChecked.setVisibility(View.VISIBLE);
                    ivAllSoldOutChecked.setVisibility(View.GONE);
                    ivAllChecked.setVisibility(View.GONE);

                    ivFilterArrow.startAnimation(downAnimation);
                }
            } else {
                //全部商品标记 选中
                ivAllSoldOutChecked.setVisibility(View.GONE);
                ivPutawayChecked.setVisibility(View.GONE);

                ivFilterArrow.startAnimation(downAnimation);
            }


            //设置按钮监听
            //全部商品
            rlAllCommodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivAllChecked.setVisibility(View.VISIBLE);
                    ivAllSoldOutChecked.setVisibility(View.GONE);
                    ivPutawayChecked.setVisibility(View.GONE);

                    tvAllCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.appColorPrimary));
                    tvAllPutawayCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.textColorPrimary));
                    tvAllSoldOutCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.textColorPrimary));

                    ivFilterArrow.startAnimation(downAnimation);

                    //显示的是数据
                    CorpCommodityFragment1.this.setStatus(null);
                    executeTask(new RefreshCommodityStatusTask());
                    mPopupWindow.dismiss();

                }
            });

            //已上架
            rlAllPutawayCommodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivAllChecked.setVisibility(View.GONE);
                    ivAllSoldOutChecked.setVisibility(View.GONE);
                    ivPutawayChecked.setVisibility(View.VISIBLE);

                    tvAllCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.textColorPrimary));
                    tvAllPutawayCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.appColorPrimary));
                    tvAllSoldOutCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.textColorPrimary));

                    ivFilterArrow.startAnimation(downAnimation);

                    //显示的是数据
                    CorpCommodityFragment1.this.setStatus(0);

                    executeTask(new RefreshCommodityStatusTask());
                    mPopupWindow.dismiss();
                }
            });

            //已下架
            rlAllSoldOutCommodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivAllChecked.setVisibility(View.GONE);
                    ivAllSoldOutChecked.setVisibility(View.VISIBLE);
                    ivPutawayChecked.setVisibility(View.GONE);

                    tvAllCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.textColorPrimary));
                    tvAllPutawayCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.textColorPrimary));
                    tvAllSoldOutCommodity.setTextColor(getResources().getColor(com.elnora.umeng.R.color.appColorPrimary));

                    ivFilterArrow.startAnimation(downAnimation);

                    //显示的是数据
                    CorpCommodityFragment1.this.setStatus(1);

                    executeTask(new RefreshCommodityStatusTask());
                    mPopupWindow.dismiss();
                }
            });
        }
        // Applied on every show. Focus and outside touches stay off, so only the backdrop, a row,
        // or the filter row itself closes the popup.
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchors below whichever divider the caller passed: the header's viewDriver or the
        // empty-data view's noDataViewDriver.
        mPopupWindow.showAsDropDown(viewDriver); //设置背景显示的页面
        //设置箭头
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            ivFilterArrow.startAnimation(upAnimation);
        }
    }

    /***********************************************************************************************
     * Item 点击事件监听
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, final long productSummaryId) {
        // Wrapped in onEvent with a tag. The detail screen gets the product id and the current
        // status filter.
        onEvent(new Runnable() {
            @Override
            public void run() {
                CorpCommodityDetailActivity.toHereFormFragment(getActivity(), null, productSummaryId, getCommodityStatus());
            }
        }, "onCorpCommodityListItemClick");

    }


    /***********************************************************************************************
     * 数据刷新监听
     */
    public Integer getCommodityStatus() {
        // null means all goods, 0 on-shelf, 1 off-shelf. The same value drives labels, queries and
        // the detail screen.
        return super.status;
    }

    @Override
    protected void onSuccessRefresh(Object data) {
        super.onSuccessRefresh(data);
    }

    /**
     * 刷新数据
     *
     * @return
     */
    @Override
    protected MergeGoodsVo doInBackgroundRefresh() {
        // 如果本地系统参数已被清理，刷新数据之前先同步系统参数
        try {
            // Failures are printed and ignored, so the refresh still queries the goods even if
            // syncing the configuration fails.
            AppManager.getInstance(getActivity()).syncSystemConfigIfNotExist();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A refresh always asks for page 1 with the current type, name, labels and status, so
        // changing the filter restarts the list from the top.
        return getCommodityManager().getMergeGoodsVo(1, super.getPageSize(), getGoodsTypeId(), getName(), getGoodsLabes(), getCommodityStatus());
    }


    /**
     * 加载更多数据
     *
     * @return 直接获取列表信息
     */
    @Override
    public ArrayList<GoodsItemVo> doInBackgroundLoadMore() {
        // Uses the same filters as the refresh but the next page. It keeps only the item list, so
        // load-more never updates the count shown in the labels.
        return getCommodityManager().getMergeGoodsVo(getNextPage(), super.getPageSize(), getGoodsTypeId(), getName(), getGoodsLabes(), getCommodityStatus()).getItemList();
    }

    /**
     * Only changes the stored filter. A caller must still run a refresh for the list to match.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /***********************************************************************************************
     * 拓展BaseAsyncTaskShowException子类,支持后台任务,前端直接调用 {@link executeTask}即可
     */

    //按商品状态刷新列表
    private class RefreshCommodityStatusTask extends BaseAsyncTaskShowException {

        public RefreshCommodityStatusTask() {
            super(getActivity());

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Stores the page-1 result in the field so onSuccess, which takes no argument, can
            // read it.
            mGoodsVo = doInBackgroundRefresh();
            return true;
        }

        @Override
        protected void onSuccess() {
            showContent();
            // Resets the paging counter before the model is replaced, so later load-more requests
            // follow the freshly loaded first page.
            pageIndex = 0;
            toUpdateModelAndView(mGoodsVo);
            // Called after toUpdateModelAndView so both filter labels and the empty-state reflect
            // the new count and status.
            toUpdateFilterCount(mGoodsVo, getCommodityStatus());//更新NoDataView的文本
            notifyDataSetChanged();
        }

    }


}
