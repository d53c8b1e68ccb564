/*
 * Runs the commodity detail screen on top of a cached-data base fragment. initViews builds a
 * combined specification-and-purchase block and a details-and-accessory block, then finds the
 * staged loading views. toUpdateView refills those blocks from the base class models (getModel,
 * getModel2, getModel3) and gives the description to the sliding view. Several inherited section
 * hooks are overridden to do nothing or to hide their views, so the combined blocks replace them.
 * Share and add-to-cart both read the selection held by the purchase layout; add-to-cart checks
 * the count and then either opens a confirmation screen or runs a background cart update.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.common.util.TransferredUtils;
import com.common.view.StagedLoadingScrollViewPage;
import com.common.view.StagedLoadingSlidingView;
import com.common.view.StagedLoadingWebView;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.layout.CommodityBriefPackage;
import com.elnora.ydh.agents.layout.CommodityDetailDetailsAndAccessoryLayout;
import com.elnora.ydh.agents.layout.CommodityMuchSpecificationAndCommodityPurchaseLayout;
import com.elnora.ydh.agents.layout.CommodityMuchSpecificationLayout;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailAndGoodsPropertyVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CommodityDetailFragment extends CommodityDetailFragmentWithCacheData {

    private StagedLoadingSlidingView stagedLoadingSlidingView;

    private StagedLoadingScrollViewPage wrapperMenu;


    private StagedLoadingWebView wrapperContent;
    /**
     * Found inside the purchase layout's view, not the fragment root. Its checked state picks
     * multi-select mode both when the purchase block is rebuilt and when an add-to-cart form is
     * built.
     */
    CheckBox cbMultipleEnable;
    /**
     * 商品描述
     */
    private CommodityBriefPackage commodityBriefPackage;

    private CommodityMuchSpecificationAndCommodityPurchaseLayout
        commodityMuchSpecificationAndCommodityPurchaseLayout;
    /**
     * 明细及配件
     */
    private CommodityDetailDetailsAndAccessoryLayout commodityDetailDetailsAndAccessoryLayout;


    @Override
    public void initViews() {
        super.initViews();
        // Creates the purchase layout and cbMultipleEnable. Both must exist before any
        // toUpdateView call, because the update methods use them without null checks.
        initViewCommodityMuchSpecificationAndCommodityPurchase();
        initViewCommodityDetailDetailsAndAccessoryLayout();

        wrapperContent = (StagedLoadingWebView) findViewByIdExist(R.id.stagedLoadingWebView);
        wrapperMenu = (StagedLoadingScrollViewPage) findViewByIdExist(R.id.stagedLoadingScrollViewPage);
        stagedLoadingSlidingView = (StagedLoadingSlidingView) findViewByIdExist(R.id.stagedLoadingSlidingView);
    }


    /** 初始化明细及配件视图 */
    protected void initViewCommodityDetailDetailsAndAccessoryLayout() {
        LinearLayout llCommodityDetailDetailsLayoutContainer = (LinearLayout) findViewById(R.id
                .llCommodityDetailDetailsLayoutContainer);
        commodityDetailDetailsAndAccessoryLayout = new CommodityDetailDetailsAndAccessoryLayout
                (getActivity());
        commodityDetailDetailsAndAccessoryLayout.setFragmentManager(getChildFragmentManager());
        commodityDetailDetailsAndAccessoryLayout.backgroundResource = R.drawable.bg_item_4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // One gap dimension of top margin separates this block from the content above it.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.gap);
        // buildView is called here only to create the view.
        // toUpdateViewCommodityDetailDetailsAndAccessoryLayout calls it again later, once the
        // model is set.
        llCommodityDetailDetailsLayoutContainer.addView(commodityDetailDetailsAndAccessoryLayout.buildView(), params);
    }

    @Override
    @Deprecated
    protected void initViewDescription() {
        // The description is not shown in this chunk; toUpdateView sends it to the sliding view
        // instead.
        findViewById(R.id.commodityDetailIntroduceChunk).setVisibility(View.GONE);
    }

    @Override
    @Deprecated
    protected void toUpdateViewDescription(GoodsDetailVo commodityDetailVo) {

    }

    @Override
    @Deprecated
    protected void initViewCustomFields() {
        super.initViewCustomFields();
        // Lets the base class set up the custom fields first, then hides their container.
        llCustomFieldsLayout.setVisibility(View.GONE);
    }

    @Override
    @Deprecated
    protected void toUpdateViewCustomFields() {
    }

    /** 初始化--多规格和购买 */
    protected void initViewCommodityMuchSpecificationAndCommodityPurchase() {
        commodityMuchSpecificationAndCommodityPurchaseLayout = new
                CommodityMuchSpecificationAndCommodityPurchaseLayout
                (getActivity(), (LinearLayout) findViewById(R.id.commodityMuchSpecificationAndCommodityPurchaseLayout));
        commodityMuchSpecificationAndCommodityPurchaseLayout.backgroundResource = R.drawable.bg_item_4;
        // When the user picks another specification, the layout reports the matching
        // GoodsDetailVo, and toUpdateModelAndView switches the fragment's model and views to it.
        commodityMuchSpecificationAndCommodityPurchaseLayout.onChangeGoodsDetailVoListener = new
                CommodityMuchSpecificationLayout.OnChangeGoodsDetailVoListener() {

                    @Override
                    public void onChange(GoodsDetailVo goodsDetailVo) {
                        toUpdateModelAndView(goodsDetailVo);
                    }
                };
        // Must run before convertView is read below, since it is what produces that view.
        commodityMuchSpecificationAndCommodityPurchaseLayout.initViews();

        int gap = getResources().getDimensionPixelSize(R.dimen.gap);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                commodityMuchSpecificationAndCommodityPurchaseLayout.convertView.getLayoutParams();
        layoutParams.topMargin = gap;

        // Toggling this box rebuilds the purchase block with the new isMultipleEnable value.
        cbMultipleEnable = (CheckBox) commodityMuchSpecificationAndCommodityPurchaseLayout.convertView
                .findViewById(R.id.cbMultipleEnable);
        cbMultipleEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                logger.debug("启用多选改变 - onCheckedChanged ( {}, {} )", buttonView, isChecked);
                toUpdateViewCommodityMuchSpecificationAndCommodityPurchase();
            }
        });
    }


    /**
     * The combined purchase layout stands in for the separate specification and purchase sections,
     * so these four hooks are left empty.
     */
    @Override
    @Deprecated
    protected void initViewMuchSpecification() {

    }

    @Override
    @Deprecated
    protected void toUpdateViewMuchSpecification() {

    }

    @Override
    @Deprecated
    protected void initViewPurchaseLayout() {
    }

    @Override
    @Deprecated
    protected void toUpdateViewPurchaseLayout() {
    }

    @Override
    public double getCountFromView() {
        // Delegates to the combined layout, which owns the quantity input;
        // onClickAddToShoppingCart reads the count through this method.
        return commodityMuchSpecificationAndCommodityPurchaseLayout.getCountFromView();
    }

    @Override
    public void toUpdateView(GoodsDetailVo commodityDetailVo) {
        // The base update runs first, then both combined blocks are rebuilt from the current
        // models.
        super.toUpdateView(commodityDetailVo);
        toUpdateViewCommodityMuchSpecificationAndCommodityPurchase();
        toUpdateViewCommodityDetailDetailsAndAccessoryLayout();

        String description = (String) commodityDetailVo.getDescription();
        // The text is passed through TransferredUtils before the emptiness check. If the result
        // has no text, the sliding view shows a placeholder string instead.
        description = TransferredUtils.getTransferredDesc(description);

        //气泡闪动布局
        if (StringUtils.hasText(description)) {
            stagedLoadingSlidingView.descData = description;
        } else {
            stagedLoadingSlidingView.descData = "暂无内容";
        }
        stagedLoadingSlidingView.context = getActivity();

        toUpdateViewPackageSpec(commodityDetailVo);
    }

    private void toUpdateViewPackageSpec(GoodsDetailVo commodityDetailVo) {
    }

    /**
     * Fills the object from getGoodsDetailAndGoodsPropertyVo with the goods detail, the property
     * model and the app's system config, then rebuilds the block from it.
     */
    public void toUpdateViewCommodityDetailDetailsAndAccessoryLayout() {
        GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo = getGoodsDetailAndGoodsPropertyVo();
        goodsDetailAndGoodsPropertyVo.goodsDetailVo = this.getModel();
        goodsDetailAndGoodsPropertyVo.goodsPropertyVo = this.getModel3();
        goodsDetailAndGoodsPropertyVo.systemConfigVo = getAppManager().getSystemConfig();
        commodityDetailDetailsAndAccessoryLayout.model = goodsDetailAndGoodsPropertyVo;
        commodityDetailDetailsAndAccessoryLayout.buildView();
    }

    public void toUpdateViewCommodityMuchSpecificationAndCommodityPurchase() {
        GoodsDetailWrapVo goodsDetailWrapVo2 = getModel2();
        // Does nothing until the wrap model from getModel2 is present.
        if (goodsDetailWrapVo2 != null) {
            ArrayList<GoodsDetailVo> listGoodsDetailVo = goodsDetailWrapVo2.getListGoodsDetailVo();
            // The multi-select box is shown only when there are two or more variants. For example,
            // a list of 1 hides it and a list of 3 shows it. A hidden box keeps its checked state,
            // and that state is still read below.
            if (CollectionUtils.isEmpty(listGoodsDetailVo) || listGoodsDetailVo.size() <= 1) {
                cbMultipleEnable.setVisibility(View.GONE);
            } else {
                cbMultipleEnable.setVisibility(View.VISIBLE);
            }
            boolean isMultipleEnable = cbMultipleEnable.isChecked();
            commodityMuchSpecificationAndCommodityPurchaseLayout.model = goodsDetailWrapVo2;
            commodityMuchSpecificationAndCommodityPurchaseLayout.goodsDetailVo = getModel();
            commodityMuchSpecificationAndCommodityPurchaseLayout.isMultipleEnable = isMultipleEnable;
            commodityMuchSpecificationAndCommodityPurchaseLayout.buildView();
        }
    }

    @Override
    protected void initViewBrief() {
        LinearLayout llCommodityDetailBriefChunk = (LinearLayout) findViewByIdExist(R.id.llCommodityDetailBriefChunk);
        // Clears the container so that calling this again does not stack a second brief view.
        llCommodityDetailBriefChunk.removeAllViews();
        int gap = getResources().getDimensionPixelSize(R.dimen.gap);

        commodityBriefPackage = new CommodityBriefPackage(getActivity());
        commodityBriefPackage.backgroundResource = R.drawable.bg_item_4;

        commodityBriefPackage.isWithImage = false;
        commodityBriefPackage.isWithClose = false;
        commodityBriefPackage.setCustomMaxLines(6);
        // Padding is set in multiples of the gap dimension; for example, with a 16px gap the right
        // padding is 32px.
        commodityBriefPackage.commodityBriefContainerPaddingLeft = gap;
        commodityBriefPackage.commodityBriefContainerPaddingRight = gap * 2;
        commodityBriefPackage.commodityBriefContainerPaddingTop = gap;
        commodityBriefPackage.commodityBriefContainerPaddingBottom = gap;

        commodityBriefPackage.commodityPromotionBriefPaddingTop = gap * 2;
        commodityBriefPackage.commodityPromotionBriefPaddingBottom = gap * 2;
        commodityBriefPackage.commodityPromotionBriefPaddingLeft = gap * 2;
        commodityBriefPackage.commodityPromotionBriefPaddingRight = gap;


        llCommodityDetailBriefChunk.addView(commodityBriefPackage.buildView(), new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT));
    }


    @Override
    public void toUpdateViewBrief() {
        commodityBriefPackage.model = this.getModel();
        commodityBriefPackage.buildView();
    }

    @OnClick(R.id.ibtnShare)
    public void onClickShare(View v) {
        debug("onClickShare");
        GoodsDetailVo goodsDetailVo = this.getModel();
        // The map goes from a specification key to its selected values. If any key holds more than
        // one value, sharing is refused with a toast; for example, one key holding two colours
        // blocks it. An empty map lets the share go ahead.
        HashMap<String, ArrayList<String>> multipleSelected = commodityMuchSpecificationAndCommodityPurchaseLayout
                .getMultipleSelected();
        Set<Map.Entry<String, ArrayList<String>>> entries = multipleSelected.entrySet();
        for (Map.Entry<String, ArrayList<String>> entry : entries) {
            ArrayList<String> values = entry.getValue();
            if (values.size() > 1) {
                toShowToast("启用多选时，不能进行分享!");
                return;
            }
        }
        CommodityShareDialogFragment.show(getFragmentManager(), goodsDetailVo);
    }

    /**
     * Builds a form from the view count, the wrap model, the multi-select flag and the selection,
     * then branches on the mode and the count. Any exception in this method, validation included,
     * is shown as a toast.
     */
    public void onClickAddToShoppingCart(View v) {
        try {
            debug("onClickAddToShoppingCart");
            AddToShoppingCartFormVo addToShoppingCartFormVo = new AddToShoppingCartFormVo();
            addToShoppingCartFormVo.context = getAppContext();
            addToShoppingCartFormVo.count = getCountFromView();
            addToShoppingCartFormVo.goodsDetailWrapVo = getModel2();
            addToShoppingCartFormVo.isMultipleEnable = cbMultipleEnable.isChecked();
            addToShoppingCartFormVo.mapSpecificationsSelected = commodityMuchSpecificationAndCommodityPurchaseLayout
                    .getMultipleSelected();
            // In multi-select mode, a count of 0 runs the cart task directly. A count above 0
            // opens the confirmation activity with request code -1. Any other count shows the
            // empty-quantity toast.
            if (addToShoppingCartFormVo.isMultipleEnable) {
                addToShoppingCartFormVo.validateForOne();
                if (addToShoppingCartFormVo.count == 0D) {
                    AddToShoppingCartMultipleTask addToShoppingCartMultipleTask = new AddToShoppingCartMultipleTask
                            (addToShoppingCartFormVo);
                    executeTask(addToShoppingCartMultipleTask);
                } else if (addToShoppingCartFormVo.count > 0D) {
                    SystemConfigVo systemConfig = getAppManager().getSystemConfig();
                    Jumper.startAffirmAddToShoppingCartActivityForResult(this, addToShoppingCartFormVo,
                            systemConfig, -1);
                } else {
                    toShowToast("商品数量不能为空");
                }
            } else {
                addToShoppingCartFormVo.validateForOne();
                // In single mode, any count of 0 or more reaches the cart task, but only after the
                // package-spec check.
                if (addToShoppingCartFormVo.count >= 0D) {
                    GoodsDetailVo goodsDetailVo = this.getModel();
                    String packageSpecStatus = goodsDetailVo.getPackageSpecStatus();
                    String packageSpec1Value = goodsDetailVo.getPackageSpec1Value();
                    // When the status is "1", the count must be a whole multiple of
                    // packageSpec1Value. With a spec of 6, a count of 12 leaves 12 % 6 = 0 and
                    // passes; a count of 10 leaves 4 and throws, and the catch below turns that
                    // into a toast.
                    if (packageSpecStatus != null && StringUtils.hasText(packageSpecStatus) && packageSpecStatus.equals("1")) {
                        if (addToShoppingCartFormVo.count % Double.valueOf(packageSpec1Value) != 0D) {
                            throw new RuntimeException(goodsDetailVo.getNameDesc(getActivity()) +
                                    ": 购买数量必须为" + packageSpec1Value + "的整倍数");
                        }
                    }

                    AddToShoppingCartMultipleTask addToShoppingCartMultipleTask = new
                            AddToShoppingCartMultipleTask(addToShoppingCartFormVo);
                    executeTask(addToShoppingCartMultipleTask);
                } else {
                    toShowToast("商品数量不能为空");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }
    }

    /**
     * Sends the form to the commodity manager off the main thread. A count of -1 skips the update
     * and only shows a toast. Otherwise a progress dialog appears before the update and is
     * dismissed in onFinished.
     */
    class AddToShoppingCartMultipleTask extends BaseAsyncTaskShowException {

        final AddToShoppingCartFormVo addToShoppingCartFormVo;

        public AddToShoppingCartMultipleTask(AddToShoppingCartFormVo addToShoppingCartFormVo) {
            super(CommodityDetailFragment.this.getActivity());
            this.addToShoppingCartFormVo = addToShoppingCartFormVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // A count of -1 returns false without calling updateCartMultiple.
            if (addToShoppingCartFormVo.count == -1D) {
                return false;
            }
            //更新购物车多选数量
            CommodityDetailFragment.this.getCommodityManager().updateCartMultiple(addToShoppingCartFormVo);
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown only when the count is not -1. onFinished dismisses it
            // either way.
            if (addToShoppingCartFormVo.count == -1D) {
                toShowToast("商品数量不能为空");
            } else {
                CommodityDetailFragment.this.toShowDialogProgress("正在加入购物车");
            }
        }

        @Override
        protected void onFailed() {
            super.onFailed();
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            CommodityDetailFragment.this.toDismissDialogProgress();
        }

        @Override
        protected void onSuccess() {
            // A count of 0 from either mode reaches the manager as a cart update, and a success is
            // then reported as a removal from the cart.
            if (addToShoppingCartFormVo.count == 0D) {
                toShowToast("已从购物车中移除");
            } else {
                toShowToast("已加入购物车");
            }
        }
    }
}
