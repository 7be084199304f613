/*
 * Shows a bottom-anchored sheet with a cancel button and a second text button whose text comes
 * from setMessage. showDialog creates and shows the dialog, which runs onCreate, where both
 * buttons get their listeners. Cancel only dismisses, while the other button dismisses and then
 * calls PrivateMessageListener.onFocus when a listener is set. focusView is assigned only in
 * onCreate, so setMessage works only after the dialog has been shown.
 */
package com.prinevio.xzy.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevio.xzy.R;

@SuppressLint("InflateParams")
public class PrivateMessageDialog extends AlertDialog {
    /**
     * Stays null until onCreate runs.
     */
    private TextView focusView;

    public PrivateMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // no title bar
        getWindow().requestFeature(1);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // bottom, full width
        windowParams.gravity = 87;
        windowParams.width = -1;
        windowParams.height = -2;
        getWindow().setWindowAnimations(R.style.ChooseSexDialogAnim);
        getWindow().setAttributes(windowParams);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_private_msg, null);
        contentView.findViewById(R.id.dialog_cancel).setOnClickListener(new PrivateMessageCancelListener(this));
        focusView = (TextView)contentView.findViewById(R.id.dialog_focus);
        focusView.setOnClickListener(new PrivateMessageFocusListener(this));
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(-1, -2);
        setContentView(contentView, layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Takes no data, unlike the other dialogs here; context must be an Activity, since it is cast
     * to read the display width.
     */
    public static PrivateMessageDialog showDialog(Context context) {
        PrivateMessageDialog dialog = new PrivateMessageDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = -1;
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Call this on the dialog returned by showDialog; before onCreate has run, focusView is null.
     */
    public void setMessage(String message) {
        focusView.setText(message);
    }

    public void setListener(PrivateMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; PrivateMessageFocusListener checks it for null.
     */
    PrivateMessageListener listener;

    public interface PrivateMessageListener
    {

        public abstract void onFocus();
    }

}
