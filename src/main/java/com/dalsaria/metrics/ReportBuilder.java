/*
 * Assembles the function and EPG report beans from the current PerformanceStats values. Each delay
 * list becomes an average through DelayAverageCalculator and a histogram through HistogramUtils
 * against the caller's bucket bounds. Only buildFunctionEpgParams resets the statistics
 * afterwards, so calling the two inner builders directly lets the counts keep accumulating.
 */
package com.dalsaria.metrics;

import com.dalsaria.bean.EPGParams;
import com.dalsaria.bean.FunctionEpgParams;
import com.dalsaria.bean.FunctionParams;

/**
 * 整合某个专有上报服务器的通用性指标
 * 
 */
public class ReportBuilder {

	/**
	 * EPG上报参数
	 * 
	 * @param intervals
	 */
	public static FunctionEpgParams buildFunctionEpgParams(String intervals) {
		FunctionEpgParams params = new FunctionEpgParams();
		params.setEpgParams(buildEpgParams(intervals));
		params.setFunctionParams(buildFunctionParams(intervals));
		/* 参数组装后，重新统计 */
		PerformanceStats.clear();
		return params;
	}
	
	/**
	 * 功能上报参数
	 * @param intervals
	 */
	public static FunctionParams buildFunctionParams(String intervals) {
		FunctionParams params = new FunctionParams();
		params.setChannelListFail(PerformanceStats.getChannelListFail());
		params.setChannelListSuccess(PerformanceStats.getChannelListSuccess());
		params.setRecommendationFail(PerformanceStats.getRecommendationFail());
		params.setRecommendationSuccess(PerformanceStats
				.getRecommendationSuccess());
		// An empty delay list averages to 0 and, with bounds "100,200", gives histogram "0,0,0".
		params.setRecommendationDelayAvg(DelayAverageCalculator
				.average(PerformanceStats.getRecommendationDelay()));
		params.setRecommendationDelayHistogram(HistogramUtils.buildHistogram(
				PerformanceStats.getRecommendationDelay(), intervals));
		return params;
	}

	public static EPGParams buildEpgParams(String intervals) {
		EPGParams params = new EPGParams();
		// The VOD list delays are read three times, and each read rebuilds the same string from
		// the builder.
		params.setVODListDelay(PerformanceStats.getVODListDelay());
		params.setVODListDelayAvg(DelayAverageCalculator.average(PerformanceStats.getVODListDelay()));
		params.setVODListDelayHistogram(HistogramUtils.buildHistogram(PerformanceStats.getVODListDelay(),
				intervals));
		params.setVODListReqNum(PerformanceStats.getVODListReqNum());
		params.setVODListSuccessNum(PerformanceStats.getVODListSuccessNum());
		params.setVODDetailDelay(PerformanceStats.getVODDetailDelay());
		params.setVODDetailDelayAvg(DelayAverageCalculator.average(PerformanceStats.getVODDetailDelay()));
		params.setVODDetailDelayHistogram(HistogramUtils.buildHistogram(
				PerformanceStats.getVODDetailDelay(), intervals));
		params.setVODDetailReqNum(PerformanceStats.getVODDetailReqNum());
		params.setVODDetailSuccessNum(PerformanceStats.getVODDetailSuccessNum());

		// Login delays go out as the raw list, with no average or histogram.
		params.setLoginDelay(PerformanceStats.getLoginDelay());
		return params;
	}

}
