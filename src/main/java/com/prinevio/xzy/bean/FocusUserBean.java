/*
 * Keeps the ids of users the logged-in user follows and stores them as a serialized object in
 * app-private storage, one file per account. The file name is the MD5 hex digest of "USER" plus
 * the current uid. readObject, saveObject and deleteObject therefore act only while logged in, and
 * each account's list stays separate. addFocus and removeFocus change the in-memory list and write
 * it back at once, so callers need no separate save.
 */
package com.prinevio.xzy.bean;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ObjectFileUtils;
import com.sina.weibo.sdk.utils.MD5;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FocusUserBean implements Serializable {

    public List<String> focus;

    public FocusUserBean() {
    }

    public FocusUserBean(List<String> focus) {
        this.focus = focus;
    }

    /**
     * Scans linearly with TextUtils.equals. A null or empty id gives false, and so does a null or
     * empty list.
     */
    public boolean isContain(String user_id) {
        boolean isHave = false;
        if (CollectionUtils.isEmpty(user_id)) {
            isHave = false;
        } else {
            if (!CollectionUtils.isEmpty(this.focus)) {
                LogUtils.logError("focus-------------------:" + focus);
                for (String u : focus) {
                    if (TextUtils.equals(user_id, u)) {
                        isHave = true;
                        break;
                    }
                }
            }
        }
        return isHave;
    }

    /**
     * 添加关注
     *
     * @param context
     * @param user_id
     */
    public void addFocus(Context context, String user_id) {
        // Skipping ids already present keeps the list free of duplicates, and an unchanged list is
        // not rewritten.
        if (!isContain(user_id)) {
            // Created on demand, so a bean read without a list can still take its first id.
            if (this.focus == null) {
                this.focus = new ArrayList<>();
            }
            this.focus.add(user_id);
            saveObject(context);
        }
    }

    /**
     * 删除关注
     *
     * @param context
     * @param user_id
     */
    public void removeFocus(Context context, String user_id) {
        if (isContain(user_id)) {
            // Removes the first equal entry; isContain has just found one, so the list is not null
            // here.
            this.focus.remove(user_id);
            saveObject(context);
        }
    }

    /**
     * Returns null when logged out or when nothing loads from the file, so callers must handle a
     * missing bean.
     */
    public static FocusUserBean readObject(Context mContext) {
        String currentPath = null;
        FocusUserBean object = null;
        boolean isLogin = AppUtil.isLogin();
        if (isLogin) {
            currentPath = "USER" + BaseApp.user.uid;
            currentPath = MD5.hexdigest(currentPath);
            File file = new File(mContext.getFilesDir(), currentPath);
            object = (FocusUserBean) ObjectFileUtils
                    .loadObject(file.getPath());

            if (object != null) {
                LogUtils.logError("focus:"+object.toString());
            }
        }
        return object;
    }

    /**
     * Does nothing when logged out, so changes made then stay only in memory.
     */
    public void saveObject(Context mContext) {
        String currentPath = null;
        boolean isLogin = AppUtil.isLogin();
        if (isLogin) {
            currentPath = "USER" + BaseApp.user.uid;
            currentPath = MD5.hexdigest(currentPath);
            File file = new File(mContext.getFilesDir(), currentPath);
            ObjectFileUtils.saveObject(file.getPath(), this);
        }
    }

    /**
     * Like saveObject, removes the current account's file only while logged in.
     */
    public static void deleteObject(Context mContext) {
        String currentPath = null;
        boolean isLogin = AppUtil.isLogin();
        if (isLogin) {
            currentPath = "USER" + BaseApp.user.uid;
            currentPath = MD5.hexdigest(currentPath);
            File file = new File(mContext.getFilesDir(), currentPath);
            ObjectFileUtils.deleteFile(file.getPath());
        }
    }

    @Override
    public String toString() {
        return "FocusUserBean{" +
                "focus=" + focus +
                '}';
    }
}
