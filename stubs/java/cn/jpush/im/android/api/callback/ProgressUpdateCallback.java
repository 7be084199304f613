// Stand-in for the JMessage SDK's upload progress callback (ProgressUpdateCallback).
package cn.jpush.im.android.api.callback;

public interface ProgressUpdateCallback {
    void onProgressUpdate(double percent);
}
