package com.google.android.exoplayer.wotv;

/**
 * Stand-in for the media engine the player library was built on (a renamed ExoPlayer 1.x), which no registry serves: only the members the app's player files name. The video view plays through the platform MediaPlayer.
 */
public interface SampleSource {
}
