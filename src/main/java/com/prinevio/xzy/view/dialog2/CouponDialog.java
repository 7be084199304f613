/*
 * A prompt for claiming a coupon. Tapping the text calls the listener's onGetCoupon and then
 * closes the dialog. Tapping the close image only closes it.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;

/**
 * @description 领取优惠券dialog
 */
public class CouponDialog extends SafeDialog {

    /**
     * Package-private so CouponTextClickListener can invoke it.
     */
    OnCouponClickListener listener;

    public CouponDialog(Activity activity, OnCouponClickListener listener) {
        super(activity, R.style.status_dialog1);
        this.listener = listener;
        initView();
        initWindow();
    }

    private void initView() {
        // Inflated without a parent, so layout params on the root are not applied; the window size
        // comes from initWindow.
        View root = LayoutInflater.from(activity).inflate(R.layout.dlg_msg_get_coupon, null, false);
        TextView content = (TextView) root.findViewById(R.id.txt_get_coupon);
        View close = root.findViewById(R.id.img_close);

        content.setOnClickListener(new CouponTextClickListener(this));
        close.setOnClickListener(new CouponCloseClickListener(this));

        setContentView(root);
    }

    private void initWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 78% of screen width, truncated to int, e.g. 1080 px gives 842 px. No gravity is set, so
        // placement comes from the theme.
        lp.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.78f);
        win.setAttributes(lp);
    }

    public interface OnCouponClickListener {
        public void onGetCoupon();
    }

}
