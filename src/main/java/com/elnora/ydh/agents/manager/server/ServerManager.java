/*
 * Maps each server endpoint the managers use onto one method that names its parameters and reads
 * the JSON answer into a result class. Most methods build a name/value map with query() and call
 * get(), which goes through the inherited getForString. The methods that send a body build a form
 * with form() and call post(), which puts only the token in the query and hands the form to
 * postForString. Both maps pass every value through toText and leave out nulls, so an optional
 * argument given as null is not sent at all, while primitive arguments always are. init must run
 * before getInstance, and all callers then share the instance it stored.
 */
package com.elnora.ydh.agents.manager.server;

import android.content.Context;

import com.elnora.json.JsonEngine;
import com.elnora.sdk.Constants;
import com.elnora.sdk.IServer;
import com.elnora.sdk.impl.BaseServerImplWithCore;
import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.sdk.o.MoneyAccountJsonVo;
import com.elnora.sdk.o.so.FeedbackImageSo;
import com.elnora.sdk.o.so.MsgSo;
import com.elnora.sdk.o.so.user.AccessTokenDataSo;
import com.elnora.ydh.agents.o.so.BankAccountListDataSo;
import com.elnora.ydh.agents.o.so.CopyOrderDataSo;
import com.elnora.ydh.agents.o.so.CountDataSo;
import com.elnora.ydh.agents.o.so.CreateOrderPaymentSo;
import com.elnora.ydh.agents.o.so.FaqQuestionListDataSo;
import com.elnora.ydh.agents.o.so.GoodListDataMergeGoodsSo;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodsDetailDataSo;
import com.elnora.ydh.agents.o.so.GoodsDetailMuchSpecificationDataSo;
import com.elnora.ydh.agents.o.so.GoodsPropertyValueDataSo;
import com.elnora.ydh.agents.o.so.GoodsTypeListDataSo;
import com.elnora.ydh.agents.o.so.LogisticsOutStorageDataSo;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.NotificationDataSo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.OrderListDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentDetailDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentListDataSo;
import com.elnora.ydh.agents.o.so.ProductCollectionDataSo;
import com.elnora.ydh.agents.o.so.PromotionListDataSo;
import com.elnora.ydh.agents.o.so.QueryLogisticsBillDataSo;
import com.elnora.ydh.agents.o.so.QueryPaidMoneyDataSo;
import com.elnora.ydh.agents.o.so.ReceiveDataSo;
import com.elnora.ydh.agents.o.so.ReceiveListDataSo;
import com.elnora.ydh.agents.o.so.SetDefaultBankAccountDataSo;
import com.elnora.ydh.agents.o.so.SignLogisticsBillDataSo;
import com.elnora.ydh.agents.o.so.SystemConfigDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeListDataSo;
import com.elnora.ydh.agents.o.so.UserDataSo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionAppraiseVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FeedbackImageVo;
import com.elnora.ydh.agents.o.vo.FileUploadAttachmentVo;
import com.elnora.ydh.agents.o.vo.GoodListDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsDeliverDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListDataVo;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;
import com.elnora.ydh.agents.o.vo.OrderOrderRemarkVo;
import com.elnora.ydh.corp.o.so.AllLogisticsBillDataSo;
import com.elnora.ydh.corp.o.so.AreaStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerListDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerTypeListDataSo;
import com.elnora.ydh.corp.o.so.CorpHomePageDataSo;
import com.elnora.ydh.corp.o.so.GoodsSellStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.KuaidiDataSo;
import com.elnora.ydh.corp.o.so.MonthStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.RetailerFaqQuestionListDataSo;
import com.elnora.ydh.corp.o.so.RetailerOrderStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionCreateVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * 第二个服务端接口：各 manager 通过 getServerManager() 调用。
 * Every method calls the server as YDHServerImpl does (the path joined to the API root, the
 * access_token and the other non-null values as query parameters, or as a form for the POSTs) and
 * returns the whole answer ({"success","code","message","data"}) unchecked: the caller runs
 * checkResult on it. Dates go out as "yyyy-MM-dd HH:mm:ss"; lists and arrays as one
 * comma-separated value, lists of objects as one JSON string.
 */
public class ServerManager extends BaseServerImplWithCore {

	/**
	 * Holds the instance that init built. It stays null until init runs, and each later init call
	 * overwrites it, so getInstance after a second init returns the new object.
	 */
	private static ServerManager _instance;

	/**
	 * Each call builds a fresh instance. The API root is the app's setting (YDHURLImpl), the same
	 * one YDHServerImpl is given; server is the IServer the app uses next to this one.
	 */
	public static void init(Context context, IServer server) {
		// The instance is built fresh and then given the Context and the URL setting; nothing set
		// on an earlier instance carries over.
		_instance = new ServerManager();
		_instance.setContext(context);
		_instance.setIUrl(new YDHURLImpl(context));
	}

	public static ServerManager getInstance() {
		if (_instance == null) {
			// Throwing here rather than returning null makes a missing init fail at the first
			// getInstance, with a message naming the entry point where init belongs.
			throw new RuntimeException("请在app入口初始化ServerManager");
		}
		return _instance;
	}

	// -------------------------------------------------- 登录与用户

	/**
	 * 登录：grant_type client_credentials (name and password) or try_token (the experience account).
	 */
	public AccessTokenDataSo getAccessToken(String username, String password, String grantType, Integer type, String tryAccessToken) {
		// form() drops the nulls, so for try_token a missing username and password are simply not
		// sent, and type, when set, goes as its digits.
		LinkedMultiValueMap<String, Object> form = form(
				"grant_type", grantType, "client_id", Constants.CLIENT_ID, "client_secret", Constants.CLIENT_SECRET,
				"scope", Constants.SCOPE, "userName", username, "password", password, "type", type,
				"try_access_token", tryAccessToken);
		// postForString gets the empty map from query(), so this token request carries nothing in
		// its query string; the answer text is mapped onto AccessTokenDataSo.
		return fromJson(postForString("/oauth2/token", query(), form), AccessTokenDataSo.class);
	}

	/**
	 * 体验账号登录：position picks which experience account (role) to log in as.
	 */
	public AccessTokenDataSo getAccessTokenExperience(String username, String password, String grantType, Integer type, String tryAccessToken, Integer position) {
		// Takes the same fields as getAccessToken with position added at the end; a null position
		// is dropped like any other null.
		LinkedMultiValueMap<String, Object> form = form(
				"grant_type", grantType, "client_id", Constants.CLIENT_ID, "client_secret", Constants.CLIENT_SECRET,
				"scope", Constants.SCOPE, "userName", username, "password", password, "type", type,
				"try_access_token", tryAccessToken, "position", position);
		return fromJson(postForString("/oauth2/token_experience", query(), form), AccessTokenDataSo.class);
	}

	public AccessTokenDataSo refreshAccessToken(String refreshToken) {
		// grant_type is fixed to refresh_token, and only the client fields and the refresh token
		// are sent; no scope, userName or password go with this request.
		LinkedMultiValueMap<String, Object> form = form(
				"grant_type", "refresh_token", "client_id", Constants.CLIENT_ID, "client_secret", Constants.CLIENT_SECRET,
				"refresh_token", refreshToken);
		return fromJson(postForString("/oauth2/token", query(), form), AccessTokenDataSo.class);
	}

	public UserDataSo getUserDetail(String accessToken) {
		// The token is the only parameter, so a null token sends an empty query.
		return get("/user/user_detail.json", UserDataSo.class, query("access_token", accessToken));
	}

	public UserDataSo updateUser(String accessToken, String realName, String position, String phone, String mobile, String email, String qq,
			Long provinceId, Long cityId, Long districtId, String address, String zipcode, String fax,
			String bankName, String bank, String bankAccount, String taxNum, String invoice) {
		// Every field is optional at this level. form() leaves out each null, so the form holds
		// only the values passed in, with ids as their digits (provinceId 11L goes as "11").
		LinkedMultiValueMap<String, Object> form = form(
				"realName", realName, "position", position, "phone", phone, "mobile", mobile, "email", email, "qq", qq,
				"provinceId", provinceId, "cityId", cityId, "districtId", districtId, "address", address,
				"zipcode", zipcode, "fax", fax, "bankName", bankName, "bank", bank, "bankAccount", bankAccount,
				"taxNum", taxNum, "invoice", invoice);
		return post("/user/user_update.json", UserDataSo.class, accessToken, form);
	}

	public MsgVo updatePassword(String accessToken, String oldPassword, String newPassword) {
		// Both passwords travel in the POST body; only the token goes in the URL, through post().
		return post("/user/password_update.json", MsgVo.class, accessToken,
				form("oldPassword", oldPassword, "newPassword", newPassword));
	}

	/**
	 * Registers the push channel of this device (deviceType 3 = Android) for the account.
	 */
	public MsgVo createIdentify(String accessToken, String userId, String channelId, int deviceType, Long createTime,
			String appName, Long expiresIn, Boolean isExperience) {
		// Sent as a GET, so every value lands in the query string. deviceType is a primitive int
		// and is always present; the boxed values are dropped when null, and isExperience goes as
		// "true" or "false".
		return get("/user/identify_create.json", MsgVo.class, query("access_token", accessToken, "userId", userId,
				"channelId", channelId, "deviceType", deviceType, "createTime", createTime, "appName", appName,
				"expiresIn", expiresIn, "isExperience", isExperience));
	}

	public MsgVo createSuggestion(String accessToken, String suggestion, String phone, String realName, String qq, String mail) {
		// Each contact field is optional, and nulls are left out of the form.
		return post("/user/suggestion_create.json", MsgVo.class, accessToken,
				form("suggestion", suggestion, "phone", phone, "realName", realName, "qq", qq, "mail", mail));
	}

	/**
	 * Ends the token's session on the server; the push user id stops getting this account's
	 * messages.
	 */
	public MsgVo logout(String accessToken, String baiduUserId) {
		// With baiduUserId null, only the token is sent.
		return get("/user/logout.json", MsgVo.class, query("access_token", accessToken, "baiduUserId", baiduUserId));
	}

	public BankAccountListDataSo getBankAccountList(String accessToken) {
		return get("/payment/bankAccount_list.json", BankAccountListDataSo.class, query("access_token", accessToken));
	}

	public SetDefaultBankAccountDataSo setDefaultBankAccount(String accessToken, Long accountId) {
		// The account id goes out under the name id.
		return get("/payment/bankAccount_default.json", SetDefaultBankAccountDataSo.class,
				query("access_token", accessToken, "id", accountId));
	}

	// -------------------------------------------------- 收货地址

	/**
	 * customerId is the retailer the corp acts for; null means the logged-in agent.
	 */
	public ReceiveListDataSo getReceiveList(String accessToken, Integer currentPage, Integer pageSize, Long customerId) {
		// All paging values are boxed, so a null currentPage or pageSize is not sent at all;
		// customerId follows the same rule.
		return get("/user/receive_list.json", ReceiveListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "customerId", customerId));
	}

	/**
	 * Creates an address, or changes the one with this id.
	 */
	public ReceiveDataSo createReceive(String accessToken, Long customerId, String contactName, String mobile, String phone,
			Long countryId, Long provinceId, Long cityId, Long districtId, String address, String label,
			Boolean isDefault, Long id) {
		// id comes last in the form and, like every other null, is left out when null, so a call
		// without an id sends no id field; isDefault goes as "true" or "false".
		LinkedMultiValueMap<String, Object> form = form(
				"customerId", customerId, "contactName", contactName, "mobile", mobile, "phone", phone,
				"countryId", countryId, "provinceId", provinceId, "cityId", cityId, "districtId", districtId,
				"address", address, "label", label, "isDefault", isDefault, "id", id);
		return post("/user/receive_create.json", ReceiveDataSo.class, accessToken, form);
	}

	public MsgVo setDefaultReceive(String accessToken, Long receiveId, Long customerId) {
		// receiveId is sent under the name id, and customerId only when it is non-null.
		return get("/user/receive_default.json", MsgVo.class, query("access_token", accessToken,
				"id", receiveId, "customerId", customerId));
	}

	public MsgVo deleteReceive(String accessToken, Long receiveId, Long customerId) {
		// Takes the same parameters as setDefaultReceive, on the delete path; both run as GETs.
		return get("/user/receive_delete.json", MsgVo.class, query("access_token", accessToken,
				"id", receiveId, "customerId", customerId));
	}

	// -------------------------------------------------- 商品

	public GoodListDataSo getGoodsList(String accessToken, Integer currentPage, Integer pageSize, Long goodsTypeId, String name) {
		// This overload sends no type and reads the answer as GoodListDataSo.
		return get("/goods/goods_list.json", GoodListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "goodsTypeId", goodsTypeId, "name", name));
	}

	/**
	 * type names a set of goods (EntityType.LAST_ORDER: the goods of the last orders).
	 */
	public GoodListDataVo getGoodsList(String accessToken, Integer currentPage, Integer pageSize, Long goodsTypeId, String name, String type) {
		// Uses the same path as the overload above. type is added only when non-null, and the
		// answer is mapped onto GoodListDataVo instead.
		return get("/goods/goods_list.json", GoodListDataVo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "goodsTypeId", goodsTypeId, "name", name, "type", type));
	}

	/**
	 * Goods merged by product summary (one item per product with its specifications).
	 * hasFavorable: only goods that can be ordered as a supplement.
	 */
	public GoodListDataMergeGoodsSo getGoodsListMergeGoods(String accessToken, Integer currentPage, Integer pageSize, Long goodsTypeId,
			String name, String forward, ArrayList<Integer> tagIds, Integer hasFavorable) {
		// toText joins tagIds into one value, so [2, 5] goes as "2,5". An empty list still goes,
		// as an empty value, because only null is left out. hasFavorable is dropped when null.
		return get("/goods/goods_list_merge.json", GoodListDataMergeGoodsSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "goodsTypeId", goodsTypeId, "name", name,
				"forward", forward, "tagIds", tagIds, "hasFavorable", hasFavorable));
	}

	public GoodListDataMergeGoodsSo getGoodsListMergeGoodsForCommodityBrand(String accessToken, Integer currentPage, Integer pageSize,
			Long goodsTypeId, String name, String forward, ArrayList<Integer> tagIds, ArrayList<Long> brandIds,
			Integer sortType, Long priceByCustomerId) {
		// Each list becomes one comma-joined value, so brandIds [7] goes as "7"; sortType and
		// priceByCustomerId are sent only when non-null.
		return get("/goods/goods_list_merge.json", GoodListDataMergeGoodsSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "goodsTypeId", goodsTypeId, "name", name,
				"forward", forward, "tagIds", tagIds, "brandIds", brandIds, "sortType", sortType,
				"priceByCustomerId", priceByCustomerId));
	}

	/**
	 * priceByCustomerId: prices as that retailer gets them (the corp ordering for it).
	 */
	public GoodListDataMergeGoodsSo getGoodsListMergeGoods2(String accessToken, Integer currentPage, Integer pageSize, Long goodsTypeId,
			String name, String forward, ArrayList<Integer> tagIds, Long priceByCustomerId, Integer hasFavorable) {
		// Uses the same path and list handling as getGoodsListMergeGoods, with priceByCustomerId
		// placed before hasFavorable in the query.
		return get("/goods/goods_list_merge.json", GoodListDataMergeGoodsSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "goodsTypeId", goodsTypeId, "name", name,
				"forward", forward, "tagIds", tagIds, "priceByCustomerId", priceByCustomerId, "hasFavorable", hasFavorable));
	}

	public GoodListDataMergeGoodsSo getGoodsByBarcode(String accessToken, String barCode) {
		// The barcode goes unchanged as the single value barCode.
		return get("/goods/goods_by_barcode.json", GoodListDataMergeGoodsSo.class,
				query("access_token", accessToken, "barCode", barCode));
	}

	public GoodsDetailDataSo getGoodsDetail(String accessToken, Long id) {
		return get("/goods/goods_detail.json", GoodsDetailDataSo.class, query("access_token", accessToken, "id", id));
	}

	/**
	 * One product with all its specifications, by product summary id or by one product id.
	 */
	public GoodsDetailMuchSpecificationDataSo getGoodsDetailMuchSpecification(String accessToken, Long productSummaryId, Long productId) {
		// Either id may be null and is then not sent; when both are set, both go.
		return get("/goods/goods_detail_spec.json", GoodsDetailMuchSpecificationDataSo.class,
				query("access_token", accessToken, "productSummaryId", productSummaryId, "productId", productId));
	}

	public GoodsDetailMuchSpecificationDataSo getGoodsDetailMuchSpecificationToCustomer(String accessToken, Long productSummaryId,
			Long productId, Long customerId) {
		// Works as above with customerId appended, which is dropped when null.
		return get("/goods/goods_detail_spec.json", GoodsDetailMuchSpecificationDataSo.class,
				query("access_token", accessToken, "productSummaryId", productSummaryId, "productId", productId,
						"customerId", customerId));
	}

	public GoodsDetailMuchSpecificationDataSo getGoodsDetailByProductIds(String accessToken, ArrayList<Long> productIds, Long customerId) {
		// productIds becomes one comma-joined value, so [3, 8] goes as "3,8".
		return get("/goods/goods_detail_by_ids.json", GoodsDetailMuchSpecificationDataSo.class,
				query("access_token", accessToken, "productIds", productIds, "customerId", customerId));
	}

	/**
	 * Brands, tags and custom properties the goods lists filter by.
	 */
	public GoodsPropertyValueDataSo getGoodsPropertyValue(String accessToken) {
		return get("/goods/goods_property_value.json", GoodsPropertyValueDataSo.class, query("access_token", accessToken));
	}

	public GoodsTypeListDataSo getGoodsTypeList(String accessToken) {
		return get("/goods/goods_type_list.json", GoodsTypeListDataSo.class, query("access_token", accessToken));
	}

	public GoodListDataSo getGoodsCollectList(String accessToken, Integer currentPage, Integer pageSize, Long goodsTypeId, String name) {
		// Uses the same filter parameters as getGoodsList, on the favourites path.
		return get("/goods/collect_list.json", GoodListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "goodsTypeId", goodsTypeId, "name", name));
	}

	public ProductCollectionDataSo createCollect(String accessToken, Long productId) {
		// Adding a favourite is a GET that carries the product id.
		return get("/goods/collect_create.json", ProductCollectionDataSo.class,
				query("access_token", accessToken, "productId", productId));
	}

	public MsgVo deleteCollect(String accessToken, ArrayList<Long> productIds) {
		// All ids go in one request as a single value, so [4, 6] goes as "4,6"; an empty list
		// sends an empty productIds.
		return get("/goods/collect_delete.json", MsgVo.class, query("access_token", accessToken, "productIds", productIds));
	}

	/**
	 * 购物车. isSupplementOrder 0: the ordinary cart.
	 */
	public GoodListDataSo getCartList(String accessToken, Integer isSupplementOrder) {
		// isSupplementOrder is boxed, so a null leaves it out of the request.
		return get("/goods/cart_list.json", GoodListDataSo.class,
				query("access_token", accessToken, "isSupplementOrder", isSupplementOrder));
	}

	/**
	 * Sets the count of one product in the cart (0 takes it out).
	 */
	public MsgVo updateCart(String accessToken, Long productId, Double count) {
		// count is a Double, so String.valueOf sends it with its decimal part: 2 becomes "2.0",
		// and 0.5 stays "0.5".
		return get("/goods/cart_update.json", MsgVo.class,
				query("access_token", accessToken, "productId", productId, "count", count));
	}

	// -------------------------------------------------- 促销

	/**
	 * type 2: the whole-order promotions.
	 */
	public PromotionListDataSo getPromotionList(String accessToken, Integer currentPage, Integer pageSize, Integer type, Long customerId) {
		// type and customerId are optional and are dropped when null.
		return get("/promotion/promotion_list.json", PromotionListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "type", type, "customerId", customerId));
	}

	/**
	 * The promotions of a retailer, as the corp ordering for it sees them.
	 */
	public PromotionListDataSo getPromotionListProxy(String accessToken, Integer currentPage, Integer pageSize, Integer type, Long customerId) {
		// Takes the same parameters as getPromotionList, on the proxy path.
		return get("/promotion/promotion_list_proxy.json", PromotionListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "type", type, "customerId", customerId));
	}

	// -------------------------------------------------- 计数

	/**
	 * The number of goods that match the filter of a goods list.
	 */
	public CountDataVo getCount(String accessToken, String type, Long sinceTime, Long maxTime, Long goodsTypeId, String name,
			ArrayList<Integer> tagIds, Integer isSupplementOrder) {
		// sinceTime and maxTime are Longs and go as their digits. tagIds is joined as in the goods
		// lists, and isSupplementOrder is dropped when null.
		return get("/common/count.json", CountDataVo.class, query("access_token", accessToken, "type", type,
				"sinceTime", sinceTime, "maxTime", maxTime, "goodsTypeId", goodsTypeId, "name", name,
				"tagIds", tagIds, "isSupplementOrder", isSupplementOrder));
	}

	/**
	 * read 0: the unread ones.
	 */
	public CountDataSo getCount(String accessToken, String type, int read) {
		// read is a primitive int, so it is always sent, with 0 going as "0"; only this overload
		// reads the answer as CountDataSo.
		return get("/common/count.json", CountDataSo.class, query("access_token", accessToken, "type", type, "read", read));
	}

	/**
	 * entitys: a JSON array of {"name": entity type} to count.
	 */
	public CountDataVo getCount(String accessToken, String type, Integer read, String entitys) {
		// read is boxed here, so a null read is left out, unlike in the int overload. entitys is a
		// String and passes through toText unchanged.
		return get("/common/count.json", CountDataVo.class, query("access_token", accessToken, "type", type,
				"read", read, "entitys", entitys));
	}

	// -------------------------------------------------- 订单

	/**
	 * orderBy names the time the list is sorted and bounded by (createTime or modifyTime), type is
	 * the direction (asc or desc); sinceTime/maxTime take the orders after/before a time.
	 * status: one status or several (int[]).
	 */
	public OrderListDataSo getOrderAllList(String accessToken, Integer currentPage, Integer pageSize, Integer orderType,
			Long customerId, String orderNum, Date beginDate, Date endDate, Object sinceTime, Date maxTime, String type,
			String keyword, String orderBy, Date auditBeginDate, Date auditEndDate, Object status) {
		// sinceTime and status are Object, so toText picks the form: a Date goes as formatted
		// text, a Long as its digits, an int[] {1, 3} as "1,3" and a single Integer 2 as "2".
		// Every other argument is dropped when null.
		return get("/order/order_all_list.json", OrderListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "orderType", orderType, "customerId", customerId,
				"orderNum", orderNum, "beginDate", beginDate, "endDate", endDate, "sinceTime", sinceTime,
				"maxTime", maxTime, "type", type, "keyword", keyword, "orderBy", orderBy,
				"auditBeginDate", auditBeginDate, "auditEndDate", auditEndDate, "status", status));
	}

	/**
	 * Same as getOrderAllList, status being the order's stage in the newer numbering.
	 */
	public OrderListDataSo getOrderAllList2(String accessToken, Integer currentPage, Integer pageSize, Integer orderType,
			Long customerId, String orderNum, Date beginDate, Date endDate, Date sinceTime, Date maxTime, String type,
			String keyword, String orderBy, Date auditBeginDate, Date auditEndDate, String status) {
		// Takes the same parameter list under /v2, but sinceTime must be a Date and status a
		// String, which is sent as given.
		return get("/v2/order/order_all_list.json", OrderListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "orderType", orderType, "customerId", customerId,
				"orderNum", orderNum, "beginDate", beginDate, "endDate", endDate, "sinceTime", sinceTime,
				"maxTime", maxTime, "type", type, "keyword", keyword, "orderBy", orderBy,
				"auditBeginDate", auditBeginDate, "auditEndDate", auditEndDate, "status", status));
	}

	public OrderDataSo getOrderDetail(String accessToken, String orderNum) {
		return get("/order/order_detail.json", OrderDataSo.class, query("access_token", accessToken, "orderNum", orderNum));
	}

	/**
	 * 下单. productEntries: the order lines as JSON; userinfoId: the retailer the corp orders for;
	 * attachmentEntries: the uploaded attachments as JSON.
	 */
	public OrderDataSo createOrder(String accessToken, String productEntries, Long userinfoId, Long deliveryAddressId, Integer orderType,
			Integer isDiscountOrder, Double moneyDiscount, String invoice, String taxNum, String bankName, String bank,
			String bankAccount, String invoiceContent, Integer invoiceType, String remark, Integer orderWay, String contact,
			String mobile, Boolean isNotInvoice, Date deliveryDate, String attachmentEntries) {
		// productEntries and attachmentEntries are already JSON text and go unchanged.
		// deliveryDate is formatted, isNotInvoice goes as "true" or "false", and moneyDiscount
		// goes through String.valueOf, so 10.5 goes as "10.5".
		LinkedMultiValueMap<String, Object> form = form(
				"productEntries", productEntries, "userinfoId", userinfoId, "deliveryAddressId", deliveryAddressId,
				"orderType", orderType, "isDiscountOrder", isDiscountOrder, "moneyDiscount", moneyDiscount,
				"invoice", invoice, "taxNum", taxNum, "bankName", bankName, "bank", bank, "bankAccount", bankAccount,
				"invoiceContent", invoiceContent, "invoiceType", invoiceType, "remark", remark, "orderWay", orderWay,
				"contact", contact, "mobile", mobile, "isNotInvoice", isNotInvoice, "deliveryDate", deliveryDate,
				"attachmentEntries", attachmentEntries);
		// Posted with only the token in the query; every order field is in the form.
		return post("/order/order_create.json", OrderDataSo.class, accessToken, form);
	}

	/**
	 * 取消订单. modifyTime: the version the caller saw; a changed order is refused.
	 */
	public OrderDataSo cannelOrder(String accessToken, String orderNum, String remark, Long modifyTime) {
		// Sent as a GET: modifyTime goes as the long's digits, and remark is dropped when null.
		return get("/order/order_cancel.json", OrderDataSo.class, query("access_token", accessToken,
				"orderNum", orderNum, "remark", remark, "modifyTime", modifyTime));
	}

	/**
	 * 审核订单 (corp).
	 */
	public OrderDataSo auditOrder(String accessToken, String orderNum, String remark, Long modifyTime) {
		// Takes the same parameters as cannelOrder, on the audit path.
		return get("/order/order_audit.json", OrderDataSo.class, query("access_token", accessToken,
				"orderNum", orderNum, "remark", remark, "modifyTime", modifyTime));
	}

	/**
	 * The goods of an order, to put them in the cart again.
	 */
	public CopyOrderDataSo copyOrder(String accessToken, String orderNum) {
		return get("/order/order_copy.json", CopyOrderDataSo.class, query("access_token", accessToken, "orderNum", orderNum));
	}

	/**
	 * 再次购买: the goods of an order as a cart.
	 */
	public GoodListDataSo orderOrderAgain(String accessToken, String orderNum) {
		return get("/order/order_again.json", GoodListDataSo.class, query("access_token", accessToken, "orderNum", orderNum));
	}

	public OrderOrderRemarkVo orderOrderRemark(String accessToken, String orderNum, String remark, int orderType) {
		// orderType is a primitive int, so it is always in the query, 0 included.
		return get("/order/order_remark.json", OrderOrderRemarkVo.class, query("access_token", accessToken,
				"orderNum", orderNum, "remark", remark, "orderType", orderType));
	}

	// -------------------------------------------------- 付款

	public OrderPaymentListDataSo getOrderPaymentList(String accessToken, String orderNum, Integer pageSize) {
		// No currentPage goes here, and pageSize is sent only when non-null.
		return get("/payment/orderPayment_list.json", OrderPaymentListDataSo.class, query("access_token", accessToken,
				"orderNum", orderNum, "pageSize", pageSize));
	}

	public OrderPaymentDetailDataSo getOrderPaymentDetail(String accessToken, Long paymentId) {
		return get("/payment/orderPayment_detail.json", OrderPaymentDetailDataSo.class,
				query("access_token", accessToken, "paymentId", paymentId));
	}

	/**
	 * How much of an order is paid.
	 */
	public QueryPaidMoneyDataSo queryPaidMoney(String accessToken, String orderNum) {
		return get("/payment/paidMoney.json", QueryPaidMoneyDataSo.class, query("access_token", accessToken, "orderNum", orderNum));
	}

	public MsgSo deleteOrderPayment(String accessToken, Long paymentId) {
		return get("/payment/orderPayment_delete.json", MsgSo.class, query("access_token", accessToken, "paymentId", paymentId));
	}

	/**
	 * 线下付款 of an order, with the bank slip as attachment (a File or bytes with a file name).
	 */
	public CreateOrderPaymentSo createOrderPayment(String accessToken, String orderNum, Date payDate, Double payMoney,
			String bankAccountName, String bankName, String bankAccount, String remark, Object attachment) {
		// payDate is formatted and payMoney goes through String.valueOf; nulls are dropped before
		// the file is added.
		LinkedMultiValueMap<String, Object> form = form(
				"orderNum", orderNum, "payDate", payDate, "payMoney", payMoney, "bankAccountName", bankAccountName,
				"bankName", bankName, "bankAccount", bankAccount, "remark", remark);
		// The file part comes after the text fields. query() has already made each of those a
		// String, so the attachment is the one value that may not be text. A null attachment adds
		// nothing.
		addFile(form, "file", attachment);
		return post("/payment/orderPayment_offline_create.json", CreateOrderPaymentSo.class, accessToken, form);
	}

	/**
	 * 线下充值 of a fund account, with the bank slip as attachment.
	 */
	public CreateOrderPaymentSo createAddMoneyOrderPayment(String accessToken, Long fundAccountAttributeId, String payMethod, Double money,
			Date payTime, String bankAccount, String bankName, String bankAccountName, String remark, Object file) {
		// payTime is formatted, money goes through String.valueOf, and nulls are dropped as in
		// every form.
		LinkedMultiValueMap<String, Object> form = form(
				"fundAccountAttributeId", fundAccountAttributeId, "payMethod", payMethod, "money", money,
				"payTime", payTime, "bankAccount", bankAccount, "bankName", bankName,
				"bankAccountName", bankAccountName, "remark", remark);
		// A null file leaves the form with text fields only.
		addFile(form, "file", file);
		return post("/payment/fundAccount_offline_recharge.json", CreateOrderPaymentSo.class, accessToken, form);
	}

	/**
	 * Pays an order from fund accounts: fundAccountPayMoney, one entry per account, goes as JSON.
	 */
	public CreateOrderPaymentSo paymentMoneyAccount(String accessToken, String orderNum, ArrayList<MoneyAccountJsonVo> fundAccountPayMoney,
			String payMethod, String remark, Date payDate) {
		// The account list is turned into one JSON string before form() runs, so toText sees a
		// String and keeps it. If the list itself were passed, toText would instead join each
		// entry's toString with commas.
		LinkedMultiValueMap<String, Object> form = form(
				"orderNum", orderNum, "fundAccountPayMoney", JsonEngine.getInstance().toJson(fundAccountPayMoney),
				"payMethod", payMethod, "remark", remark, "payDate", payDate);
		return post("/payment/fundAccount_payment.json", CreateOrderPaymentSo.class, accessToken, form);
	}

	// -------------------------------------------------- 物流

	public AllLogisticsBillDataSo queryAllLogisticsBill(String accessToken, String orderNum) {
		return get("/logistics/query_allLogisticsBill.json", AllLogisticsBillDataSo.class,
				query("access_token", accessToken, "orderNum", orderNum));
	}

	public QueryLogisticsBillDataSo queryLogisticsBill(String accessToken, String orderNum) {
		return get("/logistics/query_logisticsBill.json", QueryLogisticsBillDataSo.class,
				query("access_token", accessToken, "orderNum", orderNum));
	}

	/**
	 * 确认收货 of an order's delivered bills.
	 */
	public SignLogisticsBillDataSo signLogisticsBill(String accessToken, String orderNum) {
		// A GET that carries only the token and the order number.
		return get("/logistics/sign_logisticsBill.json", SignLogisticsBillDataSo.class,
				query("access_token", accessToken, "orderNum", orderNum));
	}

	/**
	 * 出库: billEntries (the lines and counts) go as JSON.
	 */
	public LogisticsOutStorageDataSo logisticsOutStorage(String accessToken, String orderNum, String newBillNum, Date outStorageTime,
			String remark, Boolean returnDetail, ArrayList<LogisticsParam> billEntries) {
		// billEntries is serialised to JSON before form() runs, so it goes as one value;
		// returnDetail goes as "true" or "false", and outStorageTime is formatted.
		LinkedMultiValueMap<String, Object> form = form(
				"orderNum", orderNum, "newBillNum", newBillNum, "outStorageTime", outStorageTime, "remark", remark,
				"returnDetail", returnDetail, "billEntries", JsonEngine.getInstance().toJson(billEntries));
		return post("/logistics/outStorage.json", LogisticsOutStorageDataSo.class, accessToken, form);
	}

	public LogisticsQueryLogisticsCompanyListDataVo logisticsQueryLogisticsCompanyList(String accessToken) {
		return get("/logistics/query_logisticsCompany_list.json", LogisticsQueryLogisticsCompanyListDataVo.class,
				query("access_token", accessToken));
	}

	/**
	 * 发货: out-stores (billEntries as JSON) and sends with the logistics company's number.
	 */
	public LogisticsDeliverDataVo logisticsDeliver(String accessToken, String orderNum, String billNum, String sendNumber, Date deliveryDate,
			String sendCompany, String sendCompanyCode, ArrayList<LogisticsParam> billEntries) {
		// billEntries goes as one JSON value, as in logisticsOutStorage; deliveryDate is
		// formatted, and the company fields are dropped when null.
		LinkedMultiValueMap<String, Object> form = form(
				"orderNum", orderNum, "billNum", billNum, "sendNumber", sendNumber, "deliveryDate", deliveryDate,
				"sendCompany", sendCompany, "sendCompanyCode", sendCompanyCode,
				"billEntries", JsonEngine.getInstance().toJson(billEntries));
		return post("/logistics/deliver.json", LogisticsDeliverDataVo.class, accessToken, form);
	}

	/**
	 * 快递查询 by company code and waybill number.
	 */
	public KuaidiDataSo queryKuaidi(String accessToken, String code, String number) {
		// Both values go through unchanged, as code and number.
		return get("/logistics/query_kuaidi.json", KuaidiDataSo.class, query("access_token", accessToken,
				"code", code, "number", number));
	}

	// -------------------------------------------------- 附件

	/**
	 * Uploads a file (a File or bytes with a file name) as an attachment of the given type.
	 */
	public FileUploadAttachmentVo fileUploadAttachment(String accessToken, int attachmentType, Object file) {
		// attachmentType is a primitive int and always goes in the form, followed by the file
		// part; with a null file, only the type is posted.
		LinkedMultiValueMap<String, Object> form = form("attachmentType", attachmentType);
		addFile(form, "file", file);
		return post("/file/upload_attachment.json", FileUploadAttachmentVo.class, accessToken, form);
	}

	/**
	 * The address to download an uploaded attachment from (no call is made).
	 */
	public String getUrlFileDownloadAttachment(String accessToken, int type, String attachment) {
		// getUrl is given the same query map a request would use, so the address carries the token
		// and type, and carries attachment only when it is non-null.
		return getUrl("/file/download", query("access_token", accessToken, "type", type, "attachment", attachment));
	}

	// -------------------------------------------------- 公告与系统通知

	/**
	 * 公告列表 of one notice type (null: all).
	 */
	public NoticeListDataSo getNoticeList(String accessToken, Integer currentPage, Integer pageSize, String keyword, Long notificationTypeId) {
		// Passes null for both time bounds, so neither is sent, and reads the answer as
		// NoticeListDataSo.
		return getNoticeList(NoticeListDataSo.class, accessToken, currentPage, pageSize, keyword, null, null, notificationTypeId);
	}

	/**
	 * sinceTime/maxTime: the notices after/before a time.
	 */
	public NoticeVo getNoticeList(String accessToken, Integer currentPage, Integer pageSize, String keyword, Date sinceTime, Date maxTime,
			Long notificationTypeId) {
		// Reads the same endpoint as NoticeVo, with the time bounds formatted as dates when given.
		return getNoticeList(NoticeVo.class, accessToken, currentPage, pageSize, keyword, sinceTime, maxTime, notificationTypeId);
	}

	public <T> T getNoticeList(Class<T> cls, String accessToken, Integer currentPage, Integer pageSize, String keyword, Date sinceTime,
			Date maxTime, Long notificationTypeId) {
		// The caller picks the result class, so both overloads share this one request and differ
		// only in how the answer is mapped.
		return get("/message/notice_list.json", cls, query("access_token", accessToken, "currentPage", currentPage,
				"pageSize", pageSize, "keyword", keyword, "sinceTime", sinceTime, "maxTime", maxTime,
				"notificationTypeId", notificationTypeId));
	}

	public NotificationDataSo getNoticeDetail(String accessToken, Long id) {
		return get("/message/notice_detail.json", NotificationDataSo.class, query("access_token", accessToken, "id", id));
	}

	/**
	 * 系统通知: sinceTime/maxTime (ms) take the notices after/before a time.
	 */
	public SystemNoticeListDataSo getSystemNotice(String accessToken, Integer currentPage, Integer pageSize, Long sinceTime, Long maxTime,
			Integer type) {
		// Here the time bounds are Longs and go as their digits, unlike the formatted Dates of
		// getNoticeList.
		return get("/system/notice_list.json", SystemNoticeListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "sinceTime", sinceTime, "maxTime", maxTime, "type", type));
	}

	/**
	 * type: the kind of system notice (null: all; the update notices have their own type).
	 */
	public SystemNoticeListDataSo getSystemNotice(String accessToken, Integer currentPage, Integer pageSize, Integer type) {
		// Delegates with null time bounds, so neither is sent.
		return getSystemNotice(accessToken, currentPage, pageSize, null, null, type);
	}

	public SystemNoticeDataSo getSystemNotice(String accessToken, Long systemNoticeId) {
		// systemNoticeId goes under the name id.
		return get("/system/notice_detail.json", SystemNoticeDataSo.class, query("access_token", accessToken, "id", systemNoticeId));
	}

	public SystemConfigDataSo getSystemConfig(String accessToken) {
		return get("/system/config.json", SystemConfigDataSo.class, query("access_token", accessToken));
	}

	public OnlineServiceWrapVo getOnlineService(String accessToken) {
		return get("/system/online_service.json", OnlineServiceWrapVo.class, query("access_token", accessToken));
	}

	// -------------------------------------------------- 反馈 (FAQ)

	/**
	 * sendTo: to whom the questions went (the platform or the corp).
	 */
	public FaqQuestionListDataSo getFaqQuestionList(String accessToken, Integer currentPage, Integer pageSize, Long typeId, String keyword,
			Date beginDate, Date endDate, Integer status, Integer sendTo) {
		// beginDate and endDate go formatted; typeId, status and sendTo are dropped when null.
		return get("/faq/question_list.json", FaqQuestionListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "typeId", typeId, "keyword", keyword,
				"beginDate", beginDate, "endDate", endDate, "status", status, "sendTo", sendTo));
	}

	public FaqQuestionDetailVo getFaqQuestionDetail(String accessToken, Long id) {
		return get("/faq/question_detail.json", FaqQuestionDetailVo.class, query("access_token", accessToken, "id", id));
	}

	/**
	 * A question, or (clientQuestionId set) a reply to it; the uploaded images go as JSON.
	 */
	public FaqQuestionCreateVo createFaqQuestion(String accessToken, String content, Long clientQuestionId, Long typeId, String title,
			String mobile, String email, Integer sendTo, ArrayList<FeedbackImageSo> attachmentList) {
		// attachmentList is serialised to JSON first and travels as one form value;
		// clientQuestionId is left out when null.
		LinkedMultiValueMap<String, Object> form = form(
				"content", content, "clientQuestionId", clientQuestionId, "typeId", typeId, "title", title,
				"mobile", mobile, "email", email, "sendTo", sendTo,
				"attachmentList", JsonEngine.getInstance().toJson(attachmentList));
		return post("/faq/question_create.json", FaqQuestionCreateVo.class, accessToken, form);
	}

	/**
	 * appraise 1: the answer helped.
	 */
	public FaqQuestionAppraiseVo appraiseFaqQuestion(String accessToken, Long clientQuestionId, int appraise) {
		// appraise is a primitive int and is always sent.
		return get("/faq/question_appraise.json", FaqQuestionAppraiseVo.class, query("access_token", accessToken,
				"clientQuestionId", clientQuestionId, "appraise", appraise));
	}

	/**
	 * The questions of the corp's retailers (corp side).
	 */
	public RetailerFaqQuestionListDataSo getRetailerFaqQuestionList(String accessToken) {
		return get("/faq/retailer_question_list.json", RetailerFaqQuestionListDataSo.class, query("access_token", accessToken));
	}

	public RetailerFaqQuestionDetailVo getRetailerFaqQuestionDetail(String accessToken, Long id) {
		return get("/faq/retailer_question_detail.json", RetailerFaqQuestionDetailVo.class, query("access_token", accessToken, "id", id));
	}

	/**
	 * The corp's answer to a retailer's question; the images go as JSON.
	 */
	public RetailerFaqQuestionCreateVo createRetailerFaqQuestion(String accessToken, String content, Long faqQuestionId,
			ArrayList<FeedbackImageVo> attachmentList) {
		// The images are serialised to one JSON value, as in createFaqQuestion.
		LinkedMultiValueMap<String, Object> form = form(
				"content", content, "faqQuestionId", faqQuestionId,
				"attachmentList", JsonEngine.getInstance().toJson(attachmentList));
		return post("/faq/retailer_question_answer.json", RetailerFaqQuestionCreateVo.class, accessToken, form);
	}

	public RetailerFaqQuestionDetailVo deleteRetailerFaqQuestion(String accessToken, Long id) {
		// A GET that carries the question id as id.
		return get("/faq/retailer_question_delete.json", RetailerFaqQuestionDetailVo.class, query("access_token", accessToken, "id", id));
	}

	public RetailerFaqQuestionDetailVo deletRetailerAnswers(String accessToken, Long answerId) {
		// The answer id goes under the name answerId, and the answer is read as
		// RetailerFaqQuestionDetailVo.
		return get("/faq/retailer_answer_delete.json", RetailerFaqQuestionDetailVo.class,
				query("access_token", accessToken, "answerId", answerId));
	}

	// -------------------------------------------------- 客户 (corp)

	/**
	 * rights: only the retailers the account may see.
	 */
	public CorpCustomerListDataSo getCustomerList(String accessToken, int currentPage, int pageSize, String customerStatus, Long customertypeId,
			String name, Long provinceId, Long cityId, Long districtId, Long countryId, Long customRegionId, boolean rights) {
		// currentPage, pageSize and rights are primitives and are always sent, with rights as
		// "true" or "false"; the area and type filters are dropped when null.
		return get("/customer/customer_list.json", CorpCustomerListDataSo.class, query("access_token", accessToken,
				"currentPage", currentPage, "pageSize", pageSize, "customerStatus", customerStatus,
				"customertypeId", customertypeId, "name", name, "provinceId", provinceId, "cityId", cityId,
				"districtId", districtId, "countryId", countryId, "customRegionId", customRegionId, "rights", rights));
	}

	public CorpCustomerTypeListDataSo getCustomerTypeList(String accessToken) {
		return get("/customer/customer_type_list.json", CorpCustomerTypeListDataSo.class, query("access_token", accessToken));
	}

	// -------------------------------------------------- 统计 (corp)

	public CorpHomePageDataSo getStatisticsSummary(String accessToken) {
		return get("/statistics/summary.json", CorpHomePageDataSo.class, query("access_token", accessToken));
	}

	public MonthStatisticsDataListDataSo queryMonthStatisticsData(String accessToken, Date beginDate, Date endDate, Integer currentPage,
			Integer pageSize) {
		// The dates go formatted, and paging values are dropped when null.
		return get("/statistics/month_list.json", MonthStatisticsDataListDataSo.class, query("access_token", accessToken,
				"beginDate", beginDate, "endDate", endDate, "currentPage", currentPage, "pageSize", pageSize));
	}

	public AreaStatisticsDataListDataSo queryAreaStatisticsData(String accessToken, Date beginDate, Date endDate, Long provinceId,
			Long cityId, Long districtId, Integer currentPage, Integer pageSize, Long countryId) {
		// Each area id is optional and sent only when non-null; countryId comes last in the query.
		return get("/statistics/area_list.json", AreaStatisticsDataListDataSo.class, query("access_token", accessToken,
				"beginDate", beginDate, "endDate", endDate, "provinceId", provinceId, "cityId", cityId,
				"districtId", districtId, "currentPage", currentPage, "pageSize", pageSize, "countryId", countryId));
	}

	/**
	 * By the corp's own sales areas (customRegion), unpaged.
	 */
	public AreaStatisticsDataListDataSo queryAttributionAreaStatisticsData(String accessToken, String type, int level, String action,
			Date beginDate, Date endDate, Long customRegionId) {
		// level is a primitive int and is always sent; type, action and customRegionId are dropped
		// when null.
		return get("/statistics/customRegion_list.json", AreaStatisticsDataListDataSo.class, query("access_token", accessToken,
				"type", type, "level", level, "action", action, "beginDate", beginDate, "endDate", endDate,
				"customRegionId", customRegionId));
	}

	public GoodsSellStatisticsDataListDataSo queryGoodsSellStatisticsData(String accessToken, Date beginDate, Date endDate,
			Long productTypeId, Integer currentPage, Integer pageSize) {
		// productTypeId is sent only when non-null; the dates go formatted.
		return get("/statistics/goods_list.json", GoodsSellStatisticsDataListDataSo.class, query("access_token", accessToken,
				"beginDate", beginDate, "endDate", endDate, "productTypeId", productTypeId,
				"currentPage", currentPage, "pageSize", pageSize));
	}

	public RetailerOrderStatisticsDataListDataSo queryRetailerOrderStatisticsData(String accessToken, Date beginDate, Date endDate,
			Long customerTypeId, Integer currentPage, Integer pageSize) {
		return get("/statistics/customer_list.json", RetailerOrderStatisticsDataListDataSo.class, query("access_token", accessToken,
				"beginDate", beginDate, "endDate", endDate, "customerTypeId", customerTypeId,
				"currentPage", currentPage, "pageSize", pageSize));
	}

	// -------------------------------------------------- 请求

	private <T> T get(String path, Class<T> cls, Map<String, Object> uriVariables) {
		// Every GET goes through here: getForString gets the map from query(), and fromJson maps
		// the returned text onto cls.
		return fromJson(getForString(path, uriVariables), cls);
	}

	/**
	 * The token goes in the query, the rest as the form.
	 */
	private <T> T post(String path, Class<T> cls, String accessToken, LinkedMultiValueMap<String, Object> form) {
		// A null accessToken yields an empty query map, so the POST then carries no token.
		return fromJson(postForString(path, query("access_token", accessToken), form), cls);
	}

	/**
	 * Name/value pairs; null values are left out, the rest turned to text.
	 */
	private static Map<String, Object> query(Object... nameValues) {
		// LinkedHashMap keeps the pairs in the order given, so parameters go out in the call's
		// order.
		Map<String, Object> map = new LinkedHashMap<>();
		// Names sit at even positions with their values right after. An odd count throws
		// ArrayIndexOutOfBoundsException when the last name has no value, and a name that is not a
		// String fails the cast below.
		for (int i = 0; i < nameValues.length; i += 2) {
			String value = toText(nameValues[i + 1]);
			// Only null is dropped: an empty string, or an empty list that toText turns into "",
			// is still put in.
			if (value != null) {
				map.put((String) nameValues[i], value);
			}
		}
		return map;
	}

	private static LinkedMultiValueMap<String, Object> form(Object... nameValues) {
		LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		// Because the form is built from query(), forms drop nulls and format dates and lists by
		// the same rules as query strings, with one value per name.
		for (Map.Entry<String, Object> entry : query(nameValues).entrySet()) {
			form.add(entry.getKey(), entry.getValue());
		}
		return form;
	}

	/**
	 * A File goes as a file part; a resource (bytes with a file name) as it is.
	 */
	private static void addFile(LinkedMultiValueMap<String, Object> form, String name, Object file) {
		// A File is wrapped in a FileSystemResource so its content and file name go as the part;
		// any other non-null object is added unchanged, and null adds nothing.
		if (file instanceof File) {
			form.add(name, new FileSystemResource((File) file));
		} else if (file != null) {
			form.add(name, file);
		}
	}

	private static String toText(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			// A new SimpleDateFormat is made per call, because that class keeps mutable state and
			// is not meant to be shared across threads; the pattern writes only digits and
			// separators.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format((Date) value);
		}
		// int[] and Collection values are joined with commas: {4, 9} gives "4,9", and an empty one
		// gives "".
		if (value instanceof int[]) {
			StringBuilder sb = new StringBuilder();
			for (int v : (int[]) value) {
				// A comma goes before a value only when the builder already holds text.
				sb.append(sb.length() == 0 ? "" : ",").append(v);
			}
			return sb.toString();
		}
		if (value instanceof Collection) {
			StringBuilder sb = new StringBuilder();
			for (Object v : (Collection<?>) value) {
				// Elements go through StringBuilder.append, so each uses its own toString and not
				// toText; a Date inside a list is not reformatted.
				sb.append(sb.length() == 0 ? "" : ",").append(v);
			}
			return sb.toString();
		}
		// Everything else goes through String.valueOf: Boolean true gives "true", Long 12 gives
		// "12", and a String comes back unchanged.
		return String.valueOf(value);
	}

}
