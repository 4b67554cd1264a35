package com.lanvezo.app.device2;

/**
 * Preference flags of the one-time reports.
 */
public final class ReportConfig {
	/** Set once the install has been reported. */
	public static final String SETUP_KEY = "KEY_SDK_SETUP";
	/** Set when launches are no longer to be reported. */
	public static final String STARTUP_KEY = "KEY_SDK_STARTUP";
}
