// Stand-in for the Qiniu upload SDK's result callback (QiniuCallback), as the JMessage SDK
// bundles it.
package vendor.qiniu.android.sdk.upload;

public interface QiniuCallback {
    void complete(String key, int code, String desc);
}
