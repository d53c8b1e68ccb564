/*
 * Shows a rotating advertisement banner at the top of the commodity grid header and sends a tap on
 * each banner to the screen that advertisement points at. Advertisement lists are fetched in
 * background tasks, first on setup and again on pull-down refresh, and kept in one shared list.
 * loadingAdData reads that list, builds a new pager adapter and decides whether the indicator,
 * swiping and automatic rotation are on. A Handler-based runnable moves the pager forward on a
 * fixed delay; touches and onPause stop it, and release and onResume restart it. A banner click
 * reads the advertisement's type code and starts one of six lookup tasks, each of which may record
 * a visit and then opens the target screen or, for some types, the overdue-content screen.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.exception.APIException;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.CommodityTypeSubActivity;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.AdvertisementContentOverdueActivity;
import com.elnora.ydh.agents.activity.PromotionGroupActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.vo.AdvertisementVo;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ExtendsMessageVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;
import com.elnora.ydh.agents.type.PromotionStatusType;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CommodityFragmentWithAd extends BaseCommodityFragment{
    /**
     * The pager that holds one ImageView per advertisement; the rotation runnable moves it and
     * loadingAdData turns its scrolling on or off.
     */
    protected LoopViewPager mAdViewPager;
    protected CirclePageIndicator mDotContainers;

    /**
     * Created lazily the first time more than one advertisement is shown, so onResume, onPause and
     * the page touch listener must tolerate null until then.
     */
    private AutoSwitchPicTask mSwitchPicTask;
    /**
     * Assigned on background threads by both load tasks and read on the UI thread by loadingAdData
     * and the adapter; stays null until the first load completes.
     */
    private ArrayList<AdvertisementVo> advertisementList;

    /**
     * Replaced by a new instance on every loadingAdData call; the refresh task only notifies the
     * current instance before that replacement happens.
     */
    private AdvertisementAdapter advertisementAdapter;
    private int heigth;
    private int width;
    private String url;

    /**
     * Header container whose visibility follows whether any advertisement exists, and whose layout
     * params the adapter overwrites with the banner size.
     */
    protected View flCommodityAdHeader;

    @Override
    public void initViews() {
        super.initViews();
        initViewHeaderAd();
    }


    /**
     * Reads the banner views from commodityFragmentGridHeader, so that header must already be
     * inflated. isWithCommodityAd only decides the initial visibility here; loadingAdData later
     * sets visibility from the list size alone.
     */
    protected void initViewHeaderAd() {
        flCommodityAdHeader = commodityFragmentGridHeader.findViewById(R.id.fl_commodity_ad_header);
        if (isWithCommodityAd())
            flCommodityAdHeader.setVisibility(View.VISIBLE);

        mAdViewPager = (LoopViewPager) commodityFragmentGridHeader.findViewById(R.id.vp_ad_pager);
        mDotContainers = (CirclePageIndicator) commodityFragmentGridHeader.findViewById(R.id.cpiIndicator);

        initViewAdPager();
    }

    private void initViewAdPager() {
        initAdData();
        width = getResources().getDisplayMetrics().widthPixels;
        heigth = getResources().getDisplayMetrics().heightPixels;
    }
    private void initAdData() {
        executeTask(new AdvertosementLoadTask(getBaseActivity()));
    }

    //需要重写
    public boolean isWithCommodityAd() {
        // Returning false only skips the initial setVisibility call in initViewHeaderAd; the
        // advertisement load still runs and can show the header.
        return true;
    }

    /**
     * Expects advertisementList to be assigned. An empty list hides the header. One advertisement
     * hides the indicator and blocks swiping without starting rotation. Two or more enable dots,
     * swiping and timed rotation; for example three ads show three dots and rotate through pages
     * 0, 1, 2, 0 every DELAYED milliseconds.
     */
    private void loadingAdData() {
        if (advertisementList.size() > 0) {
            flCommodityAdHeader.setVisibility(View.VISIBLE);
            if (advertisementList.size() == 1) {
                advertisementAdapter = new AdvertisementAdapter();
                mAdViewPager.setAdapter(advertisementAdapter);
                mDotContainers.setViewPager(mAdViewPager);
                mDotContainers.setVisibility(View.GONE);
                mAdViewPager.setIsCanScroll(false);
            } else {
                advertisementAdapter = new AdvertisementAdapter();
                mAdViewPager.setAdapter(advertisementAdapter);
                mDotContainers.setViewPager(mAdViewPager);
                mDotContainers.setVisibility(View.VISIBLE);
                mDotContainers.setStrokeColor(AndroidUtils.getColor(getActivity(), R.color.ir_bg_gray));
                mDotContainers.setFillColor(AndroidUtils.getColor(getActivity(), R.color.ir_text_white));
                mAdViewPager.setIsCanScroll(true);

                // The same runnable is reused across reloads, so onResume and onPause always
                // control the instance that is actually posting.
                if(mSwitchPicTask == null){
                    mSwitchPicTask = new AutoSwitchPicTask();
                }

                // start() clears pending posts first, so repeated reloads do not stack several
                // rotation loops.
                mSwitchPicTask.start();

                // The TranslateAnimation arguments are absolute pixel deltas, moving from x 1 to x
                // 0 with y fixed at 1; setAnimation only attaches it to the view.
                mAdViewPager.setAnimation(new TranslateAnimation(1.0F, 0.0F, 1.0F, 1.0F));
                // Stopping on ACTION_DOWN keeps the timer from changing page during a drag, and UP
                // or CANCEL restarts with a full delay. Returning false leaves the event to the
                // pager's own swipe handling.
                mAdViewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mSwitchPicTask.stop();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                mSwitchPicTask.start();
                                break;
                        }
                        return false;
                    }
                });
            }
        } else {
            flCommodityAdHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the advertisement's type code: 1 product detail, 2 category list, 3 tag list,
     * 4 brand list, 5 notice, 6 promotion. A null type or any other value does nothing. The id
     * parameter is the advertisement's own id and is used only for postAdVisit, while linkId
     * identifies the target.
     */
    private void jump(Long id, AdvertisementVo advertisementVo) {
        Long linkId = advertisementVo.getLinkId();
        Integer type = advertisementVo.getType();
        if (type != null) {
            switch (type) {
                case 1:
                    //产品详情页面
                    executeTask(new LoadCommodityDetailTask(id, linkId, advertisementVo));
                    break;
                case 2:
                    //分类商品列表页面
                    executeTask(new LoadGoodsTypeTask(id, linkId, advertisementVo));
                    break;
                case 3:
                    //标签商品列表页面
                    executeTask(new LoadProductTagsTask(getBaseActivity(), id, advertisementVo));
                    break;
                case 4:
                    //品牌商品列表页面
                    executeTask(new LoadGoodsBrandTask(id, linkId, advertisementVo));
                    break;
                case 5:
                    //通知详情界面
                    executeTask(new LoadNoticeDetailTask(id, linkId, advertisementVo));
                    break;
                case 6:
                    //促销界面
                    executeTask(new LoadPromotionDetailTask(id, linkId, advertisementVo));
                    break;
            }
        }
    }

    /**
     * Resolves a type-6 advertisement to a product page, a promotion group page or the overdue
     * screen with code 3, showing a progress dialog while it loads.
     */
    private class LoadPromotionDetailTask extends BaseAsyncTaskShowException {
        private Long mId;
        private Long mLinkId;
        private AdvertisementVo mAdvertisementVo;
        private GoodsDetailWrapVo mGoodsDetailWrapVo;
        private PromotionGroupDetail promotionDetail;
        private boolean flag;

        public LoadPromotionDetailTask(Long id, Long linkId, AdvertisementVo advertisementVo) {
            super(getActivity());
            mId = id;
            mLinkId = linkId;
            mAdvertisementVo = advertisementVo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress("获取促销");
        }

        /**
         * When promotionBy is 0, the promotion is looked up by the message's promotionId and the
         * product at linkId is loaded as well, which later makes onSuccess open that product. For
         * any other value or null, the promotion is looked up by linkId. With no extends message,
         * promotionDetail stays null.
         */
        @Override
        protected boolean doInBackground() throws Exception {
            ExtendsMessageVo extendsMessage = mAdvertisementVo.getExtendsMessage();
            if (extendsMessage != null) {
                Integer promotionBy = extendsMessage.getPromotionBy();
                Long promotionId = extendsMessage.getPromotionId();
                if (promotionBy != null && promotionBy == 0) {
                    //通过营销方案id查促销
                    promotionDetail = getAppManager().getPromotionDetail(promotionId, null);
                    mGoodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductIdFromServerAndCache(mLinkId);
                } else {
                    promotionDetail = getAppManager().getPromotionDetail(mLinkId, null);
                }
            }
            // A visit is posted only for an in-use promotion, either when it is type 3 and at
            // least one listed item is not deleted, not flagged by isProductSale and not
            // forbidden, or when a loaded product passes the delete and sale checks; these two
            // checks are independent.
            if (promotionDetail != null) {
                Integer showStatusCode = promotionDetail.getShowStatusCode();
                if (showStatusCode == PromotionStatusType.SHOW_STATUS_CODE_INUSE) {
                    int type = promotionDetail.getType();
                    if (type == 3) {
                        List<MergeGoodsItemVo> promotionProductList = promotionDetail.getPromotionProductList();
                        if (promotionProductList.size() > 0) {
                            boolean isCanClick = false;
                            for (MergeGoodsItemVo mergeGoodsItemVo : promotionProductList) {
                                boolean hasDelete = mergeGoodsItemVo.hasDelete();
                                boolean productSale = mergeGoodsItemVo.isProductSale();
                                boolean productForbidden = mergeGoodsItemVo.isProductForbidden();
                                if (!hasDelete && !productSale && !productForbidden) {
                                    isCanClick = true;
                                }
                            }
                            if (isCanClick)
                                getAppManager().postAdVisit(mId);
                        }
                    }
                    if (mGoodsDetailWrapVo != null && !mGoodsDetailWrapVo.hasGoodDetailVoIsDelete() && !mGoodsDetailWrapVo.isProductSale(mLinkId)) {
                        getAppManager().postAdVisit(mId);
                    }
                }
            }
            return true;
        }

        /**
         * Repeats the checks from doInBackground to choose a screen. A loaded product opens its
         * detail page if it is not deleted or on sale. Otherwise a promotion with at least one
         * eligible item opens PromotionGroupActivity. Every remaining case, including a missing
         * promotion, one not in use or an empty product list, opens the overdue screen with code
         * 3.
         */
        @Override
        protected void onSuccess() {
            toDismissDialogProgress();
            if (promotionDetail != null) {
                Integer showStatusCode = promotionDetail.getShowStatusCode();
                if (showStatusCode!=null&&showStatusCode == PromotionStatusType.SHOW_STATUS_CODE_INUSE) {
                    if (mGoodsDetailWrapVo != null) {
                        if (!mGoodsDetailWrapVo.hasGoodDetailVoIsDelete() && !mGoodsDetailWrapVo.isProductSale(mLinkId)) {
                            CommodityDetailActivity.toHereFromProductId(getActivity(), null, mLinkId);
                        } else {
                            AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 3);
                        }
                    } else {
                        List<MergeGoodsItemVo> promotionProductList = promotionDetail.getPromotionProductList();
                        if (promotionProductList.size() > 0) {
                            for (MergeGoodsItemVo mergeGoodsItemVo : promotionProductList) {
                                boolean hasDelete = mergeGoodsItemVo.hasDelete();
                                boolean productSale = mergeGoodsItemVo.isProductSale();
                                boolean productForbidden = mergeGoodsItemVo.isProductForbidden();
                                if (!hasDelete && !productSale && !productForbidden) {
                                    // flag starts false as a field and becomes true as soon as one
                                    // item passes all three checks; one eligible item among many
                                    // is enough.
                                    flag = true;
                                }
                            }
                            if (flag) {
                                PromotionGroupActivity.toHere(getActivity(), promotionDetail, true);
                            } else {
                                AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 3);
                            }
                        } else {
                            AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 3);
                        }
                    }
                } else {
                    AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 3);
                }
            } else {
                AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 3);
            }
        }

        /**
         * API error code 68 opens the overdue screen. Any other APIException only dismisses the
         * progress dialog, and failures that are not API exceptions go to the base class handling.
         */
        @Override
        protected void onFailed() {
            toDismissDialogProgress();
            if (exception instanceof APIException) {
                APIException apiException = (APIException) exception;
                if (apiException.getCode() == 68)
                    AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 3);
            } else {
                super.onFailed();
            }
        }
    }


    /**
     * Loads the notice for a type-5 advertisement; getActionDesc supplies the text describing this
     * action.
     */
    private class LoadNoticeDetailTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private Long mId;
        private Long mLinkId;
        private NoticeItem noticeDetail;
        private AdvertisementVo mAdvertisementVo;

        public LoadNoticeDetailTask(Long id, Long linkId, AdvertisementVo advertisementVo) {
            mAdvertisementVo = advertisementVo;
            mLinkId = linkId;
            mId = id;
        }

        @Override
        protected String getActionDesc() {
            return "获取通知";
        }

        @Override
        protected void onSuccessAction() {

        }

        @Override
        protected void onSuccess() {
            NoticeDetailActivity.toHereFromFragment(getFragment(), mLinkId, noticeDetail);
        }

        /**
         * A failure whose message equals the c404 string resource is treated as removed content
         * and opens the overdue screen with code 4. Any other message, or a null exception, goes
         * to the base handling.
         */
        @Override
        protected void onFailed() {
            if (exception != null) {
                if (getString(R.string.c404).equals(exception.getMessage())) {
                    AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 4);
                } else {
                    super.onFailed();
                }
            } else {
                super.onFailed();
            }
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The visit is posted only after getNoticeDetail returns, so a failed fetch records no
            // visit.
            noticeDetail = getNoticeManager().getNoticeDetail(mLinkId);
            getAppManager().postAdVisit(mId);
            return true;
        }
    }

    /**
     * Loads the product for a type-1 advertisement, where linkId is the product id.
     */
    private class LoadCommodityDetailTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private GoodsDetailWrapVo goodsDetailWrapVo;
        private Long mId;
        private Long mProductId;
        private AdvertisementVo mAdvertisementVo;

        public LoadCommodityDetailTask(Long id, Long linkId, AdvertisementVo advertisementVo) {
            mId = id;
            mProductId = linkId;
            mAdvertisementVo = advertisementVo;
        }

        @Override
        protected String getActionDesc() {
            return "获取商品详情";
        }

        @Override
        protected void onSuccessAction() {
        }

        @Override
        protected void onSuccess() {
            // This check uses only the delete and sale tests. doInBackground also requires the
            // product not to be forbidden before posting a visit, so a forbidden product can still
            // open here without a recorded visit.
            if (!goodsDetailWrapVo.hasGoodDetailVoIsDelete() && !goodsDetailWrapVo.isProductSale(mProductId)) {
                CommodityDetailActivity.toHereFromProductId(getActivity(), null, mProductId);
            } else {
                AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 1);
            }
        }

        @Override
        protected void onFailed() {
            // Uses the same c404 message test as the notice task, but opens the overdue screen
            // with code 1.
            if (exception != null && getString(R.string.c404).equals(exception.getMessage())) {
                AdvertisementContentOverdueActivity.toHere(getActivity(), mAdvertisementVo, 1);
            } else {
                super.onFailed();
            }
        }

        @Override
        protected boolean doInBackground() throws Exception {
            goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductIdFromServerAndCache(mProductId);
            if (goodsDetailWrapVo != null && !goodsDetailWrapVo.hasGoodDetailVoIsDelete() && !goodsDetailWrapVo.isProductSale(mProductId) && !goodsDetailWrapVo.isProductForbidden(mProductId)) {
                getAppManager().postAdVisit(mId);
            }
            return true;
        }

    }

    /**
     * Resolves a type-3 advertisement against the product tags in the cached system config. The
     * matching runs in onPreExecute on the UI thread, so doInBackground only posts the visit.
     */
    private class LoadProductTagsTask extends BaseAsyncTaskShowException {
        private String mTagName;
        private Long id;
        private AdvertisementVo mAdvertisementVo;
        private boolean falg;

        public LoadProductTagsTask(Context context, Long id, AdvertisementVo advertisementVo) {
            super(context);
            this.id = id;
            mAdvertisementVo = advertisementVo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            List<ProductTagsVo> productTags = getAppManager().getSystemConfig().getProductTags();
            for (ProductTagsVo productTagsVo : productTags) {
                Integer tagId = productTagsVo.getTagId();
                // A match also requires the advertisement id to be non-null. linkId is narrowed to
                // int before the comparison; for example, linkId 7 matches tagId 7. If several
                // tags match, the last one's name is kept.
                if (tagId != null && id != null) {
                    long linkId = mAdvertisementVo.getLinkId();
                    if (tagId == (int) linkId) {
                        falg = true;
                        mTagName = productTagsVo.getTagName();
                    }
                }
            }
        }

        @Override
        protected boolean doInBackground() throws Exception {
            if (falg) {
                getAppManager().postAdVisit(id);
            }
            return true;
        }

        @Override
        protected void onSuccess() {
            // Without a matching tag nothing opens at all, not even the overdue screen.
            if (falg) {
                CommodityTypeSubActivity.start(getActivity(), mAdvertisementVo.getLinkId(), mTagName, 1);
            }
        }
    }

    /**
     * Resolves a type-2 advertisement against the commodity type list and opens the category
     * screen in mode 0 whether or not a match is found.
     */
    private class LoadGoodsTypeTask extends BaseAsyncTaskShowException {
        private Long mId;
        private Long mLinkId;
        private String mTypeName;
        private boolean flag;
        private AdvertisementVo mAdvertisementVo;
        private CommodityTypeVo mCommodityTypeVo;

        public LoadGoodsTypeTask(Long id, Long linkId, AdvertisementVo advertisementVo) {
            super(getActivity());
            mLinkId = linkId;
            mAdvertisementVo = advertisementVo;
            mId = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress("获取商品分类");
        }

        @Override
        protected boolean doInBackground() throws Exception {
            mCommodityTypeVo = getCommodityManager().getCommodityTypeVo();
            ArrayList<ProductTypeVo> itemList = mCommodityTypeVo.getItemList();
            // Each entry's id is unboxed for the comparison. Every matching entry posts a visit
            // and overwrites mTypeName, so duplicate ids post more than one visit.
            for (ProductTypeVo productTypeVo : itemList) {
                Long id = productTypeVo.getId();
                if (id.longValue() == mLinkId.longValue()) {
                    flag = true;
                    mTypeName = productTypeVo.getName();
                    getAppManager().postAdVisit(mId);
                }
            }
            return true;
        }

        @Override
        protected void onSuccess() {
            toDismissDialogProgress();
            // Without a match, the advertisement's title is used as the screen title.
            if (flag) {
                CommodityTypeSubActivity.start(getActivity(), mLinkId, mTypeName, 0);
            } else {
                CommodityTypeSubActivity.start(getActivity(), mLinkId, mAdvertisementVo.getTitle(), 0);
            }
        }

        /**
         * The base failure handling runs before the progress dialog is dismissed.
         */
        @Override
        protected void onFailed() {
            super.onFailed();
            toDismissDialogProgress();
        }

    }

    /**
     * Follows the same scheme as LoadGoodsTypeTask, but against the brand list and opening the
     * screen in mode 2.
     */
    private class LoadGoodsBrandTask extends BaseAsyncTaskShowException {
        private Long mId;
        private Long mLinkId;
        private String mBrandName;
        private boolean flag = false;
        private AdvertisementVo mAdvertisementVo;
        private ArrayList<CommodityBrandVo> mCommodityBrandVo;

        public LoadGoodsBrandTask(Long id, Long linkId, AdvertisementVo advertisementVo) {
            super(getActivity());
            mLinkId = linkId;
            mAdvertisementVo = advertisementVo;
            mId = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress("获取品牌");
        }

        @Override
        protected boolean doInBackground() throws Exception {
            mCommodityBrandVo = getAppManager().getCommodityBrandVo();
            // Brand ids are unboxed for the comparison; every match posts a visit and the last
            // match's name is kept.
            for (CommodityBrandVo commodityBrandVo : mCommodityBrandVo) {
                Long id = commodityBrandVo.getId();
                if (id.longValue() == mLinkId.longValue()) {
                    flag = true;
                    mBrandName = commodityBrandVo.getName();
                    getAppManager().postAdVisit(mId);
                }
            }
            return true;
        }

        @Override
        protected void onSuccess() {
            toDismissDialogProgress();
            if (flag) {
                CommodityTypeSubActivity.start(getActivity(), mLinkId, mBrandName, 2);
            } else {
                CommodityTypeSubActivity.start(getActivity(), mLinkId, mAdvertisementVo.getTitle(), 2);
            }
        }

        @Override
        protected void onFailed() {
            super.onFailed();
            toDismissDialogProgress();
        }
    }


    /**
     * Base address for banner images from the system config; the adapter appends "/images/ad/" and
     * the advertisement's imgUrl to it.
     */
    private String getServerImageUrl() {
        return getAppManager().getSystemConfig().getCommonAppResourceUrl();
    }

    /**
     * Creates one page per advertisement. Each page's ImageView is also its key object, which is
     * why isViewFromObject compares the view with the object directly.
     */
    private class AdvertisementAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports zero pages while the list is still null, so an adapter can exist before the
            // first load.
            return advertisementList != null ? advertisementList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = null;
            try {
                // These are the header's own layout params, so each new page resets the header to
                // full display width at a 5:2 ratio. Integer division truncates first: width 1080
                // gives 1080 / 5 = 216, then 216 * 2 = 432 pixels, and width 1084 also gives 432.
                ViewGroup.LayoutParams params = flCommodityAdHeader.getLayoutParams();
                params.width = AndroidUtils.getDisplayWidth(getAppContext());
                params.height = params.width / 5 * 2;

                final AdvertisementVo advertisementVo = advertisementList.get(position);
                view = new ImageView(getActivity());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // The placeholder stays visible until ImageUtils replaces it with the downloaded
                // image sized to the header.
                view.setImageResource(R.drawable.default_ptr_flip);

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(getServerImageUrl())
                        .append("/images/ad/")
                        .append(advertisementVo.getImgUrl());
                String url = stringBuilder.toString();
                ImageUtils.displayImage(url, view, params.width, params.height);
                ((ViewPager) container).addView(view);

                // Stops rotation while a finger rests on a page and restarts it on release;
                // returning false lets the click listener below still fire.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mSwitchPicTask != null)
                                    mSwitchPicTask.stop();
                                break;
                            case MotionEvent.ACTION_UP:
                                if (mSwitchPicTask != null)
                                    mSwitchPicTask.start();
                                break;
                        }
                        return false;
                    }
                });

                // Each page captures its own advertisement, so a click passes that advertisement's
                // id for visit counting and its type for dispatch.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Long id = advertisementVo.getId();
                        jump(id, advertisementVo);
                    }
                });
            } catch (Exception e) {
                // Any exception while building the page makes instantiateItem return null.
                view = null;
            }

            return view;
        }

        /**
         * Removes exactly the view that instantiateItem added, since that view is the key object.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }


    /**
     * First advertisement load, started from initViewAdPager; on success it builds the banner.
     */
    private class AdvertosementLoadTask extends BaseAsyncTaskShowException {
        public AdvertosementLoadTask(Context context) {
            super(context);
        }

        @Override
        protected boolean doInBackground() throws Exception {
            advertisementList = getAppManager().getAdvertisementList();
            return true;
        }

        @Override
        protected void onSuccess() {
            loadingAdData();
        }
    }

    /**
     * After the parent's refresh, rebuilds the banner from whatever advertisementList was last
     * assigned.
     */
    @Override
    public void onSuccessRefresh(Object object) {
        super.onSuccessRefresh(object);
        loadingAdData();
    }

    /**
     * Pull-down refresh also reloads the advertisements and syncs the system config.
     */
    @Override
    protected void toRefreshAd() {
        super.toRefreshAd();
        executeTask(new PullDownToRefreshTask());//下拉刷新任务
    }

    //下拉刷新任务
    private class PullDownToRefreshTask extends BaseAsyncTaskShowException {
        public PullDownToRefreshTask() {
            super(getActivity());
        }

        /**
         * The advertisement list and the system config are refreshed in the same background step,
         * one after the other.
         */
        @Override
        protected boolean doInBackground() throws Exception {
            advertisementList = getAppManager().getAdvertisementList();
            syncSystemConfig();
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
        }

        /**
         * A non-empty list rebuilds the banner through loadingAdData. An empty or null list hides
         * the header and only notifies the existing adapter, which reads the shared list and so
         * reports zero pages.
         */
        @Override
        protected void onSuccess() {
            if (!CollectionUtils.isEmpty(advertisementList)) {
                if (advertisementAdapter != null) {
                    advertisementAdapter.notifyDataSetChanged();
                }
                loadingAdData();
            } else {
                flCommodityAdHeader.setVisibility(View.GONE);
                if (advertisementAdapter != null) {
                    advertisementAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rotation timer in which the Handler posts itself as the Runnable. The no-argument Handler
     * constructor binds it to the Looper of the thread that creates it, which is the thread
     * running loadingAdData.
     */
    class AutoSwitchPicTask extends Handler implements Runnable {

        /**
         * Delay between page changes in milliseconds, because postDelayed takes milliseconds, so
         * 3.6 seconds.
         */
        private static final long DELAYED = 3600L;

        public AutoSwitchPicTask() {

        }

        /**
         * Clearing pending posts first keeps at most one post queued, so calls from several
         * listeners and onResume never speed up rotation.
         */
        public void start() {
            stop();
            postDelayed(this, DELAYED);
        }

        @Override
        public void run() {
            // Wraps from the last page back to the first; for example, with four pages, page 3
            // goes to 0 and any other page advances by one. The runnable then reposts itself, so
            // the loop continues until stop is called or the pager is null.
            if (mAdViewPager != null) {
                int page = mAdViewPager.getCurrentItem();
                if (page == mAdViewPager.getAdapter().getCount() - 1) {
                    mAdViewPager.setCurrentItem(0);
                } else {
                    mAdViewPager.setCurrentItem(page + 1);
                }
                postDelayed(this, DELAYED);
            }
        }

        /**
         * removeCallbacksAndMessages(null) drops every pending post on this handler, which ends
         * the loop.
         */
        public void stop() {
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts rotation with a full delay on return; does nothing until a load with two or more
     * advertisements has created the timer.
     */
    @Override
    public void onResume() {
        if (mSwitchPicTask != null) {
            mSwitchPicTask.start();
        }

        super.onResume();
    }

    /**
     * Stops rotation so no page changes are posted while the fragment is paused.
     */
    @Override
    public void onPause() {
        if (mSwitchPicTask != null) {
            mSwitchPicTask.stop();
        }

        super.onPause();
    }

}
