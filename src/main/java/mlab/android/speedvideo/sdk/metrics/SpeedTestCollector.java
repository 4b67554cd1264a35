package mlab.android.speedvideo.sdk.metrics;

import mlab.android.speedvideo.sdk.collect.ResultListener;
import mlab.android.speedvideo.sdk.stats.counter.AppUidProvider;
import mlab.android.speedvideo.sdk.stats.counter.WindowCounter;

/**
 * Drives the counters for one measurement and reports their readings to the listener. Call
 * initialize, then startSampling, then reportMetrics.
 */
public class SpeedTestCollector {


	static {
		SpeedTestCollector.class.getName();
	}

	/**
	 * value passed to all counters
	 */
	private int baseTime;
	/**
	 * receives the collected results
	 */
	private ResultListener listener;
	/**
	 * downlink counting start flag
	 */
	private boolean started = false;
	/**
	 * downlink counting
	 */
	private AppUidProvider downlinkCounter = new AppUidProvider();
	/**
	 * downlink total
	 */
	private AppUidProvider downlinkTotals = new AppUidProvider();
	/**
	 * delay count
	 */
	private AppUidProvider latencyCounter = new AppUidProvider();
	private WindowCounter firstWindow = new WindowCounter();
	private WindowCounter secondWindow = new WindowCounter();

	/**
	 * arm the total, latency and second window counters
	 */
	public final void initialize() {
		// The value from AppUidProvider.getUid() is stored as baseTime and passed to every
		// counter.
		this.baseTime = AppUidProvider.getUid();
		downlinkTotals.start(this.baseTime);
		// Latency counting runs from initialize until startSampling.
		latencyCounter.start(baseTime);
		secondWindow.start(baseTime);
	}


	public final void setListener(ResultListener listener) {
		this.listener = listener;
	}

	/**
	 * start the downlink measurement
	 */
	public final void startSampling() {
		//start, notify downlink download
		started = true;
		//stop the latency counter at the start of downlink
		latencyCounter.stop(baseTime);
		downlinkCounter.start(baseTime);
		firstWindow.start(baseTime);
	}

	public final void reportMetrics() {
		//disarm all counters, stop the DL 
		downlinkCounter.stop(baseTime);
		downlinkTotals.stop(baseTime);

		// Stopped here only when sampling never began, so the counter is stopped exactly once.
		if (!started) {
			//latencyCounts are stopped when DL measurement starts, so we only disarm it if measurement did not start
			latencyCounter.stop(baseTime);
		}

		firstWindow.finish();
		secondWindow.finish();


		//read back results and report them to the listener
		listener.setDownlinkTotal(downlinkTotals.getValues()[0]);
		// The listener must be set before this point; only each counter's first value is reported.
		listener.setDownlinkCount(downlinkCounter.getValues()[0]);
		listener.setFirstWindow(firstWindow.getValues()[0]);
		listener.setSecondWindow(secondWindow.getValues()[0]);
		listener.setLatencyCount((int) latencyCounter.getValues()[0]);


		// Runs after the readings are stored, since it reads sizes and times back from the
		// listener.
		auditResults();
	}


	private void auditResults() {
		long dlBytes = listener.getDownlinkSize();
		long deltaEnd = listener.getDownlinkEndMs() - listener.getDownlinkStartMs();
		// Speeds are in bits per ms: 1,000,000 bytes over 2,000 ms gives 4,000. Spans outside (0,
		// 10^10) ms are skipped and leave the speed unchanged.
		if (deltaEnd > 0 && deltaEnd < Math.pow(10, 10)) {
			int sampleSpeed = (int) ((dlBytes << 3) / deltaEnd);
			listener.setDownlinkSpeed(sampleSpeed);
		}

		long lBytes = listener.getLatencySize();
		long deltaEndLatency = listener.getDownlinkEndMs() - listener.getLatencyStartMs();
		// The latency-phase speed spans from latency start to downlink end.
		if (deltaEndLatency > 0 && deltaEndLatency < Math.pow(10, 10)) {
			int sampleSpeed = (int) ((lBytes << 3) / deltaEndLatency);
			listener.setLatencySpeed(sampleSpeed);
		}


		//keep the larger of the two values
		long start = listener.getLatencyMs() >= listener.getDnsTime() ? listener.getLatencyMs() : listener.getDnsTime();
		// HTTP latency is the larger of latency and DNS time.
		listener.setHttpLatency(start);
		// Connect delay is the larger of TCP connect time and handshake delay.
		long C = listener.getTcpConnectTime() >= listener.getHandshakeDelay() ? listener.getTcpConnectTime() : listener.getHandshakeDelay();
		listener.setConnectDelay(C);

	}

}
