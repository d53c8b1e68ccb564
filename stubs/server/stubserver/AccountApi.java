/*
 * Registers the stub server's routes for logging in, tokens, choosing among several accounts under
 * one login name, password retrieval, binding a mobile or e-mail, the user's own data, receipt
 * addresses and the corp's bank accounts. Each route is a lambda over a Req that reads and changes
 * the shared in-memory Store, and failures are thrown as StubServer.ApiError with a code and
 * message. register calls registerUser first and then adds its own routes. login and token have
 * the server issue a token whose session holds the login name and, when exactly one account
 * matches, that account; a null account marks a login that must still pick one through the dbid
 * routes. Verification codes are rows in the codes table, keyed by target and a purpose string,
 * and checkCode accepts one only while it is not marked used.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Log in, tokens, several accounts under one login name, password retrieval and binding, the user. */
final class AccountApi {
	private static final Random RANDOM = new Random();

	static void register(StubServer s) {
		Store db = s.store;
		registerUser(s);

		s.open("/oauth2/token", r -> login(r));
		// the demo account of a type for the industry chosen (position, the app's industry list); the type's
		// first demo account for an industry without its own
		s.open("/oauth2/token_experience", r -> {
			List<Map<String, Object>> demos = Store.filter(db.where("accounts", "demo", true), a -> r.intg("type") == null || Store.same(a.get("userType"), r.intg("type")));
			if (demos.isEmpty()) {
				throw new StubServer.ApiError(102, "没有体验账号");
			}
			Map<String, Object> demo = demos.stream().filter(a -> Store.same(a.get("industry"), r.intg("position", 0))).findFirst().orElse(demos.get(0));
			return token(r, demo, (String) demo.get("userName"));
		});

		// switch the login's token to one of its accounts (the several-accounts path)
		s.open("/dbid/switch.json", r -> {
			Map<String, Object> session = r.session();
			Map<String, Object> target = accountOfLogin(r, session, r.need("userName"));
			return token(r, target, (String) session.get("loginName"));
		});
		s.on("/dbid/select", r -> {
			Map<String, Object> target = accountOfLogin(r, r.session(), r.need("userName"));
			r.session().put("accountId", target.get("id"));
			return null;
		});
		s.on("/user/user_account_list.json", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> a : accountsOfLogin(db, (String) r.session().get("loginName"))) {
				list.add(userAccount(db, a));
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("userAccountList", list);
			return data;
		});

		// password retrieval on the SSO host: send code, check code (gives a uuid), set the new password
		s.open("/user/passwordRetrieve", r -> {
			String action = r.need("action");
			String target = r.str("mobileOrEmail");
			switch (action) {
				case "sendPwdRetrieveCode":
					if (byMobileOrEmail(db, target).isEmpty()) {
						throw new StubServer.ApiError(301, "该手机号或邮箱未注册");
					}
					sendCode(db, target, "retrieve");
					return null;
				case "checkActiveCode":
					checkCode(db, target, r.need("activeCode"), "retrieve");
					Map<String, Object> uuid = new LinkedHashMap<>();
					uuid.put("uuid", UUID.randomUUID().toString());
					uuid.put("target", target);
					db.insert("retrieveTickets", uuid);
					Map<String, Object> detail = new LinkedHashMap<>();
					detail.put("uuid", uuid.get("uuid"));
					detail.put("mobileOrEmail", target);
					return detail;
				case "initPassword":
					Map<String, Object> ticket = db.first("retrieveTickets", "uuid", r.need("uuid"));
					if (ticket == null || !Store.same(ticket.get("target"), r.need("userName"))) {
						throw new StubServer.ApiError(303, "验证已失效，请重新获取验证码");
					}
					if (!r.need("password").equals(r.str("password1"))) {
						throw new StubServer.ApiError(304, "两次输入的密码不一致");
					}
					for (Map<String, Object> a : byMobileOrEmail(db, r.need("userName"))) {
						a.put("password", r.need("password"));
					}
					db.remove("retrieveTickets", ticket.get("id"));
					return null;
				default:
					throw new StubServer.ApiError(400, "未知操作 " + action);
			}
		});

		// binding a mobile or email to the current account
		s.on("/passport/sendActiveCode", r -> {
			sendCode(db, r.need("mobileOrEmail"), "bind" + r.account().get("id"));
			return null;
		});
		s.on("/passport/checkActiveCode", r -> {
			String target = r.need("mobileOrEmail");
			checkCode(db, target, r.need("activeCode"), "bind" + r.account().get("id"));
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("mobileOrEmail", target);
			d.put("activeCode", r.need("activeCode"));
			// whether the mobile or e-mail already belongs to an account (bound to it): then it is a login of its own
			String field = target.contains("@") ? "email" : "mobile";
			d.put("exist", !Store.filter(db.where("accounts", field, target), a -> "1".equals(String.valueOf(a.get(field + "CheckFlag")))).isEmpty());
			return d;
		});
		s.on("/passport/bindMobileOrEmail", r -> {
			String target = r.need("mobileOrEmail");
			checkCode(db, target, r.need("activeCode"), "bind" + r.account().get("id"));
			Map<String, Object> a = r.account();
			String field = target.contains("@") ? "email" : "mobile";
			a.put(field, target);
			a.put(field + "CheckFlag", "1");
			a.put(field + "CheckTime", StubServer.now());
			if (r.str("password") != null) {
				a.put("password", r.str("password"));
			}
			db.where("codes", "target", target).forEach(c -> c.put("used", true));
			return null;
		});
		s.on("/passport/securityInfoApi.json", r -> {
			Map<String, Object> a = r.account();
			Map<String, Object> d = new LinkedHashMap<>();
			for (String f : new String[]{"emailCheckFlag", "emailCheckTime", "mobileCheckFlag", "mobileCheckTime"}) {
				d.put(f, a.get(f) == null ? null : a.get(f).toString());
			}
			// the bound e-mail and mobile only, "" where none is bound (the client reads them as strings)
			for (String f : new String[]{"email", "mobile"}) {
				d.put(f, "1".equals(d.get(f + "CheckFlag")) && a.get(f) != null ? a.get(f).toString() : "");
			}
			String pw = String.valueOf(a.get("password"));
			int strength = (pw.length() >= 8 ? 1 : 0) + (pw.matches(".*\\d.*") && pw.matches(".*[a-zA-Z].*") ? 1 : 0) + 1;
			d.put("pswStrength", String.valueOf(strength));
			int score = 40 + ("1".equals(d.get("mobileCheckFlag")) ? 30 : 0) + ("1".equals(d.get("emailCheckFlag")) ? 20 : 0) + strength * 3;
			d.put("securityScore", String.valueOf(Math.min(score, 100)));
			d.put("userAccount", a.get("userName"));
			return d;
		});
	}

	/** The user's own data and the settings he works under (ServerManager's user calls). */
	static void registerUser(StubServer s) {
		Store db = s.store;
		s.on("/user/user_detail.json", r -> user(r));
		s.on("/user/user_update.json", r -> {
			Map<String, Object> a = r.account();
			Map<String, Object> c = r.isCorp() ? null : db.get("customers", r.customerId());
			for (String f : new String[]{"realName", "position", "phone", "mobile", "email", "qq", "provinceId", "cityId", "districtId",
					"address", "zipcode", "fax", "bankName", "bank", "bankAccount", "taxNum", "invoice"}) {
				if (r.str(f) != null) {
					a.put(f, r.str(f));
					if (c != null && !"realName".equals(f) && !"position".equals(f)) {
						c.put(f, r.str(f));
					}
				}
			}
			if (r.str("realName") != null) {
				a.put("name", r.str("realName"));
			}
			return user(r);
		});
		s.on("/user/password_update.json", r -> {
			Map<String, Object> a = r.account();
			if (!Store.same(a.get("password"), r.any("oldPassword", "password"))) {
				throw new StubServer.ApiError(104, "原密码错误");
			}
			String pw = r.any("newPassword", "password1");
			if (pw == null || pw.length() < 6) {
				throw new StubServer.ApiError(105, "新密码至少6位");
			}
			for (Map<String, Object> same : accountsOfLogin(db, (String) a.get("loginName"))) {
				same.put("password", pw);
			}
			return null;
		});
		s.on("/user/logout.json", r -> {
			r.session();
			s.revoke(r.str("access_token"));
			db.all("identifies").removeIf(i -> Store.same(i.get("token"), r.str("access_token")));
			return null;
		});
		// the push channel of this device for the account
		s.on("/user/identify_create.json", r -> {
			Map<String, Object> i = new LinkedHashMap<>(r.params);
			i.put("token", i.remove("access_token"));
			i.put("accountId", r.account().get("id"));
			i.put("createTime", StubServer.now());
			db.all("identifies").removeIf(o -> Store.same(o.get("accountId"), i.get("accountId")) && Store.same(o.get("channelId"), i.get("channelId")));
			db.insert("identifies", i);
			return null;
		});
		s.on("/user/suggestion_create.json", r -> {
			if (r.any("suggestion", "content") == null) {
				throw new StubServer.ApiError(106, "请填写意见内容");
			}
			Map<String, Object> i = new LinkedHashMap<>(r.params);
			i.remove("access_token");
			i.put("accountId", r.account().get("id"));
			i.put("createTime", StubServer.now());
			db.insert("suggestions", i);
			return null;
		});

		// receipt addresses of a retailer (his own, or for a corp the customerId sent)
		s.on("/user/receive_list.json", r -> {
			List<Map<String, Object>> rows = Store.sort(db.where("receives", "customerId", r.customerFor("customerId")), "isDefault", true);
			return page(rows, r.intg("currentPage"), r.intg("pageSize"));
		});
		s.on("/user/receive_create.json", r -> {
			Long customer = r.customerFor("customerId");
			db.need("customers", customer);
			if (r.any("contactName", "contact") == null || r.str("address") == null) {
				throw new StubServer.ApiError(107, "请填写联系人和地址");
			}
			Long id = r.lng("id");
			Map<String, Object> a = id == null || id == 0 ? null : db.need("receives", id);
			if (a != null && !Store.same(a.get("customerId"), customer)) {
				throw new StubServer.ApiError(404, "地址不存在");
			}
			if (a == null) {
				a = new LinkedHashMap<>();
				a.put("customerId", customer);
				a.put("isDefault", db.where("receives", "customerId", customer).isEmpty() ? 1 : 0);
				db.insert("receives", a);
			}
			a.put("contact", r.any("contactName", "contact"));
			for (String f : new String[]{"mobile", "phone", "countryId", "provinceId", "cityId", "districtId", "address", "label", "zipcode"}) {
				if (r.str(f) != null) {
					a.put(f, f.endsWith("Id") ? (Object) r.lng(f) : r.str(f));
				}
			}
			a.put("contactPhone", a.get("mobile") != null ? a.get("mobile") : a.get("phone"));
			if (r.bool("isDefault")) {
				Map<String, Object> chosen = a;
				db.where("receives", "customerId", customer).forEach(o -> o.put("isDefault", o == chosen ? 1 : 0));
			}
			return a;
		});
		s.on("/user/receive_default.json", r -> {
			Map<String, Object> a = receive(r);
			db.where("receives", "customerId", a.get("customerId")).forEach(o -> o.put("isDefault", 0));
			a.put("isDefault", 1);
			return null;
		});
		s.on("/user/receive_delete.json", r -> {
			Map<String, Object> a = receive(r);
			db.remove("receives", a.get("id"));
			if (Store.num(a.get("isDefault")) == 1) {
				List<Map<String, Object>> rest = db.where("receives", "customerId", a.get("customerId"));
				if (!rest.isEmpty()) {
					rest.get(0).put("isDefault", 1);
				}
			}
			return null;
		});

		// the corp's bank accounts that retailers pay to
		s.on("/payment/bankAccount_list.json", r -> {
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("items", Store.sort(db.all("bankAccounts"), "isDefault", true));
			return d;
		});
		s.on("/payment/bankAccount_default.json", r -> {
			Map<String, Object> b = db.need("bankAccounts", r.lng(r.str("accountId") != null ? "accountId" : "id"));
			db.all("bankAccounts").forEach(o -> o.put("isDefault", 0));
			b.put("isDefault", 1);
			return b;
		});
	}

	/** The user as the app shows him: account, his company (retailer or corp), rights, settings. */
	static Map<String, Object> user(Req r) {
		Store db = r.server.store;
		Map<String, Object> a = r.account();
		Map<String, Object> corp = db.all("corps").get(0);
		Map<String, Object> u = Store.without(a, "password", "loginName");
		u.putIfAbsent("realName", a.get("name"));
		u.put("userId", a.get("id"));
		u.put("accountType", a.get("userType"));
		u.put("corpName", corp.get("name"));
		u.put("dbid", corp.get("dbid"));
		// the corp the user orders from (or works for), with the ordering settings he works under
		Map<String, Object> company = new LinkedHashMap<>(db.all("systemConfig").get(0));
		company.remove("id");
		company.put("id", corp.get("id"));
		company.put("name", corp.get("name"));
		company.put("orderName", corp.get("orderName"));
		company.put("servicePhone", corp.get("phone"));
		company.put("linkman", corp.get("linkman"));
		company.put("linkmanPhone", corp.get("linkmanPhone"));
		u.put("company", company);
		u.put("companyName", corp.get("name"));
		u.put("companyPhone", corp.get("phone"));
		u.put("companyAddress", corp.get("address"));
		u.put("companyLinkman", corp.get("linkman"));
		u.put("companyLinkmanMobile", corp.get("linkmanPhone"));
		if (!r.isCorp()) {
			Map<String, Object> c = CustomerApi.view(db, db.need("customers", a.get("customerId")), false);
			for (Map.Entry<String, Object> e : c.entrySet()) {
				u.putIfAbsent(e.getKey(), e.getValue());
			}
			u.put("customerName", c.get("name"));
			// an agent's name is his company's (company info, invoice title); the person's is realName
			u.put("name", c.get("name"));
			u.put("customerType", db.get("customerTypes", c.get("customertypeId")));
			u.put("customerTypeName", c.get("customertypeName"));
			u.put("userName", a.get("userName"));
			u.put("id", a.get("id"));
		}
		List<Map<String, Object>> rights = new ArrayList<>();
		for (Object id : (List<?>) a.getOrDefault("rights", List.of())) {
			rights.add(Map.of("id", id));
		}
		u.put("rights", rights);
		return u;
	}

	private static Map<String, Object> receive(Req r) {
		Map<String, Object> a = r.server.store.need("receives", r.lng(r.str("receiveId") != null ? "receiveId" : "id"));
		if (!Store.same(a.get("customerId"), r.customerFor("customerId"))) {
			throw new StubServer.ApiError(404, "地址不存在");
		}
		return a;
	}

	/** {items, totalCount, currentPage, pageSize} of one page. */
	static Map<String, Object> page(List<Map<String, Object>> rows, Integer currentPage, Integer pageSize) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("items", Store.page(rows, currentPage, pageSize));
		d.put("totalCount", rows.size());
		d.put("currentPage", currentPage == null ? 1 : currentPage);
		d.put("pageSize", pageSize);
		return d;
	}

	// ------------------------------------------------------------ login

	private static Object login(Req r) {
		Store db = r.server.store;
		String grant = r.str("grant_type");
		String loginName = r.str("userName");
		if (r.str("customerUserName") != null) {
			// the corp enters one of its retailers' accounts
			r.account();
			if (!r.isCorp()) {
				throw new StubServer.ApiError(403, "无权限切换账号");
			}
			Map<String, Object> target = db.first("accounts", "userName", r.str("customerUserName"));
			if (target == null || Store.num(target.get("userType")) != Store.AGENT) {
				throw new StubServer.ApiError(102, "账号不存在");
			}
			return token(r, target, (String) target.get("userName"));
		}
		if ("refresh_token".equals(grant)) {
			for (Map.Entry<String, Map<String, Object>> e : r.server.tokens.entrySet()) {
				if (Store.same(e.getValue().get("refreshToken"), r.str("refresh_token"))) {
					Map<String, Object> old = e.getValue();
					r.server.revoke(e.getKey());
					return token(r, db.get("accounts", old.get("accountId")), (String) old.get("loginName"));
				}
			}
			throw new StubServer.ApiError(StubServer.ILLEGAL_TOKEN, "refresh_token无效");
		}
		if ("try_token".equals(grant)) {
			// the demo account of the asked type; a still valid demo token is handed back
			Integer type = r.intg("type");
			String tried = r.str("try_access_token");
			Map<String, Object> kept = tried == null ? null : r.server.tokens.get(tried);
			for (Map<String, Object> a : db.where("accounts", "demo", true)) {
				if (type == null || Store.same(a.get("userType"), type)) {
					if (kept != null && Store.same(kept.get("accountId"), a.get("id"))) {
						return tokenSo(r, tried, a, kept);
					}
					return token(r, a, (String) a.get("userName"));
				}
			}
			throw new StubServer.ApiError(102, "没有体验账号");
		}
		List<Map<String, Object>> accounts = new ArrayList<>();
		for (Map<String, Object> a : accountsOfLogin(db, loginName)) {
			if (r.str("type") == null || Store.same(a.get("userType"), r.str("type"))) {
				accounts.add(a);
			}
		}
		if (loginName == null || accounts.isEmpty() || !accounts.get(0).get("password").equals(r.str("password"))) {
			throw new StubServer.ApiError(101, "用户名或密码错误");
		}
		if (Store.num(accounts.get(0).get("status")) != 1) {
			throw new StubServer.ApiError(103, "账号已停用");
		}
		// the session keeps the person's login name (not the account name he may log in with), so his accounts stay listed
		return token(r, accounts.size() == 1 ? accounts.get(0) : null, (String) accounts.get(0).get("loginName"));
	}

	/** Issues a new token; account null = a login with several accounts that still has to choose one. */
	static Map<String, Object> token(Req r, Map<String, Object> account, String loginName) {
		String t = r.server.issueToken(account, loginName);
		return tokenSo(r, t, account, r.server.tokens.get(t));
	}

	private static Map<String, Object> tokenSo(Req r, String t, Map<String, Object> account, Map<String, Object> session) {
		Map<String, Object> extra = new LinkedHashMap<>();
		extra.put("userName", account == null ? session.get("loginName") : account.get("userName"));
		extra.put("userId", account == null ? 0 : account.get("id"));
		extra.put("userType", account == null ? 0 : account.get("userType"));
		extra.put("parentId", account == null ? 0 : account.get("customerId"));
		extra.put("enabledPassPort", account != null && "1".equals(String.valueOf(account.get("mobileCheckFlag"))));
		extra.put("hasMoreAccount", account == null);
		Map<String, Object> so = new LinkedHashMap<>();
		so.put("access_token", t);
		so.put("refresh_token", session.get("refreshToken"));
		so.put("expires_in", StubServer.TOKEN_SECONDS);
		so.put("create_time", session.get("createTime"));
		so.put("scope", r.str("scope") == null ? "read,write" : r.str("scope"));
		so.put("nodeCode", account == null ? null : account.get("dbid"));
		so.put("extra", extra);
		return so;
	}

	static List<Map<String, Object>> accountsOfLogin(Store db, String loginName) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : db.all("accounts")) {
			if (loginName != null && (loginName.equals(a.get("loginName")) || loginName.equals(a.get("userName"))
					|| loginName.equals(a.get("mobile")) && "1".equals(String.valueOf(a.get("mobileCheckFlag"))))) {
				out.add(a);
			}
		}
		return out;
	}

	private static Map<String, Object> accountOfLogin(Req r, Map<String, Object> session, String userName) {
		for (Map<String, Object> a : accountsOfLogin(r.server.store, (String) session.get("loginName"))) {
			if (userName.equals(a.get("userName"))) {
				return a;
			}
		}
		throw new StubServer.ApiError(102, "账号不存在");
	}

	static Map<String, Object> userAccount(Store db, Map<String, Object> a) {
		Map<String, Object> corp = db.all("corps").isEmpty() ? new LinkedHashMap<>() : db.all("corps").get(0);
		Map<String, Object> u = new LinkedHashMap<>();
		u.put("userName", a.get("userName"));
		u.put("status", a.get("status"));
		u.put("serviceUserType", String.valueOf(a.get("serviceUserType")));
		u.put("serviceName", corp.get("name"));
		Map<String, Object> instance = new LinkedHashMap<>();
		instance.put("serviceTypeId", corp.get("serviceTypeId"));
		instance.put("dbid", corp.get("dbid"));
		u.put("serviceInstance", instance);
		return u;
	}

	private static List<Map<String, Object>> byMobileOrEmail(Store db, String target) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : db.all("accounts")) {
			if (target != null && (target.equals(a.get("mobile")) || target.equals(a.get("email")))) {
				out.add(a);
			}
		}
		return out;
	}

	/** Stores a fresh 6-digit code for target (read it from store table "codes" in tests). */
	private static void sendCode(Store db, String target, String purpose) {
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("target", target);
		c.put("purpose", purpose);
		c.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
		c.put("createTime", StubServer.now());
		db.all("codes").removeIf(o -> target.equals(o.get("target")) && purpose.equals(o.get("purpose")));
		db.insert("codes", c);
	}

	private static void checkCode(Store db, String target, String code, String purpose) {
		for (Map<String, Object> c : db.where("codes", "target", target)) {
			if (purpose.equals(c.get("purpose")) && code.equals(c.get("code")) && c.get("used") == null) {
				return;
			}
		}
		throw new StubServer.ApiError(302, "验证码错误");
	}
}
