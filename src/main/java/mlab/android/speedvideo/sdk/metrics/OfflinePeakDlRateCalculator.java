package mlab.android.speedvideo.sdk.metrics;

import android.util.Log;

/**
 * Class takes a string of the tick csv output and determines the Offline Peak DL Rate as the max over sliding windows,
 * given that the window size is fixed to be 10
 */
public class OfflinePeakDlRateCalculator {

	private static final String TAG = OfflinePeakDlRateCalculator.class.getName();
	private String data;
	
	/**
	 * Constructor for class
	 *
	 * @param data
	 */
	public OfflinePeakDlRateCalculator(String data) {
		this.data = data;
	}
	
	/**
	 * calculates the Peak DL Speed
	 *
	 * @return the Peak DL Speed
	 */
	public final double calcPeakDlSpeed() {
		// Turns the summed ms into seconds.
		int msMult = 1000;
		
		//data values: speedMeasure, cycleDelay, startPoint, cycleTraffic
		double peakDLRate = 0;
		// Input under 100 characters or under 11 lines yields 0.
		if (data == null || data.length() < 100) {
			Log.d(TAG, "PeakDLRateCalculatorOffline calcPeakDLSpeed data set too small, cannot calculate peak dl speed");
			return peakDLRate;
		}
		String[] records = data.split("\n");
		if (records.length < 11) {
			Log.d(TAG, "PeakDLRateCalculatorOffline calcPeakDLSpeed data set too small, cannot calculate peak dl speed: " + records.length);
			return peakDLRate;
		}
		// Each window is records i-9 to i; starting at 10 keeps record 0, the header, out of every
		// window.
		for (int i = 10; i < records.length; i++) {
			String[] parts = records[i].split(",");
			// Scanning ends at the first record with fewer than four columns.
			if (parts.length < 4) break;
			int sum = 0;
			long ms = 0;
			for (int j = i - 9; j <= i; j++) {
				parts = records[j].split(",");
				int trafficItem = 0;
				int timeInMs = 0;
				try {
					trafficItem = Integer.parseInt(parts[3]);
					timeInMs = Integer.parseInt(parts[1]);
				} catch (Exception e) {
					e.printStackTrace();
					// A row whose delay fails to parse adds no time.
					timeInMs = 0;
				}
				//increment
				sum += trafficItem;
				ms += timeInMs;
			}
			int result = 0;
			// Kbit per second, truncated: 125,000 bytes over 1,000 ms gives 1,000,000 / 1024 / 1 =
			// 976. A window with no time is skipped.
			if (ms > 0)
				result = (int) (((double) (sum << 3) / 1024) / ((double) ms / msMult));
			
			if (result > peakDLRate)
				peakDLRate = result;
		}
		return peakDLRate;
	}
	
}
