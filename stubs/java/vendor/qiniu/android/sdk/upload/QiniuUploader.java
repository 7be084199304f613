// Stand-in for the Qiniu upload SDK's uploader (QiniuUploader): the Qiniu cloud store can't be
// reached here, so an upload sends nothing and completes with HTTP 503.
package vendor.qiniu.android.sdk.upload;

public class QiniuUploader {

    public void upload(String localPath, String key, String token, QiniuCallback callback, ProgressHandler progress) {
        progress.progress(0);
        callback.complete(key, 503, "Qiniu upload service unavailable.");
    }
}
