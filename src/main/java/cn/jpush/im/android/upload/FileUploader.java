/*
 * Uploads a local file, either a message's media attachment or a standalone image, to one of two
 * storage services and reports the outcome. uploadMessage or uploadFile fills the instance fields
 * and calls startUpload, which checks that the file exists, picks an upload key and requests a
 * token. The token callback chooses Upyun or Qiniu, and each service's completion callback funnels
 * into onComplete. For message uploads, onComplete saves the message's status or content through
 * its conversation before invoking the caller's callback, and progress is kept in a static map
 * keyed by target ID, app key and message ID. A second upload on the same instance overwrites the
 * first one's fields.
 */
package cn.jpush.im.android.upload;

import vendor.qiniu.android.sdk.upload.ProgressHandler;
import vendor.qiniu.android.sdk.upload.QiniuCallback;
import vendor.qiniu.android.sdk.upload.QiniuUploader;

import vendor.upyun.android.sdk.UpyunUploader;
import vendor.upyun.android.sdk.listener.UpyunProgressCallback;
import vendor.upyun.android.sdk.listener.UpyunResultCallback;
import vendor.upyun.android.sdk.utils.FileTypeDetector;

import cn.jpush.android.util.r;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.tasks.GetUploadTokenTask;
import cn.jpush.im.api.BasicCallback;
import cn.jpush.im.android.model.InternalConversation;
import cn.jpush.im.android.model.InternalMessage;
import cn.jpush.im.android.manager.ConversationManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FileUploader {
    private static final String TAG = "FileUploader";
    /**
     * Shared by all instances. The key is the plain concatenation of target ID, app key and
     * message ID with no separator, so "u1", "key" and 5 give "u1key5".
     */
    private static Map<String, Double> progressMap = new HashMap<String, Double>();
    InternalMessage message;
    boolean fromMessage = false;
    MediaContent mediaContent;
    ContentType contentType;
    String localPath;
    private BasicCallback callback;
    /**
     * Records progress only for message uploads; updates for standalone files are dropped.
     */
    ProgressUpdateCallback progressCallback = new ProgressUpdateCallback() {

        @Override
        public void onProgressUpdate(double percent) {
            if (fromMessage) {
                setProgress(message.getTargetID(), message.getTargetAppKey(), message.getId(), percent);
            }
        }
    };
    QiniuCallback qiniuCallback = new QiniuCallback() {

        @Override
        public void complete(String key, int code, String desc) {
            // Any code other than 200 is a failure and is passed on as the status; success is
            // mapped to status 0, which onComplete treats as the success case.
            if (code != 200) {
                onComplete(false, code, desc);
            } else {
                onComplete(true, 0, desc);
            }
        }
    };
    String key;
    ProgressHandler progressHandler;
    String remotePath;
    GetUploadTokenTask.GetTokenCallback tokenCallback = new GetUploadTokenTask.GetTokenCallback() {

        @Override
        public void gotToken(int status, String desc, boolean useUpyun, String token, String policy,
                String signature) {
            // A nonzero token status ends the upload without contacting either storage service.
            if (status != 0) {
                onComplete(false, status, desc);
                return;
            }
            if (useUpyun) {
                uploadToUpyun(policy, signature);
            } else {
                uploadToQiniu(token);
            }
        }
    };
    UpyunResultCallback upyunCallback = new UpyunResultCallback() {
        @Override
        public void onComplete(boolean isSuccess, String result) {
            if (isSuccess) {
                FileUploader.this.onComplete(true, 0, "Upload success.");
            } else {
                // Uses the same failure status as the exception path in uploadToUpyun.
                FileUploader.this.onComplete(false, 871403, "Upload file failed.");
            }
        }
    };
    UpyunProgressCallback upyunProgressCallback = new UpyunProgressCallback() {
        @Override
        public void onRequestProgress(long bytesWritten, long contentLength) {
            if (progressCallback != null) {
                // Reports a fraction rather than a percent, e.g. 512 of 2048 bytes gives 0.25;
                // with a contentLength of 0 the double division yields NaN or Infinity instead of
                // throwing.
                progressCallback.onProgressUpdate((double) bytesWritten / contentLength);
            }
        }
    };

    /**
     * Base type for standalone file callbacks; onComplete casts the stored callback to this type
     * when fromMessage is false, which the parameter type of uploadFile guarantees.
     */
    public static abstract class UploadCallback extends BasicCallback {
        private static final String TAG = "UploadAvatarCallback";

        protected UploadCallback() {
            super();
        }

        protected UploadCallback(boolean isSetCallbackHandler) {
            super(isSetCallbackHandler);
        }

        /**
         * The two-argument form is not the result path here; it logs and forwards -1, an empty
         * description and a null remote path to the three-argument form.
         */
        @Override
        public void gotResult(int status, String desc) {
            r.e();
            gotResult(-1, "", null);
        }

        public abstract void gotResult(int status, String desc, String remotePath);
    }

    public final void uploadMessage(InternalMessage msg, BasicCallback callback) {
        fromMessage = true;
        this.message = msg;
        // Requires the message content to be a MediaContent, otherwise the cast throws before any
        // upload state is used.
        this.mediaContent = (MediaContent) message.getContent();
        this.localPath = mediaContent.getLocalPath();
        this.contentType = message.getContentType();
        this.callback = callback;

        startUpload();
    }

    public final void uploadFile(File file, UploadCallback callback) {
        fromMessage = false;
        // Standalone files are always typed as images, whatever their actual content.
        contentType = ContentType.image;
        localPath = file.getAbsolutePath();
        this.callback = callback;

        startUpload();
    }

    private void startUpload() {
        // A missing path counts as a missing file.
        if (localPath == null || !new File(localPath).exists()) {
            onComplete(false, 871309, "Attached file not found.");
            return;
        }

        // Message uploads derive the key from the existing media ID; standalone uploads get a
        // freshly generated key.
        if (fromMessage) {
            key = UploadKeyGenerator.fromMediaId(mediaContent.getMediaID());
        } else {
            key = UploadKeyGenerator.generate();
        }

        startTokenTask(contentType, key, localPath, tokenCallback);
    }

    static void startTokenTask(ContentType contentType, String key, String filePath,
            GetUploadTokenTask.GetTokenCallback callback) {
        File file = new File(filePath);
        long fileLength = file.length();
        // Falls back to 1 when type detection throws; the hash is the lowercased encoding of the
        // file digest and is sent to the token task along with the length.
        int fileType = 1;
        try {
            fileType = FileTypeDetector.detect(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String fileHash = UploadKeyGenerator.encode(FileHelper.digest(filePath)).toLowerCase();
        new GetUploadTokenTask(contentType, key, fileType, fileHash, fileLength, callback, false).execute();
    }

    private void onComplete(boolean isSuccess, int status, String desc) {
        // This means remote operation was failed.
        if (status != 0 && fromMessage) {
            MessageStatus messageStatus = MessageStatus.send_fail;
            InternalConversation conversation = ConversationManager.getInstance()
                    .getConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
            boolean isSaved = conversation != null && conversation.updateMessageStatus(message, messageStatus);
            if (!isSaved) {
                r.d();
                return;
            }
        } else {
            if (fromMessage) {
                mediaContent.setFileUploaded(isSuccess);
                InternalConversation conversation = ConversationManager.getInstance()
                        .getConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
                boolean isSaved = conversation != null && conversation.updateMessageContent(message, mediaContent);
                if (!isSaved) {
                    r.d();
                    return;
                }
            }
        }

        if (callback != null) {
            try {
                // Message callbacks go through CallbackHelper; standalone callbacks receive
                // remotePath, which is still null when the failure happened before any upload
                // began, such as a missing file. Exceptions from either are caught and logged so
                // that cleanup still runs.
                if (fromMessage) {
                    CallbackHelper.invokeCallback(callback, status, desc, CallbackHelper.CallbackType.COMPLETE);
                } else {
                    ((UploadCallback) callback).gotResult(status, desc, remotePath);
                }
            } catch (Throwable throwable) {
                r.b(TAG, "error occured in callback when do complete callback!", throwable);
            }
        }

        if (fromMessage) {
            String targetId = message.getTargetID();
            String appKey = message.getTargetAppKey();
            int msgId = message.getId();

            // Clears the entry once the upload has finished, so getProgress then returns null.
            progressMap.remove(targetId + appKey + msgId);
        }
    }

    public static Double getProgress(String targetId, String appKey, int msgId) {
        return progressMap.get(targetId + appKey + msgId);
    }

    public static Double setProgress(String targetId, String appKey, int msgId, double percent) {
        // Returns the previous percent, or null if none was stored.
        return progressMap.put(targetId + appKey + msgId, percent);
    }

    // Waits 2^retryCount seconds.
    static void sleepBeforeRetry(int retryCount) {
        double exponent = retryCount;
        try {
            // A retryCount of 3 sleeps 8000 ms. An interruption is printed and swallowed, so the
            // method returns early without restoring the interrupt flag.
            Thread.sleep((long) (Math.pow(2.0, exponent) * 1000.0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void uploadToQiniu(String token) {
        QiniuUploader uploader = new QiniuUploader();
        // Builds service/type/key with the platform separator, e.g. "qiniu/voice/k1". It becomes
        // the media ID before the upload starts, so it is set even if the upload fails. For voice,
        // ".mp3" is added only to the upload target, not to the media ID.
        remotePath = "qiniu" + File.separator + contentType.toString() + File.separator + key;
        if (fromMessage) {
            mediaContent.setMediaID(remotePath);
        }
        progressHandler = new ProgressHandler(progressCallback);
        if (contentType == ContentType.voice) {
            uploader.upload(localPath, remotePath + ".mp3", token, qiniuCallback, progressHandler);
        } else {
            uploader.upload(localPath, remotePath, token, qiniuCallback, progressHandler);
        }
    }

    private void uploadToUpyun(String policy, String signature) {
        new UpyunUploader();
        remotePath = "upyun" + File.separator + contentType.toString() + File.separator + key;
        if (fromMessage) {
            mediaContent.setMediaID(remotePath);
        }
        try {
            // Exceptions thrown synchronously are reported as failure 871403; otherwise the result
            // arrives through upyunCallback.
            UpyunUploader.upload(policy, signature, contentType, localPath, upyunCallback, upyunProgressCallback);
        } catch (Exception e) {
            onComplete(false, 871403, "Upload file failed.");
            e.printStackTrace();
        }
    }
}
