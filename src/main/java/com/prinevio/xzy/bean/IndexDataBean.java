/*
 * Holds the home-screen payload parsed by Gson and caches it as JSON under FILE in the app's
 * private files directory. saveObject serializes this instance, readObject rebuilds one from that
 * file, and deleteObject removes it; all three build the same path from Context.getFilesDir(), so
 * they must keep sharing FILE.
 */
package com.prinevio.xzy.bean;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.common.util.FileUtils;
import com.prinevio.xzy.handler.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 首页数据
 */
public class IndexDataBean implements Serializable {
    private final static String FILE = "IndexBean";

    //轮播图
    public List<AdBean> ad;
    //俱乐部
    @SerializedName("article")
    public List<BeautyClubBean> club;
    //精选
    public List<BeautySelectionBean> medical;
    //日记
    public List<IndexDiaryBean> diary;

    public void saveObject(Context context) {
        FileUtils.writeFile(new File(context.getFilesDir(), FILE).getPath(), GsonUtils.toJson(this), false);
    }

    /**
     * Returns null when the file is absent or its text is empty, so callers need a null check;
     * otherwise Gson fills the fields from the stored JSON, and since the JSON keys come from
     * field names and SerializedName values, renaming a field stops an older saved file from
     * filling it.
     */
    public static IndexDataBean readObject(Context context) {
        IndexDataBean person = null;
        File file = new File(context.getFilesDir(), FILE);
        if (file.exists()) {
            String str = FileUtils.readFile(file.getPath());
            if (!TextUtils.isEmpty(str)) {
                person = GsonUtils.fromJson(str, IndexDataBean.class);
            }
        }
        return person;
    }

    public static void deleteObject(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public String toString() {
        return "IndexDataBean{" +
                "ad=" + ad +
                ", club=" + club +
                ", medical=" + medical +
                ", diary=" + diary +
                '}';
    }
}
