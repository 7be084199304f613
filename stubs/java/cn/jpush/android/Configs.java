// Stand-in for the JPush SDK's Configs: the report time is this device's current time.
package cn.jpush.android;

public class Configs {

    public static long getReportTime() {
        return System.currentTimeMillis();
    }
}
