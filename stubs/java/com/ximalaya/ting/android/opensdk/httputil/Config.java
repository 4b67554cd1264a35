package com.ximalaya.ting.android.opensdk.httputil;

/**
 * Stand-in for the audio-album SDK's HTTP settings (com.ximalaya.ting.android.opensdk.httputil), which
 * no registry serves: the connect and read time-outs, in milliseconds.
 */
public class Config {
    public int connectionTimeOut = 10000;
    public int readTimeOut = 10000;
}
