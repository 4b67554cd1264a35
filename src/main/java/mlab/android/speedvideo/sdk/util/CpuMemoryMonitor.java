/*
 * Samples CPU and memory figures for one process by reading Linux /proc counters and the
 * ActivityManager. readProcStats fills the current cumulative tick counters. getCpuUsage turns the
 * difference from the previous sample into percentages and then saves the current counters as the
 * new baseline, so each result depends on the interval between successive calls on the same
 * instance. Only the system-wide busy percentage is returned; the process share and the memory
 * figures stay in fields or local values.
 */
package mlab.android.speedvideo.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

import mlab.android.speedvideo.sdk.events.logging.SDKUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class CpuMemoryMonitor {

	private Context context;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private long processCpuTime; // 当前测试进程占用的CPU时间
	private long totalCpuTime; // 总的CPU时间
	private long idleCpuTime; // 空闲CPU时间

	private int pid;

	private long lastProcessCpuTime; // 上一次的当前测试进程占用的CPU时间
	private long lastTotalCpuTime; // 上一次的总的CPU时间
	private long lastIdleCpuTime; // 上一次的空闲CPU时间
	private DecimalFormat percentFormat;

	/**
	 * Last formatted process CPU percentage, overwritten on each getCpuUsage call.
	 */
	private String cpuUsageText = "";
	private String idleRateText = "";
	/**
	 * Holds the value of SDKUtils.getTotalMemoryKb() taken once at construction, not a time. It is
	 * the divisor for the process memory share, which is skipped when it is 0.
	 */
	private long startTime;

	public CpuMemoryMonitor(Context context, int pid, String testVersionInfo) {
		this.context = context;
		this.pid = pid;
		startTime = SDKUtils.getTotalMemoryKb();
	}
	/**
	 * Refreshes the three cumulative counters. On an I/O failure the stack trace is printed and
	 * the affected counters keep their previous values, so that part of the next delta comes out
	 * as zero.
	 */
	private void readProcStats() {
		String pidfilePath = "/proc/" + Integer.toString(this.pid) + "/stat";
		try {
			// 读取进程CPU占用时间
			RandomAccessFile procStatReader = new RandomAccessFile(pidfilePath,
					"r");

			StringBuffer procStatInfoBuffer = new StringBuffer();

			procStatInfoBuffer.setLength(0);

			String procLine;

			while ((procLine = procStatReader.readLine()) != null) {
				procStatInfoBuffer.append(procLine + "\n");
			}

			String procStatInfo = procStatInfoBuffer.toString();

			String[] procStatFields = procStatInfo.split(" ");

			// Fields 14 and 15 of the stat line, utime and stime in clock ticks, sit at zero-based
			// indexes 13 and 14 after splitting on single spaces.
			processCpuTime = Long.parseLong(procStatFields[13])
					+ Long.parseLong(procStatFields[14]);

			procStatReader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 读取总的和空闲CPU占用时间
		try {

			// 读取CPU总占用时间
			RandomAccessFile cpuStatReader = new RandomAccessFile("/proc/stat",
					"r");

			String cpuLine = cpuStatReader.readLine();

			// The aggregate line starts with "cpu" and two spaces, so splitting on one space
			// leaves an empty token at index 1. For example, "cpu  100 5 50 900 ..." gives [cpu,
			// "", 100, 5, 50, 900, ...], which puts user at index 2 and idle at index 5.
			String[] cpuStatFields = cpuLine.split(" ");

			// 用户+nice+系统+空闲+iowait+irq+softirq
			idleCpuTime = Long.parseLong(cpuStatFields[5]);

			totalCpuTime = Long.parseLong(cpuStatFields[2])
					+ Long.parseLong(cpuStatFields[3])
					+ Long.parseLong(cpuStatFields[4])
					+ Long.parseLong(cpuStatFields[5])
					+ Long.parseLong(cpuStatFields[6])
					+ Long.parseLong(cpuStatFields[7])
					+ Long.parseLong(cpuStatFields[8]);

			cpuStatReader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取cpu使用率
	 */
	public final double getCpuUsage() {

		percentFormat = new DecimalFormat();
		percentFormat.setMaximumFractionDigits(2);
		percentFormat.setMinimumFractionDigits(0);

		DecimalFormat df = new DecimalFormat();
		// US symbols force '.' as the decimal separator, which the Double.parseDouble at the end
		// relies on whatever the device locale is.
		df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);

		readProcStats();
		
		// 记录数据
		ArrayList<String> resultList = new ArrayList<String>();

		Calendar calendar = Calendar.getInstance();
		long timestamp = calendar.getTime().getTime() + 28800000;
		String logTime = dateFormat.format(timestamp);
		// 进程CPU使用率
		double cpuUsage = 100 * ((double) (processCpuTime - lastProcessCpuTime) / (totalCpuTime - lastTotalCpuTime));
		cpuUsageText = df.format(cpuUsage);
		// 系统CPU使用率
		idleRateText = df.format(100*((double)(totalCpuTime-idleCpuTime-(lastTotalCpuTime - lastIdleCpuTime))/(totalCpuTime - lastTotalCpuTime)));
		
		// 转换内存为MB单位
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getProcessMemoryInfo returns one entry per pid in the array, so index 0 belongs to this
		// process.
		int[] pids = { pid };
		android.os.Debug.MemoryInfo[] memoryInfos = activityManager
				.getProcessMemoryInfo(pids);
		float totalSharedDirty = memoryInfos[0].getTotalSharedDirty();
		long totalPssKb = memoryInfos[0].getTotalPss();
		String totalPss = df.format(totalPssKb / 1024.0);
		// 系统可用内存
		String sysTotalAvailMem = df.format(SDKUtils.getAvailableMemoryKb(context) / 1024.0);
		String procMemPercent = null;
		if (startTime != 0) {
			procMemPercent = df.format((double) totalPssKb / startTime * 100.0);
		}
		
		// The baseline is saved only after every percentage has used the old values. Moving these
		// lines earlier would make every delta zero.
		lastTotalCpuTime = totalCpuTime;
		lastProcessCpuTime = processCpuTime;
		lastIdleCpuTime = idleCpuTime;
		
		// 把所有数据存在列表里
		resultList.add(cpuUsageText);
		resultList.add(idleRateText);

        // If the formatted text cannot be parsed back into a double, 0.0 is returned.
        double r = 0.0;
        try {
            r = Double.parseDouble(resultList.get(1));
        }catch (Exception e){

        }
		return r;
	}
}
