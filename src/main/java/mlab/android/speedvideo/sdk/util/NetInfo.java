/*
 * Carries the MCC, MNC and APN gathered by NetInfoCollector. mcc and mnc default to 0 and apn to
 * null. toString prints these three among a fixed list of other keys whose values are the
 * constants null or 0.
 */
package mlab.android.speedvideo.sdk.util;

public final class NetInfo {

	private String apn = null;
	private int mnc = 0;
	
	private int mcc = 0;
	

	

	
	public final String getApn() {
		return apn;
	}


	public final void setMcc(int rst) {
		this.mcc = rst;
	}



	public final void setApn(String apn) {
		this.apn = apn;
	}

	public final void setMnc(int rst) {
		this.mnc = rst;
	}
	

	
	@Override
	public final String toString(){
		return "NetInfo [MCC=" + mcc 
				+ ", MNC=" + mnc 
				+ ", LAC=" + null 
				+ ", CID=" + 0 
				+ ", imsi=" + null
				+ ", imei=" + null 
				+ ", cellId=" + null
				+ ", PLMN=" + null
				+ ", phoneType=" + null
				+ ", phoneNum=" + null
				+ ", isCurrentWifi=" + 0
				+ ", wifiSignal=" + 0
				+ ", wifiSSID=" + null
				+ ", wifiLinkSpeed=" + 0
				+ ", wifiMacAddr=" + null
				+ ", ueIp=" + null
				+ ", apn=" + apn
				+ ", networktype=" + null
				+ ", phoneModel=" + null
				+ ", phoneSdk=" + null
				+ ", phoneRelease=" + null
				+ "]";
				
	}
}
