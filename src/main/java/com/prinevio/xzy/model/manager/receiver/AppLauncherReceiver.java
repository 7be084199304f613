/*
 * Receives ACTION_LAUNCH broadcasts, such as those from JGPushReceiver.sendToLauncher. It first
 * brings the app's task back to LoadingActivity, then after a delay opens the page that matches
 * the notification type. Types 1 to 3 open fixed message pages, type 4 opens a dialog activity
 * carrying the title and content, and type 0 only resets. The delay is a DelayedLaunch posted on a
 * Handler, which later calls routeToActivity. Each activity start goes through startSafely, so a
 * failed launch prints a stack trace instead of throwing.
 */
package com.prinevio.xzy.model.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.prinevio.xzy.ui.person.message.CommentLikeActivity;
import com.prinevio.xzy.ui.person.message.MsgHelperDialogActivity;
import com.prinevio.xzy.ui.person.message.PurchaseActivity;
import com.prinevio.xzy.ui.person.message.SystemNotifyActivity;

/**
 * 负责通知相关页面处于恢复状态
 * 首先还原到 LoadingActivity 状态
 */

public class AppLauncherReceiver extends BroadcastReceiver  {

    //键值对
    public static final String KEY_TYPE = "type";
    /**
     * Extra keys shared with the senders of ACTION_LAUNCH; JGPushReceiver uses the same constants.
     */
    public static final String KEY_TAG = "tag";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_TIME = "time";

    //类型，1-点赞评论，2-消费，3-系统通知，4-广告
    private static final int TYPE_RESET = 0; //重置页面状态，就是重置到loadingactivity
    private static final int TYPE_LIKE_COMMENT = 1;
    private static final int TYPE_PURCHASE = 2;
    private static final int TYPE_SYS_NOTIFY = 3;
    private static final int TYPE_ADVERTISE = 4; // 单独处理，需要发送title和内容

    /**
     * Action string that sendToLauncher broadcasts and this receiver handles.
     */
    public static final String ACTION_LAUNCH = "com.prinevio.xzy.AppLauncherReceiver";

    //重置Activity状态到Loading页
    private static void launchLoadingActivity(Context context, final int type, final int tag) {

        // An explicit LoadingActivity component with MAIN/LAUNCHER and
        // NEW_TASK|RESET_TASK_IF_NEEDED starts the app as the launcher would, bringing an existing
        // task to the front. NEW_TASK is needed because the context is not an Activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.prinevio.xzy", "com.prinevio.xzy.ui.LoadingActivity"));
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // resetLaunchState always passes 0 for both type and tag.
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_TAG, tag);

        startSafely(context, intent);
    }

    public static void launchDelayed(final Context context, final int type, final int tag, final String title,
                                     final String content, int delayed) {
        // new Handler() binds to the calling thread's looper, so the DelayedLaunch runs later on
        // the thread that handled the broadcast.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedLaunch(context, type, tag, title, content), delayed);
    }

    static void routeToActivity(Context context, int type, int tag, String title, String content) {

        //对Activity进行拉起操作
        Intent intent = new Intent();
        // NEW_TASK is required to start an activity from a non-Activity context such as a
        // receiver's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Type 0 or any unknown type starts nothing here; only type 4 adds title and content
        // extras.
        switch (type){
            case TYPE_LIKE_COMMENT:
                intent.setClass(context, CommentLikeActivity.class);
                startSafely(context, intent);
                break;
            case TYPE_PURCHASE:
                intent.setClass(context, PurchaseActivity.class);
                startSafely(context, intent);
                break;
            case TYPE_SYS_NOTIFY:
                intent.setClass(context, SystemNotifyActivity.class);
                startSafely(context, intent);
                break;
            case TYPE_ADVERTISE:
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                intent.putExtras(bundle);
                intent.setClass(context, MsgHelperDialogActivity.class);
                startSafely(context, intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and prints the stack trace if startActivity throws anything, for example when
     * no activity matches.
     */
    private static boolean startSafely(Context context, Intent intent) {
        boolean isSuccess = true;
        try {
            context.startActivity(intent);
        } catch (Throwable thr) {
            isSuccess = false;
            thr.printStackTrace();
        }

        return isSuccess;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // When the type extra is missing it defaults to 1, the like/comment page.
        int type = intent.getIntExtra(KEY_TYPE, TYPE_LIKE_COMMENT);
        switch (type) {
            case TYPE_RESET: //页面恢复到Loading页
                resetLaunchState(context);
                break;

            case TYPE_ADVERTISE:
            case TYPE_LIKE_COMMENT:
            case TYPE_PURCHASE:
            case TYPE_SYS_NOTIFY:
                // 0. 取出参数
                String tag = intent.getStringExtra(KEY_TAG);
                String title = intent.getStringExtra(KEY_TITLE);
                String content = intent.getStringExtra(KEY_CONTENT);
                // Falls back to a 2500 ms delay when no time extra was sent.
                int delayed = intent.getIntExtra(KEY_TIME, 2500);

                // A tag of "12" gives 12, while a null or non-numeric tag makes parseInt throw
                // NumberFormatException, which leaves data at 0. The task is then reset to
                // LoadingActivity before the delayed route is posted, so the target page opens
                // after the reset.
                int data = 0;
                try {
                    data = Integer.parseInt(tag);
                } catch (NumberFormatException e) {
                }

                // 1.页面恢复到Loading页
                resetLaunchState(context);

                // 2.拉起对应的Activity
                launchDelayed(context, type, data, title, content, delayed);

                break;
            default:
                break;
        }
    }

    /**
     * Reuses the loading-page launch with type and tag both 0.
     */
    private void resetLaunchState(Context context){
        launchLoadingActivity(context, 0, 0);
    }

}
