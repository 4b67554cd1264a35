/*
 * Plain holder for geocoding results; any field not filled stays null.
 */
package mlab.android.speedvideo.sdk.util;

public final class GeoAddress {
	public String city;
	public String country;
	public String address;
	public String district;
	public String province;
}
