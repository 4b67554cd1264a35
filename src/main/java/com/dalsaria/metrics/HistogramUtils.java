/*
 * Turns numbers into bucket counts against ascending comma-separated bounds, and emits the counts
 * as a comma-separated string with one more bucket than there are bounds. buildHistogram counts
 * samples parsed from a string. buildSumHistogram adds each map value into the bucket of its key,
 * while buildCountHistogram counts one per map entry in the bucket of its value. Any exception,
 * such as a null argument or a non-numeric entry, is printed and yields null.
 */
package com.dalsaria.metrics;

import android.text.TextUtils;

import com.unicom.common.utils.LogUtil;

import java.util.Map;
import java.util.Set;

/**
 * 直方图工具类
 */
public class HistogramUtils {

	/**
	 * 构建直方图
	 * 
	 * @param samples
	 *            样本数据，由","分隔
	 * @param values
	 *            区间，由","分隔的数字
	 * @return一个包含区间频数的字符串
	 */
	public static String buildHistogram(String samples, String values) {
		String historgram = null;
		try {
			String[] str2Value = values.split(",");
			String[] str2Samples = samples.split(",");
			// Bucket j counts samples below bound j not caught by an earlier bound, and the extra
			// last bucket holds samples at or above the last bound: bounds "10,20" with samples
			// "5,15,25" give "1,1,1".
			int[] fenbu = new int[str2Value.length + 1];
			double[] d1Values = new double[str2Value.length];
			double[] d1Samples = new double[str2Samples.length];
			for (int i = 0; i < str2Value.length; i++) {
				// An empty bound entry stays 0.0 instead of failing to parse.
				if (!TextUtils.isEmpty(str2Value[i])) {
					d1Values[i] = Double.valueOf(str2Value[i]);
				}
			}
			for (int i = 0; i < d1Samples.length; i++) {
				for (int j = 0; j < d1Values.length; j++) {
					// Empty sample entries are skipped, so an empty samples string yields all-zero
					// counts.
					if (!TextUtils.isEmpty(str2Samples[i])) {
						// The first bound greater than the sample wins, so bounds must be
						// ascending for buckets to mean ranges.
						if (Double.valueOf(str2Samples[i]) < d1Values[j]) {
							fenbu[j]++;
							break;
						} else if (j == d1Values.length - 1) {
							fenbu[j + 1]++;
							break;
						}
					}
				}
			}
			StringBuilder histogramBuilder = new StringBuilder();
			for (int i = 0; i < fenbu.length; i++) {
				histogramBuilder.append(fenbu[i] + ",");
			}

			LogUtil.e("HistogramUtils", "样本数据：" + samples + "\n区间：" + values
					+ "\n直方图：" + histogramBuilder);
			// Drops the trailing comma left by the loop above.
			historgram = histogramBuilder.substring(0,
					histogramBuilder.length() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return historgram;
	}

	/**
	 * 按键落入的区间累加对应的数量
	 */
	public static String buildSumHistogram(Map<Long, Long> bySize, String values) {
		String historgram = null;
		try {
			String[] str2Value = values.split(",");
			// 区间值
			double[] d1Values = new double[str2Value.length];
			for (int i = 0; i < str2Value.length; i++) {
				if (!TextUtils.isEmpty(str2Value[i])) {
					d1Values[i] = Double.valueOf(str2Value[i]);
				}
			}
			// 每个区间之和
			int[] fenbu = new int[str2Value.length + 1];
			// With bounds "100", entries {50=3, 200=4} give "3,4": key 50 puts 3 into bucket 0 and
			// key 200 puts 4 into the overflow bucket.
			Set<Long> intervals = bySize.keySet();
			for (long millis : intervals) {
				for (int i = 0; i < d1Values.length; i++) {
					if (millis < d1Values[i]) {
						fenbu[i] += bySize.get(millis);
						break;
					} else if (i == d1Values.length - 1) {
						fenbu[i + 1] += bySize.get(millis);
					}
				}
			}
			StringBuilder histogramBuilder = new StringBuilder();
			for (int i = 0; i < fenbu.length; i++) {
				histogramBuilder.append(fenbu[i] + ",");
			}
			historgram = histogramBuilder.substring(0,
					histogramBuilder.length() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return historgram;
	}

	/**
	 * 按值落入的区间统计次数
	 * @param bySize
	 * @param values
	 */
	public static String buildCountHistogram(Map<Long, Long> bySize,
			String values) {
		String historgram = null;
		try {
			String[] str2Value = values.split(",");
			// 区间值
			double[] d1Values = new double[str2Value.length];
			for (int i = 0; i < str2Value.length; i++) {
				if (!TextUtils.isEmpty(str2Value[i])) {
					d1Values[i] = Double.valueOf(str2Value[i]);
				}
			}
			// 每个区间的次数
			int[] fenbu = new int[str2Value.length + 1];
			Set<Long> intervals = bySize.keySet();
			for (long interval : intervals) {
				// Buckets by value and ignores keys: with bounds "100", entries {1=50, 2=200,
				// 3=80} give "2,1".
				long millis = bySize.get(interval);
				for (int i = 0; i < d1Values.length; i++) {
					if (millis < d1Values[i]) {
						fenbu[i]++;
						break;
					} else if (i == d1Values.length - 1) {
						fenbu[i + 1]++;
					}
				}
			}
			StringBuilder histogramBuilder = new StringBuilder();
			for (int i = 0; i < fenbu.length; i++) {
				histogramBuilder.append(fenbu[i] + ",");
			}
			historgram = histogramBuilder.substring(0,
					histogramBuilder.length() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return historgram;
	}
}
