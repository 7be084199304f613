/*
 * Keeps recent search terms, newest first and capped at MAX_SIZE, and persists the whole bean
 * through ObjectFileUtils under FILE_NAME in the app's files directory. readObject returns the
 * stored bean or a fresh empty one, and empty, addHistory and removeHistory each save right after
 * changing the list.
 */
package com.prinevio.xzy.bean;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ObjectFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录
 */
public class SearchHistoryBean implements Serializable {
    private final static String FILE_NAME = "search_history";
    public static final int MAX_SIZE = 15;

    public List<String> search;

    public SearchHistoryBean() {
        search = new ArrayList<>();
    }

    public SearchHistoryBean(List<String> search) {
        this.search = search;
    }

    public void empty(Context context) {
        search.clear();
        saveObject(context);
    }

    public boolean isContain(String source) {
        if (CollectionUtils.isEmpty(source)) {
            return false;
        }
        if (CollectionUtils.isEmpty(search)) {
            return false;
        }
        // Matching uses TextUtils.equals, so it is exact and case-sensitive.
        for (String src : search) {
            if (TextUtils.equals(source, src)) {
                return true;
            }
        }
        return false;
    }

    public void addHistory(Context context, String source) {
        // A term that is already present keeps its position, so repeating a search neither moves
        // it forward nor duplicates it.
        if (!isContain(source)) {
            if (null == search) {
                search = new ArrayList<>();
            }
            // Example: with 15 terms, adding x drops index 14 and then inserts x at 0, keeping the
            // size at 15; with 3 terms, x becomes the first of 4.
            if (CollectionUtils.size(search) < MAX_SIZE) {
                search.add(0, source);
            } else if (CollectionUtils.size(search) == MAX_SIZE) {
                // 已满时去掉最旧的一条
                search.remove(MAX_SIZE - 1);
                search.add(0, source);
            }
            saveObject(context);
        }
    }

    public void removeHistory(Context context, String source) {
        if (isContain(source)) {
            // List.remove(Object) removes only the first element equal to source.
            search.remove(source);
            saveObject(context);
        }
    }

    public static SearchHistoryBean readObject(Context context) {
        SearchHistoryBean searchHistory = (SearchHistoryBean) ObjectFileUtils.loadObject(new File(context.getFilesDir(), FILE_NAME).getPath());
        // A null load becomes a new empty bean, so readObject never returns null.
        if (null == searchHistory) {
            searchHistory = new SearchHistoryBean();
        }
        return searchHistory;
    }

    public void saveObject(Context context) {
        ObjectFileUtils.saveObject(new File(context.getFilesDir(), FILE_NAME).getPath(), this);
    }

    public static void deleteObject(Context context) {
        ObjectFileUtils.deleteFile(new File(context.getFilesDir(), FILE_NAME).getPath());
    }

    @Override
    public String toString() {
        return "FocusUserBean{" +
                "search=" + search +
                '}';
    }
}
