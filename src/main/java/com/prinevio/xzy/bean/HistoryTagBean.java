/*
 * Keeps recent search tags newest first, at most MAX entries. The whole bean persists as one
 * serialized object in the app files directory under a fixed name, shared whoever is logged in.
 * readObject never returns null. addItem and deleteAll change only memory, so callers must call
 * saveObject to keep the result.
 */
package com.prinevio.xzy.bean;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ObjectFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索
 */
public class HistoryTagBean implements Serializable {

    private static final String FILE_NAME = "history_tags";

    public ArrayList<TagBean> list;

    public static final int MAX = 15;

    /**
     * Treats a null list as empty, so a freshly read bean reports 0.
     */
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Duplicates are matched by name only, so a repeated search keeps its old position rather than
     * moving to the front.
     */
    public void addItem(TagBean tag) {
        if (!CollectionUtils.isEmpty(list)) {
            for (TagBean t : list) {
                if (TextUtils.equals(t.name, tag.name)) {
                    return;
                }
            }
            int width = list.size();

            // Example: with 14 tags the new one goes to index 0, giving 15; with 15 the branch
            // below drops index 14 first, so the size stays 15.
            if (width < MAX) {
                list.add(0, tag);
            } else if (width == MAX) {
                // 满员时去掉最后一个再插到最前
                list.remove(MAX - 1);
                list.add(0, tag);
            }
        } else {
            if (list == null) {
                list = new ArrayList<TagBean>();
            }
            list.add(0, tag);
        }
        LogUtils.logError(list + "");
    }

    /**
     * Clears only the in-memory list; the stored file keeps the old tags until saveObject or
     * deleteObject runs.
     */
    public void deleteAll(Context context) {
        if (!CollectionUtils.isEmpty(list)) {
            list.clear();
        }
    }

    public void saveObject(Context context) {
        String currentPath = null;
            currentPath = FILE_NAME;
            File file = new File(context.getFilesDir(), currentPath);
            ObjectFileUtils.saveObject(file.getPath(), this);

    }


    /**
     * Falls back to an empty bean whose list is null, so getCount reads 0 until the first addItem.
     */
    public static HistoryTagBean readObject(Context context) {
        String currentPath = null;
        currentPath = FILE_NAME;
        File file = new File(context.getFilesDir(), currentPath);
        HistoryTagBean object = (HistoryTagBean) ObjectFileUtils
                .loadObject(file.getPath());
        if (object == null) {
            object = new HistoryTagBean();
        }
        return object;
    }

    public static void deleteObject(Context mContext) {
        String currentPath = null;
        currentPath = FILE_NAME;
        File file = new File(mContext.getFilesDir(), currentPath);
        ObjectFileUtils.deleteFile(file.getPath());
    }


}
