/*
 * Mutable record of one playback session's counters, saved and reported by the tracker.
 */
package com.lanvezo.app.tracker;

public final class TrackerInfo {
	public String videoId;
	public int startPosition;
	public int playTime;
	public int bufferCount;
	public int seconds;
	public long lastTimestamp;
	public String uuid;
}
