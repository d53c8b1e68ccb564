/*
 * Static navigation helpers that open the app's screens. Most methods pass their arguments
 * straight to the target activity's own static start method. A few first build the screen's view
 * object from data the caller already holds. The cart path sorts the selected goods and copies
 * each one's code, specification values, price and quantity limits into an
 * AffirmAddToShoppingCartVo, then opens one of two confirmation screens with it. The order helpers
 * build their payload from an OrderDetailVo or an OrderFormVo. Every method is static and keeps no
 * state between calls.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.activity.AccountBindPhoneActivity;
import com.elnora.ydh.agents.activity.AccountSafeActivity;
import com.elnora.ydh.agents.activity.AffirmAddToShoppingCartActivity;
import com.elnora.ydh.agents.activity.AgentDredgeAccountActivity;
import com.elnora.ydh.agents.activity.ChangePasswordActivity;
import com.elnora.ydh.agents.activity.EmailBindActivity;
import com.elnora.ydh.agents.activity.EmailVerificationActivity;
import com.elnora.ydh.agents.activity.OrderAttachmentActivity;
import com.elnora.ydh.agents.activity.PhoneLoginActivity;
import com.elnora.ydh.agents.activity.PhoneNotBindLoginActivity;
import com.elnora.ydh.agents.activity.PhoneVerificationActivity;
import com.elnora.ydh.agents.activity.SettingNewPasswordActivity;
import com.elnora.ydh.agents.activity.SettingPasswordSuccessOrFailActivity;
import com.elnora.ydh.agents.activity.UserLoginBindPhoneActivity;
import com.elnora.ydh.agents.convert.OrderDetailSoToCommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.vo.AddOrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;
import com.elnora.ydh.agents.o.vo.BindAccountDetailVo;
import com.elnora.ydh.agents.o.vo.BindPhoneSetPasswordVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.MoneyAccountDetailAndListVo;
import com.elnora.ydh.agents.o.vo.MoneyAccountTypeListDataVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVoUtils;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ResetPasswordVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.YjfMoneyAccountBoardSettingVo;
import com.elnora.ydh.corp.CorpCommodityPackingSpecifitionActivity;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.OrderForAgentAffirmAddToShoppingCartActivity;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;
import com.elnora.ydh.hybrid.vo.CordovaPushVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;

import org.apache.cordova.CallbackContext;

public class Jumper {
    public static final String RESULT = "result";

    /**
     * Starts MainActivity from any Context and passes the tab index as the "tab" extra; a null tab
     * becomes 0. FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as
     * the application context, or startActivity fails. FLAG_ACTIVITY_CLEAR_TOP finishes any
     * screens above an existing MainActivity instead of stacking a second copy.
     */
    public static void startMainActivityFromContext(Context context, Integer tab) {
        if (tab == null) {
            tab = 0;
        }
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * Activity variant that defaults to FLAG_ACTIVITY_CLEAR_TOP, so going back to the main screen
     * drops the screens stacked above it.
     */
    public static void startMainActivity(Activity from, Integer tab) {
        startMainActivity(from, tab, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * setFlags replaces every flag with the given value instead of adding to it, so the caller
     * controls the whole flag set, and no NEW_TASK flag is added for it. A null tab becomes 0, as
     * in the Context variant.
     */
    public static void startMainActivity(Activity from, Integer tab, int flag) {
        if (tab == null) {
            tab = 0;
        }
        Intent intent = new Intent();
        intent.setClass(from, MainActivity.class);
        intent.putExtra("tab", tab);
        intent.setFlags(flag);
        from.startActivity(intent);
    }

    /**
     * Delegates to CorpMainActivity.toHere with true as the second argument and the tab unchanged,
     * including null.
     */
    public static void startCorpMainActivity(Activity from, Integer tab) {
        CorpMainActivity.toHere(from, true, tab);
    }

    /**
     * 确认添加到购物车
     *
     * @param addToShoppingCartFormVo
     * @param requestCode
     */
    public static void startAffirmAddToShoppingCartActivityForResult(Fragment fragment, AddToShoppingCartFormVo addToShoppingCartFormVo,
                                                                     SystemConfigVo systemConfigVo, int requestCode) {
        // Builds the same payload as startAffirmAddToShoppingCartActivityForResult2 and differs
        // only in the screen it opens; the result returns to the fragment under requestCode.
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = affirmAddToShoppingCartActivityForResult(fragment, addToShoppingCartFormVo, systemConfigVo);
        AffirmAddToShoppingCartActivity.startForResult(fragment, affirmAddToShoppingCartVo, requestCode);
    }

    public static void startAffirmAddToShoppingCartActivityForResult2(Fragment fragment, AddToShoppingCartFormVo addToShoppingCartFormVo,
                                                                      SystemConfigVo systemConfigVo, int requestCode) {
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = affirmAddToShoppingCartActivityForResult(fragment, addToShoppingCartFormVo, systemConfigVo);
        // Same payload as above, but opens the corp package's OrderForAgent confirmation screen.
        OrderForAgentAffirmAddToShoppingCartActivity.startForResult(fragment, affirmAddToShoppingCartVo, requestCode);
    }

    /**
     * Builds the confirmation payload without starting anything. It sorts the form's selected
     * goods, then creates one item per goods holding its id, code, specification values, price,
     * unit, and minimum and maximum quantities. The fragment must be attached, because getActivity
     * supplies the application context used to resolve goods names.
     */
    public static AffirmAddToShoppingCartVo affirmAddToShoppingCartActivityForResult(Fragment fragment, AddToShoppingCartFormVo addToShoppingCartFormVo,
                                                                                     SystemConfigVo systemConfigVo) {
        Context context = fragment.getActivity().getApplicationContext();
        ArrayList<GoodsDetailVo> goodsDetailVosSelected = addToShoppingCartFormVo.getGoodsDetailVosSelected();
        if (!CollectionUtils.isEmpty(goodsDetailVosSelected)) {
            // Sorts in place, so the form's own list is reordered as well. Each code keeps only
            // its digits, and the digit strings are compared as text, not as numbers. Example:
            // codes "Y-10" and "X-2" become "10" and "2"; "10" sorts first because '1' < '2'.
            // Codes with equal digits, such as "A1" and "B1", compare equal and keep their
            // relative order.
            Collections.sort(goodsDetailVosSelected, new Comparator<GoodsDetailVo>() {
                @Override
                public int compare(GoodsDetailVo lhs, GoodsDetailVo rhs) {
                    return lhs.getCode().replaceAll("\\D", "").compareTo(rhs.getCode().replaceAll("\\D", ""));
                }
            });
        }
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = new AffirmAddToShoppingCartVo();

        if (systemConfigVo != null) {
            // Both enable flags are copied only when a config is given; otherwise the vo keeps its
            // default values.
            affirmAddToShoppingCartVo.setLimitOrderQuantityEnable(systemConfigVo.isUseMaxQuantity());
            affirmAddToShoppingCartVo.setMinimumOrderQuantityEnable(systemConfigVo.isUseMinQuantity());
        }

        // The keys start as null and are filled from the first goods in the loop. With no goods
        // selected, the vo ends with null keys and an empty item list.
        ArrayList<String> attributeSpecificationValuesTitle = null;
        affirmAddToShoppingCartVo.setAttributeSpecificationKeys(attributeSpecificationValuesTitle);
        ArrayList<AffirmAddToShoppingCartItemVo> items = new ArrayList<>();
        for (GoodsDetailVo goodsDetailVo : goodsDetailVosSelected) {
            // The title is overwritten on every pass, so it ends up as the name of the last goods
            // in sorted order.
            affirmAddToShoppingCartVo.setTitle(goodsDetailVo.getName(context));
            AffirmAddToShoppingCartItemVo affirmAddToShoppingCartItemVo = new AffirmAddToShoppingCartItemVo();
            affirmAddToShoppingCartItemVo.setGoodsDetailVo(goodsDetailVo);
            {
                affirmAddToShoppingCartItemVo.setId(goodsDetailVo.getId());
                affirmAddToShoppingCartItemVo.setCommodityCode(goodsDetailVo.getCode());
            }
            LinkedHashMap<String, String> mapSpecificationKeyValue = goodsDetailVo.getMapSpecificationKeyValue();
            // Column keys come only from the first goods. Because LinkedHashMap keeps insertion
            // order, each item's values list lines up by index with these keys only when every
            // goods map has the same keys in the same order.
            if (attributeSpecificationValuesTitle == null) {
                attributeSpecificationValuesTitle = new ArrayList<>();
                attributeSpecificationValuesTitle.addAll(mapSpecificationKeyValue.keySet());
                affirmAddToShoppingCartVo.setAttributeSpecificationKeys(attributeSpecificationValuesTitle);
            }

            ArrayList<String> attributeSpecificationValues = new ArrayList<>();
            attributeSpecificationValues.addAll(mapSpecificationKeyValue.values());

            affirmAddToShoppingCartItemVo.setAttributeSpecificationValues(attributeSpecificationValues);
            affirmAddToShoppingCartItemVo.setPrice(goodsDetailVo.getOrderPrice());

            double minimumOrderQuantity = goodsDetailVo.getMinQuantity();
            affirmAddToShoppingCartItemVo.setMinimumOrderQuantity(minimumOrderQuantity);
            // When minimum quantities are enabled, the starting count is raised to at least the
            // goods' minimum. Example: form count 1 and minimum 5 give 5, while count 8 and
            // minimum 5 stay 8. Otherwise the form count is used as is, even when it is below the
            // minimum.
            if (systemConfigVo != null && systemConfigVo.isUseMinQuantity()) {
                affirmAddToShoppingCartItemVo.setCount(Math.max(addToShoppingCartFormVo.count, minimumOrderQuantity));
            } else {
                affirmAddToShoppingCartItemVo.setCount(addToShoppingCartFormVo.count);
            }

            double maxQuantity = goodsDetailVo.getMaxQuantity();
            // The maximum is stored on every item whatever the config says, but the count is not
            // capped by it here.
            affirmAddToShoppingCartItemVo.setLimitOrderQuantity(maxQuantity);


            affirmAddToShoppingCartItemVo.setUnit(goodsDetailVo.getProductUnitName());
            items.add(affirmAddToShoppingCartItemVo);
        }
        affirmAddToShoppingCartVo.setAffirmAddToShoppingCartItemVos(items);
        return affirmAddToShoppingCartVo;
    }

    /**
     * Converts the order's detail lines into list items and copies the order status and type. When
     * getOrderDataSoNotNull returns null, the screen still opens, with an empty
     * CommodityListDetailVersionVo. The result returns to the activity under requestCode.
     */
    public static void startCommodityListDetailVersionActivityForResult(Activity activity, int requestCode, OrderDetailVo orderDetailVo) {
        OrderDataSo orderDataSo = orderDetailVo.getOrderDataSoNotNull();
        CommodityListDetailVersionVo commodityListDetailVersionVo = new CommodityListDetailVersionVo();
        OrderDetailSoToCommodityListDetailVersionItemVo orderDetailSoToCommodityListDetailVersionItemVo = new OrderDetailSoToCommodityListDetailVersionItemVo();
        if (orderDataSo != null) {
            Order orderSo = orderDataSo.getData();
            ArrayList<OrderDetail> orderDetails = orderSo.getDetails();
            ArrayList<CommodityListDetailVersionItemVo> commodityListDetailVersionItemVos = orderDetailSoToCommodityListDetailVersionItemVo.convertToList(orderDetails);
            commodityListDetailVersionVo.setStatus(orderSo.getStatus());
            commodityListDetailVersionVo.setItemList(commodityListDetailVersionItemVos);
            commodityListDetailVersionVo.setType(orderSo.getType());
        }
        CommodityListDetailVersionActivity.startForResult(activity, requestCode, commodityListDetailVersionVo);
    }

    public static void startOrderAttachmentActivity(Activity from, OrderDetailVo orderDetailVo) {
        // OrderDetailVoUtils derives the attachment data, and the full order detail is then
        // attached to it, so the attachment screen gets both from one object.
        OrderAttachmentVo orderAttachmentVo = OrderDetailVoUtils.getOrderAttachmentVo(orderDetailVo);
        orderAttachmentVo.setOrderDetailVo(orderDetailVo);
        OrderAttachmentActivity.start(from, orderAttachmentVo);
    }

    /**
     * 订单附件列表
     *
     * @param fragment
     * @param orderFormVo
     * @param requestCodeForOrderAccessoryActivity
     */
    public static void startOrderAccessoryActivityForResult(Fragment fragment, int requestCodeForOrderAccessoryActivity, OrderFormVo orderFormVo) {
        // Passes the form's current accessory object, so the screen starts from what the form
        // already holds; the result returns to the fragment.
        OrderAccessoryVo orderAccessoryVo = orderFormVo.getOrderAccessoryVo();
        OrderAccessoryActivity.startForResult(fragment, requestCodeForOrderAccessoryActivity, orderAccessoryVo);
    }

    /**
     * 订单中添加支付凭证
     *
     * @param from
     * @param uploadOrderAttachmentsDetailVo
     */
    public static void startAddOrderAccessoryActivity(Activity from, OrderAttachmentVo uploadOrderAttachmentsDetailVo) {
        // Pairs the given attachment data with a new, empty OrderAccessoryVo, so the add screen
        // starts with no accessory filled in.
        AddOrderAccessoryVo addOrderAccessoryVo = new AddOrderAccessoryVo();
        addOrderAccessoryVo.setOrderAttachmentVo(uploadOrderAttachmentsDetailVo);
        addOrderAccessoryVo.setOrderAccessoryVo(new OrderAccessoryVo());
        AddOrderAccessoryActivity.start(from, addOrderAccessoryVo);
    }

    public static void startCommodityDetailActivity(Fragment fragment, String barCode) {
        CommodityDetailActivity.start(fragment, barCode);
    }

    /**
     * 开通账户
     *
     * @param activity
     * @param callbackContext
     */
    public static void startAgentDredgeAccountActivity(Activity activity, CallbackContext callbackContext) {
        // Hands on the Cordova CallbackContext, through which a plugin sends its result back to
        // the JavaScript caller of the hybrid page.
        AgentDredgeAccountActivity.start(activity, callbackContext);
    }

    /**
     * 启动账户资金筐体详情页面
     *
     * @param activity
     * @param vo
     * @param item
     */
    public static void startMoneyAccountDetailActivity(FragmentActivity activity, FundMoneyAccountVo1 vo, NewFunctionItemSo item) {
        // Overload that passes the account and the function item to the detail screen.
        MoneyAccountDetailActivity.start(activity, vo, item);
    }

    public static void startMoneyAccountDetailActivity(Context context) {
        // Context overload that gives the detail screen no account or function item.
        MoneyAccountDetailActivity.start(context);
    }

    /**
     * 启动云金仓查询黑板页面
     *
     * @param context
     */
    public static void startQueryMoneyAccoutDetailsAvtivity(FragmentActivity context, String title) {
        // The title string goes through unchanged to the board screen.
        MoneyAccountDetailsBoardActivity.start(context, title);
    }

    /**
     * 启动云金仓查询设置黑板页面
     *
     * @param context
     */
    public static void startMoneyAccountBoardSettingAvtivity(Activity context, YjfMoneyAccountBoardSettingVo vo) {
        MoneyAccountDetailsBoardSettingActivity.start(context, vo);
    }

    /**
     * 统一账户余额列表界面
     *
     * @param context
     * @param vo
     */
    public static void startYjfMoneyAccountListActivity(Activity context, MoneyAccountTypeListDataVo vo) {
        // Opens the balance list with the account-type data the caller already loaded.
        YjfMoneyAccountListActivity.start(context, vo);
    }

    /**
     * 流水界面
     *
     * @param activity
     * @param vo
     */
    public static void startMoneyAccountItemDetailActivity(FragmentActivity activity, MoneyAccountDetailAndListVo vo) {
        MoneyAccountItemDetailActivity.start(activity, vo);
    }

    /**
     * 启动供应商金字塔资产详情
     *
     * @param activity
     */
    public static void startYJFDetailsActivity(FragmentActivity activity) {
        AgentYJFDetailActivity.start(activity);
    }

    /**
     * Same target as startYJFDetailsActivity, but accepts any Activity instead of only a
     * FragmentActivity.
     */
    public static void startYJFDetailsForActivity(Activity activity) {
        AgentYJFDetailActivity.start(activity);
    }

    /**
     * 启动多行业体验页面
     *
     * @param activity
     */
    public static void toStartManyIndustryExperienceActivity(FragmentActivity activity) {
        ManyIndustryExperienceActivity.start(activity);
    }

    /**
     * 启动订单统计页面
     *
     * @param activity
     */
    public static void startAgentOrderStatisticsActivity(FragmentActivity activity) {
        AgentOrderStatisticsActivity.start(activity);
    }


    /**
     * 启动订单统计查询页面
     *
     * @param activity
     */
    public static void startAgentOrderStatisticsSearchActivity(Activity activity) {
        AgentOrderStatisticsSearchActivity.start(activity);
    }

    /**
     * 启动订单统计查询结果页面
     *
     * @param activity
     */
    public static void startAgentOrderStatisticsResultActivity(Activity activity, Date beginDate, Date endDate) {
        // Passes the chosen begin and end dates to the result screen as given; no range check is
        // made here.
        AgentOrderStatisticsResultActivity.start(activity, beginDate, endDate);
    }

    /**
     * 启动订单查询统计页面
     *
     * @param activity
     */
    public static void startAgentOrderSearchStatisticsActivity(FragmentActivity activity) {
        AgentOrderSearchStatisticsActivity.start(activity);
    }

    /**
     * 启动手机号验证界面<br>
     */

    public static void toStartPhoneVerficationActivity(FragmentActivity activity) {
        PhoneVerificationActivity.start(activity);
    }

    /**
     * 设置新密码界面
     *
     * @param activity
     * @param vo
     */

    public static void startSettingNewPasswordActivity(Activity activity, ResetPasswordVo vo) {
        SettingNewPasswordActivity.start(activity, vo);
    }

    /**
     * 设置新密码操作结果界面
     *
     * @param activity
     * @param isSuccess
     */

    public static void startSettingPasswordSuccessOrFailActivity(Activity activity, boolean isSuccess) {
        SettingPasswordSuccessOrFailActivity.start(activity, isSuccess);
    }

    /**
     * 邮箱验证页面
     *
     * @param activity
     */

    public static void startEmailVerificationActivity(Activity activity) {
        EmailVerificationActivity.start(activity);
    }

    /**
     * 账户安全界面
     *
     * @param activity
     * @param item
     */

    public static void startAccountSafeActivity(FragmentActivity activity, NewFunctionItemSo item, Integer toClient) {
        // The toClient value goes through unchanged as an Integer, so null reaches the activity as
        // null.
        AccountSafeActivity.start(activity, item, toClient);
    }

    /**
     * 更改密码
     *
     * @param context
     */

    public static void startChangePasswordActivity(Activity context) {
        ChangePasswordActivity.start(context);
    }

    /**
     * 启动加载手机号界面<br>
     */

    public static void startPhoneLoginActivity(Activity activity, BindPhoneSetPasswordVo vo) {
        PhoneLoginActivity.start(activity, vo);
    }

    /**
     * 启动未绑定手机号设置密码界面
     *
     * @param activity
     * @param vo
     */

    public static void startPhoneNotBindLoginActivity(Activity activity, BindPhoneSetPasswordVo vo) {
        PhoneNotBindLoginActivity.start(activity, vo);
    }

    /**
     * 绑定账户的手机号
     *
     * @param activity
     * @param vo
     */
    public static void startAccountBindPhoneActivity(Activity activity, BindAccountDetailVo vo, boolean isBindSuccess) {
        // isBindSuccess tells the phone-binding screen which state to open in, bound or not.
        AccountBindPhoneActivity.start(activity, vo, isBindSuccess);
    }

    /**
     * 启动绑定邮箱
     *
     * @param activity
     * @param vo
     */

    public static void startEmailBindActivity(Activity activity, BindAccountDetailVo vo, boolean isBindSuccess) {
        // Same pattern as the phone binding: the email screen gets the account details and the
        // bind state.
        EmailBindActivity.start(activity, vo, isBindSuccess);
    }

    /**
     * 启动用户登陆绑定绑定手机号<br>
     *
     * @param activity
     */

    public static void startUserLoginBindPhoneActivity(FragmentActivity activity) {
        UserLoginBindPhoneActivity.start(activity);
    }

    /**
     * 启动多规格选择界面,选择了后会通过回调带到上一个界面<br>
     *
     * @param fragment
     * @param commodityPackingSpecifitionVo
     * @param requestCode
     */
    public static void startCorpPackingSpecifitionActivity(Fragment fragment, CorpCommodityPackingSpecifitionVo commodityPackingSpecifitionVo, int requestCode) {
        // The chosen specification returns to the fragment under requestCode.
        CorpCommodityPackingSpecifitionActivity.start(fragment, commodityPackingSpecifitionVo, requestCode);
    }

    public static void startCordovaAgentMainActivity(Context context, CordovaPushVo vo) {
        // Accepts any Context and passes the push data to the Cordova main screen's own start
        // method.
        CordovaAgentMainActivity.start(context, vo);
    }
}
