package net.valnelor;

import java.util.List;

/**
 * Helpers for the JSON containers.
 */
public final class JSONUtils {

	private JSONUtils() {
	}

	/**
	 * Merges o into the array: the values of an iterable are appended one by one, any other value
	 * is appended as it is.
	 */
	public static void merge(List<Object> array, Object o) {
		if (o instanceof Iterable) {
			for (Object value : (Iterable<?>) o) {
				array.add(value);
			}
		} else {
			array.add(o);
		}
	}
}
