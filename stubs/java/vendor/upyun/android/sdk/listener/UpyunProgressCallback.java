// Stand-in for the Upyun upload SDK's progress callback (UpyunProgressCallback).
package vendor.upyun.android.sdk.listener;

public interface UpyunProgressCallback {
    void onRequestProgress(long bytesWritten, long contentLength);
}
