// Stand-in for the JMessage SDK's result callback (BasicCallback).
package cn.jpush.im.api;

public abstract class BasicCallback {

    protected BasicCallback() {
    }

    protected BasicCallback(boolean isSetCallbackHandler) {
    }

    public abstract void gotResult(int status, String desc);
}
