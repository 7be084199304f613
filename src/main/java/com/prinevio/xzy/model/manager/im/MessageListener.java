/*
 * Hyphenate message listener. For each ordinary message, it posts an EaseUI notification when no
 * activity is in the foreground, or otherwise has UnreadManager recompute the unread total. For
 * each command message, it registers one PassthroughReceiver if none is registered yet, then
 * broadcasts a localized label plus the command action so that the receiver toasts it. Read,
 * delivery and change events are ignored.
 */
package com.prinevio.xzy.model.manager.im;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.model.manager.unread.UnreadManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.List;

/**
 * 消息监听
 */
class MessageListener implements EMMessageListener {

    final ImManager manager;
    /**
     * Null until the first command message; afterwards it holds the single registered receiver, so
     * later messages do not register another one.
     */
    private BroadcastReceiver passthroughReceiver = null;

    MessageListener(ImManager imManager) {
        this.manager = imManager;
    }

    /**
     *  消息到来
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            LogUtils.logDebug("devtag", "onMessageReceived id : " + message.getMsgId());
            if (!EaseUI.getInstance().hasForegroundActivies()) {
                // 没有前台界面时发通知
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            } else{
                // The total is recalculated once per message, so a batch of three messages with a
                // screen visible recalculates three times.
                UnreadManager.getInstance().recalculateTotal();
            }
        }
    }

    /**
     *  透传
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            LogUtils.logDebug("devtag", "收到透传消息");
            //获取消息body
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            final String action = cmdMsgBody.action();//获取自定义action

            LogUtils.logDebug("devtag", String.format("透传消息：action:%s,message:%s", action, message.toString()));

            String passthroughLabel = manager.context.getString(R.string.receive_the_passthrough);
            IntentFilter cmdFilter = new IntentFilter("hyphenate.demo.cmd.toast");

            // Registration has to come before the first sendBroadcast below, or that first
            // broadcast would find no receiver of this listener.
            if (passthroughReceiver == null) {
                passthroughReceiver = new PassthroughReceiver(this);
                manager.context.registerReceiver(passthroughReceiver, cmdFilter);
            }

            Intent broadcastIntent = new Intent("hyphenate.demo.cmd.toast");
            broadcastIntent.putExtra("cmd_value", passthroughLabel + action);
            manager.context.sendBroadcast(broadcastIntent, null);

        }
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
