/*
 * Text helpers that turn byte arrays into lowercase hex and remove inline style blocks from
 * markup.
 */
package com.prinevio.xzy.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式化文本
 * 
 */
public class TextFormatter {
  /**
   * 将字节数组转换成16进制字符串
   * 
   * @param bytes
   * @return
   */
  public static final String toHex(byte[] bytes) {
    return bytesToHex(bytes);
  }

  /**
   * 将字节数组转换成16进制字符串
   * 
   * @param bytes
   * @return
   */
  public static final String bytesToHex(byte[] bytes) {
    if (bytes == null) {
      return null;
    } else {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < bytes.length; i++) {
        // Masking with 0xFF turns a signed byte into 0..255; e.g. -1 gives ff, and 10 gives a,
        // which is padded below to 0a.
        String strHex = Integer.toHexString(bytes[i] & 0xFF);
        if (strHex.length() < 2) {
          sb.append(0);
        }
        sb.append(strHex);
      }
      return sb.toString();
    }
  }

  public static String stripStyleTags(String content) {
    // Non-greedy, so each block ends at its own closing tag; . does not match line breaks, so only
    // blocks on a single line are removed.
    Pattern p = Pattern.compile("<style>(.*?)</style>");
    Matcher m = p.matcher(content);
    StringBuffer sb = new StringBuffer();

    boolean result = m.find();
    while (result) {
      m.appendReplacement(sb, "");
      result = m.find();
    }

    m.appendTail(sb);
    LogUtils.logDebug("demo_dev", sb.toString());
    return sb.toString();
  }
}
