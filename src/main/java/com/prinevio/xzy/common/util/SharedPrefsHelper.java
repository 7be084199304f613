package com.prinevio.xzy.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * @description SharedPreferences操作工具类
 * 
 */
public class SharedPrefsHelper {
  private SharedPreferences preferences;

  /**
   * 
   * 创建一个或使用一个已经存在的操作sharedpreferences的对象
   * 
   * @param context
   * @param sharedPrefsName
   */
  public SharedPrefsHelper(Context context, String sharedPrefsName) {
    // The file is private to this app. The same name shares one underlying preferences object
    // across helpers.
    preferences = context.getSharedPreferences(sharedPrefsName,
        Context.MODE_PRIVATE);
  }

  /**
   * 写入boolean类型的value
   * 
   * @param key
   * @param value
   */
  public void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, value);
    // commit() writes synchronously and blocks until the disk write ends. Its boolean result is
    // ignored; every put method here does the same.
    editor.commit();
  }

  /**
   * 读取缺省值为false的boolean类型的value
   * 
   * @param key
   * @return
   */
  public boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  /**
   * 
   * 读取默认值为defValue的boolean类型的value
   * 
   * @param key
   * @param defValue
   * @return
   */
  public boolean getBoolean(String key, boolean defValue) {
    // Like every getter here, this throws ClassCastException if the key holds a value of another
    // type.
    return preferences.getBoolean(key, defValue);
  }

  /**
   * 写入float类型的值
   * 
   * @param key
   * @param defValue
   */
  public void putFloat(String key, float defValue) {
    // Here defValue is the value stored, not a default.
    SharedPreferences.Editor editor = preferences.edit();
    editor.putFloat(key, defValue);
    editor.commit();
  }

  /**
   * 读取float类型的值
   * 
   * @param key
   * @param defValue
   * @return
   */
  public float getFloat(String key, float defValue) {
    return preferences.getFloat(key, defValue);

  }

  /**
   * 设置一个int类型的值
   * 
   * @param key
   * @param value
   */
  public void putInt(String key, int value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(key, value);
    editor.commit();
  }

  /**
   * 获取一个int类型的值，默认为0
   * 
   * @param key
   * @return
   */
  public int getInt(String key) {
    return getInt(key, 0);
  }

  /**
   * 获取指定一个初始为defValue的int类型的值
   * 
   * @param key
   * @param defValue
   * @return
   */
  public int getInt(String key, int defValue) {
    return preferences.getInt(key, defValue);
  }

  /**
   * 写入long类型
   * 
   * @param key
   * @param value
   */
  public void putLong(String key, long value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(key, value);
    editor.commit();
  }

  /**
   * 读取long类型
   * 
   * @param key
   * @param value
   */
  public long getLong(String key, long value) {
    // Here value is the default returned when the key is absent.
    return preferences.getLong(key, value);
  }

  /**
   * 写入String类型的值
   * 
   * @param key
   * @param value
   */
  public void putString(String key, String value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    editor.commit();
  }

  /**
   * 获取一个默认为null的String类型的值
   * 
   * @param key
   * @return
   */
  public String getString(String key) {
    return getString(key, null);
  }

  /**
   * 获取默认为value的String类型的值
   * 
   * @param key
   * @param value
   * @return
   */
  public String getString(String key, String value) {
    return preferences.getString(key, value);
  }

  /**
   * Stores the object under key as a string: Java serialization, then Base64.
   * If an IOException occurs, the previous value stays and the caller gets no signal.
   */
  public void putObject(String key, Serializable object) {
    ObjectOutputStream out;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      out = new ObjectOutputStream(baos);
      out.writeObject(object);
      String objectString = new String(Base64.encode(baos
          .toByteArray(), Base64.DEFAULT));
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString(key, objectString);
      editor.commit();
    } catch (IOException e) {
    }

  }

  public Object getObject(String key) {
    return getObject(key, null);
  }

  public Object getObject(String key, Serializable defaultValue) {
    Object result = defaultValue;

    // Reverses putObject by decoding and then deserializing. Any failure, including a class that no longer
    // matches, returns defaultValue without notice.
    String objectString = preferences.getString(key, null);
    if (objectString != null) {
      try {
        byte[] OBJECT_BYTEARRAY = Base64.decode(
            objectString, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(
            OBJECT_BYTEARRAY);
        ObjectInputStream in = new ObjectInputStream(bais);
        result = in.readObject();
      } catch (Exception e) {
      }
    }
    return result;
  }

  /**
   * 清空xml文件当中的所有value
   * 
   */
  public void clear() {
    // Removes every key in this preferences file, not just those written through this helper.
    SharedPreferences.Editor editor = preferences.edit();
    editor.clear();
    editor.commit();
  }
}
