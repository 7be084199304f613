/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as hex text from
 * TextFormatter.toHex, returning null for null input or a failed encoding.
 */
package com.prinevio.xzy.common.encrypt;

import com.prinevio.xzy.common.util.TextFormatter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private Md5Utils() {

    }

    private static synchronized MessageDigest getMd5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is turned into an unchecked exception, so callers need no
            // checked handling.
            throw new NullPointerException("No md5 algorithm found");
        }
    }

    public static final String md5(String str) {

        if (str != null) {
            // Each call gets its own MessageDigest from getInstance, so no digest state carries
            // over between calls.
            MessageDigest md5Digest = getMd5Digest();
            byte[] bytes = null;
            try {
                bytes = md5Digest.digest(str.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // bytes stays null only when the UTF-8 encoding threw, and in that case null is
            // returned.
            if (bytes != null)
                return toHexString(bytes);
            else
                return null;
        } else {
            return null;
        }
    }

    /**
     * convert bytes to a Hex String
     */
    private static final String toHexString(byte[] bytes) {
        return TextFormatter.toHex(bytes);
    }

}
