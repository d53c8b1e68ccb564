/*
 * Builds the shared form for adding or viewing a product: it reads the product from the host
 * activity, fills the label, price, spec, on-sale, unit, weight and keyword rows, and writes edits
 * back into the item object. The host must implement IModel. In initViews a null item from the
 * host selects add mode, and a non-null item selects detail mode, where specs are built from the
 * item's three mulspec name/value pairs and the spec row is display only. Edits flow through
 * dialog and toggle callbacks into corpAppendCommodityItemVo, and spec changes come back as an
 * EventBus event. saveProduct must run before the item's tags are read, because it rebuilds them
 * from the selected label buttons.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.widget.linebreak.LineBreakLayout;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragmentForEmpty;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.CorpProductStandardPropertyUpdateEvent;
import com.elnora.ydh.corp.event.UpdateProductUnitEvent;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyValueItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.elnora.ydh.corp.widget.FlowLayout;
import com.elnora.ydh.corp.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增商品 fragment 公共部分
 */
public class CropAppendCommodityFragmentWithCore extends BaseFragment {
    /**
     * Row holding one inflated button per system product tag; saveProduct reads selection from its
     * children by index, so child i must stay paired with productTags entry i.
     */
    protected LineBreakLayout flproductLabel;
    /**
     * productPriceSetting first holds the price row, then initViewProductStandardProperty assigns
     * the spec row to it, so after initViews it refers to the spec row.
     */
    protected RelativeLayout productPriceSetting, productUnit, productWeight;
    /**
     * Arrow on the spec row, visible only in add mode, where the row opens the spec editor.
     */
    protected ImageView ivStandardProperty;
    protected TextView productPriceIsSet;
    protected LinearLayout llProductStandardProperty;
    /**
     * Shows the sub-product count, such as "6个子商品", and is cleared when an update event brings no
     * specs.
     */
    private TextView productStandardPropertyIsSet;
    private LinearLayout llProductStandardPropertyContainer;
    /**
     * Request code handed to Jumper.startCorpPriceSettingActivity together with this fragment when
     * the price row is tapped.
     */
    public static final int REQUEST_CORP_PRICE_SETTING = 0;
    protected TextView productClassify;
    protected TextView productName;
    protected TextView productKeyWord;
    protected TextView productPresent;
    /**
     * Tag ids chosen for the item; starts as the item's own tag list or a new empty list, and
     * saveProduct clears and refills it from the selected buttons.
     */
    protected ArrayList<Integer> productLabelList;
    /**
     * Wrapper for the whole product, passed to the price and spec screens; never null after
     * initViews, and in detail mode it is a fresh object rather than the host's one.
     */
    protected CorpAppendCommodityVo corpAppendCommodityVo;
    protected ImageView ivProductUnitArrow;
    protected TextView tvProductUnit, tvProductWeight;
    private HorizontalListView horizontalListView;
    private View vSpecDriver;
    protected Button addProductPic;
    protected ImageLoader imageLoader;
    protected YDHImageVo yDHImageVo;
    protected LinearLayout llProductPriceContainer;
    protected View vPriceDriver;
    /**
     * Tags from system config, in the same order as the buttons added to flproductLabel.
     */
    protected List<ProductTagsVo> productTags;  // 商品标签s
    /**
     * Spec setting built from the mulspec fields in detail mode, or replaced by each
     * CorpProductStandardPropertyUpdateEvent.
     */
    protected CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo;
    protected ArrayList<CorpAppendCommodityItemVo> commodityItemVos; // 商品详细信息集合
    /**
     * Never null after initViews: the host's item in detail mode, a new empty one in add mode;
     * every editing dialog writes into it.
     */
    protected CorpAppendCommodityItemVo corpAppendCommodityItemVo;   // 商品详细信息
    protected SystemConfigVo systemConfig;  // 系统配置
    /**
     * Host activity cast in onAttach; read in initViews and again by later init methods to check
     * the mode.
     */
    protected IModel model;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IModel; otherwise this cast throws ClassCastException
        // while attaching.
        model = (IModel) activity;
    }

    @Override
    public void initViews() {
        // systemConfig must be loaded before initViewProductLabel and
        // initViewProductUnitAndWeight, which read tags, the weight switch and the weight unit
        // from it.
        systemConfig = getAppManager().getSystemConfig();
        imageLoader = ImageLoader.getInstance();
        corpAppendCommodityVo = model.getCorpAppendCommodityVo();
        // Guarantees a wrapper exists, so the price and spec screens always receive a non-null
        // object.
        if (corpAppendCommodityVo == null) {
            corpAppendCommodityVo = new CorpAppendCommodityVo();
        }
        corpAppendCommodityItemVo = model.getCorpAppendCommodityItemVo();
        // The later init methods repeat this null check on model to choose between editing and
        // display.
        if (corpAppendCommodityItemVo == null) { // 如果从新增商品跳转过来
            // Reuses items already held by the wrapper, so earlier entries are kept.
            commodityItemVos = corpAppendCommodityVo.getCommodityItemVos();
            if (commodityItemVos == null) {
                commodityItemVos = new ArrayList<>();
            }
            corpAppendCommodityItemVo = new CorpAppendCommodityItemVo();
        } else { // 如果从商品列表点击某个商品跳转过来
            // In detail mode the host's wrapper is not used; a fresh one collects the spec setting
            // built from the item's mulspec fields.
            corpAppendCommodityVo=new CorpAppendCommodityVo();
            if (commodityItemVos == null) {
                commodityItemVos = new ArrayList<>();
            }
        }
        // Order matters: every init method reads corpAppendCommodityItemVo set above, and
        // initViewProductStandardProperty runs after initViewProductPriceSetting, which leaves
        // productPriceSetting on the spec row.
        initViewProductLabel();
        initViewProductPriceSetting();
        initViewProductStandardProperty();
        initViewProductCode();
        initViewProductIsRacking();
        initViewProductUnitAndWeight();
        initViewProductKeyWord();
    }

    /**
     * 关键字
     */
    protected void initViewProductKeyWord() {
        RelativeLayout rlproductKeyWord = (RelativeLayout) findViewByIdExist(R.id.rl_product_keyword);
        productKeyWord = (TextView) findViewByIdExist(R.id.et_product_keyword);
        productKeyWord.setText(corpAppendCommodityItemVo.getKeywords());
        rlproductKeyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an editable dialog prefilled with the current keywords; the dialog checks
                // the input against the given pattern and shows the given error text on failure.
                FormEditDialogFragmentForEmpty.showForValidity(getChildFragmentManager(), true,
                        1, "商品关键字", 0,
                        "^.{1,20}", "关键字最多20个字", corpAppendCommodityItemVo.getKeywords(),
                        new FormEditDialogFragmentForEmpty.OnClickOKListener() {
                            @Override
                            public void onClickOK(FormEditDialogFragmentForEmpty formEditDialogFragment) {
                                // On OK the edited text is stored in the item and mirrored on
                                // screen before the dialog closes.
                                corpAppendCommodityItemVo.setKeywords(formEditDialogFragment.getContentEditing());
                                productKeyWord.setText(formEditDialogFragment.getContentEditing());
                                formEditDialogFragment.dismiss();
                            }
                        }, null);
            }
        });
    }


    /**
     * 商品单位与重量
     */
    protected void initViewProductUnitAndWeight() {
        productUnit = (RelativeLayout) findViewByIdExist(R.id.rl_product_unit);
        productWeight = (RelativeLayout) findViewByIdExist(R.id.rl_product_weight);
        ivProductUnitArrow = (ImageView) findViewByIdExist(R.id.iv_product_unit_arrow);
        TextView tvProductWeightUnit = (TextView) findViewByIdExist(R.id.tv_product_weight_unit);
        LinearLayout llProductWeight = (LinearLayout) findViewByIdExist(R.id.ll_product_weight);
        // Both reads rely on systemConfig having been set in initViews.
        String weightUnitName = systemConfig.getSettings().getWeightUnitName();
        boolean useProductWeight = systemConfig.isUseProductWeight();
        // With the weight feature off, the whole weight row is hidden, so its click listener below
        // cannot be reached.
        if (useProductWeight) {
            llProductWeight.setVisibility(View.VISIBLE);
            tvProductWeightUnit.setText(weightUnitName);
        } else {
            llProductWeight.setVisibility(View.GONE);
        }
        tvProductUnit = (TextView) findViewByIdExist(R.id.tv_product_unit);
        tvProductWeight = (TextView) findViewByIdExist(R.id.tv_product_weight);
        // Only detail mode prefills unit and weight; in add mode both texts keep whatever the
        // layout shows.
        if (model.getCorpAppendCommodityItemVo() != null) { // 商品详细
            tvProductUnit.setText(this.corpAppendCommodityItemVo.getProductUnitName());
            String weightForString = this.corpAppendCommodityItemVo.getWeightForString();
            // A null weight string is shown as empty text.
            if (weightForString != null) {
                tvProductWeight.setText(weightForString);
            } else {
                tvProductWeight.setText("");
            }
        }
        productUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Per its error text, the unit must be non-empty and no longer than four
                // characters; the dialog is prefilled with the current unit name.
                FormEditDialogFragment.show(getChildFragmentManager(), 1, "商品单位", 0,
                        "^.{1,4}", "单位不能为空,且不能超过4个字",
                        corpAppendCommodityItemVo.getProductUnitName(), new FormEditDialogFragment.OnClickOKListener() {
                            @Override
                            public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                                // A null edit result closes the dialog without touching the item.
                                if (formEditDialogFragment.getContentEditing() == null) {
                                    formEditDialogFragment.dismiss();
                                } else {
                                    corpAppendCommodityItemVo.setProductUnitName(formEditDialogFragment.getContentEditing());
                                    tvProductUnit.setText(formEditDialogFragment.getContentEditing());
                                    // Listeners learn of the new unit through an
                                    // UpdateProductUnitEvent carrying the whole item; it is posted
                                    // after the item is updated, so they see the new name.
                                    UpdateProductUnitEvent event = new UpdateProductUnitEvent();
                                    event.setData(corpAppendCommodityItemVo);
                                    postEvent(event);
                                    formEditDialogFragment.dismiss();
                                }
                            }
                        }, null);
            }
        });
        productWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anchored weight pattern accepts 0, integers without leading zeros such as
                // 12, and decimals such as 0.5 or 12.75; "01", ".5" and "-1" fail it.
                FormEditDialogFragment.showForValidity(getChildFragmentManager(), true,
                        4096, "商品重量", 0, "^((0)|([1-9]\\d*)|(0\\.\\d+)|([1-9]\\d*\\.\\d+))$",
                        "商品重量只能为数字！", corpAppendCommodityItemVo.getWeightForString(), new FormEditDialogFragment.OnClickOKListener() {
                            @Override
                            public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                                // The item keeps the parsed double while the screen shows the raw
                                // text, so "12.50" displays as typed but is stored as 12.5.
                                corpAppendCommodityItemVo.setWeight(formEditDialogFragment.getContentEditingForDouble());
                                tvProductWeight.setText(formEditDialogFragment.getContentEditing());
                                formEditDialogFragment.dismiss();
                            }
                        }, null);
            }
        });
    }

    /**
     * 商品上架
     */
    protected void initViewProductIsRacking() {
        ToggleButton productRacking = (ToggleButton) findViewByIdExist(R.id.cb_product_racking);
        // 商品上架状态,0: 可售,1: 停售 ; 默认可售
        String status = corpAppendCommodityItemVo.getStatus();
        // Defaults to on, so a null status, as in add mode, shows the product as on sale.
        productRacking.setToggleOn();
        if (status != null) {  //  0: 可售,1: 停售
            switch (status) {
                case "0": // 0: 可售 (新增默认)
                    productRacking.setToggleOn();
                    break;
                case "1": // 1: 停售
                    productRacking.setToggleOff();
                    break;
                // Any status other than "0" or "1" also shows as off.
                default:
                    productRacking.setToggleOff();
            }
        }
        // Only user toggles write the status back, always as "0" for on or "1" for off; an item
        // left untouched keeps its original status, null included.
        productRacking.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) { // 0: 可售
                    corpAppendCommodityItemVo.setStatus("0");
                } else { // 1: 停售
                    corpAppendCommodityItemVo.setStatus("1");
                }
            }
        });
    }

    /**
     * 商品编码
     */
    protected void initViewProductCode() {
    }

    /**
     * Treats null, empty and whitespace-only strings as empty, so "  " counts as empty; used here
     * to skip unnamed spec slots.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 商品规格子商品
     */
    protected void initViewProductStandardProperty() {
        productPriceSetting = (RelativeLayout) findViewByIdExist(R.id.rl_product_standard_property);
        productStandardPropertyIsSet = (TextView) findViewByIdExist(R.id.tv_product_standard_property_is);
        llProductStandardPropertyContainer = (LinearLayout) findViewByIdExist(R.id.ll_product_standard_property_container);
        ivStandardProperty = (ImageView) findViewByIdExist(R.id.iv_standard_property);
        llProductStandardProperty = (LinearLayout) findViewByIdExist(R.id.ll_product_standard_property);
        // The container starts visible and the divider hidden; setProductSpecification shows both
        // once there is something to list.
        llProductStandardPropertyContainer.setVisibility(View.VISIBLE);
        vSpecDriver = findViewByIdExist(R.id.v_spec_driver);
        vSpecDriver.setVisibility(View.GONE);
        // This local shadows the field: it is null in add mode even though the field holds a new
        // empty item, so it is what decides the mode here.
        CorpAppendCommodityItemVo corpAppendCommodityItemVo = model.getCorpAppendCommodityItemVo();
        if (corpAppendCommodityItemVo != null) {  // 商品详细
            // 该对象正式提交时给后台
            corpProductStandardPropertySettingVo = new CorpProductStandardPropertySettingVo();
            // 用于回显
            ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos = corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();

            // The list is built from the item's mulspec fields only when the fresh setting object
            // returns null for it.
            if (corpProductStandardPropertyItemVos == null) {
                corpProductStandardPropertyItemVos = new ArrayList<>();

                String mulspec1Name = corpAppendCommodityItemVo.getMulspec1Name();
                String mulspec2Name = corpAppendCommodityItemVo.getMulspec2Name();
                String mulspec3Name = corpAppendCommodityItemVo.getMulspec3Name();

                String mulspec1Value = corpAppendCommodityItemVo.getMulspec1Value();
                String mulspec2Value = corpAppendCommodityItemVo.getMulspec2Value();
                String mulspec3Value = corpAppendCommodityItemVo.getMulspec3Value();

                // Each spec slot becomes one property only when its name is non-empty, and a blank
                // name drops its value too; when the new property has no value list, it gets one
                // holding the slot's value. For example, names "颜色" and "" with values "红" and "L"
                // yield a single property 颜色 with value 红.
                if (!isEmptyString(mulspec1Name)) {
                    CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = new CorpProductStandardPropertyItemVo();
                    corpProductStandardPropertyItemVo.setStandardPropertyName(mulspec1Name);

                    List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
                    if (standardPropertyValues == null) {
                        standardPropertyValues = new ArrayList<>();
                        CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = new CorpProductStandardPropertyValueItemVo();
                        corpProductStandardPropertyValueItemVo.setProductStandardValue(mulspec1Value);
                        standardPropertyValues.add(corpProductStandardPropertyValueItemVo);
                    }
                    corpProductStandardPropertyItemVo.setStandardPropertyValues(standardPropertyValues);
                    corpProductStandardPropertyItemVos.add(corpProductStandardPropertyItemVo);
                }

                // Same steps as the first slot, for the second slot.
                if (!isEmptyString(mulspec2Name)) {
                    CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = new CorpProductStandardPropertyItemVo();
                    corpProductStandardPropertyItemVo.setStandardPropertyName(mulspec2Name);

                    List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
                    if (standardPropertyValues == null) {
                        standardPropertyValues = new ArrayList<>();
                        CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = new CorpProductStandardPropertyValueItemVo();
                        corpProductStandardPropertyValueItemVo.setProductStandardValue(mulspec2Value);
                        standardPropertyValues.add(corpProductStandardPropertyValueItemVo);
                    }
                    corpProductStandardPropertyItemVo.setStandardPropertyValues(standardPropertyValues);
                    corpProductStandardPropertyItemVos.add(corpProductStandardPropertyItemVo);
                }

                // Same steps as the first slot, for the third slot.
                if (!isEmptyString(mulspec3Name)) {
                    CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = new CorpProductStandardPropertyItemVo();
                    corpProductStandardPropertyItemVo.setStandardPropertyName(mulspec3Name);

                    List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
                    if (standardPropertyValues == null) {
                        standardPropertyValues = new ArrayList<>();
                        CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = new CorpProductStandardPropertyValueItemVo();
                        corpProductStandardPropertyValueItemVo.setProductStandardValue(mulspec3Value);
                        standardPropertyValues.add(corpProductStandardPropertyValueItemVo);
                    }
                    corpProductStandardPropertyItemVo.setStandardPropertyValues(standardPropertyValues);
                    corpProductStandardPropertyItemVos.add(corpProductStandardPropertyItemVo);
                }
                // With at least one named slot the specs are drawn; with none the whole spec
                // section is hidden.
                if (corpProductStandardPropertyItemVos.size() > 0) {
                    setProductSpecification(corpProductStandardPropertyItemVos);
                } else {
                    llProductStandardProperty.setVisibility(View.GONE);
                }
            }
            // Both the setting and the wrapper receive the list, so the wrapper carries the
            // detail-mode specs.
            corpProductStandardPropertySettingVo.setCorpProductStandardPropertyItemVos(corpProductStandardPropertyItemVos);
            corpAppendCommodityVo.setCorpProductStandardPropertySettingVo(corpProductStandardPropertySettingVo);
            // In detail mode specs are display only: the arrow is hidden and the row does not
            // respond to taps.
            ivStandardProperty.setVisibility(View.INVISIBLE);
            productPriceSetting.setClickable(false);
        } else { // 新增商品
            ivStandardProperty.setVisibility(View.VISIBLE);
            productPriceSetting.setClickable(true);
            // Add mode opens the spec editor with the wrapper; the edited specs return through
            // onEventMainThread.
            productPriceSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jumper.startCorpProductStandardPropertyActivity(getActivity(), corpAppendCommodityVo);
                }
            });
        }
    }

    /**
     * Following the onEventMainThread naming, EventBus delivers this event on the main thread, so
     * the views below can be touched directly.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CorpProductStandardPropertyUpdateEvent event) {  // 商品规格子商品更新
        // The event's setting replaces the current one and is stored in the wrapper, so the price
        // screen later sees the same specs.
        corpProductStandardPropertySettingVo = event.getData();
        ArrayList<CorpProductStandardPropertyItemVo> data = corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();
        corpAppendCommodityVo.setCorpProductStandardPropertySettingVo(corpProductStandardPropertySettingVo);
        // An empty list clears the count text and hides the container and divider instead of
        // drawing nothing.
        if (corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos().size() == 0) {
            vSpecDriver.setVisibility(View.GONE);
            llProductStandardPropertyContainer.setVisibility(View.GONE);
            productStandardPropertyIsSet.setText("");
        } else {
            setProductSpecification(data);
        }
    }

    /**
     * 设置商品规格子商品
     */
    protected void setProductSpecification(ArrayList<CorpProductStandardPropertyItemVo> data) {
        // Clears earlier rows first, so repeated update events redraw the section rather than
        // append to it.
        llProductStandardPropertyContainer.removeAllViews();
        llProductStandardProperty.setVisibility(View.VISIBLE);
        vSpecDriver.setVisibility(View.VISIBLE);
        llProductStandardPropertyContainer.setVisibility(View.VISIBLE);
        int size = data.size();
        // productCount is the product of the value counts across properties: 2 colours and 3 sizes
        // give 2 × 3 = 6, shown as "6个子商品"; a property with no values makes it 0.
        int productCount = 1;
        for (int i = 0; i < size; i++) {
            CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = data.get(i);
            List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
            productCount *= standardPropertyValues.size();
            String standardPropertyName = corpProductStandardPropertyItemVo.getStandardPropertyName();
            // Each property adds a grey name label followed by a FlowLayout of white-on-green
            // value chips.
            TextView tvStandardName = new TextView(getBaseActivity());
            tvStandardName.setText(standardPropertyName);
            tvStandardName.setTextSize(16);
            tvStandardName.setGravity(Gravity.LEFT);
            tvStandardName.setTextColor(Color.GRAY);
            tvStandardName.setPadding(10, 10, 10, 10);
            llProductStandardPropertyContainer.addView(tvStandardName);
            FlowLayout flowLayout = new FlowLayout(getBaseActivity());
            flowLayout.setHorizontalSpace(20);
            flowLayout.setVerticalSpace(20);
            flowLayout.setPadding(10, 10, 10, 25);
            for (int j = 0; j < standardPropertyValues.size(); j++) {
                TextView tvStandardValue = new TextView(getBaseActivity());
                CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(j);
                tvStandardValue.setText(corpProductStandardPropertyValueItemVo.getProductStandardValue());
                tvStandardValue.setTextSize(20);
                tvStandardValue.setGravity(Gravity.CENTER);
                tvStandardValue.setTextColor(getResources().getColor(com.elnora.sdk.R.color.white));
                tvStandardValue.setPadding(20, 10, 20, 10);
                tvStandardValue.setBackgroundColor(getResources().getColor(com.elnora.umeng.R.color.ir_green_2));
                flowLayout.addView(tvStandardValue);
            }
            llProductStandardPropertyContainer.addView(flowLayout);
        }
        productStandardPropertyIsSet.setText(productCount + "个子商品");
    }

    /**
     * 商品价格
     */
    protected void initViewProductPriceSetting() {
        // These views belong to the price row; tapping it opens the price screen with the wrapper
        // and REQUEST_CORP_PRICE_SETTING.
        productPriceSetting = (RelativeLayout) findViewByIdExist(R.id.rl_product_price_setting);
        productPriceIsSet = (TextView) findViewByIdExist(R.id.tv_product_price_not_on);
        llProductPriceContainer = (LinearLayout) findViewById(R.id.ll_product_price_container);  // 价格容器
        vPriceDriver = findViewByIdExist(R.id.v_price_driver);
        vPriceDriver.setVisibility(View.GONE);
        productPriceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jumper.startCorpPriceSettingActivity(getFragment(), REQUEST_CORP_PRICE_SETTING, corpAppendCommodityVo);
            }
        });
    }

    /**
     * 商品标签
     */
    protected void initViewProductLabel() {
        LinearLayout layout = (LinearLayout) findViewByIdExist(R.id.ll_product_label);
        flproductLabel = (LineBreakLayout) findViewById(R.id.fl_commodity_label);
        // The order of tags here fixes the button order that saveProduct relies on.
        productTags = systemConfig.getProductTags();
        // In add mode the new item has no tags, so an empty list is used; in detail mode this is
        // the item's own list.
        productLabelList = corpAppendCommodityItemVo.getTags();
        if (productLabelList == null) {
            productLabelList = new ArrayList<>();
        }
        addViews(flproductLabel, productTags);
    }

    /**
     * 添加商品标签
     */
    private void addViews(LineBreakLayout lineBreakLayout, List<ProductTagsVo> tags) {
        // Clears old buttons so the children line up one-to-one with tags by index.
        lineBreakLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // Each tag inflates its own layout holding one button; a tap flips the button's
            // selected state, which is the only record of the choice until saveProduct runs.
            View btnLabel = getLayoutInflater(null).inflate(R.layout.corp_append_commodity_lable_btn, null);
            final Button btn = (Button) btnLabel.findViewById(R.id.btn_Commodity_Detail_Label);
            btn.setText(tags.get(i).getTagName());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btn.isSelected()) {
                        btn.setSelected(false);
                    } else {
                        btn.setSelected(true);
                    }
                }
            });
            lineBreakLayout.addView(btnLabel);
        }
        // 商品详细
        CorpAppendCommodityItemVo corpAppendCommodityItemVo = model.getCorpAppendCommodityItemVo();
        // In detail mode the buttons for the item's saved tag ids start selected; index j works
        // because child j was added for tag j above.
        if (corpAppendCommodityItemVo != null) {  // 商品详细
            ArrayList<Integer> tagsFormModity = corpAppendCommodityItemVo.getTags(); // 该商品的标签
            if (tagsFormModity != null) {
                for (int i = 0; i < tagsFormModity.size(); i++) { // 商品详细信息
                    int tagsId = tagsFormModity.get(i);
                    for (int j = 0; j < tags.size(); j++) {  // 所有的
                        ProductTagsVo tagsSo = tags.get(j);
                        Integer tagId = tagsSo.getTagId();
                        // Compares the int id with the Integer by unboxing, so numerically equal
                        // ids match.
                        if (tagsId == tagId) { // 商品信息 == 所有标签
                            View btnLabel = lineBreakLayout.getChildAt(j);
                            final Button btn = (Button) btnLabel.findViewById(R.id.btn_Commodity_Detail_Label);
                            btn.setSelected(true);
                            // A new listener doing the same toggle replaces the earlier one on
                            // this button.
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (btn.isSelected()) {
                                        btn.setSelected(false);
                                    } else {
                                        btn.setSelected(true);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.crop_append_commodity_fragment;
    }

    /**
     * 保存商品
     */
    public void saveProduct() {
        // Rebuilds the tag list from scratch so deselected tags drop out; button i maps to
        // productTags entry i, so selecting buttons 0 and 2 of tags with ids 5, 7 and 9 stores [5,
        // 9].
        productLabelList.clear();
        for (int i = 0; i < flproductLabel.getChildCount(); i++) {
            View btnLabel = flproductLabel.getChildAt(i);
            Button btn = (Button) btnLabel.findViewById(R.id.btn_Commodity_Detail_Label);
            if (btn.isSelected() == true) {
                getProductTagId(productLabelList, productTags, i);
            }
        }
        // Set after the loop, so the item holds the final list even when no button is selected.
        corpAppendCommodityItemVo.setTags(productLabelList);
    }

    /**
     * 通过商品标签id
     * 找出指定集合中被选中的商品标签，并重新刷新赋值
     * 保存到corpAppendCommodityItemVo 商品实体类中
     */
    private void getProductTagId(ArrayList productLabelList, List<ProductTagsVo> productTags, int i) {
        // Adds the id of tag i and sets the list on the item on each call; saveProduct sets it
        // once more after its loop.
        productLabelList.add(productTags.get(i).getTagId());
        corpAppendCommodityItemVo.setTags(productLabelList);
    }

    /**
     * 保存成功提示
     */
    protected String getSaveProductSuccessMsg() {
        // Message for a successful save; this base returns the add-product wording, and subclasses
        // can override it.
        return "新增商品成功";
    }

    /**
     * 保存中提示
     */
    protected String getPreSaveProductMsg() {
        // Message shown while saving; this base returns the add-product wording, and subclasses
        // can override it.
        return "正在新增商品";
    }

    /**
     * Contract the host activity implements: a null getCorpAppendCommodityVo result is replaced by
     * a new wrapper, and a null getCorpAppendCommodityItemVo result puts the form in add mode.
     */
    public interface IModel {
        CorpAppendCommodityVo getCorpAppendCommodityVo();

        CorpAppendCommodityItemVo getCorpAppendCommodityItemVo();

    }

}
