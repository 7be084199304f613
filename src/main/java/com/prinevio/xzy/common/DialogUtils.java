/*
 * Shows the app's modal dialogs from static methods: update prompts built on RemindDialog, and
 * coupon, progress and loading dialogs built from a plain Dialog and a layout. The last three
 * share the static dialog field, and each first dismisses whatever it holds and then replaces it,
 * so dismissDialog and CloseClickListener act on the newest one. Update prompts live separately in
 * updateDialog. UpdateDialogListener and DialogCallbackListener read that field when a button is
 * pressed.
 */
package com.prinevio.xzy.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.UpdateInfoBean;
import com.prinevio.xzy.view.dialog.RemindDialog;

/**
 * Title ： 对话框工具类		<br>
 */
public class DialogUtils {
    /**
     * Holds the most recent coupon, progress or loading dialog; the reference is replaced by the
     * next show call and is not cleared after dismissal.
     */
    public static Dialog dialog;
    /**
     * Package-private so the update listeners can dismiss the current update prompt or switch it
     * to its upgrading state.
     */
    static RemindDialog updateDialog;

    /**
     * @Method:showUpdateDialog
     * @Description: 显示更新对话框
     * @param dismissConfirm 为true时对话框不可取消, 点击确认后不关闭对话框
     */

    public static void showUpdateDialog(Context context, UpdateInfoBean updateInfo, boolean dismissConfirm, UpdateCallback callback) {
        RemindDialog.RemindContent remindContent = new RemindDialog.RemindContent();
        // Falls back to the default message when updateInfo.desc is null or empty.
        remindContent.content = TextUtils.isEmpty(updateInfo.desc) ? context.getResources().getString(R.string.dailog_update_default_msg) : updateInfo.desc;
        remindContent.confirmText = context.getResources().getString(R.string.dailog_update_btn_now);
        remindContent.cancelText = context.getResources().getString(R.string.dailog_update_btn_wait);

        // A forced update (dismissConfirm true) gets the locked-down dialog; otherwise a plain one
        // whose two buttons both close it.
        if (dismissConfirm) {
            showUpdateDialogConfig(context, remindContent, dismissConfirm, callback);
        } else {
            showUpdateDialogPlain(context, remindContent, callback);
        }
    }

    public static void showUpdateDialogConfig(Context context, RemindDialog.RemindContent remindContent, boolean dismissConfirm, UpdateCallback callback) {
        if (context == null || remindContent == null) {
            return;
        }
        // Replaces the cancel label passed in, so the locked dialog's second button reads as
        // exiting.
        remindContent.cancelText = "退出";
        updateDialog = RemindDialog.showDialog(context, remindContent);
        // With cancel and outside touch disabled and all keys consumed, the two buttons are the
        // only way to leave this dialog.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnKeyListener(new ConsumeKeyListener());
        updateDialog.setListener(new UpdateDialogListener(dismissConfirm, callback));
    }

    public static void showUpdateDialogPlain(Context context, RemindDialog.RemindContent remindContent, UpdateCallback callback) {
        if (context == null || remindContent == null) {
            return;
        }
        updateDialog = RemindDialog.showDialog(context, remindContent);
        updateDialog.setListener(new DialogCallbackListener(callback));
    }

    /**
     * 显示优惠券对话框
     */
    public static void showPreferentialDialog(Context context, String title, String content, OnDismissListener listener) {
        if (context == null)
            return;

        // Closes any previous shared dialog before the field is overwritten; otherwise the old one
        // would stay on screen with no reference left to dismiss it.
        dismissDialog();

        dialog = new Dialog(context, R.style.progress_dialog);
        LayoutInflater factory = LayoutInflater.from(context);
        View mDialogView = factory.inflate(R.layout.layout_preferential_dialog, null);

        TextView tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) mDialogView.findViewById(R.id.tv_content);
        View ivClose = mDialogView.findViewById(R.id.img_close);

        ivClose.setOnClickListener(new CloseClickListener());

        tvTitle.setText(title);
        tvContent.setText(content);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Centres the window at full width and content height, matching the LayoutParams given to
        // setContentView below.
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(mDialogView, mLayoutParams);
        // Back and outside touches close it, and the caller's dismiss listener still fires.
        dialog.setOnDismissListener(listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 旋转的圆形进度对话框
     */
    public static void showProgressDialog(Context context, String hint, int resId, OnDismissListener listener, boolean canCanceled) {
        if (context == null)
            return;
        dismissDialog();
        dialog = new Dialog(context, R.style.progress_dialog);
        LayoutInflater factory = LayoutInflater.from(context);
        View mDialogView = factory.inflate(R.layout.layout_progress_dialog, null);
        TextView mMsgTV = (TextView) mDialogView.findViewById(R.id.progess_message);
        ImageView mProgressIV = (ImageView) mDialogView.findViewById(R.id.progress);
        if (TextUtils.isEmpty(hint)) {
            mMsgTV.setVisibility(View.GONE);
        } else {
            mMsgTV.setText(hint);
        }
        mProgressIV.setImageResource(resId);
        // Two full turns around the image centre every 1200 ms. Since 720 degrees ends where 0
        // starts, linear timing with RESTART makes the repeats look like one continuous spin.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1200);// 设置动画持续时间
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        mProgressIV.startAnimation(rotateAnimation);
        dialog.setContentView(mDialogView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_share_dialog);
        // Runs the animation cleanup before the caller's listener, because setOnDismissListener
        // keeps only one listener.
        final OnDismissListener animationListener = new DismissAnimationListener(mProgressIV);
        final OnDismissListener callerListener = listener;
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                animationListener.onDismiss(d);
                if (callerListener != null) {
                    callerListener.onDismiss(d);
                }
            }
        });

        // true代表点击其他地方也dismiss dialog,false反之.
        dialog.setCancelable(true);
        // Back always cancels; canCanceled decides only whether touching outside does.
        dialog.setCanceledOnTouchOutside(canCanceled);
        if (context != null) {
            dialog.show();
        }
    }

    /**
     * Same layout as the progress dialog but with no animation or chained listener and a different
     * background; outside touches always cancel it.
     */
    public static void showLoadingDialog(Context context, String hint, int resId, OnDismissListener listener) {
        if (context == null)
            return;
        dismissDialog();
        dialog = new Dialog(context, R.style.progress_dialog);
        LayoutInflater factory = LayoutInflater.from(context);
        View mDialogView = factory.inflate(R.layout.layout_progress_dialog, null);
        TextView mMsgTV = (TextView) mDialogView.findViewById(R.id.progess_message);
        ImageView mProgressIV = (ImageView) mDialogView.findViewById(R.id.progress);
        if (TextUtils.isEmpty(hint)) {
            mMsgTV.setVisibility(View.GONE);
        } else {
            mMsgTV.setText(hint);
        }
        mProgressIV.setImageResource(resId);
        dialog.setContentView(mDialogView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_pay_result);
        dialog.setOnDismissListener(listener);

        // true代表点击其他地方也dismiss dialog,false反之.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void dismissDialog() {
        // Only a dialog still on screen is dismissed, so repeated calls, or a field that was never
        // shown, do nothing.
        if (dialog != null && dialog.isShowing() && dialog.getContext() != null) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the update prompt's button choice after the listener has already dismissed or
     * updated the dialog.
     */
    public static interface UpdateCallback {

        void onConfirm();

        void onCancel();

    }
}
