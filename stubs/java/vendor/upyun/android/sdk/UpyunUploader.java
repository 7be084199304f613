// Stand-in for the Upyun upload SDK's uploader (UpyunUploader): the Upyun cloud store can't be
// reached here, so an upload sends nothing and reports failure.
package vendor.upyun.android.sdk;

import cn.jpush.im.android.api.enums.ContentType;
import vendor.upyun.android.sdk.listener.UpyunProgressCallback;
import vendor.upyun.android.sdk.listener.UpyunResultCallback;

import java.io.File;

public class UpyunUploader {

    public static void upload(String policy, String signature, ContentType type, String localPath,
            UpyunResultCallback result, UpyunProgressCallback progress) {
        progress.onRequestProgress(0, new File(localPath).length());
        result.onComplete(false, "Upyun upload service unavailable.");
    }
}
