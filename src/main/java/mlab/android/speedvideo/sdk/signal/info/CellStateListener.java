/*
 * Turns telephony callbacks into fields of one shared NetworkInfo2 held by a NetworkInfoProvider,
 * then hands that object to every registered SignalObserver. The provider supplies the context,
 * the telephony managers, the observer list and the reflected SignalStrength getters. Those
 * getters are loaded lazily through initSignalMethods on the first signal update. The constructor
 * first binds the listener to one SIM slot's subscription by writing a hidden field. Both update
 * handlers create the NetworkInfo2 on first use, so either may fire first, and each handler stops
 * silently on any exception.
 */
package mlab.android.speedvideo.sdk.signal.info;

import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.Iterator;

import mlab.android.speedvideo.sdk.events.logging.SDKUtils;
import mlab.android.speedvideo.sdk.network.NetworkUtils;

public final class CellStateListener extends PhoneStateListener
{
  /**
   * Shared provider whose networkInfo, managers, observer list and reflected methods this listener
   * both reads and writes.
   */
  private NetworkInfoProvider state;

  /**
   * simSlot is the SIM slot. From API 22 mSubId is set as an Integer, on API 20 and 21 as a Long,
   * and below that nothing is set. A failure is only printed, and mSubId keeps its prior value.
   */
  public CellStateListener(NetworkInfoProvider provider, int simSlot)
  {
    this.state = provider;
    // Bind this listener to the subscription of the given SIM slot
    try
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
      {
        SDKUtils.setPrivateField(android.telephony.PhoneStateListener.class, "mSubId", this, Integer.valueOf(SDKUtils.resolveSubscriptionId(simSlot)));
        return;
      }
      if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1))
      {
        SDKUtils.setPrivateField(android.telephony.PhoneStateListener.class, "mSubId", this, Long.valueOf(SDKUtils.getSubscriptionId(simSlot)));
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
  }

  @Override
  public final void onServiceStateChanged(ServiceState serviceState)
  {
  }

  @Override
  public final void onCellLocationChanged(CellLocation cellLocation)
  {
    try
    {
      // Created here as well as in the signal handler, because either callback may arrive first.
      if (this.state.networkInfo == null)
      {
        this.state.networkInfo = new NetworkInfo2();
      }
      // 65535 is the fallback for both location and cell id when no GSM or CDMA location is
      // available. Location is a string because CDMA joins system and network ids as "sid,nid".
      String location = "65535";
      int cellId;
      if ((cellLocation != null) && ((cellLocation instanceof GsmCellLocation)))
      {
        location = "" + ((GsmCellLocation)cellLocation).getLac();
        cellId = ((GsmCellLocation)cellLocation).getCid();
      }
      else if ((cellLocation != null) && ((cellLocation instanceof CdmaCellLocation)))
      {
        location = ((CdmaCellLocation)cellLocation).getSystemId() + "," + ((CdmaCellLocation)cellLocation).getNetworkId();
        cellId = ((CdmaCellLocation)cellLocation).getBaseStationId();
      }
      else
      {
        cellId = 65535;
      }
      // The reported cell id is invalid: ask the telephony manager for the current location
      if ((cellId <= 0) || (cellId == 65535))
      {
        CellLocation currentLocation;
        // Prefers the SIM-specific manager, then the default one. With neither, the callback's own
        // location is parsed again and gives the same values.
        if (this.state.simTelephonyManager != null)
        {
          currentLocation = this.state.simTelephonyManager.getCellLocation();
        }
        else if (this.state.telephonyManager != null)
        {
          currentLocation = this.state.telephonyManager.getCellLocation();
        }
        else
        {
          currentLocation = cellLocation;
        }
        // If the fresh location is neither GSM nor CDMA, the earlier values stay, possibly 65535.
        // Example: a GSM callback with cid -1 triggers this lookup; if it returns a
        // GsmCellLocation with cid 20 and lac 4, then 20 and "4" are stored.
        if ((currentLocation != null) && ((currentLocation instanceof GsmCellLocation)))
        {
          location = "" + ((GsmCellLocation)currentLocation).getLac();
          cellId = ((GsmCellLocation)currentLocation).getCid();
        }
        else if ((currentLocation != null) && ((currentLocation instanceof CdmaCellLocation)))
        {
          location = ((CdmaCellLocation)currentLocation).getSystemId() + "," + ((CdmaCellLocation)currentLocation).getNetworkId();
          cellId = ((CdmaCellLocation)currentLocation).getBaseStationId();
        }
      }
      this.state.networkInfo.setCellId(cellId);
      this.state.networkInfo.setLocation(location);

      // Every observer gets the same shared instance. An exception from any observer ends the call
      // silently, so the observers after it are skipped.
      Iterator iterator = this.state.observers.iterator();
      while (iterator.hasNext()) {
        SignalObserver observer = (SignalObserver)iterator.next();
        observer.onNetworkInfoChanged(this.state.networkInfo);
      }
      return;
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public final void onDataConnectionStateChanged(int state, int networkType)
  {
  }

  @Override
  public final void onSignalStrengthsChanged(SignalStrength signalStrength)
  {
    try
    {
      // 65535 marks "no SNR reading"; only the first network-type branch below replaces it.
      int snr = 65535;
      super.onSignalStrengthsChanged(signalStrength);
      if (this.state.networkInfo == null) {
        this.state.networkInfo = new NetworkInfo2();
      }
      NetworkUtils.getInstance();
      // This network type picks which reflected getter supplies dbm below.
      int networkType = NetworkUtils.getNetworkType(this.state.context);
      NetworkUtils.getInstance();
      String operator = NetworkUtils.getOperatorCode(this.state.context);
      this.state.networkInfo.setNetworkType(SDKUtils.getNetworkTypeName(networkType));
      // Reflected getters load on the first update that finds the generic one null. If it is still
      // null afterwards, no reading is taken and dbm stays 65535.
      if (this.state.getDbmMethod == null) {
        this.state.initSignalMethods();
      }
      int dbm = 65535;
      if (this.state.getDbmMethod != null)
      {
        try
        {
          // Each branch reads dbm from its type-specific getter when that getter is present. The
          // extra methods are invoked, but their return values are discarded.
          if (networkType == 13)
          {
            if (this.state.getLteDbmMethod != null) {
              dbm = ((Integer)this.state.getLteDbmMethod.invoke(signalStrength)).intValue();
            }
            if (this.state.lteExtraMethod != null) {
              this.state.lteExtraMethod.invoke(signalStrength);
            }
            if (this.state.getLteSnrMethod != null) {
              snr = ((Integer)this.state.getLteSnrMethod.invoke(signalStrength)).intValue();
            } else {
              snr = 65535;
            }
            // Devices other than Huawei/Honor report the value in tenths
            NetworkUtils.getInstance();
            if (NetworkUtils.getDeviceInfo().getManufacturer() != null)
            {
              NetworkUtils.getInstance();
              if (!NetworkUtils.getDeviceInfo().getManufacturer().toLowerCase().contains("huawei"))
              {
                NetworkUtils.getInstance();
                if (!NetworkUtils.getDeviceInfo().getManufacturer().toLowerCase().contains("honor")) {
                  snr = snr / 10;
                }
              }
            }
            // Keeps SNR within -20..50. An out-of-range value gets one more try divided by ten,
            // and otherwise becomes 65535. Example: a raw 3000 is divided by the maker rule to
            // 300, then becomes 30 and is kept. A missing getter's 65535 turns into 6553, then
            // fails at 655, so it ends as 65535.
            if ((snr > 50) || (snr < -20)) {
              if ((-20 <= snr / 10) && (snr / 10 <= 50)) {
                snr = snr / 10;
              } else {
                snr = 65535;
              }
            }
          }
          else if ((networkType == 4) || (networkType == 7))
          {
            if (this.state.getCdmaDbmMethod != null) {
              dbm = ((Integer)this.state.getCdmaDbmMethod.invoke(signalStrength)).intValue();
            }
            if (this.state.cdmaExtraMethod != null) {
              this.state.cdmaExtraMethod.invoke(signalStrength);
            }
          }
          else if ((networkType == 5) || (networkType == 6) || (networkType == 12) || (networkType == 14))
          {
            if (this.state.getEvdoDbmMethod != null) {
              dbm = ((Integer)this.state.getEvdoDbmMethod.invoke(signalStrength)).intValue();
            }
            if (this.state.evdoExtraMethod != null) {
              this.state.evdoExtraMethod.invoke(signalStrength);
            }
            if (this.state.evdoSecondExtraMethod != null) {
              this.state.evdoSecondExtraMethod.invoke(signalStrength);
            }
          }
          else if ((networkType == 3) || (networkType == 8) || (networkType == 9) || (networkType == 10) || (networkType == 15))
          {
            if (this.state.getUmtsDbmMethod != null) {
              dbm = ((Integer)this.state.getUmtsDbmMethod.invoke(signalStrength)).intValue();
            }
            // The two extra methods run only when the operator code is known, matches none of the
            // three listed codes and the brand check matches.
            if ((operator != null) && (!operator.equals("46000")) && (!operator.equals("46002")) && (!operator.equals("46007"))
                && (Build.BRAND.toLowerCase().contains("huawei")))
            {
              if (this.state.umtsExtraMethod != null) {
                this.state.umtsExtraMethod.invoke(signalStrength);
              }
              if (this.state.umtsSecondExtraMethod != null) {
                this.state.umtsSecondExtraMethod.invoke(signalStrength);
              }
            }
          }
          else
          {
            // Any other network type uses the generic getter directly.
            dbm = ((Integer)this.state.getDbmMethod.invoke(signalStrength)).intValue();
          }
          // Outside the plausible dBm range: use the generic reading
          if ((dbm < -120) || (dbm > -44)) {
            // The range is -120..-44 inclusive. This also covers a missing type-specific getter:
            // for example, the LTE branch without an LTE getter leaves 65535, which is out of
            // range, so the generic value is used instead.
            dbm = ((Integer)this.state.getDbmMethod.invoke(signalStrength)).intValue();
          }
        }
        catch (Exception e)
        {
          // A reflection failure keeps the dbm and snr reached so far; those values are still
          // stored and sent.
          e.printStackTrace();
        }
      }
      this.state.networkInfo.setDbm(dbm);
      // The SNR is stored in the signalLevel field.
      this.state.networkInfo.setSignalLevel(snr);
      Iterator iterator = this.state.observers.iterator();
      while (iterator.hasNext())
      {
        SignalObserver observer = (SignalObserver)iterator.next();
        observer.onNetworkInfoChanged(this.state.networkInfo);
      }
    }
    catch (Exception e)
    {
    }
  }
}
