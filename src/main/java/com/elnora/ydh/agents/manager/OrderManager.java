/*
 * Wraps the order-related server calls of an Android client: order details with their logistics
 * bills and payment records, creating, cancelling, auditing and rolling back orders, recording
 * payments, and handling attachments and outbound shipments. Many methods follow the same path:
 * get the access token, call the server manager or the injected IServer, pass the response to
 * checkResult, and wrap its data in a view object. Orders are also mirrored in a local ORMLite
 * table tagged with the current user id. createOrUpdateOrders writes that table in a transaction,
 * and the read methods return its rows newest first by modify time. Payment account lists and a
 * payment account status live in the injected cache; the sync and find methods fill it and the
 * isPayment checks only read it. One instance is created lazily from the application context, and
 * its fields are injected in the constructor.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.DigestUtils;
import com.elnora.cache.ICache;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.MoneyAccountJsonVo;
import com.elnora.sdk.o.so.LogisticsParamSo;
import com.elnora.sdk.o.so.ModifyOrderDetailCommodityListSo;
import com.elnora.sdk.o.so.MsgSo;
import com.elnora.sdk.o.so.YJFUserInfoStatusSo;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.order.LogisticsBillDetailsSo;
import com.elnora.sdk.o.so.order.LogisticsBillSo;
import com.elnora.sdk.o.so.order.OrderOutStorageSo;
import com.elnora.sdk.o.so.order.OrderOutStorageSuccessSo;
import com.elnora.sdk.o.so.order.OrderSo;
import com.elnora.sdk.o.so.order.OrderStatisticsDetailSo;
import com.elnora.sdk.o.so.order.OrderStatisticsItemSo;
import com.elnora.sdk.o.so.order.OrderStatisticsSo;
import com.elnora.sdk.o.so.order.OutBoundOrderListSo;
import com.elnora.sdk.o.so.order.OutboundOrderDetailSo;
import com.elnora.sdk.o.so.order.OutboundOrderSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.event.OrderAttachmentUpdateEvent;
import com.elnora.ydh.agents.event.OrderItemUpdateEvent;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.CriteriaForOrder;
import com.elnora.ydh.agents.o.po.CriteriaForQuery;
import com.elnora.ydh.agents.o.po.CriteriaType;
import com.elnora.ydh.agents.o.so.CopyOrderDataSo;
import com.elnora.ydh.agents.o.so.CountDataSo;
import com.elnora.ydh.agents.o.so.CreateOrderPaymentSo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.OrderListDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentDetailDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentListDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentListSo;
import com.elnora.ydh.agents.o.so.QueryLogisticsBillDataSo;
import com.elnora.ydh.agents.o.so.QueryPaidMoneyDataSo;
import com.elnora.ydh.agents.o.so.SetDefaultBankAccountDataSo;
import com.elnora.ydh.agents.o.so.SignLogisticsBillDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AddOrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillListVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderOutVo;
import com.elnora.ydh.agents.o.vo.OrderStatisticsListVo;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.type.EntityType;
import com.elnora.ydh.corp.o.so.AllLogisticsBillDataSo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillDataVo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.elnora.ydh.corp.o.vo.CorpSalesReturnAuditFormVo;
import com.elnora.ydh.corp.o.vo.CorpSalesReturnOrderSendBackFormVo;
import com.elnora.ydh.corp.o.vo.LogisticsBillDetailsVo;
import com.elnora.ydh.corp.o.vo.LogisticsBillVo;
import com.elnora.ydh.corp.o.vo.ModifyOrderDetailCommodityListVo;
import com.elnora.ydh.corp.o.vo.OrderOutBundCacheVo;
import com.elnora.ydh.corp.o.vo.OrderOutStorageVo;
import com.elnora.ydh.corp.o.vo.OutStorageSuccessVo;
import com.elnora.ydh.corp.o.vo.OutboundOrderDetailVo;
import com.elnora.ydh.corp.o.vo.OutboundOrderVo;
import com.elnora.ydh.corp.o.vo.SendBackFormVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Singleton business manager; helpers such as getServerManager, getAccessToken, checkResult,
 * postEvent, getDao, readByCriteria and the memory cache are inherited from BaseBusinessManager.
 */
public class OrderManager extends BaseBusinessManager {
	
	/**
	 * Shared instance, set by the first getInstance call and reused by every later call whatever
	 * context is passed.
	 */
	private static OrderManager _instance;
	
	/**
	 * Holds the payment account list, the payment account status object and the selected outbound
	 * records, each under a key from cacheKeyBuilder.
	 */
	@Inject
	ICache cache;

	/**
	 * Direct server interface; responses from calls made through this field are used as returned,
	 * without going through checkResult.
	 */
	@Inject
	IServer server;

	/**
	 * Supplies the cache keys for the pay account list, the payment status and the outbound
	 * selection, so every reader and writer of one entry uses the same key.
	 */
	@Inject
	CacheKeyBuilder cacheKeyBuilder;

	@Inject
	UserDao userDao;

	public static OrderManager getInstance(Context context) {
		if (_instance == null) {
			// The application context is stored rather than the caller's context, so the
			// long-lived singleton does not keep the caller's context.
			_instance = new OrderManager(context.getApplicationContext());
		}
		return _instance;
	}

	protected OrderManager(Context context) {
		// The base constructor runs first, and the @Inject fields stay null until Injector.inject
		// fills them, so no code before that line may touch cache, server or cacheKeyBuilder.
		super(context);
		Injector.inject(this);
	}
	
	/**
	 * 根据订单编号，获取订单详情
	 * 
	 * @param orderNum
	 * @return
	 */
	public OrderDetailVo getOrderDetailVo(String orderNum) {
		// Public entry point; the work, including the optional logistics and payment lookups, is
		// in getOrderDetailVoInternal.
		return getOrderDetailVoInternal(orderNum);
	}

	/**
	 * 根据订单编号，获取订单详情，同时尝试获取物流货单与支付记录
	 * 
	 * @param orderNum
	 * @return
	 */
	private OrderDetailVo getOrderDetailVoInternal(String orderNum) {
		// The order detail request is checked first, so a failure here ends the whole call; the
		// two lookups below are each wrapped in their own try.
		OrderDataSo orderDataSo = getServerManager().getOrderDetail(getAccessToken(), orderNum);
		checkResult(orderDataSo);
		OrderDetailVo orderDetailVo = convertToOrderDetailVo(orderDataSo);
		
		try {
			// If the logistics bill query throws or fails its check, the error is printed and
			// allLogisticsBill stays unset; the detail is still returned.
			AllLogisticsBillDataSo queryAllLogisticsBill = getServerManager().queryAllLogisticsBill(getAccessToken(), orderNum);
			checkResult(queryAllLogisticsBill);
			orderDetailVo.setAllLogisticsBill(queryAllLogisticsBill.getData());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		try {
			// Passing null as pageSize leaves the page size to the server; a failure in the
			// payment list or paid-money query only leaves paymentrecordsVo unset.
			PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo(orderNum, null);
			orderDetailVo.setPaymentrecordsVo(paymentrecordsVo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return orderDetailVo;
	}

	/**
	 * 根据订单编号，获取企业端的订单详情
	 * @param orderNum
	 * @return
	 */
	public CorpOrderDetailVo getCorpOrderDetialVo(String orderNum) {
		return getCorpOrderDetailVoInternal(orderNum);
	}

	/**
	 * Returns a wrapper around the order's full logistics bill data, or null when the request or
	 * its check throws.
	 */
	public AllLogisticsBillDataVo getAllLogisticsBillDataVo(String orderNum) {
		AllLogisticsBillDataVo vo = null;
		try {
			vo = new AllLogisticsBillDataVo();
			// The data is copied into the wrapper before checkResult runs. Any exception,
			// including one from the check, is caught below and turns into a null return instead
			// of the partly filled wrapper.
			AllLogisticsBillDataSo so = getServerManager().queryAllLogisticsBill(getAccessToken(), orderNum);
			AllLogisticsBillVo val = so.getData();
			vo.setData(val);
			checkResult(so);
			return vo;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据订单编号，获取企业端的订单详情
	 * @param orderNum
	 * @return
	 */
	private CorpOrderDetailVo getCorpOrderDetailVoInternal(String orderNum) {
		// Corporate variant of the detail load: it keeps the raw OrderDataSo in a
		// CorpOrderDetailVo instead of going through convertToOrderDetailVo. It adds the same two
		// optional lookups.
		OrderDataSo orderDataSo = getServerManager().getOrderDetail(getAccessToken(), orderNum);
		checkResult(orderDataSo);
		CorpOrderDetailVo orderDetailVo = new CorpOrderDetailVo();
		orderDetailVo.setOrderDataSo(orderDataSo);
		
		try {
			// The logistics bill query is optional here too; an error is printed and the field
			// stays unset.
			AllLogisticsBillDataSo queryAllLogisticsBill = getServerManager().queryAllLogisticsBill(getAccessToken(), orderNum);
			checkResult(queryAllLogisticsBill);
			orderDetailVo.setAllLogisticsBill(queryAllLogisticsBill.getData());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		try {
			// A null pageSize leaves paging to the server; errors from the payment records or
			// paid-money query are swallowed.
			PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo(orderNum, null);
			orderDetailVo.setPaymentrecordsVo(paymentrecordsVo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return orderDetailVo;
	}

	/**
	 * 从订单中，读取商品列表
	 * @param orderNum
	 * @return
	 */
	public CommodityListVo readCommodityListVoFromOrder(String orderNum) {
		// Builds the commodity list from the order lines that the copy-order endpoint returns for
		// the given order number.
		ArrayList<OrderDetail> orderDetails = readProductsFromOrder(orderNum);
		CommodityListVo commodityListVo = new CommodityListVo();
		commodityListVo.setListCommodityListItemVo(orderDetails);
		return commodityListVo;
	}

	/**
	 * 复制订单，读取其中的商品列表
	 * @param orderNum
	 * @return
	 */
	private ArrayList<OrderDetail> readProductsFromOrder(String orderNum) {
		// The copyOrder call is used only to read the product lines; its data list is returned
		// once checkResult passes.
		CopyOrderDataSo copyOrderDataSo = getServerManager().copyOrder(getAccessToken(), orderNum);
		checkResult(copyOrderDataSo);
		return copyOrderDataSo.getData();
	}

	/**
	 * 充值付款，并返回支付记录
	 * @param fundAccountAttributeId
	 * @param payMethod
	 * @param file
	 * @return
	 */
	public PaymentDetailVo createAddMoneyOrderPayment(Long fundAccountAttributeId, String payMethod, Double money,
			Date payTime, String bankAccount, String bankName, String bankAccountName, String remark, Object file) {
		// The file argument is typed Object and passed on unchanged, so the server manager decides
		// which attachment types it accepts.
		CreateOrderPaymentSo createOrderPaymentSo = getServerManager().createAddMoneyOrderPayment(getAccessToken(), fundAccountAttributeId,
				payMethod, money, payTime, bankAccount, bankName, bankAccountName, remark, file);
		checkResult(createOrderPaymentSo);
		return createOrderPaymentSo.getData();
	}
	
	/**
	 * 支付订单，并返回支付记录
	 * @param orderNum
	 * @param payDate
	 * @param attachment
	 * @return
	 */
	public PaymentDetailVo createOrderPayment(String orderNum, Date payDate, Double payMoney,
			String bankAccountName, String bankName, String bankAccount, String remark, Object attachment) {
		// Each argument is logged before the request so the exact payment payload appears in the
		// debug output.
		debug("payMoney"+payMoney);
		debug("bankAccountName"+bankAccountName);
		debug("bankName"+bankName);
		debug("bankAccount"+bankAccount);
		debug("remark"+remark);
		debug("file"+attachment);
		debug("orderNum"+orderNum);
		// The argument order differs from createAddMoneyOrderPayment: here the account name comes
		// before the bank name and bank account.
		CreateOrderPaymentSo createOrderPaymentSo = getServerManager()
				.createOrderPayment(getAccessToken(), orderNum, payDate, payMoney, bankAccountName, bankName, bankAccount, remark, attachment);
		checkResult(createOrderPaymentSo);
		return createOrderPaymentSo.getData();
	}

	/**
	 * 取消订单
	 * @param orderNum
	 * @param modifyTime
	 * @return
	 */
	public OrderDetailVo cannelOrder(String orderNum, Long modifyTime, String remark) {
		// modifyTime is sent with the cancel request. After a successful check the order is
		// reloaded through getOrderDetailVo, which makes the detail, logistics and payment
		// requests again.
		OrderDataSo so = getServerManager().cannelOrder(getAccessToken(), orderNum, remark, modifyTime);
		checkResult(so);
		return getOrderDetailVo(orderNum);
	}
	
	/**
	 * 获取订单支付记录列表
	 * @param orderNum
	 * @return
	 */
	public PaymentrecordsVo getPaymentrecordsVo(String orderNum, Integer pageSize) {
		// Makes two requests: the payment list page and the paid-money summary. An exception from
		// either one reaches the caller.
		String accessToken = getAccessToken();
		OrderPaymentListDataSo orderPaymentListDataSo = getServerManager().getOrderPaymentList(accessToken, orderNum, pageSize);
		checkResult(orderPaymentListDataSo);
		PaymentrecordsVo paymentrecordsVo = new PaymentrecordsVo();
		OrderPaymentListSo orderPaymentListSo = orderPaymentListDataSo.getData();
		// The item list is stored as returned; an empty page gives an empty item list, not null.
		ArrayList<PaymentDetailVo> items = orderPaymentListSo.getItems();
		paymentrecordsVo.setOrderNum(orderNum);
		paymentrecordsVo.setItemList(items);
		// The paid-money summary comes from a separate request and is attached to the same records
		// object.
		PaidMoneyVo paidMoneyVo = readPaidMoneyVo(orderNum);
		paymentrecordsVo.setPaidMoneyVo(paidMoneyVo);
		return paymentrecordsVo;
	}
	
	/**
	 * 读取已付金额
	 * @param orderNum
	 * @return
	 */
	private PaidMoneyVo readPaidMoneyVo(String orderNum) {
		// The query for the order's paid amount, checked before its data is returned.
		QueryPaidMoneyDataSo queryPaidMoneyDataSo = getServerManager().queryPaidMoney(getAccessToken(), orderNum);
		checkResult(queryPaidMoneyDataSo);
		return queryPaidMoneyDataSo.getData();
	}

	/**
	 * 获取支付记录详情
	 * @param paymentId
	 * @return
	 */
	public PaymentDetailVo readPaymentDetailVo(Long paymentId) {
		// Fetches a single payment record by id, with an extra check for one failure code before
		// the general check.
		OrderPaymentDetailDataSo orderPaymentDetailDataSo = getServerManager().getOrderPaymentDetail(getAccessToken(), paymentId);
		// A failed response with code 300 is turned into a RuntimeException that carries the
		// server message directly, ahead of the generic checkResult.
		if (!orderPaymentDetailDataSo.isSuccess() && orderPaymentDetailDataSo.getCode() == 300) {
			throw new RuntimeException(orderPaymentDetailDataSo.getMessage());
		}
		checkResult(orderPaymentDetailDataSo);
		return orderPaymentDetailDataSo.getData();
	}

	/**
	 * 设置默认银行账户
	 * @param accountId
	 * @return
	 */
	public AccountInfoItemVo updateDefaultBankAccount(Long accountId) {
		// Marks the given bank account as the default on the server and returns the updated
		// account item from the response.
		SetDefaultBankAccountDataSo so = getServerManager().setDefaultBankAccount(getAccessToken(), accountId);
		checkResult(so);
		return so.getData();
	}

	/**
	 * 获取支付记录附件下载地址
	 * @param paymentId
	 * @return
	 */
	public String getPaymentAccessoryDownloadUrl(Long paymentId) {
		// The root URL is joined to the path first, then the token and payment id are filled in.
		// Example: token abc and paymentId 12 give root +
		// "/payment/orderPayment_attachment.stream?access_token=abc&paymentId=12".
		final String url = String.format(getServerManager().getRootUrl()
				+ "/payment/orderPayment_attachment.stream?access_token=%1$s&paymentId=%2$s", getAccessToken(), paymentId);
		return url;
	}

	/**
	 * 删除付款记录
	 * @param paymentId
	 */
	public void deleteOrderPayment(Long paymentId) {
		// Deletes the payment on the server; nothing is returned, and a failed result shows up
		// only through checkResult.
		MsgSo msgSo = getServerManager().deleteOrderPayment(getAccessToken(), paymentId);
		checkResult(msgSo);
	}

	/**
	 * 根据最大值，获取订单
	 * @param pageSize
	 * @param lastModifyTime
	 * @return
	 */
	public ArrayList<Order> readOrderByMaxTime(Integer pageSize, Date lastModifyTime) {
		// 先从本地读取
		ArrayList<Order> listOrder = readOrderByMaxTimeFromLocal(pageSize, lastModifyTime);
		// 如果不够，从网络获取，然后再从本地读取
		if (listOrder.size() != pageSize) {
			// Reached when the local page is short. pageSize is unboxed in the size comparison
			// above, so it must not be null. Example: pageSize 20 and 12 local rows lead to a
			// server fetch of up to 20 orders, which are stored and then read locally again.
			String keyword = null;
			Date beginAuditTime = null;
			Date endAuditTime = null;
			String type = "desc";
			String orderBy = null;
			String status = null;
			// lastModifyTime goes in the slot after keyword, while readOrderVoBySinceTime passes
			// its time one slot earlier. The list is sorted by "modifyTime" with type "desc".
			OrderListDataSo so = getServerManager().getOrderAllList(getAccessToken(), null, pageSize, null, null, null, null, null,
					keyword, lastModifyTime, type, orderBy, "modifyTime", beginAuditTime, endAuditTime, status);
			checkResult(so);
			List<Order> orders = so.getData().getItems();
			// Server orders are stored first, and the result comes from a second local read, not
			// from the server list. If the server also returns few rows, the page can still be
			// short, because no further fetch is made.
			createOrUpdateOrders(orders);
			listOrder = readOrderByMaxTimeFromLocal(pageSize, lastModifyTime);
		}
		return listOrder;
	}
	
	private ArrayList<Order> readOrderByMaxTimeFromLocal(Integer pageSize, Date lastModifyTime) {
		ArrayList<CriteriaForQuery> criteriaForQuerys = new ArrayList<>();
		// Local rows must have modify_time strictly less than lastModifyTime, so a row with
		// exactly that time is not repeated on the next page.
		CriteriaForQuery criteriaForQuery = new CriteriaForQuery("modify_time", CriteriaType.LT, lastModifyTime);
		criteriaForQuerys.add(criteriaForQuery);
		return readOrderByCriteria(pageSize, criteriaForQuerys);
	}
	
	private ArrayList<Order> readOrderByCriteria(long criteriaLimit, ArrayList<CriteriaForQuery> criteriaForQuerys) {
		// Sorts by modify_time with the false flag. readMaxOrderModifyTime depends on this order,
		// because it takes the first row as the latest modify time.
		CriteriaForOrder criteriaForOrder = new CriteriaForOrder("modify_time", false);
		List<CriteriaForOrder> criteriaForOrders = Arrays.asList(criteriaForOrder);
		// A null criteria list is replaced with an empty one, so the user filter can always be
		// added.
		if (criteriaForQuerys == null) {
			criteriaForQuerys = new ArrayList<CriteriaForQuery>();
		}
		// The user_id filter is appended to the list the caller passed in, so that list now holds
		// this extra criterion. Orders stored for another user never show up.
		criteriaForQuerys.add(new CriteriaForQuery("user_id", CriteriaType.EQ, getCurrentUserId()));
		// criteriaLimit caps the number of rows the local query returns.
		return readByCriteria(getOrderDao(), criteriaLimit, criteriaForOrders, criteriaForQuerys);
	}
	
	/**
	 * 读取ORDER最高修改时间
	 * @return
	 */
	private Date readMaxOrderModifyTime() {
		// Returns null when the local table has no orders for this user: get(0) on the empty list
		// throws and the exception is caught below.
		Date modifyTime = null;
		try {
			OrderVo orderVo = readOrderFromLocalLimit(1);
			modifyTime = orderVo.getItemList().get(0).getModifyTime();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return modifyTime;
	}

	/**
	 * 以本地最高修改时间为起点，从网络获取订单，然后从本地读取指定大小
	 * @param pageSize
	 * @return
	 */
	public OrderVo readOrderVoBySinceTime(Integer pageSize) {
		// With no local orders the since time is null, so the overload below fetches just pageSize
		// orders instead of everything.
		return readOrderVoBySinceTime(pageSize, readMaxOrderModifyTime());
	}
	
	/**
	 * 从网络获取指定条件
	 * 
	 * @param pageSize 本地读取的数量；没有起始时间时，也是从网络获取的数量
	 * @param sinceTime 从某个时间开始，不为空时获取该时间之后的所有订单
	 * @return
	 */
	@Deprecated
	public OrderVo readOrderVoBySinceTime(Integer pageSize, Date sinceTime) {
		// The server request is built from the since time; the result comes from the local table.
		Date beginAuditTime = null;
		Date endAuditTime = null;
		String type = "desc";
		String orderBy = null;
		String status = null;
		Integer pageSizeGetFromServer = pageSize;
		// With a since time the server fetch is unbounded (Integer.MAX_VALUE), so every order in
		// the slot after the start time is synced in one request. Without one, only pageSize
		// orders are fetched.
		if (sinceTime != null) {
			pageSizeGetFromServer = Integer.MAX_VALUE;
		}
		// sinceTime goes in the slot right after the five nulls, the slot that readOrderByMaxTime
		// uses for its keyword.
		OrderListDataSo so = getServerManager().getOrderAllList(getAccessToken(), null, pageSizeGetFromServer, null, null, null, null, null,
				sinceTime, null, type, orderBy, "modifyTime", beginAuditTime, endAuditTime, status);
		checkResult(so);
		List<Order> orders = so.getData().getItems();
		createOrUpdateOrders(orders);
		// Returns the newest pageSize local rows after the sync, so orders from earlier syncs can
		// show up next to new ones.
		return readOrderFromLocalLimit(pageSize);
	}
	
	/**
	 * Reads the newest criteriaLimit orders of the current user from the local table.
	 */
	public OrderVo readOrderFromLocalLimit(int criteriaLimit) {
		try {
			ArrayList<Order> listOrder = readOrderByCriteria(criteriaLimit, null);
			OrderVo orderVo = new OrderVo();
			orderVo.setListOrder(listOrder);
			return orderVo;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new OrderVo();
	}

	protected void createOrUpdateOrders(final List<Order> orders) {
		// A null or empty list returns before any database work.
		if (CollectionUtils.isEmpty(orders)) {
			return;
		}
		final RuntimeExceptionDao<Order, Long> orderDao = getOrderDao();
		ConnectionSource connectionSource = orderDao.getConnectionSource();
		Callable<Void> callable = new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				// The user id is read once, and each order is stamped with it before saving, so
				// the user_id filter in readOrderByCriteria finds these rows.
				Long currentUserId = getCurrentUserId();
				for (Order order : orders) {
					order.setUserId(currentUserId);
					// createOrUpdate inserts new ids and updates existing ones, so syncing the
					// same order twice does not duplicate it.
					orderDao.createOrUpdate(order);
				}
				return null;
			}
		};
		try {
			// callInTransaction runs all writes in one transaction. If any write throws, the batch
			// is rolled back, and the SQLException is rethrown below as a RuntimeException.
			TransactionManager.callInTransaction(connectionSource, callable);
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}
	
	protected RuntimeExceptionDao<Order, Long> getOrderDao() {
		// ORMLite DAO for Order with Long ids, obtained through the inherited getDao.
		return getDao(Order.class, Long.class);
	}
	
	public void removeOrderCountFromMemoryCache() {
		// Dropping the cached count makes the next getOrderCountVoFromMemoryElseFromNetwork call
		// fetch it from the server again.
		getMemoryCache().del(getOrderCountKey());
	}
	
	/**
	 * 获取订单统计，从内存，或者从网络获取
	 * 
	 * @return
	 */
	public OrderCountVo getOrderCountVoFromMemoryElseFromNetwork() {
		// Cache-aside read keyed per user name. When the network call throws, nothing is cached
		// and the exception reaches the caller.
		OrderCountVo o = getMemoryCache().get(getOrderCountKey(), OrderCountVo.class);
		if (o == null) {
			o = getOrderCountVoFromNetwork();
			// The fresh count is cached under the same key and served from memory until
			// removeOrderCountFromMemoryCache drops it.
			getMemoryCache().put(getOrderCountKey(), o);
		}
		return o;
	}
	
	protected String getOrderCountKey() {
		// Example: user name u1 gives the key "u1_OrderCountVo", so counts of different users do
		// not collide.
		return getCurrentUsername() + "_" + "OrderCountVo";
	}

	/**
	 * 获取出货记录列表
	 * 
	 * @param orderNum
	 * @return
	 */
	public LogisticsBillListVo getOutboundDeliveryRecordListVo(String orderNum) {
		// Returns the order's logistics bills wrapped in a LogisticsBillListVo, after checkResult
		// on the response.
		QueryLogisticsBillDataSo queryLogisticsBillDataSo = getServerManager().queryLogisticsBill(getAccessToken(), orderNum);
		checkResult(queryLogisticsBillDataSo);
		LogisticsBillListVo logisticsBillListVo = new LogisticsBillListVo();
		logisticsBillListVo.setItemList(queryLogisticsBillDataSo.getData());
		return logisticsBillListVo;
	}

	/**
	 * 确认收货
	 * 
	 * @param orderNum
	 * @return
	 */
	public LogisticsBillGroupItemVo signLogisticsBill(String orderNum) {
		// Confirms receipt for the order number and returns the group item from the server
		// response.
		SignLogisticsBillDataSo signLogisticsBillDataSo = getServerManager().signLogisticsBill(getAccessToken(), orderNum);
		checkResult(signLogisticsBillDataSo);
		return signLogisticsBillDataSo.getData();
	}

	/**
	 * 获取列表，根据关键字查找
	 *
	 * @param currentPage
	 * @param pageSize
	 * @param keyword
	 * @param orderType
	 * @return
	 */
	public OrderVo getOrderVo(Integer currentPage, Integer pageSize, Date createTime, Date endTime,
							  Integer orderType, String keyword, Date auditTimeBegin, Date auditTimeEnd) {
		// Sorted by createTime. createTime and endTime bound the creation range and
		// auditTimeBegin/auditTimeEnd the audit range; status is left null so all statuses are
		// returned.
		String orderBy = "createTime";
		String status = null;
		OrderListDataSo so = getServerManager().getOrderAllList(getAccessToken(), currentPage, pageSize, orderType, null, null, createTime,
				endTime, null, null, null, keyword, orderBy, auditTimeBegin, auditTimeEnd, status);
		checkResult(so);
		OrderVo orderVo = new OrderVo();
		orderVo.setListOrder(so.getData().getItems());
		return orderVo;
	}

	/**
	 * 获取列表，根据关键字和状态查找
	 *
	 * @param currentPage
	 * @param pageSize
	 * @param keyword
	 * @param orderType
	 * @param status
	 * @return
	 */
	public OrderVo getOrderVo2(Integer currentPage, Integer pageSize, Date createTime, Date endTime,
							  Integer orderType, String keyword, Date auditTimeBegin, Date auditTimeEnd, String status) {
		String orderBy = "createTime";
		// Same query as getOrderVo but through getOrderAllList2 with a status filter; the other
		// arguments go in the same slots.
		OrderListDataSo so = getServerManager().getOrderAllList2(getAccessToken(), currentPage, pageSize, orderType, null, null, createTime,
				endTime, null, null, null, keyword, orderBy, auditTimeBegin, auditTimeEnd, status);
		checkResult(so);
		OrderVo orderVo = new OrderVo();
		orderVo.setListOrder(so.getData().getItems());
		return orderVo;
	}

	/**
	 * 获取消息条数
	 * @return
	 */
	public OrderCountVo getOrderCountVoFromNetwork() {
		String accessToken = getAccessToken();
		// The count is requested for EntityType.MESSAGE with the literal 0 argument, and the
		// response is wrapped as an OrderCountVo.
		CountDataSo count = getServerManager().getCount(accessToken, EntityType.MESSAGE, 0);
		checkResult(count);
		OrderCountVo orderCountVo = new OrderCountVo();
		orderCountVo.setCountDataSo(count);
		return orderCountVo;
	}

	/**
	 * 修改发货日期
	 * 
	 * @param orderNum
	 * @param deliveryDate
	 * @param remark
	 * @param returnDetail
	 * @return
	 */
	public Date getUpdateDeliveryDate(String orderNum, String deliveryDate, String remark, boolean returnDetail) {

		// Calls the injected server directly without checkResult; of the response, only the
		// delivery date is returned.
		OrderSo orderSo = server.getUpdateDeliveryDate(getAccessToken(), orderNum, deliveryDate, remark, returnDetail);
		return orderSo.getDeliveryDate();
	}

	/**
	 * 创建订单，返回订单编号，不带卖给谁
	 * @param productEntries
	 * @param deliveryAddressId
	 * @param orderType
	 * @param isDiscountOrder 是否开启优惠订单金额
     * @param moneyDiscount 优惠订单金额
	 * @param invoice 发票抬头
	 * @param taxNum 企业税号
	 * @param bankName 银行名称
	 * @param bank
	 * @param bankAccount 银行账号
	 * @param invoiceContent 发票内容
	 * @param invoiceType 发票类型
	 * @param remark 订单备注
	 * @param orderWay 下单方式
	 * @param contact 联系人
	 * @param mobile 手机号码
	 * @param isNotInvoice 是否不需要发票
	 * @param deliveryDate 送货日期
	 * @param orderAccessoryVo 订单附件
	 * @return
	 */
	public OrderCreatedVo createOrder(String productEntries, Long deliveryAddressId, Integer orderType, Integer isDiscountOrder,
									  Double moneyDiscount, String invoice, String taxNum, String bankName, String bank, String bankAccount,
									  String invoiceContent, Integer invoiceType, String remark, Integer orderWay, String contact,
									  String mobile, Boolean isNotInvoice, Date deliveryDate, OrderAccessoryVo orderAccessoryVo) {
		// Attachments are uploaded through AppManager before the order request. attachmentEntries
		// stays null when there is nothing to upload, and is otherwise the JSON form of the
		// uploaded accessories.
		String attachmentEntries = null;
		ArrayList<AccessoryVo> accessoryVos = getAppManager().uploadOrderAccessoryForAccessoryVo(orderAccessoryVo);
		if (!CollectionUtils.isEmpty(accessoryVos)) {
			attachmentEntries = JsonEngine.getInstance().toJson(accessoryVos);
		}
		String accessToken = getAccessToken();
		// Passes null in the userinfoId slot; this is the only difference from
		// createOrderForGenerationOrder.
		OrderDataSo orderDataSo = getServerManager().createOrder(accessToken, productEntries, null, deliveryAddressId, orderType, isDiscountOrder, moneyDiscount, invoice, taxNum, bankName, bank,
				bankAccount, invoiceContent, invoiceType, remark, orderWay, contact, mobile, isNotInvoice, deliveryDate, attachmentEntries);
		// The created order's data is wrapped in an OrderCreatedVo only after the result check
		// passes.
		checkResult(orderDataSo);
		OrderCreatedVo orderCreatedVo = new OrderCreatedVo();
		orderCreatedVo.setOrderDataSo(orderDataSo);
		return orderCreatedVo;
	}

	/**
	 * 创建订单，返回订单编号，带卖给谁
	 * @param productEntries
	 * @param deliveryAddressId
	 * @param userinfoId 卖给谁
	 * @param orderType
	 * @param isDiscountOrder 是否开启优惠订单金额
	 * @param moneyDiscount 优惠订单金额
	 * @param invoice 发票抬头
	 * @param taxNum 企业税号
	 * @param bankName 银行名称
	 * @param bank
	 * @param bankAccount 银行账号
	 * @param invoiceContent 发票内容
	 * @param invoiceType 发票类型
	 * @param remark 订单备注
	 * @param orderWay 下单方式
	 * @param contact 联系人
	 * @param mobile 手机号码
	 * @param isNotInvoice 是否不需要发票
	 * @param deliveryDate 送货日期
	 * @param orderAccessoryVo 订单附件
	 * @return
	 */
	public OrderCreatedVo createOrderForGenerationOrder(String productEntries, Long deliveryAddressId, Long userinfoId, Integer orderType, Integer isDiscountOrder,
									  Double moneyDiscount, String invoice, String taxNum, String bankName, String bank, String bankAccount,
									  String invoiceContent, Integer invoiceType, String remark, Integer orderWay, String contact,
									  String mobile, Boolean isNotInvoice, Date deliveryDate, OrderAccessoryVo orderAccessoryVo) {
		String attachmentEntries = null;
		// Uploads attachments the same way as createOrder and sends JSON only for a non-empty
		// upload result.
		ArrayList<AccessoryVo> accessoryVos = getAppManager().uploadOrderAccessoryForAccessoryVo(orderAccessoryVo);
		if (!CollectionUtils.isEmpty(accessoryVos)) {
			attachmentEntries = JsonEngine.getInstance().toJson(accessoryVos);
		}
		String accessToken = getAccessToken();
		// userinfoId goes in the third slot, which createOrder leaves null.
		OrderDataSo orderDataSo = getServerManager().createOrder(accessToken, productEntries, userinfoId, deliveryAddressId, orderType, isDiscountOrder, moneyDiscount, invoice, taxNum, bankName, bank,
				bankAccount, invoiceContent, invoiceType, remark, orderWay, contact, mobile, isNotInvoice, deliveryDate, attachmentEntries);
		checkResult(orderDataSo);
		OrderCreatedVo orderCreatedVo = new OrderCreatedVo();
		orderCreatedVo.setOrderDataSo(orderDataSo);
		return orderCreatedVo;
	}

	private AppManager getAppManager() {
		// The AppManager singleton is looked up with the stored application context on each call.
		return AppManager.getInstance(context);
	}

	protected OrderDetailVo convertToOrderDetailVo(OrderDataSo orderDataSo) {
		// Wraps a server response in an OrderDetailVo without extra lookups; used by the audit
		// methods.
		OrderDetailVo vo = new OrderDetailVo();
		vo.setOrderDataSo(orderDataSo);
		return vo;
	}

	public OrderDetailVo receiveAffirm(String orderNum, Long  modifyTime) {
		// Confirming receipt uses the same audit request as auditOrder, with the same modifyTime.
		return auditOrder(orderNum, modifyTime);
	}

	/**
	 * 订单审核
	 * @param orderNum
	 * @return
	 */
	public OrderDetailVo auditOrder(String orderNum, Long  modifyTime) {
		return auditOrderInternal(orderNum, modifyTime);
	}

	/**
	 * 审核订单
	 * @param orderNum
	 * @param modifyTime
	 * @return
	 */
	private OrderDetailVo auditOrderInternal(String orderNum, Long  modifyTime) {
		// Passes null in the third slot and sends modifyTime. The checked response is wrapped
		// without reloading logistics or payment data.
		OrderDataSo so = getServerManager().auditOrder(getAccessToken(), orderNum, null, modifyTime);
		checkResult(so);
		return convertToOrderDetailVo(so);
	}

	// 获取订单付款令牌号，使用与支付渠道匹配的第一个付款账号
	public PaymentOrderSo getOrderPaymentTicketNo(String orderNum,Double payMoney, String msg, Integer payChannel){
		// Logs the request arguments; the token is then requested and the accounts are searched.
		logger.debug("获取订单付款令牌号 - getOrderPaymentTicketNo({},{},{})",orderNum,payMoney,msg);

		String accessToken = getAccessToken();
		PaymentOrderSo paymentOrderSo = null;
		// findPayAccountList may hit the network on a cache miss and returns null on failure,
		// which the empty check below handles.
		ArrayList<PayAccountSo> paymentAccountSoList = findPayAccountList();
		if(!CollectionUtils.isEmpty(paymentAccountSoList)){
			for (PayAccountSo aPayAccountSoList : paymentAccountSoList) {
				PayAccountSo payAccountSo = aPayAccountSoList;
				Integer platform = payAccountSo.getPlatform();
				// payChannel is the receiver of equals, so it must not be null. The first account
				// whose platform matches is used, and the loop stops there.
				if(payChannel.equals(platform)){
					String payerAccount = payAccountSo.getMerchantAccount();
					Integer paymentStatus = 4;
					// The literal status 4 is sent as an Integer. When no account matches, or the
					// list is empty, the method returns null without a request.
					paymentOrderSo = server.getPaymentOrderPaymentCreate(accessToken, paymentStatus, payMoney, payerAccount, orderNum, msg, payChannel);
					break;
				}
			}
		}
		return paymentOrderSo;
	}

	public PaymentOrderSo getAddMoneyTicketNo(Long fundAccountAttributeId, Double payMoney, String msg, Integer payChannel, String payMethod) {
		logger.debug("获取充值付款令牌号 - getOrderPaymentTicketNo({},{},{})",payMoney,msg);

		String accessToken = getAccessToken();
		PaymentOrderSo paymentOrderSo = null;
		// Same account lookup as getOrderPaymentTicketNo; here the payment is tied to a fund
		// account attribute.
		ArrayList<PayAccountSo> paymentAccountSoList = findPayAccountList();
		if(!CollectionUtils.isEmpty(paymentAccountSoList)){
			for (PayAccountSo aPayAccountSoList : paymentAccountSoList) {
				PayAccountSo payAccountSo = aPayAccountSoList;
				Integer platform = payAccountSo.getPlatform();
				if(payChannel.equals(platform)){
					String payerAccount = payAccountSo.getMerchantAccount();
					// Unlike the order variant, the status 4 is passed as the String "4" here.
					String paymentStatus = "4";
					// Sends the fund account id, amount, message, the matched merchant account,
					// the channel and the pay method; the first matching account ends the loop.
					paymentOrderSo = server.getAddMoneyPaymentCreate(accessToken, fundAccountAttributeId, paymentStatus, payMoney, msg, payerAccount, payChannel, payMethod);
					break;
				}
			}
		}
		return paymentOrderSo;
	}

	/**
	 * 资金账户支付订单
	 * @param orderNum
	 * @param fundAccountPayMoney 资金账户付款对象，账户ID与付款金额
	 * @param payMethod
	 * @param remark
	 * @param payDate
	 * @return
	 */
	public PaymentDetailVo getMoneyAccountPayment(String orderNum, ArrayList<MoneyAccountJsonVo> fundAccountPayMoney, String payMethod, String remark, Date payDate) {
		logger.debug("资金账户付款 - getMoneyAccountPayment({},{},{})",orderNum,payMethod,remark);
		// Pays the order from one or more fund accounts at once; each MoneyAccountJsonVo carries
		// an account id and the amount to draw from it.
		CreateOrderPaymentSo createOrderPaymentSo = getServerManager().paymentMoneyAccount(getAccessToken(), orderNum, fundAccountPayMoney, payMethod, remark, payDate);
		checkResult(createOrderPaymentSo);
		return createOrderPaymentSo.getData();
	}

	public void syncPayAccountList() {
		logger.debug("同步付款账号列表 - syncPayAccountList()");
		try {
			// Refreshes the cached pay account list unconditionally, whatever the cache holds.
			String accountListCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();
			String accessToken = getAccessToken();
			ArrayList<PayAccountSo> payAccountSoList;
			payAccountSoList = server.getPaymentOnlinePayAccountList(accessToken);
			cache.put(accountListCacheKey, payAccountSoList);
		} catch (Exception ex) {
			// On any failure the error is printed and logged, and the earlier cache entry is left
			// in place.
			ex.printStackTrace();
			logger.debug("同步付款账号列表发生异常");
		}
	}

	public void syncPayYJFStatus() {
		logger.debug("同步付款账号列表 - syncPayYJFStatus()");
		try {
			// Stores the payment account status object under its own key; the
			// isPaymentYJFAgentEnable and getYJFAccountStatus checks read it.
			String payYJFStatusCacheKey = cacheKeyBuilder.buildPayYJFStatusCacheKey();
			String accessToken = getAccessToken();
			YJFUserInfoStatusSo yjfUserInfoStatusSo;
			yjfUserInfoStatusSo = server.getUserInfo(accessToken);
			cache.put(payYJFStatusCacheKey, yjfUserInfoStatusSo);
		} catch (Exception ex) {
			// Errors are swallowed here as in syncPayAccountList, so the previously cached status
			// stays.
			ex.printStackTrace();
			logger.debug("同步付款账号列表发生异常");
		}
	}

	public ArrayList<PayAccountSo> findPayAccountList() {
		logger.debug("查找付款账号列表 - findPayAccountList()");
		ArrayList<PayAccountSo> payAccountSoList;
		String accountListCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();
		// The cache returns a raw ArrayList; its elements are treated as PayAccountSo by the
		// callers.
		payAccountSoList = cache.get(accountListCacheKey,ArrayList.class);
		// A missing or empty cached list leads to a network fetch that is written back to the
		// cache.
		if(CollectionUtils.isEmpty(payAccountSoList)){
			try {
				String accessToken = getAccessToken();
				payAccountSoList = server.getPaymentOnlinePayAccountList(accessToken);
				cache.put(accountListCacheKey, payAccountSoList);
			} catch (Exception ex) {
				ex.printStackTrace();
				// A failed fetch returns null rather than an empty list, so callers must check for
				// null.
				return null;
			}
		}
		return payAccountSoList;
	}

	public ArrayList<PayAccountSo> findPayAccountListFromCache() {
		logger.debug("查找付款账号列表 - findPayAccountList()");
		ArrayList<PayAccountSo> payAccountSoList;
		String accountListCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();
		// Cache only: an empty list is turned into null, so callers see null both for a missing
		// entry and for an empty list.
		payAccountSoList = cache.get(accountListCacheKey,ArrayList.class);
		if(CollectionUtils.isEmpty(payAccountSoList)){
			payAccountSoList = null;
		}
		return payAccountSoList;
	}

	public ArrayList<PayAccountSo> findPayAccountListForPayment() {
		logger.debug("查找付款账号列表 - findPayAccountList()");
		ArrayList<PayAccountSo> payAccountSoList;
		String accountListCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();
		// Tries the cache first. On a miss findPayAccountList reads the same key again before
		// fetching, and may return null.
		payAccountSoList = cache.get(accountListCacheKey,ArrayList.class);
		if(CollectionUtils.isEmpty(payAccountSoList)){
			payAccountSoList = findPayAccountList();
		}
		return payAccountSoList;
	}

	public YJFUserInfoStatusSo findYJFPayStatusFromCache() {
		logger.debug("查找付款账号列表 - findPayAccountList()");
		YJFUserInfoStatusSo yjfUserInfoStatusSo;
		String payYJFStatusCacheKey = cacheKeyBuilder.buildPayYJFStatusCacheKey();
		// Cache-only read of the payment status object; null when it was never synced.
		yjfUserInfoStatusSo = cache.get(payYJFStatusCacheKey,YJFUserInfoStatusSo.class);
		if(yjfUserInfoStatusSo==null){
			yjfUserInfoStatusSo = null;
		}
		return yjfUserInfoStatusSo;
	}

	public boolean isPaymentOnlineEnable() {
		logger.debug("是否启用在线支付 - isPaymentOnlineEnable()");
		// Reads only the cache, so it returns false until syncPayAccountList or findPayAccountList
		// has stored a list.
		String accountListCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();
		ArrayList<PayAccountSo> payAccountSoList = cache.get(accountListCacheKey,ArrayList.class);
		if(!CollectionUtils.isEmpty(payAccountSoList)){
			for (PayAccountSo aPayAccountSoList : payAccountSoList) {
				PayAccountSo payAccountSo = aPayAccountSoList;
				Integer accountType = payAccountSo.getAccountType();
				// True as soon as any cached account has accountType 4; a null type is skipped.
				if (accountType!=null && accountType == 4) {
					System.out.print("accountType : "+accountType);
					return true;
				}
			}
		}
		return false;
	}

	public boolean isPaymentYJFAgentEnable() {
		logger.debug("是否启用在线支付 - isPaymentOnlineEnable()");
		String payYJFStatusCacheKey = cacheKeyBuilder.buildPayYJFStatusCacheKey();
		// Reads the cached status object; a missing entry or null status gives false.
		YJFUserInfoStatusSo yjfUserInfoStatusSo =cache.get(payYJFStatusCacheKey,YJFUserInfoStatusSo.class);
		if(yjfUserInfoStatusSo!=null){
			Integer status=yjfUserInfoStatusSo.getAcountStatus();
			// Account status 0 or 1 counts as enabled; any other value, or null, gives false.
			if(status!=null&&(status==0||status==1)){
				return true;
			}
		}
		return false;
	}

	public boolean isPaymentYJFCropEnable() {
		logger.debug("是否启用在线支付 - isPaymentOnlineEnable()");
		// Despite the variable name, this reads the pay account list key, not the payment status
		// key.
		String payYJFStatusCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();
		ArrayList<PayAccountSo> payAccountSoList = cache.get(payYJFStatusCacheKey,ArrayList.class);
		if(!CollectionUtils.isEmpty(payAccountSoList)){
			for (PayAccountSo aPayAccountSoList : payAccountSoList) {
				PayAccountSo payAccountSo = aPayAccountSoList;
				Integer accountType = payAccountSo.getAccountType();
				// Enabled when any cached account has accountType 1 or 2.
				if (accountType!=null &&(accountType == 2||accountType == 1)) {
					System.out.print("accountType : "+accountType);
					return true;
				}
			}
		}
		return false;
	}

	public boolean isPaymenttOnlineCropEnable() {
		logger.debug("是否启用在线支付 - isPaymentOnlineEnable()");
		// Also reads the pay account list key from the cache.
		String payYJFStatusCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();
		ArrayList<PayAccountSo> payAccountSoList = cache.get(payYJFStatusCacheKey,ArrayList.class);
		if(!CollectionUtils.isEmpty(payAccountSoList)){
			for (PayAccountSo aPayAccountSoList : payAccountSoList) {
				PayAccountSo payAccountSo = aPayAccountSoList;
				Integer accountType = payAccountSo.getAccountType();
				// Accepts accountType 1, 2 or 4, the union of the types checked by
				// isPaymentYJFCropEnable and isPaymentOnlineEnable.
				if (accountType!=null  &&(accountType == 2||accountType == 1||accountType == 4)) {
					System.out.print("accountType : "+accountType);
					return true;
				}
			}
		}
		return false;
	}

	public int getYJFAccountStatus() {
		String payYJFStatusCacheKey = cacheKeyBuilder.buildPayYJFStatusCacheKey();
		YJFUserInfoStatusSo yjfUserInfoStatusSo =cache.get(payYJFStatusCacheKey,YJFUserInfoStatusSo.class);
		// Returns -1 when the status object or its status field is missing; otherwise the cached
		// status value.
		return yjfUserInfoStatusSo!=null&&yjfUserInfoStatusSo.getAcountStatus()!=null?yjfUserInfoStatusSo.getAcountStatus():-1;
	}

	public void sendPayResult(String orderNum, String result) {
		String key = "<PAY_RESULT_SIGN_KEY>";
		// The signature is the MD5 hex of orderNum, then result, then the fixed key string, joined
		// in that order. Example: orderNum "A1" and result "ok" hash "A1ok" followed by the key.
		// It is sent as paystatus.
		String paystatus = DigestUtils.md5Hex(orderNum+result+key);
		// The response is not checked; exceptions from the server call reach the caller.
		server.getPaymentAppPayResultNotify(getAccessToken(), orderNum, result, paystatus);
	}

	public void sendPayResultAndGetLatestPaymentrecord(String orderNum, String result, String orderId) {
		// The notification is sent first; if it throws, no record lookup or event follows.
		sendPayResult(orderNum, result);
		try {
			// Reads one payment record by orderId (not orderNum) and posts the first item as a
			// PaymentrecordsAddEvent. An empty list throws and is swallowed, so no event is
			// posted.
			PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo(orderId, 1);
			PaymentDetailVo paymentDetailVo = paymentrecordsVo.getItemList().get(0);
			PaymentrecordsAddEvent event = new PaymentrecordsAddEvent();
			event.setData(paymentDetailVo);
			postEvent(event);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 添加订单附件，然后发布订单修改事件，发布订单附件新增事件
	 * @param addOrderAccessoryVo
	 */
	public void addOrderAccessory(AddOrderAccessoryVo addOrderAccessoryVo) {
		logger.debug("新增订单附件 - addOrderAccessory({})", addOrderAccessoryVo);
		String accessToken = getAccessToken();
		OrderAccessoryVo orderAccessoryVo = addOrderAccessoryVo.getOrderAccessoryVo();
		// Each new file is compressed and uploaded in turn, so a failed upload stops the method
		// before the order is updated.
		ArrayList<OrderAccessoryItemVo> itemList = orderAccessoryVo.getItemList();
		ArrayList<AccessorySo> listAccessorySo = new ArrayList<>();
		for (OrderAccessoryItemVo orderAccessoryItemVo : itemList) {
			File file = orderAccessoryItemVo.getFile();
			// compressFile returns either a File or a ByteArrayResourceWithFilename; a result of
			// any other type is skipped without uploading.
			Object uploadObject = AppHelper.compressFile(context, file);
			if (uploadObject instanceof File) {
				// Uploads the compressed file with the literal type 2 and collects the returned
				// accessory.
				AccessorySo accessorySo = server.postFileUploadAttachment(accessToken, 2, (File)uploadObject);
				listAccessorySo.add(accessorySo);
			} else if (uploadObject instanceof ByteArrayResourceWithFilename) {
				AccessorySo accessorySo = server.postFileUploadAttachment(accessToken, 2, (ByteArrayResourceWithFilename)uploadObject);
				listAccessorySo.add(accessorySo);
			}
		}
		//添加旧附件
		ArrayList<AccessoryVo> oldAccessorys = addOrderAccessoryVo.getOldAccessorys();
		if (oldAccessorys != null) {
			// AccessoryVo items are added to an AccessorySo list, so AccessoryVo is a subtype of
			// AccessorySo; the old attachments are sent again after the new ones.
			listAccessorySo.addAll(oldAccessorys);
		}
		String orderNum = addOrderAccessoryVo.getOrderNum();
		// The update request carries the new uploads plus the kept old attachments as one list.
		server.postOrderUpdateAttachment(accessToken, orderNum, listAccessorySo);
		logger.debug("发布订单附件新增事件");
		OrderAttachmentVo orderAttachmentVo = addOrderAccessoryVo.getOrderAttachmentVo();
		// Events are posted only when the caller supplied an OrderAttachmentVo to refresh.
		if (orderAttachmentVo != null) {
			ArrayList<AccessoryVo> listAccessoryVo = new ArrayList<>();
			for (AccessorySo accessorySo : listAccessorySo) {
				listAccessoryVo.add(fromAccessorySo(accessorySo));
			}
			OrderDetailVo orderDetailVo = orderAttachmentVo.getOrderDetailVo();
			if (orderDetailVo != null) {
				// The cached order detail gets the full attachment array in memory, and listeners
				// get an OrderUpdateEvent; both are skipped when the detail or its order data is
				// null.
				OrderDataSo orderDataSo = orderDetailVo.getOrderDataSoNotNull();
				Order data = orderDataSo.getData();
				if (data != null) {
					data.setOrderAttachments(listAccessoryVo.toArray(new AccessoryVo[listAccessoryVo.size()]));
					OrderUpdateEvent orderUpdateEvent = new OrderUpdateEvent();
					orderUpdateEvent.setData(orderDetailVo);
					postEvent(orderUpdateEvent);
				}
			}

			// The attachment view gets the same converted list, and its event is posted even when
			// there is no order detail.
			orderAttachmentVo.setItemList(listAccessoryVo);
			OrderAttachmentUpdateEvent orderAttachmentUpdateEvent = new OrderAttachmentUpdateEvent();
			orderAttachmentUpdateEvent.setData(orderAttachmentVo);
			postEvent(orderAttachmentUpdateEvent);
		}
	}
	
	/**
	 * Copies id, attachment, attachment type, create time, file name and type into a new view
	 * object; other fields keep their defaults.
	 */
	static AccessoryVo fromAccessorySo(AccessorySo accessorySo) {
		AccessoryVo accessoryVo = new AccessoryVo();
		accessoryVo.setId(accessorySo.getId());
		accessoryVo.setAttachment(accessorySo.getAttachment());
		accessoryVo.setAttachmentType(accessorySo.getAttachmentType());
		accessoryVo.setCreateTime(accessorySo.getCreateTime());
		accessoryVo.setFileName(accessorySo.getFileName());
		accessoryVo.setType(accessorySo.getType());
		return accessoryVo;
	}
	
	/**
	 * 退回订单
	 * @param sendBackFormVo
	 * @return
	 */
	public CorpOrderDetailVo sendBackOrder(SendBackFormVo sendBackFormVo) {
		String orderNum = sendBackFormVo.getOrderNum();
		String modifyReason = sendBackFormVo.getRemark();
		// The form's version is sent as modifyTime with the rollback request.
		Long modifyTime = sendBackFormVo.getVersion();
		// The rollback response is not checked. The order is then reloaded with the corporate
		// detail load, and an item update event is posted for its order.
		server.postOrderOrderRollback(getAccessToken(), orderNum, modifyReason, modifyTime);
		CorpOrderDetailVo corpOrderDetailVo = getCorpOrderDetailVoInternal(orderNum);
		postEvent(new OrderItemUpdateEvent(corpOrderDetailVo.getOrderNotNull()));
		return corpOrderDetailVo;
	}

	/**
	 * 退回退货订单
	 * @param corpSalesReturnOrderSendBackFormVo
	 * @return
	 */
	public OrderDetailVo sendBackSalesReturnOrder(CorpSalesReturnOrderSendBackFormVo corpSalesReturnOrderSendBackFormVo) {
		String orderNum = corpSalesReturnOrderSendBackFormVo.getOrderNum();
		String modifyReason = corpSalesReturnOrderSendBackFormVo.getRemark();
		// Same rollback request as sendBackOrder, with the version as modifyTime.
		Long modifyTime = corpSalesReturnOrderSendBackFormVo.getVersion();
		server.postOrderOrderRollback(getAccessToken(), orderNum, modifyReason, modifyTime);
		// Reloads with the non-corporate detail load, so the result is an OrderDetailVo with
		// logistics and payment records where those lookups succeed.
		OrderDetailVo orderDetailVo = getOrderDetailVoInternal(orderNum);
		postEvent(new OrderItemUpdateEvent(orderDetailVo.getOrderNotNull()));
		return orderDetailVo;
	}

	public OrderDetailVo auditSalesReturnOrderByCorp(CorpSalesReturnAuditFormVo corpSalesReturnAuditFormVo) {
		// Audits with the form's version, then posts an order update event and an item update
		// event so both the detail and list views refresh.
		OrderDetailVo orderDetailVo = auditOrderInternal(corpSalesReturnAuditFormVo.getOrderNum(), corpSalesReturnAuditFormVo.getVersion());
		postEvent(new OrderUpdateEvent(orderDetailVo));
		postEvent(new OrderItemUpdateEvent(orderDetailVo.getOrderItemVo()));
		return orderDetailVo;
	}

	/**
	 * 修改订单中的商品明细
	 * @param orderNum
	 * @param productEntries
     * @param moneyDiscount
     */
	public void updateOrderDetail(String orderNum, ArrayList<ModifyOrderDetailCommodityListVo> productEntries,Double moneyDiscount) {
		// Converts the edited lines into server objects, then sends them with the order-level
		// discount in one request; the response is not checked.
		ArrayList<ModifyOrderDetailCommodityListSo> modifyOrderDetailCommodityListSoList = coverDetailEntries(productEntries);
		server.updateOrderDetail(getAccessToken(), orderNum,modifyOrderDetailCommodityListSoList, moneyDiscount);
	}

	public ArrayList<ModifyOrderDetailCommodityListSo> coverDetailEntries(ArrayList<ModifyOrderDetailCommodityListVo> productEntries) {
		ArrayList<ModifyOrderDetailCommodityListSo> modifyOrderDetailCommodityListSoList = new ArrayList<>();
		// A null or empty input gives an empty list; each line copies money, product id, detail
		// id, count and product remark.
		if (!CollectionUtils.isEmpty(productEntries)) {
			for (ModifyOrderDetailCommodityListVo modifyOrderDetailCommodityListVo : productEntries) {
				ModifyOrderDetailCommodityListSo modifyOrderDetailCommodityListSo = new ModifyOrderDetailCommodityListSo();
				modifyOrderDetailCommodityListSo.setMoney(modifyOrderDetailCommodityListVo.getMoney());
				modifyOrderDetailCommodityListSo.setProductId(modifyOrderDetailCommodityListVo.getProductId());
				modifyOrderDetailCommodityListSo.setDetailId(modifyOrderDetailCommodityListVo.getDetailId());
				modifyOrderDetailCommodityListSo.setCount(modifyOrderDetailCommodityListVo.getCount());
				modifyOrderDetailCommodityListSo.setProductRemark(modifyOrderDetailCommodityListVo.getProductRemark());
				modifyOrderDetailCommodityListSoList.add(modifyOrderDetailCommodityListSo);
			}
		}

		return modifyOrderDetailCommodityListSoList;
	}

	/**
	 * 获取订单统计列表vo
	 * @param currentPage
	 * @param pageSize
	 * @return
     */
	public OrderStatisticsListVo getOrderStatisticsListVo(Integer currentPage, Integer pageSize) {
		// Called directly on the server; a null response leaves the item list empty and totalCount
		// unset.
		OrderStatisticsSo orderStatisticsSo  = server.getOrderStatisticsSo(getAccessToken(), currentPage, pageSize);
		ArrayList<OrderStatisticsItemSo> itemList = new ArrayList<>();
		OrderStatisticsListVo orderStatisticsListVo = new OrderStatisticsListVo();
		if (orderStatisticsSo != null) {
			if (!CollectionUtils.isEmpty(orderStatisticsSo.getList())) {
				int size = orderStatisticsSo.getList().size();
				// Copies the returned statistics items one by one into a new list owned by the
				// view object.
				for (int i = 0; i < size; i++) {
					itemList.add(orderStatisticsSo.getList().get(i));
				}
			}
		}
		orderStatisticsListVo.setItemList(itemList);
		if (orderStatisticsSo != null) {
			orderStatisticsListVo.setTotalCount(orderStatisticsSo.getTotalCount());
		}
		return orderStatisticsListVo;
	}

	/**
	 * 根据开始时间和结束时间获取销售统计详情
	 * @param beginTime
	 * @param endTime
     * @return
     */
	public OrderStatisticsDetailSo getOrderStatisticsDetailSo(Date beginTime, Date endTime) {
		// Returns the server's sales statistics for the given time range as is, without conversion
		// or check.
		return server.getOrderStatisticsDetail(getAccessToken(), beginTime, endTime);
	}

	/**
	 * 获取出库单列表
	 * @param orderType
	 * @param loadLogistics 是否加载物流单
	 * @param loadDetail 是否加载商品明细
	 * @param deliverStatusList
	 * @param outStorageStatusList
	 * @param offset
	 * @param size
	 * @param status
     * @return
     */
	public OrderOutVo getOutboundOrderList(String orderType,boolean loadLogistics, boolean loadDetail, String deliverStatusList, String
			outStorageStatusList, Integer offset, Integer size, Integer status) {
		// Each outbound order is converted with its logistics bills and detail lines; a null or
		// empty item list gives an empty OrderOutVo.
		OutBoundOrderListSo outBoundOrderListSo  = server.getOutBoundOrderList(getAccessToken(),  orderType, loadLogistics, loadDetail,
				deliverStatusList, outStorageStatusList, offset, size,status);
		ArrayList<OutboundOrderSo> itemList = outBoundOrderListSo.getItems();
		ArrayList<OutboundOrderVo> listOrderOut = new ArrayList<>();
		if (!CollectionUtils.isEmpty(itemList)) { // 将so转Vo
			for (OutboundOrderSo outboundOrderSo : itemList) {
				OutboundOrderVo outboundOrderVo = new OutboundOrderVo();
				ArrayList<OutboundOrderDetailVo> details = new ArrayList<>();
				ArrayList<LogisticsBillVo> logisticsBills = new ArrayList<>();
				outboundOrderVo.setActualMoney(outboundOrderSo.getActualMoney());
				outboundOrderVo.setCreateTime(outboundOrderSo.getCreateTime());
				outboundOrderVo.setCount(outboundOrderSo.getCount());
				outboundOrderVo.setMoney(outboundOrderSo.getMoney());
				outboundOrderVo.setOrderNum(outboundOrderSo.getOrderNum());
				outboundOrderVo.setProductTypeCount(outboundOrderSo.getProductTypeCount());
				outboundOrderVo.setOutStorageCount(outboundOrderSo.getOutStorageCount());
				outboundOrderVo.setUnOutProductCount(outboundOrderSo.getUnOutProductCount());
				outboundOrderVo.setUnOutStorageCount(outboundOrderSo.getUnOutStorageCount());
				outboundOrderVo.setCumstomerName(outboundOrderSo.getCumstomerName());
				List<OutboundOrderDetailSo> outboundOrderDetailSoList = outboundOrderSo.getDetails();
				// A null detail list is replaced with an empty one, so the detail loop below can
				// run without a null check.
				if (outboundOrderDetailSoList == null) {
					outboundOrderDetailSoList = new ArrayList<OutboundOrderDetailSo>();
				}
				List<LogisticsBillSo> logisticsBillSoList = outboundOrderSo.getLogisticsBills();
				if (!CollectionUtils.isEmpty(logisticsBillSoList)) {
					for (LogisticsBillSo logisticsBillSo : logisticsBillSoList) {
						LogisticsBillVo logisticsBillVo = new LogisticsBillVo();
						logisticsBillVo.setBillNum(logisticsBillSo.getBillNum());
						logisticsBillVo.setOrderNum(logisticsBillSo.getOrderNum());
						logisticsBillVo.setOutStorageTime(logisticsBillSo.getOutStorageTime());
						logisticsBillVo.setCount(logisticsBillSo.getCount());
						logisticsBillVo.setStatus(logisticsBillSo.getStatus());
						logisticsBillVo.setProductTypeCount(logisticsBillSo.getProductTypeCount());
						// Each bill is converted first, but only bills whose status is not 1 are
						// added to the list.
						if (logisticsBillSo.getStatus() != 1) { // 状态不为 1 的才加入列表
							logisticsBills.add(logisticsBillVo);
						}
					}
				}
				for (OutboundOrderDetailSo outboundOrderDetailSo : outboundOrderDetailSoList) {
					OutboundOrderDetailVo outboundOrderDetailVo = new OutboundOrderDetailVo();
					outboundOrderDetailVo.setMoney(outboundOrderDetailSo.getMoney());
					outboundOrderDetailVo.setCount(outboundOrderDetailSo.getCount());
					outboundOrderDetailVo.setDescription(outboundOrderDetailSo.getDescription());
					outboundOrderDetailVo.setImgUrl(outboundOrderDetailSo.getImgUrl());
					outboundOrderDetailVo.setPrice(outboundOrderDetailSo.getPrice());
					outboundOrderDetailVo.setProductName(outboundOrderDetailSo.getProductName());
					outboundOrderDetailVo.setUnitName(outboundOrderDetailSo.getUnitName());
					outboundOrderDetailVo.setOutStorageCount(outboundOrderDetailSo.getOutStorageCount());
					outboundOrderDetailVo.setUnOutCount(outboundOrderDetailSo.getUnOutCount());
					// Every detail line starts out with noneVerified set to true.
					outboundOrderDetailVo.setNoneVerified(true);
					details.add(outboundOrderDetailVo);
				}
				outboundOrderVo.setLogisticsBills(logisticsBills);
				outboundOrderVo.setDetails(details);
				listOrderOut.add(outboundOrderVo);
			}
		}
 		OrderOutVo orderOutVo = new OrderOutVo();
		orderOutVo.setListOrderOut(listOrderOut);
		return orderOutVo;
	}

	/**
	 * 根据送货单获取该送货单下所有订单商品
	 * @param billNo
	 * @return
     */
	public OrderOutStorageVo getOrderOutStorage(String billNo) {
		// Loads the goods of one delivery bill; the response is used without checkResult and must
		// carry a non-null detail list for the loop below.
		OrderOutStorageSo orderOutStorageSo  = server.getOrderOutStorage(getAccessToken(), billNo);
		OrderOutStorageVo orderOutStorageVo = new OrderOutStorageVo();
		orderOutStorageVo.setOrderNum(orderOutStorageSo.getOrderNum());
		orderOutStorageVo.setBillNum(orderOutStorageSo.getBillNum());
		orderOutStorageVo.setProductTypeCount(orderOutStorageSo.getProductTypeCount());
		orderOutStorageVo.setCount(orderOutStorageSo.getCount());
		List<LogisticsBillDetailsSo> logisticsBillDetailsSoList = orderOutStorageSo.getLogisticsBillDetails();
		List<LogisticsBillDetailsVo> logisticsBillDetailsVoList = new ArrayList<LogisticsBillDetailsVo>();
		for (LogisticsBillDetailsSo logisticsBillDetailsSo : logisticsBillDetailsSoList) {
			LogisticsBillDetailsVo logisticsBillDetailsVo = new LogisticsBillDetailsVo();
			logisticsBillDetailsVo.setCount(logisticsBillDetailsSo.getCount());
			// The view's id is taken from lastProductId, not from a separate detail id.
			logisticsBillDetailsVo.setId(logisticsBillDetailsSo.getLastProductId());
			logisticsBillDetailsVo.setDescription(logisticsBillDetailsSo.getDescription());
			logisticsBillDetailsVo.setImgUrl_200(logisticsBillDetailsSo.getImgUrl_200());
			logisticsBillDetailsVo.setProductCode(logisticsBillDetailsSo.getProductCode());
			logisticsBillDetailsVo.setProductName(logisticsBillDetailsSo.getProductName());
			logisticsBillDetailsVo.setProductBarCode(logisticsBillDetailsSo.getProductBarCode());
			logisticsBillDetailsVo.setUnitName(logisticsBillDetailsSo.getUnitName());
			logisticsBillDetailsVoList.add(logisticsBillDetailsVo);
		}
		orderOutStorageVo.setLogisticsBillDetails(logisticsBillDetailsVoList);
		return orderOutStorageVo;
	}

	/**
	 * 从缓存中读出勾选的出库单记录
	 * @return
     */
	public OrderOutBundCacheVo getOrderOutBundCacheVo() {
		// Returns the outbound records selected earlier, or null when none were stored.
		return cache.get(cacheKeyBuilder.buildOrderOutBundCacheKey(), OrderOutBundCacheVo.class);
    }

	/**
	 * 在缓存中写入勾选的出库单记录
	 * @param orderOutBundCacheVo
     */
	public void setOrderOutBundCacheVo(OrderOutBundCacheVo orderOutBundCacheVo) {
		// One fixed key from cacheKeyBuilder holds the selection, so each write replaces the
		// previous one.
		cache.put(cacheKeyBuilder.buildOrderOutBundCacheKey(), orderOutBundCacheVo);
    }

	/**
	 * 在缓存中清除勾选的出库单记录
	 */
	public void delOrderOutBundCacheVo() {
		// Removes the stored selection; the next getOrderOutBundCacheVo returns null.
		cache.del(cacheKeyBuilder.buildOrderOutBundCacheKey());
    }

	/**
	 * 用物流开单的方式出货
	 * @param orderNum
	 * @param billNum
	 * @param outStorageTime
	 * @param remark
	 * @param billEntries
	 * @param returnDetail
	 * @return
     */
	public OutStorageSuccessVo orderOutStorage(String orderNum, String billNum, Date outStorageTime, String remark,
											   ArrayList<LogisticsParamSo> billEntries, Boolean returnDetail) {
		// Ships the given lines under a logistics bill; the response is used without checkResult,
		// and only order number, bill number and out-storage time are copied.
		OrderOutStorageSuccessSo orderOutStorageSuccessSo = server.logisticsOutStorage(getAccessToken(), orderNum, billNum,
				outStorageTime, remark, billEntries, returnDetail);
		OutStorageSuccessVo outStorageSuccessVo = new OutStorageSuccessVo();
		outStorageSuccessVo.setOrderNum(orderOutStorageSuccessSo.getOrderNum());
		outStorageSuccessVo.setBillNum(orderOutStorageSuccessSo.getBillNum());
		outStorageSuccessVo.setOutStorageTime(orderOutStorageSuccessSo.getOutStorageTime());
		return outStorageSuccessVo;
	}

}
