package com.iqiyi.android.dlna.sdk.stddmrcontroller;

import com.iqiyi.android.dlna.sdk.controlpoint.MediaType;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.data.ActionContent;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.data.ActionResult;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.ACTION;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.ACTION_ARGUMENT;

import org.cybergarage.upnp.Device;

import java.util.Hashtable;

/**
 * Stand-in for the DLNA SDK's control of a standard media renderer: each function posts the
 * UPnP actions it needs through StdDmrActionProcessor.
 */
public class StdDmrController {
    protected final Device device;

    public StdDmrController(Device device) {
        this.device = device;
    }

    protected ActionResult run(ACTION action, Object... argumentValues) {
        Hashtable<ACTION_ARGUMENT, String> values = new Hashtable<>();
        values.put(ACTION_ARGUMENT.InstanceID, "0");
        for (int i = 0; i + 1 < argumentValues.length; i += 2) {
            values.put((ACTION_ARGUMENT) argumentValues[i], String.valueOf(argumentValues[i + 1]));
        }
        return StdDmrActionProcessor.doAction(device, new ActionContent(action, values));
    }

    public ActionResult play() {
        return run(ACTION.PLAY, ACTION_ARGUMENT.Speed, "1");
    }

    public ActionResult pause() {
        return run(ACTION.PAUSE);
    }

    public ActionResult stop() {
        return run(ACTION.STOP);
    }

    public ActionResult seek(String position) {
        return run(ACTION.SEEK, ACTION_ARGUMENT.Unit, "REL_TIME", ACTION_ARGUMENT.Target, position);
    }

    public ActionResult getPosition() {
        return run(ACTION.GETPOSITIONINFO);
    }

    public ActionResult getTransportState() {
        return run(ACTION.GETTRANSPORTINFO);
    }

    public ActionResult getMediaDuration() {
        return run(ACTION.GETMEDIADURATION);
    }

    public ActionResult getMediaUri() {
        return run(ACTION.GETMEDIAURI);
    }

    public ActionResult getVolume() {
        return run(ACTION.GETVOLUME, ACTION_ARGUMENT.Channel, "Master");
    }

    public ActionResult setVolume(int volume) {
        return run(ACTION.SETVOLUME, ACTION_ARGUMENT.Channel, "Master", ACTION_ARGUMENT.DesiredVolume, volume);
    }

    /** Sets the renderer's media without starting it. */
    public ActionResult pushUrl(String url, String title, MediaType mediaType) {
        return run(ACTION.SETAVTRANSPORTURI, ACTION_ARGUMENT.CurrentURI, url, ACTION_ARGUMENT.CurrentURIMetaData, title);
    }

    /** Sets the renderer's media and starts it. */
    public ActionResult playMedia(String url, String title, MediaType mediaType) {
        ActionResult result = pushUrl(url, title, mediaType);
        return result.isSuccessful() ? play() : result;
    }
}
