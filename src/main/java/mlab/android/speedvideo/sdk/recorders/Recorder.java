package mlab.android.speedvideo.sdk.recorders;

/**
 * A part of a session that records one kind of measure; a session keeps one of each kind.
 */
public interface Recorder {
}
