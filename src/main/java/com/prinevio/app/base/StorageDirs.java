/*
 * Lazily resolves and caches screen metrics, ids and app storage paths in static fields; init
 * fills them in one pass. The root is a "bupi" folder beside the app's external cache directory,
 * or else at the external storage root. Each subdirectory is rootDir plus a fixed name: ensureDir
 * creates it if it is missing, and checkDir logs its state. getImageDir and getDownloadDir never
 * resolve rootDir themselves, so they give null unless getRootDir ran earlier. A guide-shown flag
 * lives in the "bupi_config" preferences.
 */
package com.prinevio.app.base;

import android.content.Context;
import android.os.Environment;

import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.FileUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.SharedPrefsHelper;

import java.io.File;

public class StorageDirs {
    public static final String APP_TAG = "bupi_china";
    public static final String CONFIG_PREFS = "bupi_config";
    public static final String KEY_SHOW_GUIDE = "show_guide";

    /**
     * Public and mutable; each stays empty until its getter resolves it, and a getter resolves
     * again while its field is still empty.
     */
    public static String rootDir;
    public static String imageDir;
    public static String downloadDir;
    public static String fileDir;
    public static String logDir;
    public static String cropDir;
    private static final String DIR_IMAGES = "images";
    private static final String DIR_FILES = "files";
    private static final String DIR_LOGS = "logs";
    private static final String DIR_CROP = "crop";
    private static final String DIR_DOWNLOAD = "download";
    /**
     * Zero means not yet measured: any reading of zero or below is asked for again on the next
     * call.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static int densityDpi;
    private static String deviceId;
    private static String channel;

    /**
     * Volatile, so a write on one thread is seen by readers on others without locking.
     */
    public static volatile boolean initialized = false;
    public static volatile boolean ready = false;

    /**
     * Order matters: rootDir is resolved before images and download, since those two only build on
     * an existing rootDir. The channel is not resolved here.
     */
    public static void init(Context context) {
        getScreenWidth(context);
        getScreenHeight(context);
        getDensityDpi(context);
        getDeviceId(context);
        getRootDir(context);
        getImageDir(context);
        getFileDir(context);
        getLogDir(context);
        getCropDir(context);
        getDownloadDir();
    }

    /**
     * Files, logs and crop are emptied on the caller's thread, and the image loader's disk cache
     * on a new thread; the images and download directories are left as they are.
     */
    public static void clearCacheAndSync(Context context) {
        FileUtils.clearDirectory(fileDir);
        FileUtils.clearDirectory(logDir);
        FileUtils.clearDirectory(cropDir);//清理裁剪后的图片
        new InitHandlerThread(context).start();
    }

    public static void clearCropCache() {
        FileUtils.clearDirectory(cropDir);//清理裁剪后的图片
    }

    public static int getScreenWidth(Context context) {
        // Example: the first call with screenWidth 0 asks DisplayUtils and gets, say, 1080; later
        // calls return 1080 without using the context.
        if (screenWidth <= 0) {
            screenWidth = DisplayUtils.getScreenWidth(context);
        }

        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight <= 0) {
            screenHeight = DisplayUtils.getScreenHeight(context);
        }

        return screenHeight;
    }

    public static int getDensityDpi(Context context) {
        if (densityDpi <= 0) {
            densityDpi = DisplayUtils.getDensityDpi(context);
        }

        return densityDpi;
    }

    public static String getDeviceId(Context context) {
        if (CollectionUtils.isEmpty(deviceId)) {
            deviceId = DisplayUtils.getDeviceId(context);
        }
        return deviceId;
    }

    public static String getChannel(Context context) {
        if (CollectionUtils.isEmpty(channel)) {
            // Read from the app's manifest meta-data under the key in the call, and cached once
            // CollectionUtils reports it non-empty.
            channel = DisplayUtils.getMetaData(context, "UMENG_CHANNEL");
        }

        return channel;
    }

    private static void ensureDir(String dir) {
        if (CollectionUtils.isEmpty(dir)) {
            LogUtils.logError("dir is null");
        } else {
            File location = new File(dir);
            // mkdirs also creates missing parents; its result is not checked here, so the caller's
            // checkDir call is what logs whether the directory now exists.
            if (!location.exists() || !location.isDirectory()) {
                location.mkdirs();
            }
        }
    }

    /**
     * Diagnostic only: it logs and never changes the disk. Example: a path held by a regular file
     * exists but is not a directory, so only the not-a-directory message is logged.
     */
    public static void checkDir(String dir) {
        if (CollectionUtils.isEmpty(dir)) {
            LogUtils.logError("dir is null");
        } else {
            File location = new File(dir);
            if (location.exists() && location.isDirectory()) {
                LogUtils.logError(dir + " is Directory");
            } else {
                if (!location.exists()) {
                    LogUtils.logError(dir + "文件不存在");
                }

                if (!location.isDirectory()) {
                    LogUtils.logError(dir + "文件不是目录");
                }
            }
        }
    }

    public static String getRootDir(Context context) {
        // Resolved only while rootDir is empty and the storage state is "mounted"; otherwise
        // rootDir stays as it was, and an empty value makes ensureDir log "dir is null".
        if (CollectionUtils.isEmpty(rootDir) && Environment.getExternalStorageState().equals("mounted")) {
            try {
                File externalCacheDir = context.getExternalCacheDir();
                // Example: a cache dir of <app>/cache gives rootDir <app>/bupi, so the data sits
                // under the app's own external folder.
                if (externalCacheDir != null && externalCacheDir.getParentFile() != null && externalCacheDir.getParentFile().exists()) {
                    rootDir = externalCacheDir.getParentFile().getAbsolutePath() + File.separator + "bupi";
                }
            } catch (NullPointerException ex) {
            } finally {
                // Runs after either the lookup failing or a NullPointerException, and falls back
                // to a "bupi" folder at the external storage root.
                if (CollectionUtils.isEmpty(rootDir)) {
                    rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bupi";
                }
            }
        }
        ensureDir(rootDir);
        checkDir(rootDir);
        return rootDir;
    }

    public static String getDownloadDir() {
        if (CollectionUtils.isEmpty(downloadDir)) {
            // Unlike files, logs and crop, this does not call getRootDir, so it stays null until
            // rootDir exists; because null counts as empty, a later call tries again.
            downloadDir = CollectionUtils.isEmpty(rootDir) ? null : rootDir + File.separator + DIR_DOWNLOAD;
        }
        ensureDir(downloadDir);
        checkDir(downloadDir);
        return downloadDir;
    }

    public static String getImageDir(Context context) {
        if (CollectionUtils.isEmpty(imageDir)) {
            imageDir = CollectionUtils.isEmpty(rootDir) ? null : rootDir + File.separator + DIR_IMAGES;
        }
        ensureDir(imageDir);
        checkDir(imageDir);
        return imageDir;
    }

    public static String getFileDir(Context context) {

        if (CollectionUtils.isEmpty(fileDir)) {
            // getRootDir assigns rootDir itself as well; the assignment here stores the same
            // value.
            if (CollectionUtils.isEmpty(rootDir)) {
                rootDir = getRootDir(context);
            }
            fileDir = CollectionUtils.isEmpty(rootDir) ? null : rootDir + File.separator + DIR_FILES;
        }

        ensureDir(fileDir);

        checkDir(fileDir);
        return fileDir;
    }

    public static String getLogDir(Context context) {
        if (CollectionUtils.isEmpty(logDir)) {
            if (CollectionUtils.isEmpty(rootDir)) {
                rootDir = getRootDir(context);
            }
            logDir = CollectionUtils.isEmpty(rootDir) ? null : rootDir + File.separator + DIR_LOGS;
        }

        ensureDir(logDir);
        checkDir(logDir);
        return logDir;
    }

    public static String getCropDir(Context context) {
        if (CollectionUtils.isEmpty(cropDir)) {
            if (CollectionUtils.isEmpty(rootDir)) {
                rootDir = getRootDir(context);
            }
            cropDir = CollectionUtils.isEmpty(rootDir) ? null : rootDir + File.separator + DIR_CROP;
        }

        ensureDir(cropDir);
        checkDir(cropDir);
        return cropDir;
    }

    public static boolean isGuideShown(Context context) {
        // A new helper is built on each call; a missing key reads as false, so a fresh install
        // reports the guide as not shown.
        SharedPrefsHelper prefsHelper = new SharedPrefsHelper(context, CONFIG_PREFS);
        return prefsHelper.getBoolean(KEY_SHOW_GUIDE, false);
    }

    public static void setGuideShown(Context context) {
        SharedPrefsHelper prefsHelper = new SharedPrefsHelper(context, CONFIG_PREFS);
        // Once written true, no method in this class sets it back.
        prefsHelper.putBoolean(KEY_SHOW_GUIDE, true);
    }

}
