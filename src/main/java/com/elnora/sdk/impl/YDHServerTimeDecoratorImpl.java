/*
 * Times each call forwarded to a wrapped IServer and reports the elapsed span to an ITimeFilter.
 * Callers first run one of the static init methods. These build the shared instance and attach the
 * delegate and a filter, using a DefaultTimeFilter when none is given. getInstance then hands that
 * instance out, and it throws until init has run. Each overriding method reads the clock, forwards
 * its arguments unchanged to the delegate, reads the clock again, and passes a fixed label string
 * with both timestamps to the filter. It then returns the delegate's result untouched. If the
 * delegate throws, the exception propagates and nothing is reported for that call.
 */
package com.elnora.sdk.impl;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.elnora.sdk.IServer;
import com.elnora.sdk.ITimeFilter;
import com.elnora.sdk.o.so.AdvertisementSo;
import com.elnora.sdk.o.so.AppLogConfigSo;
import com.elnora.sdk.o.so.AppLoginPageSettingSo;
import com.elnora.sdk.o.so.DredgeAccountSo;
import com.elnora.sdk.o.so.FeedbackImageSo;
import com.elnora.sdk.o.so.FreightTemplateSo;
import com.elnora.sdk.o.so.GoodUnitSo;
import com.elnora.sdk.o.so.LogisticsParamSo;
import com.elnora.sdk.o.so.ModifyOrderDetailCommodityListSo;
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
import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.sdk.o.so.customer.CreateCorpCustomerSo;
import com.elnora.sdk.o.so.customer.CustomerLevelSo;
import com.elnora.sdk.o.so.message.BusinessMessageListSo;
import com.elnora.sdk.o.so.message.CommonCountV2So;
import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountSo1;
import com.elnora.sdk.o.so.moneyaccount.MoneyAccountDetailAndListSo;
import com.elnora.sdk.o.so.moneyaccount.MoneyAccountTypeSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeDataSo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;
import com.elnora.sdk.o.so.notice.NoticeToUserSo;
import com.elnora.sdk.o.so.order.OrderOutStorageSo;
import com.elnora.sdk.o.so.order.OrderOutStorageSuccessSo;
import com.elnora.sdk.o.so.order.OrderSo;
import com.elnora.sdk.o.so.order.OrderStatisticsDetailSo;
import com.elnora.sdk.o.so.order.OrderStatisticsSo;
import com.elnora.sdk.o.so.order.OutBoundOrderListSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.sdk.o.so.product.CommodityBrandSo;
import com.elnora.sdk.o.so.product.GoodsCartUpdateBatchEntity;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductNameIsExistSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.sdk.o.so.product.PromotionGroupDetailSo;
import com.elnora.sdk.o.so.product.ShareGoodSo;
import com.elnora.sdk.o.so.recommendshare.RecommendShareCodeSo;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.elnora.sdk.o.so.user.UserAccountListSo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Decorator whose delegate server and timing sink are instance state, while the one shared
 * instance sits in a static field. Both fields stay null until init or the setters fill them. A
 * forwarding method called before the server is set fails on the null reference before any timing
 * is reported.
 */
public class YDHServerTimeDecoratorImpl extends BaseServerImpl{
    /**
     * Receives every forwarded call. Replacing it through setServer affects all later calls on the
     * same instance, and calls already in progress keep the reference they read.
     */
    private IServer server;
    /**
     * Gets the label with its start and end after each delegate call that returns normally. init
     * never leaves it null, but setTimeFilter stores whatever it is given without a check.
     */
    private ITimeFilter timeFilter;
    
    public IServer getServer() {
		return server;
	}
	public void setServer(IServer server) {
		this.server = server;
	}
    /**
     * Shortcut for init(server, null), so the filter falls back to a new DefaultTimeFilter.
     */
    public static void init(IServer server){
    	init(server, null);
    }
	/**
	 * Builds a fresh instance on every call and stores it in the static field. A second init
	 * therefore replaces the shared instance, while callers that fetched the old one keep its
	 * server and filter.
	 */
	public static void init(IServer server, ITimeFilter timeFilter){
    	_instance = new YDHServerTimeDecoratorImpl();
    	_instance.setServer(server);
    	// A missing filter is replaced here so the forwarding methods can call onEventDuration
    	// without their own null check.
    	if(timeFilter== null) {
    		timeFilter = new DefaultTimeFilter();
    	}
    	_instance.setTimeFilter(timeFilter);
    }
	public ITimeFilter getTimeFilter() {
		return timeFilter;
	}
	public void setTimeFilter(ITimeFilter timeFilter) {
		this.timeFilter = timeFilter;
	}
	/**
	 * Shared instance, null until the first init call. getInstance only reads it and never creates
	 * it.
	 */
	private static YDHServerTimeDecoratorImpl _instance = null;
	/**
	 * Plain accessor for the instance built by init. Because it never constructs one itself, the
	 * app must call init before any code asks for the instance.
	 */
	public static YDHServerTimeDecoratorImpl getInstance(){
		// Fails fast with a RuntimeException whose message asks for initialization at the app
		// entry point, instead of returning null and failing later.
		if(_instance == null){
			throw new RuntimeException("请在app入口初始化YDHServerDecoratorForTimeImpl");
		}
		return _instance;
	}
	/**
	 * Times the token request under "/oauth2/token". All seven arguments, credentials included, go
	 * to the delegate unchanged. The filter sees only the label and two timestamps, never the
	 * arguments.
	 */
	@Override
	public AccessTokenSo getAccessToken(String username, String password,
			String grantType, Integer type, String tryAccessToken,
			String customerUserName, String accessToken) {
		// Timestamps are wall-clock milliseconds, and the filter gets both raw values rather than
		// a difference. A call that starts at 1000 and ends at 1250 arrives as (label, 1000,
		// 1250), a 250 ms span.
		long s1 = System.currentTimeMillis();
		AccessTokenSo out = server.getAccessToken(username, password, grantType, type, tryAccessToken, customerUserName, accessToken);
		long e1 = System.currentTimeMillis();
		// Reached only when the delegate returns normally. An exception skips the report and
		// reaches the caller as thrown.
		timeFilter.onEventDuration("/oauth2/token", s1, e1);
		return out;
	}
	/**
	 * Incremental fetch of collection changes. sinceTime, sinceId and delete pass straight
	 * through, so paging and filtering are decided entirely by the delegate.
	 */
	@Override
	public ArrayList<ProductCollectionSo> getGoodCollectionModifyList(
			String accessToken, Long sinceTime, Long sinceId, Integer delete) {
		long s1 = System.currentTimeMillis();
		ArrayList<ProductCollectionSo> out = server.getGoodCollectionModifyList(accessToken, sinceTime, sinceId, delete);
		long e1 = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_collection_modify_list.json", s1, e1);
		return out;
	}
	/**
	 * Same incremental pattern as the collection fetch, timed under the promotion label. The list
	 * reference the delegate returns is handed back as is.
	 */
	@Override
	public ArrayList<ProductPromotionSo> getPromotionModifyList(
			String accessToken, Long sinceTime, Long sinceId, Integer delete) {
		long s1 = System.currentTimeMillis();
		ArrayList<ProductPromotionSo> out = server.getPromotionModifyList(accessToken, sinceTime, sinceId, delete);
		long e1 = System.currentTimeMillis();
		timeFilter.onEventDuration("/promotion/promotion_modify_list.json", s1, e1);
		return out;
	}
	/**
	 * Product change feed with the same three cursor arguments. The measured span covers the whole
	 * delegate call, whatever work that call does internally.
	 */
	@Override
	public ArrayList<ProductSo> getGoodModifyList(String accessToken,
			Long sinceTime, Long sinceId, Integer delete) {
		long s1 = System.currentTimeMillis();
		ArrayList<ProductSo> out = server.getGoodModifyList(accessToken, sinceTime, sinceId, delete);
		long e1 = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_modify_list.json", s1, e1);
		return out;
	}
	/**
	 * Single-argument lookup of online pay accounts. Only the token is forwarded, and the result
	 * is returned unchanged.
	 */
	@Override
	public ArrayList<PayAccountSo> getPaymentOnlinePayAccountList(
			String accessToken) {
		long s1 = System.currentTimeMillis();
		ArrayList<PayAccountSo> out = server.getPaymentOnlinePayAccountList(accessToken);
		long e1 = System.currentTimeMillis();
		timeFilter.onEventDuration("/payment/onlinePayAccount_list.json", s1, e1);
		return out;
	}
	/**
	 * Creates a payment order. The seven arguments keep their order exactly, since payMethod and
	 * payChannel are both Integer, and swapping them would still compile.
	 */
	@Override
	public PaymentOrderSo getPaymentOrderPaymentCreate(String accessToken,
			Integer payMethod, Double payMoney, String merchantAccount,
			String orderNum, String remark, Integer payChannel) {
		long s1 = System.currentTimeMillis();
		PaymentOrderSo out = server.getPaymentOrderPaymentCreate(accessToken, payMethod, payMoney, merchantAccount, orderNum, remark, payChannel);
		long e1 = System.currentTimeMillis();
		timeFilter.onEventDuration("/payment/orderPayment_create.json", s1, e1);
		return out;
	}
	/**
	 * Void result-notify call. The timing is reported after the delegate returns, so a recorded
	 * span also means the notify call completed without throwing.
	 */
	@Override
	public void getPaymentAppPayResultNotify(String accessToken,
			String paymentNo, String payResult, String md5Sing) {
		long s1 = System.currentTimeMillis();
		server.getPaymentAppPayResultNotify(accessToken, paymentNo, payResult, md5Sing);
		long e1 = System.currentTimeMillis();
		timeFilter.onEventDuration("/payment/appPay_result_notify.json", s1, e1);
	}
	/**
	 * Existence check timed with the local names start and end, which play the same role as s1 and
	 * e1 in the methods above.
	 */
	@Override
	public CommonExistSo getCommonExist(String accessToken) {
		long start = System.currentTimeMillis();
		CommonExistSo object = server.getCommonExist(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/common/exist.json", start, end);
		
		return object;
	}
	/**
	 * Batch cart update. The entity list is passed by reference, so any change the delegate makes
	 * to it is visible to the caller.
	 */
	@Override
	public void postGoodsCartUpdateBatch(String accessToken,
			ArrayList<GoodsCartUpdateBatchEntity> idEntities) {
		long start = System.currentTimeMillis();
		server.postGoodsCartUpdateBatch(accessToken, idEntities);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/cart_update_batch", start, end);
	}
	/**
	 * File overload of the attachment upload. It reports the same label as the byte-array overload
	 * below, so the label alone does not show which overload ran.
	 */
	@Override
	public AccessorySo postFileUploadAttachment(String accessToken,
			int attachmentType, File file) {
		long start = System.currentTimeMillis();
		AccessorySo out = server.postFileUploadAttachment(accessToken, attachmentType, file);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/file/upload_attachment.json", start, end);
		return out;
	}
	/**
	 * Byte-array overload with the same label as the File variant. Only the argument type differs
	 * on the way to the delegate.
	 */
	@Override
	public AccessorySo postFileUploadAttachment(String accessToken,
			int attachmentType, ByteArrayResourceWithFilename file) {
		long start = System.currentTimeMillis();
		AccessorySo out = server.postFileUploadAttachment(accessToken, attachmentType, file);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/file/upload_attachment.json", start, end);
		return out;
	}
	/**
	 * Replaces an order's attachments through the delegate. Nothing is returned, and a report
	 * appears only for a call that finished normally.
	 */
	@Override
	public void postOrderUpdateAttachment(String accessToken, String orderNum,
			ArrayList<AccessorySo> attachmentEntries) {
		long start = System.currentTimeMillis();
		server.postOrderUpdateAttachment(accessToken, orderNum, attachmentEntries);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/order/update_attachment.json", start, end);
		
	}
	/**
	 * Order rollback. priceCheckVersion is forwarded untouched, and the delegate's OrderSo is
	 * returned as received.
	 */
	@Override
	public OrderSo postOrderOrderRollback(String accessToken, String orderNum,
			String remark, Long priceCheckVersion) {
		long start = System.currentTimeMillis();
		OrderSo out = server.postOrderOrderRollback(accessToken, orderNum, remark, priceCheckVersion);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/order/order_rollback", start, end);

		return out;
	}
	/**
	 * Share-link lookup. The contact and discount values pass through without checks, so a null
	 * discountrate reaches the delegate as null.
	 */
	@Override
	public ShareGoodSo getGoodsShareGood(String accessToken, Long id,
			String contactor, String contactPhone, Double discountrate,
			String shopName) {
		long start = System.currentTimeMillis();
		ShareGoodSo out = server.getGoodsShareGood(accessToken, id, contactor, contactPhone, discountrate, shopName);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/share_good.json", start, end);
		return out;
	}
	/**
	 * Void share-setting update whose six arguments are forwarded positionally. Three of them are
	 * adjacent Strings, so their order must match the delegate's signature.
	 */
	@Override
	public void postShareSettingUpdate(String accessToken, Double discountrate,
			Integer priceType, String shopName, String contactor,
			String contactPhone) {
		long start = System.currentTimeMillis();
		server.postShareSettingUpdate(accessToken, discountrate, priceType, shopName, contactor, contactPhone);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/setting/share_setting_update", start, end);
	}
	/**
	 * The only call here without an access token. It is also the only one whose label is a full
	 * external URL rather than a relative path. The url argument is forwarded as given.
	 */
	@Override
	public ShortUrlSo postShareShortUrl(String url) {
		long start = System.currentTimeMillis();
		ShortUrlSo out = server.postShareShortUrl(url);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("http://dwz.cn/create.php", start, end);
		return out;
	}
	/**
	 * Changes the delivery date, which is passed as a String rather than a Date, along with the
	 * price-check flag. The delegate's OrderSo is returned.
	 */
	@Override
	public OrderSo getUpdateDeliveryDate(String accessToken, String orderNum,
			String deliveryDate, String priceCheckRemark,
			boolean isDeliveryPriceCheck) {
		long start = System.currentTimeMillis();
		OrderSo out = server.getUpdateDeliveryDate(accessToken, orderNum, deliveryDate, priceCheckRemark, isDeliveryPriceCheck);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/order/update_deliveryDate.json", start, end);
		return out;
	}
	/**
	 * Share-code lookup, timed and returned unchanged.
	 */
	@Override
	public RecommendShareCodeSo getRecommendShareCode(String accessToken) {
		long start = System.currentTimeMillis();
		RecommendShareCodeSo out = server.getRecommendShareCode(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/user/gain_share_code.json", start, end);
		
		return out;
	}
	/**
	 * Account list filtered by type. type is a boxed Integer, so null passes through to the
	 * delegate.
	 */
	@Override
	public UserAccountListSo getUserAccountList(String accessToken, Integer type) {
		long start = System.currentTimeMillis();
		UserAccountListSo out = server.getUserAccountList(accessToken, type);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/user/user_account_list.json", start, end);
		
		return out;
	}
	/**
	 * Returns a map of region lists straight from the delegate. The label names statistics even
	 * though the method name mentions attribution areas.
	 */
	@Override
	public HashMap<String, ArrayList<CorpAttributionAreaSo>> getAttributionArea(
			String accessToken) {
		long start = System.currentTimeMillis();
		HashMap<String, ArrayList<CorpAttributionAreaSo>> out = server.getAttributionArea(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/statistics/customRegion.json", start, end);
		
		return out;
	}
	/**
	 * Ad list fetch, returned as the delegate built it.
	 */
	@Override
	public ArrayList<AdvertisementSo> getAdList(String accessToken) {
		long start = System.currentTimeMillis();
		ArrayList<AdvertisementSo> object = server.getAdList(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/ad/list", start, end);
		
		return object;
	}
	/**
	 * Records an ad visit. Void, so the report is the only trace this wrapper leaves.
	 */
	@Override
	public void postAdVisit(String accessToken, Long id) {
		long start = System.currentTimeMillis();
		 server.postAdVisit(accessToken, id);;
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/ad/visit", start, end);
	}
	/**
	 * Customer type list, timed under the customer label.
	 */
	@Override
	public ArrayList<CustomerLevelSo> getCustomerTypeList(String accessToken) {
		long start = System.currentTimeMillis();
		ArrayList<CustomerLevelSo> out = server.getCustomerTypeList(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/customer/customer_type_list.json", start, end);
		
		return out;
	}
	/**
	 * Create call that also takes an id. Whether an existing id means update is the delegate's
	 * decision. The Boolean is returned unboxed-free, so a null reaches the caller as null.
	 */
	@Override
	public Boolean createCustomerType(String accessToken, Long id, String name,
			Double discountrate) {
		long start = System.currentTimeMillis();
		Boolean out = server.createCustomerType(accessToken, id, name, discountrate);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/customer/customer_type_create", start, end);
		
		return out;
	}
	/**
	 * Delete by id, returning the delegate's Boolean unchanged.
	 */
	@Override
	public Boolean deleteCustomerType(String accessToken,Long id) {
		long start = System.currentTimeMillis();
		Boolean out = server.deleteCustomerType(accessToken,id);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/customer/customer_type_delete", start, end);

		return out;
	}
	/**
	 * A second region-map lookup with a different label from getAttributionArea, so the filter can
	 * tell the two apart.
	 */
	@Override
	public HashMap<String, ArrayList<CorpAttributionAreaSo>> getAddRetailerAttributionAreas(
			String accessToken) {
		long start = System.currentTimeMillis();
		HashMap<String, ArrayList<CorpAttributionAreaSo>> out = server.getAddRetailerAttributionAreas(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/customer/customRegion_list.json", start, end);
		
		return out;
	}
	/**
	 * Creates or edits a region under parentId. The delegate's resulting area object is returned.
	 */
	@Override
	public CorpAttributionAreaSo createAttributionArea(String accessToken,Long id,
			Long parentId, String name) {
		long start = System.currentTimeMillis();
		CorpAttributionAreaSo out = server.createAttributionArea(accessToken,id, parentId, name);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/customer/customRegion_create.json", start, end);
		
		return out;
	}
	/**
	 * Region delete returning the delegate's Boolean.
	 */
	@Override
	public Boolean deleteAttributionArea(String accessToken,Long id) {
		long start = System.currentTimeMillis();
		Boolean out = server.deleteAttributionArea(accessToken, id);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/customer/customRegion_delete", start, end);
		
		return out;
	}
	/**
	 * Forwards 33 positional arguments, many of them adjacent String or long values. A swap such
	 * as countryId and provinceId would still compile, so the order must stay identical to the
	 * delegate's signature.
	 */
	@Override
	public CreateCorpCustomerSo postCreateOrModifyCorpCustomer(
			String accessToken, long id, String customerStatus, String name,
			String contactor, long customRegionId, String mobile,
			long customertypeId, int activeCustomer, String userName,
			String password, boolean sendEmail, String code, long countryId,
			long provinceId, long cityId, long districtId, String address,
			String beginSign, String endSign, String position, String email,
			String qq, String logisticsCode, String extra, String bankName,
			String bank, String bankAccount, String invoice, String taxNum,
			String zipcode, String fax, String phone) {
		long start = System.currentTimeMillis();
		CreateCorpCustomerSo out = server.postCreateOrModifyCorpCustomer(accessToken, id, customerStatus, name, contactor, customRegionId, mobile, customertypeId, activeCustomer, userName, password, sendEmail, code, countryId, provinceId, cityId, districtId, address, beginSign, endSign, position, email, qq, logisticsCode, extra
				, bankName, bank, bankAccount, invoice, taxNum, zipcode, fax, phone);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/customer/customer_create.json", start, end);
		return out;
	}
	/**
	 * Customer detail fetch. isModify is a primitive boolean, so it can never be null here.
	 */
	@Override
	public CreateCorpCustomerSo getCustomerDetail(String accessToken, long id,
			String code, boolean isModify) {
		long start = System.currentTimeMillis();
		CreateCorpCustomerSo out = server.getCustomerDetail(accessToken, id, code, isModify);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/customer/customer_detail.json", start, end);
		
		return out;
	}
	/**
	 * Code generation. count comes before accessToken here, unlike most methods, and it is
	 * forwarded in that same order.
	 */
	@Override
	public ArrayList<String> getCommodityCode(Long count, String accessToken) {
		long start = System.currentTimeMillis();
		ArrayList<String> object = server.getCommodityCode(count, accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/get_goods_code.json", start, end);
		
		return object;
	}

	/**
	 * Two-argument product save. It shares "/goods/goods_save" with the three-argument overload
	 * further down.
	 */
	@Override
	public void postGoodsSaveProductData(
			ArrayList<NewAppendProductSo> productData, String accessToken) {
		long start = System.currentTimeMillis();
		server.postGoodsSaveProductData(productData, accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_save", start, end);
		
	}

	/**
	 * Void product delete, timed like the rest.
	 */
	@Override
	public void deleteGoodsData(String accessToken, Long productId) {
		long start = System.currentTimeMillis();
		server.deleteGoodsData(accessToken, productId);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_delete.json", start, end);
	}

	/**
	 * Image upload that takes a byte-array resource. The returned image object comes straight from
	 * the delegate.
	 */
	@Override
	public NewAppendProductImageSo postUploadImg(String accessToken,
			ByteArrayResourceWithFilename file) {
		long start = System.currentTimeMillis();
		NewAppendProductImageSo object = server.postUploadImg(accessToken, file);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/upload_img", start, end);
		return object;
	}

	/**
	 * Unit create by name, returning the new unit object from the delegate.
	 */
	@Override
	public GoodUnitSo postGoodsUnitCreate(String accessToken, String name) {
		long start = System.currentTimeMillis();
		GoodUnitSo out = server.postGoodsUnitCreate(accessToken, name);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_unit_create", start, end);
		
		return out;
	}

	/**
	 * Unit list fetch.
	 */
	@Override
	public ArrayList<GoodUnitSo> getGoodUnitList(String accessToken) {
		long start = System.currentTimeMillis();
		ArrayList<GoodUnitSo> object = server.getGoodUnitList(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_unit_list", start, end);
		
		return object;
	}

	/**
	 * Overload that adds isModifySummayOther between the list and the token. The label matches the
	 * two-argument form, so filter data for both overloads is indistinguishable by label.
	 */
	@Override
	public void postGoodsSaveProductData(
			ArrayList<NewAppendProductSo> productData,
			int isModifySummayOther, String accessToken) {
		long start = System.currentTimeMillis();
		server.postGoodsSaveProductData(productData, isModifySummayOther, accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_save", start, end);
	}
	/**
	 * Registration call whose label is reused by getYijifuURL below. Spans for the two calls
	 * therefore arrive under one label.
	 */
	@Override
	public DredgeAccountSo postYJFRegist(String mobile, String userName,
			String idNo, String accessToken) {
		long start = System.currentTimeMillis();
		DredgeAccountSo object = server.postYJFRegist(mobile, userName, idNo, accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/yijifu/regist", start, end);
		return object;
	}
	/**
	 * Status query, returning the delegate's status object.
	 */
	@Override
	public YJFUserInfoStatusSo getUserInfo(String accessToken) {
		long start = System.currentTimeMillis();
		YJFUserInfoStatusSo object = server.getUserInfo(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/yijifu/userInfoQuery", start, end);

		return object;
	}
	/**
	 * Fund account list. Only the token is forwarded.
	 */
	@Override
	public FundMoneyAccountSo1 getFundAccountList(String accessToken) {
		long start = System.currentTimeMillis();
		FundMoneyAccountSo1 object = server.getFundAccountList(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/payment/fundAccount_list.json", start, end);

		return object;
	}
	/**
	 * Paged fund-flow query. currentPage, pageSize and both Date bounds go through unchanged, with
	 * no range check at this layer, so any bounds reach the delegate as given.
	 */
	@Override
	public ArrayList<MoneyAccountDetailAndListSo> queryMoneyAccountDetailAndList(String accessToken,
			Integer currentPage, Integer pageSize, Long businessOrderId,
			Integer fundType, Long fundAccountAttributeId, Date startTime,
			Date endTime) {
		long start = System.currentTimeMillis();
		ArrayList<MoneyAccountDetailAndListSo> object = server.queryMoneyAccountDetailAndList(accessToken, 
				currentPage, pageSize, businessOrderId, fundType, fundAccountAttributeId, startTime, endTime);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/payment/fundFlow_detail.json", start, end);

		return object;
	}
	@Override
	public ArrayList<MoneyAccountTypeSo> queryMoneyAccountTypeList(String accessToken) {
		long start = System.currentTimeMillis();
		ArrayList<MoneyAccountTypeSo> object = server.queryMoneyAccountTypeList(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/payment/fundAccountAttribute_list.json", start, end);
		return object;
	}
	/**
	 * Recharge order creation. payMethod is a String here, unlike the Integer used by
	 * getPaymentOrderPaymentCreate, and it is forwarded in that form.
	 */
	@Override
	public PaymentOrderSo getAddMoneyPaymentCreate(String accessToken,
			Long fundAccountAttributeId, String payMethod, Double money,
			String remark, String merchantAccount,
			Integer payChannel, String payType) {
		long start = System.currentTimeMillis();
		PaymentOrderSo out = server.getAddMoneyPaymentCreate(accessToken, fundAccountAttributeId, payMethod, money, remark, merchantAccount, payChannel, payType);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/payment/fundAccount_recharge.json", start, end);
		return out;
	}
	/**商品检查名称*/
	@Override
	public ProductNameIsExistSo goodsCheckName(String accessToken, String checkName,
			Long summaryId) {
		// Name check. summaryId is forwarded as given, so a null id reaches the delegate
		// unchanged.
		long start = System.currentTimeMillis();
		ProductNameIsExistSo object = server.goodsCheckName(accessToken, checkName, summaryId);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_check_name", start, end);
		return object;
	}
	/**
	 * Message list keyed by a typeCodes string. The label uses a count path, so this span sits
	 * under that name in the filter.
	 */
	@Override
	public ArrayList<ServerAllMessageListSo> getAllMessageList(
			String accessToken, String typeCodes) {
		long start = System.currentTimeMillis();
		ArrayList<ServerAllMessageListSo> object = server.getAllMessageList(accessToken, typeCodes);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/common/count_first", start, end);
		
		return object;
	}
	/**
	 * Status change for one product. type is a free String passed through.
	 */
	@Override
	public void updateGoodsStatus(String accessToken, Long productId,
			String type) {
		long start = System.currentTimeMillis();
		server.updateGoodsStatus(accessToken, productId, type);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/goods_status", start, end);
	}
	/**
	 * Paged notice-type fetch, returning the delegate's data wrapper.
	 */
	@Override
	public CorpNoticeTypeDataSo getNoticeType(String accessToken,
			Integer currentPage, Integer pageSize) {
		long start = System.currentTimeMillis();
		CorpNoticeTypeDataSo corpNoticeTypeSos = server.getNoticeType(accessToken, currentPage, pageSize);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/notice_type_list.json", start, end);
		return corpNoticeTypeSos;
	}
	/**
	 * Receiver lookup. The parameter is named in the plural but is a single Long, and it is
	 * forwarded as one value.
	 */
	@Override
	public ArrayList<NoticeToUserSo> getNoticeToObject(String accessToken, Long typeIds) {
		long start = System.currentTimeMillis();
		ArrayList<NoticeToUserSo> object = server.getNoticeToObject(accessToken, typeIds);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/notice_query_receivers.json", start, end);
		
		return object;
	}
	/**
	 * Creates a notice type by name and returns it.
	 */
	@Override
	public CorpNoticeTypeSo createNoticeType(String accessToken, String name) {
		long start = System.currentTimeMillis();
		CorpNoticeTypeSo corpNoticeTypeSo = server.createNoticeType(accessToken, name);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/notice_type_create.json", start, end);
		return corpNoticeTypeSo;
	}
	/**
	 * Void rename of a notice type.
	 */
	@Override
	public void updateNotice(String accessToken, Long id, String name) {
		long start = System.currentTimeMillis();
		server.updateNotice(accessToken, id, name);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/notice_type_update", start, end);
	}
	/**
	 * Delete that takes both the old and the new type id. The two Long values must stay in this
	 * order, since swapping them would still compile.
	 */
	@Override
	public void deleteNotice(String accessToken, Long oldNotificationTypeId,
			Long newNotificationTypeId) {
		long start = System.currentTimeMillis();
		server.deleteNotice(accessToken, oldNotificationTypeId, newNotificationTypeId);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/notice_type_delete", start, end);
	}
	/**
	 * Creates a notice. The attachment list is passed by reference, and receiverType is a
	 * primitive int.
	 */
	@Override
	public void createCorpNotice(String accessToken, String title,
			Long notificationTypeId, String content,
			ArrayList<AccessorySo> attachmentList, int receiverType) {
		long start = System.currentTimeMillis();
		server.createCorpNotice(accessToken, title, notificationTypeId, content, attachmentList, receiverType);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/notice_create", start, end);
	}
	/**
	 * Freight template lookup by id.
	 */
	@Override
	public FreightTemplateSo getFreightTemplate(String accessToken,
			Long deliverTemplateId) {
		long start = System.currentTimeMillis();
		FreightTemplateSo object = server.getFreightTemplate(accessToken, deliverTemplateId);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/order/order_freight_template", start, end);
		return object;
	}
	/**
	 * Reuses the "/yijifu/regist" label from postYJFRegist even though it forwards to
	 * getYijifuURL.
	 */
	@Override
	public YijifuURLSo getYijifuURL(String accessToken) {
		long start = System.currentTimeMillis();
		YijifuURLSo object = server.getYijifuURL(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/yijifu/regist", start, end);

		return object;
	}
	/**
	 * Registration-return call. orderSeqId precedes the token, matching the delegate's parameter
	 * order.
	 */
	@Override
	public YJFUserInfoStatusSo sendYijifuRegistReturnInfo(String orderSeqId,
			String accessToken) {
		long start = System.currentTimeMillis();
		YJFUserInfoStatusSo object = server.sendYijifuRegistReturnInfo(orderSeqId, accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/yijifu/registReturn", start, end);

		
		return object;
	}
	/**
	 * Brand list fetch.
	 */
	@Override
	public ArrayList<CommodityBrandSo> getCommodityBrandList(String accessToken) {
		long start = System.currentTimeMillis();
		ArrayList<CommodityBrandSo> out = server.getCommodityBrandList(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/brand_list.json", start, end);
		
		return out;
	}
	/**
	 * Moves a brand to the top. Void, so only the timing is emitted here.
	 */
	@Override
	public void setGoogsBrandTop(String accessToken, Long id) {
		long start = System.currentTimeMillis();
		 server.setGoogsBrandTop(accessToken, id);;
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/brand_top", start, end);
	}
	/**
	 * Brand delete by id.
	 */
	@Override
	public void deleteGoodsBrand(String accessToken, Long id) {
		long start = System.currentTimeMillis();
		server.deleteGoodsBrand(accessToken, id);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/brand_delete", start, end);
		
	}
	/**
	 * Brand create or edit. name precedes id here, and the order must match the delegate.
	 */
	@Override
	public CommodityBrandSo createGoodsBrand(String accessToken, String name,
			Long id, Integer status) {
		long start = System.currentTimeMillis();
		CommodityBrandSo out = server.createGoodsBrand(accessToken, name, id, status);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/goods/brand_create", start, end);
		return out;
	}
	/**
	 * Order edit. The commodity list and freight are forwarded as given.
	 */
	@Override
	public void updateOrderDetail(String accessToken, final String orderNum,
			ArrayList<ModifyOrderDetailCommodityListSo> commodityList, Double freight) {
		long start = System.currentTimeMillis();
		server.updateOrderDetail(accessToken, orderNum, commodityList, freight);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/order/update_order.json", start, end);
		
	}
	/**
	 * Adds product remarks. The remark list and type pass through unchanged.
	 */
	@Override
	public void orderAddProductRemark(String accessToken, ArrayList<ProductRemarkSo> commentList,Integer type) {
		long start = System.currentTimeMillis();
		server.orderAddProductRemark(accessToken, commentList, type);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/order/order_addProductRemark", start, end);		
	}
	/**
	 * Feedback image upload on the authenticated path.
	 */
	@Override
	public FeedbackImageSo faqUploadImg(String accessToken, ByteArrayResourceWithFilename file) {
		long start = System.currentTimeMillis();
		FeedbackImageSo out = server.faqUploadImg(accessToken, file);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/faq/upload_img", start, end);
		return out;
	}
	/**
	 * Variant of the feedback upload with its own label, so the filter can separate it from
	 * faqUploadImg.
	 */
	@Override
	public FeedbackImageSo loginapiFaqUploadImg(String accessToken, ByteArrayResourceWithFilename file) {
		long start = System.currentTimeMillis();
		FeedbackImageSo out = server.loginapiFaqUploadImg(accessToken, file);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/loginapi/faq/upload_img", start, end);
		return out;
	}
	/**
	 * Void switch by dbid and customerName. The delegate performs the switch, and this layer only
	 * times it.
	 */
	@Override
	public void changeMoreAccount(String accessToken, Long dbid, String customerName) {
		long start = System.currentTimeMillis();
		server.changeMoreAccount(accessToken, dbid, customerName);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/dbid/select", start, end);
	}
	/**
	 * Account switch that returns a new token object. The caller must use the returned token,
	 * because this wrapper stores nothing.
	 */
	@Override
	public AccessTokenSo changeAccount(String accessToken, String loginName) {
		long start = System.currentTimeMillis();
		AccessTokenSo accessTokenSo = server.changeAccount(accessToken, loginName);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/dbid/switch.json", start, end);
		return accessTokenSo;
	}
	/**
	 * Statistics by interval and range, both boxed Integers forwarded unchanged.
	 */
	@Override
	public OrderStatisticsSo getOrderStatisticsSo(String accessToken, Integer interval, Integer range) {
		long start = System.currentTimeMillis();
		OrderStatisticsSo out = server.getOrderStatisticsSo(accessToken, interval, range);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/statistics/byMonth.json", start, end);
		return out;
	}
	/**
	 * Statistics for a date range. The Date objects are passed by reference.
	 */
	@Override
	public OrderStatisticsDetailSo getOrderStatisticsDetail(String accessToken, Date startOrderDate, Date endOrderDate) {
		long start = System.currentTimeMillis();
		OrderStatisticsDetailSo out = server.getOrderStatisticsDetail(accessToken, startOrderDate, endOrderDate);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/statistics/byDateRange.json", start, end);
		return out;
	}
	/**
	 * Promotion detail scoped by customerTypeId.
	 */
	@Override
	public PromotionGroupDetailSo getPromotionDetail(String accessToken, Long id, Long customerTypeId) {
		long start = System.currentTimeMillis();
		PromotionGroupDetailSo out = server.getPromotionDetail(accessToken, id, customerTypeId);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/promotion/promotion_detail", start, end);
		return out;
	}
	/**
	 * New-function list by type.
	 */
	@Override
	public NewFunctionSo getNewFunctionList(String accessToken, Integer type) {
		long start = System.currentTimeMillis();
		NewFunctionSo newFunctionSo = server.getNewFunctionList(accessToken, type);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/system/newFunction_list.json", start, end);
		return newFunctionSo;
	}
	/**
	 * Status update on one entry, returning the delegate's updated object.
	 */
	@Override
	public NewFunctionSo newFunctionUpdate(String accessToken, Long id, Integer status) {
		long start = System.currentTimeMillis();
		NewFunctionSo newFunctionSo = server.newFunctionUpdate(accessToken, id, status);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/system/newFunction_update.json", start, end);
		return newFunctionSo;
	}

	/**
	 * Count query by type, returned unchanged.
	 */
	@Override
	public CommonCountV2So getCommonCountV2(String accessToken, Integer type) {
		long start = System.currentTimeMillis();
		CommonCountV2So commonCountV2So = server.getCommonCountV2(accessToken, type);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/common/countV2", start, end);
		return commonCountV2So;
	}
	/**
	 * Marks all messages read. Void.
	 */
	@Override
	public void setMessageReadAll(String accessToken) {
		long start = System.currentTimeMillis();
		server.setMessageReadAll(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/message_read_all", start, end);
		
	}
	/**
	 * Marks one message read by id.
	 */
	@Override
	public void setMessageRead(String accessToken, Long id) {
		long start = System.currentTimeMillis();
		server.setMessageRead(accessToken, id);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/message_read", start, end);
		
	}
	/**
	 * Paged message list. The two sharing flags are primitive booleans and are forwarded
	 * positionally after read.
	 */
	@Override
	public BusinessMessageListSo getMessageList(String accessToken,
			Integer currentPage, Integer pageSize, Integer read,boolean areaShare,boolean templateShare) {
		long start = System.currentTimeMillis();
		BusinessMessageListSo out = server.getMessageList(accessToken, currentPage, pageSize, read,areaShare,templateShare);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/message_list.json", start, end);
		
		return out;
	}
	/**
	 * Limited message list. The limit is forwarded as given, with no bound checked here.
	 */
	@Override
	public BusinessMessageListSo getMessageListLimit(String accessToken,Integer limit,boolean areaShare) {
		long start = System.currentTimeMillis();
		BusinessMessageListSo out = server.getMessageListLimit(accessToken,limit,areaShare);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/message/message_list_limit.json", start, end);
		
		return out;
	}
	/**
	 * Freight update. freight comes first and orderNum last, an order unlike the other order
	 * methods, and it must match the delegate.
	 */
	@Override
	public void updateOrderFreight(String accessToken, Double freight,
			Long priceCheckVersion, String orderNum) {
		long start = System.currentTimeMillis();
		server.updateOrderFreight(accessToken, freight, priceCheckVersion, orderNum);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/order/update_freight", start, end);
		
	}
	/**
	 * First of three password-retrieval steps. All three report the same "/user/passwordRetrieve"
	 * label, so spans for sending, checking and setting cannot be told apart by label.
	 */
	@Override
	public void findPasswordGetActiveCode(final String mobileOrEmail) {
		long start = System.currentTimeMillis();
		server.findPasswordGetActiveCode(mobileOrEmail);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/user/passwordRetrieve", start, end);
	}
	/**
	 * Second retrieval step, verifying the code. It returns the delegate's detail object under the
	 * shared label.
	 */
	@Override
	public FindPasswordVerificationDetailSo findPasswordVerificationCode(final String mobileOrEmail,final String activeCode) {
		long start = System.currentTimeMillis();
		FindPasswordVerificationDetailSo out = server.findPasswordVerificationCode(mobileOrEmail,activeCode);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/user/passwordRetrieve", start, end);
		return out;
	}
	/**
	 * Final retrieval step with four String arguments in a fixed order, also reported under the
	 * shared label.
	 */
	@Override
	public void findPasswordSetNewPassword(final String mobileOrEmail,
			final String activeCode, final String pass, final String code) {
		long start = System.currentTimeMillis();
		server.findPasswordSetNewPassword(mobileOrEmail,activeCode,pass,code);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/user/passwordRetrieve", start, end);
	}
	/**
	 * Sends a binding code. Unlike password retrieval, each binding step has its own label.
	 */
	@Override
	public void bindAccountGetActiveCode(final String accessToken,final String mobileOrEmail) {
		long start = System.currentTimeMillis();
		server.bindAccountGetActiveCode(accessToken,mobileOrEmail);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/passport/sendActiveCode", start, end);
	}
	/**
	 * Checks a binding code and returns the verification detail.
	 */
	@Override
	public BindAccountVerificationCodeDetailSo bindAccountVerificationCode(final String accessToken,
			final String mobileOrEmail, final String activeCode) {
		long start = System.currentTimeMillis();
		BindAccountVerificationCodeDetailSo out = server.bindAccountVerificationCode(accessToken,mobileOrEmail,activeCode);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/passport/checkActiveCode", start, end);
		return out;
	}
	/**
	 * Completes binding by setting the password. The four String arguments must stay in order.
	 */
	@Override
	public void bindAccountSetPassword(final String accessToken,
			final String mobileOrEmail, final String activeCode,final String password) {
		long start = System.currentTimeMillis();
		server.bindAccountSetPassword(accessToken,mobileOrEmail,activeCode,password);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/passport/bindMobileOrEmail", start, end);
	}
	/**
	 * Security info lookup.
	 */
	@Override
	public BindAccountDetailSo getBindAccountDetail(String accessToken) {
		long start = System.currentTimeMillis();
		BindAccountDetailSo out = server.getBindAccountDetail(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/passport/securityInfoApi.json", start, end);
		return out;
	}
    /**
     * Fetches the log-upload configuration.
     */
    @Override
    public AppLogConfigSo getAppLogConfigs(String accessToken){
		long start = System.currentTimeMillis();
		AppLogConfigSo out = server.getAppLogConfigs(accessToken);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/v2/applog/config.json", start, end);
		return out;
    }
    /**
     * Toggles log uploading and returns the configuration the delegate sends back.
     */
    @Override
    public AppLogConfigSo setAppLogConfigsDisableUploading(String accessToken,boolean disableUpload){
    	long start = System.currentTimeMillis();
		AppLogConfigSo out = server.setAppLogConfigsDisableUploading(accessToken,disableUpload);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/v2/applog/config_update.json", start, end);
		return out;
    }
	/**
	 * Uploads a log archive given as a byte-array resource. Void.
	 */
	@Override
	public void postAppLogsUpload(String accessToken,ByteArrayResourceWithFilename array){
    	long start = System.currentTimeMillis();
    	server.postAppLogsUpload(accessToken,array);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/v2/applog/upload.json", start, end);
    }
	/**
	 * Outbound storage. arraySo and the isArrayList flag are forwarded together, and how they
	 * interact is up to the delegate.
	 */
	@Override
	public OrderOutStorageSuccessSo logisticsOutStorage(String accessToken,
			String deliveryBillNumber, String logisticsOrderNumbers,
			Date deliveryDate, String remark,ArrayList<LogisticsParamSo> arraySo,Boolean isArrayList) {
		long start = System.currentTimeMillis();
		OrderOutStorageSuccessSo out = server.logisticsOutStorage(accessToken,deliveryBillNumber,logisticsOrderNumbers,deliveryDate,remark,arraySo,isArrayList);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/v3/logistics/outStorage", start, end);
		return out;
    }
	/**
	 * Void delivery call with six String arguments after the token. Their positional order must
	 * match the delegate exactly.
	 */
	@Override
	public void logisticsDeliver(String accessToken, String deliveryBillNumbers, String company,
			String billNumber, String deliveryDate, String deliveryCode,String deliveryNumber) {
		long start = System.currentTimeMillis();
		server.logisticsDeliver(accessToken,deliveryBillNumbers,company,billNumber,deliveryDate,deliveryCode,deliveryNumber);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/logistics/deliver", start, end);
    }
	/**
	 * Outbound order list with many positional filters. The two leading booleans are primitives,
	 * while the paging values are boxed.
	 */
	@Override
	public OutBoundOrderListSo getOutBoundOrderList(String accessToken,
			String outStorageType, boolean isArrayList, boolean orderDetail,
			String deliveryStatus, String outStorageStatus, Integer currentPage,
			Integer pageSize, Integer isMultipleOutBound) {
		long start = System.currentTimeMillis();
		OutBoundOrderListSo out = server.getOutBoundOrderList(accessToken,outStorageType,isArrayList,orderDetail,deliveryStatus,outStorageStatus,currentPage,pageSize,isMultipleOutBound);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/v3/order/order_all_list", start, end);
		return out;
	}
	/**
	 * Logistics bill lookup by delivery bill number.
	 */
	@Override
	public OrderOutStorageSo getOrderOutStorage(String accessToken,
			String deliveryBillNumber) {
		long start = System.currentTimeMillis();
		OrderOutStorageSo out = server.getOrderOutStorage(accessToken,deliveryBillNumber);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/v3/logistics/query_logisticsBill", start, end);
		return out;
    }
	/**
	 * Praise counter update. count is boxed and may reach the delegate as null.
	 */
	@Override
	public void toCollectPraise(final String accessToken,final String type, final Integer count) {
		long start = System.currentTimeMillis();
		server.toCollectPraise(accessToken,type,count);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/praise/addCount", start, end);
	}
	/**
	 * Token-free public lookup keyed only by dbid.
	 */
	@Override
	public AppLoginPageSettingSo queryAppLoginPageSetting(final int dbid) {
		long start = System.currentTimeMillis();
		AppLoginPageSettingSo out = server.queryAppLoginPageSetting(dbid);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/public/queryAppLoginPageSetting", start, end);
		return out;
	}
	/**
	 * Token-free version check keyed by dbid and version, both primitive ints.
	 */
	@Override
	public SpecialVersionSo getSpecialVersion(final int dbid,final int version) {
		long start = System.currentTimeMillis();
		SpecialVersionSo out = server.getSpecialVersion(dbid,version);
		long end = System.currentTimeMillis();
		timeFilter.onEventDuration("/public/specialVersion", start, end);
		return out;
	}


    
}
