/*
 * Shows a centered prompt with an optional title, an optional message and confirm and cancel
 * buttons, filled from a RemindContent passed to the constructor. onCreate hides or fills each
 * text view according to whether its string is set, and sends both button taps through onClick to
 * the RemindListener. Neither button dismisses the dialog. showUpgrading can later turn the
 * confirm button into a disabled state with fixed text.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevio.xzy.R;

public class RemindDialog extends Dialog implements android.view.View.OnClickListener {
    public RemindDialog(Context context, RemindContent content) {
        super(context);
        remindData = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // no title bar
        getWindow().requestFeature(1);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // 17 centers the content; the window itself is made full size below, with full dimming
        // behind it.
        getWindow().setGravity(17);
        windowParams.width = -1;
        windowParams.height = -1;
        windowParams.alpha = 1.0F;
        windowParams.dimAmount = 1.0F;
        getWindow().setAttributes(windowParams);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remind, null);
        TextView content = (TextView)rootView.findViewById(R.id.dialog_remind_content_string);
        TextView title = (TextView)rootView.findViewById(R.id.dialog_remind_title);
        confirmView = (TextView)rootView.findViewById(R.id.dialog_remind_confirm);
        cancelView = (TextView)rootView.findViewById(R.id.dialog_remind_cancle);
        // TextUtils.isEmpty already returns true for null, so a null or empty title hides the
        // title view (8 is GONE).
        if(remindData.title == null || TextUtils.isEmpty(remindData.title)) {
            title.setVisibility(8);
        } else {
            title.setVisibility(0);
            title.setText(remindData.title);
        }
        if(remindData.content == null || TextUtils.isEmpty(remindData.content)) {
            content.setVisibility(8);
        } else {
            content.setVisibility(0);
            content.setText(remindData.content);
        }
        // A null button text leaves that button's visibility as the layout defines it; an empty
        // string still makes the button visible.
        if(remindData.confirmText != null) {
            confirmView.setVisibility(0);
            confirmView.setText(remindData.confirmText);
        }
        if(remindData.cancelText != null) {
            cancelView.setVisibility(0);
            cancelView.setText(remindData.cancelText);
        }
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        android.view.ViewGroup.LayoutParams layout = new android.view.ViewGroup.LayoutParams(-2, -2);
        setContentView(rootView, layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Works only after onCreate has assigned confirmView; turning off both clickable and enabled
     * makes later confirm taps stop reaching onClick.
     */
    public void showUpgrading() {
        confirmView.setText("\u5347\u7EA7\u4E2D...");
        confirmView.setClickable(false);
        confirmView.setEnabled(false);
    }

    /**
     * Needs no Activity cast, unlike the other dialogs, because it does not resize the window
     * after showing.
     */
    public static RemindDialog showDialog(Context context, RemindContent content) {
        RemindDialog dialog = new RemindDialog(context, content);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // listener is used without a null check, so setListener must come before either button can
        // be tapped; the dialog stays open after either callback.
        switch(v.getId()) {
        default:
            break;

        case R.id.dialog_remind_cancle: 
            listener.onCancel();
            break;

        case R.id.dialog_remind_confirm: 
            listener.onConfirm();
            break;
        }
    }

    public void setListener(RemindListener listener) {
        this.listener = listener;
    }

    private RemindListener listener;
    private TextView cancelView;
    private TextView confirmView;
    private RemindContent remindData;
    private View rootView;

    private ViewGroup contentContainer;
    /**
     * A plain holder that is read once in onCreate; changing its fields after the dialog is shown
     * does not update the views.
     */
    public static class RemindContent {
        public String title;
        public String content;
        public String confirmText;
        public String cancelText;
    }

    public interface RemindListener
    {

        public abstract void onConfirm();

        public abstract void onCancel();
    }

}
