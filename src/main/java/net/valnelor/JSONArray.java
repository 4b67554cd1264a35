package net.valnelor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.valnelor.core.writer.JSONWriters;

/**
 * a JSON array backed by an ArrayList.
 */
public class JSONArray extends ArrayList<Object> implements List<Object>,
		JSONAwareEx, JSONStreamAwareEx {
	/**
	 * Keep this constant unchanged, or previously serialized arrays will fail to deserialize.
	 */
	private static final long serialVersionUID = 9106884089231309568L;

	/**
	 * Encode a list into JSON text and write it to out, using the compression
	 * style.
	 * 
	 * @param list
	 * @param out
	 */
	public static void writeJSONString(List<? extends Object> list,
			Appendable out) throws IOException {
		// Delegates to the styled overload with COMPRESSION. That overload accepts any Iterable,
		// not only lists.
		JSONArray.writeJSONString(list, out, JSONStyles.COMPRESSION);
	}

	
	/**
	 * Encode a list into JSON text and write it to out. Writes "null" if list
	 * is null.
	 * 
	 * @param list
	 * @param out
	 * @param compression
	 *            compression style
	 */
	public static void writeJSONString(Iterable<? extends Object> list, Appendable out,
			JSONStyle compression) throws IOException {
		// A null list is written as the JSON literal null rather than throwing.
		if (list == null)
			out.append("null");
		else
			JSONWriters.JSONIterableWriter.writeJSONString(list, out, compression);
	}

	/**
	 * Convert a list to JSON text using the compression style.
	 * 
	 * @param list
	 * @return JSON text, or "null" if list is null.
	 */
	public static String toJSONString(List<? extends Object> list) {
		return toJSONString(list, JSONStyles.COMPRESSION);
	}

	/**
	 * Convert a list to JSON text.
	 * 
	 * @param list
	 * @param compression
	 *            compression style
	 * @return JSON text, or "null" if list is null.
	 */
	public static String toJSONString(List<? extends Object> list, JSONStyle compression) {
		final StringBuilder sb = new StringBuilder();
		try {
			writeJSONString(list, sb, compression);
		} catch (IOException e) {
			// Will not Happen
		}
		return sb.toString();
	}

	/**
	 * merge o into this array.
	 * 
	 * @param o
	 */
	public void merge(Object o) {
		JSONUtils.merge(this, o);
	}

	/**
	 * Convert as JSON.
	 * 
	 * @see net.valnelor.JSONAware#toJSONString()
	 */
	@Override
	public String toJSONString() {
		// The no-argument forms always use COMPRESSION.
		return toJSONString(this, JSONStyles.COMPRESSION);
	}

	/**
	 * Convert as JSON.
	 * 
	 * @see net.valnelor.JSONAwareEx#toJSONString(JSONStyle)
	 */
	@Override
	public String toJSONString(JSONStyle compression) {
		return toJSONString(this, compression);
	}

	/**
	 * standard toString() for Object.<br/>
	 * Convert this object to a String using compression JSON style.
	 * 
	 * @see net.valnelor.JSONAware#toJSONString()
	 */
	@Override
	public String toString() {
		// toString yields JSON text, so logging or concatenating this array produces compact JSON,
		// not ArrayList's usual "[a, b]" format.
		return toJSONString();
	}


	/**
	 * Convert as JSON.
	 * 
	 * @see net.valnelor.JSONAwareEx#toJSONString(JSONStyle)
	 */
	public String toString(JSONStyle compression) {
		return toJSONString(compression);
	}

	@Override
	public void writeJSONString(Appendable out) throws IOException {
		writeJSONString(this, out, JSONStyles.COMPRESSION);
	}

	@Override
	public void writeJSONString(Appendable out, JSONStyle compression) throws IOException {
		writeJSONString(this, out, compression);
	}
}
