package mlab.android.speedvideo.sdk.signal.info;

import java.io.Serializable;

/**
 * Mutable snapshot filled by CellStateListener. The ints start at 0 and the strings at null until
 * a callback sets them. 65535 means no usable reading.
 */
public final class NetworkInfo2 implements Serializable
{
  private int dbm;
  private String networkType;
  private String location;
  private int signalLevel;

  private int cellId;

  public final String getNetworkType()
  {
    return this.networkType;
  }

  public final void setDbm(int paramInt)
  {
    this.dbm = paramInt;
  }

  public final void setNetworkType(String paramString)
  {
    this.networkType = paramString;
  }

  public final int getDbm()
  {
    return this.dbm;
  }

  public final void setLocation(String paramString)
  {
    this.location = paramString;
  }

  public final void setSignalLevel(int paramInt)
  {
    this.signalLevel = paramInt;
  }

  public final int getSignalLevel()
  {
    return this.signalLevel;
  }


  public final void setCellId(int paramInt)
  {
    this.cellId = paramInt;
  }

  public final String getLocation()
  {
    return this.location;
  }

  public final int getCellId()
  {
    return this.cellId;
  }


  @Override
  public final String toString()
  {
    // Only networkType and dbm are listed. Location, cell id and signal level are left out.
    return new StringBuffer().append("networkType: " + this.networkType + "\n").append("rssi: " + 0 + "\n").append("dbm: " + this.dbm + "\n").toString();
  }
}
