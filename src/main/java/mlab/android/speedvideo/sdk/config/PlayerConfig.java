/*
 * Holds process-wide settings as mutable public static fields with default values. They cover
 * counts for pings, probes, hops and retries, a packet size, millisecond timeouts and sampling
 * interval, IPv6, logging, debug and enable flags, a target list and a traceroute base port.
 */
package mlab.android.speedvideo.sdk.config;

public final class PlayerConfig
{
  public static int pingCount = 5;
  public static int probeCount = 5;
  public static int packetSize = 512;
  public static int connectTimeout = 1000;
  public static int readTimeout = 1000;
  public static boolean useIpv6 = false;
  public static boolean logEnabled = false;
  public static String[] targets = { "P7" };
  public static boolean enabled = true;
  public static boolean debugMode = false;
  public static int hopCount = 5;
  public static int tracerouteBasePort = 33434;
  public static int sampleIntervalMs = 2000;
  public static int retryCount = 5;
}
