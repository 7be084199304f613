/*
 * Saves and loads single Java-serialized objects in files, swallowing every failure. saveObject
 * replaces any existing file and removes a partially written one on error, loadObject returns null
 * when the path is empty or nothing can be read, and deleteFile removes the file. The same path
 * must be given to saveObject and loadObject, and the caller casts the loaded Object back.
 */
package com.prinevio.xzy.common.util;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <p>
 * Description: 对象序列化和反序列化工具类,进行了异常处理，
 * 支持基本类型或者实现了serializable接口的对象
 * 
 */
public class ObjectFileUtils {

  private ObjectFileUtils() {
  }

  /**
   * 将对象保存到文件中
   * 
   * 
   * @param path
   *            路径，包含文件名
   * @param object
   *            要保存的对象，实现了Serilizable接口，这样才能序列化
   */
  public static void saveObject(String path, Serializable object) {
    // A null object is ignored and leaves any existing file untouched.
    if (object == null)
      return;
    File outfile = new File(path);
    if (outfile.exists()) {
      outfile.delete();
    }
    DataOutputStream os = null;
    ObjectOutputStream oos = null;
    try {
      os = new DataOutputStream(new FileOutputStream(outfile));
      oos = new ObjectOutputStream(os);
      oos.writeObject(object);
    } catch (Exception e) {
      // Deleting on failure means a later loadObject finds no file and returns null rather than
      // reading a truncated stream.
      outfile.delete();
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (Exception e) {
        }
      }
      if (oos != null) {
        try {
          oos.close();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * 读取对象的方法
   * 
   * @param path
   *            存储对象的文件路径
   * @return
   */
  public static Object loadObject(String path) {
    Object load = null;
    if (!TextUtils.isEmpty(path)) {
      File file = new File(path);
      DataInputStream is = null;
      ObjectInputStream ois = null;
      try {
        is = new DataInputStream(new FileInputStream(file));
        ois = new ObjectInputStream(is);
        // The stored object's class must still be present and compatible; otherwise the exception
        // is swallowed and null comes back.
        load = ois.readObject();
      } catch (Exception e) {
      } finally {
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
          }
        }
        if (ois != null) {
          try {
            ois.close();
          } catch (IOException e) {
          }
        }
      }
    }
    return load;
  }

  /**
   * 
   * 删除本地存储的对象的文件
   * 
   * @param path
   */
  public static void deleteFile(String path) {
    File file = new File(path);
    file.delete();
  }

}
