package com.elnora.sdk.type;

/**
 * 接口编码
 * 
 */
public class APICode {
	/**
	 * API 的 redID:OAuth2:获取token
	 */
	public static final int OAUTH2_TOKEN=1;

	/**
	 * API 的 groodID:计划:修改列表:list
	 */
	public static final int GOODS_COLLECTION_MODIFY_LIST=2;
	
	/**
	 * API 的 promotionID:促销:修改列表：list
	 */
	public static final int PROMOTION_PROMOTION_MODIFY_LIST=3;
	
	/**
	 * API 的 goodsID:产品:修改列表：list
	 */
	public static final int GOODS_GOODS_MODIFY_LIST=4;
	
	/**
	 * API 的 payment_onlinePayAccountID:支付:在线支付帐户:list
	 */
	public static final int PAYMENT_ONLINE_PAY_ACCOUNT_LIST=5;
	
	/**
	 * API 的 payment_orderPaymentID:支付:订单支付:创建
	 */
	public static final int PAYMENT_ORDER_PAYMENT_CREATE=6;
	
	/**
	 * API 的 paymentID:支付:支付:结果:通知
	 */
	public static final int PAYMENT_APPPAY_RESULT_NOTIFY=7;
	
	/**
	 * API 的 commonID:公共:判断是否存在
	 */
	public static final int COMMON_EXIST=8;
	
	/**
	 * API 的 goodsID:抢单:更新批量
	 */
	public static final int GOODS_CART_UPDATE_BATCH=9;
	
	/**
	 * API 的 fileID:文件:上传:附件
	 */
	public static final int FILE_UPLOAD_ATTACHMENT=10;
	
	/**
	 * API 的 orderID:订单:更新:附件
	 */
	public static final int ORDER_UPDATE_ATTACHMENT=11;

	/**
	 * API 的 orderID:订单:回滚
	 */
	public static final int ORDER_ORDER_ROLLBACK=12;
	
	/**
	 * API 的 goodsID:抢单:分享商品
	 */
	public static final int GOODS_SHARE_GOOD=13;
	/**
	 * API 的 settingID:设置:更新商铺开通分享功能设置
	 */
	public static final int SETTING_SHARE_SETTING_UPDATE=14;
	/**
	 * API 的 settingID:设置:生成短链接地址（分享、营销）
	 */
	public static final int SHARE_SHORT_URL=15;
	/**
	 * API 的 orderID:订单:更新:发货信息
	 */
	public static final int UPDATE_DELIVERY_DATE=16;
	/**
	 * API 的 shareID:首页图片:轮播广告列表
	 */
	public static final int CARROUSEL_ADVERTISEMENT =17;
	/**
	 * API 的 shareID:点击:上传
	 */
	public static final int SHARE_PER_CLICK=18;
	/**
	 * API 的 customerID:客户:获取公司的区域
	 */
	public static final int CORP_ATTRIBUTION_AREA=19;
	/**
	 * API 的 customerID:客户:商户客户群:list
	 */
	public static final int CUSTOMER_TYPE_LIST=20;
	/**
	 * API 的 customerID:客户:商户客户群:创建
	 */
	public static final int CREATE_CUSTOMER_TYPE=21;
	/**
	 * API 的 customerID:客户:商户客户群:删除
	 */
	public static final int DELETE_CUSTOMER_TYPE=22;
	/**
	 * API 的 customerID:客户:商户区域:增加商户区域
	 */
	public static final int ADD_RETAILER_ATTRIBUTION_AREAS=23;
	/**
	 * API 的 customerID:客户:商户区域:新建地区
	 */
	public static final int CREATE_ATTRIBUTION_AREA=24;
	/**
	 * API customerID:客户:商户区域:删除地区
	 */
	public static final int DELETE_ATTRIBUTION_AREA=25;
	/**
	 * API customerID:客户:客户: 新增企业客户
	 */
	public static final int CREATE_CORP_CUSTOMER=26;
	/**
	 * API customerID:客户:根据客户ID获取客户信息
	 */
	public static final int GET_CUSTOMER_DETAIL=27;
	/**
	 * API customerID:客户:更新客户
	 */
	public static final int MODIFY_CORP_CUSTOMER=28;
	/**
	 * gooodsID:商品:获取随机商品编码
	 */
	public static final int GET_COMMODITY_CODE=29;
	/**
	 * gooodsID:商品:保存商品
	 */
	public static final int GOODS_SAVE_PRODUCT_DATA=30;
	
	/**
	 * goodsID:商品:上传商品图片
	 */
	public static final int GOODS_UPLOAD_IMG=31;
	
	/**
	 * gooodsID:商品:计量单位:创建
	 */
	public static final int GOODS_UNIT_CREATE=32;
	
	/**
	 * gooodsID:商品:   获取商品计量单位
	 */
	public static final int GET_GOODS_UNIT_LIST=33;
	
	/**
	 * userID:账户:获取推荐码
	 */
	public static final int RECOMMEND_SHARE_CODE=34;
	
	/**
	 * userID:账户:商家:获取关联的账户信息
	 */
	public static final int USER_ACCOUNT_LIST=35;
	
	/**
	 * userID:账户:意及付注册
	 */
	public static final int POST_YJF_REGIST=36;

	/**
	 * userID:账户:意及付账户状态
	 */
	public static final int GET_YJF_USER_INFO_STATUS=37;
	
	/**
	 * goodsID:商品:删除商品
	 */
	public static final int DELETE_GOODS_DATA=38;
	/**
	 * paymentID:支付:资金帐号 分页：list
	 */
	public static final int PAYMENT_FUNDACCOUNT_LIST=39;
	/**
	 * paymentID:支付:资金流动 详情：data
	 */
	public static final int PAYMENT_FUNDFLOW_DETAIL=40;
	
	/**
	 * paymentID:支付:资金账户属性：list
	 */
	public static final int PAYMENT_FUNDACCOUNTATTRIBUTE_LIST=41;

	/**
	 * paymentID:支付:资金帐号充值：create
	 */
	public static final int PAYMENT_FUNDACCOUNT_RECHARGE=42;

	/**
	 * paymentID:支付:资金帐号支付
	 */
	public static final int PAYMENT_FUNDACCOUNT_PAYMENT=43;

	/**
	 * API 的 goodsID:商品:检查有效性:名称
	 */
	public static final int GOODS_CHECK_NAME=44;
	/**
	 * API 的 orderID:订单:首次购买:统计
	 */
	public static final int COMMON_COUNT_FIRST=45;
	/**
	 * API 的 goodsID:商品-详情:更新状态
	 */
	public static final int GOODS_GOODS_STATUS=46;
	/**
	 * API 的 htaPortalID:htaPortal:消息通知:通知人列表--导入通知类型角色数据
	 */
	public static final int MESSAGE_NOTICE_QUERY_RECEIVERS=47;
	
	/**
	 * API htaPortalID:htaPortal:消息通知:通知类型list
	 */
	public static final int MESSAGE_NOTICE_TYPE_LIST=48;
	
	/**
	 * API htaPortalID:htaPortal:消息通知:通知类型create
	 */
	public static final int MESSAGE_NOTICE_TYPE_CREATE=49;
	
	/**
	 * API htaPortalID:htaPortal:消息通知:通知类型update
	 */
	public static final int MESSAGE_NOTICE_TYPE_UPDATE=50;
	
	/**
	 * API htaPortalID:htaPortal:消息通知:通知类型delete
	 */
	public static final int MESSAGE_NOTICE_TYPE_DELETE=51;

	/**
	 * API htaPortalID:htaPortal:消息通知:创建
	 */
	public static final int MESSAGE_NOTICE_CREATE=52;

	/**
	 * API orderID:订单:消息:data
	 */
	public static final int ORDER_FREIGHT_TEMPLATE=53;
	/**
	 * API goodsID:商品:商品-品牌-列表
	 */
	public static final int GOODS_BRAND_LIST=54;
	/**
	 * API yjfID:易及付:法人公司 进件
	 */
	public static final int YIJIFU_REGIST=55;
	/**
	 * API yjfID:易及付:注册返回信息
	 */
	public static final int YIJIFU_REGISTRETURN=56;
	/**
	 * API goodsID:商品:商品-品牌-首页置顶
	 */
	public static final int GOODS_BRAND_TOP=57;
	/**
	 * API goodsID:商品:商品-品牌-删除品牌信息
	 */
	public static final int GOODS_BRAND_DELETE=58;

	/**
	 * API goodsID:商品:商品-品牌-创建品牌信息
	 */
	public static final int GOODS_BRAND_CREATE=59;
	/**
	 * API orderID:新建订单:更新订单
	 */
	public static final int ORDER_DETAIL_UPDATE=60;
	
	
	/**
	 * systemID:FAQ:八个分类 :list
	 */
	public static final int FAQ_UPLOAD_IMG=63;

	/**
	 * loginAPIID:FAQ:八个分类 :list
	 */
	public static final int LOGINAPI_FAQ_UPLOAD_IMG=64;

	/**
	 * API 的 payment_onlinePayAccountID:支付:在线支付帐户:多个
	 */
	public static final int CHANGE_MORE_ACCOUNT=65;
	/**
	 * API statisticsID:统计:按月比较销售额，销售量，商品量
	 */
	public static final int STATISTICS_BYMONTH=66;
	/**
	 * API statisticsID:统计:按开始时间结束时间比较销售额，销售量，商品量
	 */
	public static final int STATISTICS_BYDATERANGE=67;
	/**
	 * API promotionID:促销:促销详情
	 */
	public static final int PROMOTION_PROMOTION_DETAIL=68;
	/**
	 * API settingID:设置:更新新功能列表类型
	 */
	public static final int NEW_FUNCTION_UPDATE=69;
	/**
	 * API commonID:commonV2:商品、拆零、促销等存在唯一性相关统计
	 */
	public static final int COMMON_COUNTV2=70;
	/**
	 * API messageID:消息:商家:批量已读
	 */
	public static final int MESSAGE_MESSAGE_READ_ALL=71;
	/**
	 * API messageID:消息:商家:已读
	 */
	public static final int MESSAGE_MESSAGE_READ=72;
	/**
	 * API messageID:消息:商家:消息列表
	 */
	public static final int MESSAGE_MESSAGE_LIST_JSON=73;
	
	/**
	 * API messageID:消息:商家:消息列表:提示
	 */
	public static final int MESSAGE_MESSAGE_LIST_LIMIT_JSON =74;
	
	/**
	 * API orderID:订单:更新运费
	 */
	public static final int ORDER_UPDATE_FREIGHT=75;
	/**
	 * API settingID:设置:新功能列表显示
	 */
	public static final int NEW_FUNCTION_LIST =76;
	/**
	 * API commonSmsID:短信验证码:找回密码:获取验证码
	 */
	public static final int FIND_PASSWORD_GET_VERIFICATION_CODE=77;
	
	/**
	 * API commonSmsID:短信验证码:找回密码:验证码验证
	 */
	public static final int FIND_PASSWORD_VERIFICATION_CODE=78;
	
	/**
	 * API commonSmsID:短信验证码:找回密码:设置新密码
	 */
	public static final int FIND_PASSWORD_SET_NEW_PASSWORD=79;
	/**
	 * API commonSmsID:短信验证码:绑定账户:获取激活码
	 */
	public static final int BIND_ACCOUNT_GET_ACTIVE_CODE=80;
	/**
	 * API commonSmsID:短信验证码:绑定账户:验证码验证
	 */
	public static final int BIND_ACCOUNT_VERIFICATION_CODE=81;
	/**
	 * API commonSmsID:短信验证码:绑定账户:设置密码
	 */
	public static final int BIND_ACCOUNT_SET_PASSWORD=82;
	/**
	 * API userID:账户获取绑定详情
	 */
	public static final int GET_BIND_ACCOUNT_DETAIL=83;
	/**
	 * API userID:账户切换账户
	 */
	public static final int CHANGE_ACCOUNT=84;
	/**
	 * API:logconfigID:根据子用户token 获取日志上传配置
	 */
	public static final int APPLOG_CONFIGS_GETONEBYTOKEN=85;
	/**
	 * API:loguploadID:客户端日志上传
	 */
	public static final int APP_LOGS_UPLOAD=86;
	/**
	 * API:logconfigID:根据子用户的应用log日志配置
	 */
	public static final int APPLOG_CONFIGS_DISABLE_UPLOADING=87;
	/**
	 * API:node:出库单状态更新
	 */
	public static final int V3_LOGISTICS_OUTSTORAGE=88;
	
	/**
	 * API:node:配送中列表接口 商家和司机取的是同一个接口
	 */
	public static final int V3_ORDER_ORDER_ALL_LIST=89;
	
	/**
	 * API:node: 司机更新配送状态
	 */
	public static final int V3_LOGISTICS_DELIVER=90;
	
	/**
	 * API:node: 查询出库配送单实体
	 */
	public static final int V3_LOGISTICS_QUERY_LOGISTICSBILL=91;
	
	/**
	 * API:java: 查询子用户对应前置仓的库存
	 */
	public static final int INVENTORY_WAREHOUSE=92;
	
	/**
	 * API:java: 点赞
	 */
	public static final int PRAISE_ADDCOUNT=93;

	/**
	 * API:query-app-page-setting:登录页面-根据版本返回登录页的配置信息
	 */
	public static final int PUBLIC_QUERY_APP_LOGIN_PAGE_SETTING=94;
	
	/**
	 * API:public-count:公共-查询当前版本是否是特殊版本
	 */
	public static final int PUBLIC_SPECIALVERSION = 95;
}
