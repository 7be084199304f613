// Stand-in for the JMessage SDK's callback helper (CallbackHelper), used by its FileUploader.
package cn.jpush.im.android.upload;

import cn.jpush.im.api.BasicCallback;

class CallbackHelper {

    enum CallbackType {
        COMPLETE
    }

    static void invokeCallback(BasicCallback callback, int status, String desc, CallbackType type) {
        callback.gotResult(status, desc);
    }
}
