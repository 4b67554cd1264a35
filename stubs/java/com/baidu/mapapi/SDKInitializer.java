package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's initializer, which no registry serves and whose native engine does not
 * run on the JVM. The map stand-ins need no setup, so there is nothing to initialize.
 */
public class SDKInitializer {

	public static void initialize(Context applicationContext) {
	}
}
