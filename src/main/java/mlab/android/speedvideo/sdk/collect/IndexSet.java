package mlab.android.speedvideo.sdk.collect;

/**
 * A set of measures (indexes) of a session.
 */
public interface IndexSet {
}
