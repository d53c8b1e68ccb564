package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Payments (status 0 waiting for the corp's confirmation, 1 confirmed, -1 failed), fund accounts and
 * their flows, online pay accounts and the YJF account opening.
 */
final class PaymentApi {

	static void register(StubServer s) {
		Store db = s.store;
		registerPayments(s);

		s.on("/payment/onlinePayAccount_list.json", r -> db.all("payAccounts"));

		// an online payment of an order starts unpaid; only the pay platform's own notice could confirm it
		s.on("/payment/orderPayment_create.json", r -> {
			Map<String, Object> o = OrderApi.order(r, r.need("orderNum"));
			Map<String, Object> p = pay(r, o, r.dbl("payMoney"), r.intg("payMethod"), r.str("payChannel"), r.str("remark"), 0);
			p.put("merchantAccount", r.str("merchantAccount"));
			return paymentOrder(p);
		});
		s.on("/payment/appPay_result_notify.json", r -> {
			Map<String, Object> p = db.first("payments", "paymentNo", r.need("paymentNo"));
			if (p == null || !Store.same(p.get("customerId"), r.customerId())) {
				throw new StubServer.ApiError(404, "支付单不存在");
			}
			p.put("appPayResult", r.str("payResult"));
			p.put("appPaySign", r.str("md5Sing"));
			return null;
		});
		s.on("/payment/fundAccount_recharge.json", r -> {
			Map<String, Object> account = fundAccount(r, r.lng("fundAccountAttributeId"));
			Map<String, Object> p = pay(r, null, r.dbl("money"), r.intg("payMethod"), r.str("payChannel"), r.str("remark"), 0);
			p.put("orderType", 0);
			p.put("fundAccountId", account.get("id"));
			p.put("payWay", r.str("payWay"));
			p.put("merchantAccount", r.str("merchantAccount"));
			return paymentOrder(p);
		});

		s.on("/payment/fundAccount_list.json", r -> {
			List<Map<String, Object>> accounts = new ArrayList<>();
			for (Map<String, Object> a : r.mine("fundAccounts")) {
				Map<String, Object> v = new LinkedHashMap<>(a);
				v.put("accountAttribute", db.get("fundAccountAttributes", a.get("accountAttributeId")));
				accounts.add(v);
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("fundAccounts", accounts);
			d.put("totalBalance", Store.money(Store.sum(accounts, "balance")));
			return d;
		});
		s.on("/payment/fundAccountAttribute_list.json", r -> db.all("fundAccountAttributes"));
		s.on("/payment/fundFlow_detail.json", r -> {
			String from = r.str("beginTime"), to = r.str("endTime");
			List<Map<String, Object>> rows = Store.filter(r.mine("fundFlows"), f ->
					(r.lng("flowSignId") == null || Store.same(f.get("fundAccountId"), r.lng("flowSignId")))
							&& (r.intg("flowType") == null || Store.same(f.get("flowType"), r.intg("flowType")))
							&& (r.lng("fundAccountAttributeId") == null || Store.same(f.get("accountAttributeId"), r.lng("fundAccountAttributeId")))
							&& (from == null || GoodsApi.millis(f.get("createTime")) >= GoodsApi.millis(date(from) + " 00:00:00"))
							&& (to == null || GoodsApi.millis(f.get("createTime")) <= GoodsApi.millis(date(to) + " 23:59:59")));
			List<Map<String, Object>> page = Store.page(Store.sort(rows, "createTime", true), r.intg("currentPage"), r.intg("pageSize"));
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> f : page) {
				Map<String, Object> v = new LinkedHashMap<>(f);
				// the flow's fund account, with its account type (the app shows fundAccount.accountAttribute.name)
				Map<String, Object> account = new LinkedHashMap<>(db.get("fundAccounts", f.get("fundAccountId")));
				account.put("accountAttribute", db.get("fundAccountAttributes", f.get("accountAttributeId")));
				v.put("fundAccount", account);
				v.put("flowSignId", f.get("fundAccountId"));
				v.put("flowSignName", f.get("name"));
				v.put("flowTime", f.get("createTime"));
				v.put("serialNo", String.format("LS%06d", Store.lng(f.get("id"))));
				out.add(v);
			}
			return out;
		});

		// YJF (online wallet) account opening
		s.on("/yijifu/regist", r -> {
			Map<String, Object> y = yjf(r);
			if ("POST".equals(r.method)) {
				if (r.str("realName") == null || r.str("certNo") == null || r.str("mobile") == null) {
					throw new StubServer.ApiError(240, "请填写姓名、身份证号和手机号");
				}
				y.put("realName", r.str("realName"));
				y.put("certNo", r.str("certNo"));
				y.put("mobile", r.str("mobile"));
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("toyijifuUrl", r.server.rootUrl() + "/yijifu/open.html?accountId=" + y.get("accountId"));
			return d;
		});
		s.on("/yijifu/registReturn", r -> {
			Map<String, Object> y = yjf(r);
			y.put("acountStatus", "1".equals(r.str("success")) || "true".equals(r.str("success")) || "EXECUTE_SUCCESS".equals(r.str("resultCode")) ? 1 : Store.num(y.get("acountStatus")));
			y.put("returnInfo", new LinkedHashMap<>(r.params));
			return yjfStatus(y);
		});
		s.on("/yijifu/userInfoQuery", r -> {
			Map<String, Object> y = yjf(r);
			Map<String, Object> d = yjfStatus(y);
			y.put("accountReadStatus", 1);
			return d;
		});
		s.open("/yijifu/open.html", r -> new StubServer.Raw("text/html;charset=UTF-8",
				("<html><body><h1>开通账户</h1><p>" + r.str("accountId") + "</p></body></html>").getBytes("UTF-8")));
	}

	/** Offline payments with a voucher, fund-account payments, payment records (ServerManager). */
	static void registerPayments(StubServer s) {
		Store db = s.store;

		// an offline payment (bank transfer) of an order, with its voucher file; the corp confirms it later
		s.on("/payment/orderPayment_offline_create.json", r -> {
			Map<String, Object> o = OrderApi.order(r, r.need("orderNum"));
			Map<String, Object> p = pay(r, o, r.dbl(r.str("payMoney") != null ? "payMoney" : "money"), 1, null, r.str("remark"), 0);
			offline(r, p);
			OrderApi.recompute(db, o);
			return detail(db, p);
		});
		// a recharge of a fund account by bank transfer, confirmed by the corp later
		s.on("/payment/fundAccount_offline_recharge.json", r -> {
			Map<String, Object> account = fundAccount(r, r.lng("fundAccountAttributeId"));
			Map<String, Object> p = pay(r, null, r.dbl(r.str("money") != null ? "money" : "payMoney"), r.intg("payMethod"), null, r.str("remark"), 0);
			p.put("orderType", 0);
			p.put("fundAccountId", account.get("id"));
			offline(r, p);
			return detail(db, p);
		});
		// pays an order from one or more fund accounts: [{fundAccountAttributeId, money}]
		s.on("/payment/fundAccount_payment.json", r -> {
			Map<String, Object> o = OrderApi.order(r, r.need("orderNum"));
			Map<String, Object> last = null;
			for (Map<String, Object> e : r.jsonList("fundAccountPayMoney")) {
				if (Store.dbl(e.get("money")) > 0) {
					last = payFromFund(r, o, Store.lng(e.get("fundAccountAttributeId")), Store.dbl(e.get("money")), 3, r.str("remark"));
					last.put("payTime", r.str("payDate"));
				}
			}
			if (last == null) {
				throw new StubServer.ApiError(241, "付款金额必须大于0");
			}
			return detail(db, last);
		});
		s.on("/payment/orderPayment_list.json", r -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> p : r.mine("payments")) {
				if (r.str("orderNum") == null || Store.same(p.get("orderNum"), r.str("orderNum"))) {
					rows.add(detail(db, p));
				}
			}
			return AccountApi.page(Store.sort(rows, "createTime", true), r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/payment/orderPayment_detail.json", r -> detail(db, payment(r)));
		s.on("/payment/orderPayment_delete.json", r -> {
			Map<String, Object> p = payment(r);
			if (Store.num(p.get("status")) == 1) {
				throw new StubServer.ApiError(301, "已确认的付款不能删除");
			}
			db.remove("payments", p.get("id"));
			if (p.get("orderNum") != null) {
				OrderApi.changed(OrderApi.order(r, (String) p.get("orderNum")), "删除付款 " + p.get("paymentNo"), 0, r);
			}
			return null;
		});
		// paid, confirmed and unpaid money of an order
		s.on("/payment/paidMoney.json", r -> {
			Map<String, Object> o = OrderApi.order(r, r.need("orderNum"));
			OrderApi.recompute(db, o);
			double pending = Store.sum(Store.filter(db.where("payments", "orderNum", o.get("orderNum")), p -> Store.num(p.get("status")) == 0), "money");
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("orderNum", o.get("orderNum"));
			d.put("orderMoney", o.get("actualMoney"));
			d.put("paidMoney", o.get("paidMoney"));
			d.put("unconfirmedMoney", Store.money(pending));
			d.put("unpaidMoney", o.get("unpaidMoney"));
			d.put("payStatus", o.get("payStatus"));
			return d;
		});
	}

	private static void offline(Req r, Map<String, Object> p) {
		p.put("payMethod", 1);
		p.put("paymentMethod", 1);
		p.put("payTime", r.any("payTime", "payDate"));
		p.put("bankAccountName", r.str("bankAccountName"));
		p.put("bankName", r.str("bankName"));
		p.put("bankAccount", r.str("bankAccount"));
		if (r.files.containsKey("file")) {
			p.put("attachment", MiscApi.keep(r, "file").get("attachment"));
		}
	}

	private static Map<String, Object> payment(Req r) {
		Map<String, Object> p = r.server.store.get("payments", r.lng(r.str("paymentId") != null ? "paymentId" : "id"));
		if (p == null || !r.isCorp() && !Store.same(p.get("customerId"), r.customerId())) {
			throw new StubServer.ApiError(300, "付款记录不存在或已删除");
		}
		return p;
	}

	/** A payment as the app shows it: with its order's customer and fund account names. */
	static Map<String, Object> detail(Store db, Map<String, Object> p) {
		Map<String, Object> v = new LinkedHashMap<>(p);
		Map<String, Object> c = db.get("customers", p.get("customerId"));
		v.put("customerName", c == null ? null : c.get("name"));
		Map<String, Object> account = db.get("fundAccounts", p.get("fundAccountId"));
		Map<String, Object> attr = account == null ? null : db.get("fundAccountAttributes", account.get("accountAttributeId"));
		v.put("fundAccountName", attr == null ? null : attr.get("name"));
		v.put("paymentType", p.get("orderNum") == null ? 2 : 1);
		// the names the app reads (PaymentrecordsSo): payMoney, auditStatus (1 confirmed, 0 waiting, -1 void),
		// payStatus (offline and fund payments 1; online 0 until paid, -1 when the app reported fail/cancel),
		// paymentMethod = the payee account or merchant account, paymentAttachments = the voucher files
		int method = Store.num(p.get("payMethod"));
		Object appResult = p.get("appPayResult");
		v.put("payMoney", p.get("money"));
		v.put("auditStatus", p.get("status"));
		v.put("payStatus", method != 2 && method != 4 ? 1 : Store.num(p.get("status")) == 1 ? 1
				: "fail".equals(appResult) || "cancel".equals(appResult) ? -1 : 0);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("bankName", p.get("bankName"));
		m.put("bankAccountName", p.get("bankAccountName"));
		m.put("bankAccount", p.get("bankAccount"));
		m.put("payChannel", p.get("payChannel") == null ? null : Store.num(p.get("payChannel")));
		m.put("merchantAccount", p.get("merchantAccount"));
		v.put("paymentMethod", m);
		List<Map<String, Object>> files = new ArrayList<>();
		if (p.get("attachment") != null) {
			Map<String, Object> f = new LinkedHashMap<>();
			f.put("fileName", p.get("attachment"));
			f.put("attachment", p.get("attachment"));
			files.add(f);
		}
		v.put("paymentAttachments", files);
		return v;
	}

	// ------------------------------------------------------------ helpers

	/** A new payment of the caller's customer; for an order it must not exceed what is still unpaid. */
	static Map<String, Object> pay(Req r, Map<String, Object> order, Double money, Integer method, String channel, String remark, int status) {
		Store db = r.server.store;
		if (money == null || money <= 0) {
			throw new StubServer.ApiError(241, "付款金额必须大于0");
		}
		if (order != null) {
			OrderApi.recompute(db, order);
			if (Store.num(order.get("status")) == OrderApi.CANCELLED) {
				throw new StubServer.ApiError(242, "订单已作废");
			}
			if (money > Store.dbl(order.get("unpaidMoney")) + 0.001) {
				throw new StubServer.ApiError(243, "付款金额超过未付金额");
			}
		}
		Map<String, Object> p = new LinkedHashMap<>();
		long id = db.nextId("payments");
		p.put("id", id);
		p.put("paymentNo", String.format("ZF%s%04d", StubServer.now().substring(0, 10).replace("-", ""), id));
		p.put("orderNum", order == null ? null : order.get("orderNum"));
		p.put("orderType", order == null ? 0 : order.get("orderType"));
		p.put("customerId", order == null ? r.customerId() : order.get("customerId"));
		p.put("money", Store.money(money));
		p.put("payMethod", method);
		p.put("paymentMethod", method);
		p.put("payChannel", channel);
		p.put("remark", remark);
		p.put("status", status);
		p.put("createTime", StubServer.now());
		p.put("creatorName", r.account().get("name"));
		db.insert("payments", p);
		if (order != null) {
			OrderApi.changed(order, "付款 " + p.get("paymentNo") + " " + p.get("money"), 0, r);
		}
		return p;
	}

	/** Pays from a fund account: the balance goes down, a flow is written, the payment is confirmed at once. */
	static Map<String, Object> payFromFund(Req r, Map<String, Object> order, Long attributeId, double money, Integer method, String remark) {
		Map<String, Object> account = fundAccount(r, attributeId);
		if (Store.dbl(account.get("balance")) < money) {
			throw new StubServer.ApiError(244, "账户余额不足");
		}
		Map<String, Object> p = pay(r, order, money, method, null, remark, 1);
		p.put("fundAccountId", account.get("id"));
		flow(r.server.store, account, -money, 2, "订单付款 " + order.get("orderNum"));
		OrderApi.recompute(r.server.store, order);
		return p;
	}

	static void flow(Store db, Map<String, Object> account, double money, int flowType, String name) {
		account.put("balance", Store.money(Store.dbl(account.get("balance")) + money));
		Map<String, Object> f = new LinkedHashMap<>();
		f.put("customerId", account.get("customerId"));
		f.put("fundAccountId", account.get("id"));
		f.put("accountAttributeId", account.get("accountAttributeId"));
		f.put("flowType", flowType);
		f.put("money", Store.money(Math.abs(money)));
		f.put("accountBalance", account.get("balance"));
		f.put("name", name);
		f.put("createTime", StubServer.now());
		db.insert("fundFlows", f);
	}

	/** The caller's fund account of that type (the first one when no type is given). */
	static Map<String, Object> fundAccount(Req r, Long attributeId) {
		for (Map<String, Object> a : r.mine("fundAccounts")) {
			if (attributeId == null || Store.same(a.get("accountAttributeId"), attributeId)) {
				return a;
			}
		}
		throw new StubServer.ApiError(404, "资金账户不存在");
	}

	static Map<String, Object> paymentOrder(Map<String, Object> p) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("paymentNo", p.get("paymentNo"));
		// what the app hands to the pay SDK (PaymentMethodSo): channel, ticket, merchant account, buyer
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("payChannel", p.get("payChannel") == null ? null : Store.num(p.get("payChannel")));
		m.put("ticketNo", "TN" + p.get("paymentNo"));
		m.put("merchantAccount", p.get("merchantAccount"));
		m.put("buyerAccountId", null);
		d.put("paymentMethod", m);
		d.put("money", p.get("money"));
		d.put("id", p.get("id"));
		return d;
	}

	private static Map<String, Object> yjf(Req r) {
		Store db = r.server.store;
		Map<String, Object> y = db.first("yjfAccounts", "accountRowId", r.account().get("id"));
		if (y == null) {
			y = new LinkedHashMap<>();
			y.put("accountRowId", r.account().get("id"));
			y.put("acountStatus", 0);
			y.put("accountReadStatus", 0);
			db.insert("yjfAccounts", y);
			y.put("accountId", 100000 + Store.lng(y.get("id")));
		}
		return y;
	}

	private static Map<String, Object> yjfStatus(Map<String, Object> y) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("acountStatus", y.get("acountStatus"));
		d.put("accountId", y.get("accountId"));
		d.put("accountReadStatus", y.get("accountReadStatus"));
		return d;
	}

	private static String date(String d) {
		String[] p = d.trim().split("[- ]");
		return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
	}
}
