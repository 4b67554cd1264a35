package mlab.android.speedvideo.sdk.collect;

/**
 * Gives the session's {@link RttSource}.
 */
public interface RttSourceProvider {
    Object getRttSource();
}
