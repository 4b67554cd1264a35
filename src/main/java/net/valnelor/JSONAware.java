package net.valnelor;

/**
 * Beans that support customized output of JSON text can implement this
 * interface.<br>
 * 
 * @see JSONAwareEx
 * @see JSONStreamAware
 * @see JSONStreamAwareEx
 */
public interface JSONAware {
	/**
	 * @return JSON text
	 */
	String toJSONString();
}
