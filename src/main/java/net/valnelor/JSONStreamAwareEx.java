package net.valnelor;

import java.io.IOException;

/**
 * Beans that support customized output of JSON text to a writer shall implement
 * this interface.<br>
 * The JSONStreamAwareEx accept the style of JSON String Output.
 * 
 * @see JSONAwareEx
 * @see JSONStreamAware
 */
public interface JSONStreamAwareEx extends JSONStreamAware {
	/**
	 * write JSON string to out.
	 */
	void writeJSONString(Appendable out, JSONStyle compression) throws IOException;
}
