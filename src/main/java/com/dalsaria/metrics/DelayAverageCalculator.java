/*
 * Averages a comma-separated list of delays, returning 0 for a null or empty string; a non-numeric
 * entry throws to the caller.
 */
package com.dalsaria.metrics;

import android.text.TextUtils;

/**
 * 计算平均时延
 * 
 */
public class DelayAverageCalculator {

	/**
	 * 计算平均时延
	 * @param delays	由","分割的延时
	 * @return 平均时延
	 */
	public static int average(String delays) {
		int average = 0;
		if (!TextUtils.isEmpty(delays)) {
			String[] numberStrs = delays.split(",");
			double sum = 0;
			for (int i = 0; i < numberStrs.length; i++) {
				sum += Double.valueOf(numberStrs[i]);
			}
			// The cast truncates the sum before integer division: "10.5,20" sums to 30.5, becomes
			// 30, and 30 / 2 gives 15.
			average = (int) sum / numberStrs.length;
		}
		return average;
	}
}
