package net.valnelor;

/**
 * Beans that support customized output of JSON text can implement this
 * interface.<br>
 * Beans that support customized output of JSON text to a writer shall instead
 * implement JSONStreamAwareEx interface.<br>
 * The JSONAwareEx accept the style of JSON String Output
 * 
 * @see JSONStreamAware
 * @see JSONAware
 */
public interface JSONAwareEx extends JSONAware {
	/**
	 * @return JSON text in the given style
	 */
	String toJSONString(JSONStyle compression);
}
