/*
 * Runnable that holds a launch request's context, type, tag, title and content so
 * AppLauncherReceiver.launchDelayed can post it to a Handler. When run, it passes these values
 * unchanged to routeToActivity.
 */
package com.prinevio.xzy.model.manager.receiver;

import android.content.Context;

final class DelayedLaunch implements Runnable {
    final Context context;
    final int type;
    final int tag;
    final String title;
    final String content;

    DelayedLaunch(Context context, int type, int tag, String title, String content) {
        this.context = context;
        this.type = type;
        this.tag = tag;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        AppLauncherReceiver.routeToActivity(context, type, tag, title, content);
    }
}
