/*
 * Binds a GoodsDetailVo to the purchase section: minimum-order text, optional min/max quantity
 * hints gated by the locally stored system config, stock text, packaging spec and a quantity field
 * with plus/minus buttons. The flag given at construction picks which shopping-cart count fills
 * the field. When flag is set, the buttons always step by 1, and no packaging info or text watcher
 * is set up. Otherwise, a packageSpecStatus of "1" makes the buttons step by packageSpec1Value and
 * the watcher paints the field red when the number is not a multiple of it. Button changes go
 * through toUpdateViewPurchaseNum. initViews must run before bindViews, which uses the ViewHolder
 * fields.
 */
package com.elnora.ydh.agents.layout;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 采购信息
 */
public class CommodityPurchaseLayout extends BaseItemLayout3 {

    /**
     * Copied from the model at each bind and read later by the button listeners at click time, so
     * a later bind changes their step.
     */
    private String packageSpecStatus;
    private String  packageSpec1Value;

    /**
     * True: cart count comes from getCommodityCountInShoppingCartDesc2, buttons step by 1, and
     * packaging info and the watcher are skipped.
     */
    private boolean flag = false;

    public CommodityPurchaseLayout(Context context, View convertView) {
        super(context);
        this.convertView = convertView;
        this.viewHolder = new ViewHolder();
        this.convertView.setTag(this);
    }

    /**
     * Sets neither convertView nor viewHolder.
     */
    public CommodityPurchaseLayout(Context context) {
        super(context);
    }

    /**
     * Same as the two-argument constructor, plus the flag that switches bind behaviour.
     */
    public CommodityPurchaseLayout(Context context, View convertView, boolean flag) {
        super(context);
        this.convertView = convertView;
        this.viewHolder = new ViewHolder();
        this.convertView.setTag(this);
        this.flag = flag;
    }

    @Override
    public void initViews() {
        super.initViews();

        viewHolder.tvOrderCountDesc = (TextView) convertView.findViewById(R.id.tvOrderCountDesc);
        viewHolder.tvMinQuantityString = (TextView) convertView.findViewById(R.id.tvMinQuantityString);
        viewHolder.tvMaxQuantityString = (TextView) convertView.findViewById(R.id.tvMaxQuantityString);

        // 采购数量
        viewHolder.etPurchaseNum = (EditText) convertView.findViewById(R.id.etPurchaseNum);
        viewHolder.btnAddCount = (ImageButton) convertView.findViewById(R.id.btn_add_count);
        viewHolder.btnDecreaseCount = (ImageButton) convertView.findViewById(R.id.btn_decrease_count);

        viewHolder.tvInventoryCountDesc = (TextView) convertView.findViewById(R.id.tvInventoryCountDesc);

        // 包装规格
        viewHolder.tvProductPackageSpec = (TextView) convertView.findViewById(R.id.tvProductPackageSpec);
        viewHolder.tvProductPackageSpecStatus = (TextView) convertView.findViewById(R.id.tvProductPackageSpecStatus);
        viewHolder.llproductPackageSpec = (LinearLayout) convertView.findViewById(R.id.llproductPackageSpec);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // model must be a GoodsDetailVo here.
        final GoodsDetailVo currentGoodsDetailVo = (GoodsDetailVo) model;

        // 系统配置
        SystemConfigVo systemConfigVo = AppManager.getInstance(context).getSystemConfigFromLocal();

        // 起订
        ViewUtils.setText(viewHolder.tvOrderCountDesc, currentGoodsDetailVo.getOrderCountDesc(context));

        // 最低起定数
        viewHolder.tvMinQuantityString.setVisibility(View.GONE);
        // Both hints start hidden and are shown only when the system config enables that limit and
        // the product has it.
        viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
        if (systemConfigVo.isUseMinQuantity()) {
            if (currentGoodsDetailVo.hasMinQuantity()) {
                viewHolder.tvMinQuantityString.setVisibility(View.VISIBLE);
                CharSequence msg = currentGoodsDetailVo.getMinQuantityString(context);
                ViewUtils.setText(viewHolder.tvMinQuantityString, msg);
            }
        } else {
            viewHolder.tvMinQuantityString.setVisibility(View.GONE);
        }

        // 最高订购数
        if (systemConfigVo.isUseMaxQuantity()) {
            if (currentGoodsDetailVo.hasMaxQuantity()) {
                viewHolder.tvMaxQuantityString.setVisibility(View.VISIBLE);
                CharSequence msg = currentGoodsDetailVo.getMaxQuantityString(context);
                ViewUtils.setText(viewHolder.tvMaxQuantityString, msg);
            }
        } else {
            viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
        }
        if (!currentGoodsDetailVo.hasMaxQuantity() && !currentGoodsDetailVo.hasMinQuantity()) {
        	viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
        	viewHolder.tvMinQuantityString.setVisibility(View.GONE);
		}

        // Text of this product's quantity already in the cart, used as the field's starting value.
        String countKt = "";
        if (flag) {
            countKt = AppHelper.getCommodityCountInShoppingCartDesc2(context, currentGoodsDetailVo.getId());
        } else {
            countKt = AppHelper.getCommodityCountInShoppingCartDesc(context, currentGoodsDetailVo.getId());
        }
        EditTextUtils.setEditTextContent(viewHolder.etPurchaseNum, countKt);

        // 库存
        CharSequence inventoryCountDesc = currentGoodsDetailVo.getInventoryCountDescForAgent(context);
        ViewUtils.setText(viewHolder.tvInventoryCountDesc, inventoryCountDesc);

        // 包装规格
        packageSpecStatus = currentGoodsDetailVo.getPackageSpecStatus();
        // Stored in fields for the click listeners below.
        packageSpec1Value = currentGoodsDetailVo.getPackageSpec1Value();

        // 增加/减少数量按钮
        viewHolder.btnAddCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null quantity (empty or unreadable field) counts as 0. Example with status "1"
                // and value "6": an empty field becomes 6, then 12.
                Double count = getPurchaseNum();
                if (count == null) {
                    count = 0.0;
                }

                if (flag) {
                    toUpdateViewPurchaseNum(count + 1);
                } else {
                    if (packageSpecStatus != null && StringUtils.hasText(packageSpecStatus)) {
                        if (packageSpecStatus.equals("1")) {
                            if (packageSpec1Value != null && StringUtils.hasText(packageSpec1Value)) {
                                // packageSpec1Value must parse as a number here, or Double.valueOf
                                // throws.
                                Double  spNum = Double.valueOf(packageSpec1Value);
                                toUpdateViewPurchaseNum(count+spNum);
                            } else {
                                toUpdateViewPurchaseNum(count + 1);
                            }
                        } else {
                            toUpdateViewPurchaseNum(count + 1);
                        }
                    } else {
                        toUpdateViewPurchaseNum(count + 1);
                    }

                }

            }
        });

        viewHolder.btnDecreaseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the add button. Example with step 6: 6 becomes 0, shown as an empty
                // field; 0 becomes -6, which toUpdateViewPurchaseNum rejects with a message.
                Double count = getPurchaseNum();
                if (count == null) {
                    count = 0.0;
                }

                if (flag) {
                    toUpdateViewPurchaseNum(count - 1);
                } else {
                    if (packageSpecStatus != null && StringUtils.hasText(packageSpecStatus)) {
                        if (packageSpecStatus.equals("1")) {
                            if (packageSpec1Value != null && StringUtils.hasText(packageSpec1Value)) {
                                // Same parsing requirement as the add path.
                                Double  spNum = Double.valueOf(packageSpec1Value);
                                toUpdateViewPurchaseNum(count-spNum);
                            } else {
                                toUpdateViewPurchaseNum(count - 1);
                            }
                        } else {
                            toUpdateViewPurchaseNum(count - 1);
                        }
                    } else {
                        toUpdateViewPurchaseNum(count - 1);
                    }
                }
            }
        });

        // Hidden first; shown below only when both packaging name and value are present.
        viewHolder.llproductPackageSpec.setVisibility(View.GONE);
        if (!flag) {
            if (packageSpecStatus != null) {
               String  packageSpec1Name = currentGoodsDetailVo.getPackageSpec1Name();
                String  productUnitName = currentGoodsDetailVo.getProductUnitName();
                // Status "1" states the multiple rule that the buttons and the watcher enforce.
                if (packageSpecStatus.equals("1")) {
                    viewHolder.tvProductPackageSpecStatus.setVisibility(View.VISIBLE);
                    ViewUtils.setText(viewHolder.tvProductPackageSpecStatus, "订购数量必须为" + packageSpec1Value + "的整倍数");
                } else {
                    viewHolder.tvProductPackageSpecStatus.setVisibility(View.GONE);
                }

                // Requires non-blank name and value, and a value other than the literal text
                // "null". Example: value "12", unit "pcs", name "box" gives "包装规格：12pcs/box".
                if (packageSpec1Name != null && packageSpec1Value != null && StringUtils.hasText(packageSpec1Name) && StringUtils.hasText(packageSpec1Value) && !packageSpec1Value.equals("null")) {
                    viewHolder.llproductPackageSpec.setVisibility(View.VISIBLE);
                    ViewUtils.setText(viewHolder.tvProductPackageSpec, "包装规格：" + packageSpec1Value +productUnitName+"/"+ packageSpec1Name);
                }
            }
            // Added after the initial text was set, so that fill does not pass through this
            // watcher; addTextChangedListener adds, so each bind attaches another watcher to the
            // field.
            viewHolder.etPurchaseNum.addTextChangedListener(getWatcher(currentGoodsDetailVo));

        }

    }

    @NonNull
    private TextWatcher getWatcher(final GoodsDetailVo currentGoodsDetailVo) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                double num = getCountFromView();

                String packageSpecStatus = currentGoodsDetailVo.getPackageSpecStatus();
                String packageSpec1Value = currentGoodsDetailVo.getPackageSpec1Value();
                // 数量须为包装规格的整倍数，否则标红
                if (packageSpecStatus != null && StringUtils.hasText(packageSpecStatus)) {
                    if (packageSpecStatus.equals("1")) {

                        // Must parse as a number whenever status is "1".
                        Double  psv1 = Double.valueOf(packageSpec1Value);

                        if (num%psv1 != 0) {
                            viewHolder.etPurchaseNum.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_bg_red));
                        }else{
                            viewHolder.etPurchaseNum.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_search));
                        }
                    }
                }

            }
        };
    }

    /**
     * Null counts as 0. A negative count shows "数量不能少于0" and leaves the field unchanged. Otherwise
     * the count is formatted with NumberUtils.toIntStringByScale at scale 8, and a result of "0"
     * is written as an empty field.
     */
    public void toUpdateViewPurchaseNum(Double count) {

        if (count == null) {
            count = 0.0;
        }

        if (count < 0) {
            AndroidUtils.showMsg(context, "数量不能少于0");
        } else {
            String countStr = NumberUtils.toIntStringByScale(count, 8);
            // 0 -> ""
            if ("0".equals(countStr)) {
                countStr = "";
            }
            EditTextUtils.setEditTextContent(viewHolder.etPurchaseNum, countStr);
        }
    }

    protected UserVo getUserVoFromCache() {
        return UserManager.getInstance(context).getUserVoFromCache();
    }

    /**
     * 获取采购数量
     */
    public Double getPurchaseNum() {
        // Callers treat a null result as "no quantity entered".
        return EditTextUtils.getDouble(viewHolder.etPurchaseNum);
    }

    /**
     * 从视图获取数量
     */
    public double getCountFromView() {
        // -1 marks an empty or unreadable field so the watcher can tell it apart from a real 0.
        Double count = getPurchaseNum();
        if (count == null) {
            count = -1.0d;
        }

        return count;
    }

    /**
     * Paints the field red from outside using the given activity's resources; only the watcher
     * sets it back.
     */
    public void toUpdateViewPurchase(Activity activity) {
        viewHolder.etPurchaseNum.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_bg_red));
    }

}
