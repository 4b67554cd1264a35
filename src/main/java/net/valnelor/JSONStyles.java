package net.valnelor;

/**
 * The output styles that JSONArray names.
 */
public final class JSONStyles {
	/** compact JSON text */
	public static final JSONStyle COMPRESSION = new JSONStyle();

	private JSONStyles() {
	}
}
