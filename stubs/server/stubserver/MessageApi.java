package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Business messages (written when orders and payments change), system messages, the corp's notices
 * and notice types, unread counters, "new function" flags.
 * messages: kind 1 business, 2 system, 3 update; isRead 0/1; accountId = receiver; type = where the app
 * leads (BusinessMessageType: 2 order detail, 4 return detail, 10 feedback, 13 system notice) with
 * businessId (order number, question or notice id); messageType = MessageType (1 order, 3 system, 4 feedback reply).
 */
@SuppressWarnings("unchecked")
final class MessageApi {

	static final int BUSINESS = 1, SYSTEM = 2, UPDATE = 3;

	/** A notice's audience (sendType): its customers, its staff, or all (0). */
	static final int TO_CUSTOMERS = 5, TO_STAFF = 6;

	static final Map<String, String> ENTITY_NAMES = Map.of("notice", "通知公告", "sysNotice", "系统公告", "order", "订单消息",
			"payment", "支付消息", "feedback", "反馈消息");

	static void register(StubServer s) {
		Store db = s.store;
		registerNotices(s);

		s.on("/common/exist.json", r -> {
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("isCustomerExist", !db.all("customers").isEmpty());
			d.put("isProductExist", !GoodsApi.live(db).isEmpty());
			d.put("customerCount", db.all("customers").size());
			d.put("productCount", GoodsApi.live(db).size());
			return d;
		});

		// unread counts per kind
		s.on("/common/countV2", r -> {
			Map<String, Object> d = new LinkedHashMap<>();
			int b = unread(r, BUSINESS).size(), sys = unread(r, SYSTEM).size(), u = unread(r, UPDATE).size();
			d.put("busnessMessage", b);
			d.put("systemMessage", sys);
			d.put("updateMessage", u);
			d.put("count", b + sys + u);
			return d;
		});
		// for each asked entity ("order", "payment", "notice", "feedback", "system"...): its latest message and unread count
		// for each entity asked (entitys = [{"name": "notice"}, ...]): its title in the message centre, the
		// unread count and its latest row; "notice"/"sysNotice" are the corp's and the system's notices, other
		// names the business messages of that entity (order, payment, feedback)
		s.on("/common/count_first", r -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> e : r.jsonList("entitys")) {
				String entity = String.valueOf(e.get("name"));
				boolean notice = "notice".equals(entity) || "sysNotice".equals(entity);
				List<Map<String, Object>> rows = new ArrayList<>();
				for (Map<String, Object> n : notice ? ("notice".equals(entity) ? noticesFor(r) : db.all("systemNotices"))
						: Store.filter(inbox(r), m -> entity.equals(m.get("entity")))) {
					rows.add(notice ? readView(r, n) : n);
				}
				rows = Store.sort(rows, "createTime", true);
				Map<String, Object> d = new LinkedHashMap<>();
				d.put("name", ENTITY_NAMES.getOrDefault(entity, entity));
				d.put("type", entity);
				d.put("count", Store.filter(rows, m -> Store.num(m.get("isRead")) == 0).size());
				if (!rows.isEmpty()) {
					Map<String, Object> m = rows.get(0);
					Map<?, ?> c = (Map<?, ?>) m.getOrDefault("context", Map.of());
					d.put("typeId", m.get("id"));
					d.put("title", m.get("title"));
					d.put("content", m.get("content"));
					d.put("createTime", m.get("createTime"));
					d.put("desc", c.get("desc"));
					d.put("orderType", c.get("orderType"));
					d.put("orderNum", c.get("orderNum"));
				}
				out.add(d);
			}
			return out;
		});

		// the business messages (the app's order message lists): read = a message type; isAllMessage read and
		// unread, else isNotRead the unread ones only
		s.on("/message/message_list.json", r -> {
			List<Map<String, Object>> rows = Store.filter(inbox(r), m -> Store.num(m.get("kind")) == BUSINESS
					&& (r.intg("read") == null || Store.same(m.get("type"), r.intg("read")))
					&& (r.bool("isAllMessage") || !r.bool("isNotRead") || Store.num(m.get("isRead")) == 0));
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("totalCount", rows.size());
			d.put("items", Store.page(Store.sort(rows, "createTime", true), r.intg("currentPage"), r.intg("pageSize")).stream().map(MessageApi::message).toList());
			return d;
		});
		s.on("/message/message_list_limit.json", r -> {
			List<Map<String, Object>> rows = Store.filter(inbox(r), m -> Store.num(m.get("kind")) == BUSINESS
					&& (r.bool("isAllMessage") || Store.num(m.get("isRead")) == 0));
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("items", Store.page(Store.sort(rows, "createTime", true), 1, 5).stream().map(MessageApi::message).toList());
			return d;
		});
		s.on("/message/message_read", r -> {
			Map<String, Object> m = db.need("messages", r.lng("id"));
			if (!Store.same(m.get("accountId"), r.account().get("id"))) {
				throw new StubServer.ApiError(404, "消息不存在");
			}
			m.put("isRead", 1);
			return null;
		});
		s.on("/message/message_read_all", r -> {
			inbox(r).forEach(m -> m.put("isRead", 1));
			return null;
		});

		// corp notice types
		s.on("/message/notice_type_list.json", r -> {
			List<Map<String, Object>> items = new ArrayList<>();
			for (Map<String, Object> t : db.all("noticeTypes")) {
				Map<String, Object> v = new LinkedHashMap<>(t);
				v.put("noticeCount", db.where("notices", "notificationTypeId", t.get("id")).size());
				items.add(v);
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("totalCount", items.size());
			d.put("items", Store.page(items, r.intg("currentPage"), r.intg("pageSize")));
			return d;
		});
		s.on("/message/notice_type_create.json", r -> {
			GoodsApi.corpOnly(r);
			if (db.first("noticeTypes", "name", r.need("name")) != null) {
				throw new StubServer.ApiError(250, "分类名称已存在");
			}
			Map<String, Object> t = new LinkedHashMap<>();
			t.put("name", r.need("name"));
			t.put("createTime", StubServer.now());
			return db.insert("noticeTypes", t);
		});
		s.on("/message/notice_type_update", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> t = db.need("noticeTypes", r.lng("id"));
			t.put("name", r.need("name"));
			db.where("notices", "notificationTypeId", t.get("id")).forEach(n -> n.put("notificationTypeName", t.get("name")));
			return null;
		});
		s.on("/message/notice_type_delete", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> old = db.need("noticeTypes", r.lng("oldNotificationTypeId"));
			List<Map<String, Object>> notices = db.where("notices", "notificationTypeId", old.get("id"));
			if (!notices.isEmpty()) {
				if (r.lng("newNotificationTypeId") == null) {
					throw new StubServer.ApiError(251, "该分类下还有资讯，请选择转移到的分类");
				}
				Map<String, Object> to = db.need("noticeTypes", r.lng("newNotificationTypeId"));
				notices.forEach(n -> {
					n.put("notificationTypeId", to.get("id"));
					n.put("notificationTypeName", to.get("name"));
				});
			}
			db.remove("noticeTypes", old.get("id"));
			return null;
		});
		// sendType: TO_CUSTOMERS, TO_STAFF or 0 (all)
		s.on("/message/notice_create", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> type = db.need("noticeTypes", r.lng("notificationTypeId"));
			Map<String, Object> n = new LinkedHashMap<>();
			n.put("title", r.need("title"));
			n.put("content", r.str("content"));
			n.put("notificationTypeId", type.get("id"));
			n.put("notificationTypeName", type.get("name"));
			n.put("sendType", r.intg("sendType", 0));
			n.put("attachments", r.jsonList("attachmentList"));
			n.put("createTime", StubServer.now());
			n.put("creatorName", r.account().get("name"));
			n.put("readBy", new ArrayList<>());
			db.insert("notices", n);
			return null;
		});
		// the notice's audience: the customers (read when one of their accounts read it) and/or the staff
		s.on("/message/notice_query_receivers.json", r -> receivers(db, db.need("notices", r.lng("id"))));

		// "new function" guides: those the caller has not opened yet, keyed by their code (APPO_MY, ...)
		s.on("/system/newFunction_list.json", r -> newFunctions(r));
		s.on("/system/newFunction_update.json", r -> {
			Map<String, Object> f = db.need("newFunctions", r.lng("functionId"));
			@SuppressWarnings("unchecked")
			List<Object> seen = (List<Object>) f.computeIfAbsent("seenBy", k -> new ArrayList<>());
			seen.add(r.account().get("id"));
			return newFunctions(r);
		});
	}

	/** Notices, system notices, settings and feedback questions (ServerManager). */
	static void registerNotices(StubServer s) {
		Store db = s.store;

		// the corp's notices: keyword, type, createTime after sinceTime / before maxTime, paged; read flag of the caller
		s.on("/message/notice_list.json", r -> {
			String keyword = r.str("keyword");
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> n : Store.sort(noticesFor(r), "createTime", true)) {
				long t = GoodsApi.millis(n.get("createTime"));
				if ((keyword == null || String.valueOf(n.get("title")).contains(keyword) || String.valueOf(n.get("content")).contains(keyword))
						&& (r.lng("notificationTypeId") == null || Store.same(n.get("notificationTypeId"), r.lng("notificationTypeId")))
						&& (r.str("sinceTime") == null || t > GoodsApi.millis(r.str("sinceTime")))
						&& (r.str("maxTime") == null || t < GoodsApi.millis(r.str("maxTime")))) {
					rows.add(readView(r, n));
				}
			}
			return AccountApi.page(rows, r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/message/notice_detail.json", r -> markRead(r, db.need("notices", r.lng("id"))));

		// the platform's system notices: type, createTime after sinceTime / before maxTime (ms), paged
		s.on("/system/notice_list.json", r -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> n : Store.sort(db.all("systemNotices"), "createTime", true)) {
				long t = GoodsApi.millis(n.get("createTime"));
				if ((r.intg("type") == null || Store.same(n.get("type"), r.intg("type")))
						&& (r.lng("sinceTime") == null || t > r.lng("sinceTime")) && (r.lng("maxTime") == null || t < r.lng("maxTime"))) {
					rows.add(readView(r, n));
				}
			}
			return AccountApi.page(rows, r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/system/notice_detail.json", r -> markRead(r, db.need("systemNotices", r.lng("id"))));
		s.on("/system/config.json", r -> systemConfig(r));
		s.on("/system/online_service.json", r -> {
			Map<String, Object> d = new LinkedHashMap<>(db.all("onlineService").get(0));
			d.put("items", db.all("onlineService"));
			return d;
		});

		// feedback questions: a retailer asks (sendTo 1 the platform, 2 the corp's staff) and follows up
		// (clientQuestionId); the corp answers those sent to it
		s.on("/faq/question_list.json", r -> {
			String keyword = r.str("keyword");
			List<Map<String, Object>> rows = Store.filter(feedback(r), q ->
					(r.intg("sendTo") == null || Store.same(q.get("sendTo"), r.intg("sendTo")))
							&& (r.lng("typeId") == null || Store.same(q.get("typeId"), r.lng("typeId")))
							&& (r.intg("status") == null || Store.same(q.get("isClose"), r.intg("status")))
							&& (keyword == null || String.valueOf(q.get("content")).contains(keyword))
							&& (r.str("beginDate") == null || GoodsApi.millis(q.get("createTime")) >= GoodsApi.millis(r.str("beginDate")))
							&& (r.str("endDate") == null || GoodsApi.millis(q.get("createTime")) <= GoodsApi.millis(r.str("endDate"))));
			return AccountApi.page(Store.sort(rows, "createTime", true), r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/faq/question_detail.json", r -> {
			Map<String, Object> q = question(r, r.lng("id"));
			q.put("isRead", 1);
			return q;
		});
		s.on("/faq/question_create.json", r -> {
			if (r.str("content") == null) {
				throw new StubServer.ApiError(280, "请填写反馈内容");
			}
			Map<String, Object> q = new LinkedHashMap<>();
			q.put("accountId", r.account().get("id"));
			q.put("customerId", r.customerId());
			q.put("content", r.str("content"));
			q.put("creatorName", r.account().get("name"));
			q.put("attachments", r.jsonList("attachmentList"));
			q.put("customerName", r.isCorp() ? null : db.need("customers", r.customerId()).get("name"));
			q.put("createTime", StubServer.now());
			if (r.lng("clientQuestionId") != null) {
				Map<String, Object> parent = question(r, r.lng("clientQuestionId"));
				q.put("id", db.nextId("faqQuestions") + 1000);
				((List<Object>) parent.computeIfAbsent("children", k -> new ArrayList<>())).add(q);
				parent.put("isClose", 0);
				parent.put("isAnswered", 0);
				return parent;
			}
			for (String f : new String[]{"typeId", "title", "mobile", "email"}) {
				q.put(f, r.str(f));
			}
			q.put("sendTo", r.intg("sendTo", 1));
			q.put("isClose", 0);
			q.put("isRead", 1);
			q.put("satisfyCount", 0);
			q.put("answers", new ArrayList<>());
			q.put("children", new ArrayList<>());
			return db.insert("faqQuestions", q);
		});
		s.on("/faq/question_appraise.json", r -> {
			Map<String, Object> q = question(r, r.lng("clientQuestionId"));
			if (r.intg("appraise", 0) == 1) {
				q.put("satisfyCount", Store.num(q.get("satisfyCount")) + 1);
				q.put("isClose", 1);
			}
			return q;
		});
		s.on("/faq/retailer_question_list.json", r -> {
			GoodsApi.corpOnly(r);
			return AccountApi.page(Store.sort(feedback(r), "createTime", true), 1, 0);
		});
		s.on("/faq/retailer_question_detail.json", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> q = question(r, r.lng("id"));
			q.put("corpRead", 1);
			return q;
		});
		s.on("/faq/retailer_question_answer.json", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> q = question(r, r.lng("faqQuestionId"));
			if (r.str("content") == null) {
				throw new StubServer.ApiError(280, "请填写回复内容");
			}
			Map<String, Object> a = new LinkedHashMap<>();
			a.put("id", 1000 + db.all("faqQuestions").stream().mapToLong(x -> ((List<?>) x.getOrDefault("answers", List.of())).size()).sum() + db.nextId("faqQuestions") * 100);
			a.put("accountId", r.account().get("id"));
			a.put("content", r.str("content"));
			a.put("creatorName", r.account().get("name"));
			a.put("attachments", r.jsonList("attachmentList"));
			a.put("createTime", StubServer.now());
			((List<Object>) q.computeIfAbsent("answers", k -> new ArrayList<>())).add(a);
			q.put("isRead", 0);
			q.put("isAnswered", 1);
			Map<String, Object> asker = db.get("accounts", q.get("accountId"));
			if (asker != null) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("accountId", asker.get("id"));
				m.put("kind", BUSINESS);
				m.put("entity", "feedback");
				m.put("type", 10);
				m.put("businessId", String.valueOf(q.get("id")));
				m.put("messageType", 4);
				m.put("title", "反馈回复");
				m.put("content", r.str("content"));
				m.put("context", Map.of("title", "反馈回复", "content", r.str("content"), "desc", r.str("content")));
				m.put("isRead", 0);
				m.put("createTime", StubServer.now());
				db.insert("messages", m);
			}
			return q;
		});
		s.on("/faq/retailer_question_delete.json", r -> {
			GoodsApi.corpOnly(r);
			Map<String, Object> q = question(r, r.lng("id"));
			db.remove("faqQuestions", q.get("id"));
			return q;
		});
		s.on("/faq/retailer_answer_delete.json", r -> {
			GoodsApi.corpOnly(r);
			for (Map<String, Object> q : feedback(r)) {
				List<Map<String, Object>> answers = (List<Map<String, Object>>) q.getOrDefault("answers", new ArrayList<>());
				if (answers.removeIf(a -> Store.same(a.get("id"), r.lng("answerId")))) {
					return q;
				}
			}
			throw new StubServer.ApiError(404, "回复不存在");
		});
	}

	/** Feedback questions the caller sees: a retailer his own, the corp those sent to it. */
	static List<Map<String, Object>> feedback(Req r) {
		Store db = r.server.store;
		return r.isCorp() ? db.where("faqQuestions", "sendTo", 2) : db.where("faqQuestions", "accountId", r.account().get("id"));
	}

	private static Map<String, Object> question(Req r, Long id) {
		for (Map<String, Object> q : feedback(r)) {
			if (Store.same(q.get("id"), id)) {
				return q;
			}
		}
		throw new StubServer.ApiError(404, "反馈不存在");
	}

	/** The corp's notices the caller sees: the corp all of them, a retailer those sent to customers or to all. */
	private static List<Map<String, Object>> noticesFor(Req r) {
		return Store.filter(r.server.store.all("notices"), n -> r.isCorp() || Store.num(n.get("sendType")) != TO_STAFF);
	}

	/** The rows of the notice's read list (notice_query_receivers), its audience with their read flags. */
	private static List<Map<String, Object>> receivers(Store db, Map<String, Object> n) {
		int sendType = Store.num(n.get("sendType"));
		List<?> readBy = (List<?>) n.getOrDefault("readBy", new ArrayList<>());
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : sendType == TO_STAFF ? List.<Map<String, Object>>of() : db.all("customers")) {
			Map<String, Object> v = new LinkedHashMap<>();
			v.put("customerId", c.get("id"));
			v.put("id", c.get("id"));
			v.put("name", c.get("name"));
			v.put("isRead", db.where("accounts", "customerId", c.get("id")).stream().anyMatch(a -> readBy.stream().anyMatch(x -> Store.same(x, a.get("id")))) ? 1 : 0);
			out.add(v);
		}
		for (Map<String, Object> a : sendType == TO_CUSTOMERS ? List.<Map<String, Object>>of() : db.where("accounts", "userType", Store.CORP)) {
			if (a.get("demo") == null) {
				Map<String, Object> v = new LinkedHashMap<>();
				v.put("id", a.get("id"));
				v.put("name", a.get("name"));
				v.put("isRead", readBy.stream().anyMatch(x -> Store.same(x, a.get("id"))) ? 1 : 0);
				out.add(v);
			}
		}
		return out;
	}

	/** A notice with the caller's read flag and the number of readers its read list shows. */
	private static Map<String, Object> readView(Req r, Map<String, Object> n) {
		Map<String, Object> v = Store.without(n, "readBy");
		List<?> readBy = (List<?>) n.getOrDefault("readBy", List.of());
		v.put("isRead", readBy.stream().anyMatch(x -> Store.same(x, r.account().get("id"))) ? 1 : 0);
		v.put("attachmentList", n.get("attachments"));
		v.put("readCount", Store.filter(receivers(r.server.store, n), x -> Store.num(x.get("isRead")) == 1).size());
		return v;
	}

	private static Map<String, Object> markRead(Req r, Map<String, Object> n) {
		List<Object> readBy = (List<Object>) n.computeIfAbsent("readBy", k -> new ArrayList<>());
		if (readBy.stream().noneMatch(x -> Store.same(x, r.account().get("id")))) {
			readBy.add(r.account().get("id"));
		}
		return readView(r, n);
	}

	/**
	 * What the app works under (SystemConfigSo): settings (the ordering switches; the order and return
	 * processes: timeline steps processList/status_Map with -1 作废, search stages processMap; tags; the
	 * account's share setting) and systemConfig (the image addresses, serviceRemainderDays).
	 */
	static Map<String, Object> systemConfig(Req r) {
		Store db = r.server.store;
		Map<String, Object> settings = Store.without(db.all("systemConfig").get(0), "id", "serviceRemainderDays");
		for (int ret = 0; ret < 2; ret++) {
			String[] steps = ret == 1 ? OrderApi.RETURN_STEP_NAMES : OrderApi.STEP_NAMES;
			List<Integer> list = new ArrayList<>();
			Map<Integer, String> names = new LinkedHashMap<>(), stages = new LinkedHashMap<>();
			for (int i = 0; i < steps.length; i++) {
				if (steps[i] != null) {
					list.add(i);
					names.put(i, steps[i]);
				}
			}
			list.add(OrderApi.CANCELLED);
			for (int i = 1; i < OrderApi.STAGE_NAMES[ret].length; i++) {
				stages.put(i, OrderApi.STAGE_NAMES[ret][i]);
			}
			String p = ret == 1 ? "return_" : "";
			settings.put(p + "processList", list);
			settings.put(p + "status_Map", names);
			settings.put(p + "processMap", stages);
		}
		List<Map<String, Object>> tags = new ArrayList<>();
		for (Map<String, Object> t : db.all("tags")) {
			tags.add(Map.of("id", t.get("id"), "tagId", t.get("id"), "tagName", t.get("name"), "status", "1"));
		}
		settings.put("productTags", tags);
		Map<String, Object> share = db.first("shareSettings", "accountId", r.account().get("id"));
		Map<String, Object> shareSetting = new LinkedHashMap<>();
		shareSetting.put("priceType", share == null ? 1 : Store.num(share.get("priceType")));
		shareSetting.put("discountrate", share == null ? 1.0 : Store.dbl(share.get("discountrate")));
		shareSetting.put("inuseShopName", share == null ? db.all("corps").get(0).get("name") : share.get("shopName"));
		shareSetting.put("inuseContactor", share == null ? r.account().get("name") : share.get("contactor"));
		shareSetting.put("inuseContactPhone", share == null ? r.account().get("mobile") : share.get("contactPhone"));
		settings.put("shareSetting", shareSetting);
		Map<String, Object> urls = new LinkedHashMap<>();
		// image prefixes the app puts before a stored file's name or path (served under /file/)
		urls.put("common.app.productImgs.url", r.server.rootUrl() + "/file");
		urls.put("common.app.resource.url", r.server.rootUrl() + "/file");
		urls.put("common.app.ossimg.url", r.server.rootUrl() + "/file/");
		urls.put("serviceRemainderDays", db.all("systemConfig").get(0).get("serviceRemainderDays"));
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("id", db.all("systemConfig").get(0).get("id"));
		d.put("dbid", db.all("corps").get(0).get("dbid"));
		d.put("status", "1");
		d.put("settings", settings);
		d.put("systemConfig", urls);
		return d;
	}

	// ------------------------------------------------------------ helpers

	/** A message as the app reads it (BusinessMessageSo). */
	private static Map<String, Object> message(Map<String, Object> m) {
		Map<String, Object> v = new LinkedHashMap<>(m);
		v.put("sendTime", m.get("createTime"));
		v.put("receiverId", m.get("accountId"));
		return v;
	}

	/** The caller's messages. */
	static List<Map<String, Object>> inbox(Req r) {
		return r.server.store.where("messages", "accountId", r.account().get("id"));
	}

	private static List<Map<String, Object>> unread(Req r, int kind) {
		return Store.filter(inbox(r), m -> Store.num(m.get("kind")) == kind && Store.num(m.get("isRead")) == 0);
	}

	/** Writes a business message about an order or payment to each account on the other side. */
	static void notify(Req r, Map<String, Object> order, String entity, String desc) {
		Store db = r.server.store;
		boolean fromCorp = r.isCorp();
		for (Map<String, Object> a : db.all("accounts")) {
			boolean corp = Store.num(a.get("userType")) == Store.CORP;
			if (fromCorp ? !corp && Store.same(a.get("customerId"), order.get("customerId")) : corp) {
				Map<String, Object> context = new LinkedHashMap<>();
				context.put("orderNum", order.get("orderNum"));
				context.put("orderType", order.get("orderType"));
				context.put("desc", desc);
				context.put("title", "订单 " + order.get("orderNum"));
				context.put("content", desc);
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("accountId", a.get("id"));
				m.put("kind", BUSINESS);
				m.put("entity", entity);
				m.put("type", Store.num(order.get("orderType")) == 2 ? 4 : 2);
				m.put("businessId", order.get("orderNum"));
				m.put("messageType", "payment".equals(entity) ? 7 : 1);
				m.put("title", context.get("title"));
				m.put("content", desc);
				m.put("context", context);
				m.put("isRead", 0);
				m.put("createTime", StubServer.now());
				db.insert("messages", m);
			}
		}
	}

	private static Map<String, Object> newFunctions(Req r) {
		Map<String, Object> d = new LinkedHashMap<>();
		for (Map<String, Object> f : r.server.store.all("newFunctions")) {
			List<?> seen = (List<?>) f.getOrDefault("seenBy", new ArrayList<>());
			boolean forClient = r.intg("toClient") == null || Store.same(f.get("toClient"), r.intg("toClient"));
			if (forClient && seen.stream().noneMatch(x -> Store.same(x, r.account().get("id")))) {
				d.put((String) f.get("code"), Store.without(f, "seenBy"));
			}
		}
		return d;
	}
}
