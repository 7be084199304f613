// Stand-in for the Upyun upload SDK's file type check (FileTypeDetector): the type code from a
// file's first bytes: 1 JPEG, 2 PNG, 3 GIF, 0 anything else.
package vendor.upyun.android.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileTypeDetector {

    public static int detect(File file) throws IOException {
        byte[] head = new byte[4];
        InputStream in = new FileInputStream(file);
        try {
            if (in.read(head) < 4) {
                return 0;
            }
        } finally {
            in.close();
        }
        if ((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
            return 1;
        }
        if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return 2;
        }
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return 3;
        }
        return 0;
    }
}
