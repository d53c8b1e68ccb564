/*
 * Serves as the single app-wide gateway between the screens and the ordering backend. Most methods
 * send the session access token with a request through the injected server or through
 * getServerManager(), check the result, and copy the returned server objects field by field into
 * the view objects the UI uses. Some data is also kept on the device: system notices, search
 * records and per-version launch counts go into ORMLite tables; login-page settings, system config
 * and online-service data go into the cache manager; download tasks and photo mode go into the
 * in-memory cache. Several mutating calls then post an event so that other screens can refresh.
 * Notice syncing depends on call order: the first sync fills an empty table, and later syncs fetch
 * only notices newer than the newest stored one.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.common.type.DataSourceType;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;
import com.github.snowdream.android.app.DownloadTask;
import com.github.snowdream.android.app.mydownloader.MyDownloadManager;
import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.BaseWithMsgSo;
import com.elnora.sdk.o.so.AdvertisementSo;
import com.elnora.sdk.o.so.AppLogConfigSo;
import com.elnora.sdk.o.so.AppLoginPageSettingSo;
import com.elnora.sdk.o.so.DredgeAccountSo;
import com.elnora.sdk.o.so.ExtendsMessageSo;
import com.elnora.sdk.o.so.FeedbackImageSo;
import com.elnora.sdk.o.so.FreightTemplateSo;
import com.elnora.sdk.o.so.GoodUnitSo;
import com.elnora.sdk.o.so.NewAppendProductImageSo;
import com.elnora.sdk.o.so.NewAppendProductSo;
import com.elnora.sdk.o.so.ProductRemarkSo;
import com.elnora.sdk.o.so.ServerAllMessageListSo;
import com.elnora.sdk.o.so.SpecialVersionSo;
import com.elnora.sdk.o.so.YJFUserInfoStatusSo;
import com.elnora.sdk.o.so.YijifuURLSo;
import com.elnora.sdk.o.so.account.BindAccountDetailSo;
import com.elnora.sdk.o.so.account.BindAccountVerificationCodeDetailSo;
import com.elnora.sdk.o.so.account.FindPasswordVerificationDetailSo;
import com.elnora.sdk.o.so.area.CorpAttributionAreaSo;
import com.elnora.sdk.o.so.baidushort.ShortUrlSo;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.customer.CreateCorpCustomerSo;
import com.elnora.sdk.o.so.customer.CustomerLevelSo;
import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountSo1;
import com.elnora.sdk.o.so.moneyaccount.MoneyAccountDetailAndListSo;
import com.elnora.sdk.o.so.moneyaccount.MoneyAccountTypeSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeDataSo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;
import com.elnora.sdk.o.so.notice.NoticeToUserSo;
import com.elnora.sdk.o.so.product.CommodityBrandSo;
import com.elnora.sdk.o.so.product.GiftSo;
import com.elnora.sdk.o.so.product.ProductNameIsExistSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.sdk.o.so.product.PromotionGroupDetailSo;
import com.elnora.sdk.o.so.product.PromotionSo;
import com.elnora.sdk.o.so.product.ShareGoodSo;
import com.elnora.sdk.o.so.recommendshare.RecommendShareCodeSo;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.BeanFactory;
import com.elnora.ydh.agents.core.IServerSetting;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.event.AgentFaqQuestionCreateEvent;
import com.elnora.ydh.agents.event.ShareSettingUpdateEvent;
import com.elnora.ydh.agents.event.SystemNoticeUnreadCountUpdateEvent;
import com.elnora.ydh.agents.event.SystemNoticeUpdateEvent;
import com.elnora.ydh.agents.event.UpdateNoticeUpdateEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.EnterAppRecord;
import com.elnora.ydh.agents.o.so.AgentAppLogConfigSo;
import com.elnora.ydh.agents.o.so.AllMessageListSo;
import com.elnora.ydh.agents.o.so.FaqQuestionListDataSo;
import com.elnora.ydh.agents.o.so.GoodListDataMergeGoodsSo;
import com.elnora.ydh.agents.o.so.LogisticsOutStorageDataSo;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.so.OrderListDataSo;
import com.elnora.ydh.agents.o.so.SoUtils;
import com.elnora.ydh.agents.o.so.SystemConfigDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeListDataSo;
import com.elnora.ydh.agents.o.so.YjfURLSo;
import com.elnora.ydh.agents.o.so.product.ProductNameIsExistVo;
import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.AccountIdVo;
import com.elnora.ydh.agents.o.vo.AdvertisementVo;
import com.elnora.ydh.agents.o.vo.AgentFreightTemplateVo;
import com.elnora.ydh.agents.o.vo.AgentShareLinkVo;
import com.elnora.ydh.agents.o.vo.AllMessageListVo;
import com.elnora.ydh.agents.o.vo.BindAccountDetailVo;
import com.elnora.ydh.agents.o.vo.BindAccountVerificationCodeDetailVo;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.ExtendsMessageVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionAppraiseVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionListVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.FeedbackImageVo;
import com.elnora.ydh.agents.o.vo.FileUploadAttachmentVo;
import com.elnora.ydh.agents.o.vo.FindPasswordVerificationDetailVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.GoodListDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsDeliverDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsOutStorageVo;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListDataVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.elnora.ydh.agents.o.vo.MoneyAccountDetailAndListDataVo;
import com.elnora.ydh.agents.o.vo.MoneyAccountDetailAndListVo;
import com.elnora.ydh.agents.o.vo.MoneyAccountTypeListDataVo;
import com.elnora.ydh.agents.o.vo.MoneyAccountTypeVo;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderOrderRemarkVo;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;
import com.elnora.ydh.agents.o.vo.SaveShareSettingFormVo;
import com.elnora.ydh.agents.o.vo.SearchInputVo;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartUtils;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;
import com.elnora.ydh.agents.o.vo.UserInfoStatusVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.type.EntityType;
import com.elnora.ydh.agents.util.AppUtils;
import com.elnora.ydh.corp.event.RetailerAnswersDeleteEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionDeleteEvent;
import com.elnora.ydh.corp.o.so.CorpCustomerTypeListDataSo;
import com.elnora.ydh.corp.o.so.RetailerFaqQuestionListDataSo;
import com.elnora.ydh.corp.o.vo.AddRetailerLevelVo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;
import com.elnora.ydh.corp.o.vo.CorpNoticeToUsersListVo;
import com.elnora.ydh.corp.o.vo.CorpNoticeTypeListVo;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;
import com.elnora.ydh.corp.o.vo.CustomertypeVo;
import com.elnora.ydh.corp.o.vo.GoodUnitVo;
import com.elnora.ydh.corp.o.vo.LogisticsInfosVo;
import com.elnora.ydh.corp.o.vo.NewProductIamgeVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionCreateVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionListVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;
import com.elnora.ydh.corp.o.vo.ShortUrlVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.umeng.analytics.IAnalytics;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.Call;

import org.springframework.util.StringUtils;

/**
 * 应用的manager层，直接从该类取地调用。
 */
public class AppManager extends BaseBusinessManager {
    /**
     * The one shared instance. getInstance creates it on its first call, and every later call
     * returns it.
     */
    private static AppManager _instance;

    protected AppManager(Context context) {
        super(context);
        Injector.inject(this);
    }

    /**
     * The application context is stored rather than the caller's, so the singleton never keeps an
     * Activity alive. Only the context passed on the very first call is used; context arguments on
     * later calls are ignored.
     */
    public static AppManager getInstance(Context context) {
        if (_instance == null)
            _instance = new AppManager(context.getApplicationContext());
        return _instance;
    }


    /**
     * Reads the config from the memory and database sources only and never goes to the server. It
     * therefore returns null until syncSystemConfig has stored a config for the current user.
     */
    public IServerSetting getServerSetting() {
        SystemConfigVo data = getSystemConfig(DataSourceType.MEMORY | DataSourceType.DATABASE);
        return data == null ? null : data.getSettings();
    }

    //    统计分析
    @Inject
    IAnalytics analytics;

    /* 接口对象 */
    @Inject
    IServer server;

    /**
     * 再次按单
     *
     * @param orderNum
     * @return
     */
    public ShoppingCartVo buyAgain(String orderNum) {
        // checkAndReturn validates the reorder response and hands back the same object.
        // ShoppingCartUtils.convert then turns the order's lines into a cart, so the user can
        // place the earlier order again.
        ShoppingCartVo data = ShoppingCartUtils.convert(checkAndReturn(getServerManager().orderOrderAgain(getAccessToken(), orderNum)));
        return data;
    }

    /**
     * 首页、推单推广
     * 商品、订单、消息统计。
     * back_feedback(代理商后台的订单反馈数量), collection(代理商意向订单), lastOrder(上次订货产品), message(消息系统), product_promotion(商品或商品组的推广), notice（后台公告）
     * front_feedback（前台的订单反馈数量）
     *
     * @return
     */
    public CountDataVo getCountDataVo() {
        // Builds the list of counters to request from getCount. Each Entity goes into the request
        // with its name and read set to "0", and since_time is left null. The server fills the
        // returned CountDataVo with the counts, and checkResult runs on it before it reaches the
        // caller.
        ArrayList<Entity> entityArrayList = new ArrayList<Entity>();
        Entity back_feedback = new Entity(); //代理商后台订单反馈
        back_feedback.name = "back_feedback";
        entityArrayList.add(back_feedback);

        Entity collection = new Entity(); //代理商意向订单
        collection.name = "collection";
        entityArrayList.add(collection);

        Entity lastOrder = new Entity(); //上次订货产品
        lastOrder.name = "lastOrder";
        entityArrayList.add(lastOrder);

        Entity message = new Entity(); //消息系统
        message.name = EntityType.MESSAGE;
        entityArrayList.add(message);

        Entity product_promotion = new Entity(); //商品促销
        product_promotion.name = EntityType.PRODUCT_PROMOTION;
        entityArrayList.add(product_promotion);

        Entity notice = new Entity(); //后台公告
        notice.name = EntityType.NOTICE;
        entityArrayList.add(notice);

        Entity feedback = new Entity();
        feedback.name = "feedback";
        entityArrayList.add(feedback);

        Entity front_feedback = new Entity(); //前台客户
        front_feedback.name = "front_feedback";
        entityArrayList.add(front_feedback);

        Entity notice2 = new Entity();
        notice2.name = EntityType.NOTICE;
        entityArrayList.add(front_feedback);

        // The list is serialized into one JSON array string. getCount receives this string as its
        // last argument, and the two arguments before it are null.
        String entity = JsonEngine.getInstance().toJson(entityArrayList);
        CountDataVo data = getServerManager().getCount(getAccessToken(), null, null, entity);
        checkResult(data);
        return data;
    }

    /**
     * One counter request element for getCount and getEntity. The field names are the JSON keys
     * the server reads. read is a String holding "0", not a number, and since_time stays null
     * unless a caller sets it.
     */
    public static class Entity {
        public String name;
        public Long since_time;
        public String read = String.valueOf(0);
    }

    /**
     * 获取商品或店铺二维码链接
     *
     * @param url 商品或店铺的路径
     * @param isWithLogo 是否带logo
     * @param size 尺寸
     * @return 二维码图片地址
     */
    public String getCommodityStoreQRCodeUrl(String url, Boolean isWithLogo, Integer size){
        // Builds the image URL by plain string concatenation, with the session token added so the
        // request is authorized. A null isWithLogo or size is appended as the text null.
        String newUrl = "https://api.ordering.example/common/qrcode.img?url=" + url + "&access_token=" + getAccessToken() + "&isWithLogo=" + isWithLogo + "&size=" + size;
        return newUrl;
    }
    /**
     * Builds the same query as getCommodityStoreQRCodeUrl against the other host.
     * Its parameters are also appended unencoded.
     */
    public String getCommodityStoreQRCodeUrlExperience(String url, Boolean isWithLogo, Integer size){
        String newUrl = "https://api2.ordering.example/common/qrcode.img?url=" + url + "&access_token=" + getAccessToken() + "&isWithLogo=" + isWithLogo + "&size=" + size;
        return newUrl;
    }
    /**
     * 获取访问商品的分享出去的url。
     *
     * @param commodityId 商品ID
     * @param name 客户姓名
     * @param phone 客户手机号
     * @param price 代理商指定某客户查看的商品的价格
     * @param shareTime 分享时间
     * @return url地址
     */
    public ShareGoodVo getShareUrl(Long commodityId, String name, String phone,Double price,String shareTime){
        // Passes all five values to the share endpoint and keeps only the shop and show URLs from
        // the reply. A null reply from the server would throw NullPointerException at the first
        // getter.
        ShareGoodSo shareGoodSo = server.getGoodsShareGood(getAccessToken(),commodityId,name,phone,price,shareTime);
        ShareGoodVo shareGoodVo = new ShareGoodVo();
        shareGoodVo.setShopUrl(shareGoodSo.getShopUrl());
        shareGoodVo.setShowUrl(shareGoodSo.getShowUrl());
        return shareGoodVo;
    }

    /**
     * 代理商APP生成 代理商进入商品的分享Url
     * @return
     */
    public ShareGoodVo getShareUrlForAgent(ShareUrlFormVo shareUrlFormVo) throws UnsupportedEncodingException {
        // This variant leaves the customer name and phone null. It sends the agent's price, and
        // the expiry date is formatted into a string by AppHelper.getDateFormatString, so the link
        // carries a price and an end time but no customer identity.
        ShareGoodSo shareGoodSo = server.getGoodsShareGood(getAccessToken(),shareUrlFormVo.getCommodityId(),null,null,shareUrlFormVo.getPrice(),AppHelper.getDateFormatString(shareUrlFormVo.getExpiryDate()));
        ShareGoodVo shareGoodVo = new ShareGoodVo();
        shareGoodVo.setShopUrl(shareGoodSo.getShopUrl());
        shareGoodVo.setShowUrl(shareGoodSo.getShowUrl());
        return shareGoodVo;
    }

    /**
     * 代理商APP生成 代理商进入自己商城的商品的分享Url
     * @return
     */
    public ShareGoodVo getShareUrlFormCrop(ShareUrlFormVo shareUrlFormVo) throws UnsupportedEncodingException {
        // This variant is the mirror of getShareUrlForAgent. It sends the customer's name and
        // phone and leaves price and share time null, so no price override is attached to the
        // link.
        ShareGoodSo shareGoodSo = server.getGoodsShareGood(getAccessToken(),shareUrlFormVo.getCommodityId(),shareUrlFormVo.getName(),shareUrlFormVo.getPhone(),null,null);
        ShareGoodVo shareGoodVo = new ShareGoodVo();
        shareGoodVo.setShopUrl(shareGoodSo.getShopUrl());
        shareGoodVo.setShowUrl(shareGoodSo.getShowUrl());
        return shareGoodVo;
    }


    /**
     * The server returns area lists keyed by the level strings "1" to "4". Each present key is
     * converted to view objects under the same key, and any other key is dropped. Example: a reply
     * of {"1":[a,b],"3":[c]} gives a map with "1" holding two items and "3" holding one; "2" and
     * "4" are absent from the result, not empty lists.
     */
    public HashMap<String,ArrayList<CorpAttributionAreaVo>> getAttributionArea() {
        HashMap<String,ArrayList<CorpAttributionAreaVo>> attributionAreaListVo = new HashMap<>();
        HashMap<String,ArrayList<CorpAttributionAreaSo>> attributionAreaList = server.getAttributionArea(getAccessToken());
        ArrayList<CorpAttributionAreaVo> corpAttributionAreaVo1 = new ArrayList<>();
        ArrayList<CorpAttributionAreaVo> corpAttributionAreaVo2 = new ArrayList<>();
        ArrayList<CorpAttributionAreaVo> corpAttributionAreaVo3 = new ArrayList<>();
        ArrayList<CorpAttributionAreaVo> corpAttributionAreaVo4 = new ArrayList<>();
        //Vo集合
        if (attributionAreaList.containsKey("1")){
            ArrayList<CorpAttributionAreaSo> corpAttributionAreaList = attributionAreaList.get("1");
            for (CorpAttributionAreaSo corpAttributionAreaSo : corpAttributionAreaList){
                CorpAttributionAreaVo corpAttributionAreaVo =new CorpAttributionAreaVo();
                corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
                corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
                corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
                corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
                corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
                corpAttributionAreaVo1.add(corpAttributionAreaVo);
            }
            attributionAreaListVo.put("1",corpAttributionAreaVo1);
        }
        if (attributionAreaList.containsKey("2")){
            ArrayList<CorpAttributionAreaSo> corpAttributionAreaList = attributionAreaList.get("2");
            for (CorpAttributionAreaSo corpAttributionAreaSo : corpAttributionAreaList){
                CorpAttributionAreaVo corpAttributionAreaVo =new CorpAttributionAreaVo();
                corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
                corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
                corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
                corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
                corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
                corpAttributionAreaVo2.add(corpAttributionAreaVo);
            }
            attributionAreaListVo.put("2",corpAttributionAreaVo2);
        }
        if (attributionAreaList.containsKey("3")){
            ArrayList<CorpAttributionAreaSo> corpAttributionAreaList = attributionAreaList.get("3");
            for (CorpAttributionAreaSo corpAttributionAreaSo : corpAttributionAreaList){
                CorpAttributionAreaVo corpAttributionAreaVo =new CorpAttributionAreaVo();
                corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
                corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
                corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
                corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
                corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
                corpAttributionAreaVo3.add(corpAttributionAreaVo);
            }
            attributionAreaListVo.put("3",corpAttributionAreaVo3);
        }
        if (attributionAreaList.containsKey("4")){
            ArrayList<CorpAttributionAreaSo> corpAttributionAreaList = attributionAreaList.get("4");
            for (CorpAttributionAreaSo corpAttributionAreaSo : corpAttributionAreaList){
                CorpAttributionAreaVo corpAttributionAreaVo =new CorpAttributionAreaVo();
                corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
                corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
                corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
                corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
                corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
                corpAttributionAreaVo4.add(corpAttributionAreaVo);
            }
            attributionAreaListVo.put("4",corpAttributionAreaVo4);
        }
        return attributionAreaListVo;
    }

    /**
     * Runs the same level-key conversion as getAttributionArea, but reads from the endpoint used
     * when adding a retailer. Keys outside "1" to "4" are dropped here as well.
     */
    public HashMap<String,ArrayList<CorpAttributionAreaVo>> getAddRetailerAttributionAreas() {
        HashMap<String,ArrayList<CorpAttributionAreaVo>> attributionAreaListVo = new HashMap<>();
        HashMap<String,ArrayList<CorpAttributionAreaSo>> attributionAreaList = server.getAddRetailerAttributionAreas(getAccessToken());
        ArrayList<CorpAttributionAreaVo> corpAttributionAreaVo1 = new ArrayList<>();
        ArrayList<CorpAttributionAreaVo> corpAttributionAreaVo2 = new ArrayList<>();
        ArrayList<CorpAttributionAreaVo> corpAttributionAreaVo3 = new ArrayList<>();
        ArrayList<CorpAttributionAreaVo> corpAttributionAreaVo4 = new ArrayList<>();
        //Vo集合
        if (attributionAreaList.containsKey("1")){
            ArrayList<CorpAttributionAreaSo> corpAttributionAreaList = attributionAreaList.get("1");
            for (CorpAttributionAreaSo corpAttributionAreaSo : corpAttributionAreaList){
                CorpAttributionAreaVo corpAttributionAreaVo =new CorpAttributionAreaVo();
                corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
                corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
                corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
                corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
                corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
                corpAttributionAreaVo1.add(corpAttributionAreaVo);
            }
            attributionAreaListVo.put("1",corpAttributionAreaVo1);
        }
        if (attributionAreaList.containsKey("2")){
            ArrayList<CorpAttributionAreaSo> corpAttributionAreaList = attributionAreaList.get("2");
            for (CorpAttributionAreaSo corpAttributionAreaSo : corpAttributionAreaList){
                CorpAttributionAreaVo corpAttributionAreaVo =new CorpAttributionAreaVo();
                corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
                corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
                corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
                corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
                corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
                corpAttributionAreaVo2.add(corpAttributionAreaVo);
            }
            attributionAreaListVo.put("2",corpAttributionAreaVo2);
        }
        if (attributionAreaList.containsKey("3")){
            ArrayList<CorpAttributionAreaSo> corpAttributionAreaList = attributionAreaList.get("3");
            for (CorpAttributionAreaSo corpAttributionAreaSo : corpAttributionAreaList){
                CorpAttributionAreaVo corpAttributionAreaVo =new CorpAttributionAreaVo();
                corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
                corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
                corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
                corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
                corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
                corpAttributionAreaVo3.add(corpAttributionAreaVo);
            }
            attributionAreaListVo.put("3",corpAttributionAreaVo3);
        }
        if (attributionAreaList.containsKey("4")){
            ArrayList<CorpAttributionAreaSo> corpAttributionAreaList = attributionAreaList.get("4");
            for (CorpAttributionAreaSo corpAttributionAreaSo : corpAttributionAreaList){
                CorpAttributionAreaVo corpAttributionAreaVo =new CorpAttributionAreaVo();
                corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
                corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
                corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
                corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
                corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
                corpAttributionAreaVo4.add(corpAttributionAreaVo);
            }
            attributionAreaListVo.put("4",corpAttributionAreaVo4);
        }
        return attributionAreaListVo;
    }

    /**
     * Sends the id, the parent id and the name. The area the server returns is then copied with
     * the same five fields that the list methods use, so the caller can add it straight to a
     * picker list.
     */
    public CorpAttributionAreaVo createAttributionArea(Long id,Long parentTypeId,String name){
        CorpAttributionAreaSo corpAttributionAreaSo = server.createAttributionArea(getAccessToken(), id, parentTypeId, name);
        CorpAttributionAreaVo corpAttributionAreaVo = new CorpAttributionAreaVo();
        corpAttributionAreaVo.setId(corpAttributionAreaSo.getId());
        corpAttributionAreaVo.setName(corpAttributionAreaSo.getName());
        corpAttributionAreaVo.setLeafTypeFlag(corpAttributionAreaSo.getLeafTypeFlag());
        corpAttributionAreaVo.setParentTypeId(corpAttributionAreaSo.getParentTypeId());
        corpAttributionAreaVo.setTypeLevel(corpAttributionAreaSo.getTypeLevel());
        return corpAttributionAreaVo;
    }

    /**
     * Returns the server's Boolean unchanged, with no check and no local state to update.
     */
    public Boolean deleteAttributionArea(Long id){
        return server.deleteAttributionArea(getAccessToken(), id);
    }

    /**
     * Forwards every argument to the server in the same order. Many of them are Strings, so
     * swapping two at a call site compiles silently and sends the wrong fields. The primitive
     * long, int and boolean parameters cannot be null, so every call must supply concrete values
     * for them. The reply is copied back field by field, including password and customer status.
     */
    public CreateCorpCustomerVo createOrModifyCorpCustomer(long id, String customerStatus, String name, String contactor, long customRegionId,
                                 String mobile, long customertypeId, int activeCustomer, String userName,
                                 String password, boolean sendEmail, String code, long countryId,
                                 long provinceId, long cityId, long districtId, String address,
                                 String beginSign, String endSign, String position, String email,
                                 String qq, String logisticsCode, String extra, String bankName,
                                 String bank, String bankAccount, String invoice, String taxNum,
                                 String zipcode, String fax, String phone){
        CreateCorpCustomerSo createCorpCustomerSo = server.postCreateOrModifyCorpCustomer(getAccessToken(), id, customerStatus, name, contactor, customRegionId, mobile, customertypeId, activeCustomer, userName,
                password, sendEmail, code, countryId,
                provinceId, cityId, districtId, address, beginSign, endSign, position, email,
                qq, logisticsCode, extra, bankName,
                bank, bankAccount, invoice, taxNum,
                zipcode, fax,phone);
        CreateCorpCustomerVo createCorpCustomerVo = new CreateCorpCustomerVo();
        createCorpCustomerVo.setId(createCorpCustomerSo.getId());
        createCorpCustomerVo.setName(createCorpCustomerSo.getName());
        createCorpCustomerVo.setContactor(createCorpCustomerSo.getContactor());
        createCorpCustomerVo.setCustomRegionId(createCorpCustomerSo.getCustomRegionId());
        createCorpCustomerVo.setMobile(createCorpCustomerSo.getMobile());
        createCorpCustomerVo.setCustomertypeId(createCorpCustomerSo.getCustomertypeId());
        createCorpCustomerVo.setActiveCustomer(createCorpCustomerSo.getActiveCustomer());
        createCorpCustomerVo.setUserName(createCorpCustomerSo.getUserName());
        createCorpCustomerVo.setPassword(createCorpCustomerSo.getPassword());
        createCorpCustomerVo.setSendEmail(createCorpCustomerSo.isSendEmail());
        createCorpCustomerVo.setCode(createCorpCustomerSo.getCode());
        createCorpCustomerVo.setCountryId(createCorpCustomerSo.getCountryId());
        createCorpCustomerVo.setProvinceId(createCorpCustomerSo.getProvinceId());
        createCorpCustomerVo.setCityId(createCorpCustomerSo.getCityId());
        createCorpCustomerVo.setDistrictId(createCorpCustomerSo.getDistrictId());
        createCorpCustomerVo.setAddress(createCorpCustomerSo.getAddress());
        createCorpCustomerVo.setBeginSign(createCorpCustomerSo.getBeginSign());
        createCorpCustomerVo.setEndSign(createCorpCustomerSo.getEndSign());
        createCorpCustomerVo.setPosition(createCorpCustomerSo.getPosition());
        createCorpCustomerVo.setEmail(createCorpCustomerSo.getEmail());
        createCorpCustomerVo.setQq(createCorpCustomerSo.getQq());
        createCorpCustomerVo.setLogisticsCode(createCorpCustomerSo.getLogisticsCode());
        createCorpCustomerVo.setExtra(createCorpCustomerSo.getExtra());
        createCorpCustomerVo.setBankName(createCorpCustomerSo.getBankName());
        createCorpCustomerVo.setBank(createCorpCustomerSo.getBank());
        createCorpCustomerVo.setBankAccount(createCorpCustomerSo.getBankAccount());
        createCorpCustomerVo.setInvoice(createCorpCustomerSo.getInvoice());
        createCorpCustomerVo.setTaxNum(createCorpCustomerSo.getTaxNum());
        createCorpCustomerVo.setZipcode(createCorpCustomerSo.getZipcode());
        createCorpCustomerVo.setFax(createCorpCustomerSo.getFax());
        createCorpCustomerVo.setCustomerStatus(createCorpCustomerSo.getCustomerStatus());
        createCorpCustomerVo.setCustomRegion(createCorpCustomerSo.getCustomRegion());
        createCorpCustomerVo.setPhone(createCorpCustomerSo.getPhone());
        return createCorpCustomerVo;
    }

    /**
     * 获取客户详情
     */
    public CreateCorpCustomerVo getCorpCustomerDetail(long id, String code, boolean loadReceive){
        // Maps the same fields as createOrModifyCorpCustomer. It also copies area and
        // customerType, which the create path leaves unset, so only a Vo from this method carries
        // them.
        CreateCorpCustomerSo createCorpCustomerSo = server.getCustomerDetail(getAccessToken(), id, code, loadReceive);
        CreateCorpCustomerVo createCorpCustomerVo = new CreateCorpCustomerVo();
        createCorpCustomerVo.setId(createCorpCustomerSo.getId());
        createCorpCustomerVo.setName(createCorpCustomerSo.getName());
        createCorpCustomerVo.setContactor(createCorpCustomerSo.getContactor());
        createCorpCustomerVo.setCustomRegionId(createCorpCustomerSo.getCustomRegionId());
        createCorpCustomerVo.setMobile(createCorpCustomerSo.getMobile());
        createCorpCustomerVo.setCustomertypeId(createCorpCustomerSo.getCustomertypeId());
        createCorpCustomerVo.setActiveCustomer(createCorpCustomerSo.getActiveCustomer());
        createCorpCustomerVo.setUserName(createCorpCustomerSo.getUserName());
        createCorpCustomerVo.setPassword(createCorpCustomerSo.getPassword());
        createCorpCustomerVo.setSendEmail(createCorpCustomerSo.isSendEmail());
        createCorpCustomerVo.setCode(createCorpCustomerSo.getCode());
        createCorpCustomerVo.setCountryId(createCorpCustomerSo.getCountryId());
        createCorpCustomerVo.setProvinceId(createCorpCustomerSo.getProvinceId());
        createCorpCustomerVo.setCityId(createCorpCustomerSo.getCityId());
        createCorpCustomerVo.setDistrictId(createCorpCustomerSo.getDistrictId());
        createCorpCustomerVo.setAddress(createCorpCustomerSo.getAddress());
        createCorpCustomerVo.setBeginSign(createCorpCustomerSo.getBeginSign());
        createCorpCustomerVo.setEndSign(createCorpCustomerSo.getEndSign());
        createCorpCustomerVo.setPosition(createCorpCustomerSo.getPosition());
        createCorpCustomerVo.setEmail(createCorpCustomerSo.getEmail());
        createCorpCustomerVo.setQq(createCorpCustomerSo.getQq());
        createCorpCustomerVo.setLogisticsCode(createCorpCustomerSo.getLogisticsCode());
        createCorpCustomerVo.setExtra(createCorpCustomerSo.getExtra());
        createCorpCustomerVo.setBankName(createCorpCustomerSo.getBankName());
        createCorpCustomerVo.setBank(createCorpCustomerSo.getBank());
        createCorpCustomerVo.setBankAccount(createCorpCustomerSo.getBankAccount());
        createCorpCustomerVo.setInvoice(createCorpCustomerSo.getInvoice());
        createCorpCustomerVo.setTaxNum(createCorpCustomerSo.getTaxNum());
        createCorpCustomerVo.setZipcode(createCorpCustomerSo.getZipcode());
        createCorpCustomerVo.setFax(createCorpCustomerSo.getFax());
        createCorpCustomerVo.setCustomerStatus(createCorpCustomerSo.getCustomerStatus());
        createCorpCustomerVo.setCustomRegion(createCorpCustomerSo.getCustomRegion());
        createCorpCustomerVo.setArea(createCorpCustomerSo.getArea());
        createCorpCustomerVo.setCustomerType(createCorpCustomerSo.getCustomerType());
        createCorpCustomerVo.setPhone(createCorpCustomerSo.getPhone());
        return createCorpCustomerVo;
    }

    /**
     * This is the one request here that sends no access token: only the long URL goes to the
     * shortening call. A null reply throws at getTinyurl.
     */
    public ShortUrlVo getShareShortUrl(String shareUrl){
        ShortUrlSo shortUrlSo = server.postShareShortUrl(shareUrl);
        ShortUrlVo shortUrlVo = new ShortUrlVo();
        shortUrlVo.setTinyurl(shortUrlSo.getTinyurl());
        return shortUrlVo;
    }
    /**
     * Converts each advertisement from the server. The Vo always gets a non-null ExtendsMessageVo,
     * which stays empty when the server item has none, so callers can read promotionBy and
     * promotionId without a null check. A null list from the server throws at size().
     */
    public ArrayList<AdvertisementVo> getAdvertisementList(){
        ArrayList<AdvertisementVo> advertisementVoArrayList = new ArrayList<>();
        ArrayList<AdvertisementSo> advertisementSoArrayList = server.getAdList(getAccessToken());
        AdvertisementVo advertisementVo = null;
        ExtendsMessageSo extendsMessageSo =  null;
        ExtendsMessageVo extendsMessageVo = null;
        AdvertisementSo advertisementSo = null;

        for (int i = 0 ; i<advertisementSoArrayList.size(); i++){
            advertisementVo = new AdvertisementVo();
            advertisementSo = advertisementSoArrayList.get(i);
            extendsMessageSo =  advertisementSo.getExtendsMessage();
            extendsMessageVo = new ExtendsMessageVo();
            if (extendsMessageSo != null){
                extendsMessageVo.setPromotionBy(extendsMessageSo.getPromotionBy());
                extendsMessageVo.setPromotionId(extendsMessageSo.getPromotionId());
            }
            advertisementVo.setExtendsMessage(extendsMessageVo);
            advertisementVo.setImgUrl(advertisementSo.getImgUrl());
            advertisementVo.setId(advertisementSo.getId());
            advertisementVo.setUrl(advertisementSo.getUrl());
            advertisementVo.setTitle( advertisementSo.getTitle());
            advertisementVo.setLinkId(advertisementSo.getLinkId());
            advertisementVo.setLinkName(advertisementSo.getLinkName());
            advertisementVo.setType( advertisementSo.getType());
            advertisementVoArrayList.add(advertisementVo);
        }
        return advertisementVoArrayList ;
    }

    /**
     * Tells the server that the advertisement with this id was opened. The reply is ignored.
     */
    public void postAdVisit(Long id){
        server.postAdVisit(getAccessToken(),id);
    }

    /**
     * 代理商APP保存，分享设置。
     * @param saveShareSettingFormVo
     */
    public void saveShareSettingByAgent(SaveShareSettingFormVo saveShareSettingFormVo){
        // Sends the share settings first. The event is then built from the form values, not from
        // the server's reply, so listeners see exactly what was submitted. If the server call
        // throws, no event is posted.
        Integer priceType =saveShareSettingFormVo.getPriceType();
        String contactor = saveShareSettingFormVo.getContactor();
        String contactPhone = saveShareSettingFormVo.getContactPhone();
        Double discountrate = saveShareSettingFormVo.getDiscountrate();
        String shopName = saveShareSettingFormVo.getShopName();

        server.postShareSettingUpdate(getAccessToken(),discountrate,priceType,shopName,contactor,contactPhone);

        ShareSettingUpdateEvent event = new ShareSettingUpdateEvent();
        AgentShareLinkVo data = new AgentShareLinkVo();
        // A price type of 2 turns the shared price off and any other value turns it on: 1 gives
        // true, 2 gives false. A null priceType is unboxed by the comparison and throws
        // NullPointerException, after the server has already been updated.
        data.setSharePriceEnable(priceType != 2);
        data.setPriceType(priceType);
        data.setDiscountrate(discountrate);
        event.setData(data);
        postEvent(event);
    }

    /**
     * Forwards the freight, the order version and the order number. The reply is ignored.
     */
    public void updateOrderFreight(double freight , Long version ,  String  orderNum){
        server.updateOrderFreight(getAccessToken(),freight,version,orderNum);
    }

    /**
     * 同步远程的应用登录页的配置，并把欢迎页图片和登录页logo下载到本地。
     */
    public void syncLoginPageSettingAndRelatedFile(){
        // Fetches the login-page setting for this app's dbid. No access token is sent, so this can
        // run before login. The setting is cached under "loginPageSetting", the key read by
        // getLoginPageLogoFile, getWelcomeImageFile, isEnableRegister and getLoginBgColor. A null
        // reply throws NullPointerException at the first getter, after null has been put into the
        // cache.
        int dbid = AppUtils.getDBID(context);
        AppLoginPageSettingSo loginPageSetting = server.queryAppLoginPageSetting(dbid);

        getCacheManager().put("loginPageSetting"  , loginPageSetting);

        String welcomePageUrl = loginPageSetting.getWelcomePageUrl();
        boolean welcomePageUrlNotEmpty = !TextUtils.isEmpty(welcomePageUrl);
        logger.debug("welcomePageUrlNotEmpty=" + welcomePageUrlNotEmpty);
        if (welcomePageUrlNotEmpty) {
            Context context = getContext();
            // generateImageFile derives the local path from the URL. The getters later call it
            // with the same URL, so they land on the file this download writes.
            File newFile = ImageUtils.generateImageFile(context, welcomePageUrl);
            boolean welcomePageFileNotExist = newFile == null || !newFile.exists();
            logger.debug("welcomePageFileNotExist=" + welcomePageFileNotExist);
            // Downloads only when a target path exists and no file is there yet. An image that
            // changes on the server but keeps the same URL is therefore not fetched again.
            if (welcomePageFileNotExist && newFile != null) {
                // The download runs asynchronously through OkHttpUtils, so this method returns
                // before the file is written. A failure is only printed, and the next sync tries
                // again because the file still does not exist.
                OkHttpUtils.get().url(welcomePageUrl).build()
                        .execute(new FileCallBack(newFile.getParent(), newFile.getName()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                logger.debug("Download welcome page image file success.");
                            }
                        });
            }
        }

        // Handles the login-page logo with the same path-derivation, skip-if-present and
        // background-download steps used for the welcome image.
        String appLoginPageLogoUrl = loginPageSetting.getAppLoginPageLogoUrl();
        boolean appLoginPageLogoUrlNotEmpty = !TextUtils.isEmpty(appLoginPageLogoUrl);
        logger.debug("appLoginPageLogoUrlNotEmpty=" + appLoginPageLogoUrlNotEmpty);
        if (appLoginPageLogoUrlNotEmpty) {
            Context context = getContext();
            File newFile = ImageUtils.generateImageFile(context, appLoginPageLogoUrl);
            boolean appLoginPageLogoNotExist = newFile == null || !newFile.exists();
            logger.debug("appLoginPageLogoNotExist=" + appLoginPageLogoNotExist);
            if (appLoginPageLogoNotExist && newFile != null) {
                OkHttpUtils.get().url(appLoginPageLogoUrl).build()
                        .execute(new FileCallBack(newFile.getParent(), newFile.getName()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                logger.debug("Download login page logo file success.");
                            }
                        });
            }
        }
    }

    /**
     * Returns the path where the logo is or will be stored. It does not check that the file
     * exists, so while the download started by syncLoginPageSettingAndRelatedFile is still
     * running, the returned file may be missing. It is null when no setting is cached or the logo
     * URL is empty.
     */
    public File getLoginPageLogoFile(){
        File result = null;
        CacheManager cacheManager = getCacheManager();
        AppLoginPageSettingSo loginPageSetting = cacheManager.get("loginPageSetting", AppLoginPageSettingSo.class);
        if (loginPageSetting != null) {
            String appLoginPageLogoUrl = loginPageSetting.getAppLoginPageLogoUrl();
            boolean appLoginPageLogoUrlNotEmpty = !TextUtils.isEmpty(appLoginPageLogoUrl);
            if (appLoginPageLogoUrlNotEmpty) {
                Context context = getContext();
                result = ImageUtils.generateImageFile(context, appLoginPageLogoUrl);
            }
        }
        return result;
    }

    /**
     * Returns the path for the welcome image by the same rule as getLoginPageLogoFile. It may
     * point to a file that has not been downloaded yet, and it is null without a cached setting or
     * URL.
     */
    public File getWelcomeImageFile(){
        File result = null;
        CacheManager cacheManager = getCacheManager();
        AppLoginPageSettingSo loginPageSetting = cacheManager.get("loginPageSetting", AppLoginPageSettingSo.class);
        if (loginPageSetting != null) {
            String welcomePageUrl = loginPageSetting.getWelcomePageUrl();
            boolean welcomePageUrlNotEmpty = !TextUtils.isEmpty(welcomePageUrl);
            if (welcomePageUrlNotEmpty) {
                Context context = getContext();
                result = ImageUtils.generateImageFile(context, welcomePageUrl);
            }
        }
        return result;
    }

    /**
     * Sends the app's dbid and installed version code with no token, so an update check works
     * before login. The returned object is passed through unchanged.
     */
    public SpecialVersionSo checkBrandAppUpdate() {
        Context context = getContext();
        int dbid = AppUtils.getDBID(context);
        int currentVersionCode = AndroidUtils.getCurrentAppVersionCode(context);
        return server.getSpecialVersion(dbid, currentVersionCode);
    }

    /**
     * Reports registration as disabled until syncLoginPageSettingAndRelatedFile has cached a
     * setting. After that, the setting's isShowReg decides.
     */
    public boolean isEnableRegister(){
        CacheManager cacheManager = getCacheManager();
        AppLoginPageSettingSo loginPageSetting = cacheManager.get("loginPageSetting", AppLoginPageSettingSo.class);
        if (loginPageSetting == null) {
            return false;
        } else {
            return loginPageSetting.isShowReg();
        }
    }

    /**
     * Starts from the brand_bg_login color resource and replaces it only when the cached setting
     * holds a color string that Color.parseColor accepts. For example, "#FF0000" gives red, while
     * an unparsable value is caught and leaves the resource color in place.
     */
    public int getLoginBgColor() {
        int result = context.getResources().getColor(R.color.brand_bg_login);
        CacheManager cacheManager = getCacheManager();
        AppLoginPageSettingSo loginPageSetting = cacheManager.get("loginPageSetting", AppLoginPageSettingSo.class);
        if (loginPageSetting != null) {
            String loginBgColorStr = loginPageSetting.getBackgroundColor();
            if (!TextUtils.isEmpty(loginBgColorStr)) {
                try {
                    result = Color.parseColor(loginBgColorStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 同步系统公告。
     *
     * @param initPageSize 首次同步，共同步多少。
     * @return
     */
    public boolean syncSystemNotice(int initPageSize){
        // Chooses between the first and the incremental sync by whether the local table has any
        // rows. Boolean.TRUE.equals turns a null transaction result into false.
        boolean result = false;
        if(hasSystemNoticeLocal()){
            result = Boolean.TRUE.equals(syncSystemNoticeNotFirstTime());
        }else{
            result = Boolean.TRUE.equals(syncSystemNoticeFirstTime(initPageSize));
        }
        return result;
    }

    /**
     * initPageSize is unboxed for syncSystemNotice, so null throws NullPointerException. If the
     * sync fails, the method returns null instead of stale local data. On success it returns the
     * newest initPageSize notices from the table.
     */
    public SystemNoticeVo getSystemNoticeVoBySinceTime(Integer initPageSize) {
        boolean syncSystemNotice = syncSystemNotice(initPageSize);
        return syncSystemNotice? getSystemNoticeVoFromLocal(initPageSize):null;
    }

    /**
     * 本地读取需要显示的系统消息。
     *
     * @param pageSize
     * @return
     */
    public SystemNoticeVo getSystemNoticeVoFromLocal(long pageSize) {
        SystemNoticeVo data = new SystemNoticeVo();
        ArrayList<SystemNoticeItemVo> items = getSystemNoticeFromLocal(pageSize);
        data.setItems(items);
        return data;
    }

    /**
     * Returns the newest notices first, ordered by modify_time descending and capped at pageSize.
     * A SQLException is printed and yields an empty list rather than an error.
     */
    protected ArrayList<SystemNoticeItemVo> getSystemNoticeFromLocal(long pageSize) {
        ArrayList<SystemNoticeItemVo> noticeItemVos = new ArrayList<>();
        try {
            RuntimeExceptionDao<SystemNoticeItemVo, Long> systemNoticeDao = getSystemNoticeDao();
            QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = systemNoticeDao.queryBuilder();
            queryBuilder.limit(pageSize);
            queryBuilder.orderBy("modify_time",false);
            List<SystemNoticeItemVo> list = queryBuilder.query();

            noticeItemVos.addAll(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return noticeItemVos;
    }

    private RuntimeExceptionDao<SystemNoticeItemVo, Long> getSystemNoticeDao() {
        return getDao(SystemNoticeItemVo.class, Long.class);
    }

    /**
     * Reports whether any notice is stored locally. syncSystemNotice uses this to pick the sync
     * path, and getSystemNoticeMaxTime needs at least one row to work.
     */
    public boolean hasSystemNoticeLocal() {
        RuntimeExceptionDao<SystemNoticeItemVo, Long> systemNoticeDao = getDao(SystemNoticeItemVo.class, Long.class);
        return systemNoticeDao.countOf() > 0;
    }

    /**
     * These three server reads differ only in which time bound is filled. This one sends neither
     * bound, the since-time variant fills the fifth argument and the max-time variant fills the
     * sixth. Each result goes through checkResult before it is returned.
     */
    public SystemNoticeListDataSo getSystemNotice(Integer pageSize) {
        SystemNoticeListDataSo data = getServerManager().getSystemNotice(getAccessToken(), null, pageSize,null,null,null);
        checkResult(data);
        return data;
    }

    public SystemNoticeListDataSo getSystemNoticeBySinceTimeFromServer(Integer pageSize, Long sinceTimeL) {
        SystemNoticeListDataSo data = getServerManager().getSystemNotice(getAccessToken(), null, pageSize,sinceTimeL,null,null);
        checkResult(data);
        return data;
    }

    public SystemNoticeListDataSo getSystemNoticeByMaxTimeFromServer(Integer pageSize, Long maxTimeL) {
        SystemNoticeListDataSo data = getServerManager().getSystemNotice(getAccessToken(), null, pageSize,null,maxTimeL,null);
        checkResult(data);
        return data;
    }

    /**
     * 非首次同步入库
     */
    public Boolean syncSystemNoticeNotFirstTime(){
        // Integer.MAX_VALUE is sent as the page size so that every notice newer than the newest
        // stored one arrives in one reply. New notices are stored with markRead false, so
        // getUnreadSystemNoticeCount counts them. Call this only when the table has rows, as
        // syncSystemNotice does.
        SystemNoticeListDataSo data = getSystemNoticeBySinceTimeFromServer(Integer.MAX_VALUE,getSystemNoticeMaxTime());
        ArrayList<SystemNoticeItemVo> items = data.getData().getItems();
        items = markRead(items,false);

        return createOrUpdateSystemNoticeItemVo(items);
    }

    /**
     * Reads every row, newest first, and takes the first one's modify time in milliseconds. Only
     * SQLException is caught: an empty table makes get(0) throw IndexOutOfBoundsException, and a
     * row without a modify time throws NullPointerException.
     */
    private Long getSystemNoticeMaxTime() {
        Long result = null;
        try {

            RuntimeExceptionDao<SystemNoticeItemVo, Long> dao = getDao(SystemNoticeItemVo.class, Long.class);
            QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("modify_time", false);
            List<SystemNoticeItemVo> itemList = queryBuilder.query();

            //按修改时间倒序，第一条即最新的记录
            SystemNoticeItemVo systemNoticeItemVo = itemList.get(0);
            result = systemNoticeItemVo.getModifyTime().getTime();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 第一次同步入库
     */
    public Boolean syncSystemNoticeFirstTime(int maxCount){
        // The first sync fetches at most maxCount notices and stores them marked read. A fresh
        // install therefore does not report a backlog of old notices as unread; only notices
        // pulled by later incremental syncs count.
        SystemNoticeListDataSo data = getSystemNotice(maxCount);
        ArrayList<SystemNoticeItemVo> items = data.getData().getItems();
        items = markRead(items,true);

        return createOrUpdateSystemNoticeItemVo(items);
    }

    /**
     * Sets the flag on each item in place and returns the same list, so the caller's list is
     * changed as well. A null list throws NullPointerException.
     */
    private ArrayList<SystemNoticeItemVo> markRead(ArrayList<SystemNoticeItemVo> items,boolean b) {
        for(SystemNoticeItemVo item:items){
            item.setMarkRead(b);
        }
        return items;
    }


    //    SystemNoticeItemVo
    protected Boolean createOrUpdateSystemNoticeItemVo(List<SystemNoticeItemVo> items){
        // Stores the whole batch in one transaction through the callable below. Either every item
        // is written or none is, and null comes back when the transaction fails with SQLException.
        SystemNoticeItemVoCreateOrUpdateCallable systemNoticeItemVoCallable = new SystemNoticeItemVoCreateOrUpdateCallable();
        systemNoticeItemVoCallable.items = items;
        return callInTransaction(systemNoticeItemVoCallable);
    }

    /**
     * TransactionManager commits when the callable returns normally and rolls back when it throws.
     * A SQLException is printed here and turns into a null result, so callers must treat null as
     * failure.
     */
    public <T> T callInTransaction(Callable<T> callable) {
        T result = null;
        try {
            result = TransactionManager.callInTransaction(getDbHelper().getConnectionSource(), callable);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Upserts a batch of entities through the DAO chosen by the subclass's type hooks. items must
     * be assigned before call() runs; null throws NullPointerException inside the transaction,
     * which rolls it back.
     */
    abstract protected class CreateOrUpdateCallable<T,ID> implements Callable<Boolean> {

        public List<T> items;

        /**
         * createOrUpdate inserts a row whose id is new and updates a row whose id already exists.
         * Re-syncing the same notice therefore overwrites it instead of duplicating it, including
         * its mark_read value.
         */
        public Boolean call() throws Exception {
            RuntimeExceptionDao<T, ID> dao = getDao(getClazz(),getIdClazz());
            for (T entity : items) {
                dao.createOrUpdate(entity);
            }

            return true;
        }

        abstract protected Class<ID> getIdClazz();
        abstract protected Class<T> getClazz();
    }

    /**
     * Binds the generic upsert to the notice table, whose ids are Long.
     */
    protected class SystemNoticeItemVoCreateOrUpdateCallable extends CreateOrUpdateCallable<SystemNoticeItemVo, Long> {
        @Override
        protected Class<Long> getIdClazz() {
            return Long.class;
        }

        @Override
        protected Class<SystemNoticeItemVo> getClazz() {
            return SystemNoticeItemVo.class;
        }
    }
    /**
     * Counts rows whose mark_read column is false. Only the incremental sync stores notices that
     * way; readSystemNotice changes isRead on the object, not this column. A SQLException yields
     * 0.
     */
    public long getUnreadSystemNoticeCount(){
        long result = 0;
        try {
            debug("查询未读的系统消息的数量");
            QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = getSystemNoticeDao().queryBuilder();
            Where<SystemNoticeItemVo, Long> where = queryBuilder.where();

            where.eq("mark_read", false);
            result = where.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取，然后发送事件。
     */
    public void getUnreadSystemNoticeCountAndPost(){
        // Queries the count and posts it in an event so that badge views can update without
        // querying the table themselves.
        long unreadSystemNoticeCount = getUnreadSystemNoticeCount();
        SystemNoticeUnreadCountUpdateEvent systemNoticeUnreadCountUpdateEvent = new SystemNoticeUnreadCountUpdateEvent();
        systemNoticeUnreadCountUpdateEvent.setData(unreadSystemNoticeCount);
        postEvent(systemNoticeUnreadCountUpdateEvent);
    }

    /**
     * 根据日期查询这一段时间的系统消息。
     * @param count 返回的条数。
     * @return
     */
    public ArrayList<SystemNoticeItemVo> getSystemNoticeByMaxTime(Integer count,Date maxTime){
        // Pages backwards through older notices. If the table holds fewer than count rows older
        // than maxTime, one server page older than maxTime is stored, marked read, and the table
        // is read again. Example: with count 20 and 12 local rows older than maxTime, 20 are
        // requested; if the server has none older, the 12 come back.
        ArrayList<SystemNoticeItemVo> systemNoticeByMaxTimeFromLocal = getSystemNoticeByMaxTimeFromLocal(count, maxTime);
        // limit caps the local result at count, so this inequality is true only when too few rows
        // were found. A null count throws NullPointerException at intValue.
        if(systemNoticeByMaxTimeFromLocal.size() != count.intValue()){
            SystemNoticeListDataSo data = getSystemNoticeByMaxTimeFromServer(count, maxTime.getTime());
            ArrayList<SystemNoticeItemVo> items = data.getData().getItems();
            items = markRead(items,true);
            createOrUpdateSystemNoticeItemVo(items);

            systemNoticeByMaxTimeFromLocal = getSystemNoticeByMaxTimeFromLocal(count, maxTime);
        }
        return systemNoticeByMaxTimeFromLocal;
    }

    /**
     * Uses a strict less-than on modify_time, so the notice stamped exactly at maxTime is
     * excluded. A caller can pass the last displayed item's time without getting that item again.
     */
    private ArrayList<SystemNoticeItemVo> getSystemNoticeByMaxTimeFromLocal(long pageSize,Date maxTime) {
        ArrayList<SystemNoticeItemVo> noticeItemVos = new ArrayList<>();
        try {
            RuntimeExceptionDao<SystemNoticeItemVo, Long> systemNoticeDao = getSystemNoticeDao();
            QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = systemNoticeDao.queryBuilder();
            queryBuilder.orderBy("modify_time",false);
            queryBuilder.limit(pageSize);
            Where<SystemNoticeItemVo, Long> where = queryBuilder.where();
            where.lt("modify_time",maxTime);
            List<SystemNoticeItemVo> list = where.query();

            noticeItemVos.addAll(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return noticeItemVos;
    }

    /**
     * Upserts one notice directly, with no transaction. An existing id is overwritten with the
     * passed object's fields.
     */
    public void createOrUpdateSystemNotice(SystemNoticeItemVo systemNoticeItemVo) {
        getSystemNoticeDao().createOrUpdate(systemNoticeItemVo);
    }

    public SearchInputVo getSearchRecordLikeWord(String word) {
        SearchInputVo searchWithMsgVo = new SearchInputVo();
        ArrayList<SearchRecordVo> searchRecordVoList = getSearchRecordListLikeWord(word);
        searchWithMsgVo.setItemList(searchRecordVoList);
        return searchWithMsgVo;
    }

    /**
     * Returns up to 20 records, most recently updated first, and skips rows whose word is null. A
     * word with text adds a LIKE '%word%' filter, so a % or _ typed by the user acts as a SQL
     * wildcard. A blank word returns the 20 latest records.
     */
    private ArrayList<SearchRecordVo> getSearchRecordListLikeWord(String word) {
        ArrayList<SearchRecordVo> noticeItemVos = new ArrayList<>();
        try {
            RuntimeExceptionDao<SearchRecordVo, String> systemNoticeDao = getSearchRecordDao();
            QueryBuilder<SearchRecordVo, String> queryBuilder = systemNoticeDao.queryBuilder();
            queryBuilder.orderBy("updateTime",false);
            queryBuilder.limit(20L);
            Where<SearchRecordVo, String> where = queryBuilder.where();
            where.isNotNull("word");
            if(StringUtils.hasText(word)) {
                where.and().like("word",  "%"+word+"%");
            }
            List<SearchRecordVo> list = where.query();

            noticeItemVos.addAll(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return noticeItemVos;
    }

    protected RuntimeExceptionDao<SearchRecordVo,String> getSearchRecordDao() {
        return getDao(SearchRecordVo.class, String.class);
    }

    /**
     * Blank or null words are ignored. Otherwise the record is stamped with the current time and
     * upserted, so later queries ordered by updateTime see it first.
     */
    public void saveSearchRecord(String word){
        if(StringUtils.hasText(word)){
            SearchRecordVo searchRecordVo = new SearchRecordVo();
            searchRecordVo.setWord(word);
            searchRecordVo.setUpdateTime(new Date());

            getSearchRecordDao().createOrUpdate(searchRecordVo);
        }
    }

    /**
     * Hands the response to SoUtils.checkAndReturn and returns its result typed as the same
     * subclass. Callers can therefore check and unwrap in one expression.
     */
    protected static  <T extends BaseWithMsgSo> T checkAndReturn(T so) {
        return SoUtils.checkAndReturn(so);
    }

    /**
     * 最近下单产品集合
     * @return
     */
    public GoodListDataVo getLastOrderCommodity(Integer currentPage,Integer pageSize) {
        // The last argument "lastOrder" selects the products from the user's previous orders
        // instead of the general catalogue. The two nulls leave type and keyword unfiltered.
        return checkAndReturn(getServerManager().getGoodsList(getAccessToken(), currentPage, pageSize, null,null,"lastOrder"));
    }

    public MergeGoodsVo getMergeGoodsVo(Integer currentPage, Integer pageSize, Long productTypeId, String keyword, String forward, ArrayList<Integer> tagIds, ArrayList<Long> brandIds,  Integer sortType) {
        // Makes sure a system config is cached before listing. A failure here is only logged, so
        // the goods list still loads.
        try{
            syncSystemConfigIfNotExist();
        }catch (Exception e) {
            debug("同步系统配置发生异常");
            e.printStackTrace();
        }
        // Two requests follow: the goods page itself, then a separate count with the same type,
        // keyword and tags. Brand ids and sort type are not sent to the count request. checkResult
        // on either reply stops the method before a partial result is returned.
        GoodListDataMergeGoodsSo goodListDataSo = getServerManager().getGoodsListMergeGoodsForCommodityBrand(getAccessToken(), currentPage, pageSize, productTypeId, keyword, forward, tagIds, brandIds, sortType, null);
        checkResult(goodListDataSo);

        MergeGoodsVo mergeGoodsVo = goodListDataSo.getMergeGoodsVo();

        CountDataVo countDataVo = getCommodityCountDataVo(productTypeId, keyword, tagIds);
        mergeGoodsVo.setCountDataVo(countDataVo);

        return mergeGoodsVo;
    }

    /**
     * This variant sends priceByCustomerId with the goods request instead of brand and sort
     * filters. It builds its count with the same three filters as getMergeGoodsVo.
     */
    public MergeGoodsVo getMergeGoodsVo2(Integer currentPage, Integer pageSize, Long productTypeId, String keyword, String forward, ArrayList<Integer> tagIds, Long priceByCustomerId) {
        try{
            syncSystemConfigIfNotExist();
        }catch (Exception e){
            debug("同步系统配置发生异常");
            e.printStackTrace();
        }
        GoodListDataMergeGoodsSo goodListDataSo = getServerManager().getGoodsListMergeGoods2(getAccessToken(), currentPage, pageSize, productTypeId, keyword, forward, tagIds, priceByCustomerId,null);
        checkResult(goodListDataSo);

        MergeGoodsVo mergeGoodsVo = goodListDataSo.getMergeGoodsVo();

        CountDataVo countDataVo = getCommodityCountDataVo(productTypeId, keyword,tagIds);
        mergeGoodsVo.setCountDataVo(countDataVo);
        return mergeGoodsVo;
    }

    /**
     * Asks for the product count, restricted by type, keyword and tags. The other count arguments
     * are null.
     */
    private CountDataVo getCommodityCountDataVo(Long productTypeId,String keyword,ArrayList<Integer> tagIds) {
        CountDataVo countDataVo = getServerManager().getCount(getAccessToken(), EntityType.PRODUCT, null,  null, productTypeId, keyword, tagIds, null);
        checkResult(countDataVo);
        return countDataVo;
    }

    /**
     * 添加订单备注
     * @param orderNum
     * @param remark
     */
    public OrderDetailVo addRemark(String orderNum,String remark,int orderType){
        // Stores the remark and then fetches the order detail again, so the caller gets the
        // server's updated view, including the new remark, instead of patching a local copy.
        OrderOrderRemarkVo orderOrderRemarkVo =  getServerManager().orderOrderRemark(getAccessToken(),orderNum,remark,orderType);
        checkResult(orderOrderRemarkVo);
        return getOrderManager().getOrderDetailVo(orderNum);
    }

    /**
     * 添加订单备注 新
     * @param orderNum
     * @param remark
     */
    public CorpOrderDetailVo addRemarkForCorp(String orderNum,String remark,int orderType){
        // Same two steps as addRemark, but the detail comes back in the corp detail shape from
        // getCorpOrderDetialVo.
        OrderOrderRemarkVo orderOrderRemarkVo =  getServerManager().orderOrderRemark(getAccessToken(),orderNum,remark,orderType);
        checkResult(orderOrderRemarkVo);
        return getOrderManager().getCorpOrderDetialVo(orderNum);
    }

    protected OrderManager getOrderManager() {
        return OrderManager.getInstance(getContext());
    }

    /**
     * 上传订单的附件。
     *
     * @param accessoryFiles 附件列表
     * @return
     */
    public ArrayList<FileUploadAttachmentVo> uploadOrderAccessory(Collection<File> accessoryFiles) {
        // Compresses each file through AppHelper and uploads it with type code 2, one at a time,
        // in iteration order. If checkResult fails on one upload, the loop stops, and files
        // already uploaded are not in any returned list. Null or empty input returns an empty
        // list.
        ArrayList<FileUploadAttachmentVo> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(accessoryFiles)) {
            for (File accessoryFile : accessoryFiles) {
                Object file = AppHelper.compressFile(context, accessoryFile);
                FileUploadAttachmentVo data = getServerManager().fileUploadAttachment(getAccessToken(),2, file);
                checkResult(data);

                result.add(data);
            }
        }
        return result;
    }


    /**
     * 上传订单的附件。
     *
     * @return
     */
    public ArrayList<AccessoryVo> uploadOrderAccessoryForAccessoryVo(OrderAccessoryVo orderAccessoryVo) {
        // Flattens the upload results into their AccessoryVo payloads and skips entries whose data
        // is null. Both branches return a new list, so the caller never gets null.
        ArrayList<AccessoryVo> result;
        ArrayList<FileUploadAttachmentVo> fileUploadAttachmentVoList = uploadOrderAccessory(orderAccessoryVo);
        if(CollectionUtils.isEmpty(fileUploadAttachmentVoList)){
            result = new ArrayList<>();
        }else{
            result = new ArrayList<>();
            for(FileUploadAttachmentVo fileUploadAttachmentVo:fileUploadAttachmentVoList){
                AccessoryVo data = fileUploadAttachmentVo.getData();
                if(data!=null){
                    result.add(data);
                }
            }
        }
        return result;
    }

    /**
     * 上传订单的附件。
     *
     * @return
     */
    public ArrayList<FileUploadAttachmentVo> uploadOrderAccessory(OrderAccessoryVo orderAccessoryVo) {
        // A null form or an empty item list uploads nothing and returns an empty list. Otherwise
        // the file from every item, including any null ones, is handed to the collection overload.
        ArrayList<FileUploadAttachmentVo> result;
        if (orderAccessoryVo == null) {
            result = new ArrayList<>();
        } else {
            ArrayList<OrderAccessoryItemVo> itemList = orderAccessoryVo.getItemList();
            if (CollectionUtils.isEmpty(itemList)) {
                result = new ArrayList<>();
            } else {
                ArrayList<File> arrayList = new ArrayList<>();
                for (OrderAccessoryItemVo orderAccessoryItemVo : itemList) {
                    File file = orderAccessoryItemVo.getFile();
                    arrayList.add(file);
                }
                result = uploadOrderAccessory(arrayList);
            }

        }
        return result;
    }

    /**
     * Returns the single newest notice by modify_time, or null when the table is empty or the
     * query fails.
     */
    public SystemNoticeItemVo getLatestSystemNotice() {
        SystemNoticeItemVo result = null;
        try {
            RuntimeExceptionDao<SystemNoticeItemVo, Long> dao = getSystemNoticeDao();
            QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("modify_time", false);
            queryBuilder.limit(1L);
            result = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the download URL that the server manager builds from the token, type and attachment.
     * No request is made here.
     */
    public String getUrlFileDownloadAttachment(int type,String attachment){
        return getServerManager().getUrlFileDownloadAttachment(getAccessToken(),type,attachment);
    }

    /**
     * The memory cache is checked first, so every caller gets the same DownloadTask object for a
     * URL. A task loaded from the download manager is cached only when one exists, and a miss
     * returns null without caching anything.
     */
    public DownloadTask getDownloadTaskByUrl(String url) {
        DownloadTask downloadTask = getMemoryCache().get(url,DownloadTask.class);
        if(downloadTask == null){
            MyDownloadManager myDownloadManager = getMyDownloadManager();
            downloadTask = myDownloadManager.getDownloadTaskByUrl(url);
            if(downloadTask!=null)
                getMemoryCache().put(url,downloadTask);
        }
        return downloadTask;
    }

    /**
     * BeanFactory hands out one shared download manager, so the memory cache and the manager's
     * stored tasks stay in step.
     */
    private MyDownloadManager getMyDownloadManager() {
        return BeanFactory.getInstance(context).getSingleton(MyDownloadManager.class);
    }

    public void putValueToMemoryCache(String Key, Serializable value){
        getMemoryCache().put(Key,value);
    }

    /**
     * When the task is in memory, it is deleted through the manager and removed from the cache
     * first. In both cases the stored record and the downloaded file are then removed, so a URL
     * that was never loaded this session is still cleaned up.
     */
    public void clearDownloadTask(String url){
        MemoryCacheImpl memoryCache = getMemoryCache();
        DownloadTask downloadTask = memoryCache.get(url,DownloadTask.class);

        MyDownloadManager myDownloadManager = getMyDownloadManager();
        if(downloadTask == null){
            clearDownloadTaskFromDb(url);
        }else {
            myDownloadManager.delete(downloadTask, null);
            memoryCache.del(url);

            clearDownloadTaskFromDb(url);
        }

    }

    /**
     * Looks the task up by URL again and deletes its file only when a path with text is recorded.
     * deleteforever is then called so the manager drops the task as well. Nothing happens if no
     * task is stored for the URL.
     */
    private void clearDownloadTaskFromDb(String url) {
        //从下载管理中彻底删除该任务，并删除已下载的文件。
        MyDownloadManager myDownloadManager = getMyDownloadManager();
        DownloadTask downloadTask2 = myDownloadManager.getDownloadTaskByUrl(url);
        if(downloadTask2!=null){
            String path = downloadTask2.getPath();
            boolean hasText = StringUtils.hasText(path);
            if(hasText){
                FileUtils.deleteQuietly(new File(path));
            }
            myDownloadManager.deleteforever(downloadTask2,null);
        }
    }

    /**
     * Loads a page of tasks and reconciles it with the memory cache. A task already in memory
     * replaces the freshly loaded one at the same index, keeping the order and size. A task not
     * yet in memory is cached, so a later getDownloadTaskByUrl returns this same object.
     */
    public ArrayList<DownloadTask> getDownloadTasks(Long startRow,Long maxRows,LinkedHashMap<String,Boolean> orders){
        MyDownloadManager myDownloadManager = getMyDownloadManager();
        ArrayList<DownloadTask> downloadTasks = myDownloadManager.getDownloadTasks(startRow,maxRows,orders);
        int size = downloadTasks.size();
        MemoryCacheImpl memoryCache = getMemoryCache();
        for(int i = 0 ; i<size;i++){
            DownloadTask downloadTask = downloadTasks.get(i);
            String url = downloadTask.getUrl();
            DownloadTask gotDownloadTask  = memoryCache.get(url,DownloadTask.class); // 优先使用内存中已有的任务对象

            if(gotDownloadTask == null){
                memoryCache.put(url,downloadTask);
            }else{
                downloadTasks.remove(i);
                downloadTasks.add(i,gotDownloadTask);
            }
        }
        return downloadTasks;
    }

    /**
     * Passes the page size, the two time bounds and the type filter. The current-page and keyword
     * positions are sent as null, and the reply is unwrapped through checkAndReturn.
     */
    public NoticeVo getNoticeVo(Integer pageSize,Date sinceTime, Date maxTime, Long notificationTypeId) {
        return checkAndReturn(getServerManager().getNoticeList(getAccessToken(), null, pageSize, null, sinceTime, maxTime, notificationTypeId));
    }

    public SystemConfigVo getSystemConfig() {
        return getSystemConfig(DataSourceType.MEMORY | DataSourceType.DATABASE);
    }

    /**
     * dataSourceType is a set of bit flags. MEMORY and DATABASE both read the cached config.
     * SERVER is tried only when nothing local was found, and that remote result is returned
     * without being cached. Example: MEMORY|SERVER returns the cached config when present and
     * otherwise fetches a fresh one.
     */
    public SystemConfigVo getSystemConfig(int dataSourceType) {
        SystemConfigVo result = null;
        if (DataSourceType.existType(dataSourceType, DataSourceType.MEMORY) || DataSourceType.existType(dataSourceType, DataSourceType.DATABASE)) {
            result = getSystemConfigFromLocal();
        }
        if (result == null && DataSourceType.existType(dataSourceType, DataSourceType.SERVER)) {
            result = getSystemConfigFromRemote();
        }
        return result;
    }

    /**
     * Marks the passed object read with isRead 1 and posts an update event. Nothing is written to
     * the notice table and no request is sent, so the change lives only in that object and in
     * whatever the listeners do with it.
     */
    public void readSystemNotice(SystemNoticeItemVo systemNoticeItemVo) {
        systemNoticeItemVo.setIsRead(1/*已读*/);
        SystemNoticeUpdateEvent systemNoticeUpdateEvent = new SystemNoticeUpdateEvent();
        systemNoticeUpdateEvent.setData(systemNoticeItemVo);
        postEvent(systemNoticeUpdateEvent);
    }

    /**
     * Same marking as readSystemNotice, but posts the update-notice event, so only screens
     * listening for update notices react.
     */
    public void readUpdateNotice(SystemNoticeItemVo systemNoticeItemVo) {
        systemNoticeItemVo.setIsRead(1/*已读*/);
        UpdateNoticeUpdateEvent updateNoticeUpdateEvent = new UpdateNoticeUpdateEvent();
        updateNoticeUpdateEvent.setData(systemNoticeItemVo);
        postEvent(updateNoticeUpdateEvent);
    }

    public OrderVo getOrderVo(Integer currentPage, Integer pageSize,Date beginDate, Date endDate, Integer orderType, String querykey, Date auditBegin, Date auditEnd, int[] status) {
        // Sorts by "createTime" and copies only the items into OrderVo. Paging totals from the
        // reply are not passed on.
        OrderListDataSo orderListDataSo = getServerManager().getOrderAllList(getAccessToken(), currentPage, pageSize, orderType, null, null,beginDate, endDate, null, null, null, querykey, "createTime", auditBegin, auditEnd, status);
        checkResult(orderListDataSo);
        OrderVo data = new OrderVo();
        data.setListOrder(orderListDataSo.getData().getItems());

        return data ;
    }



    /**
     * Passes the order number and the line parameters, with the four middle arguments null. The
     * caller gets the data part of the checked reply.
     */
    public LogisticsOutStorageVo logisticsOutStorage(String orderNumb, ArrayList<LogisticsParam> params) {
        LogisticsOutStorageDataSo logisticsOutStorageDataSo = getServerManager().logisticsOutStorage(getAccessToken(), orderNumb,null,null,null,null,params);
        checkResult(logisticsOutStorageDataSo);
        return logisticsOutStorageDataSo.getData();

    }

    /**
     * Performs the out-storage step and then reads the corp order detail fresh, so the returned
     * detail reflects the new stock state. If the first step throws, no detail is fetched.
     */
    public CorpOrderDetailVo logisticsOutStorageAndGetCorpOrderDetailVo(String orderNumb, ArrayList<LogisticsParam> params) {
        logisticsOutStorage(orderNumb, params);
        return OrderManager.getInstance(context).getCorpOrderDetialVo(orderNumb);
    }


    /**
     * Audits the order through OrderManager and then re-reads its detail from the server,
     * following the same two-step pattern as the logistics methods.
     */
    public  CorpOrderDetailVo auditOrderAndGetCorpOrderDetailVo(String orderNum,Long version){
        OrderManager.getInstance(context).auditOrder(orderNum,version);
        return OrderManager.getInstance(context).getCorpOrderDetialVo(orderNum);
    }


    public LogisticsQueryLogisticsCompanyListDataVo logisticsQueryLogisticsCompanyList(){
        LogisticsQueryLogisticsCompanyListDataVo logisticsQueryLogisticsCompanyListDataVo = getServerManager().logisticsQueryLogisticsCompanyList(getAccessToken());
        checkResult(logisticsQueryLogisticsCompanyListDataVo);
        return logisticsQueryLogisticsCompanyListDataVo;
    }

    /**
     * Forwards all delivery fields unchanged. A rejected reply fails in checkResult before it is
     * returned.
     */
    public LogisticsDeliverDataVo logisticsDeliver(String orderNum, String billNum, String sendNumber, Date sendDate, String sendCompany, String sendCompanyCode, ArrayList<LogisticsParam> params){
        LogisticsDeliverDataVo logisticsDeliverDataVo = getServerManager().logisticsDeliver(getAccessToken(),orderNum,billNum,sendNumber,sendDate,sendCompany,sendCompanyCode,params);
        checkResult(logisticsDeliverDataVo);
        return logisticsDeliverDataVo;
    }

    /**
     * Delivers and then re-reads the corp order detail, so the status and logistics shown come
     * from the server.
     */
    public CorpOrderDetailVo logisticsDeliverAndGetCorpOrderDetailVo(String orderNum, String billNum, String sendNumber, Date sendDate, String sendCompany, String sendCompanyCode, ArrayList<LogisticsParam> params) {
        logisticsDeliver(orderNum,billNum,sendNumber,sendDate,sendCompany,sendCompanyCode,params);
        return OrderManager.getInstance(context).getCorpOrderDetialVo(orderNum);
    }

    /**
     * Only the sendTo filter is set; the other seven filters are left null.
     */
    public FaqQuestionListVo getFaqQuestionList(Integer sendTo) {
        FaqQuestionListDataSo faqQuestionListDataSo = getServerManager().getFaqQuestionList(getAccessToken(), null, null, null, null, null, null, null, sendTo);
        checkResult(faqQuestionListDataSo);
        FaqQuestionListVo data = faqQuestionListDataSo.getData();

        return data;
    }

    public FaqQuestionDetailVo getFaqQuestionDetail(Long typeId ) {
        FaqQuestionDetailVo faqQuestionDetailVo = getServerManager().getFaqQuestionDetail(getAccessToken(),typeId);
        checkResult(faqQuestionDetailVo);
        return faqQuestionDetailVo;
    }

    /**
     * Copies each image into a new FeedbackImageVo typed as FeedbackImageSo, keeping name,
     * attachment and size, and sends the question with sendTo 1. A null image list sends an empty
     * list.
     */
    public FaqQuestionCreateVo createFaqQuestion(String content,Long clientQuestionId,ArrayList<FeedbackImageVo> accessorys) {
        ArrayList<FeedbackImageSo> accessoryList = new ArrayList<>();
        if(accessorys!=null){
            for(FeedbackImageVo feedbackImageVo :accessorys) {
                FeedbackImageSo feedbackImageSo = new FeedbackImageVo();
                feedbackImageSo.setFileName(feedbackImageVo.getFileName());
                feedbackImageSo.setAttachment(feedbackImageVo.getAttachment());
                feedbackImageSo.setSize(feedbackImageVo.getSize());
                accessoryList.add(feedbackImageSo);
            }
        }
        return createFaqQuestionBase(content,clientQuestionId,1,accessoryList);
    }

    /**
     * Builds the image list the same way but sends with sendTo 2. After the server accepts the
     * question, an event carrying the created question is posted so that list screens can add it.
     * A failed check throws before any event is posted.
     */
    public FaqQuestionCreateVo createFaqQuestionToCropByAgent(String content,Long clientQuestionId,ArrayList<FeedbackImageVo> accessorys) {
        ArrayList<FeedbackImageSo> accessoryList = new ArrayList<>();
        if(accessorys!=null) {
            for (FeedbackImageVo feedbackImageVo : accessorys) {
                FeedbackImageSo feedbackImageSo = new FeedbackImageVo();
                feedbackImageSo.setFileName(feedbackImageVo.getFileName());
                feedbackImageSo.setAttachment(feedbackImageVo.getAttachment());
                feedbackImageSo.setSize(feedbackImageVo.getSize());
                accessoryList.add(feedbackImageSo);
            }
        }
        FaqQuestionCreateVo faqQuestionCreateVo = createFaqQuestionBase(content,clientQuestionId,2,accessoryList);
        AgentFaqQuestionCreateEvent agentFaqQuestionCreateEvent = new AgentFaqQuestionCreateEvent();
        FaqQuestionVo data = faqQuestionCreateVo.getData();
        agentFaqQuestionCreateEvent.setData(data);
        postEvent(agentFaqQuestionCreateEvent);

        return faqQuestionCreateVo;
    }

    /**
     * Shared create call. The four middle fields are null, and checkResult runs before the reply
     * is returned.
     */
    private FaqQuestionCreateVo createFaqQuestionBase(String content, Long clientQuestionId, Integer sendTo, ArrayList<FeedbackImageSo> accessoryList) {
        FaqQuestionCreateVo faqQuestionCreateVo = getServerManager().createFaqQuestion(getAccessToken(), content, clientQuestionId, null, null, null, null, sendTo,accessoryList);
        checkResult(faqQuestionCreateVo);
        return faqQuestionCreateVo;
    }

    /**
     * 代理商app评价自己对平台提出的问题。
     * @param clientQuestionId
     * @return
     */
    public FaqQuestionAppraiseVo appraiseFaqQuestion(Long clientQuestionId) {
        // Sends the question id with a fixed appraisal value of 1; the caller cannot choose
        // another value.
        FaqQuestionAppraiseVo faqQuestionAppraiseVo = getServerManager().appraiseFaqQuestion(getAccessToken(), clientQuestionId, 1);
        checkResult(faqQuestionAppraiseVo);
        return faqQuestionAppraiseVo;
    }

    /**
     * 查询代理商给终端零售商的反馈列表
     *
     * @return
     */
    public RetailerFaqQuestionListVo getRetailerFaqQuestionList() {
        // Takes no filters and returns the data part of the checked reply.
        RetailerFaqQuestionListDataSo listDataSo = getServerManager().getRetailerFaqQuestionList(getAccessToken());
        checkResult(listDataSo);
        RetailerFaqQuestionListVo data = listDataSo.getData();

        return data;
    }

    /**
     * 根据反馈id返回反馈内容详情
     * @param typeId 反馈id
     * @return 反馈内容详情
     */
    public RetailerFaqQuestionDetailVo getRetailerFaqQuestionDetail(Long typeId) {
        // Fetches one feedback thread by its id and checks the reply.
        RetailerFaqQuestionDetailVo detailVo = getServerManager().getRetailerFaqQuestionDetail(getAccessToken(), typeId);
        checkResult(detailVo);
        return detailVo;
    }

    /**
     * 代理商给终端零售商反馈 创建新的反馈问题(传相关questionId为回复)
     * @param content 问题描述
     * @param faqQuestionId 相关问题id
     * @param feedbackImageVos 图片附件
     * @return 返回此次提问的消息id等
     */
    public RetailerFaqQuestionCreateVo createRetailerFaqQuestion(String content, Long faqQuestionId, ArrayList<FeedbackImageVo> feedbackImageVos) {
        // The images are passed as view objects, with no conversion like the one createFaqQuestion
        // does.
        RetailerFaqQuestionCreateVo data = getServerManager().createRetailerFaqQuestion(getAccessToken(), content, faqQuestionId, feedbackImageVos);
        checkResult(data);
        return data;
    }

    /**
     * 点击删除事件一级内容
     * @param retailerFaqQuestionVo 被删除的一级内容
     * @param id 一级内容id
     * @return RetailerFaqQuestionDetailVo
     */
    public RetailerFaqQuestionDetailVo deleteRetailerFaqQuestion(RetailerFaqQuestionVo retailerFaqQuestionVo,Long id) {
        // The delete event is posted before the server call, so listeners drop the item from the
        // UI even if the server later rejects the delete and checkResult throws.
        RetailerFaqQuestionDeleteEvent retailerFaqQuestionDeleteEvent = new RetailerFaqQuestionDeleteEvent();
        retailerFaqQuestionDeleteEvent.setData(retailerFaqQuestionVo);
        postEvent(retailerFaqQuestionDeleteEvent);
        RetailerFaqQuestionDetailVo detailVo = getServerManager().deleteRetailerFaqQuestion(getAccessToken(),id);
        checkResult(detailVo);
        return detailVo;
    }

    /**
     * 点击删除事件二级内容
     * @param retailerFaqQuestionVo 被删除的内容
     * @param answerId 二级回复内容id
     * @return RetailerFaqQuestionDetailVo
     */
    public RetailerFaqQuestionDetailVo deletRetailerAnswers(RetailerFaqQuestionVo retailerFaqQuestionVo,Long answerId) {
        // Same order as deleteRetailerFaqQuestion: the event goes out first, then the reply is
        // deleted on the server and checked.
        RetailerAnswersDeleteEvent retailerAnswersDeleteEvent = new RetailerAnswersDeleteEvent();
        retailerAnswersDeleteEvent.setData(retailerFaqQuestionVo);
        postEvent(retailerAnswersDeleteEvent);
        RetailerFaqQuestionDetailVo detailVo = getServerManager().deletRetailerAnswers(getAccessToken(),answerId);
        checkResult(detailVo);
        return detailVo;
    }

    /**
     * 读取页面的缓存。如果缓存读取不成功不影响正常的调用。
     *
     * @param pageObj
     * @param clazz
     * @param <T>
     * @return
     */
    public <T extends Serializable> T getCacheByPage(Object pageObj, Class<T> clazz) {
        // The key is the page object's simple class name, so every instance of one page class
        // shares a single cache entry. getCacheByKey then maps that name to the stored key.
        String key = pageObj.getClass().getSimpleName();
        return getCacheByKey(key, clazz);
    }

    /**
     * 根据key获取缓存
     *
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public <T extends Serializable> T getCacheByKey(String key, Class<T> clazz) {
        // Any failure in the cache manager, including a stored value of another type, is printed
        // and yields null. A cache problem never breaks the caller.
        T result = null;
        try {
            CacheManager cacheManager = getCacheManager();
            String cacheKey = getCacheKeyByKey(key);
            result = cacheManager.get(cacheKey, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public <T extends Serializable> T getCacheOrder(String orderNum, Class<T> clazz) {
        return getCacheByKey(getCacheKeyOrder(orderNum), clazz);
    }

    public <T extends Serializable> T getCacheGood(Long productId, Class<T> clazz) {
        return getCacheByKey(getCacheKeyGood(productId), clazz);
    }

    /**
     * 缓存商品
     *
     * @param productId
     */
    public void setCacheGood(Long productId, Serializable obj) {
        setCacheByKey(getCacheKeyGood(productId), obj);
    }

    /**
     * Example: product 42 gives "good_42", and a null id gives "good_null".
     */
    protected String getCacheKeyGood(Long productId) {
        return "good_" + productId;
    }

    /**
     * Example: order number A1 gives "order_A1". setCacheOrder and getCacheOrder both build their
     * key here, so they agree.
     */
    protected String getCacheKeyOrder(String orderNum) {
        return "order_" + orderNum;
    }

    /**
     * 缓存订单
     *
     * @param orderNum
     */
    public void setCacheOrder(String orderNum, Serializable obj) {
        setCacheByKey(getCacheKeyOrder(orderNum), obj);
    }

    /**
     * 以页面的名称作为Key值进行缓存
     *
     * @param obj
     */
    public void setCacheByPage(Object pageObj, Serializable obj) {
        String key = pageObj.getClass().getSimpleName();
        setCacheByKey(key, obj);
    }

    /**
     * 根据key进行缓存
     *
     * @param key
     * @param obj
     */
    public void setCacheByKey(String key, Serializable obj) {
        // A null value is not stored, so an earlier cached value under the key stays in place.
        // Cache errors are caught and logged, so a failed save never fails the caller.
        try {
            if (obj != null) {
                CacheManager cacheManager = getCacheManager();
                String cacheKey = getCacheKeyByKey(key);
                cacheManager.put(cacheKey, obj);
            } else {
                debug("无数据缓存");
            }
        } catch (Exception e) {
            e.printStackTrace();
            debug("缓存失败");
        }
    }

    /**
     * 获取在线客服信息
     *
     * @return 在线客服信息
     */
    public OnlineServiceWrapVo getOnlineServiceFromServer() {
        // Fetches the online service data from the server, checks it and returns it without
        // touching the cache; syncOnlineService handles caching.
        OnlineServiceWrapVo onlineServiceWrapVo = getServerManager().getOnlineService(getAccessToken());
        checkResult(onlineServiceWrapVo);
        return onlineServiceWrapVo;
    }

    /**
     * 从缓存获取。
     *
     * @return 返回缓存的值，如果值不存在，那么返回null。
     */
    public OnlineServiceWrapVo getOnlineServiceFromCache() {
        // The key comes from getCacheKeyByClass, not getCacheKeyByKey, so this entry is separate
        // from page and key caches.
        return getCacheManager().get(getCacheKeyOnlineServiceWrapVo(), OnlineServiceWrapVo.class);
    }

    protected String getCacheKeyOnlineServiceWrapVo() {
        return getCacheKeyByClass(OnlineServiceWrapVo.class);
    }

    /**
     * 往缓存存储在线客服数据。
     *
     * @param onlineServiceWrapVo
     */
    public void setOnlineServiceToCache(OnlineServiceWrapVo onlineServiceWrapVo) {
        getCacheManager().put(getCacheKeyOnlineServiceWrapVo(), onlineServiceWrapVo);
    }

    /**
     * 同步在线客服数据。
     */
    public void syncOnlineService() {
        // Fetches and then stores the result. Any failure, including a rejected reply, is printed
        // and leaves the previously cached value unchanged.
        try {
            debug("syncOnlineService");
            OnlineServiceWrapVo onlineServiceFromServer = getOnlineServiceFromServer();
            setOnlineServiceToCache(onlineServiceFromServer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取系统公告列表
     *
     * @param pageSize
     * @return 系统公告列表
     */
    public SystemNoticeVo getSystemNoticeList(Integer currentPage, Integer pageSize) {
        // This overload sends no type. getUpdateNoticeList passes a type, and that is the only
        // difference between the two calls.
        SystemNoticeListDataSo listDataSo = getServerManager().getSystemNotice(getAccessToken(), currentPage,pageSize,null);
        checkResult(listDataSo);
        return listDataSo.getData();
    }

    /**
     * 获取更新公告列表
     * @param pageSize
     * @return 更新公告列表
     */
    public SystemNoticeVo getUpdateNoticeList(Integer currentPage,Integer pageSize,Integer type) {
        SystemNoticeListDataSo listDataSo = getServerManager().getSystemNotice(getAccessToken(),currentPage, pageSize,type);
        checkResult(listDataSo);
        return listDataSo.getData();
    }


    /**
     * 获取单条系统公告
     * @param systemNoticeId
     * @return 系统公告
     */
    public SystemNoticeItemVo getSystemNotice(Long systemNoticeId) {
        // Fetches one notice from the server by id. The local notice table is not read or written.
        SystemNoticeDataSo systemNotice = getServerManager().getSystemNotice(getAccessToken(), systemNoticeId);
        checkResult(systemNotice);
        return systemNotice.getData();
    }



    /**
     * 获取客户类型
     * @return
     */
    public CustomertypeVo getCustomertypeVo() {
        CorpCustomerTypeListDataSo customerTypeList = getServerManager().getCustomerTypeList(getAccessToken());
        checkResult(customerTypeList);
        CustomertypeVo customertypeVo =new CustomertypeVo();
        // The reply's data is cast to a raw ArrayList, so at runtime it must be an ArrayList or a
        // ClassCastException is thrown.
        customertypeVo.setItemList((ArrayList) customerTypeList.getData());
        return customertypeVo;
    }



    /**
     * 获取是否为看图模式。
     *
     * @return
     */
    public boolean isShowPhoto() {
        // Returns true only when a user is cached, that user uses product images, and the stored
        // preference is on. The preference is read from shared preferences once and then kept in
        // the memory cache under "show_photo".
        boolean show = false;
        UserVo userVo = getUserManager().getUserVoFromCache();
        if (userVo != null) {
            if (userVo.isUseProductImage()) {
                MemoryCacheImpl cacheImpl = getMemoryCache();
                String modeKey = getPhotoModeKey();
                Boolean isShowPhoto = cacheImpl.get(modeKey, Boolean.class);
                if (isShowPhoto == null) {
                    isShowPhoto = getAppSpManager().isShowPhoto();
                    cacheImpl.put(modeKey, isShowPhoto);
                }
                show = isShowPhoto;
            }
        }

        return show;
    }

    @Override
    protected UserManager getUserManager() {
        return UserManager.getInstance(getContext());
    }

    @Override
    protected MemoryCacheImpl getMemoryCache() {
        return MemoryCacheImpl.getInstance();
    }

    /**
     * Writes the preference and the memory cache together, so the next isShowPhoto call sees the
     * new value without reading shared preferences again.
     */
    public void setShowPhoto(boolean isShowPhoto) {
        getAppSpManager().setShowPhoto(isShowPhoto);

        MemoryCacheImpl cacheImpl = getMemoryCache();
        String modeKey = getPhotoModeKey();
        cacheImpl.put(modeKey, isShowPhoto);
    }

    private String getPhotoModeKey() {
        return "show_photo";
    }

    /**
     * Ensures a cached config and reads it back. syncSystemConfig catches its own errors, so a
     * null can still come back. Only an exception from the local read yields an empty
     * SystemConfigVo.
     */
    private SystemConfigVo getSystemConfigSync() {
        SystemConfigVo result;
        try {
            syncSystemConfigIfNotExist();
            result = getSystemConfigFromLocal();
        } catch (Exception e) {
            e.printStackTrace();
            result = new SystemConfigVo();
        }
        return result;
    }

    /**
     * Reaches the server only when no config is cached for the current user. Once one is stored,
     * it is reused until syncSystemConfig runs again.
     */
    public void syncSystemConfigIfNotExist() {
        SystemConfigVo systemConfigFromLocal = getSystemConfigFromLocal();
        if (systemConfigFromLocal == null) {
            syncSystemConfig();
        }
    }

    /**
     * Stores the remote config under the per-user key. A failed request or a rejected reply is
     * printed and leaves the cache as it was.
     */
    public void syncSystemConfig() {
        try {
            debug("syncSystemConfig");
            SystemConfigVo systemConfigFromRemote = getSystemConfigFromRemote();
            getCacheManager().put(getSystemConfigKey(), systemConfigFromRemote);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configs are kept per user, so switching accounts does not read another user's settings.
     * Example: user1 gives "user1_SystemConfigVo"; with no current user the key is
     * "SystemConfigVo".
     */
    protected String getSystemConfigKey() {
        String username = getCurrentUsername();
        boolean hasText = StringUtils.hasText(username);
        return hasText ? username + "_SystemConfigVo" : "SystemConfigVo";
    }

    public SystemConfigVo getSystemConfigFromRemote() {
        SystemConfigDataSo systemConfigDataSo = getServerManager().getSystemConfig(getAccessToken());
        checkResult(systemConfigDataSo);
        return systemConfigDataSo.getData();
    }

    public SystemConfigVo getSystemConfigFromLocal() {
        return getCacheManager().get(getSystemConfigKey(), SystemConfigVo.class);
    }

    /**
     * 获取分享到朋友圈或QQ空间的Url
     * @return
     */
    public String  getShareToFriendsUrl(){
        // Uses the config's jump URL when a cached config has one with text. Otherwise it falls
        // back to the text_share_to_friends_url string resource, so the result is never null from
        // this method.
        SystemConfigVo systemConfigVo = getSystemConfigFromLocal();
        String result;
        if(systemConfigVo!=null) {
            result = systemConfigVo.getCommonAppJumpUrl();
            if(StringUtils.hasText(result)){
                return result;
            }
        }

        result = getContext().getString(R.string.text_share_to_friends_url);
        return result;
    }

    /**
     * Counts launches per installed version code. A version with no record starts at 0 and is
     * stored as 1, so after an update the count restarts. Example: the first launch of version 57
     * writes a record ("57", 1).
     */
    public void enterSystem(){
        EnterAppRecord enterAppRecord = getCurrentAppEnterAppRecord();
        if(enterAppRecord == null){
            enterAppRecord = new EnterAppRecord(getCurrentAppVersionCodeString(),0L);
        }
        long enterTimes = enterAppRecord.getEnterTimes();
        enterAppRecord.setEnterTimes(enterTimes + 1L);

        getEnterAppRecordDao().createOrUpdate(enterAppRecord);
    }

    /**
     * Looks up the record by the app_version column and uses the first match. Any exception is
     * printed and yields null, which enterSystem treats as a first launch of this version.
     */
    private EnterAppRecord getCurrentAppEnterAppRecord() {
        EnterAppRecord enterAppRecord  = null;
        try{
            String currentAppVersionCodeString = getCurrentAppVersionCodeString();
            List<EnterAppRecord> list = getEnterAppRecordDao().queryForEq("app_version", currentAppVersionCodeString);
            enterAppRecord = CollectionUtils.isEmpty(list)? null : list.get(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return enterAppRecord;
    }

    /**
     * Compares for exact equality. For example, a value of 3 is true only while this version has
     * been entered exactly three times, so a one-time prompt can fire on a chosen launch.
     */
    public boolean isAppointEnterTimes(long appointEnterTimes) {
        boolean result = false;
        EnterAppRecord currentAppEnterAppRecord = getCurrentAppEnterAppRecord();
        if(currentAppEnterAppRecord!=null){
            long currentAppEnterTimes = currentAppEnterAppRecord.getEnterTimes();
            if(currentAppEnterTimes == appointEnterTimes){
                result = true;
            }
        }
        return result;
    }

    private RuntimeExceptionDao<EnterAppRecord,Integer> getEnterAppRecordDao(){
        return getDao(EnterAppRecord.class,Integer.class);
    }
    /**
     * The version code is stored as text because the app_version column is queried with a String.
     */
    private String getCurrentAppVersionCodeString() {
        int currentAppVersionCode = AndroidUtils.getCurrentAppVersionCode(getContext());
        return String.valueOf(currentAppVersionCode);
    }

    /**
     * 推荐分享的文案，优先取统计平台的在线配置参数，取不到时使用默认文案。
     *
     * @return
     */
    public String getRecommendShare() {
        // Reads the "recommend_share" online parameter from the analytics service. The long
        // literal is the fallback used when no value can be fetched.
        return analytics.getConfigParams("recommend_share", "推荐分享：示例订货（http://m.ordering.example）是示例科技旗下一款面向企业用户的移动订货系统，有效解决了企业与客户在销售链环上商品展示与手工订货的业务协作困扰。简单、快速、随时随地，从此让订货不再麻烦。");
    }

    /**
     * 获取推荐所需要的邀请码
     * @return
     */
    public String getRecommendShareCode(){
        // Returns only the share code from the reply; a null reply throws NullPointerException.
        RecommendShareCodeSo recommendShareCodeSo = server.getRecommendShareCode(getAccessToken());
        return recommendShareCodeSo.getShareCode();
    }

    /**
     * 添加零售商时，选择客户类型使用
     * @return
     */
    public ArrayList<CorpPriceSettingClientSettingVo> getCorpPriceSettingClientSettings() {
        // Maps each customer level to a price setting with its name, discount and id. A null list
        // from the server gives an empty result.
        ArrayList<CorpPriceSettingClientSettingVo> clientSettings = new ArrayList<>();
        ArrayList<CustomerLevelSo> customerTypeList = server.getCustomerTypeList(getAccessToken());
        if(customerTypeList !=null){
            for(CustomerLevelSo levelSo:customerTypeList){
                CorpPriceSettingClientSettingVo clientSetting = new CorpPriceSettingClientSettingVo();
                clientSetting.setTypeName(levelSo.getName());
                clientSetting.setDiscount(levelSo.getDiscountRate());
                clientSetting.setId(levelSo.getId());
                clientSettings.add(clientSetting);
            }
        }
        return clientSettings;
    }

    /**
     * 获取可选择的零售商客户级别列表
     * @return
     */
    public ArrayList<AddRetailerLevelVo> getCorpAddRetailerLevelVos() {
        // Reads the same customer level list as getCorpPriceSettingClientSettings but keeps the
        // default flag and level as well. A null list gives an empty result.
        ArrayList<AddRetailerLevelVo> addRetailerLevelVos = new ArrayList<>();
        ArrayList<CustomerLevelSo> customerTypeList = server.getCustomerTypeList(getAccessToken());
        if(customerTypeList != null){
            for(CustomerLevelSo levelSo:customerTypeList){
                AddRetailerLevelVo addRetailerLevelVo = new AddRetailerLevelVo();
                addRetailerLevelVo.setIsDefault(levelSo.getIsDefault());
                addRetailerLevelVo.setName(levelSo.getName());
                addRetailerLevelVo.setDiscountRate(levelSo.getDiscountRate());
                addRetailerLevelVo.setId(levelSo.getId());
                addRetailerLevelVo.setLevel(levelSo.getLevel());
                addRetailerLevelVos.add(addRetailerLevelVo);
            }
        }
        return addRetailerLevelVos;
    }

    /**
     * 更改和创建客户类型
     * @param clientLevelId
     * @param name
     * @param discountRate
     * @return
     */
    public Boolean createCustomerType(Long clientLevelId,String name,Double discountRate) {
        // Forwards the id, name and discount, and returns the server's Boolean unchanged.
        return server.createCustomerType(getAccessToken(),clientLevelId,name,discountRate);
    }

    /**
     * 删除一个客户类型
     * @param clientLevelId
     * @return
     */
    public Boolean deleteCustomerType(Long clientLevelId) {
        return server.deleteCustomerType(getAccessToken(), clientLevelId);
    }

    /**
     * 获取一批商品代码
     * @param commodityNum
     * @return
     */
    public ArrayList<String> getCommodityCode(Long commodityNum) {
        // Unlike most calls here, the token is passed after the count.
        return server.getCommodityCode(commodityNum,getAccessToken());
    }

    /**
     * Converts the form into product records and saves them. The overload below also forwards the
     * isModifySummayOther flag.
     */
    public void goodsSaveProductData(CorpAppendCommodityVo corpAppendCommodityVo) {
        ArrayList<NewAppendProductSo> newAppendProductSos = getNewAppendProductSos(corpAppendCommodityVo);

        server.postGoodsSaveProductData(newAppendProductSos, getAccessToken());
    }

    public void deleteGoodsData(Long productId) {
        server.deleteGoodsData(getAccessToken(),productId);
    }

    public void goodsSaveProductData(CorpAppendCommodityVo corpAppendCommodityVo,int isModifySummayOther) {
        ArrayList<NewAppendProductSo> newAppendProductSos = getNewAppendProductSos(corpAppendCommodityVo);

        server.postGoodsSaveProductData(newAppendProductSos,isModifySummayOther,getAccessToken());
    }

    @NonNull
    private ArrayList<NewAppendProductSo> getNewAppendProductSos(CorpAppendCommodityVo corpAppendCommodityVo) {
        ArrayList<NewAppendProductSo> newAppendProductSos = new ArrayList<>();
        ArrayList<CorpAppendCommodityItemVo> commodityItemVos = corpAppendCommodityVo.getCommodityItemVos();
        for(CorpAppendCommodityItemVo corpAppendCommodityItemVo :commodityItemVos){
            NewAppendProductSo newProductSo = new NewAppendProductSo();
            newProductSo.setStatus(corpAppendCommodityItemVo.getStatus());
            newProductSo.setName(corpAppendCommodityItemVo.getName());
            newProductSo.setProductUnitId(corpAppendCommodityItemVo.getProductUnitId());
            if(corpAppendCommodityItemVo.getProductBrand()!=null){
                newProductSo.setProductBrandId(corpAppendCommodityItemVo.getProductBrand().getId());
            }

            ArrayList<Integer> tags = corpAppendCommodityItemVo.getTags();
            if(tags!=null){
                // Copies the Integer tags into an int array: [3, 7] becomes {3, 7}. A null element
                // throws NullPointerException during unboxing. A null tag list leaves the record's
                // tags unset.
                int[] inttags = new int[tags.size()];
                for(int i = 0 ; i<tags.size();i++) {
                    inttags[i] = tags.get(i);
                }
                newProductSo.setTags(inttags);
            }
            newProductSo.setPriceCustomerList(corpAppendCommodityItemVo.getPriceCustomerList());
            newProductSo.setAlbumList(corpAppendCommodityItemVo.getAlbumList());
            newProductSo.setProductTypeId(corpAppendCommodityItemVo.getProductTypeId());
            newProductSo.setBarcode(corpAppendCommodityItemVo.getBarcode());
            newProductSo.setCode(corpAppendCommodityItemVo.getCode());
            newProductSo.setDesc(corpAppendCommodityItemVo.getDesc());
            newProductSo.setKeywords(corpAppendCommodityItemVo.getKeywords());
            newProductSo.setMarketPrice(corpAppendCommodityItemVo.getMarketPrice());
            newProductSo.setMulspec1Name(corpAppendCommodityItemVo.getMulspec1Name());
            newProductSo.setMulspec2Name(corpAppendCommodityItemVo.getMulspec2Name());
            newProductSo.setMulspec3Name(corpAppendCommodityItemVo.getMulspec3Name());
            newProductSo.setMulspec1Value(corpAppendCommodityItemVo.getMulspec1Value());
            newProductSo.setMulspec2Value(corpAppendCommodityItemVo.getMulspec2Value());
            newProductSo.setMulspec3Value(corpAppendCommodityItemVo.getMulspec3Value());
            newProductSo.setProperty1(corpAppendCommodityItemVo.getProperty1());
            newProductSo.setProperty2(corpAppendCommodityItemVo.getProperty2());
            newProductSo.setProperty3(corpAppendCommodityItemVo.getProperty3());
            newProductSo.setProperty4(corpAppendCommodityItemVo.getProperty4());
            newProductSo.setProperty5(corpAppendCommodityItemVo.getProperty5());
            newProductSo.setProperty6(corpAppendCommodityItemVo.getProperty6());
            newProductSo.setProperty7(corpAppendCommodityItemVo.getProperty7());
            newProductSo.setProperty8(corpAppendCommodityItemVo.getProperty8());
            newProductSo.setProperty9(corpAppendCommodityItemVo.getProperty9());
            newProductSo.setProperty10(corpAppendCommodityItemVo.getProperty10());

            newProductSo.setPackageSpec1Name(corpAppendCommodityItemVo.getPackageSpec1Name());
            newProductSo.setPackageSpec2Name(corpAppendCommodityItemVo.getPackageSpec2Name());
            newProductSo.setPackageSpec3Name(corpAppendCommodityItemVo.getPackageSpec3Name());

            newProductSo.setPackageSpec1Value(corpAppendCommodityItemVo.getPackageSpec1Value());
            newProductSo.setPackageSpec2Value(corpAppendCommodityItemVo.getPackageSpec2Value());
            newProductSo.setPackageSpec3Value(corpAppendCommodityItemVo.getPackageSpec3Value());

            // A blank or null package spec status is sent as an empty string, so the field is
            // never null in the request.
            String packagespecStatus = corpAppendCommodityItemVo.getPackagespecStatus();
            if(StringUtils.hasText(packagespecStatus)){
                newProductSo.setPackagespecStatus(packagespecStatus);
            }else{
                newProductSo.setPackagespecStatus("");
            }

            newProductSo.setSortNum(corpAppendCommodityItemVo.getSortNum());
            newProductSo.setAttachmentList(corpAppendCommodityItemVo.getAttachmentList());
            newProductSo.setDescription(corpAppendCommodityItemVo.getDescription());
            if(corpAppendCommodityItemVo.getMainImg() != null){
                newProductSo.setMainImg(corpAppendCommodityItemVo.getMainImg());
            }

            newProductSo.setPriceList(corpAppendCommodityItemVo.getPriceList());
            newProductSo.setWeight(corpAppendCommodityItemVo.getWeight());
            newProductSo.setId(corpAppendCommodityItemVo.getId());

            newAppendProductSos.add(newProductSo);
        }
        return newAppendProductSos;
    }

    /**
     * new上传图片
     * @param ydhImageVo
     * @return
     */
    public List<NewProductIamgeVo> postUploadImg(YDHImageVo ydhImageVo) {
        // Produces one entry per item, in item order. When the compression helper returns a File,
        // nothing is uploaded and the item's own imgUrl and urlName are reused. A byte resource is
        // uploaded and the server's name and URL are used. Any other result adds an entry with
        // empty fields.
        ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
        List<NewProductIamgeVo> imageList = new ArrayList<>();
        for (YDHImageItemVo item : itemList) {
            NewAppendProductImageSo newAppendProductImageSo = null;
            NewProductIamgeVo newProductIamgeVo = new NewProductIamgeVo();
            File file = item.getFile();
            Object uploadObject = AppHelper.compressFile2SaveImage(context, file);

            if (uploadObject instanceof File) {
                newProductIamgeVo.setImgUrl(item.getImgUrl());
                newProductIamgeVo.setImgName(item.getUrlName());
                imageList.add(newProductIamgeVo);
                continue;
            } else if (uploadObject instanceof ByteArrayResourceWithFilename) {
                newAppendProductImageSo = server.postUploadImg(getAccessToken(), (ByteArrayResourceWithFilename) uploadObject);
            }

            if (newAppendProductImageSo != null) {
                newProductIamgeVo.setImgName(newAppendProductImageSo.getImgName());
                newProductIamgeVo.setImgUrl(newAppendProductImageSo.getImgUrl());
            }
            imageList.add(newProductIamgeVo);
        }

        return imageList;
    }

    /**
     * 上传反馈图片
     * @return
     */
    public ArrayList<FeedbackImageVo> faqUploadImg(YDHImageVo ydhImageVo) {
        // Follows the same per-item rule as postUploadImg. On the File path, attachment takes the
        // item's urlName and fileName takes its productImgUrl, and size stays unset. Uploaded
        // images take attachment, name and size from the server.
        ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
        ArrayList<FeedbackImageVo> imageList = new ArrayList<>();
        for (YDHImageItemVo item : itemList) {
            FeedbackImageSo feedbackImageSo = null;
            FeedbackImageVo feedbackImageVo = new FeedbackImageVo();
            File file = item.getFile();
            Object uploadObject = AppHelper.compressFile(context, file);

            if (uploadObject instanceof File) {
                feedbackImageVo.setAttachment(item.getUrlName());
                feedbackImageVo.setFileName(item.getProductImgUrl());
                imageList.add(feedbackImageVo);
                continue;
            } else if (uploadObject instanceof ByteArrayResourceWithFilename) {
                feedbackImageSo = server.faqUploadImg(getAccessToken(), (ByteArrayResourceWithFilename) uploadObject);
            }

            if(feedbackImageSo!=null) {
                feedbackImageVo.setAttachment(feedbackImageSo.getAttachment());
                feedbackImageVo.setFileName(feedbackImageSo.getFileName());
                feedbackImageVo.setSize(feedbackImageSo.getSize());
            }
            imageList.add(feedbackImageVo);
        }

        return imageList;
    }

    /**
     * Applies the same per-item File-or-upload rule and field copying as faqUploadImg, sending the
     * uploads through server.faqUploadImg.
     */
    public ArrayList<FeedbackImageVo> loginapiFaqUploadImg(YDHImageVo ydhImageVo) {
        ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
        ArrayList<FeedbackImageVo> imageList = new ArrayList<>();
        for (YDHImageItemVo item : itemList) {
            FeedbackImageSo feedbackImageSo = null;
            FeedbackImageVo feedbackImageVo = new FeedbackImageVo();
            File file = item.getFile();
            Object uploadObject = AppHelper.compressFile(context, file);

            if (uploadObject instanceof File) {
                feedbackImageVo.setAttachment(item.getUrlName());
                feedbackImageVo.setFileName(item.getProductImgUrl());
                imageList.add(feedbackImageVo);
                continue;
            } else if (uploadObject instanceof ByteArrayResourceWithFilename) {
                feedbackImageSo = server.faqUploadImg(getAccessToken(), (ByteArrayResourceWithFilename) uploadObject);
            }

            if(feedbackImageSo!=null) {
                feedbackImageVo.setAttachment(feedbackImageSo.getAttachment());
                feedbackImageVo.setFileName(feedbackImageSo.getFileName());
                feedbackImageVo.setSize(feedbackImageSo.getSize());
            }
            imageList.add(feedbackImageVo);
        }

        return imageList;
    }

    /**
     * new设置货物单位
     * @param goodsUnit
     * @return
     */
    public GoodUnitVo goodsUnitCreate(String goodsUnit){
        // Creates the unit on the server and returns its id and name. A null reply throws at the
        // first getter.
        GoodUnitVo goodUnitVo = new GoodUnitVo();
        GoodUnitSo goodUnitSo = server.postGoodsUnitCreate(getAccessToken(), goodsUnit);
        goodUnitVo.setId(goodUnitSo.getId());
        goodUnitVo.setName(goodUnitSo.getName());
        return goodUnitVo;
    }


    /**
     * new代理商获取设置货物单位列表
     * @return
     */
    public ArrayList<GoodUnitVo> getGoodsUnitList(){
        // Converts every unit in server order. A null list throws at size().
        ArrayList<GoodUnitVo> goodUnitVoArrayList = new ArrayList<>();
        ArrayList<GoodUnitSo> goodUnitSoArrayList = server.getGoodUnitList(getAccessToken());
        for(int i = 0; i<goodUnitSoArrayList.size(); i++){
            GoodUnitVo goodUnitVo = new GoodUnitVo();
            GoodUnitSo goodUnitSo = goodUnitSoArrayList.get(i);
            goodUnitVo.setId(goodUnitSo.getId());
            goodUnitVo.setName(goodUnitSo.getName());
            goodUnitVoArrayList.add(goodUnitVo);
        }
        return goodUnitVoArrayList;
    }

    /**
     * 开通易极付账户
     * @return
     */
    public AccountIdVo postYJFRegist(String realName,String idCard,String mobile){
        // The returned AccountIdVo carries only the toyijifuUrl value from the reply.
        DredgeAccountSo dredgeAccountSo = server.postYJFRegist(realName,idCard,mobile,getAccessToken());
        AccountIdVo accountIdVo = new AccountIdVo();
        String acountId = dredgeAccountSo.getToyijifuUrl();
        accountIdVo.setToyijifuUrl(acountId);
        return accountIdVo;
    }





    /**
     * 获取用户易极付账户信息接口
     * @return
     */
    public UserInfoStatusVo getYJFUserInfoStatus() {
        // Copies the account id, read status and status from the reply.
        YJFUserInfoStatusSo yjfUserInfoStatusSo = server.getUserInfo(getAccessToken());
        UserInfoStatusVo userInfoStatusVo = new UserInfoStatusVo();
        userInfoStatusVo.setAccountId(yjfUserInfoStatusSo.getAccountId());
        userInfoStatusVo.setAccountReadStatus(yjfUserInfoStatusSo.getAccountReadStatus());
        userInfoStatusVo.setAccountStatus(yjfUserInfoStatusSo.getAcountStatus());
        return userInfoStatusVo;

    }

    /**
     * 获取资金账户列表
     */
    public FundMoneyAccountVo1 getFundAccountList() {
        // Copies the account list and total balance from the reply as they are.
        FundMoneyAccountSo1 fundMoneyAccountSo = server.getFundAccountList(getAccessToken());
        FundMoneyAccountVo1 fundMoneyAccountVo1 = new FundMoneyAccountVo1();
        fundMoneyAccountVo1.setFundAccounts(fundMoneyAccountSo.getFundAccounts());
        fundMoneyAccountVo1.setTotalBalance(fundMoneyAccountSo.getTotalBalance());
        return fundMoneyAccountVo1;

    }

    /**
     * 查询用户资金账户流水
     */
    public MoneyAccountDetailAndListDataVo queryMoneyAccountDetailAndList(Integer pageNum, Integer pageSize, Long flowSignId, Integer flowType, Long fundAccountAttributeId, Date beginFlowTime, Date endFlowTime) {
        // Converts each flow entry from the reply. An empty or null reply still returns a data
        // object with an empty, non-null item list.
        ArrayList<MoneyAccountDetailAndListSo> moneyAccountDetailAndListSos = server.queryMoneyAccountDetailAndList(getAccessToken(),pageNum, pageSize, flowSignId, flowType, fundAccountAttributeId, beginFlowTime, endFlowTime);
        ArrayList<MoneyAccountDetailAndListVo> moneyAccountDetailAndListVos =new ArrayList<>();
        MoneyAccountDetailAndListDataVo moneyAccountDetailAndListDataVo = new MoneyAccountDetailAndListDataVo();
        if (!CollectionUtils.isEmpty(moneyAccountDetailAndListSos)) {
            for (MoneyAccountDetailAndListSo so: moneyAccountDetailAndListSos){
                MoneyAccountDetailAndListVo moneyAccountDetailAndListVo = new MoneyAccountDetailAndListVo();
                moneyAccountDetailAndListVo.setId(so.getId());
                moneyAccountDetailAndListVo.setAccountBalance(so.getAccountBalance());
                moneyAccountDetailAndListVo.setCreateTime(so.getCreateTime());
                moneyAccountDetailAndListVo.setFlowSignId(so.getFlowSignId());
                moneyAccountDetailAndListVo.setFlowSignName(so.getFlowSignName());
                moneyAccountDetailAndListVo.setFlowTime(so.getFlowTime());
                moneyAccountDetailAndListVo.setFlowType(so.getFlowType());
                moneyAccountDetailAndListVo.setFundAccount(so.getFundAccount());
                moneyAccountDetailAndListVo.setMoney(so.getMoney());
                moneyAccountDetailAndListVo.setOrderNum(so.getOrderNum());
                moneyAccountDetailAndListVo.setPaymentNo(so.getPaymentNo());
                moneyAccountDetailAndListVo.setRemark(so.getRemark());
                moneyAccountDetailAndListVo.setSerialNo(so.getSerialNo());
                moneyAccountDetailAndListVo.setStatus(so.getStatus());
                moneyAccountDetailAndListVos.add(moneyAccountDetailAndListVo);
            }
        }
        moneyAccountDetailAndListDataVo.setItemList(moneyAccountDetailAndListVos);
        return moneyAccountDetailAndListDataVo;

    }

    /**
     * 返回可用户的账户类型列表
     */
    public MoneyAccountTypeListDataVo queryMoneyAccountTypeList() {
        // Converts each account type and keeps every field from the reply. Null or empty input
        // gives an empty item list, not null.
        ArrayList<MoneyAccountTypeSo> moneyAccountTypeSos = server.queryMoneyAccountTypeList(getAccessToken());
        ArrayList<MoneyAccountTypeVo> moneyAccountTypeVos =new ArrayList<>();
        MoneyAccountTypeListDataVo moneyAccountTypeListDataVo = new MoneyAccountTypeListDataVo();
        if (!CollectionUtils.isEmpty(moneyAccountTypeSos)) {
            for (MoneyAccountTypeSo so: moneyAccountTypeSos){
                MoneyAccountTypeVo moneyAccountTypeVo = new MoneyAccountTypeVo();
                moneyAccountTypeVo.setName(so.getName());
                moneyAccountTypeVo.setBaseId(so.getBaseId());
                moneyAccountTypeVo.setCanPay(so.getCanPay());
                moneyAccountTypeVo.setCanRecharge(so.getCanRecharge());
                moneyAccountTypeVo.setCode(so.getCode());
                moneyAccountTypeVo.setCreateTime(so.getCreateTime());
                moneyAccountTypeVo.setDbid(so.getDbid());
                moneyAccountTypeVo.setDescription(so.getDescription());
                moneyAccountTypeVo.setEnableStatus(so.getEnableStatus());
                moneyAccountTypeVo.setEnableTime(so.getEnableTime());
                moneyAccountTypeVo.setModifyTime(so.getModifyTime());
                moneyAccountTypeVo.setTotalBalance(so.getTotalBalance());
                moneyAccountTypeVo.setId(so.getId());
                moneyAccountTypeVos.add(moneyAccountTypeVo);

            }
        }
        moneyAccountTypeListDataVo.setItemList(moneyAccountTypeVos);
        return moneyAccountTypeListDataVo;
    }

    /**
     * 检测产品名是否存在
     * @param keywords 产品名称
     * @return
     */
    public ProductNameIsExistVo checkProductName(String keywords) {
        ProductNameIsExistVo productNameIsExistVo = new ProductNameIsExistVo();
        // Only the keywords vary per call; the other request argument is a fixed literal.
        ProductNameIsExistSo productNameIsExistSo = server.goodsCheckName(getAccessToken(),keywords,123L);
        productNameIsExistVo.setIsExist(productNameIsExistSo.isExist());
        return productNameIsExistVo;
    }

    /**
     * 获取定制的消息
     * @return
     */
    public AllMessageListVo getAllMessageList() {
        // The request is limited by getEntity to the notice counter. A null list from the server
        // throws in the loop.
        ArrayList<AllMessageListSo> messageListVos = new ArrayList<>();
        ArrayList<ServerAllMessageListSo> serverAllMessageListSos = server.getAllMessageList(getAccessToken(),getEntity());
        for (ServerAllMessageListSo serverAllMessageListSo: serverAllMessageListSos){
            AllMessageListSo messageListVo = new AllMessageListSo();
            messageListVo.setContent(serverAllMessageListSo.getContent());
            messageListVo.setCount(serverAllMessageListSo.getCount());
            messageListVo.setCreateTime(serverAllMessageListSo.getCreateTime());
            messageListVo.setName(serverAllMessageListSo.getName());
            messageListVo.setType(serverAllMessageListSo.getType());
            messageListVo.setTypeId(serverAllMessageListSo.getTypeId());
            messageListVo.setDesc(serverAllMessageListSo.getDesc());
            messageListVo.setOrderType(serverAllMessageListSo.getOrderType());
            messageListVo.setOrderNum(serverAllMessageListSo.getOrderNum());
            messageListVo.setTitle(serverAllMessageListSo.getTitle());
            messageListVos.add(messageListVo);
        }
        AllMessageListVo messageListVo = new AllMessageListVo();
        messageListVo.setItems(messageListVos);
        return messageListVo;
    }

    /**
     * Produces a JSON array with one Entity named NOTICE, whose read is "0" and whose since_time
     * is null.
     */
    private String getEntity(){
        ArrayList<Entity> entityArrayList = new ArrayList<Entity>();
        Entity entity2 = new Entity();
        entity2.name = EntityType.NOTICE;
        entityArrayList.add(entity2);
        return JsonEngine.getInstance().toJson(entityArrayList);

    }

    /**
     * 商品上下架
     * @param productId
     * @param status
     */
    public void updateGoodsStatus(Long productId, String status) {
        server.updateGoodsStatus(getAccessToken(),productId,status);
    }

    /**
     * 查询资讯通知给哪些人
     * @return
     */
    public CorpNoticeToUsersListVo getNoticeToObject(Long id, int isRead) {
        // The server returns every recipient, and the read filter is applied on the device. For
        // example, passing the unread value keeps only recipients whose isRead equals it.
        ArrayList<NoticeToUserSo> noticeToUserSos = server.getNoticeToObject(getAccessToken(), id);
        ArrayList<NoticeToUserSo> items = new ArrayList<>();
        for (NoticeToUserSo item :noticeToUserSos){
            if (item.getIsRead() == isRead){
                items.add(item);
            }
        }
        CorpNoticeToUsersListVo corpNoticeToUsersListVo = new CorpNoticeToUsersListVo();
        corpNoticeToUsersListVo.setItemList(items);
        return corpNoticeToUsersListVo;
    }


    /**
     * 获取资讯分类列表
     */
    public CorpNoticeTypeListVo getNoticeTypeListVo(Integer currentPage,Integer pageSize) {
        // Copies the page of notice types into the list Vo without converting the items.
        CorpNoticeTypeDataSo corpNoticeTypeDataSo = server.getNoticeType(getAccessToken(), currentPage, pageSize);
        CorpNoticeTypeListVo corpNoticeTypeListVo = new CorpNoticeTypeListVo();
        corpNoticeTypeListVo.setItemList(corpNoticeTypeDataSo.getItems());
        return corpNoticeTypeListVo;

    }

    /**
     * 代理商APP设置新增-创建资讯分类
     */
    public CorpNoticeTypeSo createNoticeType(String name) {
        return server.createNoticeType(getAccessToken(), name);
    }

    /**
     * 代理商APP设置新增-修改资讯分类
     */
    public void updateNotice(Long id,String name) {
        server.updateNotice(getAccessToken(),id,name);
    }

    /**
     * 代理商APP设置新增-删除资讯分类
     */
    public void deleteNotice(Long oldNotificationType,Long newNotificationType) {
        // Forwards both ids: the old notice type and the new one.
        server.deleteNotice(getAccessToken(),oldNotificationType,newNotificationType);

    }

    /**
     * 创建资讯公告
     * @param title
     * @param notificationTypeId
     * @param content
     * @param fileList
     * @param sendMsg
     */
    public void createCorpNotice(String title,Long notificationTypeId,String content,ArrayList<OrderAccessoryItemVo> fileList,int sendMsg) {
        // Uploads each attachment with type code 3 before the notice is created, sending the File
        // or the byte resource that compression returned. If any upload throws, the notice is
        // never created. A result of any other type is skipped.
        ArrayList<AccessorySo> accessoryList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(fileList)) {
            for (OrderAccessoryItemVo fileListVo : fileList) {
                File file = fileListVo.getFile();
                Object uploadObject = AppHelper.compressFile(context, file);
                if (uploadObject instanceof File) {
                    AccessorySo accessorySo = server.postFileUploadAttachment(getAccessToken(), 3, (File) uploadObject);
                    accessoryList.add(accessorySo);
                } else if (uploadObject instanceof ByteArrayResourceWithFilename) {
                    AccessorySo accessorySo = server.postFileUploadAttachment(getAccessToken(), 3, (ByteArrayResourceWithFilename) uploadObject);
                    accessoryList.add(accessorySo);
                }
            }
        }

        server.createCorpNotice(getAccessToken(),title,notificationTypeId,content,accessoryList,sendMsg);
    }

    /**
     * Same upload loop as createCorpNotice, but the caller picks the type code and the accessory
     * list is returned instead of being attached to a notice.
     */
    public ArrayList<AccessorySo> upLoadFileAndImages(ArrayList<File> fileList,  int type) {
        ArrayList<AccessorySo> accessoryList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(fileList)) {
            for (File file : fileList) {
                Object uploadObject = AppHelper.compressFile(context, file);
                if (uploadObject instanceof File) {
                    AccessorySo accessorySo = server.postFileUploadAttachment(getAccessToken(), type, (File) uploadObject);
                    accessoryList.add(accessorySo);
                } else if (uploadObject instanceof ByteArrayResourceWithFilename) {
                    AccessorySo accessorySo = server.postFileUploadAttachment(getAccessToken(), type, (ByteArrayResourceWithFilename) uploadObject);
                    accessoryList.add(accessorySo);
                }
            }
        }
        return accessoryList;
    }

    /**
     * Uploads each file's raw bytes under its original name, with no compression step. The
     * attachment, name and size from the reply are copied into an AccessorySo.
     */
    public ArrayList<AccessorySo> upLoadFaqImages(ArrayList<File> listFile) {
        ArrayList<AccessorySo> accessoryList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(listFile)){
            for (File file : listFile){
                AccessorySo accessorySo = new AccessorySo();
                byte[] bytes = com.elnora.ydh.agents.util.FileUtils.getFileBytes(file.getPath());
                ByteArrayResourceWithFilename byteArrayResourceWithFilename = new ByteArrayResourceWithFilename(bytes);
                byteArrayResourceWithFilename.setFilename(file.getName());
                FeedbackImageSo feedbackImageSo = server.faqUploadImg(getAccessToken(), byteArrayResourceWithFilename);
                accessorySo.setAttachment(feedbackImageSo.getAttachment());
                accessorySo.setFileName(feedbackImageSo.getFileName());
                accessorySo.setSize(feedbackImageSo.getSize());
                accessoryList.add(accessorySo);
            }
        }

        return accessoryList;
    }

    /**
     * 获取运费模板
     * @param addressId 收货地址id
     * @return
     */
    public AgentFreightTemplateVo getAgentFreightTemplate(Long addressId) {
        // Copies the address id and the first and continued weight and money values. A null reply
        // throws at the first getter.
        AgentFreightTemplateVo agentFreightTemplateVo = new AgentFreightTemplateVo();
        FreightTemplateSo freightTemplateSo = server.getFreightTemplate(getAccessToken(), addressId);
        agentFreightTemplateVo.setAddressId(freightTemplateSo.getAddressId());
        agentFreightTemplateVo.setFirstWeight(freightTemplateSo.getFirstWeight());
        agentFreightTemplateVo.setFirstMoney(freightTemplateSo.getFirstMoney());
        agentFreightTemplateVo.setContinuedWeight(freightTemplateSo.getContinuedWeight());
        agentFreightTemplateVo.setContinuedMoney(freightTemplateSo.getContinuedMoney());
        return agentFreightTemplateVo;
    }

    /**
     * 获取用户开通易极付的URL
     * @return
     */
    public YjfURLSo  getYjfURLSo() {
        // Wraps the URL from the reply into the app's own YjfURLSo.
        YijifuURLSo yijifuURLSo = server.getYijifuURL(getAccessToken());
        YjfURLSo yjfURLSo = new YjfURLSo();
        yjfURLSo.setToYijifuURL(yijifuURLSo.getToyijifuUrl());
        return yjfURLSo;

    }

    /**
     * 易极付开通返回信息接口
     * @param returnUrl 易极付开通后返回的url
     * @return
     */
    public UserInfoStatusVo getUserInfoStatus(String returnUrl) {
        // Sends the return URL back to the server and maps the resulting account status in the
        // same way as getYJFUserInfoStatus.
        YJFUserInfoStatusSo yjfUserInfoStatusSo = server.sendYijifuRegistReturnInfo(getAccessToken(), returnUrl);
        UserInfoStatusVo userInfoStatusVo = new UserInfoStatusVo();
        userInfoStatusVo.setAccountId(yjfUserInfoStatusSo.getAccountId());
        userInfoStatusVo.setAccountReadStatus(yjfUserInfoStatusSo.getAccountReadStatus());
        userInfoStatusVo.setAccountStatus(yjfUserInfoStatusSo.getAcountStatus());
        return userInfoStatusVo;
    }

    /**
     * 获取商品品牌列表接口
     * @return
     */
    public ArrayList<CommodityBrandVo> getCommodityBrandVo() {
        // Every brand gets Falg set to false, so each list starts unselected.
        ArrayList<CommodityBrandSo> commodityBrandSoArrayList = server.getCommodityBrandList(getAccessToken());
        ArrayList<CommodityBrandVo> commodityBrandVoArrayList = new ArrayList<>();
        for(CommodityBrandSo commodityBrandSo :commodityBrandSoArrayList) {
            CommodityBrandVo commodityBrandVo = new CommodityBrandVo();
            commodityBrandVo.setDbid(commodityBrandSo.getDbid());
            commodityBrandVo.setId(commodityBrandSo.getId());
            commodityBrandVo.setModifyTime(commodityBrandSo.getModifyTime());
            commodityBrandVo.setName(commodityBrandSo.getName());
            commodityBrandVo.setStatus(commodityBrandSo.getStatus());
            commodityBrandVo.setFalg(false);
            commodityBrandVoArrayList.add(commodityBrandVo);
        }

        return commodityBrandVoArrayList;
    }

    /**
     * 设置品牌置顶接口
     * @param productBrandId
     */
    public void setGoogsBrandTop(Long productBrandId) {
        server.setGoogsBrandTop(getAccessToken(),productBrandId);
    }

    /**
     * 删除品牌接口
     * @param productBrandId
     */
    public void deleteGoodsBrand(Long productBrandId) {
        server.deleteGoodsBrand(getAccessToken(),productBrandId);
    }

    /**
     * 创建商品品牌接口
     * @param productBrandName
     * @param productBrandId
     */
    public CommodityBrandVo createGoodsBrand(String productBrandName,Long productBrandId) {
        // The fourth argument is always null from here. The created brand is copied without the
        // Falg value.
        CommodityBrandSo commodityBrandSo = server.createGoodsBrand(getAccessToken(),productBrandName,productBrandId,null);
        CommodityBrandVo commodityBrandVo = new CommodityBrandVo();
        commodityBrandVo.setDbid(commodityBrandSo.getDbid());
        commodityBrandVo.setId(commodityBrandSo.getId());
        commodityBrandVo.setModifyTime(commodityBrandSo.getModifyTime());
        commodityBrandVo.setName(commodityBrandSo.getName());
        commodityBrandVo.setStatus(commodityBrandSo.getStatus());

        return commodityBrandVo;
    }

    /*
    批量添加商品订单备注
     */
    public void orderAddProductRemark (ArrayList<CommodityListDetailVersionItemVo> productRemark , Integer orderType) {
        // Converts the items and sends them all in one request. Null or empty input sends an empty
        // list.
        ArrayList<ProductRemarkSo> remarkEntries = coverProductRemark(productRemark);
        server.orderAddProductRemark(getAccessToken(),remarkEntries,orderType);

    }
    /*
    遍历集合数据转换
     */
    private ArrayList<ProductRemarkSo>  coverProductRemark(ArrayList<CommodityListDetailVersionItemVo> itemVos){
        // Each remark is paired with the detail line's id, which tells the server which order line
        // it belongs to.
        ArrayList<ProductRemarkSo> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(itemVos)){
            for (CommodityListDetailVersionItemVo itemVo : itemVos){
                ProductRemarkSo productRemarkSo = new ProductRemarkSo();
                productRemarkSo.setRemark(itemVo.getProductRemark());
                productRemarkSo.setDetailId(itemVo.getId());
                list.add(productRemarkSo);
            }
        }
        return list;
    }

    /**
     * 切换账号
     * @param dbid 目标账号的dbid
     * @param userName 目标账号的用户名
     */
    public void changeMoreAccount(Long dbid, String userName) {
        server.changeMoreAccount(getAccessToken(),dbid,userName);
    }

    /**
     * 代理商获取新功能介绍列表
     * @param toClient 客户端类型
     */
    public NewFunctionSo getNewFunctionList(Integer toClient) {
       // Passes the client type and returns the reply unconverted.
       return server.getNewFunctionList(getAccessToken(),toClient);
    }

    /**
     * 代理商设置新功能已读接口
     * @param newFunctionId 新功能id
     * @param toClient 客户端类型
     */
    public NewFunctionSo newFunctionUpdate(Long newFunctionId, Integer toClient) {
        return server.newFunctionUpdate(getAccessToken(),newFunctionId,toClient);

    }

    public PromotionGroupDetail getPromotionDetail(Long id, Long customerId) {
        // Maps a promotion detail into the app's model in three parts: the promoted products, the
        // multi-level rules with their gifts, and the top-level gifts. A null product list, rule
        // array or gift list in the reply throws NullPointerException.
        PromotionGroupDetailSo promotionGroupDetailVo = server.getPromotionDetail(getAccessToken(), id, customerId);
        PromotionGroupDetail promotionGroup =new PromotionGroupDetail();
        promotionGroup.setType(promotionGroupDetailVo.getType());
        promotionGroup.setName(promotionGroupDetailVo.getName());
        promotionGroup.setEndTime(promotionGroupDetailVo.getEndTime());
        promotionGroup.setId(promotionGroupDetailVo.getId());
        promotionGroup.setStatus(promotionGroupDetailVo.getStatus());
        promotionGroup.setIsMulti(promotionGroupDetailVo.getIsMulti());
        promotionGroup.setMethod(promotionGroupDetailVo.getMethod());
        promotionGroup.setPromotionBy(promotionGroupDetailVo.getPromotionBy());
        promotionGroup.setPromotionMoney(promotionGroupDetailVo.getPromotionMoney());
        promotionGroup.setMeetCount(promotionGroupDetailVo.getMeetCount());
        promotionGroup.setMeetMoney(promotionGroupDetailVo.getMeetMoney());
        promotionGroup.setMinusMoney(promotionGroupDetailVo.getMinusMoney());
        promotionGroup.setShowStatusCode(promotionGroupDetailVo.getShowStatusCode());
        promotionGroup.setPromotionDiscount(promotionGroupDetailVo.getPromotionDiscount());

        List<ProductSo> promotionProductVoList = promotionGroupDetailVo.getPromotionProductList();
        PromotionSo[] promotionVos = promotionGroupDetailVo.getMultis();
        List<MergeGoodsItemVo> list = new ArrayList<>();
        MergeGoodsItemVo mergeGoodsItemVo = null;
        ProductWithMergeGoods queryMergeGoodsItemSo = null;
        // Each product goes through ProductWithMergeGoods so that MergeGoodsItemVo.fromProduct can
        // build the list item. Its delete and status values are turned into text with
        // String.valueOf.
        for (ProductSo promotionProductVo : promotionProductVoList) {
            queryMergeGoodsItemSo = new ProductWithMergeGoods();
            queryMergeGoodsItemSo.setName(promotionProductVo.getName());
            queryMergeGoodsItemSo.setCustomAttributeStitch(promotionProductVo.getCustomAttributeStitch());
            queryMergeGoodsItemSo.setImgUrl_200(promotionProductVo.getImgUrl_200());
            queryMergeGoodsItemSo.setDescription(promotionProductVo.getDescription());
            queryMergeGoodsItemSo.setCode(promotionProductVo.getCode());
            queryMergeGoodsItemSo.setOrderPrice(promotionProductVo.getOrderPrice());
            queryMergeGoodsItemSo.setMarketPrice(promotionProductVo.getMarketPrice());
            queryMergeGoodsItemSo.setDelete(String.valueOf(promotionProductVo.getDelete()));
            queryMergeGoodsItemSo.setPriceList(promotionProductVo.getPriceList());
            queryMergeGoodsItemSo.setPriceCustomerList(promotionProductVo.getPriceCustomerList());
            queryMergeGoodsItemSo.setProductUnitName(promotionProductVo.getProductUnitName());
            queryMergeGoodsItemSo.setId(promotionProductVo.getId());
            queryMergeGoodsItemSo.setMgProductSummaryId(promotionProductVo.getProductSummaryId());
            queryMergeGoodsItemSo.setCostPrice(promotionProductVo.getCostPrice());
            queryMergeGoodsItemSo.setMulspec1Name(promotionProductVo.getMulspec1Name());
            queryMergeGoodsItemSo.setMulspec2Name(promotionProductVo.getMulspec2Name());
            queryMergeGoodsItemSo.setMulspec3Name(promotionProductVo.getMulspec3Name());
            queryMergeGoodsItemSo.setMulspec1Value(promotionProductVo.getMulspec1Value());
            queryMergeGoodsItemSo.setMulspec2Value(promotionProductVo.getMulspec2Value());
            queryMergeGoodsItemSo.setMulspec3Value(promotionProductVo.getMulspec3Value());
            queryMergeGoodsItemSo.setStatus(String.valueOf(promotionProductVo.getStatus()));
            mergeGoodsItemVo = MergeGoodsItemVo.fromProduct(queryMergeGoodsItemSo);
            list.add(mergeGoodsItemVo);
        }
        promotionGroup.setPromotionProductList(list);
        // The fully qualified names refer to the app-side PromotionSo and GiftSo, which share
        // simple names with the imported server classes. The array keeps the same length and order
        // as the server's rules.
        com.elnora.ydh.agents.o.so.product.PromotionSo[] promotionSoList = new com.elnora.ydh.agents.o.so.product.PromotionSo[promotionVos.length];
        for (int i=0;i < promotionVos.length;i++){
            PromotionSo promotionSo3 = promotionVos[i];
            com.elnora.ydh.agents.o.so.product.PromotionSo promotionSo2 = new  com.elnora.ydh.agents.o.so.product.PromotionSo();
            promotionSo2.setMinMeetCount(promotionSo3.getMinMeetCount());
            promotionSo2.setMeetCount(promotionSo3.getMeetCount());
            promotionSo2.setPromotionDiscount(promotionSo3.getPromotionDiscount());
            promotionSo2.setMeetMoney(promotionSo3.getMeetMoney());
            promotionSo2.setPromotionMoney(promotionSo3.getPromotionMoney());
            promotionSo2.setMinMeetMoney(promotionSo3.getMinMeetMoney());
            promotionSo2.setType(promotionSo3.getType());
            promotionSo2.setMethod(promotionSo3.getMethod());
            promotionSo2.setPromotionBy(promotionSo3.getPromotionBy());
            promotionSo2.setPromotionProductId(promotionSo3.getPromotionProductId());
            List<GiftSo> giftSoList = promotionSo3.getGifts();
            com.elnora.ydh.agents.o.so.product.GiftSo giftSo2 = null;
            com.elnora.ydh.agents.o.so.product.Product product2 = null;
            List<com.elnora.ydh.agents.o.so.product.GiftSo> list2 = new ArrayList<>();
            // Rule gifts copy the product's summary id and product id, which the top-level gift
            // mapping below leaves out.
            for (GiftSo giftSo : giftSoList) {
                ProductSo productSo = giftSo.getProduct();
                giftSo2 = new com.elnora.ydh.agents.o.so.product.GiftSo();
                giftSo2.setCount(giftSo.getCount());
                product2 = new com.elnora.ydh.agents.o.so.product.Product();
                product2.setProductUnitName(productSo.getProductUnitName());
                product2.setName(productSo.getName());
                product2.setMgProductSummaryId(productSo.getProductSummaryId());
                product2.setId(productSo.getProductId());
                product2.setSpec(productSo.getSpec());
                giftSo2.setProduct(product2);
                list2.add(giftSo2);
            }
            promotionSo2.setGifts(list2);
            promotionSo2.setMethod(promotionSo3.getMethod());
            promotionSo2.setMinusMoney(promotionSo3.getMinusMoney());
            promotionSo2.setId(promotionSo3.getId());
            promotionSoList[i] = promotionSo2;
        }
        promotionGroup.setMultis(promotionSoList);
        List<GiftSo> giftSoList = promotionGroupDetailVo.getGifts();
        // The group was created above, so its gifts list is whatever PromotionGroupDetail starts
        // with. A null list is replaced with an empty one before the gifts are appended.
        List<com.elnora.ydh.agents.o.so.product.GiftSo> giftSoList2 =  promotionGroup.getGifts();
        if (giftSoList2 == null) {
            giftSoList2 = new ArrayList<>();
        }
        com.elnora.ydh.agents.o.so.product.GiftSo giftSo2 = null;
        com.elnora.ydh.agents.o.so.product.Product product2 = null;
        for (GiftSo giftSo : giftSoList) {
            ProductSo productSo = giftSo.getProduct();
            giftSo2 = new com.elnora.ydh.agents.o.so.product.GiftSo();
            giftSo2.setCount(giftSo.getCount());
            product2 = new com.elnora.ydh.agents.o.so.product.Product();
            product2.setProductUnitName(productSo.getProductUnitName());
            product2.setName(productSo.getName());
            product2.setSpec(productSo.getSpec());
            giftSo2.setProduct(product2);
            giftSoList2.add(giftSo2);
        }
        promotionGroup.setGifts(giftSoList2);
        return promotionGroup;
    }

    /**
     * 找回密码获取验证码链接
     * @param mobileOrEmail  用户输入的电子邮箱或者手机号码
     */
    public void findPasswordGetActiveCode(String mobileOrEmail) {
        // Sends no token, so the password-reset flow works while logged out. The order is: request
        // a code here, verify it to get a uuid, then set the new password with that uuid.
        server.findPasswordGetActiveCode(mobileOrEmail);
    }

    /**
     * 找回密码验证验证码
     * @param mobileOrEmail  用户输入的电子邮箱或者手机号码
     * @param userActiveCode   验证码
     */
    public FindPasswordVerificationDetailVo findPasswordVerificationCode(String mobileOrEmail, String userActiveCode) {
        // The uuid returned here is the value findPasswordSetNewPassword needs.
        FindPasswordVerificationDetailSo so =  server.findPasswordVerificationCode(mobileOrEmail,userActiveCode);
        FindPasswordVerificationDetailVo vo = new FindPasswordVerificationDetailVo();
        vo.setUuid(so.getUuid());
        return vo;

    }

    /**
     * 找回密码设置新密码
     * @param mobileOrEmail 用户输入的电子邮箱或者手机号码
     * @param newPassword 用户输入的新密码
     * @param confirmNewPassword 用户输入的确认密码
     * @param uuid 验证码校验通过后返回的uuid
     */
    public void findPasswordSetNewPassword(String mobileOrEmail, String newPassword, String confirmNewPassword,String uuid) {
        // Forwards both password entries and the uuid from verification.
        server.findPasswordSetNewPassword(mobileOrEmail,newPassword,confirmNewPassword,uuid);
    }

    /**
     * 获取邮箱/手机号码激活码链接
     * @param mobileOrEmail 手机号码或者是邮箱
     */
    public void bindAccountGetActiveCode(String mobileOrEmail) {
        // Unlike the password-reset calls, binding sends the session token, because it changes the
        // logged-in account.
        server.bindAccountGetActiveCode(getAccessToken(),mobileOrEmail);
    }

    /**
     * 验证验证码
     * @param mobileOrEmail 手机号码或者是邮箱
     * @param userActiveCode 用户的激活码
     */
    public BindAccountVerificationCodeDetailVo bindAccountVerificationCode(String mobileOrEmail, String userActiveCode) {
        // Returns only whether the verified contact already exists.
        BindAccountVerificationCodeDetailSo so = server.bindAccountVerificationCode(getAccessToken(), mobileOrEmail, userActiveCode);
        BindAccountVerificationCodeDetailVo vo = new BindAccountVerificationCodeDetailVo();
        vo.setIsExist(so.isExist());
        return vo;
    }

    /**
     * 设置
     * @param mobileOrEmail 用户的电子邮箱或者手机号码
     * @param userActiveCode 用户的验证码
     * @param newPassword 用户的新密码
     */
    public void bindAccountSetPassword(String mobileOrEmail, String userActiveCode, String newPassword) {
        // Forwards the contact, the code and the new password with the token.
        server.bindAccountSetPassword(getAccessToken(),mobileOrEmail, userActiveCode, newPassword);
    }

    /**
     * 获取用户账户绑定状态信息的接口
     */
    public BindAccountDetailVo getBindAccountDetail() {
        // Copies the contact details, check flags and times, password strength, security score and
        // account from the reply.
        BindAccountDetailSo so = server.getBindAccountDetail(getAccessToken());
        BindAccountDetailVo vo = new BindAccountDetailVo();
        vo.setEmail(so.getEmail());
        vo.setMobile(so.getMobile());
        vo.setEmailCheckFlag(so.getEmailCheckFlag());
        vo.setMobileCheckFlag(so.getMobileCheckFlag());
        vo.setEmailCheckTime(so.getEmailCheckTime());
        vo.setMobileCheckTime(so.getMobileCheckTime());
        vo.setPswStrength(so.getPswStrength());
        vo.setSecurityScore(so.getSecurityScore());
        vo.setUserAccount(so.getUserAccount());
        return vo;
    }

    /**
     * 获取零售商后台地址
     */
    public String getDashboardAddress() {
        // The mode stored in AppSpDao picks the address: mode 1 and mode 2 each select a fixed
        // dashboard address, and any other mode returns null.
        String result = null;
        AppSpDao appSpDao = AppSpDao.getInstance(getContext());
        int mode = appSpDao.getMode();
        switch (mode) {
            case 1:
                result = "https://corp.ordering.example/app/index.jsp";
                break;
            case 2:
                result = "https://corp2.ordering.example/app/index.jsp";
                break;
        }
        return result;
    }

    /**
     * 获取代理商小后台地址
     */
    public String getAgentMainAddress() {
        // Uses the same mode switch as getDashboardAddress for the agent back office. An unknown
        // mode returns null.
        String result = null;
        AppSpDao appSpDao = AppSpDao.getInstance(getContext());
        int mode = appSpDao.getMode();
        switch (mode) {
            case 1:
                result = "https://agent.ordering.example/app/index.jsp";
                break;
            case 2:
                result = "https://agent2.ordering.example/app/index.jsp";
                break;
        }
        return result;
    }

    /**
     *获取APP日志配置
     */
    public AgentAppLogConfigSo getAppLogConfig() {
          // A null reply gives a config object with every field unset instead of null.
          AppLogConfigSo so = server.getAppLogConfigs(getAccessToken());
          AgentAppLogConfigSo vo = new AgentAppLogConfigSo();
          if (so != null) {
               vo.setEndDate(so.getEndDate());
               vo.setId(so.getId());
               vo.setNetworkType(so.getNetworkType());
               vo.setNetworkTypeName(so.getNetworkTypeName());
               vo.setScope(so.getScope());
               vo.setStartDate(so.getStartDate());
               vo.setUpload(so.getUpload());
          }
          return vo;

    }

    /**
     *配置app日志上传
     *@param uploadEnabled
     */
    public AgentAppLogConfigSo setAppLogConfigsDisableUploading(boolean uploadEnabled) {
         // This variant does not check the reply, so a null reply throws NullPointerException at
         // the first getter.
         AppLogConfigSo so = server.setAppLogConfigsDisableUploading(getAccessToken(),uploadEnabled);
         AgentAppLogConfigSo vo = new AgentAppLogConfigSo();
         vo.setEndDate(so.getEndDate());
         vo.setId(so.getId());
         vo.setNetworkType(so.getNetworkType());
         vo.setNetworkTypeName(so.getNetworkTypeName());
         vo.setScope(so.getScope());
         vo.setStartDate(so.getStartDate());
         vo.setUpload(so.getUpload());
         return vo;
    }

    /**
     * file文件的上传
     * @param scope 1:全部日志，2:指定时间范围内的日志
     * @param startTime
     * @param endTime
     */
    public void postAppLogsUpload(Integer scope,String startTime,String endTime) {
       // Scope 1 uploads every log file and scope 2 only files modified within the time range. A
       // null scope or any other value uploads nothing.
       if (scope != null){
           ArrayList<File> logFile = null;
           if (1 == scope ){
               logFile = getFiles();
               getListFile(logFile);
           } else if (2 == scope){
               logFile = getFiles(startTime,endTime);
               getListFile(logFile);
           }
       }
    }

    /**
     * 遍历Log 文件集合 生成byte[]数组上传
     * @param arrayList
     */
    private void getListFile( ArrayList<File> arrayList ){
        // Reads each file fully into memory and uploads it, one at a time, named with an Android_
        // prefix: app.log is sent as Android_app.log.
        if (!CollectionUtils.isEmpty(arrayList)) {
            for (File file : arrayList) {
                byte[] bytes = com.elnora.ydh.agents.util.FileUtils.getFileBytes(file.getPath());
                ByteArrayResourceWithFilename byteArrayResourceWithFilename = new ByteArrayResourceWithFilename(bytes);
                byteArrayResourceWithFilename.setFilename("Android_"+file.getName());
                server.postAppLogsUpload(getAccessToken(), byteArrayResourceWithFilename);
            }
        }
    }

     /*
     *获取某一个时间范围的log日志
      */
     private  ArrayList<File> getFiles(String startTime,String endTime) {
         // Looks in the folder for the cached user's name and keeps files whose modification time
         // lies between start and end, both ends included. If parsing a bound fails, an empty list
         // comes back. No cached user throws NullPointerException.
         UserVo userVo = getUserManager().getUserVoFromCache();
         String userName = userVo.getUserName();
         File file = new File(Constants.REAL_SAVE_PATH + userName);
         ArrayList<File> arrayList = new ArrayList<>();
         try {
             Long start = AppHelper.transferStringDateToLong2(startTime);
             Long end = AppHelper.transferStringDateToLong2(endTime);
             if (file.isDirectory()) {
                 File[] files = file.listFiles();
                 if (files != null) {
                     for (File f : files) {
                         long time = f.lastModified();
                         if ((time >= start) && (time <= end)) {
                             arrayList.add(f);
                         }
                     }
                 }
             }
         } catch (ParseException e) {
             e.printStackTrace();
         }
         return arrayList;
     }

    /**
     * Returns every entry listFiles gives for the user's log folder, without filtering. A missing
     * folder gives an empty list.
     */
    private  ArrayList<File> getFiles() {
        UserVo userVo = getUserManager().getUserVoFromCache();
        String userName = userVo.getUserName();
        File file = new File(Constants.REAL_SAVE_PATH + userName);
        ArrayList<File> arrayList = new ArrayList<>();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    arrayList.add(f);
                }
            }
        }
        return arrayList;
    }

    /**
     * Unpacks the logistics info and sends it through server.logisticsDeliver, with the bill
     * number first. A null info object does nothing.
     */
    public void  logisticsOutStorage(LogisticsInfosVo logisticsInfosVo) {
        if (logisticsInfosVo != null) {
            String deliveryDate = logisticsInfosVo.getDeliveryDate();
            String logisticsCompany = logisticsInfosVo.getLogisticsCompany();
            String logisticsCompanyCode = logisticsInfosVo.getLogisticsCompanyCode();
            String logisticsNumber = logisticsInfosVo.getLogisticsNumber();
            String logisticsRemark = logisticsInfosVo.getLogisticsRemark();
            String billNum = logisticsInfosVo.getBillNum();

            server.logisticsDeliver(getAccessToken(),billNum,logisticsCompany,logisticsNumber,deliveryDate,logisticsCompanyCode,logisticsRemark );
        }
    }

    /**
     * Forwards the app code and type with the token; the reply is ignored.
     */
    public void toCollectPraise(String appCode, Integer type) {
        server.toCollectPraise(getAccessToken(),appCode,type);
    }

}
