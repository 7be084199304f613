/*
 * Lets the user add photos either by camera or from an album, chosen through an action sheet with
 * two options. The constructor picks the option listener: with an adapter, the album allows as
 * many images as the adapter still has room for, and without one, only a single image. The
 * listener calls openCamera or starts the album activity, both returning results to the host
 * activity, which must forward onActivityResult to handleResult. handleResult then reports the
 * chosen paths through the ResultCallback set by setCallback.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PhotoPickAdapter;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.ui.pick.util.CameraFileFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照选取照片
 */
public class PhotoPicker {
    /**
     * These request codes must stay distinct.
     */
    static final int REQUEST_PICK = 0x1111;
    private static final int REQUEST_CAMERA = REQUEST_PICK + 1;

    public interface ResultCallback {
        void onResult(List<String> paths);
    }

    Activity activity;
    private ActionSheetDialog chooser;
    private ResultCallback callback;
    /**
     * Camera output file created by openCamera and read back by handleResult; each capture
     * replaces the previous one.
     */
    private File tmpFile;


    public PhotoPicker(Activity activity, PhotoPickAdapter adapter) {
        this.activity = activity;
        chooser = new ActionSheetDialog(activity);
        // Item order matters: both option listeners treat position 0 as the camera.
        chooser.addItem("拍照").addItem("相册");
        chooser.setItemSelectListener(new MultiPickOptionListener(this, adapter));

    }


    public PhotoPicker(Activity activity) {
        this.activity = activity;
        chooser = new ActionSheetDialog(activity);
        chooser.addItem("拍照").addItem("相册");
        chooser.setItemSelectListener(new SinglePickOptionListener(this));
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Guarded so repeated calls do not show the sheet twice.
     */
    public void show() {
        if (null != chooser) {
            if (!chooser.isShowing()){
                chooser.show();
            }
        }
    }

    public void dismiss() {
        if (null != chooser) {
            if (chooser.isShowing())
                chooser.dismiss();
        }
    }

    /**
     * Returns true only when a visible sheet was actually closed.
     */
    public boolean dismissIfShowing() {
        if (null != chooser && chooser.isShowing()) {
            chooser.dismiss();
            return true;
        }
        return false;
    }

    final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Skips launching when no app handles image capture, showing a short message instead.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            tmpFile = CameraFileFactory.createTmpFile(activity);
            LogUtils.logError("mTmpFile.path:" + tmpFile.getAbsolutePath());
            // With EXTRA_OUTPUT the photo is written to tmpFile, so handleResult reports that path
            // and ignores the returned intent. From Android 7.0 the camera gets it as a content
            // URI, as a file URI may not leave the app there.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", tmpFile)
                    : Uri.fromFile(tmpFile));
            activity.startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(activity, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only this class's two request codes are handled and any other code is ignored, so the host
     * can pass every result here.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (tmpFile != null) {
                    LogUtils.logError("缓存文件路径：" + tmpFile.getAbsolutePath());
                    if (null != callback) {
                        List<String> paths = new ArrayList<String>();
                        paths.add(tmpFile.getAbsolutePath());
                        callback.onResult(paths);

                    }


                } else {
                    LogUtils.logError("创建缓存文件失败");
                }
            } else {
                // A cancelled or failed capture removes the unused temp file.
                if (null != tmpFile && tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        } else if (requestCode == REQUEST_PICK) {
            if (resultCode == Activity.RESULT_OK){
                LogUtils.logError("data:" + (data != null ? data.getExtras() : null));
                // Album results need both a callback and a returned intent; the paths come from
                // the string list under the select_result key.
                if (null != callback && data != null) {
                    ArrayList<String> paths = data.getExtras().getStringArrayList("select_result");
                    callback.onResult(paths);
                }
            }
        }
    }


}
