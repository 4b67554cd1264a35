package mlab.android.speedvideo.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

/**
 * The state of the network the records are made on: connected or not, behind a sign-in portal
 * (a guest network), and the area and cell codes of the serving cell.
 */
public final class NetworkConsiderationProcessor {
    private static final NetworkConsiderationProcessor instance = new NetworkConsiderationProcessor();

    public static NetworkConsiderationProcessor getInstance() {
        return instance;
    }

    /** A network that needs a sign-in (captive portal) before it carries traffic. */
    public boolean isGuestRoom(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        } catch (Exception e) {
            return false;
        }
    }

    /** The state of the active connection (e.g. CONNECTED), or DISCONNECTED without one. */
    public String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? NetworkInfo.State.DISCONNECTED.name() : info.getState().name();
    }

    /** The location area of the serving cell, when it is the given cell; "" otherwise. */
    public String getLocationCode(Context context, String cellId) {
        CellLocation location = cellLocation(context);
        if (location instanceof GsmCellLocation && String.valueOf(((GsmCellLocation) location).getCid()).equals(cellId)) {
            return String.valueOf(((GsmCellLocation) location).getLac());
        }
        if (location instanceof CdmaCellLocation && String.valueOf(((CdmaCellLocation) location).getBaseStationId()).equals(cellId)) {
            return String.valueOf(((CdmaCellLocation) location).getNetworkId());
        }
        return "";
    }

    /** The cell code (operator code and cell id) of the given cell. */
    public String getCellCode(Context context, String cellId) {
        return NetworkUtils.getOperatorCode(context) + "-" + cellId;
    }

    private static CellLocation cellLocation(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation();
        } catch (Exception e) {
            return null;
        }
    }
}
