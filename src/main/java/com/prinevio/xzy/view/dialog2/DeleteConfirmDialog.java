/*
 * Builds a confirmation dialog for deletions from an optional title, message and confirm label.
 * The constructor stores its arguments before calling initView, which reads them to fill the
 * inflated layout and wires the two click handlers in this package, and initWindow then sizes the
 * window. A confirm click runs the ConfirmCallback and dismisses, while a cancel click only
 * dismisses.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

public class DeleteConfirmDialog extends SafeDialog {

    private String title, content, confirmText;

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Package-private so DeleteConfirmClick can read it; when null, confirming only closes the
     * dialog.
     */
    ConfirmCallback listener;

    public DeleteConfirmDialog(Activity activity, String title, String content, String confirmText, ConfirmCallback callback) {
        super(activity, R.style.status_dialog1);
        this.listener = callback;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        initView();
        initWindow();
    }

    private void initView() {
        View parent = LayoutInflater.from(activity).inflate(R.layout.dlg_comfirm_delete, null, false);
        TextView tv_title = (TextView) parent.findViewById(R.id.title);
        TextView tv_content = (TextView) parent.findViewById(R.id.content);
        TextView comfirm_cancel = (TextView) parent.findViewById(R.id.comfirm_cancel);
        View cancel = parent.findViewById(R.id.cancel);

        // An empty title or message hides its view entirely, so the layout collapses rather than
        // leaving a blank row.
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
        // Without a custom label the confirm view falls back to a fixed default text.
        if (CollectionUtils.isEmpty(confirmText)) {
            comfirm_cancel.setText("确定");
        } else {
            comfirm_cancel.setText(confirmText);
        }
        comfirm_cancel.setOnClickListener(new DeleteConfirmClick(this));
        cancel.setOnClickListener(new DeleteCancelClick(this));

        setContentView(parent);
    }

    private void initWindow() {
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 78% of the screen width, truncated to int; for a 1080-pixel screen that is 842
        // pixels, while the height follows the content.
        params.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.78f);
        mWindow.setAttributes(params);
    }
}
