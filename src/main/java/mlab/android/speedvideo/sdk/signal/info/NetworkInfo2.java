/*
 * Serializable value object for one snapshot of radio readings: dbm, an SNR kept as signalLevel,
 * the network type name, the cell id and a location string. It also has identity fields such as
 * type code, operator name, description, server address, subscription, session and IMEI. It has
 * only plain getters and setters with no checks. The listener that fills it and the observers that
 * read it share one mutable instance.
 */
package mlab.android.speedvideo.sdk.signal.info;

import java.io.Serializable;

public final class NetworkInfo2 implements Serializable
{
  private int dbm;
  private String networkType;
  /**
   * Holds the LAC as text for GSM, or "systemId,networkId" for CDMA. CellStateListener stores
   * "65535" when neither is known.
   */
  private String location;
  /**
   * CellStateListener stores the LTE SNR here, or 65535 when none is available.
   */
  private int signalLevel;

  /**
   * Set to 65535 by CellStateListener when no valid cell id is found.
   */
  private int cellId;

  public final String getNetworkType()
  {
    return this.networkType;
  }

  public final void setDbm(int dbm)
  {
    this.dbm = dbm;
  }

  public final void setNetworkType(String networkType)
  {
    this.networkType = networkType;
  }

  public final int getDbm()
  {
    return this.dbm;
  }

  public final void setLocation(String location)
  {
    this.location = location;
  }

  public final void setSignalLevel(int signalLevel)
  {
    this.signalLevel = signalLevel;
  }

  public final int getSignalLevel()
  {
    return this.signalLevel;
  }


  public final void setCellId(int cellId)
  {
    this.cellId = cellId;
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
    // Prints only the network type and dbm; the rssi line always shows the literal 0.
    return new StringBuffer().append("networkType: " + this.networkType + "\n").append("rssi: " + 0 + "\n").append("dbm: " + this.dbm + "\n").toString();
  }

  private int typeCode;
  private String networkName;
  private String description;
  private String serverIp;
  private int subscriptionId;
  private String sessionId;
  private String imei;

  /** TelephonyManager's network type code. */
  public final int getTypeCode()
  {
    return this.typeCode;
  }

  public final void setTypeCode(int typeCode)
  {
    this.typeCode = typeCode;
  }

  /** The operator's network name. */
  public final String getNetworkName()
  {
    return this.networkName;
  }

  public final void setNetworkName(String networkName)
  {
    this.networkName = networkName;
  }

  /** Technology and radio, e.g. "4G,GSM". */
  public final String getDescription()
  {
    return this.description;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  /** The serving network's server (the Wi-Fi DHCP server), or "". */
  public final String getServerIp()
  {
    return this.serverIp;
  }

  public final void setServerIp(String serverIp)
  {
    this.serverIp = serverIp;
  }

  public final int getSubscriptionId()
  {
    return this.subscriptionId;
  }

  public final void setSubscriptionId(int subscriptionId)
  {
    this.subscriptionId = subscriptionId;
  }

  public final String getSessionId()
  {
    return this.sessionId;
  }

  public final void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }

  public final String getImei()
  {
    return this.imei;
  }

  public final void setImei(String imei)
  {
    this.imei = imei;
  }
}
