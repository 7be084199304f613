/*
 * Shows one ongoing status-bar notification with a custom progress layout while an APK downloads,
 * then turns it into a tappable notification that opens the downloaded APK. One shared instance
 * keeps the manager, notification and views between calls. showNotification must run first,
 * because updateProgress, notifyDownloadComplete and cancelNotification use the fields it sets.
 * Every notify and cancel uses the layout resource id as the notification id, so all of them act
 * on the same entry.
 */
package com.prinevio.xzy.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.prinevio.xzy.R;
import com.prinevio.xzy.model.manager.update.AppUpdateService;

import java.io.File;

/**
 * @Desc : apk下载进度的通知
 */

public class DownloadNotification {
    private static DownloadNotification instance;
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent pendingIntent;
    private RemoteViews remoteViews;

    private DownloadNotification() {
    }

    public static DownloadNotification getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {//对象没有被创建
            synchronized (DownloadNotification.class) {
                if (instance == null) {
                    instance = new DownloadNotification();
                }
            }
        }
        return instance;
    }

    //显示Notification
    public void showNotification(Context context) {
        // Builds and posts the notification only once; later calls do nothing while both fields
        // are set.
        if (this.notification == null || this.remoteViews == null) {
            String ns = Context.NOTIFICATION_SERVICE;
            //////////////////////原生通知////////////////////////////
            notification = new Notification(R.drawable.download/**icon**/, "" /**tickerText**/, System.currentTimeMillis()/**when**/);
            // Marked ongoing, so it stays in place during the download.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            /////////////////自定义布局的通知//////////////////
            //设置notification的内容
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_item);
            //设置默认进度及文字
            remoteViews.setTextViewText(R.id.notificationPercent, "0%");
            // Max is 100 in determinate mode, so progress values are percentages from 0 to 100.
            remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
            notification.contentView = remoteViews;
            notificationManager = (NotificationManager) context.getSystemService(ns);
            notificationManager.notify(R.layout.layout_notification_item, notification);
        }
    }

    //更新Notification
    public void updateProgress(int progress) {
        // Takes a percentage: 45 shows "45%" and fills 45 of 100.
        remoteViews.setTextViewText(R.id.notificationPercent, progress + "%");
        remoteViews.setProgressBar(R.id.notificationProgress, 100, progress, false);
        notification.contentView = remoteViews;
        notificationManager.notify(R.layout.layout_notification_item, notification);
    }

    //下载完成
    public void notifyDownloadComplete(Context context) {
        String apkPath = AppUpdateService.getInstance().getApkPath();
        Uri uri = Uri.fromFile(new File(apkPath));
        String type = "application/vnd.android.package-archive";

        Intent intent = new Intent();
        // The installer is started from a notification, outside any activity, which needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);

        pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notification.contentIntent = pendingIntent;
        // Replaces the ongoing flag, so the finished notification can be dismissed and clears
        // itself when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        remoteViews.setTextViewText(R.id.notificationPercent, "下载完成");
        // The RemoteViews is the same object already set as contentView, so hiding the bar here
        // changes the posted layout without reassignment.
        remoteViews.setViewVisibility(R.id.notificationProgress, View.GONE);
        notificationManager.notify(R.layout.layout_notification_item, notification);
    }

    //取消Notification
    public void cancelNotification() {
        notificationManager.cancel(R.layout.layout_notification_item);
    }
}
