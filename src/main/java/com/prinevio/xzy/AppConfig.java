/*
 * Compile-time build constants: package name, build type, distribution channel, debug flag,
 * version code and version name.
 */
package com.prinevio.xzy;

public final class AppConfig {
  public static final String packageName = "com.prinevio.xzy";
  public static final String buildType = "release";
  public static final String channel = "yingyongbei";
  public static final boolean debug = false;
  public static final int versionCode = 7;
  public static final String versionName = "2.0.1";

}
