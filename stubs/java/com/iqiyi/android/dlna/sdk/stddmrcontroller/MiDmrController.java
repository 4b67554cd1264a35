package com.iqiyi.android.dlna.sdk.stddmrcontroller;

import com.iqiyi.android.dlna.sdk.controlpoint.MediaType;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.data.ActionResult;

import org.cybergarage.upnp.Device;

/**
 * Stand-in for the DLNA SDK's control of a Xiaomi renderer, which does not start media on its
 * own once set: a pushed address is also played.
 */
public class MiDmrController extends StdDmrController {
    public MiDmrController(Device device) {
        super(device);
    }

    @Override
    public ActionResult pushUrl(String url, String title, MediaType mediaType) {
        return playMedia(url, title, mediaType);
    }

    @Override
    public ActionResult playMedia(String url, String title, MediaType mediaType) {
        ActionResult result = super.pushUrl(url, title, mediaType);
        return result.isSuccessful() ? play() : result;
    }
}
