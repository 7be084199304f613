// Stand-in for the JMessage SDK's upload token request (GetUploadTokenTask): there is no token
// service here, so every request answers with a failure status.
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.enums.ContentType;

public class GetUploadTokenTask {

    public interface GetTokenCallback {
        void gotToken(int status, String desc, boolean useUpyun, String token, String policy, String signature);
    }

    private final GetTokenCallback callback;

    public GetUploadTokenTask(ContentType contentType, String key, int fileType, String fileHash, long fileLength,
            GetTokenCallback callback, boolean isSync) {
        this.callback = callback;
    }

    public void execute() {
        callback.gotToken(871404, "Upload token service unavailable.", false, null, null, null);
    }
}
