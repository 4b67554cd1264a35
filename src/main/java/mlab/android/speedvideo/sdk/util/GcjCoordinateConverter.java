/*
 * Converts points between WGS-84 and GCJ-02 by adding or subtracting an offset that offsetLocation
 * derives from a fixed polynomial-and-sine series. Both public methods first test a
 * latitude/longitude box. A point outside it comes back as the very same Location object. A point
 * inside gets a new Location with an empty provider, carrying only the shifted latitude and
 * longitude.
 */
package mlab.android.speedvideo.sdk.util;

import android.location.Location;

public final class GcjCoordinateConverter {
	/**
	 * A longitude outside 72.004–137.8347 or a latitude outside 0.8293–55.8271 counts as outside;
	 * the bounds themselves count as inside.
	 */
	private static boolean isOutOfChina(double lat, double lng) {
		if (lng < 72.004 || lng > 137.8347) {
			return true;
		} else {
			if (lat < 0.8293 || lat > 55.8271) {
				return true;
			}
			return false;
		}
	}
	/**
	 * Returns an offset, not a position: the Location holds dLat and dLng in degrees. The series
	 * terms are centred on longitude 105 and latitude 35 and yield shifts in metres, which are
	 * converted to degrees below.
	 */
	private static Location offsetLocation(double lat, double lng) {

		double a = 6378245.0; // 椭球长半轴，单位米
		double ee = 0.00669342162296594323; // 椭球第一偏心率的平方

		double dLat = -100.0 + 2.0 * (lng - 105.0) + 3.0 * (lat - 35.0) + 0.2
				* (lat - 35.0) * (lat - 35.0) + 0.1 * (lng - 105.0)
				* (lat - 35.0) + 0.2 * Math.sqrt(Math.abs(lng - 105.0));
		dLat += (20.0 * Math.sin(6.0 * (lng - 105.0) * Math.PI) + 20.0 * Math
				.sin(2.0 * (lng - 105.0) * Math.PI)) * 2.0 / 3.0;
		dLat += (20.0 * Math.sin((lat - 35.0) * Math.PI) + 40.0 * Math
				.sin((lat - 35.0) / 3.0 * Math.PI)) * 2.0 / 3.0;
		dLat += (160.0 * Math.sin((lat - 35.0) / 12.0 * Math.PI) + 320 * Math
				.sin((lat - 35.0) / 30.0 * Math.PI)) * 2.0 / 3.0;

		double dLng = 300.0 + (lng - 105.0) + 2.0 * (lat - 35.0) + 0.1
				* (lng - 105.0) * (lng - 105.0) + 0.1 * (lng - 105.0)
				* (lat - 35.0) + 0.1 * Math.sqrt(Math.abs(lng - 105.0));
		dLng += (20.0 * Math.sin(6.0 * (lng - 105.0) * Math.PI) + 20.0 * Math
				.sin(2.0 * (lng - 105.0) * Math.PI)) * 2.0 / 3.0;
		dLng += (20.0 * Math.sin((lng - 105.0) * Math.PI) + 40.0 * Math
				.sin((lng - 105.0) / 3.0 * Math.PI)) * 2.0 / 3.0;
		dLng += (150.0 * Math.sin((lng - 105.0) / 12.0 * Math.PI) + 300.0 * Math
				.sin(((lng - 105.0) / 30.0) * Math.PI)) * 2.0 / 3.0;

		double radLat = lat / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);

		// Metres become degrees by dividing by the meridian radius a(1−e²)/(1−e²sin²φ)^1.5 for
		// latitude, and by the parallel radius a·cosφ/√(1−e²sin²φ) for longitude, each times
		// π/180.
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0)
				/ (a / sqrtMagic * Math.cos(radLat) * Math.PI);
		
		 Location result = new Location("");
		 result.setLatitude(dLat);
		 result.setLongitude(dLng);
		 return result;
	}
	/**
	 * 火星坐标系 (GCJ-02) to 84系
	 * @param loc
	 * 
	 * @return Location
	 * */
	public static Location gcjToWgs(Location loc) {
		double latitude = loc.getLatitude();
		double longitude = loc.getLongitude();

		if (!isOutOfChina(latitude, longitude)) {
			// The offset is evaluated at the GCJ input itself and subtracted once. The result
			// therefore undoes wgsToGcj only as far as the offset changes little across that
			// shift.
			Location tmp = offsetLocation(latitude, longitude);
			Location result = new Location("");
			result.setLatitude(latitude - tmp.getLatitude());
			result.setLongitude(longitude - tmp.getLongitude());
			return result;
		}        else{
			return  loc;
			}
	}
	
	/**
	 * WGS84 to GCJ02 转换
	 * @param loc
	 * 
	 * @return Location
	 * */
	public static Location wgsToGcj(Location loc) {

		double latitude = loc.getLatitude();
		double longitude = loc.getLongitude();
		if (!isOutOfChina(latitude, longitude)) {
			Location tmp = offsetLocation(latitude, longitude);
			Location result = new Location("");
			result.setLatitude(latitude + tmp.getLatitude());
			result.setLongitude(longitude + tmp.getLongitude());
			return result;
		}else{
			return  loc;
			}
	}
}
