/*
 * Turns the app's server calls into HTTP requests and unwraps the typed replies, through one
 * shared instance. init must run before getInstance, which throws until then. init stores the
 * Android Context and an IUrl, falling back to DefaultURLImpl when none is given. Most methods
 * build a map of query variables that starts with access_token, add a form body where needed, and
 * send it through the inherited getForString, postForString or postFormData helpers. They then
 * parse the reply with fromJson into a wrapper object, pass it to checkResult with the same
 * integer code, and return the wrapper's getData(). A few methods call absolute URLs without a
 * token, and date arguments go through the local formatting helpers.
 */
package com.elnora.sdk.impl;

import android.content.Context;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.Constants;
import com.elnora.sdk.IUrl;
import com.elnora.sdk.o.so.AdvertisementDataSo;
import com.elnora.sdk.o.so.AdvertisementSo;
import com.elnora.sdk.o.so.AppLogConfigDataSo;
import com.elnora.sdk.o.so.AppLogConfigSo;
import com.elnora.sdk.o.so.AppLoginPageSettingDataSo;
import com.elnora.sdk.o.so.AppLoginPageSettingSo;
import com.elnora.sdk.o.so.CommodityBrandDataSo;
import com.elnora.sdk.o.so.CommodityCodeDataSo;
import com.elnora.sdk.o.so.DredgeAccountDataSo;
import com.elnora.sdk.o.so.DredgeAccountSo;
import com.elnora.sdk.o.so.FeedbackImageDataSo;
import com.elnora.sdk.o.so.FeedbackImageSo;
import com.elnora.sdk.o.so.FileUploadProductImageSo;
import com.elnora.sdk.o.so.FreightTemplateDataSo;
import com.elnora.sdk.o.so.FreightTemplateSo;
import com.elnora.sdk.o.so.GoodUnitDataSo;
import com.elnora.sdk.o.so.GoodUnitSo;
import com.elnora.sdk.o.so.LogisticsParamSo;
import com.elnora.sdk.o.so.MessageListDataSo;
import com.elnora.sdk.o.so.ModifyOrderDetailCommodityListSo;
import com.elnora.sdk.o.so.MsgSo;
import com.elnora.sdk.o.so.NewAppendProductImageSo;
import com.elnora.sdk.o.so.NewAppendProductSo;
import com.elnora.sdk.o.so.ProductRemarkSo;
import com.elnora.sdk.o.so.ServerAllMessageListSo;
import com.elnora.sdk.o.so.SpecialVersionDataSo;
import com.elnora.sdk.o.so.SpecialVersionSo;
import com.elnora.sdk.o.so.YJFUserInfoStatusDataSo;
import com.elnora.sdk.o.so.YJFUserInfoStatusSo;
import com.elnora.sdk.o.so.YijifuURLDataSo;
import com.elnora.sdk.o.so.YijifuURLSo;
import com.elnora.sdk.o.so.account.BindAccountDataSo;
import com.elnora.sdk.o.so.account.BindAccountDetailSo;
import com.elnora.sdk.o.so.account.BindAccountVerificationCodeDataSo;
import com.elnora.sdk.o.so.account.BindAccountVerificationCodeDetailSo;
import com.elnora.sdk.o.so.account.FindPasswordVerificationCodeDataSo;
import com.elnora.sdk.o.so.account.FindPasswordVerificationDetailSo;
import com.elnora.sdk.o.so.area.CorpAddRetailerAttributionDataSo;
import com.elnora.sdk.o.so.area.CorpAttributionAreaDataSo;
import com.elnora.sdk.o.so.area.CorpAttributionAreaSo;
import com.elnora.sdk.o.so.baidushort.ShortUrlSo;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.core.CommonExistDataSo;
import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.sdk.o.so.core.FileUploadAttachmentSo;
import com.elnora.sdk.o.so.customer.CreateCorpCustomerDataSo;
import com.elnora.sdk.o.so.customer.CreateCorpCustomerSo;
import com.elnora.sdk.o.so.customer.CustomerLevelListDataSo;
import com.elnora.sdk.o.so.customer.CustomerLevelSo;
import com.elnora.sdk.o.so.message.BusinessMessageListDataSo;
import com.elnora.sdk.o.so.message.BusinessMessageListSo;
import com.elnora.sdk.o.so.message.CommonCountV2DataSo;
import com.elnora.sdk.o.so.message.CommonCountV2So;
import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountDataSo;
import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountSo1;
import com.elnora.sdk.o.so.moneyaccount.MoneyAccountDetailAndListDataSo;
import com.elnora.sdk.o.so.moneyaccount.MoneyAccountDetailAndListSo;
import com.elnora.sdk.o.so.moneyaccount.MoneyAccountTypeListDataSo;
import com.elnora.sdk.o.so.moneyaccount.MoneyAccountTypeSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionDataSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeDataSo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeListDataSo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;
import com.elnora.sdk.o.so.notice.CreateNoticeDataSo;
import com.elnora.sdk.o.so.notice.NoticeToUserSo;
import com.elnora.sdk.o.so.notice.NoticeToUsersListSo;
import com.elnora.sdk.o.so.order.OrderDataSo;
import com.elnora.sdk.o.so.order.OrderDataStatisticsSo;
import com.elnora.sdk.o.so.order.OrderOutStorageDataSo;
import com.elnora.sdk.o.so.order.OrderOutStorageSo;
import com.elnora.sdk.o.so.order.OrderOutStorageSuccessDataSo;
import com.elnora.sdk.o.so.order.OrderOutStorageSuccessSo;
import com.elnora.sdk.o.so.order.OrderSo;
import com.elnora.sdk.o.so.order.OrderStatisticsDetailDataSo;
import com.elnora.sdk.o.so.order.OrderStatisticsDetailSo;
import com.elnora.sdk.o.so.order.OrderStatisticsSo;
import com.elnora.sdk.o.so.order.OutBoundOrderListSo;
import com.elnora.sdk.o.so.order.OutboundOrderDataSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.sdk.o.so.payment.PaymentOnlinePayAccountListDataSo;
import com.elnora.sdk.o.so.payment.PaymentOrderPaymentCreateDataSo;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.sdk.o.so.product.CommodityBrandListDataSo;
import com.elnora.sdk.o.so.product.CommodityBrandSo;
import com.elnora.sdk.o.so.product.GoodsCartUpdateBatchEntity;
import com.elnora.sdk.o.so.product.ProductCollectionModifyListDataSo;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductModifyListDataSo;
import com.elnora.sdk.o.so.product.ProductNameIsExistDataSo;
import com.elnora.sdk.o.so.product.ProductNameIsExistSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.sdk.o.so.product.PromotionGroupDetailDataSo;
import com.elnora.sdk.o.so.product.PromotionGroupDetailSo;
import com.elnora.sdk.o.so.product.PromotionModifyListDataSo;
import com.elnora.sdk.o.so.product.ShareGoodDataSo;
import com.elnora.sdk.o.so.product.ShareGoodSo;
import com.elnora.sdk.o.so.recommendshare.RecommendShareCodeDataSo;
import com.elnora.sdk.o.so.recommendshare.RecommendShareCodeSo;
import com.elnora.sdk.o.so.user.AccessTokenDataSo;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.elnora.sdk.o.so.user.GoodUnitListDataSo;
import com.elnora.sdk.o.so.user.UserAccountDataSo;
import com.elnora.sdk.o.so.user.UserAccountListSo;
import com.elnora.sdk.util.LinkedMultiValueMapUtils;
import com.elnora.sdk.util.MapUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.CollectionUtils;
import org.springframework.util.LinkedMultiValueMap;

/**
 * Takes its Context and IUrl setters and all request, URL-building and parsing helpers from
 * BaseServerImpl. This class only assembles parameters, chooses paths, wrapper classes and
 * per-call codes, and unwraps results.
 */
public class YDHServerImpl extends BaseServerImpl {

    /**
     * The one shared instance. It stays null until init runs, and each later init call replaces it
     * with a fresh object.
     */
    private static YDHServerImpl _instance;

    /**
     * Passes a null IUrl on purpose, so the other overload installs DefaultURLImpl.
     */
    public static void init(Context context) {
        init(context, null);
    }

    /**
     * Always builds a new instance. A second call therefore swaps in a new Context and IUrl for
     * later getInstance callers, while references already handed out keep pointing at the old
     * object.
     */
    public static void init(Context context, IUrl urL) {
        _instance = new YDHServerImpl();
        _instance.setContext(context);

        // With this fallback, setIUrl is never given null from this method, so every later
        // getUrl-based call has a base to work with.
        if (urL == null) {
            urL = new DefaultURLImpl();
        }

        _instance.setIUrl(urL);
    }

    /**
     * Fails fast with a RuntimeException if init has not run yet. Any server call made before
     * startup initialisation fails here rather than on a null reference.
     */
    public static YDHServerImpl getInstance() {
        if (_instance == null) {
            throw new RuntimeException("请在app入口初始化YDHServerImpl");
        }
        return _instance;
    }

    /**
     * Logs in through the token endpoint. The caller's credentials are combined with the fixed
     * client id, secret and scope from Constants and sent as a form POST; the unwrapped token
     * object is returned.
     */
    @Override
    public AccessTokenSo getAccessToken(String name, String password, String grantType, Integer userType, String tryAccessToken, String customerUserName, String accessToken) {

        // Stays empty, so nothing goes in the query string. Every login field travels in the POST
        // body built below.
        Map<String, Object> uriVariables = new HashMap<>();

        // Built as a plain map and then converted, because postForString takes a
        // LinkedMultiValueMap.
        Map<String, Object> formDataMap = new HashMap<>();
        MapUtils.put(formDataMap, "grant_type", grantType);
        MapUtils.put(formDataMap, "client_id", Constants.CLIENT_ID);
        MapUtils.put(formDataMap, "client_secret", Constants.CLIENT_SECRET);
        MapUtils.put(formDataMap, "scope", Constants.SCOPE);
        MapUtils.put(formDataMap, "userName", name);
        MapUtils.put(formDataMap, "password", password);
        MapUtils.put(formDataMap, "type", userType);
        MapUtils.put(formDataMap, "try_access_token", tryAccessToken);
        MapUtils.put(formDataMap, "access_token", accessToken);
        MapUtils.put(formDataMap, "customerUserName", customerUserName);

        // fromMap turns each key of the single-valued map into a multi-value form entry that
        // postForString can encode as form data.
        LinkedMultiValueMap<String, Object> postDatas = LinkedMultiValueMapUtils.fromMap(formDataMap);

        // Code 1 is given to both fromJson and checkResult, so a parse result and its check carry
        // the same tag. getData is only read after checkResult has seen the wrapper.
        AccessTokenDataSo dataSo = fromJson(postForString("/oauth2/token", uriVariables, postDatas), AccessTokenDataSo.class, 1);
        checkResult(dataSo, 1);

        return dataSo.getData();
    }

    /**
     * Fetches goods-collection changes using sinceTime, sinceId and delete as query variables. The
     * two methods that follow use the same four inputs and differ only in path, wrapper class and
     * code (2 here, 3 and 4 below).
     */
    @Override
    public ArrayList<ProductCollectionSo> getGoodCollectionModifyList(String accessToken, Long sinceTime, Long sinceId, Integer delete) {

        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);
        MapUtils.put(uriVariables, "sinceTime", sinceTime);
        MapUtils.put(uriVariables, "sinceId", sinceId);
        MapUtils.put(uriVariables, "delete", delete);

        String json = getForString("/goods/goods_collection_modify_list.json", uriVariables);
        ProductCollectionModifyListDataSo msgSo = fromJson(json, ProductCollectionModifyListDataSo.class, 2);
        checkResult(msgSo, 2);

        return msgSo.getData();
    }

    /**
     * Same query shape as the collection variant, aimed at the promotion change list with code 3.
     */
    @Override
    public ArrayList<ProductPromotionSo> getPromotionModifyList(String accessToken, Long sinceTime, Long sinceId, Integer delete) {
        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);
        MapUtils.put(uriVariables, "sinceTime", sinceTime);
        MapUtils.put(uriVariables, "sinceId", sinceId);
        MapUtils.put(uriVariables, "delete", delete);

        String json = getForString("/promotion/promotion_modify_list.json", uriVariables);
        PromotionModifyListDataSo msgSo = fromJson(json, PromotionModifyListDataSo.class, 3);
        checkResult(msgSo, 3);

        return msgSo.getData();
    }

    /**
     * Same query shape again, for the goods change list with code 4. It returns the unwrapped list
     * of ProductSo.
     */
    @Override
    public ArrayList<ProductSo> getGoodModifyList(String accessToken, Long sinceTime, Long sinceId, Integer delete) {

        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);
        MapUtils.put(uriVariables, "sinceTime", sinceTime);
        MapUtils.put(uriVariables, "sinceId", sinceId);
        MapUtils.put(uriVariables, "delete", delete);

        String json = getForString("/goods/goods_modify_list.json", uriVariables);
        ProductModifyListDataSo msgSo = fromJson(json, ProductModifyListDataSo.class, 4);
        checkResult(msgSo, 4);

        return msgSo.getData();
    }

    /**
     * Reads the online pay accounts with only the token as input and returns the unwrapped list.
     */
    @Override
    public ArrayList<PayAccountSo> getPaymentOnlinePayAccountList(String accessToken) {

        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);

        String json = getForString("/payment/onlinePayAccount_list.json", uriVariables);
        PaymentOnlinePayAccountListDataSo msgSo = fromJson(json, PaymentOnlinePayAccountListDataSo.class, 5);
        checkResult(msgSo, 5);

        return msgSo.getData();
    }

    /**
     * Creates a payment order by GET. The query keys differ from the parameter names: amount goes
     * as payMoney, orderId as merchantAccount and userName as remark.
     */
    @Override
    public PaymentOrderSo getPaymentOrderPaymentCreate(String accessToken, Integer payMethod, Double amount,
                                                       String orderId, String orderNum, String userName, Integer payChannel) {

        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);
        MapUtils.put(uriVariables, "payMethod", payMethod);
        MapUtils.put(uriVariables, "payMoney", amount);
        MapUtils.put(uriVariables, "merchantAccount", orderId);
        MapUtils.put(uriVariables, "orderNum", orderNum);
        MapUtils.put(uriVariables, "remark", userName);
        MapUtils.put(uriVariables, "payChannel", payChannel);

        String json = getForString("/payment/orderPayment_create.json", uriVariables);
        PaymentOrderPaymentCreateDataSo msgSo = fromJson(json, PaymentOrderPaymentCreateDataSo.class, 6);
        checkResult(msgSo, 6);

        return msgSo.getData();
    }

    /**
     * Reports an in-app payment result and returns nothing. The only outcome is what checkResult
     * does with code 7.
     */
    @Override
    public void getPaymentAppPayResultNotify(String accessToken, String paymentNo, String payResult, String md5Sing) {

        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);
        MapUtils.put(uriVariables, "paymentNo", paymentNo);
        MapUtils.put(uriVariables, "payResult", payResult);
        MapUtils.put(uriVariables, "md5Sing", md5Sing);

        String json = getForString("/payment/appPay_result_notify.json", uriVariables);
        MsgSo msgSo = fromJson(json, MsgSo.class, 7);
        checkResult(msgSo, 7);
    }

    /**
     * A token-only GET whose unwrapped CommonExistSo is returned after the code 8 check.
     */
    @Override
    public CommonExistSo getCommonExist(String accessToken) {

        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);

        String json = getForString("/common/exist.json", uriVariables);
        CommonExistDataSo msgSo = fromJson(json, CommonExistDataSo.class, 8);
        checkResult(msgSo, 8);

        return msgSo.getData();
    }

    /**
     * Replaces cart lines in one POST. Validation runs first, then the list is serialised as a
     * whole.
     */
    @Override
    public void postGoodsCartUpdateBatch(String accessToken, ArrayList<GoodsCartUpdateBatchEntity> idEntities) {

        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);


        // JsonEngine is the shared serialiser used here to turn the entity list into one JSON
        // string.
        JsonEngine jsonEngine = JsonEngine.getInstance();

        Map<String, Object> postParamMap = new HashMap<>();

        // a single cart line may not exceed 100,000 units
        for (GoodsCartUpdateBatchEntity item : idEntities) {
            // The loop runs before any serialising or sending, so one item at 100001 stops the
            // whole batch while 100000 passes. A null list throws NullPointerException from the
            // for-each itself.
            if (item.getCount() > 100000)
                throw new RuntimeException("数量不能超过10W");
        }

        // The whole list travels as a single JSON string under idEntities, not as repeated form
        // fields.
        MapUtils.put(postParamMap, "idEntities", jsonEngine.toJson(idEntities));
        LinkedMultiValueMap<String, Object> postDatas = LinkedMultiValueMapUtils.fromMap(postParamMap);

        String respStr = postForString("/goods/cart_update_batch", uriVariables, postDatas);
        MsgSo msgSo = fromJson(respStr, MsgSo.class, 9);

        checkResult(msgSo, 9);
    }

    /**
     * Uploads a local file as multipart form data. The File is wrapped in Spring's
     * FileSystemResource so the form writer streams it as a file part.
     */
    @Override
    public AccessorySo postFileUploadAttachment(String accessToken, int attachmentType, File file) {
        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        formDataMap.add("attachmentType", String.valueOf(attachmentType));
        // With a null file only attachmentType is posted. The request still goes out and the
        // server decides the outcome.
        if (file != null) {
            formDataMap.add("file", new FileSystemResource(file));
        }

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        Class<FileUploadAttachmentSo> soClass = FileUploadAttachmentSo.class;
        // getUrl builds the full URL from the path and uriVariables. The same map is still passed
        // to postFormData along with that URL.
        String fullUrl = getUrl("/file/upload_attachment.json", uriVariables);

        FileUploadAttachmentSo so = postFormData(10, soClass, formDataMap, uriVariables, fullUrl);
        checkResult(so, 10);

        return so.getData();
    }

    /**
     * Same endpoint and code 10 as the File overload. Only the kind of file part differs: here the
     * caller supplies an in-memory resource that already carries its file name.
     */
    @Override
    public AccessorySo postFileUploadAttachment(String accessToken, int attachmentType, ByteArrayResourceWithFilename file) {
        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        formDataMap.add("attachmentType", String.valueOf(attachmentType));
        if (file != null) {
            formDataMap.add("file", file);
        }

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        Class<FileUploadAttachmentSo> soClass = FileUploadAttachmentSo.class;
        String fullUrl = getUrl("/file/upload_attachment.json", uriVariables);

        FileUploadAttachmentSo so = postFormData(10, soClass, formDataMap, uriVariables, fullUrl);
        checkResult(so, 10);

        return so.getData();
    }

    /**
     * Sets an order's attachments. orderNum is added straight to the form without addFormData's
     * null filter, and the accessory list goes as one JSON string under attachmentEntries.
     */
    @Override
    public void postOrderUpdateAttachment(String accessToken, String orderCode, ArrayList<AccessorySo> accessoryList) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        formDataMap.add("orderNum", orderCode);

        JsonEngine jsonEngine = JsonEngine.getInstance();
        formDataMap.add("attachmentEntries", jsonEngine.toJson(accessoryList));

        String json = postForString("/order/update_attachment.json", uriVariables, formDataMap);
        MsgSo msgSo = fromJson(json, MsgSo.class, 11);

        checkResult(msgSo, 11);
    }

    /**
     * Rolls an order back by form POST. Optional fields that are null are left out of the body
     * because they pass through addFormData; the reply is unwrapped into an OrderSo.
     */
    @Override
    public OrderSo postOrderOrderRollback(String accessToken, String orderNum, String followUpRecord, Long version) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        addFormData(formDataMap, "orderNum", orderNum);
        addFormData(formDataMap, "remark", followUpRecord);
        addFormData(formDataMap, "version", version);

        String json = postForString("/order/order_rollback", uriVariables, formDataMap);
        OrderDataSo so = fromJson(json, OrderDataSo.class, 12);

        checkResult(so, 12);

        return so.getData();
    }

    /**
     * Adds a field only when the value is non-null and always as its String.valueOf form. For
     * example, Long 42 becomes "42", Boolean true becomes "true" and Double 0.9 becomes "0.9",
     * while null leaves the field out instead of sending the text "null".
     */
    protected void addFormData(LinkedMultiValueMap<String, Object> formDataMap, String fieldName, Object value) {
        if (value != null) {
            formDataMap.add(fieldName, String.valueOf(value));
        }
    }

    /**
     * Builds a share entry for one product. The query keys follow the server's names: discountRate
     * is sent as price and priceType as priceExpires.
     */
    @Override
    public ShareGoodSo getGoodsShareGood(String accessToken, Long productId, String contactor, String contactPhone, Double discountRate, String priceType) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("productId", productId);
        uriVariables.put("contactor", contactor);
        uriVariables.put("contactPhone", contactPhone);
        uriVariables.put("price", discountRate);
        uriVariables.put("priceExpires", priceType);

        ShareGoodDataSo so = fromJson(getForString("/goods/share_good.json", uriVariables), ShareGoodDataSo.class, 13);

        checkResult(so, 13);

        return so.getData();
    }

    /**
     * Updates share settings. shareType goes as priceType, discountRate as discountrate and
     * contactWay as contactPhone, and any null argument is omitted from the form.
     */
    @Override
    public void postShareSettingUpdate(String accessToken, Double discountRate, Integer shareType, String shopName, String contactor, String contactWay) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        addFormData(formDataMap, "contactor", contactor);
        addFormData(formDataMap, "priceType", shareType);
        addFormData(formDataMap, "discountrate", discountRate);
        addFormData(formDataMap, "shopName", shopName);
        addFormData(formDataMap, "contactPhone", contactWay);

        String json = postForString("/setting/share_setting_update", uriVariables, formDataMap);
        MsgSo msgSo = fromJson(json, MsgSo.class, 14);

        checkResult(msgSo, 14);
    }

    /**
     * Asks an external shortening service for a short form of orgUrl and returns its parsed reply.
     */
    @Override
    public ShortUrlSo postShareShortUrl(String orgUrl) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        addFormData(formDataMap, "url", orgUrl);

        // Uses an absolute URL, so the configured IUrl base and the access token play no part. The
        // parsed ShortUrlSo is returned without going through checkResult.
        String json = postForStringByAbsoluteUrl("http://dwz.cn/create.php", uriVariables, formDataMap);

        ShortUrlSo shortUrlSo = fromJson(json, ShortUrlSo.class, 15);

        return shortUrlSo;
    }

    /**
     * Changes an order's delivery date. When loadFullData is true, returnDetail asks for a fuller
     * order in the reply, which is unwrapped and returned.
     */
    @Override
    public OrderSo getUpdateDeliveryDate(String accessToken, String orderCode, String deliveryDate, String remark, boolean loadFullData) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("orderNum", orderCode);
        uriVariables.put("deliveryDate", deliveryDate);
        uriVariables.put("remark", remark);
        uriVariables.put("returnDetail", loadFullData);

        OrderDataSo orderSo = fromJson(getForString("/order/update_deliveryDate.json", uriVariables), OrderDataSo.class, 16);

        checkResult(orderSo, 16);

        return orderSo.getData();
    }

    /**
     * Reads the share code for the current user, checked under code 34.
     */
    @Override
    public RecommendShareCodeSo getRecommendShareCode(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        RecommendShareCodeDataSo so = fromJson(getForString("/user/gain_share_code.json", uriVariables), RecommendShareCodeDataSo.class, 34);

        checkResult(so, 34);

        return so.getData();
    }

    /**
     * Lists user accounts. The dbid filter is only added when non-null, so a null dbid sends just
     * the token.
     */
    @Override
    public UserAccountListSo getUserAccountList(String accessToken, Integer dbid) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        if (dbid != null) {
            uriVariables.put("dbid", dbid);
        }

        UserAccountDataSo so = fromJson(getForString("/user/user_account_list.json", uriVariables), UserAccountDataSo.class, 35);

        checkResult(so, 35);

        return so.getData();
    }

    /**
     * Token-only GET returning the customer level list, with code 20.
     */
    @Override
    public ArrayList<CustomerLevelSo> getCustomerTypeList(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        CustomerLevelListDataSo so = fromJson(getForString("/customer/customer_type_list.json", uriVariables), CustomerLevelListDataSo.class, 20);

        checkResult(so, 20);

        return so.getData();
    }

    /**
     * Reads region data from the statistics path. The result is a map from a string key to region
     * lists, built by the same wrapper class that getAddRetailerAttributionAreas uses.
     */
    @Override
    public HashMap<String, ArrayList<CorpAttributionAreaSo>> getAttributionArea(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        CorpAttributionAreaDataSo so = fromJson(getForString("/statistics/customRegion.json", uriVariables), CorpAttributionAreaDataSo.class, 19);

        checkResult(so, 19);

        return so.getData();
    }

    /**
     * Same wrapper and map shape as getAttributionArea, but read from the customer region list
     * path with code 23.
     */
    @Override
    public HashMap<String, ArrayList<CorpAttributionAreaSo>> getAddRetailerAttributionAreas(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        CorpAttributionAreaDataSo so = fromJson(getForString("/customer/customRegion_list.json", uriVariables), CorpAttributionAreaDataSo.class, 23);

        checkResult(so, 23);

        return so.getData();
    }

    /**
     * Fetches the advertisement list. The path has no .json suffix, unlike several neighbours, and
     * it is passed through as written.
     */
    @Override
    public ArrayList<AdvertisementSo> getAdList(String accessToken) {
        Map<String, Object> uriVariables = new HashMap<>();
        MapUtils.put(uriVariables, "access_token", accessToken);

        String json = getForString("/ad/list", uriVariables);
        AdvertisementDataSo msgSo = fromJson(json, AdvertisementDataSo.class, 17);
        checkResult(msgSo, 17);

        return msgSo.getData();
    }

    /**
     * Records a visit to one advertisement by posting its id. A null id is dropped by addFormData,
     * so only the token would be sent.
     */
    @Override
    public void postAdVisit(String accessToken, Long id) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        addFormData(formDataMap, "id", id);

        String json = postForString("/ad/visit", uriVariables, formDataMap);
        MsgSo msgSo = fromJson(json, MsgSo.class, 18);
        checkResult(msgSo, 18);
    }

    /**
     * Creates or names a customer type, with every value sent as a query variable. It returns
     * isSuccess from the reply, read after checkResult has run with code 21.
     */
    @Override
    public Boolean createCustomerType(String accessToken, Long id, String name, Double discountRate) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", id);
        uriVariables.put("name", name);
        uriVariables.put("discountrate", discountRate);

        MsgSo so = fromJson(getForString("/customer/customer_type_create", uriVariables), MsgSo.class, 21);
        checkResult(so, 21);

        return so.isSuccess();
    }

    /**
     * Deletes a customer type by id and, like the create call, returns isSuccess after the check.
     */
    @Override
    public Boolean deleteCustomerType(String accessToken, Long id) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", id);

        MsgSo so = fromJson(getForString("/customer/customer_type_delete", uriVariables), MsgSo.class, 22);
        checkResult(so, 22);

        return so.isSuccess();
    }

    /**
     * Creates a region. retailerAreaCode goes as id, the parent code as parentTypeId and the name
     * as name; the created region is unwrapped from the reply.
     */
    @Override
    public CorpAttributionAreaSo createAttributionArea(String accessToken, Long retailerAreaCode, Long parentRetailerAreaCode, String retailerAreaName) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", retailerAreaCode);
        uriVariables.put("parentTypeId", parentRetailerAreaCode);
        uriVariables.put("name", retailerAreaName);

        CorpAddRetailerAttributionDataSo so = fromJson(getForString("/customer/customRegion_create.json", uriVariables), CorpAddRetailerAttributionDataSo.class, 24);
        checkResult(so, 24);

        return so.getData();
    }

    /**
     * Deletes a region by id and returns isSuccess after the code 25 check.
     */
    @Override
    public Boolean deleteAttributionArea(String accessToken, Long retailerAreaCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", retailerAreaCode);

        MsgSo so = fromJson(getForString("/customer/customRegion_delete", uriVariables), MsgSo.class, 25);
        checkResult(so, 25);
        return so.isSuccess();
    }

    /**
     * Creates or updates a customer in one form POST of about thirty fields. Several server keys
     * differ from the parameter names, for example company as name, bankNo as bank, invoiceTitle
     * as invoice and taxIdentificationNumber as taxNum.
     */
    @Override
    public CreateCorpCustomerSo postCreateOrModifyCorpCustomer(String accessToken, long customerCode, String customerStatus, String company, String contactPerson
            , long retailerAttributionId, String mobile, long customertypeId, int showOnMobile, String createLogin, String loginName,
                                                               boolean sendinvite, String customerCodeBySupplier, long countryId, long provinceId, long cityId,
                                                               long districtId, String address, String beginSign, String endSign, String position,
                                                               String email, String qq, String logisticsCode, String extra, String bankName, String bankNo,
                                                               String bankAccount, String invoiceTitle, String taxIdentificationNumber, String zipcode, String fax, String phones) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        // The primitive parameters can never be null, so their fields are always sent: for
        // example, customerCode 0 posts id=0. The String parameters are left out whenever they are
        // null.
        addFormData(formDataMap, "id", customerCode);
        addFormData(formDataMap, "customerStatus", customerStatus);
        addFormData(formDataMap, "name", company);
        addFormData(formDataMap, "contactor", contactPerson);
        addFormData(formDataMap, "customRegionId", retailerAttributionId);
        addFormData(formDataMap, "mobile", mobile);
        addFormData(formDataMap, "customertypeId", customertypeId);
        addFormData(formDataMap, "activeCustomer", showOnMobile);
        addFormData(formDataMap, "userName", createLogin);
        addFormData(formDataMap, "password", loginName);
        addFormData(formDataMap, "sendEmail", sendinvite);
        addFormData(formDataMap, "code", customerCodeBySupplier);
        addFormData(formDataMap, "countryId", countryId);
        addFormData(formDataMap, "provinceId", provinceId);
        addFormData(formDataMap, "cityId", cityId);
        addFormData(formDataMap, "districtId", districtId);
        addFormData(formDataMap, "address", address);
        addFormData(formDataMap, "beginSign", beginSign);
        addFormData(formDataMap, "endSign", endSign);
        addFormData(formDataMap, "position", position);
        addFormData(formDataMap, "email", email);
        addFormData(formDataMap, "qq", qq);
        addFormData(formDataMap, "logisticsCode", logisticsCode);
        addFormData(formDataMap, "extra", extra);
        addFormData(formDataMap, "bankName", bankName);
        addFormData(formDataMap, "bank", bankNo);
        addFormData(formDataMap, "bankAccount", bankAccount);
        addFormData(formDataMap, "invoice", invoiceTitle);
        addFormData(formDataMap, "taxNum", taxIdentificationNumber);
        addFormData(formDataMap, "zipcode", zipcode);
        addFormData(formDataMap, "fax", fax);
        addFormData(formDataMap, "phone", phones);


        // The reply uses the same wrapper as getCustomerDetail, so both return a
        // CreateCorpCustomerSo.
        CreateCorpCustomerDataSo so = fromJson(postForString("/customer/customer_create.json", uriVariables, formDataMap), CreateCorpCustomerDataSo.class, 26);

        checkResult(so, 26);

        return so.getData();
    }

    /**
     * Reads one customer, by internal id or by the supplier's code. includeBill is sent under the
     * key loadrReceive.
     */
    @Override
    public CreateCorpCustomerSo getCustomerDetail(String accessToken, long customerCode, String customerCodeBySupplier, boolean includeBill) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", customerCode);
        uriVariables.put("code", customerCodeBySupplier);
        uriVariables.put("loadrReceive", includeBill);

        CreateCorpCustomerDataSo so = fromJson(getForString("/customer/customer_detail.json", uriVariables), CreateCorpCustomerDataSo.class, 27);

        checkResult(so, 27);

        return so.getData();
    }

    /**
     * Asks the server for codeNum fresh goods codes, sent as count, and returns them as a list of
     * strings.
     */
    @Override
    public ArrayList<String> getCommodityCode(Long codeNum, String access_token) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("count", codeNum);
        uriVariables.put("access_token", access_token);

        CommodityCodeDataSo so = fromJson(getForString("/goods/get_goods_code.json", uriVariables), CommodityCodeDataSo.class, 29);

        checkResult(so, 29);

        return so.getData();
    }

    /**
     * Saves new or edited products. The whole list is serialised to one JSON string and posted
     * under productData.
     */
    @Override
    public void postGoodsSaveProductData(ArrayList<NewAppendProductSo> newAppendProductSoList, String access_token) {

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        JsonEngine jsonEngine = JsonEngine.getInstance();

        // The JSON string passes through addFormData unchanged apart from String.valueOf. A null
        // list makes toJson decide what is sent.
        addFormData(formDataMap, "productData", jsonEngine.toJson(newAppendProductSoList));

        String json = postForString("/goods/goods_save", uriVariables, formDataMap);
        MsgSo msgSo = fromJson(json, MsgSo.class, 30);
        checkResult(msgSo, 30);
    }

    /**
     * Deletes one goods record by id and returns nothing after the code 38 check.
     */
    @Override
    public void deleteGoodsData(String accessToken, Long goodsId) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", goodsId);

        MsgSo so = fromJson(getForString("/goods/goods_delete.json", uriVariables), MsgSo.class, 38);

        checkResult(so, 38);
    }

    /**
     * Uploads a product image as multipart data. Without a file only the token-bearing URL is
     * posted, and the unwrapped image object is returned.
     */
    @Override
    public NewAppendProductImageSo postUploadImg(String accessToken, ByteArrayResourceWithFilename file) {
        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();
        if (file != null) {
            formDataMap.add("file", file);
        }

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        Class<FileUploadProductImageSo> soClass = FileUploadProductImageSo.class;
        String fullUrl = getUrl("/goods/upload_img", uriVariables);

        FileUploadProductImageSo so = postFormData(31, soClass, formDataMap, uriVariables, fullUrl);
        checkResult(so, 31);


        return so.getData();
    }

    /**
     * Creates a goods unit with both the name and the token in the query, and returns the created
     * unit.
     */
    @Override
    public GoodUnitSo postGoodsUnitCreate(String accessToken, String goodsUnitName) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("name", goodsUnitName);
        uriVariables.put("access_token", accessToken);

        GoodUnitDataSo so = fromJson(getForString("/goods/goods_unit_create", uriVariables), GoodUnitDataSo.class, 32);
        checkResult(so, 32);
        return so.getData();
    }

    /**
     * Token-only GET that returns the goods unit list under code 33.
     */
    @Override
    public ArrayList<GoodUnitSo> getGoodUnitList(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        GoodUnitListDataSo so = fromJson(getForString("/goods/goods_unit_list", uriVariables), GoodUnitListDataSo.class, 33);
        checkResult(so, 33);
        return so.getData();
    }

    /**
     * Same endpoint, body and code 30 as the two-argument overload. It adds isUpdate to the query
     * as isModifySummayOther.
     */
    @Override
    public void postGoodsSaveProductData(ArrayList<NewAppendProductSo> newAppendProductSoList, int isUpdate, String access_token) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);
        uriVariables.put("isModifySummayOther", isUpdate);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        JsonEngine jsonEngine = JsonEngine.getInstance();

        addFormData(formDataMap, "productData", jsonEngine.toJson(newAppendProductSoList));

        String json = postForString("/goods/goods_save", uriVariables, formDataMap);
        MsgSo msgSo = fromJson(json, MsgSo.class, 30);
        checkResult(msgSo, 30);
    }

    /**
     * Registers an account through a form POST of real name, certificate number and mobile, and
     * returns the unwrapped result object.
     */
    @Override
    public DredgeAccountSo postYJFRegist(String name, String ID, String phoneNum, String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        addFormData(formDataMap, "realName", name);
        addFormData(formDataMap, "certNo", ID);
        addFormData(formDataMap, "mobile", phoneNum);


        DredgeAccountDataSo so = fromJson(postForString("/yijifu/regist", uriVariables, formDataMap), DredgeAccountDataSo.class, 36);

        checkResult(so, 36);

        return so.getData();
    }

    /**
     * Reads the registration status for the current token and returns it unwrapped.
     */
    @Override
    public YJFUserInfoStatusSo getUserInfo(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        YJFUserInfoStatusDataSo so = fromJson(getForString("/yijifu/userInfoQuery", uriVariables), YJFUserInfoStatusDataSo.class, 37);

        checkResult(so, 37);

        return so.getData();
    }

    /**
     * Reads the fund account summary. The wrapper's data is a single FundMoneyAccountSo1, not a
     * list.
     */
    @Override
    public FundMoneyAccountSo1 getFundAccountList(String access_token) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        FundMoneyAccountDataSo so = fromJson(getForString("/payment/fundAccount_list.json", uriVariables), FundMoneyAccountDataSo.class, 39);

        checkResult(so, 39);

        return so.getData();
    }

    /**
     * Pages through fund flow entries. fundAccountId goes as flowSignId, flowDirection as flowType
     * and attributeId as fundAccountAttributeId.
     */
    @Override
    public ArrayList<MoneyAccountDetailAndListSo> queryMoneyAccountDetailAndList(String access_token,
                                                                                 Integer currentPage, Integer pageSize, Long fundAccountId,
                                                                                 Integer flowDirection, Long attributeId, Date beginDate, Date endDate) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        uriVariables.put("currentPage", currentPage);
        uriVariables.put("pageSize", pageSize);

        uriVariables.put("flowSignId", fundAccountId);
        uriVariables.put("flowType", flowDirection);

        uriVariables.put("fundAccountAttributeId", attributeId);

        // A null beginDate becomes 1970-1-1, while a null endDate leaves endTime mapped to null.
        // Both helpers keep only the calendar day, so any time of day is dropped.
        uriVariables.put("beginTime", getBeginDateString(beginDate));
        uriVariables.put("endTime", getEndDateString(endDate));


        MoneyAccountDetailAndListDataSo so = fromJson(getForString("/payment/fundFlow_detail.json", uriVariables), MoneyAccountDetailAndListDataSo.class, 40);

        checkResult(so, 40);

        return so.getData();
    }

    @Override
    public ArrayList<MoneyAccountTypeSo> queryMoneyAccountTypeList(String access_token) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        MoneyAccountTypeListDataSo so = fromJson(getForString("/payment/fundAccountAttribute_list.json", uriVariables), MoneyAccountTypeListDataSo.class, 41);

        checkResult(so, 41);

        return so.getData();
    }

    /**
     * Creates a top-up payment by GET. Several keys follow server naming: payWay is sent as
     * payMethod, payMethod1 as payWay, merchantRef as merchantAccount and followUpRecord as
     * remark.
     */
    @Override
    public PaymentOrderSo getAddMoneyPaymentCreate(String accessToken, Long fundAccountAttributeId, String payWay, Double amount, String
            followUpRecord, String merchantRef, Integer payChannel, String payMethod1) {
        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);
        MapUtils.put(uriVariables, "payMethod", payWay);
        MapUtils.put(uriVariables, "fundAccountAttributeId", fundAccountAttributeId);// 充值分类id
        MapUtils.put(uriVariables, "money", amount);
        MapUtils.put(uriVariables, "merchantAccount", merchantRef);
        MapUtils.put(uriVariables, "remark", followUpRecord);
        MapUtils.put(uriVariables, "payChannel", payChannel);
        MapUtils.put(uriVariables, "payWay", payMethod1);

        PaymentOrderPaymentCreateDataSo so = fromJson(getForString("/payment/fundAccount_recharge.json", uriVariables), PaymentOrderPaymentCreateDataSo.class, 42);

        checkResult(so, 42);

        return so.getData();
    }

    /**
     * Formats the start of a range as yyyy-MM-dd, or returns 1970-1-1 when null. A new
     * SimpleDateFormat is made per call because instances of that class keep mutable parse state
     * and are not meant to be shared between threads.
     */
    protected String getBeginDateString(Date beginDate) {

        return beginDate == null ? "1970-1-1" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(beginDate);
    }

    /**
     * Formats with seconds, as yyyy-MM-dd HH:mm:ss, and returns null for a null date. In this
     * class only logisticsOutStorage uses it.
     */
    protected String getDateString(Date beginDate) {

        return beginDate == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(beginDate);
    }

    /**
     * Same day-only pattern as the begin helper, but a null end date stays null instead of getting
     * a fallback.
     */
    protected String getEndDateString(Date endDate) {

        return endDate != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(endDate) : null;
    }

    /**
     * Checks whether a product name is taken. goodsCode is sent as productSummaryId so the server
     * can leave out the product being edited.
     */
    @Override
    public ProductNameIsExistSo goodsCheckName(String accessToken, String goodsName, Long goodsCode) {
        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);
        MapUtils.put(uriVariables, "productName", goodsName);
        MapUtils.put(uriVariables, "productSummaryId", goodsCode);

        ProductNameIsExistDataSo so = fromJson(getForString("/goods/goods_check_name", uriVariables), ProductNameIsExistDataSo.class, 44);

        checkResult(so, 44);

        return so.getData();
    }

    /**
     * Reads the first page of counts across message types. messageTypes is passed as the raw
     * entitys string, without splitting it here.
     */
    @Override
    public ArrayList<ServerAllMessageListSo> getAllMessageList(String accessToken, String messageTypes) {
        Map<String, Object> uriVariables = new HashMap<>();

        MapUtils.put(uriVariables, "access_token", accessToken);
        MapUtils.put(uriVariables, "entitys", messageTypes);

        MessageListDataSo so = fromJson(getForString("/common/count_first", uriVariables), MessageListDataSo.class, 45);

        checkResult(so, 45);

        return so.getData();
    }

    /**
     * Sets one product's status by GET, with status passed as given.
     */
    @Override
    public void updateGoodsStatus(String accessToken, Long goodsCode, String status) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("productId", goodsCode);
        uriVariables.put("status", status);

        MsgSo so = fromJson(getForString("/goods/goods_status", uriVariables), MsgSo.class, 46);

        checkResult(so, 46);
    }

    /**
     * Pages through notice types. perPage is sent as pageSize, and the result is the wrapper's
     * paged data rather than a bare list.
     */
    @Override
    public CorpNoticeTypeDataSo getNoticeType(String accessToken, Integer currentPage, Integer perPage) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("currentPage", currentPage);
        uriVariables.put("pageSize", perPage);

        CorpNoticeTypeListDataSo so = fromJson(getForString("/message/notice_type_list.json", uriVariables), CorpNoticeTypeListDataSo.class, 48);

        checkResult(so, 48);

        return so.getData();
    }

    /**
     * Lists the receivers for one notice type, found by its id.
     */
    @Override
    public ArrayList<NoticeToUserSo> getNoticeToObject(String accessToken, Long corpNoticeTypeCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", corpNoticeTypeCode);

        NoticeToUsersListSo so = fromJson(getForString("/message/notice_query_receivers.json", uriVariables), NoticeToUsersListSo.class, 47);

        checkResult(so, 47);

        return so.getData();
    }

    /**
     * Creates a notice type from a name and returns the created type.
     */
    @Override
    public CorpNoticeTypeSo createNoticeType(String accessToken, String noticeTypeName) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("name", noticeTypeName);

        CreateNoticeDataSo so = fromJson(getForString("/message/notice_type_create.json", uriVariables), CreateNoticeDataSo.class, 49);

        checkResult(so, 49);

        return so.getData();
    }

    /**
     * Renames a notice type. Both id and name go in the query.
     */
    @Override
    public void updateNotice(String accessToken, Long corpNoticeTypeCode, String corpNoticeTypeName) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", corpNoticeTypeCode);
        uriVariables.put("name", corpNoticeTypeName);

        MsgSo so = fromJson(getForString("/message/notice_type_update", uriVariables), MsgSo.class, 50);

        checkResult(so, 50);
    }

    /**
     * Deletes a notice type. newNotificationTypeId is only sent when non-null, so callers can
     * delete without naming a replacement.
     */
    @Override
    public void deleteNotice(String accessToken, Long oldCorpNoticeTypeCode, Long newCorpNoticeTypeCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("oldNotificationTypeId", oldCorpNoticeTypeCode);
        if (newCorpNoticeTypeCode != null) {
            uriVariables.put("newNotificationTypeId", newCorpNoticeTypeCode);
        }

        MsgSo so = fromJson(getForString("/message/notice_type_delete", uriVariables), MsgSo.class, 51);

        checkResult(so, 51);
    }

    /**
     * Creates a notice. The attachment list is serialised to JSON and carried as a query variable
     * rather than a form body, next to the title and content.
     */
    @Override
    public void createCorpNotice(String accessToken, String messageTitle, Long corpNoticeTypeCode, String messageBody, ArrayList<AccessorySo> accessoryList, int reciverType) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("title", messageTitle);
        uriVariables.put("notificationTypeId", corpNoticeTypeCode);
        uriVariables.put("content", messageBody);
        uriVariables.put("attachmentList", JsonEngine.getInstance().toJson(accessoryList));
        uriVariables.put("sendType", reciverType);

        MsgSo so = fromJson(getForString("/message/notice_create", uriVariables), MsgSo.class, 52);

        checkResult(so, 52);
    }

    /**
     * Token-only GET to the same path that postYJFRegist posts to. It returns the unwrapped URL
     * object.
     */
    @Override
    public YijifuURLSo getYijifuURL(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        YijifuURLDataSo so = fromJson(getForString("/yijifu/regist", uriVariables), YijifuURLDataSo.class, 55);

        checkResult(so, 49);

        return so.getData();
    }

    /**
     * Reads the freight template for one address, sent as addressId.
     */
    @Override
    public FreightTemplateSo getFreightTemplate(String accessToken, Long customerCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("addressId", customerCode);

        FreightTemplateDataSo so = fromJson(getForString("/order/order_freight_template", uriVariables), FreightTemplateDataSo.class, 53);

        checkResult(so, 53);

        return so.getData();
    }

    /**
     * Sends the registration return data back. The URL is built by hand and the map stays empty,
     * so all query text comes from this concatenation.
     */
    @Override
    public YJFUserInfoStatusSo sendYijifuRegistReturnInfo(String access_token, String info) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();

        // info is appended after & exactly as given. For example, token abc with info x=1&y=2
        // gives /yijifu/registReturn?access_token=abc&x=1&y=2, so info must already be in
        // key=value form joined by &.
        String url = "/yijifu/registReturn?access_token=" + access_token + "&" + info;

        YJFUserInfoStatusDataSo so = fromJson(getForString(url, uriVariables), YJFUserInfoStatusDataSo.class, 56);

        checkResult(so, 56);

        return so.getData();
    }

    /**
     * Token-only GET that returns the brand list.
     */
    @Override
    public ArrayList<CommodityBrandSo> getCommodityBrandList(String access_token) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        CommodityBrandListDataSo so = fromJson(getForString("/goods/brand_list.json", uriVariables), CommodityBrandListDataSo.class, 54);

        checkResult(so, 54);

        return so.getData();
    }

    /**
     * Moves one brand to the top by id. Nothing is returned after the check.
     */
    @Override
    public void setGoogsBrandTop(String access_token, Long brandCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);
        uriVariables.put("id", brandCode);

        MsgSo so = fromJson(getForString("/goods/brand_top", uriVariables), MsgSo.class, 57);

        checkResult(so, 57);
    }

    /**
     * Deletes one brand by id under code 58.
     */
    @Override
    public void deleteGoodsBrand(String access_token, Long brandCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);
        uriVariables.put("id", brandCode);

        MsgSo so = fromJson(getForString("/goods/brand_delete", uriVariables), MsgSo.class, 58);

        checkResult(so, 58);

    }

    /**
     * Creates a brand. productCategoryId is sent under the key id, together with name and status.
     */
    @Override
    public CommodityBrandSo createGoodsBrand(String access_token, String brandName, Long productCategoryId, Integer status) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);
        uriVariables.put("name", brandName);
        uriVariables.put("id", productCategoryId);
        uriVariables.put("status", status);

        CommodityBrandDataSo so = fromJson(getForString("/goods/brand_create", uriVariables), CommodityBrandDataSo.class, 59);

        checkResult(so, 59);

        return so.getData();
    }

    /**
     * Edits an order's lines. The entries are serialised to JSON as detailEntries, and
     * discountMoney is only sent when a discount amount is given.
     */
    @Override
    public void updateOrderDetail(String accessToken, String orderCode, ArrayList<ModifyOrderDetailCommodityListSo> commodityEntries, Double discountAmount) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("orderNum", orderCode);
        uriVariables.put("detailEntries", JsonEngine.getInstance().toJson(commodityEntries));
        if (discountAmount != null) {
            uriVariables.put("discountMoney", discountAmount);
        }

        MsgSo so = fromJson(getForString("/order/update_order.json", uriVariables), MsgSo.class, 60);

        checkResult(so, 60);
    }

    /**
     * Adds product remarks in bulk. The list is serialised to JSON as remarkEntries, and
     * objectType is sent as orderType.
     */
    @Override
    public void orderAddProductRemark(String accessToken, ArrayList<ProductRemarkSo> productRemarkList, Integer objectType) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("orderType", objectType);
        uriVariables.put("remarkEntries", JsonEngine.getInstance().toJson(productRemarkList));

        MsgSo so = fromJson(getForString("/order/order_addProductRemark", uriVariables), MsgSo.class, 62);

        checkResult(so, 62);
    }

    /**
     * Uploads a feedback image for a signed-in user with code 63. loginapiFaqUploadImg is the same
     * request under the /loginapi prefix with code 64.
     */
    @Override
    public FeedbackImageSo faqUploadImg(String accessToken, ByteArrayResourceWithFilename file) {
        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();
        if (file != null) {
            formDataMap.add("file", file);
        }

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        Class<FeedbackImageDataSo> soClass = FeedbackImageDataSo.class;
        String fullUrl = getUrl("/faq/upload_img", uriVariables);

        FeedbackImageDataSo so = postFormData(63, soClass, formDataMap, uriVariables, fullUrl);
        checkResult(so, 63);


        return so.getData();
    }

    /**
     * Identical to faqUploadImg apart from the /loginapi path prefix and code 64.
     */
    @Override
    public FeedbackImageSo loginapiFaqUploadImg(String accessToken, ByteArrayResourceWithFilename file) {
        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();
        if (file != null) {
            formDataMap.add("file", file);
        }

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        Class<FeedbackImageDataSo> soClass = FeedbackImageDataSo.class;
        String fullUrl = getUrl("/loginapi/faq/upload_img", uriVariables);

        FeedbackImageDataSo so = postFormData(64, soClass, formDataMap, uriVariables, fullUrl);
        checkResult(so, 64);

        return so.getData();
    }

    /**
     * Switches to another account by dbid and user name. Nothing is returned, so callers learn of
     * failure only through checkResult.
     */
    @Override
    public void changeMoreAccount(String access_token, Long dbid, String userName) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);
        uriVariables.put("dbid", dbid);
        uriVariables.put("userName", userName);

        MsgSo so = fromJson(getForString("/dbid/select", uriVariables), MsgSo.class, 65);

        checkResult(so, 65);
    }

    /**
     * Reads monthly order statistics. pageSize is sent under the key size.
     */
    @Override
    public OrderStatisticsSo getOrderStatisticsSo(String access_token, Integer currentPage, Integer pageSize) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);
        uriVariables.put("currentPage", currentPage);
        uriVariables.put("size", pageSize);

        OrderDataStatisticsSo so = fromJson(getForString("/statistics/byMonth.json", uriVariables), OrderDataStatisticsSo.class, 66);

        checkResult(so, 66);

        return so.getData();
    }

    /**
     * Reads statistics for a date range. The begin and end dates go through the same day-only
     * helpers as the fund flow query, so a null begin becomes 1970-1-1.
     */
    @Override
    public OrderStatisticsDetailSo getOrderStatisticsDetail(String access_token, Date selectedBeginDate, Date selectedEndDate) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);
        uriVariables.put("beginDate", getBeginDateString(selectedBeginDate));
        uriVariables.put("endDate", getEndDateString(selectedEndDate));

        OrderStatisticsDetailDataSo so = fromJson(getForString("/statistics/byDateRange.json", uriVariables), OrderStatisticsDetailDataSo.class, 67);

        checkResult(so, 67);

        return so.getData();
    }

    /**
     * Reads a promotion group for one customer. commodityGroupId is sent as id and customerCode as
     * customerId.
     */
    @Override
    public PromotionGroupDetailSo getPromotionDetail(String accessToken, Long commodityGroupId, Long customerCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", commodityGroupId);
        uriVariables.put("customerId", customerCode);

        PromotionGroupDetailDataSo so = fromJson(getForString("/promotion/promotion_detail", uriVariables), PromotionGroupDetailDataSo.class, 68);

        checkResult(so, 68);

        return so.getData();
    }

    /**
     * Lists new functions for the client named by source, sent as toClient.
     */
    @Override
    public NewFunctionSo getNewFunctionList(String accessToken, Integer source) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("toClient", source);

        NewFunctionDataSo so = fromJson(getForString("/system/newFunction_list.json", uriVariables), NewFunctionDataSo.class, 76);

        checkResult(so, 76);

        return so.getData();
    }

    /**
     * Marks one new function by functionId for the given client and returns the updated list
     * wrapper.
     */
    @Override
    public NewFunctionSo newFunctionUpdate(String accessToken, Long id, Integer source) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("functionId", id);
        uriVariables.put("toClient", source);

        NewFunctionDataSo so = fromJson(getForString("/system/newFunction_update.json", uriVariables), NewFunctionDataSo.class, 69);

        checkResult(so, 69);

        return so.getData();
    }

    /**
     * Reads the counts for one type, with source sent as type.
     */
    @Override
    public CommonCountV2So getCommonCountV2(String accessToken, Integer source) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("type", source);

        CommonCountV2DataSo so = fromJson(getForString("/common/countV2", uriVariables), CommonCountV2DataSo.class, 70);

        checkResult(so, 70);

        return so.getData();
    }

    /**
     * Marks every message read for the token. Nothing is returned.
     */
    @Override
    public void setMessageReadAll(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        MsgSo so = fromJson(getForString("/message/message_read_all", uriVariables), MsgSo.class, 71);

        checkResult(so, 71);
    }

    /**
     * Marks one message read by id. Nothing is returned.
     */
    @Override
    public void setMessageRead(String accessToken, Long messageCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("id", messageCode);

        MsgSo so = fromJson(getForString("/message/message_read", uriVariables), MsgSo.class, 72);

        checkResult(so, 71);

    }

    /**
     * Pages through messages. messageType is sent as read, isRead as isNotRead and isSystemMessage
     * as isAllMessage.
     */
    @Override
    public BusinessMessageListSo getMessageList(String accessToken, Integer currentPage, Integer pageSize, Integer messageType
            , boolean isRead, boolean isSystemMessage) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("currentPage", currentPage);
        uriVariables.put("pageSize", pageSize);
        uriVariables.put("read", messageType);
        uriVariables.put("isNotRead", isRead);
        uriVariables.put("isAllMessage", isSystemMessage);

        BusinessMessageListDataSo so = fromJson(getForString("/message/message_list.json", uriVariables), BusinessMessageListDataSo.class, 73);

        checkResult(so, 73);

        return so.getData();
    }

    @Override
    public BusinessMessageListSo getMessageListLimit(String accessToken, Integer num, boolean isSystemMessage) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("isAllMessage", isSystemMessage);

        BusinessMessageListDataSo so = fromJson(getForString("/message/message_list_limit.json", uriVariables), BusinessMessageListDataSo.class, 74);

        checkResult(so, 74);

        return so.getData();
    }

    /**
     * Updates an order's freight through a form POST of freight, version and orderNum. Null values
     * are dropped by addFormData.
     */
    @Override
    public void updateOrderFreight(String access_token, Double customerFreight, Long version, String orderCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        addFormData(formDataMap, "freight", customerFreight);
        addFormData(formDataMap, "version", version);
        addFormData(formDataMap, "orderNum", orderCode);

        String json = postForString("/order/update_freight", uriVariables, formDataMap);

        MsgSo so = fromJson(json, MsgSo.class, 75);

        checkResult(so, 75);
    }

    /**
     * First of three password-recovery calls that share one absolute endpoint and differ only in
     * the action value. This one requests a code for the given mobile number or email.
     */
    @Override
    public void findPasswordGetActiveCode(String userName) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("action", "sendPwdRetrieveCode");
        uriVariables.put("mobileOrEmail", userName);

        String json = getForStringByAbsoluteUrl("https://sso.vendor.example/user/passwordRetrieve", uriVariables);

        MsgSo so = fromJson(json, MsgSo.class, 77);

        checkResult(so, 77);
    }

    /**
     * Second recovery call: checks the code sent for the account and returns the unwrapped
     * verification detail.
     */
    @Override
    public FindPasswordVerificationDetailSo findPasswordVerificationCode(String userName, String verificationCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("action", "checkActiveCode");
        uriVariables.put("mobileOrEmail", userName);
        uriVariables.put("activeCode", verificationCode);

        String json = getForStringByAbsoluteUrl("https://sso.vendor.example/user/passwordRetrieve", uriVariables);

        FindPasswordVerificationCodeDataSo so = fromJson(json, FindPasswordVerificationCodeDataSo.class, 78);

        checkResult(so, 78);

        return so.getData();
    }

    /**
     * Last recovery call: sends the new password twice, as password and password1, plus a uuid. No
     * access token is used.
     */
    @Override
    public void findPasswordSetNewPassword(String userName, String newPassword, String confirmPassword, String uuid) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("action", "initPassword");
        uriVariables.put("userName", userName);
        uriVariables.put("password", newPassword);
        uriVariables.put("password1", confirmPassword);
        uriVariables.put("uuid", uuid);

        String json = getForStringByAbsoluteUrl("https://sso.vendor.example/user/passwordRetrieve", uriVariables);

        MsgSo so = fromJson(json, MsgSo.class, 79);

        checkResult(so, 79);
    }

    /**
     * First of the account-binding calls: asks for a code to be sent to the mobile number or
     * email, under the current token.
     */
    @Override
    public void bindAccountGetActiveCode(String accessToken, String userName) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("mobileOrEmail", userName);

        MsgSo so = fromJson(getForString("/passport/sendActiveCode", uriVariables), MsgSo.class, 80);

        checkResult(so, 80);
    }

    /**
     * Checks the binding code for the account and returns the unwrapped detail.
     */
    @Override
    public BindAccountVerificationCodeDetailSo bindAccountVerificationCode(String accessToken, String userName, String verificationCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("mobileOrEmail", userName);
        uriVariables.put("activeCode", verificationCode);

        BindAccountVerificationCodeDataSo so = fromJson(getForString("/passport/checkActiveCode", uriVariables), BindAccountVerificationCodeDataSo.class, 81);

        checkResult(so, 81);

        return so.getData();
    }

    /**
     * Binds the mobile number or email. password is only sent when a new one is given, so binding
     * can also happen without a password.
     */
    @Override
    public void bindAccountSetPassword(String accessToken, String userName, String verificationCode, String newPassword) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);
        uriVariables.put("mobileOrEmail", userName);
        uriVariables.put("activeCode", verificationCode);
        if (newPassword != null) {
            uriVariables.put("password", newPassword);
        }

        MsgSo so = fromJson(getForString("/passport/bindMobileOrEmail", uriVariables), MsgSo.class, 82);

        checkResult(so, 82);
    }

    /**
     * Token-only GET that returns the current binding and security detail.
     */
    @Override
    public BindAccountDetailSo getBindAccountDetail(String accessToken) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        BindAccountDataSo so = fromJson(getForString("/passport/securityInfoApi.json", uriVariables), BindAccountDataSo.class, 83);

        checkResult(so, 83);

        return so.getData();
    }

    /**
     * Switches to another user by posting the client-credentials grant with the fixed client
     * constants, the target userName and the current token. A fresh AccessTokenSo is returned,
     * just as login does.
     */
    @Override
    public AccessTokenSo changeAccount(String accessToken, String userName) {

        Map<String, Object> uriVariables = new HashMap<>();

        Map<String, Object> formDataMap = new HashMap<>();
        MapUtils.put(formDataMap, "grant_type", Constants.GRANT_TYPE_CLIENT_CREDENTIALS);
        MapUtils.put(formDataMap, "client_id", Constants.CLIENT_ID);
        MapUtils.put(formDataMap, "client_secret", Constants.CLIENT_SECRET);
        MapUtils.put(formDataMap, "scope", Constants.SCOPE);
        MapUtils.put(formDataMap, "userName", userName);
        MapUtils.put(formDataMap, "access_token", accessToken);

        LinkedMultiValueMap<String, Object> postDatas = LinkedMultiValueMapUtils.fromMap(formDataMap);

        AccessTokenDataSo dataSo = fromJson(postForString("/dbid/switch.json", uriVariables, postDatas), AccessTokenDataSo.class, 84);

        checkResult(dataSo, 84);

        return dataSo.getData();
    }

    /**
     * Reads the app log settings for the token.
     */
    @Override
    public AppLogConfigSo getAppLogConfigs(String accessToken) {

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        AppLogConfigDataSo so = fromJson(getForString("/v2/applog/config.json", uriVariables), AppLogConfigDataSo.class, 85);

        checkResult(so, 85);

        return so.getData();
    }

    /**
     * Posts one boolean form field to the config update path and returns the config object from
     * the reply.
     */
    @Override
    public AppLogConfigSo setAppLogConfigsDisableUploading(String accessToken, boolean disableUploading) {

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        addFormData(formDataMap, "enabledUpload", disableUploading);

        AppLogConfigDataSo so = fromJson(postForString("/v2/applog/config_update.json", uriVariables, formDataMap), AppLogConfigDataSo.class, 87);

        checkResult(so, 87);

        return so.getData();
    }

    /**
     * Uploads a log file as multipart data. The reply is parsed straight into MsgSo by
     * postFormData, and nothing is returned after the code 86 check.
     */
    @Override
    public void postAppLogsUpload(String accessToken, ByteArrayResourceWithFilename file) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", accessToken);

        String fullUrl = getUrl("/v2/applog/upload.json", uriVariables);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();
        if (file != null) {
            formDataMap.add("file", file);
        }

        MsgSo so = postFormData(86, MsgSo.class, formDataMap, uriVariables, fullUrl);
        checkResult(so, 86);

    }

    /**
     * Records an outbound shipment. Each optional argument is only added when given, so the server
     * sees only the fields the caller supplied. billNum is sent as orderNum and orderCode as
     * newBillNum.
     */
    @Override
    public OrderOutStorageSuccessSo logisticsOutStorage(String access_token, String billNum, String orderCode, Date outStorageTime,
                                                        String orderRemark, ArrayList<LogisticsParamSo> billParamSo, Boolean returnDetail) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        if (billNum != null) {
            uriVariables.put("orderNum", billNum);
        }
        if (orderCode != null) {
            uriVariables.put("newBillNum", orderCode);
        }
        if (outStorageTime != null) {
            // Uses the seconds-precision helper, unlike the date-range queries, so the time of day
            // is kept.
            uriVariables.put("outStorageTime", getDateString(outStorageTime));
        }
        if (orderRemark != null) {
            uriVariables.put("remark", orderRemark);
        }
        // CollectionUtils.isEmpty is true for both null and empty lists, so billEntries is only
        // sent when there is at least one entry.
        if (!CollectionUtils.isEmpty(billParamSo)) {
            uriVariables.put("billEntries", JsonEngine.getInstance().toJson(billParamSo));
        }
        if (returnDetail != null) {
            uriVariables.put("returnDetail", returnDetail);
        }

        OrderOutStorageSuccessDataSo so = fromJson(getForString("/v3/logistics/outStorage", uriVariables), OrderOutStorageSuccessDataSo.class, 88);

        checkResult(so, 88);

        return so.getData();
    }

    /**
     * Records delivery details by form POST. Each field is only added when non-null. sendCode is
     * sent as sendNumber and sendNumber as sendCompanyCode.
     */
    @Override
    public void logisticsDeliver(String access_token, String orderCode, String sendSupplier, String sendCode, String deliverDay, String sendNumber, String supplierDesc) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        LinkedMultiValueMap<String, Object> formDataMap = new LinkedMultiValueMap<>();

        if (orderCode != null) {
            addFormData(formDataMap, "billNum", orderCode);
        }
        if (sendSupplier != null) {
            addFormData(formDataMap, "sendCompany", sendSupplier);
        }
        if (sendCode != null) {
            addFormData(formDataMap, "sendNumber", sendCode);
        }
        if (deliverDay != null) {
            addFormData(formDataMap, "deliveryDate", deliverDay);
        }
        if (sendNumber != null) {
            addFormData(formDataMap, "sendCompanyCode", sendNumber);
        }
        if (supplierDesc != null) {
            addFormData(formDataMap, "desc", supplierDesc);
        }

        MsgSo so = fromJson(postForString("/logistics/deliver", uriVariables, formDataMap), MsgSo.class, 90);

        checkResult(so, 90);
    }

    /**
     * Lists orders for outbound handling. paging is sent as loadDetail, needAdditionalInfo as
     * loadLogistics and currentPage as offset. The status lists are only sent when non-null.
     */
    @Override
    public OutBoundOrderListSo getOutBoundOrderList(String access_token, String inventoryAttribute, boolean needAdditionalInfo,
                                                    boolean paging, String orderCodeList, String outboundCodeList
            , Integer currentPage, Integer pageSize, Integer mainStatus) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);


        if (inventoryAttribute != null) {
            uriVariables.put("orderType", inventoryAttribute);
        }
        uriVariables.put("loadDetail", paging);
        uriVariables.put("loadLogistics", needAdditionalInfo);
        if (orderCodeList != null) {
            uriVariables.put("deliverStatusList", orderCodeList);
        }
        if (outboundCodeList != null) {
            uriVariables.put("outStorageStatusList", outboundCodeList);
        }
        uriVariables.put("offset", currentPage);
        uriVariables.put("size", pageSize);
        uriVariables.put("status", mainStatus);

        OutboundOrderDataSo so = fromJson(getForString("/v3/order/order_all_list", uriVariables), OutboundOrderDataSo.class, 89);

        checkResult(so, 89);

        return so.getData();
    }

    /**
     * Reads the logistics record for one bill number.
     */
    @Override
    public OrderOutStorageSo getOrderOutStorage(String access_token, String billNum) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        uriVariables.put("billNum", billNum);

        OrderOutStorageDataSo so = fromJson(getForString("/v3/logistics/query_logisticsBill", uriVariables), OrderOutStorageDataSo.class, 91);

        checkResult(so, 91);

        return so.getData();
    }

    /**
     * Adds to a praise count. appCode and type are each only sent when non-null.
     */
    @Override
    public void toCollectPraise(String access_token, String praiseType, Integer praiseCode) {

        Map<String, Object> uriVariables = new LinkedHashMap<>();
        uriVariables.put("access_token", access_token);

        if (praiseType != null) {
            uriVariables.put("appCode", praiseType);
        }
        if (praiseCode != null) {
            uriVariables.put("type", praiseCode);
        }

        MsgSo so = fromJson(getForString("/praise/addCount", uriVariables), MsgSo.class, 93);

        checkResult(so, 93);
    }

    /**
     * Public call with no token: only dbid is sent, so it can run before login.
     */
    @Override
    public AppLoginPageSettingSo queryAppLoginPageSetting(int dbid) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();

        uriVariables.put("dbid", dbid);

        AppLoginPageSettingDataSo so = fromJson(getForString("/public/queryAppLoginPageSetting", uriVariables), AppLoginPageSettingDataSo.class, 94);

        checkResult(so, 94);

        return so.getData();
    }

    /**
     * Also public: dbid and versionCode are sent without a token, and the unwrapped version info
     * is returned.
     */
    @Override
    public SpecialVersionSo getSpecialVersion(int dbid, int versionCode) {
        Map<String, Object> uriVariables = new LinkedHashMap<>();

        uriVariables.put("dbid", dbid);
        uriVariables.put("versionCode", versionCode);

        SpecialVersionDataSo so = fromJson(getForString("/public/specialVersion", uriVariables), SpecialVersionDataSo.class, 95);

        checkResult(so, 95);

        return so.getData();
    }
}
