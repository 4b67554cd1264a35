package com.ximalaya.ting.android.opensdk.model.advertis;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * The adverts before a sound; the stand-in player plays none.
 */
public class AdvertisList {
}
