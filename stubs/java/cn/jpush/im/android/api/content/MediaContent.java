// Stand-in for the JMessage SDK's media message content (MediaContent): a local file, its
// remote media id and whether it has been uploaded.
package cn.jpush.im.android.api.content;

public class MediaContent extends MessageContent {
    private final String localPath;
    private String mediaID;
    private boolean fileUploaded;

    public MediaContent(String localPath, String mediaID) {
        this.localPath = localPath;
        this.mediaID = mediaID;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMediaID() {
        return mediaID;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public void setFileUploaded(boolean fileUploaded) {
        this.fileUploaded = fileUploaded;
    }
}
