package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The generic in-memory store: named tables of rows (field -> value), keyed by "id". */
public final class Store {

	/** userType (the app's account type) of accounts and tokens: 1 corp (supplier), 2 agent (retailer). */
	static final int CORP = 1, AGENT = 2;

	private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	static Store load(InputStream seed) throws IOException {
		Store s = new Store();
		try (InputStream in = seed) {
			Map<String, Object> m = StubServer.JSON.readValue(in, Map.class);
			for (Map.Entry<String, Object> e : m.entrySet()) {
				if (e.getValue() instanceof List) {
					s.tables.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
				}
			}
		}
		return s;
	}

	public List<Map<String, Object>> all(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	public Map<String, Object> get(String table, Object id) {
		return first(table, "id", id);
	}

	/** The row or an error with the server's "not found" code 404. */
	Map<String, Object> need(String table, Object id) {
		Map<String, Object> row = get(table, id);
		if (row == null) {
			throw new StubServer.ApiError(404, table + " " + id + " 不存在");
		}
		return row;
	}

	public Map<String, Object> first(String table, String field, Object value) {
		List<Map<String, Object>> rows = where(table, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * Rows whose field equals value (numbers compared by value, so 3 == "3" == 3.0); a copy taken under the lock the
	 * server's handlers hold, so a test may read while a call writes.
	 */
	public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
		return all(table).stream().filter(r -> same(r.get(field), value)).collect(Collectors.toList());
	}

	/** Adds the row with the next free id (unless it has one) and returns it. */
	public Map<String, Object> insert(String table, Map<String, Object> row) {
		if (row.get("id") == null) {
			row.put("id", nextId(table));
		}
		all(table).add(row);
		return row;
	}

	public long nextId(String table) {
		long max = 0;
		for (Map<String, Object> r : all(table)) {
			Long id = lng(r.get("id"));
			max = id != null && id > max ? id : max;
		}
		return max + 1;
	}

	public boolean remove(String table, Object id) {
		return all(table).removeIf(r -> same(r.get("id"), id));
	}

	// ------------------------------------------------------------ list helpers

	static <T> List<T> filter(List<T> rows, Predicate<T> p) {
		return rows.stream().filter(p).collect(Collectors.toList());
	}

	/** Sorted copy by a field (nulls first); desc reverses. */
	static List<Map<String, Object>> sort(List<Map<String, Object>> rows, String field, boolean desc) {
		Comparator<Map<String, Object>> c = Comparator.comparing(r -> key(r.get(field)), Comparator.nullsFirst(Comparator.naturalOrder()));
		List<Map<String, Object>> out = new ArrayList<>(rows);
		out.sort(desc ? c.reversed() : c);
		return out;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Comparable key(Object v) {
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		return v == null ? null : (Comparable) v.toString();
	}

	/** Page of rows: currentPage from 1, pageSize <= 0 or null for all. */
	static <T> List<T> page(List<T> rows, Integer currentPage, Integer pageSize) {
		if (pageSize == null || pageSize <= 0) {
			return new ArrayList<>(rows);
		}
		int from = Math.max(0, ((currentPage == null ? 1 : currentPage) - 1) * pageSize);
		return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())));
	}

	static double sum(List<Map<String, Object>> rows, String field) {
		return rows.stream().mapToDouble(r -> dbl(r.get(field))).sum();
	}

	/** Copy of a row without the listed fields (passwords and such). */
	static Map<String, Object> without(Map<String, Object> row, String... fields) {
		Map<String, Object> m = new LinkedHashMap<>(row);
		for (String f : fields) {
			m.remove(f);
		}
		return m;
	}

	static boolean same(Object a, Object b) {
		if (a instanceof Number || b instanceof Number) {
			try {
				return a != null && b != null && Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return Objects.equals(a == null ? null : a.toString(), b == null ? null : b.toString());
	}

	static Long lng(Object v) {
		if (v == null || v.toString().isEmpty()) {
			return null;
		}
		return v instanceof Number ? ((Number) v).longValue() : (long) Double.parseDouble(v.toString());
	}

	static int num(Object v) {
		Long l = lng(v);
		return l == null ? 0 : l.intValue();
	}

	static double dbl(Object v) {
		return v == null || v.toString().isEmpty() ? 0 : v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString());
	}

	/** Money rounded to cents. */
	static double money(double v) {
		return Math.round(v * 100) / 100.0;
	}
}
