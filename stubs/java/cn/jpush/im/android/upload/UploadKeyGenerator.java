// Stand-in for the JMessage SDK's upload key helper (UploadKeyGenerator), used by its
// FileUploader.
package cn.jpush.im.android.upload;

import java.util.UUID;

class UploadKeyGenerator {

    /** The last path segment of a media id such as "qiniu/image/KEY". */
    static String fromMediaId(String mediaId) {
        return mediaId.substring(mediaId.lastIndexOf('/') + 1);
    }

    static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Hex digits of the bytes, upper case. */
    static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
