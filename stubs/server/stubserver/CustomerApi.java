/*
 * Registers the stub server's routes for the corp's retailers, their price levels and regions, and
 * the sales statistics worked out from orders, all over the shared Store. register calls
 * registerCorp first and then adds the level, region and retailer routes. Creating or changing a
 * retailer with a user name also creates or updates an account row of type AGENT tied to him. The
 * statistics routes check the REPORT_READ right, take the orders from OrderApi.live whose
 * orderType is 1 within an optional date range, group them, and turn each group into a name, count
 * and money row with stats. leaf writes leafTypeFlag into the stored area itself before returning
 * it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Retailers (customers) of the corp, their price levels (customer types) and regions (areas). */
final class CustomerApi {

	/** The right to read the sales reports. */
	private static final int REPORT_READ = 158;

	/** Form fields of a retailer that are stored as sent. */
	private static final String[] FIELDS = {"customerStatus", "name", "contactor", "customRegionId", "mobile", "customertypeId",
			"activeCustomer", "code", "countryId", "provinceId", "cityId", "districtId", "address", "beginSign", "endSign",
			"position", "email", "qq", "logisticsCode", "extra", "bankName", "bank", "bankAccount", "invoice", "taxNum",
			"zipcode", "fax", "phone"};

	static void register(StubServer s) {
		Store db = s.store;
		registerCorp(s);

		// price levels
		s.on("/customer/customer_type_list.json", r -> Store.sort(db.all("customerTypes"), "level", false));
		s.on("/customer/customer_type_create", r -> {
			GoodsApi.corpOnly(r);
			Double rate = r.dbl("discountrate");
			// a fraction, as the app sends it (85% = 0.85)
			if (rate == null || rate <= 0 || rate > 1) {
				throw new StubServer.ApiError(260, "折扣率应在0到100%之间");
			}
			Map<String, Object> t = r.lng("id") == null || r.lng("id") == 0 ? null : db.need("customerTypes", r.lng("id"));
			if (t == null) {
				t = new LinkedHashMap<>();
				t.put("isDefault", 0);
				t.put("level", db.all("customerTypes").size() + 1);
				db.insert("customerTypes", t);
			}
			t.put("name", r.need("name"));
			t.put("discountRate", rate);
			t.put("discountrate", rate);
			return null;
		});
		s.on("/customer/customer_type_delete", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> t = db.need("customerTypes", r.lng("id"));
			if (Store.num(t.get("isDefault")) == 1) {
				throw new StubServer.ApiError(261, "默认等级不能删除");
			}
			if (!db.where("customers", "customertypeId", t.get("id")).isEmpty()) {
				throw new StubServer.ApiError(262, "该等级下还有客户，不能删除");
			}
			db.remove("customerTypes", t.get("id"));
			return null;
		});

		// regions, grouped by level "1".."4"
		s.on("/statistics/customRegion.json", r -> areas(db));
		s.on("/customer/customRegion_list.json", r -> areas(db));
		s.on("/customer/customRegion_create.json", r -> {
			GoodsApi.corpOnly(r);
			Long parentId = r.lng("parentTypeId");
			Map<String, Object> parent = parentId == null || parentId == 0 ? null : db.need("areas", parentId);
			int level = parent == null ? 1 : Store.num(parent.get("typeLevel")) + 1;
			if (level > 4) {
				throw new StubServer.ApiError(263, "区域最多四级");
			}
			Map<String, Object> a = r.lng("id") == null || r.lng("id") == 0 ? null : db.need("areas", r.lng("id"));
			if (a == null) {
				a = new LinkedHashMap<>();
				a.put("parentTypeId", parent == null ? 0 : parent.get("id"));
				a.put("typeLevel", level);
				db.insert("areas", a);
			}
			a.put("name", r.need("name"));
			return leaf(db, a);
		});
		s.on("/customer/customRegion_delete", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> a = db.need("areas", r.lng("id"));
			if (!db.where("areas", "parentTypeId", a.get("id")).isEmpty()) {
				throw new StubServer.ApiError(264, "请先删除下级区域");
			}
			if (!db.where("customers", "customRegionId", a.get("id")).isEmpty()) {
				throw new StubServer.ApiError(265, "该区域下还有客户，不能删除");
			}
			db.remove("areas", a.get("id"));
			return null;
		});

		// create (id 0) or change a retailer; a user name and password given open his order account
		s.on("/customer/customer_create.json", r -> {
			GoodsApi.corpOnly(r);
			Long id = r.lng("id");
			Map<String, Object> c = id == null || id == 0 ? null : db.need("customers", id);
			if (r.str("name") == null) {
				throw new StubServer.ApiError(266, "客户名称不能为空");
			}
			for (Map<String, Object> o : db.all("customers")) {
				if (o != c && (r.str("name").equals(o.get("name")) || r.str("code") != null && r.str("code").equals(o.get("code")))) {
					throw new StubServer.ApiError(267, "客户名称或编号已存在");
				}
			}
			String userName = r.str("userName");
			Map<String, Object> account = userName == null ? null : db.first("accounts", "userName", userName);
			if (account != null && (c == null || !Store.same(account.get("customerId"), c.get("id")))) {
				throw new StubServer.ApiError(268, "登录账号已存在");
			}
			if (c == null) {
				c = new LinkedHashMap<>();
				c.put("createTime", StubServer.now());
				db.insert("customers", c);
				if (c.get("code") == null) {
					c.put("code", String.format("KH%04d", Store.lng(c.get("id"))));
				}
			}
			for (String f : FIELDS) {
				if (r.str(f) != null) {
					c.put(f, r.str(f));
				}
			}
			for (String f : new String[]{"beginSign", "endSign"}) {
				// dates are kept and sent as "yyyy-MM-dd HH:mm:ss"; the form sends the day only
				if (c.get(f) != null && String.valueOf(c.get(f)).length() == 10) {
					c.put(f, c.get(f) + " 00:00:00");
				}
			}
			for (String f : new String[]{"customRegionId", "customertypeId", "countryId", "provinceId", "cityId", "districtId", "activeCustomer"}) {
				if (c.get(f) != null) {
					c.put(f, Store.lng(c.get(f)));
				}
			}
			if (db.get("customerTypes", c.get("customertypeId")) == null) {
				c.put("customertypeId", db.first("customerTypes", "isDefault", 1).get("id"));
			}
			if (c.get("customerStatus") == null) {
				// a new retailer without an order account is "not opened"
				c.put("customerStatus", userName == null ? "-1" : "0");
			}
			c.put("sendEmail", r.bool("sendEmail"));
			c.put("modifyTime", StubServer.now());
			if (userName != null) {
				if (account == null) {
					account = new LinkedHashMap<>();
					account.put("userType", Store.AGENT);
					account.put("serviceUserType", 3);
					account.put("status", 1);
					account.put("customerId", c.get("id"));
					account.put("dbid", db.all("corps").get(0).get("dbid"));
					db.insert("accounts", account);
				}
				account.put("userName", userName);
				account.put("loginName", userName);
				account.put("name", c.get("contactor") != null ? c.get("contactor") : c.get("name"));
				if (r.str("password") != null) {
					account.put("password", r.str("password"));
				}
				account.put("mobile", c.get("mobile"));
				c.put("userName", userName);
			}
			return view(db, c, false);
		});
		s.on("/customer/customer_detail.json", r -> {
			Map<String, Object> c = r.lng("id") != null && r.lng("id") != 0 ? db.get("customers", r.lng("id")) : db.first("customers", "code", r.str("code"));
			if (c == null || !r.isCorp() && !Store.same(c.get("id"), r.customerId())) {
				throw new StubServer.ApiError(404, "客户不存在");
			}
			return view(db, c, r.bool("loadrReceive"));
		});
	}

	/** The corp's retailer list and sales statistics (ServerManager). */
	static void registerCorp(StubServer s) {
		Store db = s.store;

		s.on("/customer/customer_list.json", r -> {
			GoodsApi.corpOnly(r);
			String name = r.str("name");
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> c : Store.sort(db.all("customers"), "createTime", true)) {
				boolean match = (name == null || String.valueOf(c.get("name")).contains(name) || String.valueOf(c.get("contactor")).contains(name) || name.equals(c.get("code")))
						&& (r.str("customerStatus") == null || Store.same(c.get("customerStatus"), r.str("customerStatus")));
				for (String f : new String[]{"customertypeId", "provinceId", "cityId", "districtId", "countryId"}) {
					match &= r.lng(f) == null || Store.same(c.get(f), r.lng(f));
				}
				// an attribution area takes in the areas below it; 0 or none is every area
				Long region = r.lng("customRegionId");
				if (region != null && region != 0) {
					Map<String, Object> area = db.get("areas", c.get("customRegionId"));
					while (area != null && !Store.same(area.get("id"), region)) {
						area = db.get("areas", area.get("parentTypeId"));
					}
					match &= area != null;
				}
				if (match) {
					rows.add(view(db, c, false));
				}
			}
			return AccountApi.page(rows, r.intg("currentPage"), r.intg("pageSize"));
		});

		// today / yesterday / this month: order count and money (orders, not cancelled)
		s.on("/statistics/summary.json", r -> {
			GoodsApi.right(r, REPORT_READ);
			String today = StubServer.now().substring(0, 10);
			String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("totay", sum(orders(r, null, null), o -> String.valueOf(o.get("createTime")).startsWith(today)));
			d.put("yesterday", sum(orders(r, null, null), o -> String.valueOf(o.get("createTime")).startsWith(yesterday)));
			d.put("r_monthData", sum(orders(r, null, null), o -> String.valueOf(o.get("createTime")).startsWith(today.substring(0, 7))));
			return d;
		});
		s.on("/statistics/month_list.json", r -> {
			GoodsApi.right(r, REPORT_READ);
			Map<String, List<Map<String, Object>>> groups = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
			for (Map<String, Object> o : orders(r, r.str("beginDate"), r.str("endDate"))) {
				groups.computeIfAbsent(String.valueOf(o.get("createTime")).substring(0, 7), k -> new ArrayList<>()).add(o);
			}
			return Store.page(stats(groups), r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/statistics/area_list.json", r -> {
			GoodsApi.right(r, REPORT_READ);
			// by the level below the one chosen: provinces, or the cities of a province, or its districts
			String level = r.lng("districtId") != null || r.lng("cityId") != null ? "districtId" : r.lng("provinceId") != null ? "cityId" : "provinceId";
			Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
			for (Map<String, Object> o : orders(r, r.str("beginDate"), r.str("endDate"))) {
				Map<String, Object> c = db.get("customers", o.get("customerId"));
				boolean in = true;
				for (String f : new String[]{"countryId", "provinceId", "cityId", "districtId"}) {
					in &= r.lng(f) == null || Store.same(c.get(f), r.lng(f));
				}
				if (in) {
					groups.computeIfAbsent(String.valueOf(Store.lng(c.get(level))), k -> new ArrayList<>()).add(o);
				}
			}
			List<Map<String, Object>> rows = stats(groups);
			for (Map<String, Object> row : rows) {
				Map<String, Object> region = db.get("regions", row.get("name"));
				row.put("id", Store.lng(row.get("name")));
				row.put("name", region == null ? row.get("name") : region.get("name"));
			}
			return Store.page(rows, r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/statistics/customRegion_list.json", r -> {
			GoodsApi.right(r, REPORT_READ);
			// the regions directly below customRegionId (top level when none), each with the orders of its subtree
			Long parent = r.lng("customRegionId");
			Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
			for (Map<String, Object> a : db.where("areas", "parentTypeId", parent == null ? 0 : parent)) {
				groups.put((String) a.get("name"), new ArrayList<>());
			}
			for (Map<String, Object> o : orders(r, r.str("beginDate"), r.str("endDate"))) {
				Map<String, Object> area = db.get("areas", db.get("customers", o.get("customerId")).get("customRegionId"));
				while (area != null && !Store.same(area.get("parentTypeId"), parent == null ? 0 : parent)) {
					area = db.get("areas", area.get("parentTypeId"));
				}
				if (area != null) {
					groups.get(area.get("name")).add(o);
				}
			}
			return stats(groups);
		});
		s.on("/statistics/goods_list.json", r -> {
			GoodsApi.right(r, REPORT_READ);
			List<Long> types = r.lng("productTypeId") == null ? null : GoodsApi.typeIds(db, r.lng("productTypeId"));
			Map<String, Map<String, Object>> byProduct = new LinkedHashMap<>();
			for (Map<String, Object> o : orders(r, r.str("beginDate"), r.str("endDate"))) {
				for (Map<String, Object> d : OrderApi.details(o)) {
					Map<String, Object> p = db.get("products", d.get("productId"));
					if (types != null && (p == null || !types.contains(Store.lng(p.get("productTypeId"))))) {
						continue;
					}
					Map<String, Object> row = byProduct.computeIfAbsent(String.valueOf(d.get("productName")), k -> item(k));
					row.put("count", Store.dbl(row.get("count")) + Store.dbl(d.get("count")));
					row.put("money", Store.money(Store.dbl(row.get("money")) + Store.dbl(d.get("money"))));
					row.put("productId", d.get("productId"));
					row.put("unitName", d.get("productUnitName"));
				}
			}
			List<Map<String, Object>> rows = Store.sort(new ArrayList<>(byProduct.values()), "money", true);
			return Store.page(rows, r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/statistics/customer_list.json", r -> {
			GoodsApi.right(r, REPORT_READ);
			Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
			for (Map<String, Object> o : orders(r, r.str("beginDate"), r.str("endDate"))) {
				Map<String, Object> c = db.get("customers", o.get("customerId"));
				if (r.lng("customerTypeId") == null || Store.same(c.get("customertypeId"), r.lng("customerTypeId"))) {
					groups.computeIfAbsent((String) c.get("name"), k -> new ArrayList<>()).add(o);
				}
			}
			return Store.page(Store.sort(stats(groups), "money", true), r.intg("currentPage"), r.intg("pageSize"));
		});
	}

	/** Orders (not returns, not cancelled) created within [begin, end] (dates or date-times). */
	private static List<Map<String, Object>> orders(Req r, String begin, String end) {
		long a = begin == null ? 0 : GoodsApi.millis(begin.length() <= 10 ? begin + " 00:00:00" : begin);
		long b = end == null ? Long.MAX_VALUE : GoodsApi.millis(end.length() <= 10 ? end + " 23:59:59" : end);
		return Store.filter(OrderApi.live(r), o -> Store.num(o.get("orderType")) == 1
				&& GoodsApi.millis(o.get("createTime")) >= a && GoodsApi.millis(o.get("createTime")) <= b);
	}

	private static Map<String, Object> sum(List<Map<String, Object>> orders, java.util.function.Predicate<Map<String, Object>> p) {
		List<Map<String, Object>> in = Store.filter(orders, p);
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("totalCount", in.size());
		d.put("money", Store.money(Store.sum(in, "money")));
		return d;
	}

	private static Map<String, Object> item(String name) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("name", name);
		m.put("count", 0.0);
		m.put("money", 0.0);
		return m;
	}

	/** One row per group: name, order count, money. */
	private static List<Map<String, Object>> stats(Map<String, List<Map<String, Object>>> groups) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
			Map<String, Object> m = item(e.getKey());
			m.put("count", e.getValue().size());
			m.put("orderCount", e.getValue().size());
			m.put("money", Store.money(Store.sum(e.getValue(), "money")));
			rows.add(m);
		}
		return rows;
	}

	/** A retailer as sent: no password, level and region names, his addresses if asked. */
	static Map<String, Object> view(Store db, Map<String, Object> c, boolean withReceives) {
		Map<String, Object> v = Store.without(c, "password");
		Map<String, Object> type = db.get("customerTypes", c.get("customertypeId"));
		Map<String, Object> area = db.get("areas", c.get("customRegionId"));
		v.put("customertypeName", type == null ? null : type.get("name"));
		v.put("customRegionName", area == null ? null : area.get("name"));
		// as the app reads a retailer: level and region as objects, the contact as realName, the area text
		v.put("customerType", type);
		v.put("customRegion", area == null ? null : leaf(db, area));
		v.put("realName", c.get("contactor"));
		for (String f : new String[]{"address", "zipcode"}) {
			// texts not filled in come as "", not left out
			v.putIfAbsent(f, "");
		}
		StringBuilder names = new StringBuilder();
		for (String f : new String[]{"provinceId", "cityId", "districtId"}) {
			Map<String, Object> region = db.get("regions", c.get(f));
			names.append(region == null ? "" : region.get("name"));
		}
		v.put("area", names.toString());
		if (withReceives) {
			v.put("receives", db.where("receives", "customerId", c.get("id")));
		}
		return v;
	}

	private static Map<String, List<Map<String, Object>>> areas(Store db) {
		Map<String, List<Map<String, Object>>> m = new LinkedHashMap<>();
		for (Map<String, Object> a : Store.sort(db.all("areas"), "id", false)) {
			m.computeIfAbsent(String.valueOf(Store.num(a.get("typeLevel"))), k -> new ArrayList<>()).add(leaf(db, a));
		}
		return m;
	}

	private static Map<String, Object> leaf(Store db, Map<String, Object> a) {
		a.put("leafTypeFlag", db.where("areas", "parentTypeId", a.get("id")).isEmpty() ? 1 : 0);
		return a;
	}
}
