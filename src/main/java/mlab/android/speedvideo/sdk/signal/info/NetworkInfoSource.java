package mlab.android.speedvideo.sdk.signal.info;

import android.content.Context;

/**
 * Maps telephony codes to names and raw values to dBm. TelephonyUtils.createProvider returns an
 * implementation.
 */
public abstract interface NetworkInfoSource
{
  public abstract int getPhoneType(Context paramContext);

  public abstract String getNetworkTypeName(int paramInt);

  public abstract String getOperatorName(Context paramContext);

  public abstract int toDbm(int paramInt);

  public abstract String getTechnologyName(int paramInt);

  public abstract String getBandName(int paramInt);

  public abstract String getCarrierName(int paramInt);

  public abstract String getRadioName(int paramInt);
}
