/*
 * Fills the inherited location fields from the Baidu location client instead of Android's last
 * known position. startLocating builds a client on the message's context, asks it for the address
 * and for GPS, registers this object as its listener and starts it. Each location it reports
 * overwrites the GCJ fields, province and city. stopLocating detaches the listener and stops the
 * client.
 */
package mlab.android.speedvideo.sdk.collect;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import mlab.android.speedvideo.sdk.message.SDKEventMessage;

/**
 * Where the session was made, from the Baidu location SDK (its position is in Baidu's own
 * coordinates and comes with the address).
 */
public class BaiduLocator extends Locator implements BDLocationListener {
    private LocationClient client;

    public BaiduLocator(RecorderProvider repo) {
        super(repo);
    }

    @Override
    public void startLocating(SDKEventMessage message) {
        client = new LocationClient(message.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(this);
        client.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null report is ignored and the last values stay.
        if (location == null) {
            return;
        }
        // Only the GCJ fields are written; the plain latitude and longitude keep whatever they
        // held.
        gcjLatitude = location.getLatitude();
        gcjLongitude = location.getLongitude();
        // Missing names become empty strings, the same as Locator's defaults.
        province = location.getProvince() == null ? "" : location.getProvince();
        city = location.getCity() == null ? "" : location.getCity();
    }

    @Override
    public void stopLocating() {
        // The client is null when startLocating never ran, so stopping first does nothing.
        if (client != null) {
            client.unRegisterLocationListener(this);
            client.stop();
        }
    }
}
