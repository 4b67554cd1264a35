/*
 * Turns telephony codes into readable names and values: phone type, network type, operator,
 * technology, band, carrier and radio names. It also converts ASU to dBm.
 * TelephonyUtils.createProvider returns a TelephonyInfoSource as an implementation.
 */
package mlab.android.speedvideo.sdk.signal.info;

import android.content.Context;

public abstract interface NetworkInfoSource
{
  public abstract int getPhoneType(Context context);

  public abstract String getNetworkTypeName(int networkType);

  public abstract String getOperatorName(Context context);

  public abstract int toDbm(int asu);

  public abstract String getTechnologyName(int networkType);

  public abstract String getBandName(int band);

  public abstract String getCarrierName(int mnc);

  public abstract String getRadioName(int phoneType);
}
