/*
 * Entry point for checking and applying app updates on top of the shared AppUpdateService.
 * checkUpdate starts the check through CheckingCallback. That callback calls back into
 * showUpdateDialog or handleNoNewVersion, and the dialog listeners in turn call downloadUpdate or
 * showDownloadDialog. progressDialog is shared with CheckingCallback, which creates and clears it.
 */
package com.prinevio.xzy.model.manager.update;

import android.app.ProgressDialog;
import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.UpdateInfoBean;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.view.dialog.RemindDialog;

/**
 * 软件版本更新的管理
 */

public class UpdateManager {

    AppUpdateService updateService;

    ProgressDialog progressDialog = null;

    /**
     * Every manager uses the same service singleton, so update info and file paths are shared
     * across instances.
     */
    public UpdateManager() {
        if (updateService == null){
            updateService = AppUpdateService.getInstance();
        }
    }

    /**
     * 下载更新
     */
    public void downloadUpdate(final Context context) {
        // Requires isApkDownloaded to have run, since the service reads the download URL and paths
        // it sets.
        updateService.downloadApk(context, new UpdateDownloadListener(this,context));
    }

    /**
     * 显示下载对话框
     *
     */
    protected void showDownloadDialog(Context context) {
        RemindDialog.RemindContent content = new RemindDialog.RemindContent();
        content.content = context.getResources().getString(R.string.dialog_download_content);
        content.confirmText = context.getResources().getString(R.string.dialog_download_confirm);
        content.cancelText = context.getResources().getString(R.string.dialog_download_cancle);
        // Confirming this dialog goes through DownloadConfirmListener to downloadUpdate.
        DialogUtils.showUpdateDialogPlain(context, content, new DownloadConfirmListener(this,context));
    }

    protected boolean isApkDownloaded() {
        return updateService.isApkDownloaded();
    }

    /**
     * 检查新版本
     * @param context 上下文
     * @param showProgress 为 true 时不显示检查进度框，也不显示"没有新版本"信息
     * @param callback 回调
     */
    public void checkUpdate(final Context context, final boolean showProgress, final UpdateCallback callback){
        updateService.checkVersion(context,new CheckingCallback(this,showProgress,context,callback));
    }

    final void showUpdateDialog(Context context, UpdateInfoBean bean, boolean forceUpdate,UpdateCallback callback){
        DialogUtils.showUpdateDialog(context, bean, forceUpdate, new UpdateDialogListener(this,context, forceUpdate, callback));
    }

    /**
     * Acts only when showProgress is false: it shows a toast and ends the caller's flow. With
     * showProgress true, nothing happens.
     */
    final void handleNoNewVersion(Context context, boolean showProgress, UpdateCallback callback){
        if (!showProgress){
            ToastUtils.showToast(context, R.string.update_no_new_version);
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    /**
     * 版本更新回调接口
     */
    public interface UpdateCallback {
        public void onStart();
        public void onError(String errMsg);
        public void onFinish();
    }


}
