/*
 * Holds the string name of the custom push-message permission.
 */
package com.prinevio.xzy;

public final class Permissions {
  public static final class PushPermission {
    public static final String jpushMessagePermission = "com.prinevio.xzy.permission.JPUSH_MESSAGE";
  }
}
