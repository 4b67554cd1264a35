/*
 * Reports used external storage as a whole percentage, or 0 when storage is not mounted or reading
 * it fails.
 */
package com.dalsaria.metrics;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUsage {

	/**
	 * 使用外部存储
	 * @return 百分比
	 */
	public static int getDiskUsagePercent() {
		try {
			if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long totalBlocks;
				long availableBlocks;

				// The long-returning StatFs methods exist from API 18; older devices use the int
				// versions.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
					totalBlocks = stat.getBlockCountLong();
					availableBlocks = stat.getAvailableBlocksLong();
				} else {
					totalBlocks = stat.getBlockCount();
					availableBlocks = stat.getAvailableBlocks();
				}
				// A disk that reports no blocks at all returns 0 here.
				if (totalBlocks == 0) {
					return 0;
				}
				// With 1000 total and 250 available blocks: 1 - 0.25 = 0.75, times 100, truncated
				// to 75.
				double usePrecent = 1 - (availableBlocks * 1.0 / totalBlocks);
				Double percent = usePrecent * 100;
				return percent.intValue();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}
}
