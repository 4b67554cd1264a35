/*
 * Holds where the session was made and fills it from Android's last known position. startLocating
 * does nothing without the fine-location permission. Otherwise it takes the GPS fix, or the
 * network fix when GPS has none, stores it, and converts it to GCJ-02. The address is then looked
 * up on a worker thread, so country, province and city stay empty strings until that lookup
 * returns a result. Subclasses can write the protected fields themselves, and stopLocating here
 * does nothing.
 */
package mlab.android.speedvideo.sdk.collect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.metrics.WorkerExecutor;
import mlab.android.speedvideo.sdk.recorders.Recorder;
import mlab.android.speedvideo.sdk.util.GcjCoordinateConverter;
import mlab.android.speedvideo.sdk.util.GeoAddress;
import mlab.android.speedvideo.sdk.util.GeocodeClient;

/**
 * Where the session was made: the device's last known position (GPS, else network), in WGS-84
 * and in the GCJ-02 coordinates Chinese maps use, and its address looked up once.
 */
public class Locator implements Recorder {
    protected double latitude;
    protected double longitude;
    protected double gcjLatitude;
    protected double gcjLongitude;
    protected String country = "";
    protected String province = "";
    protected String city = "";

    /**
     * The provider is not kept.
     */
    public Locator(RecorderProvider repo) {
    }

    public void startLocating(SDKEventMessage message) {
        final Context context = message.getContext();
        // Without the permission every field keeps its default: zeros and empty strings.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With neither fix available, nothing is stored.
        if (location != null) {
            setPosition(location, context);
        }
    }

    protected void setPosition(Location location, Context context) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Location gcj = GcjCoordinateConverter.wgsToGcj(location);
        gcjLatitude = gcj.getLatitude();
        gcjLongitude = gcj.getLongitude();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        // The first three digits of the network operator code are the mobile country code, so
        // 31026 gives 310; a shorter or missing code sends an empty one.
        final String mcc = operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
        WorkerExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The lookup sends the WGS-84 values as text; a null answer leaves the address
                // empty.
                GeoAddress address = GeocodeClient.geocode(String.valueOf(latitude), String.valueOf(longitude), mcc);
                if (address != null) {
                    country = address.country;
                    province = address.province;
                    city = address.city;
                }
            }
        });
    }

    public void stopLocating() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getGcjLatitude() {
        return gcjLatitude;
    }

    public double getGcjLongitude() {
        return gcjLongitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
