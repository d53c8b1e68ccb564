/*
 * Declares the client contract for a remote business service. Each method stands for one server
 * call: plain parameters go in, and a result object, list or map comes out, or nothing for void
 * calls. The calls fall into labelled groups covering goods, messages, orders, logistics,
 * customers, company notices, brands, uploads, payments, money accounts, account binding, password
 * recovery and login. getAccessToken and changeAccount return AccessTokenSo values, and most other
 * methods take a session token string, usually as their first parameter. AccessorySo results from
 * the upload methods are the same type that the notice and order attachment calls accept in their
 * lists.
 */
package com.elnora.sdk;

import com.common.net.helper.ByteArrayResourceWithFilename;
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
 * 接口列表
 * 该接口用于买家客户登录。使用客户的账号和密码来获取客户的凭证。 /user/accesstoken?appKey=YOUR_APP_KEY&appSecret=YOUR_APP_SECRET&autoHash=0
 * getAccessToken(String appKey,String appSecret,String account,Integer type,String password,String deviceId,String extra)
 * 
 */
public interface IServer {

	// ===========================商品模块====================================//

	/**
	 * 获取app配置信息
	 */
	public AppLoginPageSettingSo queryAppLoginPageSetting(int type);

	/**
	 * 修改商品状态（设置下架/删除） /goods/update/status?goodsId=&token=&status= DELETE:删除 UNDER:下架
	 * SOLD:在售
	 */
	void updateGoodsStatus(String token, Long goodsId, String status);

	/**
	 * 获取除商品状态（0在售；1下架；2删除；3待审核)下的商品列表 /goods/modify/list?token=&goodsId=&isPromotionGroupGoods=0&type=3
	 * type值由userInfo里面的corpInfo里面的type字段得到(如果corpinfo.type==1，那么type=2;反之则等于4)
	 */
	ArrayList<ProductSo> getGoodModifyList(String token, Long goodsId, Long catId, Integer type);

	/**
	 * 获取商品规格列表 /goods/modify/list/spec?token=${}&goodsId=2669&isPromotionGroupGoods=0&type=3
	 * type值由userInfo里面的corpInfo里面的type字段得到(如果corpinfo.type==1，那么type=2;反之则等于4)
	 */
	ArrayList<String> getCommodityCode(Long goodsId, String token);

	/**
	 * 获取商品规格组合列表
	 */
	ArrayList<ProductCollectionSo> getGoodCollectionModifyList(String token, Long goodsId, Long catId, Integer type);

	/**
	 * 获取促销组详情 /promotion/detail?promotionId=27&token=45545555555555& goodsId =6355596
	 */
	PromotionGroupDetailSo getPromotionDetail(String token, Long promotionId, Long goodsId);

	/**
	 * 获取促销规格列表
	 */
	ArrayList<ProductPromotionSo> getPromotionModifyList(String token, Long specid, Long catId, Integer type);

	/**
	 * 购物车批量更新 /goods/cart/update/batch
	 */
	void postGoodsCartUpdateBatch(String token, ArrayList<GoodsCartUpdateBatchEntity> arrayList);

	// ===========================消息模块====================================//

	/**
	 * 未读消息总数和异常未读消息数 /common/count-v2?token=&type=0 类型type：0全部未读消息 返回 CommonCountV2So
	 */
	CommonCountV2So getCommonCountV2(String token, Integer type);

	/**
	 * 查所有消息列表（只有首页的消息）
	 */
	ArrayList<ServerAllMessageListSo> getAllMessageList(String token, String type);

	/**
	 * 检测异常情况 /common/exist?token=
	 */
	CommonExistSo getCommonExist(String token);

	/**
	 * 查询业务消息列表(带未读消息数） /business/message/list?token=&pageNo=1&pageSize=10&type=9&isUnread=false&isTodo=true
	 * type消息类别 */
	BusinessMessageListSo getMessageList(String token, Integer pageNo, Integer pageSize, Integer type, boolean isUnread,
			boolean isTodo);

	/**
	 * 获取业务消息列表
	 * 
	 * @param token
	 * @param limit
	 * @param isUnread
	 * @return
	 */
	BusinessMessageListSo getMessageListLimit(String token, Integer limit, boolean isUnread);

	/**
	 * 设置某条已读 /common/message/read?token=&messageId= messageid根据消息的id 详见msg中MessageSo链接里面的messageId
	 */
	void setMessageRead(String token, Long messageId);

	/**
	 * 设置消息全部已读 /common/message/read/all?token=
	 */
	void setMessageReadAll(String token);

	// ===========================订单模块====================================//

	/**
	 * 根据订单号获取出库信息 /logistics/out/query?orderNo=&token=
	 */
	OrderOutStorageSo getOrderOutStorage(String token, String orderNo);

	/**
	 * 出库记录订单列表 /order/outbound/list?token=&orderNo=&includeCanceled=&isDone=&customerId=&startDate=&endDate=&pageNo=&pageSize=&type=
	 * type 全部0；待出库1；已出库2；珠海出库3；部分出库4；
	 */
	OutBoundOrderListSo getOutBoundOrderList(String token, String orderNo, boolean includeCanceled, boolean isDone, String customerId, String startDate, Integer pageNo, Integer pageSize, Integer type);

	/**
	 * 更新订单交货日期
	 */
	OrderSo getUpdateDeliveryDate(String token, String orderNo, String field, String newValue, boolean isOrderingOrder);

	/**
	 * 获取订单统计参数
	 */
	OrderStatisticsSo getOrderStatisticsSo(String token, Integer deliverNoticeSearchType, Integer expireRange);

	// ===========================通用模块====================================//
	/**
	 * 下载v3接口 在 通用模块的v3接口 /v3api/customer/level/list 获取客户等级列表

	 */
	ArrayList<CustomerLevelSo> getCustomerTypeList(String token);

	/**
	 * 获取商品单位信息 /v3api/goods/unit/list
	 */
	ArrayList<GoodUnitSo> getGoodUnitList(String token);

	/**
	 * 接口升级检测 /common/version?type=1 详见Msg version
	 */
	SpecialVersionSo getSpecialVersion(int type, int versionCode);

	/**
	 * 获取app启动图广告 /home/ad/list?type=ANDROID 详见home AppAdSo
	 */
	ArrayList<AdvertisementSo> getAdList(String token);

	/**
	 * 获取日志上传配置
	 */
	AppLogConfigSo getAppLogConfigs(String token);

	/**
	 * 递送广告点击 /home/ad/click?&adId=&token= 用于点击广告，上报服务端 详见home
	 */
	void postAdVisit(String token, Long adId);

	/**
	 * 手机分享将地址变成短连接，baidu /share/short/url
	 */
	ShortUrlSo postShareShortUrl(String url);

	/**
	 * 修改分享的配置 /share/setting/update?token=&totalRating=&type=&title=&content=&imageUrl=主图 type SYSTEM: 平台 CORP 公司 CORP_USER 用户
	 */
	void postShareSettingUpdate(String token, Double totalRating, Integer type, String title, String content, String imageUrl);

	/**
	 * 是否关闭上传
	 */
	AppLogConfigSo setAppLogConfigsDisableUploading(String token, boolean disable);

	/**
	 * 上传日志文件
	 */
	void postAppLogsUpload(String token, ByteArrayResourceWithFilename logs);

	/**
	 * 获取业务员区域列表
	 */
	HashMap<String, ArrayList<CorpAttributionAreaSo>> getAttributionArea(String token);

	/**
	 * 获取新增零售商可选的归属地区域列表
	 */
	HashMap<String, ArrayList<CorpAttributionAreaSo>> getAddRetailerAttributionAreas(String token);

	/**
	 * 创建归属地区域
	 */
	CorpAttributionAreaSo createAttributionArea(String token, Long corpId, Long countryId, String areaName);

	/**
	 * 删除区域信息
	 */
	Boolean deleteAttributionArea(String token, Long corpId);

	// ===========================邀请码模块====================================//
	RecommendShareCodeSo getRecommendShareCode(String token);

	// ===========================客户模块====================================//
	/**
	 * 客户信息 获取客户详情
	 */
	CreateCorpCustomerSo getCustomerDetail(String token, long customerId, String corpId, boolean isDetail);

	/**
	 * 创建、修改、客户
	 */
	CreateCorpCustomerSo postCreateOrModifyCorpCustomer(String token, long customerId, String name, String contact, String mobile, long customerLevelId,
			String address, long provinceCountryId, int type, String email, String remark, boolean encourage, String birthday, long userId, long departmentId, long groupId,
			long corpCustomerSourceId, String qq, String weChat, String telephone, String postCode, String province, String city, String district, String companyAddress,
			String bankName, String bankCard, String taxNumber, String registerSerialNumber, String corporation, String website, String corpCustomerTags, String fax);

	/**
	 * 创建客户等级
	 */
	Boolean createCustomerType(String token, Long corpId, String name, Double discount);

	/**
	 * 删除客户等级
	 */
	Boolean deleteCustomerType(String token, Long customerTypeId);

	// ===========================物流模块====================================//
	/**
	 * 物流单：发货
	 */
	void logisticsDeliver(String token, String orderNo, String companyCode, String companyName, String logisticsNumber, String linkMan, String linkMobile);

	/**
	 * 订单出库 /v3/order/out/storage
	 */
	OrderOutStorageSuccessSo logisticsOutStorage(String token, String orderNo, String corpId, Date outStorageDate, String outStorageRemark, ArrayList<LogisticsParamSo> logistics, Boolean isRepeat);

	/**
	 * 获取运费模板
	 */
	FreightTemplateSo getFreightTemplate(String token, Long corpId);

	// ===========================公司模块====================================//
	/**
	 * 企业公告列表查询 /corp/notice/list?token=&pageNo=&pageSize=&startDate=&endDate= 时间范围查询
	 * 一月
	 */
	CorpNoticeTypeDataSo getNoticeType(String token, Integer pageNo, Integer pageSize);

	/**
	 * 创建和编辑 企业公告
	 * 
	 * @param token
	 * @param id
	 * @param title
	 * @param typeId
	 * @param attachments
	 * @param sendType
	 */
	void createCorpNotice(String token, String id, Long typeId, String title, ArrayList<AccessorySo> attachments, int sendType);

	/**
	 * 删除公告
	 * 
	 * @param token
	 * @param noticeId
	 * @param noticeTypeId
	 */
	void deleteNotice(String token, Long noticeId, Long noticeTypeId);

	/**
	 * 企业公告通知对象 查询 /corp/notice/to/object?token=&noticeId=
	 */
	ArrayList<NoticeToUserSo> getNoticeToObject(String token, Long noticeId);
	/**
	 * 编辑公告 PUT /api/corp/notice?token=
	 */
	void updateNotice(String token, Long noticeId, String noticeName);

	/**
	 * 创建公告类型
	 * 
	 * @param token
	 * @param typeName
	 * @return
	 */
	CorpNoticeTypeSo createNoticeType(String token, String typeName);

	// ===========================商品品牌模块====================================//
	/**
	 * 品牌列表去掉分页 /goods/brand/list?token= 返回 Goods
	 */
	ArrayList<CommodityBrandSo> getCommodityBrandList(String token);

	/**
	 * 创建商品品牌 /goods/brand/create
	 */
	CommodityBrandSo createGoodsBrand(String token, String brandName, Long corpCategoryId, Integer corpTypeId);

	/**
	 * 刪除商品品牌 /goods/brand/delete?token=&goodsBrandId=**
	 */
	void deleteGoodsBrand(String token, Long goodsBrandId);

	/**
	 * 置頂商品品牌 /v3api/goods/brand/setTop?token=&id=60
	 */

	void setGoogsBrandTop(String token, Long goodsBrandId);

	/**
	 * 创建商品单位类型
	 * 
	 * @param accessToken
	 * @param unitName
	 * @return
	 */
	GoodUnitSo postGoodsUnitCreate(String accessToken, String unitName);

	/**
	 * 删除商品
	 */
	void deleteGoodsData(String accessToken, Long goodsId);

	// ===========================商品采集模块====================================//
	/**
	 * 检查商品的名字是否存在 /goods/check/name?token=&goodsName=&goodsId=
	 */
	ProductNameIsExistSo goodsCheckName(String token, String goodsName, Long goodsId);

	/**
	 * 商品保存 /v3/goods/save
	 */
	void postGoodsSaveProductData(ArrayList<NewAppendProductSo> productSos, int saveType, String accessToken);

	/**
	 * Overload of the goods save call without the saveType int. As in the other overload, the
	 * NewAppendProductSo list comes first and the access token last, the reverse of most methods
	 * here, so check argument order when calling either form.
	 */
	void postGoodsSaveProductData(ArrayList<NewAppendProductSo> productSos, String accessToken);

	/**
	 * 上传商品详情图片 /upload/img
	 */
	NewAppendProductImageSo postUploadImg(String token, ByteArrayResourceWithFilename imgs);

	/**
	 * 生成商品分享链接 /share/goods?token=&goodsId=&name=商品名&title=描述&price=& 随便写如0.1的price imgUrl=transPreview
	 * <p>
	 * return ShareGood
	 */
	ShareGoodSo getGoodsShareGood(String token, Long goodId, String title, String name, Double price, String imgUrl);

	// ===========================意见反馈模块====================================//
	/**
	 * FAQ反馈
	 */

	FeedbackImageSo faqUploadImg(String token, ByteArrayResourceWithFilename imgs);

	/**
	 * FAQ反馈（登录页）
	 */
	FeedbackImageSo loginapiFaqUploadImg(String token, ByteArrayResourceWithFilename imgs);

	// ===========================银企直联====================================//
	/**
	 * 公司用户是否开通账户 /yjf/userinfo/status?token=
	 */
	YJFUserInfoStatusSo getUserInfo(String token);

	/**
	 * 获取公司银行账号与公司账号同步之后信息上传到易极付 /yjf/regist/return/info?token=&registerId=
	 */
	YJFUserInfoStatusSo sendYijifuRegistReturnInfo(String token, String registerId);

	/**
	 * 公司用户开户接口 /yjf/regist
	 */
	DredgeAccountSo postYJFRegist(String accessToken, String realName, String phone, String bankCard);

	/**
	 * 获取易极付 请求网址的时间戳
	 */
	YijifuURLSo getYijifuURL(String accessToken);

	// ===========================owner 货主接口====================================//

	/**
	 * 货主账号查询 /owner/account/list?token=&pageNo=&pageSize=&isEnabled=
	 */
	UserAccountListSo getUserAccountList(String accessToken, Integer page);

	// ===========================支付接口====================================//

	/**
	 * 获取资金账户列表
	 */

	FundMoneyAccountSo1 getFundAccountList(String accessToken);

	/**
	 * ap支付成功通知接口 /payment/app/pay/result/notify/{payNo}?token=&payNo=
	 */
	void getPaymentAppPayResultNotify(String token, String type, String intent, String payNo);

	/**
	 * 获取所有在线支付的支付账户列表 /payment/online/pay/account/list?token=
	 */
	ArrayList<PayAccountSo> getPaymentOnlinePayAccountList(String token);

	/**
	 *  在线支付：创建订单接口 /payment/payment/order/create?token=&corpCustomerId=&items=[{"amount":1,"categoryParam":{"orderNo":"111111"},"category":"PAYMENT_ORDER"}]
	 */

	PaymentOrderSo getPaymentOrderPaymentCreate(String token, Integer corpCustomerId, Double items, String amount, String category, String categoryParam, Integer payment_orderNo);

	/**
	 * 充值：创建订单 /payment/add/money/payment/create?token=&accountId=&amount=&payType=ADD_MONEY&remark=
	 */

	PaymentOrderSo getAddMoneyPaymentCreate(String token, Long accountId, String userId, Double amount, String payType, String withdrawType, Integer desc, String payOrderNo);

	// ===========================账户接口====================================//

	/**
	 *  账户：查询操作 /money/account/query?token=&status=
	 */

	ArrayList<MoneyAccountTypeSo> queryMoneyAccountTypeList(String token);

	/**
	 * 获取充值记录 /fund/money/account?token=&accountId=&accountId=2&pageNo=&pageSize=&corpCustomerId=&startDate=&endDate=
	 */

	ArrayList<MoneyAccountDetailAndListSo> queryMoneyAccountDetailAndList(String token, Integer desc, Integer pageSize, Long accountId, Integer pageNo, Long corpCustomerId, Date startDate, Date endDate);

	// ===========================邀请接口====================================//
	/**
	 * 绑定账户：获取手机验证码 /binding/account/get/active/code?token=&cellphone=
	 */
	void bindAccountGetActiveCode(String token, String cellphone);

	/**
	 * 绑定账户：获取账户信息 binding/account/get/detail?token=
	 */
	BindAccountDetailSo getBindAccountDetail(String token);
	/**
	 * 绑定账户：修改手机号码-设置新手机号码 binding/account/set/password?token=&code=邀请码
	 */
	void bindAccountSetPassword(String token, String zfb_code, String logo_id, String old_logo_password);
	/**
	 * 绑定账户：输入验证码 binding/account/verification/code?token=
	 */
	BindAccountVerificationCodeDetailSo bindAccountVerificationCode(String token, String corp_id, String share_token);
	/**
	 * 找回密码：获取手机验证码
	 */
	void findPasswordGetActiveCode(String cellphone);
	/**
	 * 找回密码：修改密码 find/password/verification/code/invite?cellphone=&code=&password=&confirmPassword=
	 */
	void findPasswordSetNewPassword(String cellphone, String code, String password, String confirmPassword);
	/**
	 * 找回密码：输入验证码
	 */
	FindPasswordVerificationDetailSo findPasswordVerificationCode(String cellphone, String code);

	// ===========================跳跃登录====================================//
	/**
	 * 获取用户token
	 */
	AccessTokenSo getAccessToken(String appKey, String appSecret, String account, Integer type, String
			password, String deviceId, String extra);
	
	// ===========================账户====================================//
	AccessTokenSo changeAccount(String accessToken, String token);
	
	/**
	 * Unlike changeAccount, this switch returns void, so a caller receives no AccessTokenSo from
	 * it. It takes two String tokens, accessToken and token, plus a corpCustomerId. Both tokens
	 * share one type, so the compiler cannot catch them being passed in swapped order.
	 */
	void changeMoreAccount(String accessToken, Long corpCustomerId, String token);

	// ===========================其他====================================//

	/**
	 * 是否有新的功能可更新
	 */
	NewFunctionSo getNewFunctionList(String accessToken, Integer corpId);
	/**
	 * Returns the same NewFunctionSo type as getNewFunctionList just above, so both results can be
	 * handled by one code path. It takes a Long id and an Integer type, whereas the list call
	 * takes an Integer corpId, so values passed between the two may need converting between
	 * Integer and Long.
	 */
	NewFunctionSo newFunctionUpdate(String accessToken, Long id, Integer type);

	/**
	 * 点赞
	 */
	void toCollectPraise(String accessToken, String objectId, Integer type);

	/**
	 * Uploads an in-memory file resource and returns an AccessorySo. That type is the element of
	 * the attachment lists taken by createCorpNotice and postOrderUpdateAttachment, so an upload
	 * result can be placed straight into those lists. An overload further down takes a
	 * java.io.File instead, with the same access token and type parameters.
	 */
	AccessorySo postFileUploadAttachment(String accessToken, int type, ByteArrayResourceWithFilename fileDataFromPath);

	// ===========================新零售====================================//

	// 订单备注
	void orderAddProductRemark(String accessToken,ArrayList<ProductRemarkSo> products,Integer orderListType);

	/**
	 * Queries order statistics over a date range given as java.util.Date values. By contrast,
	 * getOrderStatisticsSo takes integer search and expiry settings, and getOutBoundOrderList
	 * takes its start date as a String, so callers must supply dates in a different form for each
	 * of these calls.
	 */
	OrderStatisticsDetailSo getOrderStatisticsDetail(String token, Date startDate, Date endDate);

	/**
	 * File-based overload of the attachment upload. It shares the name, the access token and type
	 * parameters, and the AccessorySo result with the ByteArrayResourceWithFilename version, so
	 * the compiler chooses between them only by the static type of the third argument.
	 */
	AccessorySo postFileUploadAttachment(String accessToken, int type, File file);

	// 订单模块 驳回审核
	OrderSo postOrderOrderRollback(String accessToken, String reason, String rejectionReason, Long orderId);

	// 订单修改附件
	void postOrderUpdateAttachment(String accessToken, String expectedAttachmentRemark, ArrayList<AccessorySo> expectedAttachments);

	// 订单修改金额
	void updateOrderFreight(String accessToken, Double discountAmount, Long orderId, String orderRemark);

	// 订单修改品规
	void updateOrderDetail(String accessToken, String templateId, ArrayList<ModifyOrderDetailCommodityListSo> commodityList, Double discountAmount);

}
