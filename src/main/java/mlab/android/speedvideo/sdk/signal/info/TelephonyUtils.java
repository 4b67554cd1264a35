/*
 * Static helpers. One builds the default NetworkInfoSource for a context. The other asks by
 * reflection whether the telephony service reports multi-SIM support.
 */
package mlab.android.speedvideo.sdk.signal.info;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyUtils
{
  public static NetworkInfoSource createProvider(Context context)
  {
    return new TelephonyInfoSource(context);
  }

  public static boolean isMultiSimEnabled(Context context)
  {
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    // Any failure, such as a method that does not exist, leaves the answer false.
    boolean multiSimEnabled = false;
    try
    {
      // Calls a no-argument getDefault found on the manager's runtime class. The method
      // isMultiSimEnabled is then called on whatever object that returns.
      Object multiSimManager = Class.forName(telephonyManager.getClass().getName()).getMethod("getDefault", new Class[0]).invoke(telephonyManager, new Object[0]);
      if (multiSimManager != null)
      {
        multiSimEnabled = ((Boolean)Class.forName(multiSimManager.getClass().getName()).getMethod("isMultiSimEnabled", new Class[0]).invoke(multiSimManager, new Object[0])).booleanValue();
      }
    }
    catch (Exception e)
    {
    }
    return multiSimEnabled;
  }
}
