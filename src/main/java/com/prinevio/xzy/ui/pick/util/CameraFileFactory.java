package com.prinevio.xzy.ui.pick.util;

import android.content.Context;

import com.prinevio.app.base.StorageDirs;

import java.io.File;

/**
 * Names the file a camera capture is written to.
 */
public class CameraFileFactory {

    public static File createTmpFile(Context context) {
        return new File(StorageDirs.getImageDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
