package com.lanvezo.app.util;

import java.util.Arrays;
import java.util.List;

/**
 * The tracking SDK's distribution settings: the channel and app key it signs in with, and the
 * access channels a device is given at random by weight (the weights add up to 1).
 */
public final class ChannelConfig {
	public static String channel = "update";
	public static String appKey = "";
	public static List<String> names = Arrays.asList("update");
	public static List<Double> weights = Arrays.asList(1.0);
}
