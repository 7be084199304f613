/*
 * Thin wrappers over android.util.Log for five levels, each with a message-only overload under
 * DEFAULT_TAG plus tag and throwable variants. Every call is dropped unless
 * StorageDirs.initialized is true, so anything logged before that flag is set never reaches
 * logcat.
 */
package com.prinevio.xzy.common.util;

import android.util.Log;

import com.prinevio.app.base.StorageDirs;

/**
 * @description 日志工具类
 * 
 */
public class LogUtils {

  /**
   * Tag used by the single-argument overloads.
   */
  private static final String DEFAULT_TAG = "demo_app";

  /**
   * 错误日志
   * 
   * @param msg
   */
  public static void logError(String msg) {
    // Delegates so that the initialized check for each level sits in one place.
    logError(DEFAULT_TAG, msg);
  }

  /**
   * 
   * @param tag
   *            标签类型
   * @param msg
   *            日志信息
   */
  public static void logError(String tag, String msg) {
    // The flag is read on each call rather than cached, so logging starts as soon as it flips.
    if (StorageDirs.initialized) {
      Log.e(tag, msg);
    }
  }

  /**
   * Log.e appends the throwable's stack trace to the message.
   */
  public static void logError(String tag, String msg, Throwable throwable) {
    if (StorageDirs.initialized)
      Log.e(tag, msg, throwable);
  }

  public static void logWarning(String msg) {
    logWarning(DEFAULT_TAG, msg);
  }

  /**
   * In these overloads the tag comes before the message, in the same order as android.util.Log.
   */
  public static void logWarning(String tag, String msg) {
    if (StorageDirs.initialized) {
      Log.w(tag, msg);
    }
  }

  public static void logWarning(String tag, String msg, Throwable throwable) {
    if (StorageDirs.initialized) {
      Log.w(tag, msg, throwable);
    }
  }

  public static void logInfo(String msg) {
    logInfo(DEFAULT_TAG, msg);
  }

  public static void logInfo(String tag, String msg) {
    if (StorageDirs.initialized) {
      Log.i(tag, msg);
    }
  }

  public static void logInfo(String tag, String msg, Throwable throwable) {
    if (StorageDirs.initialized) {
      Log.i(tag, msg, throwable);
    }
  }

  public static void logDebug(String msg) {
    logDebug(DEFAULT_TAG, msg);
  }

  public static void logDebug(String tag, String msg) {
    if (StorageDirs.initialized) {
      Log.d(tag, msg);
    }
  }

  public static void logDebug(String tag, String msg, Throwable throwable) {
    if (StorageDirs.initialized) {
      Log.d(tag, msg, throwable);
    }
  }

  public static void logVerbose(String msg) {
    logVerbose(DEFAULT_TAG, msg);
  }

  public static void logVerbose(String tag, String msg) {
    if (StorageDirs.initialized) {
      Log.v(tag, msg);
    }
  }

  public static void logVerbose(String tag, String msg, Throwable throwable) {
    if (StorageDirs.initialized)
      Log.v(tag, msg, throwable);
  }
}
