// Stand-in for the Qiniu upload SDK's progress handler (ProgressHandler): hands the sent share
// of a file to a JMessage progress callback.
package vendor.qiniu.android.sdk.upload;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;

public class ProgressHandler {
    private final ProgressUpdateCallback callback;

    public ProgressHandler(ProgressUpdateCallback callback) {
        this.callback = callback;
    }

    void progress(double percent) {
        callback.onProgressUpdate(percent);
    }
}
