package mlab.android.speedvideo.sdk.signal.info;

/**
 * Told each time the network facts (type, signal, cell) change.
 */
public interface SignalObserver {
    void onNetworkInfoChanged(NetworkInfo2 networkInfo);
}
