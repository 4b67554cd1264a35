/*
 * Writes Java values as JSON text by recursing through maps, iterables and arrays. The form of
 * each value is chosen from its runtime type, and the JSONStyle is passed down so every nested
 * string uses the same escaping.
 */
package net.valnelor.core.writer;

import java.io.IOException;
import java.util.Map;

import net.valnelor.JSONAware;
import net.valnelor.JSONAwareEx;
import net.valnelor.JSONStreamAware;
import net.valnelor.JSONStreamAwareEx;
import net.valnelor.JSONStyle;

/**
 * Writers of Java values as JSON text.
 */
public final class JSONWriters {

	private JSONWriters() {
	}

	/**
	 * Writes any value: null, strings, numbers, booleans, maps, iterables, arrays and the JSON-aware
	 * types; other objects are written as the string of their toString().
	 */
	public static void writeJSONString(Object value, Appendable out, JSONStyle style) throws IOException {
		if (value == null) {
			out.append("null");
		} else if (value instanceof String) {
			style.writeString((String) value, out);
		} else if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			// JSON has no NaN or infinity, so such doubles and floats become null, while 1.5 stays
			// "1.5".
			out.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : value.toString());
		} else if (value instanceof Number || value instanceof Boolean) {
			// Checked after the floating types, so other Number types such as Integer, Long or
			// BigDecimal are written by their toString as they are.
			out.append(value.toString());
		} else if (value instanceof JSONStreamAwareEx) {
			((JSONStreamAwareEx) value).writeJSONString(out, style);
		} else if (value instanceof JSONAwareEx) {
			out.append(((JSONAwareEx) value).toJSONString(style));
		} else if (value instanceof JSONStreamAware) {
			((JSONStreamAware) value).writeJSONString(out);
		} else if (value instanceof JSONAware) {
			out.append(((JSONAware) value).toJSONString());
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				if (!first) {
					out.append(',');
				}
				first = false;
				// Keys go through String.valueOf, so a null key becomes the string "null" and a
				// key 1 becomes "1".
				style.writeString(String.valueOf(entry.getKey()), out);
				out.append(':');
				writeJSONString(entry.getValue(), out, style);
			}
			out.append('}');
		} else if (value instanceof Iterable) {
			JSONIterableWriter.writeJSONString((Iterable<?>) value, out, style);
		} else if (value.getClass().isArray()) {
			out.append('[');
			// Reflection covers primitive arrays too: an int[] holding 1 and 2 gives [1,2].
			int length = java.lang.reflect.Array.getLength(value);
			for (int i = 0; i < length; i++) {
				if (i > 0) {
					out.append(',');
				}
				writeJSONString(java.lang.reflect.Array.get(value, i), out, style);
			}
			out.append(']');
		} else {
			style.writeString(value.toString(), out);
		}
	}

	/**
	 * Writes an iterable as a JSON array.
	 */
	public static final class JSONIterableWriter {

		private JSONIterableWriter() {
		}

		public static void writeJSONString(Iterable<? extends Object> list, Appendable out, JSONStyle style)
				throws IOException {
			// An empty iterable gives []; the first flag puts commas only between values, as in
			// [1,2,3].
			out.append('[');
			boolean first = true;
			for (Object value : list) {
				if (!first) {
					out.append(',');
				}
				first = false;
				JSONWriters.writeJSONString(value, out, style);
			}
			out.append(']');
		}
	}
}
