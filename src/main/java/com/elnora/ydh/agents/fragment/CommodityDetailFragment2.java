/*
 * Shows one commodity's detail page inside a host activity: name, code, barcode, prices,
 * inventory, brand and weight, a swipeable image pager, an HTML description, custom property rows,
 * and a grid of specification buttons for switching between variants. Loading starts from onResume
 * when no model is held: LoadDataCustomFieldsTask fetches the property definitions and a wrap of
 * all variants, picks a first variant, and hands it to toUpdateModelAndView. That method stores
 * the variant as the model before the toUpdateView steps run, and most of those steps read it back
 * through getModel(). The fragment keeps four pieces of state: the current model, the variant
 * wrap, the property definitions and the specification map chosen on the first render. Collect,
 * cancel-collect and place-order clicks are registered through AppHelper under handler method
 * names, and their background tasks refresh the affected views on success.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.my.util.TextViewUtils;
import com.common.o.CheckResult;
import com.quavanor.mobile.image.ImageBrowsingActivity;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.IrImageActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.IAnalytics;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.vo.GoodsDetailAndGoodsPropertyVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailProductAdapterVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyKeyVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;
import com.elnora.ydh.agents.o.vo.IrImageVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.task.PlaceOrderTask;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.agents.widget.CommodityDetailImageView;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;
import com.elnora.ydh.corp.event.CorpCommodityShelEvent;
import com.elnora.ydh.corp.widget.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import javax.inject.Inject;

import org.springframework.util.StringUtils;

/**
 * Overrides the BaseFragment hooks initViews, toRefreshView, isDataLoaded and getLayoutId.
 * initViews must have run before any toUpdate method, because those methods write into the views
 * it looks up.
 */
public class CommodityDetailFragment2 extends BaseFragment {

    /**
     * Implemented by the host activity. It supplies the keys that LoadDataCustomFieldsTask tries
     * in order: product summary id, then product id, then barcode. getCommodityId picks which
     * loaded variant is shown first.
     */
    public static interface IDataSource {
        public Long getCommodityId();

        public Long getProductId();

        public String getBarCode();

        public Long getProductSummaryId();

        public GoodsDetailVo getGoodsDetailVo();
    }

    @Inject
    AppManager appManager;

    /**
     * Assigned in onAttach. Every ...FromActivity accessor and the load tasks dereference it, so
     * they need the fragment to be attached.
     */
    public IDataSource dataSource;
    private TextView tvDescription;
    protected LinearLayout llPromotionBrief;// 优惠详细信息
    protected TextView tvPromotionBrief;
    protected TextView tvOrderPrice;// 购买价格
    protected TextView tvOrderPriceDesc;// 在下面显示购买价格
    protected TextView tvInventoryCountDesc;// 库存数量
    private TextView tvProductBrandNameDesc;
    private EditText etPurchaseNum;
    private TextView productUnitName;// 商品单位
    private TextView tvName;// 商品名字
    private TextView tvCode;// 商品编号
    private TextView tvBarCode;// 商品条形码
    private TextView tvProductUnitNameDesc;// 商品单位
    private TextView tvProductWeightNameDesc;
    LinearLayout llCustomFieldsLayout;// 自定义属性
    /**
     * 商品多规格布局
     */
    LinearLayout llMuchSpecificationLayout;
    /**
     * 图片页码
     */
    TextView tvPagination;
    /**
     * 更多图片
     */
    ViewPager vpImage;
    FrameLayout flImage;
    /**
     * 取消收藏按钮
     */
    protected Button cancelCollect;
    /**
     * 收藏按钮
     */
    protected Button btnCollect;
    private CommodityDetailImageView image;// 商品详情中的大图片，只展示一张图
    protected Button btnAddCount;
    protected Button btnDecreaseCount;
    protected Button btnAddToShoppingCart;
    protected Button btnShare;

    /**
     * Bound to the product's promotion strategy in toUpdateViewBrief and then hidden there.
     */
    private ImageView ivState;
    /**
     * 商品实体
     */
    private GoodsDetailVo model;
    /**
     * 商品多规格,信息商品组合、商品自定义商品属性信息
     */
    GoodsDetailWrapVo goodsDetailWrapVo;

    GoodsPropertyVo goodsPropertyVo;

    GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo;
    /**
     * 保存商品全部规格和可用规格
     * <商品规格关键字，商品规格关键字对应的属性值>
     */
    LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = null;

    private SystemConfigVo systemConfig;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes any host activity that does not implement IDataSource fail here with a
        // ClassCastException.
        this.dataSource = (IDataSource) activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Read first because the update steps and isEnabledCustomerShare, which
        // initViewActionBarBottom calls below, all dereference systemConfig.
        systemConfig = getAppManager().getSystemConfig();
        initViewBrief();
        initViewDescription();
        initViewPurchaseLayout();
        initViewActionBarBottom();
        initViewImage();
        initViewMuchSpecification();
        initViewImagePager();
        initViewCustomFields();
        initViewPromotionBrief();
        // Re-armed on every initViews, so the next specification render chooses mapSpecification
        // again.
        isFrist2Detail = true;
    }

    /**
     * 初始化优惠组件
     */
    private void initViewPromotionBrief() {
        llPromotionBrief = (LinearLayout) findViewByIdExist(R.id.llPromotionBrief);
    }

    /**
     * 初始化自定义属性UI
     */
    protected void initViewCustomFields() {
        llCustomFieldsLayout = (LinearLayout) findViewByIdExist(R.id.llCustomFieldsLayout);

    }

    @Override
    public void toRefreshView() {
        // Always runs LoadDataCustomFieldsTask, the fullest loader, which fetches the property
        // definitions as well as the variant wrap.
        executeTask(new LoadDataCustomFieldsTask());
    }

    /**
     * The argument feeds only the promotion and description steps. Collection state comes from
     * goodsDetailWrapVo and the remaining steps read the stored model, so callers use
     * toUpdateModelAndView to keep the two in step.
     */
    public void toUpdateView(GoodsDetailVo commodityDetailVo) {
        toUpdateViewBrief();
        toUpdateViewProductCollection(commodityDetailVo);
        toUpdateViewPromotionInfo(commodityDetailVo);
        toUpdateViewDescription(commodityDetailVo);
        toUpdateViewPurchaseLayout();
        toUpdateViewImage();
        toUpdateViewMuchSpecification();
        toUpdateViewCustomFields();
    }

    /**
     * True from initViews until toUpdateViewMuchSpecification has chosen mapSpecification; that
     * method clears it.
     */
    private boolean isFrist2Detail;// 第一次进入详情跟随之前选的状态

    /**
     * Three gates must all pass: the definitions report custom fields, the system setting enables
     * them, and at least one field has a non-blank value. Rows are rebuilt from scratch on each
     * call, fields with blank values are skipped, and dividers go only between shown rows. For
     * example, values "a", "", "b" give row, divider, row.
     */
    protected void toUpdateViewCustomFields() {
        if (hasCustomFields()) {
            if (isUseProductDefined()) {
                if (isHasCustomFildValue()) {
                    llCustomFieldsLayout.setVisibility(View.VISIBLE);
                    llCustomFieldsLayout.removeAllViews();
                    // Rebuilt from the current model on each call, so the rows always follow the
                    // variant being shown.
                    LinkedHashMap<GoodsPropertyKeyVo, GoodsPropertyKeyVo> mapCustomFields = getMapCustomFields();
                    int index = 0;
                    for (Map.Entry<GoodsPropertyKeyVo, GoodsPropertyKeyVo> item : mapCustomFields.entrySet()) {
                        if (StringUtils.hasText(item.getValue().getGoodsPropertyValue())) {
                            // index counts rows actually added, not map entries, so a skipped
                            // blank field never leaves a leading or doubled divider.
                            if (index > 0) {
                                llCustomFieldsLayout.addView(getHorizontalDriver());
                            }
                            llCustomFieldsLayout.addView(getItemViewCustomFields(item.getKey().getGoodsPropertyKey(), item.getValue()
                                    .getGoodsPropertyValue()));
                            index++;
                        }
                    }
                } else {
                    llCustomFieldsLayout.setVisibility(View.GONE);
                }
            } else {
                llCustomFieldsLayout.setVisibility(View.GONE);
            }
        } else {
            llCustomFieldsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at the first field whose value has text; an empty map, or one with only blank
     * values, yields false.
     */
    public boolean isHasCustomFildValue() {
        boolean isHasCustomFildValue = false;
        LinkedHashMap<GoodsPropertyKeyVo, GoodsPropertyKeyVo> mapCustomFields = getMapCustomFields();
        for (Map.Entry<GoodsPropertyKeyVo, GoodsPropertyKeyVo> item : mapCustomFields.entrySet()) {
            if (StringUtils.hasText(item.getValue().getGoodsPropertyValue())) {
                isHasCustomFildValue = true;
                return isHasCustomFildValue;
            }
        }
        return isHasCustomFildValue;
    }

    /**
     * 是否启用商品自定义属性
     */
    public boolean isUseProductDefined() {
        // Depends on systemConfig from initViews; calling this earlier throws
        // NullPointerException.
        boolean isUseProductDefined = false;
        isUseProductDefined = systemConfig.getSettings().isUseProductDefined();
        return isUseProductDefined;
    }

    private View getItemViewCustomFields(String goodsPropertyKey, String goodsPropertyValue) {
        // Inflated with no parent, so the row root's layout_ attributes are not applied and the
        // parent LinearLayout's default params take their place.
        View view = getLayoutInflater(null).inflate(R.layout.ic_custom_fields_listitem_layout, null);
        TextView tvPropertyName = (TextView) view.findViewById(R.id.tvPropertyName);
        TextView tvPropertyValue = (TextView) view.findViewById(R.id.tvPropertyValue);
        ViewUtils.setText(tvPropertyName, goodsPropertyKey);
        ViewUtils.setText(tvPropertyValue, goodsPropertyValue);
        return view;
    }

    /**
     * 信息商品详情和自定义商品属性信息
     */
    public GoodsDetailAndGoodsPropertyVo getGoodsDetailAndGoodsPropertyVo() {
        // A single holder is created lazily and reused; getMapCustomFields overwrites its inputs
        // before each use.
        if (goodsDetailAndGoodsPropertyVo == null) {
            goodsDetailAndGoodsPropertyVo = new GoodsDetailAndGoodsPropertyVo();
        }
        return goodsDetailAndGoodsPropertyVo;
    }

    /**
     * 通过商品自定义商品属性，获得自定义属性的key-value
     */
    private LinkedHashMap<GoodsPropertyKeyVo, GoodsPropertyKeyVo> getMapCustomFields() {
        // All four inputs are refreshed before asking for the map, so the map reflects the current
        // model, the loaded definitions and the current settings. getModel() creates an empty
        // model here if none is stored.
        GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo = getGoodsDetailAndGoodsPropertyVo();
        goodsDetailAndGoodsPropertyVo.goodsDetailVo = getModel();
        goodsDetailAndGoodsPropertyVo.goodsPropertyVo = getModel3();
        goodsDetailAndGoodsPropertyVo.context = getActivity();
        goodsDetailAndGoodsPropertyVo.systemConfigVo = systemConfig;
        return goodsDetailAndGoodsPropertyVo.getMapCustomFields();
    }

    /**
     * 判断是否有定义属性值 false 代表没有自定义属性
     */
    private boolean hasCustomFields() {
        return getGoodsPropertyVoNotNull().hasCustomFields();
    }

    private GoodsPropertyVo getGoodsPropertyVoNotNull() {
        return ObjectUtils.getNotNull(goodsPropertyVo, GoodsPropertyVo.class);
    }

    /**
     * The property definitions loaded by LoadDataCustomFieldsTask; null before that task succeeds.
     */
    public GoodsPropertyVo getModel3() {
        return goodsPropertyVo;
    }

    public void setModel3(GoodsPropertyVo goodsPropertyVo) {
        this.goodsPropertyVo = goodsPropertyVo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.commodity_detail_fragment_2;
    }

    protected void initViewImagePager() {
        flImage = (FrameLayout) findViewByIdExist(R.id.flImage);
        vpImage = (ViewPager) findViewByIdExist(R.id.vpImage);
        // Makes the pager square: its height is set to the screen width in pixels, so a 1080 px
        // wide screen gives a 1080 px tall pager.
        vpImage.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;

        tvPagination = (TextView) findViewByIdExist(R.id.tvPagination);
        // Only page selection is handled; it rewrites the "n/total" label. Scroll callbacks are
        // ignored.
        vpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int location) {
                toUpdateViewImagePagination();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void toUpdateViewImage() {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                // isPhotoMode decides whether the frame shows. A fresh adapter is built on every
                // call, and ViewPager.setAdapter returns the pager to the first page, so the label
                // is refreshed right after.
                if (isPhotoMode()) {
                    flImage.setVisibility(View.VISIBLE);
                    vpImage.setAdapter(getImageAdapter());
                    toUpdateViewImagePagination();
                } else {
                    flImage.setVisibility(View.GONE);
                }
            }
        });

    }

    protected void toUpdateViewImagePagination() {
        try {
            // Shows a 1-based page over the total: item 0 of 5 gives "1/5". If the adapter is
            // missing, the call throws inside the try, the trace is logged and the label keeps its
            // old text.
            ViewUtils.setText(tvPagination, (getCurrentImageIndex() + 1) + "/" + vpImage.getAdapter().getCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PagerAdapter getImageAdapter() {
        // Built from the pager item layout, a click handler routed through onEventImageClick, and
        // the loader options; its data is the current model's image list.
        ImageBrowsingActivity.ImagePagerAdapter imagePagerAdapter = new ImageBrowsingActivity.ImagePagerAdapter(getActivity(), getPagerItemRes(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onEventImageClick(v);
            }
        }, getOptions());
        // isPhotoHeightFixed returns false, so the adapter keeps its own item height.
        if (isPhotoHeightFixed()) {
            imagePagerAdapter.setPhotoHeight(getResources().getDimensionPixelSize(R.dimen.ir_height_8));
        }
        imagePagerAdapter.setListData(getListData());
        return imagePagerAdapter;
    }

    private boolean isPhotoHeightFixed() {
        return false;
    }

    private ArrayList getListData() {
        return getIrImageVo().getItemList();
    }

    private DisplayImageOptions getOptions() {
        // Empty or failed URIs show the placeholder drawable. Images are cached on disk, scaled to
        // exactly the target size, and decoded as RGB_565, which uses 2 bytes per pixel instead of
        // 4 and has no alpha channel.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.the_picture).showImageOnFail(R.drawable.the_picture).resetViewBeforeLoading(false).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
        return options;
    }

    protected int getPagerItemRes() {
        return R.layout.ir_image_listitem_layout_1;
    }

    protected Integer getCurrentImageIndex() {
        // Stays 0 if reading the pager throws, for example when vpImage has not been looked up
        // yet.
        Integer currentImageIndex = 0;
        try {
            currentImageIndex = vpImage.getCurrentItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentImageIndex;
    }

    protected void initViewMuchSpecification() {
        llMuchSpecificationLayout = (LinearLayout) findViewByIdExist(R.id.commodityMuchSpecificationLayout);
    }

    /**
     * The GoodsDetailVo parameter is not used; collection state is read from the whole variant
     * wrap.
     */
    protected void toUpdateViewProductCollection(GoodsDetailVo commodityDetailVo) {
        AppHelper.toUpdateViewProductCollection(goodsDetailWrapVo, cancelCollect, btnCollect);
    }

    protected void toUpdateViewProductCollection() {
        AppHelper.toUpdateViewProductCollection(goodsDetailWrapVo, cancelCollect, btnCollect);
    }

    protected void setProductCollection(boolean isCollect) {
        // Records the collected flag on the wrap. The collect and cancel-collect success handlers
        // call this before redrawing the buttons from the same wrap.
        AppHelper.setIsProductCollection(goodsDetailWrapVo, isCollect);
    }

    public GoodsDetailWrapVo getModel2() {
        return goodsDetailWrapVo;
    }

    /**
     * 进入详情Intent传过来的默认第一条
     * 
     * <pre>
     *    1.通过商品id获得
     *    2.通过商品状态获得
     * </pre>
     */
    protected GoodsDetailVo getGoodsDetailVoFirst() {
        // First tries the variant whose id equals the activity's commodity id. If none matches, it
        // falls back to the first variant with the status from CorpCommodityDetailActivity; other
        // hosts give a null status. It can return null when the wrap has no matching variant.
        GoodsDetailVo goodsDetailVo = getGoodsDetailWrapVoNotNull().getGoodsDetailVoById(getCommodityIdFromActivity());
        if (goodsDetailVo == null) {
            goodsDetailVo = getGoodsDetailWrapVoNotNull().getGoodsStatusDetailVoFirst(getProductStatusFromActivity());
        }
        return goodsDetailVo;
    }

    public GoodsDetailWrapVo getGoodsDetailWrapVoNotNull() {
        return ObjectUtils.getNotNull(goodsDetailWrapVo, GoodsDetailWrapVo.class);
    }

    /**
     * 当前选中的商品
     */
    protected GoodsDetailVo getGoodsDetailVoCurrent() {
        GoodsDetailVo modelNew = getModel();
        if (modelNew == null) {
            modelNew = getGoodsDetailVoFirst();
        }
        return modelNew;
    }

    protected Long getProductSummaryIdFromActivity() {
        return dataSource.getProductSummaryId();
    }

    /**
     * Only a CorpCommodityDetailActivity host supplies a status. Any other host yields null, which
     * makes the first specification render use the full map.
     */
    protected Integer getProductStatusFromActivity() {
        Integer productStatus = null;
        if (getActivity() instanceof CorpCommodityDetailActivity) {
            CorpCommodityDetailActivity corpCommodityDetailActivity = (CorpCommodityDetailActivity) getActivity();
            productStatus = corpCommodityDetailActivity.getProductStatus();
        }
        return productStatus;
    }

    protected Long getProductIdFromActivity() {
        return dataSource.getProductId();
    }

    protected void setModel2(GoodsDetailWrapVo goodsDetailWrapVo) {
        this.goodsDetailWrapVo = goodsDetailWrapVo;
    }

    /**
     * 首次进入时按商品状态选取规格集合，然后展示多规格
     */
    @SuppressWarnings("rawtypes")
    protected void toUpdateViewMuchSpecification() {
        // Rows are cleared and rebuilt on every call, one per specification key, with dividers
        // only between rows.
        if (hasMuchSpecification()) {
            llMuchSpecificationLayout.setVisibility(View.VISIBLE);
            llMuchSpecificationLayout.removeAllViews();
            Integer productStatus = getProductStatusFromActivity();
            // On the first render, status 1 takes the sold-out variants' map, status 0 the
            // put-away map, and a null status the full map. Later renders reuse whichever map was
            // chosen.
            if (isFrist2Detail) {
                if (productStatus != null) {
                    if (productStatus == 1) {
                        mapSpecification = getMapSpecificationForSoldOut();
                    } else if (productStatus == 0) {
                        mapSpecification = getMapSpecificationForPutAway();
                    }
                } else {
                    mapSpecification = getMapSpecification();
                }
                isFrist2Detail = false;
            }
            int index = 0;
            for (Map.Entry<String, LinkedHashSet<String>> item : mapSpecification.entrySet()) {
                if (index > 0) {
                    llMuchSpecificationLayout.addView(getHorizontalDriver());
                }
                llMuchSpecificationLayout.addView(getItemViewMuchSpecification(item.getKey(), item.getValue()));
                index++;
            }
        } else {
            llMuchSpecificationLayout.setVisibility(View.GONE);
        }
    }

    public LinkedHashMap<String, LinkedHashSet<String>> getMapSpecification() {
        return getGoodsDetailWrapVoNotNull().getMapSpecification();
    }

    public LinkedHashMap<String, LinkedHashSet<String>> getMapSpecificationForSoldOut() {
        return getGoodsDetailWrapVoNotNull().getMapSpecificationSoldOut();
    }

    public LinkedHashMap<String, LinkedHashSet<String>> getMapSpecificationForPutAway() {
        return getGoodsDetailWrapVoNotNull().getMapSpecificationPutAway();
    }

    /**
     * 生成一个规格关键字及其各个规格值的按钮，当前商品的规格值处于选中状态
     * 
     * @param key
     * @param value
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private View getItemViewMuchSpecification(final String key, final LinkedHashSet<String> value) {
        // One row per specification key, with a button for each value. A button is drawn selected
        // when the current model holds that exact value for the key.
        View view = getLayoutInflater(null).inflate(R.layout.much_specification_listitem_layout, null);
        TextView tvKey = (TextView) view.findViewById(R.id.tvKey);
        FlowLayout lblSpecification = (FlowLayout) view.findViewById(R.id.lblSpecification);
        for (String valueItem : value) {
            lblSpecification.addView(getItemViewSpecification(valueItem, isPitchOn(key, valueItem), new View.OnClickListener() {
                // These field initialisers run when the button is built, not when it is clicked,
                // so they use the model current at render time. Each successful switch re-renders
                // all buttons through toUpdateModelAndView, which rebuilds them against the new
                // model.
                HashMap<String, String> mapSpecificationKeyValueNew = getMapSpecificationKeyValueNew(key, valueItem);
                GoodsDetailVo goodsDetailVo = getModelNewBySpecification(mapSpecificationKeyValueNew);

                @Override
                public void onClick(View v) {
                    boolean isNewExist = false;
                    if (goodsDetailVo != null) {
                        isNewExist = true;
                    }
                    debug("新组合是否存在？{}", isNewExist);
                    // When swapping the clicked value into the current combination matches no
                    // variant, the lookup is repeated with only the clicked key and value. For
                    // example, with current {color: red, size: M}, a click on size L, and no red
                    // L: if the lookup returns a blue L, the page switches to it.
                    if (!isNewExist) {
                        // 获得所有包含B的组合c
                        HashMap<String, String> mapSpecificationKeyValueNewB = new HashMap<String, String>();
                        mapSpecificationKeyValueNewB.put(key, valueItem);
                        goodsDetailVo = getGoodsDetailWrapVoNotNull().getGoodsDetailVoBySpecification(mapSpecificationKeyValueNewB);
                        boolean isExist = false;
                        if (goodsDetailVo != null) {
                            isExist = true;
                        }
                        debug("获取含B的规格组合C，是否存在？{}", isExist);
                        // When neither lookup finds a variant, a toast is shown and the method
                        // returns before the model, the views or the event change.
                        if (!isExist) {// 如果不等于C，没有此规格商品
                            AndroidUtils.showMsg(getAppContext(), "无此规格商品");
                            return;
                        } else {// 更新点击的项
                            toUpdateModelAndView(goodsDetailVo);
                        }
                    } else {
                        toUpdateModelAndView(goodsDetailVo);
                    }
                    // Posted only after the view has switched, carrying the variant now shown.
                    CorpCommodityShelEvent commodityShelEvent = new CorpCommodityShelEvent();
                    commodityShelEvent.setData(goodsDetailVo);
                    postEvent(commodityShelEvent);
                }

            }));
        }
        ViewUtils.setText(tvKey, key);
        return view;
    }

    /**
     * 只要一个商品
     * 
     * @param mapSpecificationKeyValueNew
     */
    private GoodsDetailVo getModelNewBySpecification(HashMap<String, String> mapSpecificationKeyValueNew) {
        return getGoodsDetailWrapVoNotNull().getGoodsDetailVoBySpecification(mapSpecificationKeyValueNew);
    }

    /**
     * 新规格组合，传进来的是B，即点击的规格
     * 
     * @param key
     * @param valueItem
     */
    private HashMap<String, String> getMapSpecificationKeyValueNew(String key, String valueItem) {
        // The model's pairs are copied into a new map, and only the copy receives the clicked
        // pair. For example, {color: red, size: M} plus (size, L) gives {color: red, size: L}.
        HashMap<String, String> mapSpecificationKeyValueNew = new HashMap<String, String>();
        // 取出model中的key-value
        mapSpecificationKeyValueNew.putAll(getMapSpecificationKeyValueFromModel());
        mapSpecificationKeyValueNew.put(key, valueItem);// 放进新的规格，然后如果这个新的规格组合是一个商品则选中这个商品，否则提示无此项规格
        return mapSpecificationKeyValueNew;
    }

    /**
     * 传过来的key是model中几种规格进行比较，如果包含key并且model中key的值和value是一样的那么选中这个规格项
     * 
     * @param key
     * @param value
     */
    private boolean isPitchOn(String key, String value) {
        boolean isPitchOn = false;
        // A blank value is never selected. equals against a missing key compares with null and
        // yields false.
        if (StringUtils.hasText(value)) {
            isPitchOn = value.equals(getMapSpecificationKeyValueFromModel().get(key));
        }
        return isPitchOn;
    }

    private HashMap<String, String> getMapSpecificationKeyValueFromModel() {
        // getModel() supplies an empty model when none is stored, so this is evaluated even before
        // a load.
        return getModel().getMapSpecificationKeyValue();
    }

    private View getItemViewSpecification(String value, boolean isSpecification, View.OnClickListener onClickListener) {
        View view = getLayoutInflater(null).inflate(R.layout.specification_listitem_layout, null);
        Button btnSpecification = (Button) view.findViewById(R.id.btnSpecification);
        btnSpecification.setText(value);
        // The selected state is the only per-button flag that marks the current value.
        btnSpecification.setSelected(isSpecification);
        btnSpecification.setOnClickListener(onClickListener);
        return view;
    }

    private int getSpecificationKeyCount() {
        return getGoodsDetailWrapVoNotNull().getSpecificationKeyCount();
    }

    private boolean hasMuchSpecification() {
        return getGoodsDetailWrapVoNotNull().hasMuchSpecification();
    }

    protected void initViewImage() {
        image = (CommodityDetailImageView) findViewByIdExist(R.id.image);
        // Hidden at start; the product's images are shown through the pager instead.
        image.setVisibility(View.GONE);
    }

    protected void onEventImageClick(final View v) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                onImageClick(v);
            }
        }, "onImageClick");
    }

    private void onImageClick(View v) {
        // With no images a toast is shown. Otherwise the viewer opens on the page the pager
        // currently shows.
        if (!hasImages()) {
            toShowToast("无商品图册");
        } else {// 直接到专门的图片查看框架
            IrImageActivity.toHereFromActivity(getActivity(), getIrImageVo(), getCurrentImageIndex());
        }
    }

    private boolean hasImages() {
        return !CollectionUtils.isEmpty(getIrImageVo().getItemList());
    }

    protected IrImageVo getIrImageVo() {
        return getCommodityDetailVo().getIrImageVo(getActivity());
    }

    protected void initViewDescription() {
        tvDescription = (TextView) findViewByIdExist(R.id.tvDescription);
        // The whole introduction block is hidden, although toUpdateViewDescription still fills
        // tvDescription.
        View findViewById = findViewById(R.id.commodityDetailIntroduceChunk);
        findViewById.setVisibility(View.GONE);
    }

    protected void initViewPurchaseLayout() {
        etPurchaseNum = (EditText) findViewByIdExist(R.id.etPurchaseNum);
        etPurchaseNum.getEditableText().append("");
        productUnitName = (TextView) findViewByIdExist(R.id.productUnitName);
        btnAddCount = (Button) findViewByIdExist(R.id.btn_add_count);
        btnDecreaseCount = (Button) findViewByIdExist(R.id.btn_decrease_count);
        // The field is parsed with Double.valueOf, so it must hold numeric text. The result is
        // written back in decimal form: "2" becomes "3.0".
        btnAddCount.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Double input = Double.valueOf(etPurchaseNum.getText().toString());
                input = input + 1;
                ViewUtils.setText(etPurchaseNum, String.valueOf(input));
            }
        });
        btnDecreaseCount.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Double input = Double.valueOf(etPurchaseNum.getText().toString());
                // A value below zero is reset to 0; any other value goes down by one, so "3.0"
                // becomes "2.0".
                if (input < 0) {
                    ViewUtils.setText(etPurchaseNum, String.valueOf(0));
                } else {
                    input = input - 1;
                    ViewUtils.setText(etPurchaseNum, String.valueOf(input));
                }
            }
        });
    }

    private void initViewInventoryCount() {
        tvInventoryCountDesc = (TextView) findViewByIdExist(R.id.tvInventoryCountDesc);
    }

    protected void initViewOrderPriceDesc() {
        tvOrderPriceDesc = (TextView) findViewByIdExist(R.id.tvOrderPriceDesc);
    }

    protected void initViewOrderPrice() {
        tvOrderPrice = (TextView) findViewByIdExist(R.id.tvOrderPrice);
    }

    private void initViewName() {
        ivState = (ImageView) findViewByIdExist(R.id.ivState);
        tvName = (TextView) findViewByIdExist(R.id.tvName);
    }

    /**
     * Static, so the root view and handler target are passed explicitly. The string names the
     * public handler on target that AppHelper attaches to the click, here onClickCancelCollect.
     */
    public static View initViewCancelCollect(Activity activity, IAnalytics elnoraAnalytics, View viewRoot, Object target) {
        View cancelCollect = viewRoot.findViewById(R.id.cancelCollect);
        AppHelper.addClickEventToView(activity, elnoraAnalytics, cancelCollect, "onClickCancelCollect", target);
        return cancelCollect;
    }

    public static View initViewCollect(Activity activity, IAnalytics elnoraAnalytics, View viewRoot, Object target) {
        View collect = viewRoot.findViewById(R.id.btnCollect);
        AppHelper.addClickEventToView(activity, elnoraAnalytics, collect, "onClickCollect", target);
        return collect;
    }

    protected void initViewActionBarBottom() {
        cancelCollect = (Button) initViewCancelCollect(getActivity(), getElnoraAnalytics(), getView(), this);
        btnCollect = (Button) initViewCollect(getActivity(), getElnoraAnalytics(), getView(), this);
        btnAddToShoppingCart = initViewAddToShoppingCart(getView(), getActivity(), getElnoraAnalytics(), this);
        btnShare = (Button) initViewShareBtn(getActivity(), getElnoraAnalytics(), getView(), this);
        // The share button follows the customer-share setting in systemConfig.
        if (isEnabledCustomerShare()) {
            btnShare.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.GONE);
        }
        initViewPlaceOrder(getView(), getActivity(), getElnoraAnalytics(), this);
    }

    /**
     * Returns false, so initViewPlaceOrder hides the button; its click handler is registered
     * either way.
     */
    private static boolean isPlaceOrderEnable() {
        return false;
    }

    public static Button initViewPlaceOrder(View view, Activity activity, IAnalytics elnoraAnalytics, Object target) {
        Button btnPlaceOrder = (Button) view.findViewById(R.id.btnPlaceOrder);
        if (isPlaceOrderEnable()) {
            btnPlaceOrder.setVisibility(View.VISIBLE);
        } else {
            btnPlaceOrder.setVisibility(View.GONE);
        }
        AppHelper.addClickEventToView(activity, elnoraAnalytics, btnPlaceOrder, "onClickPlaceOrder", target);
        return btnPlaceOrder;
    }

    public static Button initViewAddToShoppingCart(View view, Activity activity, IAnalytics elnoraAnalytics, Object target) {
        Button btnAddToShoppingCart = (Button) view.findViewById(R.id.btnAddToShoppingCart);
        AppHelper.addClickEventToView(activity, elnoraAnalytics, btnAddToShoppingCart, "onClickAddToShoppingCart", target);
        return btnAddToShoppingCart;
    }

    /**
     * 包含 分享按钮
     */
    public static View initViewShareBtn(Activity activity, IAnalytics elnoraAnalytics, View viewRoot, Object target) {
        View btnShareDetail = viewRoot.findViewById(R.id.btn_Share_detail);
        AppHelper.addClickEventToView(activity, elnoraAnalytics, btnShareDetail, "onClickShare", target);
        return btnShareDetail;
    }

    public void onClickCancelCollect(View source) {
        debug("onClickCancelCollect");
        executeTask(new CancelCollectTask());
    }

    public void onClickPlaceOrder(View source) {
        // The quantity comes from getCountFromView, so an empty, unparsable or non-positive field
        // is checked as 1.
        CheckResult checkResult = checkCount();
        if (!checkResult.isSuccess()) {
            toShowToast(checkResult.getErrorMessage());
        } else {
            PlaceOrderTask placeOrderTask = new PlaceOrderTask(getActivity());
            // Uses the raw model field rather than getModel().
            placeOrderTask.commodityDetailVo = model;
            placeOrderTask.count = getCountFromView();
            executeTask(placeOrderTask);
        }
    }

    /**
     * 当前选中商品的聚合ID
     */
    protected Long getProductSummaryIdFromModel() {
        return getModel().getMgProductSummaryId();
    }

    public void onClickCollect(View source) {
        debug("onClickCollect");
        CollectTask collectTask = new CollectTask();
        executeTask(collectTask);
    }

    private CheckResult checkCount() {
        // Reads the same normalised count that the order and cart tasks send.
        double count = getCountFromView();
        return AppHelper.checkPurchaseNumber(getActivity(), count);
    }

    public GoodsDetailVo getModel() {
        // Created lazily, so callers never receive null, but afterwards isDataLoaded reports true.
        if (model == null) {
            model = new GoodsDetailProductAdapterVo();
        }
        return model;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeAction();
    }

    /**
     * Returns the parsed value only when it is above zero; anything else gives 1. For example, ""
     * or "-2" give 1, and "2.5" gives 2.5.
     */
    public double getCountFromView() {
        try {
            Double input = Double.valueOf(etPurchaseNum.getText().toString());
            if (input > 0) {
                return input;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    private void onResumeAction() {
        // The load runs only while no model is held, so resuming after a successful load does not
        // fetch again.
        if (!isDataLoaded()) {
            toRefreshView();
        }
    }

    @Override
    public boolean isDataLoaded() {
        return model != null;
    }

    protected Long getCommodityIdFromActivity() {
        return dataSource.getCommodityId();
    }

    protected GoodsDetailVo getGoodsDetailVo() {
        return dataSource.getGoodsDetailVo();
    }

    protected Long getCommodityIdFromModel() {
        return getModel().getId();
    }

    /**
     * A single-commodity loader and the base of the two other loaders. Those keep its constructor,
     * loading indicator and error display, but replace doInBackground and onSuccess.
     */
    protected class LoadDataTask extends BaseAsyncTaskShowException {
        private GoodsDetailVo goodsDetailVo;

        public LoadDataTask() {
            super(CommodityDetailFragment2.this.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Looks the detail up by the activity's commodity id alone.
            goodsDetailVo = getCommodityManager().getCommodityDetailVo(getCommodityIdFromActivity());
            return true;
        }

        @Override
        protected void onFailed() {
            super.onFailed();
            showError();
        }

        @Override
        protected void onSuccess() {
            // The content is shown before the model and views are updated.
            showContent();
            onLoadDataSuccess(goodsDetailVo);
        }
    }

    public void onLoadDataSuccess(GoodsDetailVo goodsDetailVo) {
        debug("onLoadDataSuccess");
        toUpdateModelAndView(goodsDetailVo);
    }

    public void toUpdateModelAndView(GoodsDetailVo goodsDetailVo) {
        // The model is stored first because most toUpdateView steps read it through getModel()
        // instead of the argument.
        toUpdateModel(goodsDetailVo);
        toUpdateView(goodsDetailVo);
    }

    protected void toUpdateViewDescription(GoodsDetailVo commodityDetailVo) {
        String description = commodityDetailVo.getDescription().toString();
        // Parsed twice. The first pass turns escaped markup into markup text, e.g.
        // "&lt;b&gt;x&lt;/b&gt;" into "<b>x</b>". The second renders it, with MyImageGetter3
        // supplying <img> drawables. The description must not be null, because toString() is
        // called on it.
        CharSequence fromHtml = Html.fromHtml(description);
        Spanned spanned = Html.fromHtml(fromHtml.toString(), new BaseFragment.MyImageGetter3(), null);
        ViewUtils.setText(tvDescription, spanned);
    }

    protected void initViewBrief() {
        initViewName();
        tvCode = (TextView) findViewByIdExist(R.id.tvCode);
        tvProductBrandNameDesc = (TextView) findViewByIdExist(R.id.tvProductBrandNameDesc);
        initViewInventoryCount();
        tvProductUnitNameDesc = (TextView) findViewByIdExist(R.id.tvProductUnitNameDesc);
        tvProductWeightNameDesc = (TextView) findViewByIdExist(R.id.tvProductWeightNameDesc);
        initViewOrderPriceDesc();
        initViewOrderPrice();
        // The strike-through flag is set once here; toUpdateViewOrderPrice later only rebinds the
        // text.
        TextViewUtils.setFlagStrikeThruTextFlag(tvOrderPrice);
        tvBarCode = (TextView) findViewByIdExist(R.id.tvBarCode);
    }

    protected void toUpdateViewBrief() {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {

                GoodsDetailVo commodityDetailVo = getModel();
                ViewUtils.setText(tvName, commodityDetailVo.getCorpNameDesc(getActivity()));
                CordUtils.bindPromotionStrategy(ivState, commodityDetailVo.getProduct());
                // ivState is bound and then hidden, so no badge appears on this page.
                ivState.setVisibility(View.GONE);
                ViewUtils.setText(tvCode, commodityDetailVo.getCode(getActivity()));
                ViewUtils.setText(tvProductUnitNameDesc, commodityDetailVo.getProductUnitNameDesc(getActivity()));

                boolean useProductBrand = systemConfig.isUseProductBrand();
                // The brand row shows only when the setting is on and the model returns a non-null
                // brand description.
                if (useProductBrand) {
                    CharSequence productBrandNameDesc = commodityDetailVo.getProductBrandNameDesc(getActivity());
                    if (productBrandNameDesc != null) {
                        tvProductBrandNameDesc.setVisibility(View.VISIBLE);
                        ViewUtils.setText(tvProductBrandNameDesc, productBrandNameDesc);
                    } else {
                        tvProductBrandNameDesc.setVisibility(View.GONE);
                    }
                } else {
                    tvProductBrandNameDesc.setVisibility(View.GONE);
                }
                // When the setting is off the weight row is hidden. When it is on, only the text
                // is set and the visibility is left as it was.
                if (systemConfig.isUseProductWeight()) {
                    ViewUtils.setText(tvProductWeightNameDesc, commodityDetailVo.getProductWeightNameDesc(getActivity()));
                } else {
                    tvProductWeightNameDesc.setVisibility(View.GONE);
                }
                toUpdateViewOrderPriceDesc();
                toUpdateViewOrderPrice();
                toUpdateViewInventoryCount();
            }
        });
        // The barcode runs outside the runnable, on the calling thread. Any exception is logged
        // and the remaining rows are unaffected.
        try {
            GoodsDetailVo vo = getModel();
            String barcode = vo.getBarcode();
            if (StringUtils.hasText(barcode)) {
                tvBarCode.setVisibility(View.VISIBLE);
                ViewUtils.setText(tvBarCode, "条形码：" + barcode);
            } else {
                tvBarCode.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void toUpdateViewPurchaseLayout() {
        toUpdateViewProductUnitName();
        toUpdateViewCount();
    }

    protected void toUpdateViewProductUnitName() {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                ViewUtils.setText(productUnitName, getCommodityDetailVo().getProductUnitName());
            }
        });

    }

    protected void toUpdateViewOrderPriceDesc() {
        ViewUtils.setText(tvOrderPriceDesc, getCommodityDetailVo().getActualPurchasePriceDesc(getActivity()));
    }

    protected GoodsDetailVo getCommodityDetailVo() {
        return getModel();// 为了防止获取详情失败
    }

    protected void toUpdateViewOrderPrice() {
        CordUtils.bindOrderPrice(tvOrderPrice, getCommodityDetailVo().getProduct());
    }

    protected void toUpdateViewInventoryCount() {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {

                UserVo userVo = getUserVo();
                // Inventory shows only when a user is present and that user has inventory in use.
                if (userVo == null) {
                    tvInventoryCountDesc.setVisibility(View.GONE);
                } else {
                    if (userVo.isUseInventory()) {
                        tvInventoryCountDesc.setVisibility(View.VISIBLE);
                        ViewUtils.setText(tvInventoryCountDesc, getModel().getInventoryCountDesc(getActivity(), userVo));
                    } else {
                        tvInventoryCountDesc.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * A static variant that takes a single GoodsDetailVo; the instance methods pass the variant
     * wrap instead.
     */
    public static void toUpdateViewProductCollection(GoodsDetailVo commodityDetailVo, Button cancelCollect, Button btnCollect) {

        AppHelper.toUpdateViewProductCollection(commodityDetailVo, cancelCollect, btnCollect);
    }

    protected void toUpdateViewPromotionInfo(final GoodsDetailVo commodityDetailVo) {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                // The passed variant decides whether the promotion block shows.
                if (commodityDetailVo.hasPromotion()) {
                    llPromotionBrief.setVisibility(View.VISIBLE);
                    ViewUtils.setText(tvPromotionBrief, commodityDetailVo.getPromotionBrief(getActivity()));
                } else {
                    if (llPromotionBrief != null) {
                        llPromotionBrief.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    protected void toUpdateViewCount() {
        try {
            // Prefills the quantity field with the cart's count for the current model id. On
            // failure the trace is logged and the field keeps its text.
            String commodityCountInShoppingCartDesc = AppHelper.getCommodityCountInShoppingCartDesc(getActivity(), getCommodityIdFromModel());
            ViewUtils.setText(etPurchaseNum, commodityCountInShoppingCartDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void toUpdateModel(GoodsDetailVo commodityDetailVo) {
        // Stores the reference only; the views change only through toUpdateView.
        this.model = commodityDetailVo;
    }

    public void setModel(GoodsDetailVo model) {
        this.model = model;
    }

    /** -----------------------------------------任务------------------------------------------------ */
    private class AddToShoppingCartTask extends BaseAsyncTaskShowException {

        /**
         * Filled by doInBackground; onSuccess writes it to the shopping-cart cache.
         */
        private ShoppingCartVo shoppingCartVo;

        public AddToShoppingCartTask() {
            super(CommodityDetailFragment2.this.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress("正在加入购物车");
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Sends the current model id and the normalised quantity from getCountFromView.
            shoppingCartVo = getCommodityManager().updateCart(getCommodityIdFromModel(), getCountFromView());
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            // Dismisses the progress dialog opened in onPreExecute.
            toDismissDialogProgress();
        }

        @Override
        protected void onSuccess() {
            toShowToast("加入购物车成功");
            setCacheShoppingCart(shoppingCartVo);
            // Refreshes the quantity field from the cart.
            toUpdateViewCount();
        }
    }

    private class CollectTask extends BaseAsyncTaskShowException {

        public CollectTask() {
            super(CommodityDetailFragment2.this.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress("正在收藏商品");
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Creates the collection with both the model id and its summary id.
            getCommodityManager().createCollect(getCommodityIdFromModel(), getProductSummaryIdFromModel());
            return true;
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            toDismissDialogProgress();
        }

        @Override
        protected void onSuccess() {
            onCollectSuccess();
        }
    }

    /** ----------------------------取消收藏------------------------------------- */
    private class CancelCollectTask extends BaseFragmentWithTaskCache.BaseActionTask {

        @Override
        protected int getActionRes() {
            // Supplies the string resource for this task's action.
            return R.string.cancel_collect;
        }

        @Override
        protected void onSuccessAction() {
            onCancelCollectSuccess();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Deletes by the product summary id alone, unlike CollectTask, which also sends the
            // model id.
            getCommodityManager().deleteCollectByProductSummaryId(getProductSummaryIdFromModel());
            return true;
        }
    }

    protected void onCancelCollectSuccess() {
        // The flag is set on the wrap first, then the buttons are redrawn from it, and only then
        // is the removal broadcast with the model's product.
        setProductCollection(false);
        toUpdateViewProductCollection();
        sendLocalBroadcastCommodityCollectionDelete(getModel().getProduct());
    }

    protected void onCollectSuccess() {
        // Mirrors the cancel path, with a toast added and the flag set to true.
        toShowToast("收藏商品成功");
        setProductCollection(true);
        toUpdateViewProductCollection();
        sendLocalBroadcastCommodityCollectionAdd(getModel().getProduct());
    }

    /**
     * 加载所有关于规格的信息
     */
    protected class LoadDataMuchSpecificationTask extends LoadDataTask {

        /**
         * Shadows the fragment field of the same name; onSuccess copies it across with setModel2.
         */
        private GoodsDetailWrapVo goodsDetailWrapVo;

        protected LoadDataMuchSpecificationTask() {
            super();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Looks up by the activity's summary id only, with no product-id or barcode fallback.
            goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductSummaryId(getProductSummaryIdFromActivity());
            return true;
        }

        @Override
        protected void onSuccess() {
            showContent();
            // The wrap must be set before getGoodsDetailVoFirst runs, because that method searches
            // it.
            setModel2(goodsDetailWrapVo);
            onLoadDataSuccess(getGoodsDetailVoFirst());
        }
    }

    /**
     * 加载所有商品自定义属性
     */
    public class LoadDataCustomFieldsTask extends LoadDataMuchSpecificationTask {

        /**
         * Shadows the fragment field; copied across by setModel3 in onSuccess.
         */
        private GoodsPropertyVo goodsPropertyVo;
        /**
         * Shadows both the parent task's and the fragment's field of this name.
         */
        private GoodsDetailWrapVo goodsDetailWrapVo;

        protected LoadDataCustomFieldsTask() {
            super();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // 获取商品自定义属性
            goodsPropertyVo = getCommodityManager().findGoodsPropertyVo();
            Long productSummaryId = getProductSummaryIdFromActivity();
            Long productId = getProductIdFromActivity();
            // The first non-null key wins: summary id, then product id, then a non-blank barcode.
            // For example, with no summary id and product id 42, the lookup is by product id 42.
            // With no usable key the wrap stays null and the task still reports success.
            if (productSummaryId != null) {
                goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductSummaryId(productSummaryId);
            } else if (productId != null) {
                // 通过id获取商品详情
                goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductId(productId);
            } else {
                String barCode = dataSource.getBarCode();
                if (StringUtils.hasText(barCode)) {
                    goodsDetailWrapVo = getCommodityManager().getCommodityDetailVoMuchSpecificationByBarCode(barCode);
                }
            }
            return true;
        }

        @Override
        protected void onSuccess() {
            showContent();
            // The wrap and the definitions are stored before the first variant is picked and
            // rendered, because the render reads both.
            setModel2(goodsDetailWrapVo);
            setModel3(goodsPropertyVo);
            onLoadDataSuccess(getGoodsDetailVoFirst());

        }
    }

    /**
     * Reads systemConfig from initViews; the Boolean result is unboxed where
     * initViewActionBarBottom tests it.
     */
    public Boolean isEnabledCustomerShare() {
        return systemConfig.getSettings().isEnabledCustomerShare();
    }

}
