/*
 * Process-wide singleton that wraps JPush and JMessage. init stores the context and starts the
 * SDKs, and setAlias registers an alias using that stored context, so init has to run before
 * setAlias.
 */
package com.prinevio.xzy.model.manager.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.prinevio.app.base.StorageDirs;

public class PushManager {
    /**
     * Set by init and passed to JPush in setAlias; it is null until init has run.
     */
    private Context context;

    private static PushManager instance;

    private PushManager() {}

    /**
     * Creates the instance lazily inside a class-level lock, checking for null both before and
     * inside the lock.
     */
    public static PushManager getInstance(){
        if (instance == null){
            synchronized (PushManager.class) {
                if (instance == null){
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        this.context = context;
        /**
         * 请务必和开发打包时的设置对应
         * true for better log
         */
        JPushInterface.setDebugMode(StorageDirs.initialized);

        JMessageClient.init(context);
    }

    public void setAlias(String clientId){
        Log.d("JPush", "获取的注册id + clientId == "+clientId);
        JPushInterface.setAlias(context, clientId, new AliasCallbackAdapter(PushManager.this));
    }
}
