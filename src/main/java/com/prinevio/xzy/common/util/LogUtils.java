package com.prinevio.xzy.common.util;

import android.util.Log;

import com.prinevio.app.base.StorageDirs;

/**
 * @description 日志工具类
 * 
 */
public class LogUtils {

  /**
   * Tag used by the one-argument overloads.
   */
  private static final String DEFAULT_TAG = "demo_app";

  /**
   * 错误日志
   * 
   * @param s
   */
  public static void logError(String s) {
    logError(DEFAULT_TAG, s);
  }

  /**
   * 
   * @param tag
   *            标签类型
   * @param s
   *            日志信息
   */
  public static void logError(String tag, String s) {
    // Every method here drops the message until StorageDirs.initialized is set. Anything logged
    // before that point is lost without notice.
    if (StorageDirs.initialized) {
      Log.e(tag, s);
    }
  }

  public static void logError(String tag, String s, Throwable throwable) {
    if (StorageDirs.initialized)
      Log.e(tag, s, throwable);
  }

  public static void logWarning(String s) {
    logWarning(DEFAULT_TAG, s);
  }

  /**
   * In these overloads s is the tag and s1 the message, in the same order as android.util.Log.
   */
  public static void logWarning(String s, String s1) {
    if (StorageDirs.initialized) {
      Log.w(s, s1);
    }
  }

  public static void logWarning(String s, String s1, Throwable throwable) {
    if (StorageDirs.initialized) {
      Log.w(s, s1, throwable);
    }
  }

  public static void logInfo(String s) {
    logInfo(DEFAULT_TAG, s);
  }

  public static void logInfo(String s, String s1) {
    if (StorageDirs.initialized) {
      Log.i(s, s1);
    }
  }

  public static void logInfo(String s, String s1, Throwable throwable) {
    if (StorageDirs.initialized) {
      Log.i(s, s1, throwable);
    }
  }

  public static void logDebug(String s) {
    logDebug(DEFAULT_TAG, s);
  }

  public static void logDebug(String s, String s1) {
    if (StorageDirs.initialized) {
      Log.d(s, s1);
    }
  }

  public static void logDebug(String s, String s1, Throwable throwable) {
    if (StorageDirs.initialized) {
      Log.d(s, s1, throwable);
    }
  }

  public static void logVerbose(String s) {
    logVerbose(DEFAULT_TAG, s);
  }

  public static void logVerbose(String s, String s1) {
    if (StorageDirs.initialized) {
      Log.v(s, s1);
    }
  }

  public static void logVerbose(String s, String s1, Throwable throwable) {
    if (StorageDirs.initialized)
      Log.v(s, s1, throwable);
  }
}
