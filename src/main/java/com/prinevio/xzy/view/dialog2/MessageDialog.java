/*
 * Shows an informational dialog with an optional title and message, a close image and an action
 * view whose label comes from the layout. The constructor saves the callback and texts, then
 * initView fills the inflated layout and attaches this package's click handlers, and initWindow
 * sizes the window. Clicking the action view calls ConfirmCallback before dismissing, while the
 * close image only dismisses.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

public class MessageDialog extends SafeDialog {

    private String title, content;

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Read by MessageConfirmClick; when null, the action view just closes the dialog.
     */
    ConfirmCallback listener;

    public MessageDialog(Activity activity, String title, String content, ConfirmCallback callback) {
        super(activity, R.style.status_dialog1);
        this.listener = callback;
        this.title = title;
        this.content = content;
        initView();
        initWindow();
    }

    private void initView() {
        View parent = LayoutInflater.from(activity).inflate(R.layout.dlg_msg_helper, null, false);
        TextView tv_title = (TextView) parent.findViewById(R.id.txt_title1);
        TextView tv_content = (TextView) parent.findViewById(R.id.txt_content);
        TextView tv_text = (TextView) parent.findViewById(R.id.more);
        ImageView close = (ImageView) parent.findViewById(R.id.close);
        parent.findViewById(R.id.cancel);

        // An empty title or message hides the matching view instead of leaving an empty block.
        if (CollectionUtils.isEmpty(title))
            tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (CollectionUtils.isEmpty(content))
            tv_content.setVisibility(View.GONE);
        else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        // The view with id more, not a button, is the confirming action here.
        tv_text.setOnClickListener(new MessageConfirmClick(this));
        close.setOnClickListener(new MessageCloseClick(this));

        setContentView(parent);
    }

    private void initWindow() {
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 80% of the screen width, truncated: a 720-pixel screen gives a 576-pixel dialog.
        params.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.8f);
        mWindow.setAttributes(params);
    }
}
