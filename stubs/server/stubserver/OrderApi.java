package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Orders, out-storage and delivery (logistics bills), order statistics.
 * Order status (the steps of the app's order timeline): 0 submitted, waiting for the order audit;
 * 1 waiting for the finance audit; 2 waiting for out-storage; 3 out of storage, waiting for delivery;
 * 4 delivered, waiting for the receipt; 5 received, not fully paid; 6 done; -1 cancelled.
 * A return (orderType 2): 0 submitted, 1 audited (waiting for the goods), 2 goods received (waiting for the
 * refund audit), 5 refunded and done. orderType 1 = order. The app's timeline (Order1) takes step N's time
 * from the log of its operationType, nextProcessType is the step after the current status (-1 none).
 * payStatus 0 unpaid, 1 paid, 2 part paid, 3 paid and not confirmed.
 * Log operationType of each step (what the timeline reads): 1 submit, 6 order audit, 8 finance audit,
 * 9 out of storage, 10 delivered, 11 received, 12 done, 13 refund audit (returns); 0 anything else, 99 cancel.
 */
@SuppressWarnings("unchecked")
final class OrderApi {

	/** Search stages 1.. -> statuses: orders (order audit, finance audit, out-storage, receipt, done, cancelled), returns. */
	static final String[][] STAGES = {{"", "0", "1", "2,3", "4,5", "6", "-1"}, {"", "0", "1", "2", "5", "-1"}};
	static final String[][] STAGE_NAMES = {{"", "订单审核", "财务审核", "出库审核", "收货确认", "已完成", "已作废"}, {"", "订单审核", "收货确认", "退款审核", "已完成", "已作废"}};

	/** Main stages of the out-storage list -> statuses. */
	static final String[] MAIN_STAGES = {"", "0,1", "2,3,4", "5,6"};

	/** Display name of each status (dispalyStatus) and name of each step of the timeline (process.status_Map). */
	static final String[] STATUS_NAMES = {"待订单审核", "待财务审核", "待出库", "待发货", "待收货确认", "已收货", "已完成"};
	static final String[] STEP_NAMES = {"提交订单", "订单审核", "财务审核", "出库确认", "发货确认", "收货确认", "已完成"};
	static final String[] RETURN_NAMES = {"待审核", "待收货", "待退款审核", null, null, "已完成"};
	static final String[] RETURN_STEP_NAMES = {"提交退货单", "订单审核", "收货确认", "退款审核", null, "已完成"};
	static final String[] OUT_NAMES = {"未出库", "部分出库", "已出库"}, DELIVER_NAMES = {"未发货", "部分发货", "已发货"};

	static final int AUDIT = 0, FINANCE = 1, OUT = 2, DELIVER = 3, RECEIVE = 4, RECEIVED = 5, DONE = 6, RETURN_DONE = 5, CANCELLED = -1;

	static void register(StubServer s) {
		Store db = s.store;
		registerOrders(s);

		s.on("/order/update_attachment.json", r -> {
			Map<String, Object> o = order(r, r.need("orderNum"));
			o.put("orderAttachments", r.jsonList("attachmentEntries"));
			changed(o, "更新附件", 0, r);
			return null;
		});
		s.on("/order/order_rollback", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> o = order(r, r.need("orderNum"));
			checkVersion(o, r.lng("version"));
			int st = Store.num(o.get("status"));
			if (st != FINANCE && !(st == OUT && Store.num(o.get("outStorageStatus")) == 0)) {
				throw new StubServer.ApiError(230, "当前状态不能退回");
			}
			o.put("status", st - 1);
			changed(o, "退回: " + (r.str("remark") == null ? "" : r.str("remark")), 0, r);
			return view(db, o);
		});
		s.on("/order/update_deliveryDate.json", r -> {
			Map<String, Object> o = order(r, r.need("orderNum"));
			o.put("deliveryDate", StubServer.dateTime(r.need("deliveryDate")));
			changed(o, "修改交货日期 " + r.need("deliveryDate") + (r.str("remark") == null ? "" : " " + r.str("remark")), 0, r);
			return r.bool("returnDetail") ? view(db, o) : null;
		});
		s.on("/order/order_freight_template", r -> {
			Map<String, Object> address = db.need("receives", r.lng("addressId"));
			Map<String, Object> d = new LinkedHashMap<>(template(db, address));
			d.put("addressId", address.get("id"));
			return d;
		});
		s.on("/order/update_order.json", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> o = order(r, r.need("orderNum"));
			if (Store.num(o.get("status")) != AUDIT) {
				throw new StubServer.ApiError(231, "只有待审核的订单可以修改");
			}
			List<Map<String, Object>> details = details(o);
			for (Map<String, Object> e : r.jsonList("detailEntries")) {
				Map<String, Object> d = detail(o, e.get("detailId"));
				if (Store.dbl(e.get("count")) <= 0) {
					details.remove(d);
					continue;
				}
				d.put("count", Store.dbl(e.get("count")));
				if (e.get("money") != null) {
					// the line's money (price x count) as the goods list sends it
					d.put("orderPrice", Store.money(Store.dbl(e.get("money")) / Store.dbl(e.get("count"))));
				}
				if (e.get("productRemark") != null) {
					d.put("productRemark", e.get("productRemark"));
				}
			}
			if (r.dbl("discountMoney") != null) {
				o.put("discountMoney", r.dbl("discountMoney"));
			}
			changed(o, "修改订单商品", 0, r);
			return null;
		});
		s.on("/order/order_addProductRemark", r -> {
			for (Map<String, Object> e : r.jsonList("remarkEntries")) {
				for (Map<String, Object> o : r.mine("orders")) {
					for (Map<String, Object> d : details(o)) {
						if (Store.same(d.get("id"), e.get("detailId"))) {
							d.put("productRemark", e.get("remark"));
						}
					}
				}
			}
			return null;
		});
		s.on("/order/update_freight", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> o = order(r, r.need("orderNum"));
			checkVersion(o, r.lng("version"));
			o.put("freight", r.dbl("freight") == null ? 0 : r.dbl("freight"));
			changed(o, "修改运费", 0, r);
			return null;
		});

		// orders in out-storage / delivery (corp): status is the main stage (1 audits, 2 logistics, 3 received/done),
		// narrowed by the out-storage and delivery states; offset is the page number
		s.on("/v3/order/order_all_list", r -> {
			GoodsApi.corpOnly(r);
			List<Map<String, Object>> rows = Store.filter(db.all("orders"), o ->
					(r.str("orderType") == null || Store.same(o.get("orderType"), r.str("orderType")))
							&& (r.intg("status") == null || r.intg("status") > 0 && r.intg("status") < MAIN_STAGES.length && in(MAIN_STAGES[r.intg("status")], o.get("status")))
							&& in(r.str("outStorageStatusList"), o.get("outStorageStatus"))
							&& in(r.str("deliverStatusList"), o.get("deliverStatus")));
			rows = Store.page(Store.sort(rows, "createTime", true), r.intg("offset"), r.intg("size"));
			List<Map<String, Object>> items = new ArrayList<>();
			for (Map<String, Object> o : rows) {
				items.add(outbound(db, o, r.bool("loadDetail"), r.bool("loadLogistics")));
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("items", items);
			return d;
		});

		s.on("/statistics/byMonth.json", r -> {
			TreeMap<String, Map<String, Object>> months = new TreeMap<>();
			for (Map<String, Object> o : live(r)) {
				String ym = String.valueOf(o.get("createTime")).substring(0, 7);
				Map<String, Object> m = months.computeIfAbsent(ym, k -> month(k));
				boolean ret = Store.num(o.get("orderType")) == 2;
				String c = ret ? "returnOrderCount" : "orderCount", t = ret ? "returnOrderTotal" : "orderTotal";
				m.put(c, Store.lng(m.get(c)) + 1);
				m.put(t, Store.money(Store.dbl(m.get(t)) + Store.dbl(o.get("money"))));
				m.put("monthTotalCount", Store.lng(m.get("monthTotalCount")) + 1);
			}
			List<Map<String, Object>> list = new ArrayList<>(months.descendingMap().values());
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("totalCount", list.size());
			d.put("list", Store.page(list, r.intg("currentPage"), r.intg("size")));
			return d;
		});
		s.on("/statistics/byDateRange.json", r -> {
			String from = r.str("beginDate"), to = r.str("endDate");
			long a = from == null ? 0 : GoodsApi.millis(day(from) + " 00:00:00");
			long b = to == null ? Long.MAX_VALUE : GoodsApi.millis(day(to) + " 23:59:59");
			Map<String, Object> d = month(null);
			d.keySet().retainAll(List.of("orderCount", "orderTotal", "returnOrderCount", "returnOrderTotal"));
			for (Map<String, Object> o : live(r)) {
				long t = GoodsApi.millis(o.get("createTime"));
				if (t >= a && t <= b) {
					boolean ret = Store.num(o.get("orderType")) == 2;
					String c = ret ? "returnOrderCount" : "orderCount", m = ret ? "returnOrderTotal" : "orderTotal";
					d.put(c, Store.lng(d.get(c)) + 1);
					d.put(m, Store.money(Store.dbl(d.get(m)) + Store.dbl(o.get("money"))));
				}
			}
			return d;
		});

		// out-storage: a logistics bill takes counts of order lines; the order moves on once all is out
		s.on("/v3/logistics/outStorage", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> o = order(r, r.need("orderNum"));
			Map<String, Object> bill = outStorage(r, o, r.str("newBillNum"), r.str("outStorageTime"), r.str("remark"), r.jsonList("billEntries"));
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("billNum", bill.get("billNum"));
			d.put("orderNum", o.get("orderNum"));
			d.put("outStorageTime", bill.get("outStorageTime"));
			return d;
		});
		s.on("/logistics/deliver", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> bill = db.first("logisticsBills", "billNum", r.need("billNum"));
			if (bill == null) {
				throw new StubServer.ApiError(404, "出库单不存在");
			}
			deliver(r, bill, r.str("sendCompany"), r.str("sendCompanyCode"), r.str("sendNumber"), r.str("deliveryDate"), r.str("desc"));
			return null;
		});
		s.on("/v3/logistics/query_logisticsBill", r -> {
			Map<String, Object> bill = db.first("logisticsBills", "billNum", r.need("billNum"));
			if (bill == null) {
				throw new StubServer.ApiError(404, "出库单不存在");
			}
			order(r, (String) bill.get("orderNum"));
			return bill(db, bill);
		});
	}

	/** The order screens of retailer and corp (ServerManager's order, logistics and statistics calls). */
	static void registerOrders(StubServer s) {
		Store db = s.store;

		// list: orderType, customerId, orderNum, status (one or several), keyword (order number or
		// customer), createTime from beginDate to endDate, audit time from auditBeginDate to
		// auditEndDate, orderBy (createTime or modifyTime) after sinceTime / before maxTime,
		// sorted by orderBy in direction type (asc/desc, default desc), paged
		StubServer.Handler list = r -> {
			String by = "modifyTime".equals(r.str("orderBy")) ? "modifyTime" : "createTime";
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> o : r.mine("orders")) {
				if (matches(r, db, o, by)) {
					rows.add(view(db, o));
				}
			}
			return AccountApi.page(Store.sort(rows, by, !"asc".equalsIgnoreCase(r.str("type"))), r.intg("currentPage"), r.intg("pageSize"));
		};
		s.on("/order/order_all_list.json", list);
		// the same list, status being the stage of the app's search screens (see STAGES)
		s.on("/v2/order/order_all_list.json", r -> {
			String stage = r.str("status");
			if (stage != null && !stage.startsWith("-")) {
				String[] byType = STAGES[r.intg("orderType", 1) == 2 ? 1 : 0];
				int i = Integer.parseInt(stage);
				r.params.put("status", i > 0 && i < byType.length ? byType[i] : "-9");
			}
			return list.handle(r);
		});
		s.on("/order/order_detail.json", r -> view(db, order(r, r.need("orderNum"))));
		s.on("/order/order_create.json", r -> view(db, create(r)));
		s.on("/order/order_cancel.json", r -> {
			Map<String, Object> o = order(r, r.need("orderNum"));
			// the app sends the order's version it read under the name modifyTime (cancel, audit)
			checkVersion(o, r.lng("modifyTime"));
			int st = Store.num(o.get("status"));
			if (st == CANCELLED || st > OUT || !r.isCorp() && st != AUDIT) {
				throw new StubServer.ApiError(238, "当前状态不能作废订单");
			}
			if (!db.where("logisticsBills", "orderNum", o.get("orderNum")).isEmpty()) {
				throw new StubServer.ApiError(239, "订单已出库，不能作废");
			}
			o.put("status", CANCELLED);
			o.put("cancelRemark", r.str("remark"));
			changed(o, "作废订单" + (r.str("remark") == null ? "" : ": " + r.str("remark")), 99, r);
			return view(db, o);
		});
		// audit moves an order one step: order audit -> finance audit -> out-storage; a return: audit ->
		// goods received -> refund audit (done)
		// the retailer's 确认收货 goes through it too (OrderManager.receiveAffirm): his delivered bills are signed
		s.on("/order/order_audit.json", r -> {
			Map<String, Object> o = order(r, r.need("orderNum"));
			checkVersion(o, r.lng("modifyTime"));
			if (!r.isCorp()) {
				sign(r, o);
				return view(db, o);
			}
			int st = Store.num(o.get("status"));
			boolean ret = Store.num(o.get("orderType")) == 2;
			if (st != AUDIT && st != FINANCE && !(ret && st == 2)) {
				throw new StubServer.ApiError(230, "当前状态不能审核");
			}
			o.put("status", ret && st == 2 ? RETURN_DONE : st + 1);
			o.putIfAbsent("auditTime", StubServer.now());
			String what = st == AUDIT ? "订单审核通过" : ret && st == 1 ? "确认收到退货" : ret ? "退款审核通过" : "财务审核通过";
			changed(o, r.str("remark") == null ? what : what + ": " + r.str("remark"), st == AUDIT ? 6 : ret && st == 1 ? 11 : ret ? 13 : 8, r);
			if (ret && st == 2) {
				log(o, "退款完成", 12, r);
			}
			return view(db, o);
		});
		s.on("/order/order_remark.json", r -> {
			Map<String, Object> o = order(r, r.need("orderNum"));
			Map<String, Object> remark = new LinkedHashMap<>();
			remark.put("content", r.need("remark"));
			remark.put("operator", r.account().get("name"));
			remark.put("createTime", StubServer.now());
			((List<Map<String, Object>>) o.computeIfAbsent("remarks", k -> new ArrayList<>())).add(remark);
			changed(o, "备注: " + r.need("remark"), 0, r);
			return remark;
		});
		// copy: the order's lines with today's price of each product still on sale
		s.on("/order/order_copy.json", r -> {
			Map<String, Object> from = order(r, r.need("orderNum"));
			List<Map<String, Object>> lines = new ArrayList<>();
			for (Map<String, Object> d : details(from)) {
				Map<String, Object> p = db.get("products", d.get("productId"));
				if (p != null && GoodsApi.onSale(p)) {
					Map<String, Object> line = new LinkedHashMap<>(d);
					line.put("orderPrice", GoodsApi.priced(db, p, Store.lng(from.get("customerId"))).get("orderPrice"));
					line.put("outStorageCount", 0);
					lines.add(line(line));
				}
			}
			return lines;
		});
		// order again: the order's products go back into the cart, which is returned
		s.on("/order/order_again.json", r -> {
			Map<String, Object> from = order(r, r.need("orderNum"));
			List<String> skipped = new ArrayList<>();
			for (Map<String, Object> d : details(from)) {
				Map<String, Object> p = db.get("products", d.get("productId"));
				if (p == null || !GoodsApi.onSale(p)) {
					skipped.add(String.valueOf(d.get("productName")));
					continue;
				}
				GoodsApi.setCart(r, Store.lng(d.get("productId")), Store.dbl(d.get("count")));
			}
			List<Map<String, Object>> cart = new ArrayList<>();
			for (Map<String, Object> c : db.where("carts", "accountId", r.account().get("id"))) {
				cart.add(GoodsApi.withCart(r, GoodsApi.priced(db, db.need("products", c.get("productId")), r.customerId())));
			}
			Map<String, Object> d = AccountApi.page(cart, 1, 0);
			d.put("skipped", skipped);
			return d;
		});

		// logistics bills of an order; the retailer signs for what was delivered
		s.on("/logistics/query_logisticsBill.json", r -> {
			Map<String, Object> o = order(r, r.need("orderNum"));
			List<Map<String, Object>> bills = new ArrayList<>();
			for (Map<String, Object> b : db.where("logisticsBills", "orderNum", o.get("orderNum"))) {
				if (Store.num(b.get("status")) >= 2) {
					bills.add(bill(db, b));
				}
			}
			return bills;
		});
		// all bills of an order, the delivered ones, and what is still to go out (AllLogisticsBillVo)
		s.on("/logistics/query_allLogisticsBill.json", r -> {
			Map<String, Object> o = order(r, r.need("orderNum"));
			List<Map<String, Object>> bills = new ArrayList<>(), delivered = new ArrayList<>(), waiting = new ArrayList<>();
			for (Map<String, Object> b : db.where("logisticsBills", "orderNum", o.get("orderNum"))) {
				bills.add(bill(db, b));
				if (Store.num(b.get("status")) >= 2) {
					delivered.add(bill(db, b));
				}
			}
			for (Map<String, Object> d : details(o)) {
				double left = Store.dbl(d.get("count")) - Store.dbl(d.get("outStorageCount"));
				if (left > 0) {
					waiting.add(billLine(db, d, left));
				}
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("orderNum", o.get("orderNum"));
			d.put("outStorageDeliverBills", bills);
			d.put("deliverBills", delivered);
			d.put("waitForOutBill", waiting);
			return d;
		});
		s.on("/logistics/sign_logisticsBill.json", r -> bill(db, sign(r, order(r, r.need("orderNum")))));
		s.on("/logistics/outStorage.json", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> o = order(r, r.need("orderNum"));
			Map<String, Object> bill = bill(db, outStorage(r, o, r.str("newBillNum"), r.str("outStorageTime"), r.str("remark"), r.jsonList("billEntries")));
			if (r.bool("returnDetail")) {
				bill.put("order", view(db, o));
			}
			return bill;
		});
		s.on("/logistics/query_logisticsCompany_list.json", r -> db.all("logisticsCompanies"));
		// out-storage (when the order still has goods to go out) and delivery in one step
		s.on("/logistics/deliver.json", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> o = order(r, r.need("orderNum"));
			Map<String, Object> bill = r.str("billNum") == null ? null : db.first("logisticsBills", "billNum", r.str("billNum"));
			if (bill == null) {
				bill = outStorage(r, o, r.str("billNum"), null, null, r.jsonList("billEntries"));
			}
			String day = r.str("deliveryDate");
			deliver(r, bill, r.str("sendCompany"), r.str("sendCompanyCode"), r.str("sendNumber"), day, null);
			return bill(db, bill);
		});
		// tracking of a delivered bill, from what the corp entered
		s.on("/logistics/query_kuaidi.json", r -> {
			Map<String, Object> bill = null;
			for (Map<String, Object> b : r.mine("logisticsBills")) {
				if (Store.same(b.get("sendNumber"), r.need("number")) && (r.str("code") == null || Store.same(b.get("sendCompanyCode"), r.str("code")))) {
					bill = b;
				}
			}
			if (bill == null) {
				throw new StubServer.ApiError(404, "没有该运单的物流信息");
			}
			List<Map<String, Object>> trace = new ArrayList<>();
			trace.add(Map.of("time", bill.get("outStorageTime"), "context", "商品已出库 " + bill.get("billNum")));
			trace.add(Map.of("time", bill.get("deliveryDate"), "context", bill.get("sendCompany") + " 已揽收 " + bill.get("sendNumber")));
			if (bill.get("signTime") != null) {
				trace.add(Map.of("time", bill.get("signTime"), "context", "已签收"));
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("com", bill.get("sendCompanyCode"));
			d.put("nu", bill.get("sendNumber"));
			d.put("state", Store.num(bill.get("status")) == 3 ? 3 : 0);
			d.put("data", trace);
			return d;
		});
	}

	/** Places an order from the request (ServerManager createOrder). */
	private static Map<String, Object> create(Req r) throws java.io.IOException {
		Long customer = r.customerFor(r.str("userinfoId") != null ? "userinfoId" : "customerId");
		if (customer == null) {
			throw new StubServer.ApiError(246, "请选择客户");
		}
		Long address = r.lng(r.str("deliveryAddressId") != null ? "deliveryAddressId" : "receiveId");
		Map<String, Object> o = place(r, customer, address, r.intg("orderType", 1), r.jsonList("productEntries"), r.str("remark"));
		for (String f : new String[]{"invoice", "taxNum", "bankName", "bank", "bankAccount", "invoiceContent", "invoiceType", "orderWay", "contact", "mobile", "isNotInvoice", "deliveryDate"}) {
			if (r.str(f) != null) {
				o.put(f, r.str(f));
			}
		}
		o.put("isDiscountOrder", r.intg("isDiscountOrder", 0));
		if (r.dbl("moneyDiscount") != null && (r.intg("isDiscountOrder", 0) == 1 || Store.num(o.get("orderType")) == 2)) {
			// 优惠订单金额 (the goods go for this amount) or a return's 退款金额, as the app reads discountMoney
			o.put("discountMoney", r.dbl("moneyDiscount"));
		}
		o.put("freight", freight(r.server.store, o));
		o.put("orderAttachments", r.jsonList("attachmentEntries"));
		recompute(r.server.store, o);
		return o;
	}

	/**
	 * A new order of a customer: lines priced by his level (a corp may set the price), counts checked
	 * against min/max, the whole-order promotion applied, ordered products taken out of the caller's cart
	 * (create adds the freight).
	 */
	private static Map<String, Object> place(Req r, Long customerId, Long addressId, int orderType, List<Map<String, Object>> entries, Object remark) {
		Store db = r.server.store;
		db.need("customers", customerId);
		if (entries.isEmpty()) {
			throw new StubServer.ApiError(247, "请选择商品");
		}
		Map<String, Object> address = addressId == null ? null : db.get("receives", addressId);
		if (address == null) {
			List<Map<String, Object>> own = Store.sort(db.where("receives", "customerId", customerId), "isDefault", true);
			address = own.isEmpty() ? null : own.get(0);
		}
		if (address == null || !Store.same(address.get("customerId"), customerId)) {
			throw new StubServer.ApiError(248, "请选择收货地址");
		}
		Map<String, Object> o = new LinkedHashMap<>();
		long id = db.nextId("orders");
		String day = StubServer.now().substring(0, 10).replace("-", "");
		o.put("id", id);
		o.put("orderNum", String.format("%s%s%03d", orderType == 2 ? "TH" : "DD", day, id));
		o.put("orderType", orderType);
		o.put("customerId", customerId);
		o.put("status", AUDIT);
		o.put("deliverStatus", 0);
		o.put("version", 0);
		o.put("receiveId", address.get("id"));
		o.put("receive", new LinkedHashMap<>(address));
		o.put("remark", remark);
		o.put("creatorName", r.account().get("name"));
		o.put("createTime", StubServer.now());
		long line = 0;
		for (Map<String, Object> d : db.all("orders").stream().flatMap(x -> details(x).stream()).toList()) {
			line = Math.max(line, Store.lng(d.get("id")));
		}
		for (Map<String, Object> e : entries) {
			Map<String, Object> p = db.need("products", Store.lng(e.get("productId")));
			double count = Store.dbl(e.get("count"));
			if (!GoodsApi.onSale(p)) {
				throw new StubServer.ApiError(220, "商品 " + p.get("name") + " 已下架");
			}
			if (orderType == 1 && (count < Store.dbl(p.get("minQuantity")) || Store.dbl(p.get("maxQuantity")) > 0 && count > Store.dbl(p.get("maxQuantity")))) {
				throw new StubServer.ApiError(249, p.get("name") + " 订购数量应在 " + p.get("minQuantity") + " 到 " + p.get("maxQuantity") + " 之间");
			}
			Map<String, Object> priced = GoodsApi.priced(db, p, customerId);
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("id", ++line);
			d.put("productId", p.get("id"));
			d.put("productName", p.get("name"));
			d.put("productCode", p.get("code"));
			d.put("barcode", p.get("barcode"));
			d.put("productUnitName", p.get("productUnitName"));
			d.put("spec", p.get("spec"));
			d.put("imgUrl", p.get("imgUrl"));
			d.put("count", count);
			double price = Store.dbl(priced.get("orderPrice"));
			d.put("originPrice", price);
			// the product's promotion as the app prices it (AppHelper.getActualPurchasePrice, PromotionUtils):
			// method 2 the promotion price, 3 the discount (type 3 once the order's count of its products reaches meetCount,
			// as the cart sums them), 1 gifts per meetCount
			for (Map<String, Object> pr : GoodsApi.promotionsOf(db, p.get("id"))) {
				int type = Store.num(pr.get("type")), method = Store.num(pr.get("method"));
				if (type == 2 || Store.num(pr.get("isMulti")) == 1) {
					continue;
				}
				double group = entries.stream().filter(x -> ((List<?>) pr.get("productIds")).stream().anyMatch(y -> Store.same(y, x.get("productId")))).mapToDouble(x -> Store.dbl(x.get("count"))).sum();
				boolean reached = type != 3 || Store.num(pr.get("promotionBy")) == 1 && group >= Store.dbl(pr.get("meetCount"));
				price = !reached ? price : method == 2 ? Store.dbl(pr.get("promotionMoney")) : method == 3 ? Store.money(price * Store.dbl(pr.get("promotionDiscount"))) : price;
				Map<String, Object> view = GoodsApi.promotion(db, pr, customerId);
				for (Map<String, Object> g : method == 1 ? (List<Map<String, Object>>) view.get("gifts") : List.<Map<String, Object>>of()) {
					double n = (int) (count / Store.dbl(pr.get("meetCount"))) * Store.dbl(g.get("count"));
					if (n > 0) {
						((List<Map<String, Object>>) o.computeIfAbsent("promotionGifts", k -> new ArrayList<>())).add(Map.of("count", n, "product", g.get("product")));
					}
				}
				d.put("promotionStrategyId", pr.get("id"));
				d.put("promotionStrategy", view);
			}
			d.put("orderPrice", r.isCorp() && e.get("money") != null ? Store.dbl(e.get("money")) : price);
			d.put("marketPrice", p.get("marketPrice"));
			d.put("productRemark", e.get("productRemark"));
			d.put("outStorageCount", 0);
			details(o).add(d);
			if (!r.isCorp()) {
				GoodsApi.setCartQuiet(r, p.get("id"));
			}
		}
		o.put("discountMoney", 0.0);
		if (orderType == 1) {
			promotionDiscount(db, o);
		}
		db.insert("orders", o);
		changed(o, (orderType == 2 ? "提交退货单" : "提交订单") + " " + o.get("orderNum"), 1, r);
		return o;
	}

	/** The freight template of the address's province (else the default one), the one order_freight_template hands the app. */
	private static Map<String, Object> template(Store db, Map<?, ?> address) {
		Map<String, Object> t = db.first("freightTemplates", "provinceId", address.get("provinceId"));
		return t != null ? t : db.first("freightTemplates", "provinceId", 0);
	}

	/**
	 * An order's freight as the app works it out on its form: by the lines' count (orderFreightBillingMethod 0)
	 * or weight (1) against the address's template; none from the free-delivery threshold on (the goods less
	 * promotions, a discount order's amount).
	 */
	private static double freight(Store db, Map<String, Object> o) {
		Map<String, Object> config = db.all("systemConfig").get(0);
		if (Store.num(config.get("isOrderFreight")) != 1 || Store.num(o.get("orderType")) != 1) {
			return 0;
		}
		double amount = 0, goods = -Store.dbl(o.get("subtractMoney"));
		for (Map<String, Object> d : details(o)) {
			double weight = Store.num(config.get("orderFreightBillingMethod")) == 1 ? Store.dbl(db.need("products", d.get("productId")).get("weight")) : 1;
			amount += weight * Store.dbl(d.get("count"));
			goods += Store.dbl(d.get("orderPrice")) * Store.dbl(d.get("count"));
		}
		goods = Store.num(o.get("isDiscountOrder")) == 1 ? Store.dbl(o.get("discountMoney")) : goods;
		if (Store.num(config.get("isEnabledFreeDelivery")) == 1 && goods >= Store.dbl(config.get("freeDeliveryThreshold"))) {
			return 0;
		}
		Map<String, Object> t = template(db, (Map<?, ?>) o.get("receive"));
		double extra = Math.max(0, Math.ceil((amount - Store.dbl(t.get("firstWeight"))) / Store.dbl(t.get("continuedWeight"))));
		return Store.money(Store.dbl(t.get("firstMoney")) + extra * Store.dbl(t.get("continuedMoney")));
	}

	/**
	 * The whole-order promotion the app reads (promotion_list type 2, its first row), priced as the app's
	 * OrderTotalPriceCalculatorCore does on the lines' total: tiers (isMulti) from the last one whose
	 * minMeetMoney is reached, else from meetMoney on; method 3 x promotionDiscount, 4 less minusMoney (a
	 * single promotion once per whole meetMoney, once when meetMoney is 0). subtractMoney is what it takes off.
	 */
	@SuppressWarnings("unchecked")
	private static void promotionDiscount(Store db, Map<String, Object> o) {
		double total = 0, price;
		for (Map<String, Object> d : details(o)) {
			total += Store.dbl(d.get("orderPrice")) * Store.dbl(d.get("count"));
		}
		price = total;
		List<Map<String, Object>> rows = GoodsApi.promotionRows(db, 2, Store.lng(o.get("customerId")));
		Map<String, Object> pr = rows.isEmpty() ? null : rows.get(0);
		boolean multi = pr != null && Store.num(pr.get("isMulti")) == 1;
		List<Map<String, Object>> tiers = pr == null ? List.of() : multi ? (List<Map<String, Object>>) pr.get("multis") : List.of(pr);
		for (int i = tiers.size() - 1; i >= 0; i--) {
			Map<String, Object> t = tiers.get(i);
			double meet = Store.dbl(t.get(multi ? "minMeetMoney" : "meetMoney"));
			if (total >= meet) {
				int times = multi || meet <= 0 ? 1 : (int) (total / meet), method = Store.num(t.get("method"));
				price = method == 3 ? total * Store.dbl(t.get("promotionDiscount")) : method == 4 ? total - times * Store.dbl(t.get("minusMoney")) : total;
				o.put("promotionStrategy", Store.without(pr, "promotionProduct"));
				break;
			}
		}
		o.put("subtractMoney", Store.money(total - price));
	}

	private static boolean matches(Req r, Store db, Map<String, Object> o, String by) {
		Integer type = r.intg("orderType");
		String status = r.str("status"), keyword = r.str("keyword");
		Map<String, Object> c = db.get("customers", o.get("customerId"));
		long created = GoodsApi.millis(o.get("createTime")), t = GoodsApi.millis(o.get(by));
		long audited = o.get("auditTime") == null ? -1 : GoodsApi.millis(o.get("auditTime"));
		boolean auditRange = r.str("auditBeginDate") != null || r.str("auditEndDate") != null;
		return (type == null || Store.same(o.get("orderType"), type))
				&& (status == null || "-9".equals(status) || in(status, o.get("status")))
				&& (r.lng("customerId") == null || Store.same(o.get("customerId"), r.lng("customerId")))
				&& (r.str("orderNum") == null || r.str("orderNum").equals(o.get("orderNum")))
				&& (keyword == null || String.valueOf(o.get("orderNum")).contains(keyword) || c != null && String.valueOf(c.get("name")).contains(keyword))
				&& after(created, r.str("beginDate"), false) && before(created, r.str("endDate"))
				&& after(t, r.str("sinceTime"), true) && (r.str("maxTime") == null || t < GoodsApi.millis(r.str("maxTime")))
				&& (!auditRange || audited >= 0 && after(audited, r.str("auditBeginDate"), false) && before(audited, r.str("auditEndDate")));
	}

	/** t >= from (strictly > for a since-time); from is millis or a date. */
	private static boolean after(long t, String from, boolean strict) {
		if (from == null) {
			return true;
		}
		long f = from.matches("\\d{9,}") ? Long.parseLong(from) : GoodsApi.millis(from.length() <= 10 ? day(from) + " 00:00:00" : from);
		return strict ? t > f : t >= f;
	}

	private static boolean before(long t, String to) {
		if (to == null) {
			return true;
		}
		long e = to.matches("\\d{9,}") ? Long.parseLong(to) : GoodsApi.millis(to.length() <= 10 ? day(to) + " 23:59:59" : to);
		return t <= e;
	}

	// ------------------------------------------------------------ order helpers

	/** The order of that number if the caller may see it. */
	static Map<String, Object> order(Req r, String orderNum) {
		for (Map<String, Object> o : r.mine("orders")) {
			if (orderNum.equals(o.get("orderNum"))) {
				return o;
			}
		}
		throw new StubServer.ApiError(404, "订单 " + orderNum + " 不存在");
	}

	static List<Map<String, Object>> live(Req r) {
		r.mine("orders").forEach(o -> recompute(r.server.store, o));
		return Store.filter(r.mine("orders"), o -> Store.num(o.get("status")) != CANCELLED);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> details(Map<String, Object> o) {
		return (List<Map<String, Object>>) o.computeIfAbsent("details", k -> new ArrayList<>());
	}

	static Map<String, Object> detail(Map<String, Object> o, Object detailId) {
		for (Map<String, Object> d : details(o)) {
			if (Store.same(d.get("id"), detailId)) {
				return d;
			}
		}
		throw new StubServer.ApiError(404, "订单明细 " + detailId + " 不存在");
	}

	/** Optimistic lock: a version sent must be the order's current one. */
	static void checkVersion(Map<String, Object> o, Long version) {
		if (version != null && !Store.same(o.get("version"), version)) {
			throw new StubServer.ApiError(232, "订单已被修改，请刷新后重试");
		}
	}

	/**
	 * After any change: totals, version, modify time, an operation log line (operationType) and a
	 * message to the other side. A received order that is fully paid is done.
	 */
	static void changed(Map<String, Object> o, String what, int operationType, Req r) {
		recompute(r.server.store, o);
		log(o, what, operationType, r);
		if (Store.num(o.get("status")) == RECEIVED && Store.num(o.get("payStatus")) == 1) {
			o.put("status", DONE);
			log(o, "订单完成", 12, r);
		}
		o.put("version", Store.lng(o.get("version")) + 1);
		o.put("modifyTime", StubServer.now());
		MessageApi.notify(r, o, what.startsWith("付款") ? "payment" : "order", what);
	}

	private static void log(Map<String, Object> o, String what, int operationType, Req r) {
		Map<String, Object> log = new LinkedHashMap<>();
		log.put("operationType", operationType);
		log.put("content", what);
		log.put("operator", r.account().get("name"));
		log.put("createTime", StubServer.now());
		log.put("status", o.get("status"));
		((List<Map<String, Object>>) o.computeIfAbsent("logs", k -> new ArrayList<>())).add(log);
	}

	/**
	 * Line money, counts, order money as the app reads it (lines less promotions; its detail adds the freight),
	 * actualMoney what is to pay (a discount order's amount or a return's refund in its place, with the
	 * freight), paid money and payStatus.
	 */
	static void recompute(Store db, Map<String, Object> o) {
		double sum = 0, count = 0, out = 0;
		for (Map<String, Object> d : details(o)) {
			double money = Store.money(Store.dbl(d.get("orderPrice")) * Store.dbl(d.get("count")));
			d.put("money", money);
			d.put("unOutCount", Store.dbl(d.get("count")) - Store.dbl(d.get("outStorageCount")));
			sum += money;
			count += Store.dbl(d.get("count"));
			out += Store.dbl(d.get("outStorageCount"));
		}
		o.put("originMoney", Store.money(sum));
		o.put("money", Store.money(sum - Store.dbl(o.get("subtractMoney"))));
		boolean special = Store.num(o.get("isDiscountOrder")) == 1 || Store.num(o.get("orderType")) == 2;
		o.put("actualMoney", Store.money(Store.dbl(o.get(special ? "discountMoney" : "money")) + Store.dbl(o.get("freight"))));
		o.put("count", count);
		o.put("productTypeCount", details(o).size());
		o.put("outStorageStatus", out == 0 ? 0 : out < count ? 1 : 2);
		double paid = 0, pending = 0;
		for (Map<String, Object> p : db.where("payments", "orderNum", o.get("orderNum"))) {
			if (Store.num(p.get("status")) == 1) {
				paid += Store.dbl(p.get("money"));
			} else if (Store.num(p.get("status")) == 0) {
				pending += Store.dbl(p.get("money"));
			}
		}
		o.put("paidMoney", Store.money(paid));
		o.put("unpaidMoney", Store.money(Store.dbl(o.get("actualMoney")) - paid));
		double money = Store.dbl(o.get("actualMoney"));
		o.put("payStatus", paid >= money && money > 0 ? 1 : paid > 0 ? 2 : pending > 0 ? 3 : 0);
	}

	/** The order as sent to the app: customer name, receipt address, bills, the goods' weight. */
	static Map<String, Object> view(Store db, Map<String, Object> o) {
		recompute(db, o);
		Map<String, Object> v = new LinkedHashMap<>(o);
		Map<String, Object> c = db.get("customers", o.get("customerId"));
		v.put("customer", c == null ? null : Store.without(c, "password"));
		v.put("customerName", c == null ? null : c.get("name"));
		v.put("companyName", c == null ? null : c.get("name"));
		v.put("logisticsBills", db.where("logisticsBills", "orderNum", o.get("orderNum")).stream().map(b -> bill(db, b)).toList());
		v.put("payments", db.where("payments", "orderNum", o.get("orderNum")));
		v.putIfAbsent("remarks", new ArrayList<>());
		v.putIfAbsent("subtractMoney", 0.0);
		v.putIfAbsent("isDiscountOrder", 0);
		double weight = 0;
		for (Map<String, Object> d : details(o)) {
			Map<String, Object> p = db.get("products", d.get("productId"));
			weight += Store.dbl(d.get("count")) * (p == null ? 0 : Store.dbl(p.get("weight")));
		}
		v.put("weight", Store.money(weight));
		v.put("weightUnit", db.all("systemConfig").get(0).get("weightUnitName"));
		Map<?, ?> receive = o.get("receive") != null ? (Map<?, ?>) o.get("receive") : db.get("receives", o.get("receiveId"));
		for (String f : new String[]{"contact", "mobile", "address", "label"}) {
			v.putIfAbsent("label".equals(f) ? "addressLabel" : f, receive == null ? null : receive.get(f));
		}
		boolean ret = Store.num(o.get("orderType")) == 2;
		String[] names = ret ? RETURN_NAMES : STATUS_NAMES, steps = ret ? RETURN_STEP_NAMES : STEP_NAMES;
		int st = Store.num(o.get("status")), next = -1;
		Map<String, String> statusMap = new LinkedHashMap<>();
		List<Integer> list = new ArrayList<>();
		for (int i = 0; i < steps.length; i++) {
			if (steps[i] != null) {
				statusMap.put(String.valueOf(i), steps[i]);
				list.add(i);
				next = next < 0 && st != CANCELLED && i > st ? i : next;
			}
		}
		v.put("statusName", st == CANCELLED ? "已作废" : names[st]);
		v.put("dispalyStatus", v.get("statusName"));
		v.put("nextProcessType", next);
		v.put("nextProcessTypeName", next < 0 ? null : steps[next]);
		v.put("outStorageStatusName", OUT_NAMES[Store.num(o.get("outStorageStatus"))]);
		v.put("deliverStatusName", DELIVER_NAMES[Store.num(o.get("deliverStatus"))]);
		v.put("process", Map.of("processList", list, "status_Map", statusMap));
		List<Map<String, Object>> lines = new ArrayList<>();
		for (Map<String, Object> d : details(o)) {
			lines.add(line(d));
		}
		v.put("details", lines);
		return v;
	}

	/** A logistics bill as the app reads it (LogisticsBillSo): sendDate, its lines as billLine. */
	static Map<String, Object> bill(Store db, Map<String, Object> b) {
		Map<String, Object> v = new LinkedHashMap<>(b);
		v.put("sendDate", b.get("deliveryDate"));
		Map<String, Object> o = db.first("orders", "orderNum", b.get("orderNum"));
		List<Map<String, Object>> lines = new ArrayList<>();
		for (Map<String, Object> d : (List<Map<String, Object>>) b.getOrDefault("logisticsBillDetails", List.of())) {
			for (Map<String, Object> od : o == null ? List.<Map<String, Object>>of() : details(o)) {
				if (Store.same(od.get("productId"), d.get("productId"))) {
					Map<String, Object> l = new LinkedHashMap<>(d);
					l.putAll(billLine(db, od, Store.dbl(d.get("count"))));
					lines.add(l);
				}
			}
		}
		v.put("logisticsBillDetails", lines);
		return v;
	}

	/**
	 * A line of a logistics bill as the app reads it (LogisticsBillChildItemVo): the product (code, name, unit,
	 * barcode the scanner matches, description, image, type), its order line's buyCount and outStorageCount, count.
	 */
	static Map<String, Object> billLine(Store db, Map<String, Object> orderLine, double count) {
		Map<String, Object> p = db.get("products", orderLine.get("productId"));
		Map<String, Object> l = new LinkedHashMap<>();
		l.put("productId", orderLine.get("productId"));
		l.put("productCode", orderLine.get("productCode"));
		l.put("productName", orderLine.get("productName"));
		l.put("productUnitName", orderLine.get("productUnitName"));
		l.put("productBarCode", orderLine.get("barcode"));
		l.put("description", p == null ? null : p.get("description"));
		l.put("productImageUrl", p == null ? null : p.get("imgUrl"));
		l.put("productTypeId", p == null ? null : p.get("productTypeId"));
		l.put("buyCount", orderLine.get("count"));
		l.put("outStorageCount", orderLine.get("outStorageCount"));
		l.put("count", count);
		return l;
	}

	/** An order line as the app reads it (OrderDetail). */
	static Map<String, Object> line(Map<String, Object> d) {
		Map<String, Object> line = new LinkedHashMap<>(d);
		line.put("price", d.get("orderPrice"));
		line.putIfAbsent("originPrice", d.get("orderPrice"));
		line.put("money", Store.money(Store.dbl(d.get("orderPrice")) * Store.dbl(d.get("count"))));
		line.put("discountMoney", Store.money(Math.max(0, (Store.dbl(line.get("originPrice")) - Store.dbl(d.get("orderPrice"))) * Store.dbl(d.get("count")))));
		line.put("unitName", d.get("productUnitName"));
		line.put("lastProductId", d.get("productId"));
		line.put("productBarCode", d.get("barcode"));
		return line;
	}

	private static Map<String, Object> outbound(Store db, Map<String, Object> o, boolean withDetail, boolean withBills) {
		recompute(db, o);
		Map<String, Object> v = new LinkedHashMap<>();
		for (String f : new String[]{"orderNum", "createTime", "money", "actualMoney", "originMoney", "count", "productTypeCount", "status"}) {
			v.put(f, o.get(f));
		}
		Map<String, Object> c = db.get("customers", o.get("customerId"));
		v.put("cumstomerName", c == null ? null : c.get("name"));
		double out = 0, unOutLines = 0;
		List<Map<String, Object>> details = new ArrayList<>();
		for (Map<String, Object> d : details(o)) {
			out += Store.dbl(d.get("outStorageCount"));
			unOutLines += Store.dbl(d.get("unOutCount")) > 0 ? 1 : 0;
			Map<String, Object> dv = new LinkedHashMap<>(d);
			dv.put("price", d.get("orderPrice"));
			dv.put("unitName", d.get("productUnitName"));
			details.add(dv);
		}
		v.put("outStorageCount", (int) out);
		v.put("unOutStorageCount", (int) (Store.dbl(o.get("count")) - out));
		v.put("unOutProductCount", (int) unOutLines);
		v.put("details", withDetail ? details : new ArrayList<>());
		v.put("logisticsBills", withBills ? db.where("logisticsBills", "orderNum", o.get("orderNum")) : new ArrayList<>());
		return v;
	}

	/** Creates a logistics bill for entries {productCode|productId, count}; none = everything left. */
	static Map<String, Object> outStorage(Req r, Map<String, Object> o, String billNum, String time, String remark, List<Map<String, Object>> entries) {
		Store db = r.server.store;
		if (Store.num(o.get("status")) != OUT || Store.num(o.get("orderType")) != 1) {
			throw new StubServer.ApiError(233, "订单不是待出库状态");
		}
		List<Map<String, Object>> lines = new ArrayList<>();
		double count = 0, money = 0;
		for (Map<String, Object> d : details(o)) {
			double left = Store.dbl(d.get("count")) - Store.dbl(d.get("outStorageCount"));
			double take = left;
			if (!entries.isEmpty()) {
				take = 0;
				for (Map<String, Object> e : entries) {
					Object code = e.get("productCode") != null ? e.get("productCode") : e.get("code");
					if (Store.same(code, d.get("productCode")) || Store.same(e.get("productId"), d.get("productId"))) {
						take += Store.dbl(e.get("count") != null ? e.get("count") : e.get("outStorageCount"));
					}
				}
			}
			if (take > left) {
				throw new StubServer.ApiError(234, d.get("productName") + " 出库数量超过未出库数量");
			}
			if (take > 0) {
				d.put("outStorageCount", Store.dbl(d.get("outStorageCount")) + take);
				Map<String, Object> line = new LinkedHashMap<>();
				line.put("lastProductId", d.get("productId"));
				line.put("productId", d.get("productId"));
				line.put("productCode", d.get("productCode"));
				line.put("productBarCode", d.get("barcode"));
				line.put("productName", d.get("productName"));
				line.put("description", d.get("description"));
				line.put("unitName", d.get("productUnitName"));
				line.put("imgUrl_200", d.get("imgUrl"));
				line.put("count", take);
				lines.add(line);
				count += take;
				money += take * Store.dbl(d.get("orderPrice"));
			}
		}
		if (lines.isEmpty()) {
			throw new StubServer.ApiError(235, "没有可出库的商品");
		}
		Map<String, Object> bill = new LinkedHashMap<>();
		bill.put("billNum", billNum != null ? billNum : String.format("CK%s%04d", StubServer.now().substring(0, 10).replace("-", ""), db.nextId("logisticsBills")));
		if (db.first("logisticsBills", "billNum", bill.get("billNum")) != null) {
			throw new StubServer.ApiError(236, "出库单号已存在");
		}
		bill.put("orderNum", o.get("orderNum"));
		bill.put("customerId", o.get("customerId"));
		bill.put("outStorageTime", time != null ? time : StubServer.now());
		bill.put("remark", remark);
		bill.put("status", 0);
		bill.put("count", (int) count);
		bill.put("productTypeCount", lines.size());
		bill.put("money", Store.money(money));
		bill.put("logisticsBillDetails", lines);
		db.insert("logisticsBills", bill);
		recompute(db, o);
		boolean all = Store.num(o.get("outStorageStatus")) == 2;
		if (all) {
			o.put("status", DELIVER);
		}
		changed(o, "出库 " + bill.get("billNum"), all ? 9 : 0, r);
		return bill;
	}

	/** Signs the order's delivered bills (status 3); all signed (cancelled ones aside), the order is received. Returns the last one. */
	static Map<String, Object> sign(Req r, Map<String, Object> o) {
		Store db = r.server.store;
		List<Map<String, Object>> bills = Store.filter(db.where("logisticsBills", "orderNum", o.get("orderNum")), b -> Store.num(b.get("status")) == 2);
		if (bills.isEmpty()) {
			throw new StubServer.ApiError(245, "没有待签收的发货单");
		}
		bills.forEach(b -> {
			b.put("status", 3);
			b.put("signTime", StubServer.now());
		});
		boolean all = Store.num(o.get("status")) == RECEIVE && db.where("logisticsBills", "orderNum", o.get("orderNum")).stream().allMatch(b -> Store.num(b.get("status")) == 3 || Store.num(b.get("status")) == -1);
		if (all) {
			o.put("status", RECEIVED);
		}
		changed(o, "确认收货", all ? 11 : 0, r);
		return bills.get(bills.size() - 1);
	}

	/** Marks a bill delivered (status 2) with carrier data; the order's deliverStatus follows (cancelled bills aside). */
	static void deliver(Req r, Map<String, Object> bill, String company, String companyCode, String number, String date, String desc) {
		if (Store.num(bill.get("status")) == 3) {
			throw new StubServer.ApiError(237, "出库单已签收");
		}
		bill.put("status", 2);
		bill.put("sendCompany", company);
		bill.put("sendCompanyCode", companyCode);
		bill.put("sendNumber", number);
		bill.put("deliveryDate", date != null ? StubServer.dateTime(date) : StubServer.now());
		bill.put("desc", desc);
		Map<String, Object> o = order(r, (String) bill.get("orderNum"));
		boolean all = Store.num(o.get("outStorageStatus")) == 2
				&& r.server.store.where("logisticsBills", "orderNum", o.get("orderNum")).stream().allMatch(b -> Store.num(b.get("status")) >= 2 || Store.num(b.get("status")) == -1);
		o.put("deliverStatus", all ? 2 : 1);
		if (all) {
			o.put("status", RECEIVE);
		}
		changed(o, "发货 " + bill.get("billNum"), all ? 10 : 0, r);
	}

	private static boolean in(String csv, Object value) {
		if (csv == null) {
			return true;
		}
		for (String v : csv.split(",")) {
			if (Store.same(v.trim(), value == null ? 0 : value)) {
				return true;
			}
		}
		return false;
	}

	private static String day(String d) {
		String[] p = d.trim().split("[- ]");
		return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
	}

	private static Map<String, Object> month(String ym) {
		Map<String, Object> m = new LinkedHashMap<>();
		if (ym != null) {
			m.put("yymm", ym);
			m.put("year", ym.substring(0, 4));
			m.put("month", ym.substring(5, 7));
		}
		m.put("orderCount", 0L);
		m.put("orderTotal", 0.0);
		m.put("returnOrderCount", 0L);
		m.put("returnOrderTotal", 0.0);
		m.put("monthTotalCount", 0L);
		return m;
	}
}
