// Stand-in for the Upyun upload SDK's result callback (UpyunResultCallback), as the JMessage SDK
// bundles it.
package vendor.upyun.android.sdk.listener;

public interface UpyunResultCallback {
    void onComplete(boolean isSuccess, String result);
}
