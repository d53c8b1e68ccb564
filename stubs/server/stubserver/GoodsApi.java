package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Handler;

/** Products, cart, collections, brands, units, types, promotions, product images. */
@SuppressWarnings("unchecked")
final class GoodsApi {

	static void register(StubServer s) {
		Store db = s.store;
		registerCatalogue(s);

		// incremental sync: rows changed after (sinceTime, sinceId); delete=1 asks for the deleted ones
		s.on("/goods/goods_modify_list.json", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> p : modified(r, db.all("products"))) {
				out.add(priced(db, p, r.customerId()));
			}
			return out;
		});
		// one row per promoted product (the app keeps them by productId, its sinceId): the latest change of
		// its promotions, delete 1 once none of them is in force
		s.on("/promotion/promotion_modify_list.json", r -> {
			Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
			for (Map<String, Object> pr : db.all("promotions")) {
				for (Object id : (List<?>) pr.getOrDefault("productIds", List.of())) {
					Map<String, Object> row = rows.computeIfAbsent(Store.lng(id), k -> new LinkedHashMap<>(Map.of("id", k, "productId", k, "delete", 1)));
					row.put("modifyTime", millis(pr.get("modifyTime")) > millis(row.get("modifyTime")) ? pr.get("modifyTime") : row.get("modifyTime"));
					row.put("delete", Store.num(row.get("delete")) == 1 && !inForce(pr) ? 1 : 0);
				}
			}
			return modified(r, new ArrayList<>(rows.values()));
		});
		s.on("/goods/goods_collection_modify_list.json", r -> modified(r, db.where("collections", "accountId", r.account().get("id"))));

		s.on("/goods/cart_update_batch", r -> {
			for (Map<String, Object> e : r.jsonList("idEntities")) {
				setCart(r, Store.lng(e.get("productId") != null ? e.get("productId") : e.get("id")), Store.dbl(e.get("count")));
			}
			return null;
		});

		// fresh product codes not used by any product
		s.on("/goods/get_goods_code.json", r -> {
			List<String> codes = new ArrayList<>();
			long n = db.nextId("products");
			while (codes.size() < r.intg("count", 1)) {
				String code = String.format("SP%05d", n++);
				if (db.first("products", "code", code) == null) {
					codes.add(code);
				}
			}
			return codes;
		});

		s.on("/goods/goods_save", r -> {
			corpOnly(r);
			for (Map<String, Object> p : r.jsonList("productData")) {
				Map<String, Object> saved = saveProduct(db, p);
				// isModifySummayOther 1: the summary's shared fields go to its other specs too
				if (r.intg("isModifySummayOther", 0) == 1) {
					for (Map<String, Object> other : db.where("products", "productSummaryId", saved.get("productSummaryId"))) {
						for (String f : new String[]{"name", "productUnitId", "productUnitName", "productBrandId", "productBrandName",
								"productTypeId", "productTypeName", "description", "tags", "albumList", "mainImg"}) {
							if (saved.containsKey(f)) {
								other.put(f, saved.get(f));
							}
						}
						touch(other);
					}
				}
			}
			return null;
		});
		s.on("/goods/goods_delete.json", r -> {
			corpOnly(r);
			Map<String, Object> p = db.need("products", r.lng("id"));
			p.put("delete", 1);
			touch(p);
			return null;
		});
		s.on("/goods/goods_check_name", r -> {
			Long summary = r.lng("productSummaryId");
			boolean exist = false;
			for (Map<String, Object> p : live(db)) {
				exist |= r.need("productName").equals(p.get("name")) && (summary == null || !Store.same(p.get("productSummaryId"), summary));
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("isExist", exist);
			return d;
		});
		s.on("/goods/goods_status", r -> {
			corpOnly(r);
			Map<String, Object> p = db.need("products", r.lng("productId"));
			p.put("status", r.need("status"));
			touch(p);
			return null;
		});

		// brands
		s.on("/goods/brand_list.json", r -> Store.sort(db.all("brands"), "sortNum", true));
		s.on("/goods/brand_top", r -> {
			corpOnly(r);
			Map<String, Object> b = db.need("brands", r.lng("id"));
			b.put("sortNum", Store.num(Store.sort(db.all("brands"), "sortNum", true).get(0).get("sortNum")) + 1);
			touch(b);
			return null;
		});
		s.on("/goods/brand_delete", r -> {
			corpOnly(r);
			Map<String, Object> b = db.need("brands", r.lng("id"));
			if (!db.where("products", "productBrandId", b.get("id")).stream().allMatch(p -> Store.num(p.get("delete")) == 1)) {
				throw new StubServer.ApiError(210, "该品牌下还有商品，不能删除");
			}
			db.remove("brands", b.get("id"));
			return null;
		});
		s.on("/goods/brand_create", r -> {
			corpOnly(r);
			String name = r.need("name");
			for (Map<String, Object> b : db.all("brands")) {
				if (name.equals(b.get("name")) && !Store.same(b.get("id"), r.lng("id"))) {
					throw new StubServer.ApiError(211, "品牌名称已存在");
				}
			}
			Map<String, Object> b = r.lng("id") == null ? db.insert("brands", new LinkedHashMap<>()) : db.need("brands", r.lng("id"));
			b.put("name", name);
			b.put("status", r.intg("status", 1));
			b.put("dbid", db.all("corps").get(0).get("dbid"));
			b.putIfAbsent("sortNum", 0);
			touch(b);
			return b;
		});

		// units
		s.on("/goods/goods_unit_list", r -> db.all("units"));
		s.on("/goods/goods_unit_create", r -> {
			String name = r.need("name");
			Map<String, Object> u = db.first("units", "name", name);
			if (u != null) {
				throw new StubServer.ApiError(212, "单位已存在");
			}
			u = new LinkedHashMap<>();
			u.put("name", name);
			return db.insert("units", u);
		});

		s.on("/promotion/promotion_detail", r -> {
			Long customer = r.customerFor("customerId");
			Map<String, Object> p = promotion(db, db.need("promotions", r.lng("id")), customer);
			List<Map<String, Object>> items = new ArrayList<>();
			for (Object id : (List<?>) p.getOrDefault("productIds", new ArrayList<>())) {
				Map<String, Object> prod = db.get("products", id);
				if (prod != null && Store.num(prod.get("delete")) == 0) {
					items.add(priced(db, prod, customer));
				}
			}
			p.put("promotionProductList", items);
			p.put("productCount", items.size());
			return p;
		});

		// product pictures: stored in memory and served back under /file/download
		s.on("/goods/upload_img", r -> {
			Map<String, Object> f = MiscApi.keep(r, "file");
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("imgName", f.get("name"));
			d.put("imgUrl", f.get("url"));
			return d;
		});
	}

	/** The retailer's catalogue: lists, details, cart, collections, types, promotions, counts. */
	static void registerCatalogue(StubServer s) {
		Store db = s.store;

		// one list call for all catalogue screens: type (with sub-types), keyword, tags, brands,
		// entity "lastOrder" (bought before) / "collection", sort by sortType or orderBy, paged
		Handler list = r -> AccountApi.page(catalogue(r), r.intg("currentPage"), r.intg("pageSize"));
		s.on("/goods/goods_list.json", list);
		// one row per product summary (its first spec) with the summary's name, spec count and lowest prices
		s.on("/goods/goods_list_merge.json", r -> {
			Map<Object, Map<String, Object>> bySummary = new LinkedHashMap<>();
			for (Map<String, Object> p : catalogue(r)) {
				Map<String, Object> head = bySummary.computeIfAbsent(p.get("productSummaryId"), k -> {
					Map<String, Object> h = new LinkedHashMap<>(p);
					h.put("mgProductSummaryId", p.get("productSummaryId"));
					h.put("mgProductName", p.get("name"));
					h.put("productCount", 0);
					h.put("mgMinMarketPrice", p.get("marketPrice"));
					h.put("mgMinOrderPrice", p.get("orderPrice"));
					return h;
				});
				head.put("productCount", Store.num(head.get("productCount")) + 1);
				head.put("mgMinMarketPrice", Math.min(Store.dbl(head.get("mgMinMarketPrice")), Store.dbl(p.get("marketPrice"))));
				head.put("mgMinOrderPrice", Math.min(Store.dbl(head.get("mgMinOrderPrice")), Store.dbl(p.get("orderPrice"))));
				head.put("promote", promotionsOf(db, p.get("id")).isEmpty() ? 0 : 1);
			}
			return Store.page(new ArrayList<>(bySummary.values()), r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/goods/goods_detail.json", r -> detail(r, db.need("products", r.lng(r.str("id") != null ? "id" : "productId"))));
		s.on("/goods/goods_by_barcode.json", r -> {
			Map<String, Object> p = db.first("products", "barcode", r.any("barcode", "barCode"));
			if (p == null || Store.num(p.get("delete")) == 1) {
				throw new StubServer.ApiError(404, "没有找到该条码的商品");
			}
			return List.of(detail(r, p));
		});
		s.on("/goods/goods_detail_by_ids.json", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (String id : r.need("productIds").split(",")) {
				Map<String, Object> p = db.get("products", id.trim());
				if (p != null && Store.num(p.get("delete")) == 0) {
					out.add(detail(r, p));
				}
			}
			return out;
		});
		// all specs of a product summary (by productSummaryId or one of its productId)
		s.on("/goods/goods_detail_spec.json", r -> {
			Map<String, Object> p = r.lng("productId") != null ? db.need("products", r.lng("productId"))
					: db.first("products", "productSummaryId", r.need("productSummaryId"));
			if (p == null) {
				throw new StubServer.ApiError(404, "商品不存在");
			}
			List<Map<String, Object>> specs = new ArrayList<>();
			for (Map<String, Object> o : live(db)) {
				if (Store.same(o.get("productSummaryId"), p.get("productSummaryId")) && (r.isCorp() || onSale(o))) {
					specs.add(detail(r, o));
				}
			}
			if (specs.isEmpty() && r.lng("productId") != null) {
				// a product asked for by id (an ad's link) that is off sale or deleted: the client reads its flags
				return List.of(flagged(r, p));
			}
			if (specs.isEmpty()) {
				throw new StubServer.ApiError(221, "商品已下架");
			}
			return specs;
		});
		// the names of the products' custom fields property1..property10 (GoodsPropertyVo)
		s.on("/goods/goods_property_value.json", r -> Store.without(db.all("productProperties").get(0), "id"));
		s.on("/goods/goods_type_list.json", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> t : Store.sort(db.all("types"), "sortNum", false)) {
				Map<String, Object> v = new LinkedHashMap<>(t);
				v.put("productCount", Store.filter(onSale(db), p -> typeIds(db, t.get("id")).contains(Store.lng(p.get("productTypeId")))).size());
				out.add(v);
			}
			return out;
		});

		// cart of the account
		s.on("/goods/cart_list.json", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			double total = 0;
			for (Map<String, Object> c : Store.sort(db.where("carts", "accountId", r.account().get("id")), "addTime", true)) {
				// each product with its product or group promotion (type 1, 3), as its detail carries it
				Map<String, Object> p = flagged(r, db.need("products", c.get("productId")));
				p.put("totalPrice", Store.money(Store.dbl(p.get("orderPrice")) * Store.dbl(c.get("count"))));
				total += Store.dbl(p.get("totalPrice"));
				out.add(p);
			}
			Map<String, Object> d = AccountApi.page(out, 1, 0);
			d.put("totalPrice", Store.money(total));
			return d;
		});
		s.on("/goods/cart_update.json", r -> {
			setCart(r, r.lng(r.str("id") != null ? "id" : "productId"), r.dbl("count") == null ? 0 : r.dbl("count"));
			return null;
		});

		// collections
		s.on("/goods/collect_list.json", r -> {
			r.params.put("type", "collection");
			return list.handle(r);
		});
		s.on("/goods/collect_create.json", r -> {
			Map<String, Object> p = db.need("products", r.lng("productId"));
			Map<String, Object> c = collection(db, r.account().get("id"), p.get("id"));
			if (c == null) {
				c = new LinkedHashMap<>();
				c.put("accountId", r.account().get("id"));
				c.put("productId", p.get("id"));
				c.put("createTime", StubServer.now());
				db.insert("collections", c);
			}
			c.put("delete", 0);
			touch(c);
			return c;
		});
		s.on("/goods/collect_delete.json", r -> {
			for (String id : r.need("productIds").split(",")) {
				Map<String, Object> c = collection(db, r.account().get("id"), id.trim());
				if (c != null) {
					c.put("delete", 1);
					touch(c);
				}
			}
			return null;
		});

		// promotions in force (type 2: whole-order ones), one row per promoted product; the proxy list is the corp looking as a retailer
		// (the agent's cart asks it too, without a customer: his own list)
		Handler promotions = r -> AccountApi.page(promotionRows(db, r.intg("type"), r.customerFor("customerId")), r.intg("currentPage"), r.intg("pageSize"));
		s.on("/promotion/promotion_list.json", promotions);
		s.on("/promotion/promotion_list_proxy.json", r -> {
			if (r.isCorp()) {
				db.need("customers", r.lng("customerId"));
			}
			return promotions.handle(r);
		});

		// counts by entity: type "product" with the goods-list filters, "message" unread, or
		// entitys = [{"name": entity}, ...]; each under its name (and camel-cased), the first as "count"
		s.on("/common/count.json", r -> {
			List<String> names = new ArrayList<>();
			for (Map<String, Object> e : r.jsonList("entitys")) {
				names.add(String.valueOf(e.get("name")));
			}
			if (names.isEmpty()) {
				names.add(r.str("type") == null ? "product" : r.str("type"));
			}
			Map<String, Object> d = new LinkedHashMap<>();
			for (String e : names) {
				int n = count(r, e);
				d.put(e, n);
				d.put(java.util.regex.Pattern.compile("_(\\w)").matcher(e).replaceAll(m -> m.group(1).toUpperCase()), n);
			}
			d.put("count", d.get(names.get(0)));
			return d;
		});
	}

	static int count(Req r, String entity) {
		Store db = r.server.store;
		switch (entity) {
			case "product":
				return catalogue(r).size();
			case "message":
				return Store.filter(MessageApi.inbox(r), m -> Store.num(m.get("isRead")) == 0).size();
			case "collection":
				return Store.filter(db.where("collections", "accountId", r.account().get("id")), c -> Store.num(c.get("delete")) == 0).size();
			case "cart":
				return db.where("carts", "accountId", r.account().get("id")).size();
			case "order":
				return Store.filter(OrderApi.live(r), o -> Store.num(o.get("status")) < (Store.num(o.get("orderType")) == 2 ? OrderApi.RETURN_DONE : OrderApi.DONE)).size();
			case "productPromotion":
			case "promotion":
				return Store.filter(db.all("promotions"), GoodsApi::inForce).size();
			case "lastOrder":
				return (int) OrderApi.live(r).stream().flatMap(o -> OrderApi.details(o).stream()).map(d -> Store.lng(d.get("productId"))).distinct().count();
			case "sysNotice":
				return Store.filter(db.all("systemNotices"), n -> ((List<?>) n.getOrDefault("readBy", List.of())).stream().noneMatch(x -> Store.same(x, r.account().get("id")))).size();
			case "front_feedback":
			case "back_feedback":
				return Store.filter(MessageApi.feedback(r), q -> Store.num(q.get("isRead")) == 0).size();
			case "notice":
				return Store.filter(db.all("notices"), n -> ((List<?>) n.getOrDefault("readBy", List.of())).stream().noneMatch(x -> Store.same(x, r.account().get("id")))).size();
			case "feedback":
				return Store.filter(db.where("faqQuestions", "accountId", r.account().get("id")), q -> Store.num(q.get("isRead")) == 0).size();
			default:
				return db.all(entity).size();
		}
	}

	/** The filtered, sorted catalogue for the caller (retailers see only products on sale). */
	static List<Map<String, Object>> catalogue(Req r) {
		Store db = r.server.store;
		Long customer = r.customerFor(r.str("priceByCustomerId") != null ? "priceByCustomerId" : "customerId");
		String keyword = r.any("keyword", "name");
		Long type = r.lng("goodsTypeId");
		List<Long> types = type == null ? null : typeIds(db, type);
		String tags = r.str("tagIds"), brands = r.str("brandIds");
		String entity = r.any("type", "entity");
		// the corp's shelf filter (hasFavorable on the list, isSupplementOrder on its count): product status
		String shelf = r.any("hasFavorable", "isSupplementOrder");
		List<Object> bought = new ArrayList<>();
		if ("lastOrder".equals(entity)) {
			for (Map<String, Object> o : OrderApi.live(r)) {
				OrderApi.details(o).forEach(d -> bought.add(d.get("productId")));
			}
		}
		List<Map<String, Object>> rows = Store.filter(r.isCorp() ? live(db) : onSale(db), p ->
				(keyword == null || String.valueOf(p.get("name")).contains(keyword) || keyword.equals(p.get("code")) || keyword.equals(p.get("barcode")))
						&& (types == null || types.contains(Store.lng(p.get("productTypeId"))))
						&& (brands == null || csv(brands).contains(String.valueOf(Store.lng(p.get("productBrandId")))))
						&& (tags == null || ((List<?>) p.getOrDefault("tags", List.of())).stream().anyMatch(t -> csv(tags).contains(String.valueOf(Store.lng(t)))))
						&& (shelf == null || shelf.equals(String.valueOf(p.get("status"))))
						&& (!"lastOrder".equals(entity) || bought.stream().anyMatch(b -> Store.same(b, p.get("id"))))
						&& (!"collection".equals(entity) || collected(db, r.account().get("id"), p.get("id"))));
		// sortType: 0 sort value, 1/2 code up/down, 3/4 name up/down, 9/10 time on sale up/down
		int sort = r.intg("sortType", 0);
		String field = sort == 1 || sort == 2 ? "code" : sort == 3 || sort == 4 ? "name" : sort == 9 || sort == 10 ? "createTime" : "sortNum";
		rows = Store.sort(rows, field, sort == 0 || sort % 2 == 0);
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> p : rows) {
			out.add(withCart(r, priced(db, p, customer)));
		}
		return out;
	}

	/** A product with price, its summary (mgProductSummaryId), collection flag and the product or group promotion (type 1, 3) that includes it. */
	static Map<String, Object> detail(Req r, Map<String, Object> product) {
		if (Store.num(product.get("delete")) == 1 || !r.isCorp() && !onSale(product)) {
			throw new StubServer.ApiError(221, "商品已下架");
		}
		return flagged(r, product);
	}

	/** The product as detail() answers it, whatever its sale state: its status and delete flags tell the client. */
	static Map<String, Object> flagged(Req r, Map<String, Object> product) {
		Store db = r.server.store;
		Map<String, Object> p = withCart(r, priced(db, product, r.customerFor("customerId")));
		p.put("mgProductSummaryId", product.get("productSummaryId"));
		p.put("isProductCollection", collected(db, r.account().get("id"), product.get("id")));
		// a whole-order promotion (type 2) is the order's (promotion_list type 2), not a product's: the app words none on a product
		List<Map<String, Object>> promotions = Store.filter(promotionsOf(db, product.get("id")), pr -> Store.num(pr.get("type")) != 2);
		p.put("promotionStrategy", promotions.isEmpty() ? null : promotion(db, promotions.get(0), r.customerFor("customerId")));
		return p;
	}

	private static boolean collected(Store db, Object accountId, Object productId) {
		Map<String, Object> c = collection(db, accountId, productId);
		return c != null && Store.num(c.get("delete")) == 0;
	}

	private static Map<String, Object> collection(Store db, Object accountId, Object productId) {
		for (Map<String, Object> c : db.where("collections", "accountId", accountId)) {
			if (Store.same(c.get("productId"), productId)) {
				return c;
			}
		}
		return null;
	}

	static List<Map<String, Object>> onSale(Store db) {
		return Store.filter(live(db), GoodsApi::onSale);
	}

	/** Not deleted and on sale: product status "0" 可售, "1" 停售 (the app's meaning). */
	static boolean onSale(Map<String, Object> p) {
		return Store.num(p.get("delete")) == 0 && "0".equals(String.valueOf(p.get("status")));
	}

	/** A type id with all ids below it. */
	static List<Long> typeIds(Store db, Object typeId) {
		List<Long> ids = new ArrayList<>();
		ids.add(Store.lng(typeId));
		for (Map<String, Object> t : db.where("types", "parentId", typeId)) {
			ids.addAll(typeIds(db, t.get("id")));
		}
		return ids;
	}

	private static List<String> csv(String v) {
		List<String> out = new ArrayList<>();
		for (String x : v.split(",")) {
			out.add(x.trim());
		}
		return out;
	}

	// ------------------------------------------------------------ helpers

	/** A promotion in force: not deleted, status (showStatusCode) 2 促销中 (1 未开始, 3 已过期, 4 已作废). */
	static boolean inForce(Map<String, Object> pr) {
		return Store.num(pr.get("delete")) == 0 && Store.num(pr.get("status")) == 2;
	}

	/**
	 * A promotion as the app reads it (PromotionSo): showStatusCode = status, gifts [{count, product}]
	 * (type 1 = per product: method 1 gift, 2 price reduce, 3 discount; type 2 = whole order, method 4 full minus).
	 */
	static Map<String, Object> promotion(Store db, Map<String, Object> pr, Long customerId) {
		Map<String, Object> v = new LinkedHashMap<>(pr);
		v.put("showStatusCode", pr.get("status"));
		for (String f : new String[]{"meetMoney", "minusMoney", "meetCount", "promotionDiscount", "promotionMoney"}) {
			// the amounts a promotion does not use come as 0 (the app reads them unboxed)
			v.putIfAbsent(f, 0);
		}
		List<Map<String, Object>> gifts = new ArrayList<>();
		for (Map<String, Object> g : (List<Map<String, Object>>) pr.getOrDefault("gifts", List.of())) {
			gifts.add(Map.of("count", g.get("count"), "product", priced(db, db.need("products", g.get("productId")), customerId)));
		}
		v.put("gifts", gifts);
		// the tiers of a multi-tier promotion (isMulti 1); none for the others
		v.putIfAbsent("multis", List.of());
		return v;
	}

	/**
	 * The promotion list as PromotionSo rows: one per promoted product that is not deleted, the promotion with
	 * promotionProductId and promotionProduct (priced, with its mgProductSummaryId).
	 */
	static List<Map<String, Object>> promotionRows(Store db, Integer type, Long customerId) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> p : Store.sort(db.all("promotions"), "beginTime", true)) {
			if (inForce(p) && (type == null || Store.same(p.get("type"), type))) {
				for (Object id : (List<?>) p.getOrDefault("productIds", List.of())) {
					Map<String, Object> product = db.get("products", id);
					if (product != null && Store.num(product.get("delete")) == 0) {
						Map<String, Object> row = promotion(db, p, customerId);
						Map<String, Object> promoted = priced(db, product, customerId);
						promoted.put("mgProductSummaryId", product.get("productSummaryId"));
						row.put("promotionProductId", product.get("id"));
						row.put("promotionProduct", promoted);
						rows.add(row);
					}
				}
			}
		}
		return rows;
	}

	static List<Map<String, Object>> promotionsOf(Store db, Object productId) {
		return Store.filter(db.all("promotions"), pr -> inForce(pr) && ((List<?>) pr.getOrDefault("productIds", List.of())).stream().anyMatch(x -> Store.same(x, productId)));
	}

	static void corpOnly(Req r) {
		if (!r.isCorp()) {
			throw new StubServer.ApiError(NO_PERMISSION, "没有权限");
		}
	}

	/** A corp account holding that right (e.g. 158 reading reports). */
	static void right(Req r, int id) {
		corpOnly(r);
		if (((List<?>) r.account().getOrDefault("rights", List.of())).stream().noneMatch(x -> Store.same(x, id))) {
			throw new StubServer.ApiError(NO_PERMISSION, "没有权限");
		}
	}

	/** The server's "no permission" code (com.elnora.sdk.Constants.NO_PERMISSION_CODE). */
	static final int NO_PERMISSION = 403;

	static List<Map<String, Object>> live(Store db) {
		return Store.filter(db.all("products"), p -> Store.num(p.get("delete")) == 0);
	}

	static void touch(Map<String, Object> row) {
		row.put("modifyTime", StubServer.now());
	}

	static long millis(Object date) {
		try {
			return date == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.toString()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	private static List<Map<String, Object>> modified(Req r, List<Map<String, Object>> rows) {
		long since = r.lng("sinceTime") == null ? 0 : r.lng("sinceTime");
		long sinceId = r.lng("sinceId") == null ? 0 : r.lng("sinceId");
		int delete = r.intg("delete", 0);
		List<Map<String, Object>> out = Store.filter(rows, p -> Store.num(p.get("delete")) == delete
				&& (millis(p.get("modifyTime")) > since || millis(p.get("modifyTime")) == since && Store.lng(p.get("id")) > sinceId));
		out.sort((a, b) -> millis(a.get("modifyTime")) != millis(b.get("modifyTime"))
				? Long.compare(millis(a.get("modifyTime")), millis(b.get("modifyTime")))
				: Long.compare(Store.lng(a.get("id")), Store.lng(b.get("id"))));
		return out;
	}

	/** Create (no id) or change a product from the fields sent; names of unit, brand and type filled in. */
	static Map<String, Object> saveProduct(Store db, Map<String, Object> in) {
		Long id = Store.lng(in.get("id"));
		Map<String, Object> p = id == null || id == 0 ? null : db.need("products", id);
		String name = (String) in.get("name");
		if (name == null || name.trim().isEmpty()) {
			throw new StubServer.ApiError(213, "商品名称不能为空");
		}
		for (Map<String, Object> o : live(db)) {
			if (o != p && o.get("code") != null && o.get("code").equals(in.get("code"))) {
				throw new StubServer.ApiError(214, "商品编号已存在");
			}
		}
		if (p == null) {
			// SKUs of one name are one product: a new SKU joins the live product of that name and takes its brand and type
			Map<String, Object> same = Store.filter(live(db), o -> name.equals(o.get("name"))).stream().findFirst().orElse(null);
			in.remove("id");
			p = db.insert("products", new LinkedHashMap<>());
			p.put("productId", p.get("id"));
			p.put("productSummaryId", same == null ? p.get("id") : same.get("productSummaryId"));
			for (String f : new String[]{"productBrandId", "productTypeId"}) {
				p.put(f, same == null ? null : same.get(f));
			}
			p.put("delete", 0);
			p.put("createTime", StubServer.now());
		}
		for (Map.Entry<String, Object> e : in.entrySet()) {
			if (e.getValue() != null && !"id".equals(e.getKey())) {
				p.put(e.getKey(), e.getValue());
			}
		}
		p.put("productCode", p.get("code"));
		// the app sends sortNum as text (NewAppendProductSo); the catalogue sorts it as the seed's numbers
		if (p.get("sortNum") instanceof String) {
			p.put("sortNum", Store.dbl(p.get("sortNum")));
		}
		named(db, p, "units", "productUnitId", "productUnitName");
		named(db, p, "brands", "productBrandId", "productBrandName");
		named(db, p, "types", "productTypeId", "productTypeName");
		if (p.get("desc") != null) {
			p.put("description", p.get("desc"));
		}
		touch(p);
		return p;
	}

	private static void named(Store db, Map<String, Object> p, String table, String idField, String nameField) {
		Map<String, Object> row = p.get(idField) == null ? null : db.get(table, p.get(idField));
		p.put(nameField, row == null ? null : row.get("name"));
	}

	/**
	 * A product as one customer buys it: priceList holds only his entry (the app reads the first one),
	 * the price of his level (customerTypeId), else marketPrice at his level's discountRate (a fraction,
	 * as the app prices levels), his own price in priceCustomerList overriding it. Without a customer
	 * (the corp) all level prices, each with its level (customerType).
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> priced(Store db, Map<String, Object> product, Long customerId) {
		Map<String, Object> p = new LinkedHashMap<>(product);
		Map<String, Object> customer = customerId == null ? null : db.get("customers", customerId);
		Map<String, Object> level = customer == null ? null : db.get("customerTypes", customer.get("customertypeId"));
		List<Map<String, Object>> prices = new ArrayList<>();
		Map<String, Object> own = null;
		for (Map<String, Object> e : (List<Map<String, Object>>) p.getOrDefault("priceList", new ArrayList<>())) {
			Map<String, Object> copy = new LinkedHashMap<>(e);
			copy.put("customerType", db.get("customerTypes", e.get("customerTypeId")));
			for (String f : new String[]{"marketPrice", "minQuantity", "maxQuantity"}) {
				copy.putIfAbsent(f, p.get(f));
			}
			prices.add(copy);
			own = level != null && Store.same(e.get("customerTypeId"), level.get("id")) ? copy : own;
		}
		if (customer != null) {
			if (own == null) {
				own = new LinkedHashMap<>(prices.isEmpty() ? Map.of() : prices.get(0));
				own.put("customerTypeId", level == null ? null : level.get("id"));
				own.put("customerType", level);
				own.put("orderPrice", Store.money(Store.dbl(p.get("marketPrice")) * (level == null ? 1 : Store.dbl(level.get("discountRate")))));
			}
			List<Map<String, Object>> mine = Store.filter((List<Map<String, Object>>) p.getOrDefault("priceCustomerList", new ArrayList<>()),
					e -> Store.same(((Map<?, ?>) e.getOrDefault("customer", Map.of())).get("id"), customerId));
			for (Map<String, Object> e : mine) {
				own.putAll(Store.without(e, "customer"));
			}
			p.put("priceCustomerList", mine);
			prices = new ArrayList<>(List.of(own));
		}
		p.put("priceList", prices);
		// tags and brand as the app's Product reads them
		List<?> tags = (List<?>) p.getOrDefault("tags", List.of());
		p.put("tagIds", tags);
		p.put("tagId", tags.stream().map(t -> String.valueOf(Store.lng(t))).collect(java.util.stream.Collectors.joining(",")));
		p.put("productBrand", db.get("brands", p.get("productBrandId")));
		if (!prices.isEmpty()) {
			p.put("orderPrice", Store.dbl(prices.get(0).get("orderPrice")));
		}
		return p;
	}

	/** The product with the caller's cart line (shoppingCart {count, addTime}) when it is in his cart. */
	static Map<String, Object> withCart(Req r, Map<String, Object> p) {
		for (Map<String, Object> c : r.server.store.where("carts", "accountId", r.account().get("id"))) {
			if (Store.same(c.get("productId"), p.get("id"))) {
				p.put("shoppingCart", Map.of("count", c.get("count"), "addTime", c.get("addTime")));
			}
		}
		return p;
	}

	/** Takes a product out of the caller's cart (it was ordered). */
	static void setCartQuiet(Req r, Object productId) {
		r.server.store.all("carts").removeIf(c -> Store.same(c.get("accountId"), r.account().get("id")) && Store.same(c.get("productId"), productId));
	}

	/** Sets the caller's cart count of a product; 0 removes it. */
	static void setCart(Req r, Long productId, double count) {
		Store db = r.server.store;
		Map<String, Object> p = db.need("products", productId);
		if (!onSale(p)) {
			throw new StubServer.ApiError(220, "商品 " + p.get("name") + " 已下架");
		}
		Object account = r.account().get("id");
		Map<String, Object> line = null;
		for (Map<String, Object> c : db.where("carts", "accountId", account)) {
			if (Store.same(c.get("productId"), productId)) {
				line = c;
			}
		}
		if (count <= 0) {
			if (line != null) {
				db.remove("carts", line.get("id"));
			}
			return;
		}
		if (line == null) {
			line = new LinkedHashMap<>();
			line.put("accountId", account);
			line.put("productId", productId);
			line.put("addTime", StubServer.now());
			db.insert("carts", line);
		}
		line.put("count", count);
	}
}
