/*
 * Handles JPush broadcasts: a new registration ID is set as the push alias through PushManager,
 * and arriving or opened notifications become launch broadcasts for AppLauncherReceiver.
 * formatExtras both builds a log dump of the bundle and, as a side effect, fills the static
 * extrasMap and notification title and alert from that bundle. onReceive reads those static fields
 * right after calling formatExtras, so in each notification branch formatExtras must run before
 * the "type" lookup. Because the fields are static, they are shared by every receiver instance and
 * survive between broadcasts. Custom messages are logged and then passed to handleMessage.
 */
package com.prinevio.xzy.model.manager.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.model.manager.receiver.AppLauncherReceiver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * 如果不定义这个 Receiver，则：
 * 1) 默认用户会打开主界面
 * 2) 接收不到自定义消息
 * <p>
 * 也可以这样注册，懒省事就创建一个实现类即可
 * <p>
 * <receiver android:name="com.jiguang.jpushtestdemo.MyReceiver" android:exported="false">
 * <intent-filter>
 * <action android:name="cn.jpush.android.intent.REGISTRATION" />
 * <action android:name="cn.jpush.android.intent.UNREGISTRATION" />
 * <action android:name="cn.jpush.android.intent.MESSAGE_RECEIVED" />
 * <action android:name="cn.jpush.android.intent.NOTIFICATION_RECEIVED" />
 * <action android:name="cn.jpush.android.intent.NOTIFICATION_OPENED" />
 * <action android:name="cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" />
 * <action android:name="cn.jpush.android.intent.CONNECTION" />
 * <category android:name="com.jiguang.jpushtestdemo" />
 * </intent-filter>
 * </receiver>
 */

public class JGPushReceiver extends BroadcastReceiver {
    private static final String logTag = "alex";
    /**
     * Top-level fields of the JSON extra from the last bundle given to formatExtras, each stored
     * as a string. It is cleared at the start of every call, so it describes only the most recent
     * notification.
     */
    private static Map<String, String> extrasMap = new HashMap<>();

    /**
     * Content title of the last formatted notification; formatExtras sets it to null before
     * scanning each bundle.
     */
    private static String notificationTitle;
    /**
     * Alert text taken from the EXTRA_ALERT entry by formatExtras.
     */
    private static String notificationAlert;

    private static String pendingTag;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            // The registration ID itself is used as the alias, so each install is addressed by its
            // own ID.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.logDebug(logTag, "[MyReceiver] 接收Registration Id : " + regId);
            //以注册id设置别名
            PushManager.getInstance().setAlias(regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

            LogUtils.logDebug(logTag, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            LogUtils.logDebug(logTag, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
            LogUtils.logDebug(logTag, "[MyReceiver] 接收到推送下来的通知");

            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.logDebug(logTag, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            // formatExtras has just refilled extrasMap, so this reads the current notification's
            // "type", with 0 given as the fallback; for example {"type":"4"} gives 4.
            int type = ValueParser.parseInt(extrasMap.get("type"), 0);

            // On arrival only type 4 (advertising in AppLauncherReceiver's constants) is acted on;
            // other types stay in the tray until they are opened.
            if (type == 4) {
                // While DisplayUtils.isAppActive reports true, the tray entry is removed and the
                // advert is shown in the app after 1000 ms.
                if (DisplayUtils.isAppActive(context)) {
                    // 取消通知栏显示
                    JPushInterface.clearNotificationById(context, notificationId);

                    // 拉起APP
                    sendToLauncher(context, type, extrasMap.get("title"), extrasMap.get("content"), extrasMap.get("data"), 1000);
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            // Calling formatExtras here also refreshes extrasMap, the title and the alert before
            // the type is read below.
            LogUtils.logDebug(logTag, "[MyReceiver] 用户点击打开了通知: " + formatExtras(bundle));

            // 判断是否加载广告
            int type = ValueParser.parseInt(extrasMap.get("type"), 0);
            // Type 4 sends the title and content from the JSON extra, with a 1000 ms delay when
            // the app is active and 2500 ms otherwise.
            if (type == 4) {
                // 广告推送直接显示弹窗
                // 拉起APP
                if (DisplayUtils.isAppActive(context)) {
                    sendToLauncher(context, type, extrasMap.get("title"), extrasMap.get("content"), extrasMap.get("data"), 1000);
                } else {
                    sendToLauncher(context, type, extrasMap.get("title"), extrasMap.get("content"), extrasMap.get("data"), 2500);
                }
            } else {
                // 拉起APP
                sendToLauncher(context, type, notificationTitle, notificationAlert, extrasMap.get("data"), 2000);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.logDebug(logTag, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Reads false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.logWarning(logTag, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.logDebug(logTag, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        // Returns a newline-separated "key:..., value:..." dump of every bundle entry, for
        // logging. It also resets extrasMap and notificationTitle and refills them from this
        // bundle, which onReceive depends on.
        StringBuilder sb = new StringBuilder();
        // Clearing first keeps keys from an earlier notification out of this one's lookups.
        extrasMap.clear();
        notificationTitle = null;
        for (String key : bundle.keySet()) {
            // 取出额外 Notification ID 值，
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                // The notification ID is stored as an int, so it is read with getInt rather than
                // getString.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is skipped without parsing, so extrasMap stays empty for
                // this bundle.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    LogUtils.logInfo(logTag, "This message has no Extra data");
                    continue;
                }

                try {
                    // 取出自定义字段
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        extrasMap.put(myKey, json.optString(myKey));
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - "+json.optString(myKey)+"]");
                    }
                } catch (JSONException e) {
                    // The JSONObject constructor throws before any put, so on malformed JSON
                    // extrasMap stays empty.
                    LogUtils.logError(logTag, "Get message extra JSON error!");
                }

            } else {
                // The title key is matched as a literal string, unlike the other keys, which use
                // JPushInterface constants.
                if ("cn.jpush.android.NOTIFICATION_CONTENT_TITLE".equals(key)) {
                    notificationTitle = bundle.getString(key);
                }

                if (JPushInterface.EXTRA_ALERT.equals(key)) {
                    notificationAlert = bundle.getString(key);
                }

                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void handleMessage(Context context, Bundle bundle) {

    }

    /**
     * Broadcasts ACTION_LAUNCH to AppLauncherReceiver. The data string travels under KEY_TAG,
     * where it is parsed to an int, and delayed becomes the wait in milliseconds before the target
     * page opens.
     */
    private void sendToLauncher(Context context, int type, String title, String content, String data, int delayed) {
        Intent intent = new Intent(AppLauncherReceiver.ACTION_LAUNCH);
        intent.putExtra(AppLauncherReceiver.KEY_TYPE, type);
        intent.putExtra(AppLauncherReceiver.KEY_TAG, data);
        intent.putExtra(AppLauncherReceiver.KEY_TITLE, title);
        intent.putExtra(AppLauncherReceiver.KEY_CONTENT, content);
        intent.putExtra(AppLauncherReceiver.KEY_TIME, delayed);
        context.sendBroadcast(intent);
    }
}
