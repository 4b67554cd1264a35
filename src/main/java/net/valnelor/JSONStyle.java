package net.valnelor;

import java.io.IOException;

/**
 * How JSON text is written: this style writes compact text (no spaces) and escapes strings as the
 * JSON grammar requires.
 */
public class JSONStyle {

	/**
	 * Writes s as a quoted JSON string: quote, backslash and control characters are escaped.
	 */
	public void writeString(String s, Appendable out) throws IOException {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				out.append("\\\"");
				break;
			case '\\':
				out.append("\\\\");
				break;
			case '\n':
				out.append("\\n");
				break;
			case '\r':
				out.append("\\r");
				break;
			case '\t':
				out.append("\\t");
				break;
			case '\b':
				out.append("\\b");
				break;
			case '\f':
				out.append("\\f");
				break;
			default:
				if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
		}
		out.append('"');
	}
}
