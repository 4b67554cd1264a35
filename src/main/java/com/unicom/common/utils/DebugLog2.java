/*
 * Static pass-throughs to android.util.Log at info, debug, error and verbose levels; each call
 * logs only while the public DEBUG flag is true, and that flag starts false, so nothing is written
 * until a caller switches it on.
 */
package com.unicom.common.utils;

import android.util.Log;

public class DebugLog2 {

  /**
   * Throwing here keeps the class static-only, even against reflective construction.
   */
  private DebugLog2() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  public static void i(String tag, String message) {
    if (DEBUG) {
      Log.i(tag, message);
    }
  }
  
  public static void i(String tag, String message, Exception e) {
    if (DEBUG) {
      Log.i(tag, message, e);
    }
  }

  public static void d(String tag, String message) {
    if (DEBUG) {
      Log.d(tag, message);
    }
  }
  
  public static void d(String tag, String message, Exception e) {
    if (DEBUG) {
      Log.d(tag, message, e);
    }
  }

  public static void e(String tag, String message) {
    if (DEBUG) {
      Log.e(tag, message);
    }
  }
  
  public static void e(String tag, Exception e) {
    if (DEBUG) {
      Log.e(tag, "错误信息", e);
      e.printStackTrace();
    }
  }

  public static void v(String tag, String message) {
    if (DEBUG) {
      Log.v(tag, message);
    }
  }
  
 public static boolean DEBUG = false;
}
