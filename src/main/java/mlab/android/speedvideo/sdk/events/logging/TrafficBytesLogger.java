/*
 * Measures bytes the app's uid receives between start and stop; getDeltaBytes returns the last
 * accepted measurement.
 */
package mlab.android.speedvideo.sdk.events.logging;

import android.net.TrafficStats;

import mlab.android.speedvideo.sdk.stats.counter.AppUidProvider;

public class TrafficBytesLogger
{
  private int uid;
  private long startRxBytes = 0L;
  private long deltaBytes = 0L;

  static
  {
    TrafficBytesLogger.class.getName();
  }
  
  public final void start()
  {
    this.uid = AppUidProvider.getUid();
    this.startRxBytes = TrafficStats.getUidRxBytes(this.uid);
  }
  
  public final void stop()
  {
    long deltaTraffic = TrafficStats.getUidRxBytes(this.uid) - this.startRxBytes;
    // The delta is kept only when it is positive and a nonzero baseline was read; otherwise the
    // previous value, 0 at first, stays in place.
    if ((deltaTraffic > 0L) && (this.startRxBytes != 0L)) {
      this.deltaBytes = deltaTraffic;
    }
  }
  
  public final long getDeltaBytes()
  {
    return this.deltaBytes;
  }
}
