// Stand-in for the JMessage SDK's file helper (FileHelper), used by its FileUploader: the MD5
// digest of a file, empty when it cannot be read.
package cn.jpush.im.android.upload;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

class FileHelper {

    static byte[] digest(String path) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    md5.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return md5.digest();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
