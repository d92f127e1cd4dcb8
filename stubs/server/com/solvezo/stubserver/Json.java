// Stand-in for the app's traffic-radio server (see TrafficServer): a minimal JSON reader and
// writer, so the server runs without Android's org.json. Objects are LinkedHashMaps, arrays
// ArrayLists, numbers Doubles when read.
package com.solvezo.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.ws();
		if (p.i != text.length()) throw p.error();
		return v;
	}

	/** Builds an object from key, value pairs. */
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
		return m;
	}

	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(v, b);
		return b.toString();
	}

	private static void write(Object v, StringBuilder b) {
		if (v == null) {
			b.append("null");
		} else if (v instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (!first) b.append(',');
				first = false;
				write(String.valueOf(e.getKey()), b);
				b.append(':');
				write(e.getValue(), b);
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			List<?> l = (List<?>) v;
			for (int k = 0; k < l.size(); k++) {
				if (k > 0) b.append(',');
				write(l.get(k), b);
			}
			b.append(']');
		} else if (v instanceof Double || v instanceof Float) {
			double d = ((Number) v).doubleValue();
			b.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
		} else if (v instanceof Number || v instanceof Boolean) {
			b.append(v);
		} else {
			String str = v.toString();
			b.append('"');
			for (int k = 0; k < str.length(); k++) {
				char c = str.charAt(k);
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("bad JSON at " + i);
	}

	private Object value() {
		ws();
		if (i >= s.length()) throw error();
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			i++;
			ws();
			if (s.charAt(i) == '}') { i++; return m; }
			do {
				ws();
				String key = (String) value();
				ws();
				if (s.charAt(i++) != ':') throw error();
				m.put(key, value());
				ws();
			} while (s.charAt(i++) == ',');
			if (s.charAt(i - 1) != '}') throw error();
			return m;
		}
		if (c == '[') {
			List<Object> l = new ArrayList<Object>();
			i++;
			ws();
			if (s.charAt(i) == ']') { i++; return l; }
			do {
				l.add(value());
				ws();
			} while (s.charAt(i++) == ',');
			if (s.charAt(i - 1) != ']') throw error();
			return l;
		}
		if (c == '"') {
			StringBuilder b = new StringBuilder();
			i++;
			while ((c = s.charAt(i++)) != '"') {
				if (c == '\\') {
					c = s.charAt(i++);
					if (c == 'u') { c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
					else if (c == 'n') c = '\n';
					else if (c == 't') c = '\t';
				}
				b.append(c);
			}
			return b.toString();
		}
		int start = i;
		while (i < s.length() && "+-0123456789.eEtruefalsn".indexOf(s.charAt(i)) >= 0) i++;
		String word = s.substring(start, i);
		if (word.equals("true")) return Boolean.TRUE;
		if (word.equals("false")) return Boolean.FALSE;
		if (word.equals("null")) return null;
		// Double.valueOf also takes +5 and 1., which standard JSON forbids.
		try {
			return Double.valueOf(word);
		} catch (NumberFormatException e) {
			throw error();
		}
	}
}
