package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request: path, query and form parameters in one map, uploaded files, and the caller's session. */
final class Req {
	final StubServer server;
	final String method;
	final String path;
	final Map<String, String> params = new HashMap<>();
	/** multipart parts with a filename: field -> {filename, bytes} */
	final Map<String, Object[]> files = new HashMap<>();
	private Map<String, Object> account;

	private Req(StubServer server, String method, String path) {
		this.server = server;
		this.method = method;
		this.path = path;
	}

	static Req parse(StubServer server, HttpExchange ex) throws IOException {
		Req r = new Req(server, ex.getRequestMethod(), ex.getRequestURI().getRawPath());
		StubServer.decodeQuery(ex.getRequestURI().getRawQuery(), r.params);
		byte[] body = StubServer.readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/")) {
			r.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		} else if (body.length > 0) {
			StubServer.decodeQuery(new String(body, StandardCharsets.UTF_8), r.params);
		}
		return r;
	}

	private void multipart(byte[] body, String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary)) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd);
			String content = part.substring(headEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = attr(head, "name");
			String filename = attr(head, "filename");
			if (name == null) {
				continue;
			}
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (filename != null) {
				files.put(name, new Object[]{filename, bytes});
			} else {
				params.putIfAbsent(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String attr(String head, String key) {
		int i = head.indexOf(" " + key + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + key + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int from = i + key.length() + 3;
		return head.substring(from, head.indexOf('"', from));
	}

	// ------------------------------------------------------------ session

	/** The session of access_token; code 165 when the token is missing, unknown or revoked. */
	Map<String, Object> session() {
		Map<String, Object> s = server.tokens.get(params.get("access_token"));
		if (s != null && System.currentTimeMillis() > (Long) s.get("createTime") + StubServer.TOKEN_SECONDS * 1000) {
			server.revoke(params.get("access_token"));
			s = null;
		}
		if (s == null) {
			throw new StubServer.ApiError(StubServer.ILLEGAL_TOKEN, "access_token无效或已过期");
		}
		return s;
	}

	/** The account row the token was issued for (code 165 when the login still has to choose one). */
	Map<String, Object> account() {
		if (account == null) {
			Object id = session().get("accountId");
			account = id == null ? null : server.store.get("accounts", id);
			if (account == null) {
				throw new StubServer.ApiError(StubServer.ILLEGAL_TOKEN, "请先选择账号");
			}
		}
		return account;
	}

	boolean isCorp() {
		return Store.num(account().get("userType")) == Store.CORP;
	}

	/** The customer (retailer) id of an agent account; null for a corp account. */
	Long customerId() {
		return isCorp() ? null : Store.lng(account().get("customerId"));
	}

	/** The customer a call works for: the agent's own, or for a corp the customerId parameter sent. */
	Long customerFor(String param) {
		return isCorp() ? lng(param) : customerId();
	}

	/** Rows of table visible to the caller: an agent sees only rows of his customerId. */
	List<Map<String, Object>> mine(String table) {
		Long c = customerId();
		return c == null ? server.store.all(table) : server.store.where(table, "customerId", c);
	}

	// ------------------------------------------------------------ parameters

	String str(String name) {
		String v = params.get(name);
		return v == null || v.isEmpty() || "null".equals(v) ? null : v;
	}

	/** The first of these parameters that was sent. */
	String any(String... names) {
		for (String n : names) {
			if (str(n) != null) {
				return str(n);
			}
		}
		return null;
	}

	String need(String name) {
		String v = str(name);
		if (v == null) {
			throw new StubServer.ApiError(400, "缺少参数 " + name);
		}
		return v;
	}

	Long lng(String name) {
		String v = str(name);
		return v == null ? null : Long.valueOf(v.contains(".") ? v.substring(0, v.indexOf('.')) : v);
	}

	Integer intg(String name) {
		Long v = lng(name);
		return v == null ? null : v.intValue();
	}

	int intg(String name, int dflt) {
		Integer v = intg(name);
		return v == null ? dflt : v;
	}

	Double dbl(String name) {
		String v = str(name);
		return v == null ? null : Double.valueOf(v);
	}

	boolean bool(String name) {
		String v = str(name);
		return "true".equals(v) || "1".equals(v);
	}

	/** A parameter that carries a JSON list (idEntities, productData, detailEntries, ...). */
	@SuppressWarnings("unchecked")
	List<Map<String, Object>> jsonList(String name) throws IOException {
		String v = str(name);
		return v == null ? new java.util.ArrayList<>() : StubServer.JSON.readValue(v, List.class);
	}
}
