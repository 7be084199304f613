/*
 * Static helpers for text files and directories on the local file system. writeFile prepares the
 * parent path through createParentDirs, which splits the path at the last File.separator via
 * getParentPath; clearDirectory empties a folder by reusing deleteRecursively on its subfolders.
 * Writing rethrows I/O failures unchecked, while reading prints them and carries on.
 */
package com.prinevio.xzy.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件相关操作工具类
 */
public class FileUtils {
  /**
   * Throwing from the private constructor stops instantiation even through reflection, leaving the
   * class as a holder of static methods only.
   */
  private FileUtils() {
    throw new AssertionError();
  }

  /**
   * 写文件
   * 
   * @param filePath
   *            文件保存路径
   * @param content
   *            文件内容
   * @param append
   *            如果append 为true，则追加内容
   * @return
   */
  public static boolean writeFile(String filePath, String content,
      boolean append) {
    // 内容为空
    if (CollectionUtils.isEmpty(content))
      return false;
    FileWriter fileWriter = null;
    try {
      // createParentDirs uses mkdirs, which creates every missing level of the parent path.
      createParentDirs(filePath);
      fileWriter = new FileWriter(filePath, append);
      fileWriter.write(content);
      fileWriter.close();
    } catch (IOException e) {
      // Any IOException, including one from opening the writer, leaves as an unchecked
      // RuntimeException with the cause attached, so false only ever means the content check
      // failed.
      throw new RuntimeException("IOException occurred. ", e);
    } finally {
      if (fileWriter != null) {
        try {
          fileWriter.close();
        } catch (IOException e) {
          throw new RuntimeException("IOException occurred. ", e);
        }
      }
    }
    return true;
  }

  /**
   * 读文件
   * 
   * @param filePath
   * @return
   */
  public static String readFile(String filePath) {
    String returnStr = null;
    if (!CollectionUtils.isEmpty(filePath)) {
      StringBuilder contentBuilder = new StringBuilder();
      FileReader fileReader = null;
      BufferedReader bufferedReader = null;
      String content;
      try {
        fileReader = new FileReader(filePath);
        bufferedReader = new BufferedReader(fileReader);
        // readLine strips line terminators and they are not added back, so a file holding "a" and
        // "b" on two lines is returned as "ab".
        while ((content = bufferedReader.readLine()) != null) {
          contentBuilder.append(content);
        }
        bufferedReader.close();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        try {
          if (bufferedReader != null)
            bufferedReader.close();
          if (fileReader != null)
            fileReader.close();
        } catch (IOException e) {
        }
      }
      // On a missing or unreadable file the text read so far is still returned, an empty string if
      // nothing was read; null comes back only when the path check fails.
      returnStr = contentBuilder.toString();
    }

    return returnStr;
  }

  /**
   * 获取父层目录路径
   * 
   * @param filePath
   * @return
   */
  public static String getParentPath(String filePath) {
    String parentPath = filePath;
    if (!CollectionUtils.isEmpty(filePath)) {
      // A path without a separator gives "", e.g. "log.txt", while "/data/a/log.txt" gives
      // "/data/a"; an empty input is returned unchanged.
      int parentDirPos = filePath.lastIndexOf(File.separator);
      parentPath = parentDirPos == -1 ? "" : filePath
          .substring(0, parentDirPos);
    }
    return parentPath;
  }

  /**
   * 创建父层文件结构
   * 
   * @param filePath
   * @return
   */
  public static boolean createParentDirs(String filePath) {
    String parentPath = getParentPath(filePath);
    boolean flag = true;
    // Returns false when the path has no parent part. Missing ancestor directories are created
    // too, because mkdirs creates every level.
    if (CollectionUtils.isEmpty(parentPath)) {
      flag = false;
    } else {
      File file = new File(parentPath);
      if (!file.exists() || !file.isDirectory()) {
        flag = file.mkdirs();
      }
    }
    return flag;
  }

  /**
   * 递归删除文件夹以及文件夹中的所有文件
   * 
   * @param directory
   */
  public static boolean deleteRecursively(String directory) {
    boolean deleted = true;
    if (!CollectionUtils.isEmpty(directory)) {
      File dir = new File(directory);
      if (dir.exists()) {
        if (dir.isFile()) {
          deleted = dir.delete();
        } else if (dir.isDirectory()) {
          // Children are removed first because File.delete only removes an empty directory; their
          // results are not checked, so the return value reflects only the final delete of this
          // directory.
          for (File file : dir.listFiles()) {
            if (file.isFile()) {
              file.delete();
            } else if (file.isDirectory()) {
              deleteRecursively(file.getAbsolutePath());
            }
          }
          deleted = dir.delete();
        } else {
          deleted = false;
        }
      }
    }
    return deleted;
  }

  /**
   * 清空directory文件夹下所有文件, 不删除文件夹
   * 
   * @param directory
   */
  public static boolean clearDirectory(String directory) {
    // ack is false only for an empty path; a path that is not a directory, or files that fail to
    // delete, still yield true.
    boolean ack = true;
    if (!CollectionUtils.isEmpty(directory)) {
      File dir = new File(directory);
      if (dir.isDirectory()) {
        for (File file : dir.listFiles()) {
          if (file.isFile()) {
            file.delete();
          } else if (file.isDirectory()) {
            deleteRecursively(file.getAbsolutePath());
          }
        }
      }
    } else {
      ack = false;
    }
    return ack;
  }
}
