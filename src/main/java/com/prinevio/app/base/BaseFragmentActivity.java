/*
 * Base activity for fragment screens that fills a shared header by looking up fixed view ids,
 * skipping any the current layout lacks. setContentView(int) keeps the inflated root so that a
 * points tip can later be layered over it. On each resume, a pending BaseApp.integral value is
 * taken once and shown after a one-second delay. The delay is a DelayedIntegralTipRunnable posted
 * on a Handler, which calls back into addIntegralTip. On destroy, ResponseHandler is asked to
 * cancel requests for this activity.
 */
package com.prinevio.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.expand.ExpandFragmentActivity;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.view.IntegralTipView;

public class BaseFragmentActivity extends ExpandFragmentActivity {
    /**
     * Root of the inflated layout; null until setContentView(int) runs, and addIntegralTip reads
     * its parent, so a tip needs a layout set this way first.
     */
    private View contentView;
    private IntegralTipView integralTip;

    /**
     * Written only through setLoading and setPendingDismiss; onResume puts loading back to false
     * every time the screen returns.
     */
    private boolean loading = false;
    private boolean pendingDismiss = false;

    public void setHeaderBackground(int resId) {
        View header = findViewById(R.id.my_header_view);
        if (header != null) {
            header.setBackgroundColor(getResources().getColor(resId));
        }
    }

    public void initBackButton() {
        ImageView backButton = (ImageView) findViewById(R.id.iv_header_left);
        if (backButton != null) {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.back));
            backButton.setOnClickListener(new ActivityBackClickListener(this));
        }
    }

    public void setHeaderLeftButton(int resId, View.OnClickListener listener) {
        ImageView leftButton = (ImageView) findViewById(R.id.iv_header_left);
        if (leftButton != null) {
            leftButton.setImageDrawable(getResources().getDrawable(resId));
            leftButton.setOnClickListener(listener);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Does not call super, so the window title is left alone; the text goes to the header's
        // title view through setHeaderTitle, and nothing happens if the layout has no such view.
        setHeaderTitle(getResources().getString(titleId));
    }

    public void setHeaderTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.tv_header_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setHeaderRightButton(int resId, View.OnClickListener listener) {
        ImageView rightButton = (ImageView) findViewById(R.id.iv_header_right);
        if (rightButton != null) {
            rightButton.setImageDrawable(getResources().getDrawable(resId));
            rightButton.setOnClickListener(listener);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // A null parent means the root's own layout params are not applied at inflation; the
        // reference is kept for addIntegralTip.
        contentView = inflater.inflate(layoutResId, null);
        super.setContentView(contentView);
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g_2.b(this);

        setLoading(false);

        // BaseApp.integral is a static hand-off, so clearing it means only the first activity of
        // this class to resume afterwards shows the tip.
        if (BaseApp.integral != null) {
            showIntegralTipDelayed(BaseApp.integral.name, BaseApp.integral.integral);
            BaseApp.integral = null; // 用完清空
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g_2.a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes this activity to the shared ResponseHandler
        // instance.
        ResponseHandler.getInstance(this).cancelRequests(this);
    }

    public void showIntegralTipDelayed(String name, String integral) {
        // The class name is captured now so the later log line names this screen; the tip appears
        // 1000 ms later on the thread that created the Handler, here the one running onResume.
        String className = getLocalClassName();
        Handler handler = new Handler();
        DelayedIntegralTipRunnable runnable = new DelayedIntegralTipRunnable(this, className, name, integral);
        handler.postDelayed(runnable, 1000);
    }

    // Replaces any existing tip with a new one centered over the content view
    void addIntegralTip(String className, String name, String integral) {
        LogUtils.logError(className + " showIntegralTip");
        // The cast requires the content view's parent to be a FrameLayout; if setContentView(int)
        // never ran, contentView is null and this line throws.
        FrameLayout root = (FrameLayout) contentView.getParent();
        if (root != null) {
            if (integralTip != null) {
                root.removeView(integralTip);
            }
            integralTip = new IntegralTipView(this);
            // WRAP_CONTENT with CENTER gravity sizes the tip to its contents and places it in the
            // middle of the frame, drawn above the content because it is added last.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            root.addView(integralTip, layoutParams);
            integralTip.show(name, integral);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setPendingDismiss(boolean pendingDismiss) {
        this.pendingDismiss = pendingDismiss;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void showLoading() {
        DialogUtils.showProgressDialog(this, "", R.drawable.ic_load_more, null, false);
    }

    public void hideLoading() {
        DialogUtils.dismissDialog();
    }

}
