/*
 * Static helpers for the logging code: decimal rounding, reflective calls into platform classes
 * and private fields, memory and time readings, a one-shot video probe, and conversions of network
 * type codes to names, generations and numeric codes. The helpers keep no state of their own, but
 * probeVideo writes static PlayerConfig fields that stay set after it returns. getCurrentTimestamp
 * produces strings in the same pattern that getTimeDiffMillis parses.
 */
package mlab.android.speedvideo.sdk.events.logging;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mlab.android.speedvideo.sdk.probe.ProbeResult;
import mlab.android.speedvideo.sdk.probe.resolver.HmsIpResolver;
import mlab.android.speedvideo.sdk.player.MediaInfo2;
import mlab.android.speedvideo.sdk.player.MediaInfoFetcher;
import mlab.android.speedvideo.sdk.player.PlayerConfig;

public class SDKUtils
{
  /**
   * Going through Double.toString keeps the shortest decimal form of the value. Rounding mode 4 is
   * BigDecimal's half-up, so 2.345 at scale 2 gives 2.35, and scale 0 is allowed.
   */
  public static double round(double value, int scale)
  {
    if (scale < 0) {
      throw new IllegalArgumentException("The scale must be a positive integer or zero");
    }
    BigDecimal n = new BigDecimal(Double.toString(value));
    BigDecimal d = new BigDecimal("1");
    BigDecimal ans = n.divide(d, scale, 4);
    return ans.doubleValue();
  }
  
  /**
   * On API 20 and below the slot index itself is returned. Above that,
   * SubscriptionManager.getSubId is called by reflection and its first element is used. Any
   * exception, including an empty array, falls back to the slot index.
   */
  public static long getSubscriptionId(int simSlotIdx)
  {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
      return simSlotIdx;
    }
    try
    {
      Class<?>[] parameters = { Integer.TYPE };
      Object[] arguments = { Integer.valueOf(simSlotIdx) };
      long[] subIdArray = (long[])invokeMethod("android.telephony.SubscriptionManager", "getSubId", parameters, arguments);
      return subIdArray[0];
    }
    catch (Exception e) {}
    return simSlotIdx;
  }
  
  /**
   * availMem is in bytes, so dividing by 1024 gives kilobytes.
   */
  public static long getAvailableMemoryKb(Context appContext)
  {
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(mi);
    return mi.availMem / 1024L;
  }
  
  public static long getTimeDiffMillis(String fromTimeInString, String toTimeInString)
  {
    long diff = 0L;
    if ((fromTimeInString == null) || (toTimeInString == null)) {
      return 0L;
    }
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss.SSS");
    try
    {
      Date toDate = format.parse(toTimeInString);
      Date fromDate = format.parse(fromTimeInString);
      diff = toDate.getTime() - fromDate.getTime();
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return diff;
  }
  
  /**
   * Looks up a method declared on the named class itself, not an inherited one, and opens it to
   * access. The Class object is passed as the receiver, which reflection ignores for static
   * methods. Lookup and invocation failures are thrown to the caller.
   */
  public static Object invokeMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] arguments)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    Class<?> clsforName = Class.forName(className);
    Method method = clsforName.getDeclaredMethod(methodName, parameterTypes);
    method.setAccessible(true);
    return method.invoke(clsforName, arguments);
  }
  
  public static String getCurrentTimestamp()
  {
    SimpleDateFormat minTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss.SSS");
    java.util.Date currentTime = new java.util.Date();
    return minTimeFormat.format(currentTime);
  }
  
  /**
   * Temporarily sets the global PlayerConfig for a quick probe, fetches the media info, and then
   * resolves its URL. Any failure along the way, including a null resolver result, yields an empty
   * ProbeResult, so this never returns null.
   */
  public static ProbeResult probeVideo(String videoUrl)
  {
    ProbeResult probeResult = null;
    // These are static settings, so they also affect any other PlayerConfig user and stay in place
    // after the call.
    PlayerConfig.probeSize = 32;
    PlayerConfig.followRedirects = true;
    PlayerConfig.timeoutMillis = 200;
    PlayerConfig.debugLogging = false;
    PlayerConfig.keepAlive = true;
    PlayerConfig.connectRetryCount = 3;
    PlayerConfig.readRetryCount = 10;
    MediaInfoFetcher mediaInfoFetcher = new MediaInfoFetcher();
    try
    {
      MediaInfo2 mediaInfo = mediaInfoFetcher.fetch(videoUrl);
      // The timeout is raised only after the fetch succeeds; on a fetch failure it stays at 200.
      PlayerConfig.timeoutMillis = 1000;
      HmsIpResolver hmsIpResolver = new HmsIpResolver();
      probeResult = hmsIpResolver.resolve(mediaInfo.url, 512);
      probeResult.url = mediaInfo.url;
    }
    catch (Exception e)
    {
      probeResult = new ProbeResult();
    }
    return probeResult;
  }
  
  /**
   * Only fields declared on classToSet itself are found. For a static field, instanceObj may be
   * null.
   */
  public static void setPrivateField(Class<?> classToSet, String fieldName, Object instanceObj, Object fieldValue)
    throws IllegalAccessException, NoSuchFieldException
  {
    Field field = classToSet.getDeclaredField(fieldName);
    field.setAccessible(true);
    field.set(instanceObj, fieldValue);
  }

  
/**
 * Like getSubscriptionId, but the cutoff is API 21 and the reflective result is read as an int
 * array. Any exception falls back to the slot index.
 */
public static int resolveSubscriptionId(int simSlotIdx)
{
    int realSubId = simSlotIdx;
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
        return realSubId;
    }
    try
    {
        Class<?>[] parameters = {Integer.TYPE};
        Object[] arguments = {Integer.valueOf(simSlotIdx)};
        int[] subIdArray = (int[])invokeMethod("android.telephony.SubscriptionManager", "getSubId", parameters, arguments);
        realSubId = subIdArray[0];
    }
    catch (Exception e) {}
    return realSubId;
}
  
  /**
   * Reads the kernel's total memory figure. A line "MemTotal:  3861288 kB" becomes "3861288 kB"
   * after the colon split and then 3861288 after the space split. An IOException returns 0.
   */
  public static long getTotalMemoryKb()
  {
    try
    {
      BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/meminfo"), Charset.forName("UTF-8")), 8192);
      String totalMem = "";
      // The loop starts with an empty line that cannot match, so the first real read happens
      // before any line is checked.
      for (String line = ""; line != null; line = br.readLine()) {
        if (line.contains("MemTotal"))
        {
          totalMem = line.split(":")[1].trim();
          break;
        }
      }
      br.close();
      totalMem = totalMem.split(" ")[0].trim();
      return Long.parseLong(totalMem);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return 0L;
  }
  
  /**
   * Trims the value and then removes every comma and vertical bar, so " 1,024|kb " becomes
   * "1024kb". Null stays null.
   */
  public static String sanitizeValue(String value)
  {
    if (value == null) {
      return null;
    }
    return value.trim().replace(",", "").replace("|", "");
  }
  
  /**
   * Codes 17 and 18 both map to TD_SCDMA, and 19 and 139 both map to LTE. An unlisted code such as
   * 16 becomes "NETWORK_TYPE_UNKNOWN:16".
   */
  public static String getNetworkTypeName(int networkType)
  {
    String networkTypeName = "NETWORK_TYPE_UNKNOWN";
    switch (networkType)
    {
    case 0: 
      networkTypeName = "NETWORK_TYPE_UNKNOWN";
      break;
    case 7: 
      networkTypeName = "NETWORK_TYPE_1xRTT";
      break;
    case 4: 
      networkTypeName = "NETWORK_TYPE_CDMA";
      break;
    case 2: 
      networkTypeName = "NETWORK_TYPE_EDGE";
      break;
    case 14: 
      networkTypeName = "NETWORK_TYPE_EHRPD";
      break;
    case 12: 
      networkTypeName = "NETWORK_TYPE_EVDO_B";
      break;
    case 5: 
      networkTypeName = "NETWORK_TYPE_EVDO_0";
      break;
    case 6: 
      networkTypeName = "NETWORK_TYPE_EVDO_A";
      break;
    case 1: 
      networkTypeName = "NETWORK_TYPE_GPRS";
      break;
    case 8: 
      networkTypeName = "NETWORK_TYPE_HSDPA";
      break;
    case 10: 
      networkTypeName = "NETWORK_TYPE_HSPA";
      break;
    case 15: 
      networkTypeName = "NETWORK_TYPE_HSPA+";
      break;
    case 9: 
      networkTypeName = "NETWORK_TYPE_HSUPA";
      break;
    case 11: 
      networkTypeName = "NETWORK_TYPE_IDEN";
      break;
    case 13: 
      networkTypeName = "NETWORK_TYPE_LTE";
      break;
    case 3: 
      networkTypeName = "NETWORK_TYPE_UMTS";
      break;
    case 18: 
      networkTypeName = "NETWORK_TYPE_TD_SCDMA";
      break;
    case 17: 
      networkTypeName = "NETWORK_TYPE_TD_SCDMA";
      break;
    case 19: 
      networkTypeName = "NETWORK_TYPE_LTE";
      break;
    case 139: 
        networkTypeName = "NETWORK_TYPE_LTE";
      break;
    default: 
      networkTypeName = "NETWORK_TYPE_UNKNOWN:" + networkType;
    }
    return networkTypeName;
  }
  
  /**
   * Matching is by lowercase substrings, and the checks run in order: 3G markers first, then
   * "lte", "wifi", and finally the 2G markers "ed" and "gp". A name that matches none is returned
   * unchanged. For example, "NETWORK_TYPE_HSPA+" gives 3G, "NETWORK_TYPE_EDGE" gives 2G and
   * "NETWORK_TYPE_UNKNOWN:16" stays as it is.
   */
  public static String toNetworkGeneration(String networkName)
  {
    if (networkName == null) {
      return null;
    }
    String networkNameInLowerCase = networkName.toLowerCase();
    if ((networkNameInLowerCase.contains("hs")) || (networkNameInLowerCase.contains("um")) || (networkNameInLowerCase.contains("cd")) || (networkNameInLowerCase.contains("unknown: 17")) || (networkNameInLowerCase.contains("unknown: 18")) || (networkNameInLowerCase.contains("unknown:17")) || (networkNameInLowerCase.contains("unknown:18")) || (networkNameInLowerCase.contains("unknown:14")) || (networkNameInLowerCase.contains("evd")) || (networkNameInLowerCase.contains("eh")) || (networkNameInLowerCase.contains("ce")) || (networkNameInLowerCase.contains("1x"))) {
      networkName = "3G";
    } else if (networkNameInLowerCase.contains("lte")) {
      networkName = "4G";
    } else if (networkNameInLowerCase.contains("wifi")) {
      networkName = "WiFi";
    } else if ((networkNameInLowerCase.contains("ed")) || (networkNameInLowerCase.contains("gp"))) {
      networkName = "2G";
    }
    return networkName;
  }
  
  /**
   * Accepts either a generation label or a string containing "networktype" in any case, which is
   * first passed through toNetworkGeneration. The labels map as 3G to 1, 4G to 6, WiFi to 3 and 2G
   * to 2; null and anything else give 0.
   */
  public static int toNetworkCode(String networkNameOrType)
  {
    if ((networkNameOrType != null) && (networkNameOrType.toLowerCase().contains("networktype"))) {
      networkNameOrType = toNetworkGeneration(networkNameOrType);
    }
    if (networkNameOrType == null) {
      return 0;
    }
    if (networkNameOrType.equals("3G")) {
      return 1;
    }
    if (networkNameOrType.equals("4G")) {
      return 6;
    }
    if (networkNameOrType.equals("WiFi")) {
      return 3;
    }
    if (networkNameOrType.equals("2G")) {
      return 2;
    }
    return 0;
  }
}
