/*
 * Base screen for activities. It fills a shared header (back, left and right buttons, title),
 * keeps the inflated layout as contentView, and overlays loading or failure states on it through a
 * LoadingStateView created on demand. Lifecycle hooks report sessions and pages to analytics and
 * JPush, cancel this activity's requests on destroy, and hand activity results to the share SDK.
 * On each resume, a pending integral entry left in BaseApp is shown once as a centred tip a second
 * later and then cleared. The header helpers, overlays and tip depend on setContentView(int)
 * having run first.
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

import cn.jpush.android.api.JPushInterface;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.expand.ExpandActivity;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.loading.LoadingStateView;
import com.prinevio.xzy.view.IntegralTipView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class BaseActivity extends ExpandActivity {
    /**
     * When set, onResume and onPause bracket the page with onPageStart and onPageEnd under this
     * name; null skips page tracking.
     */
    public String pageName;
    /**
     * Root inflated in setContentView; the loading overlay is built inside it, and the integral
     * tip is added to its parent.
     */
    public View contentView;
    /**
     * Last tip added by addIntegralTip, kept so the next tip replaces it instead of stacking on
     * top.
     */
    private IntegralTipView integralTipView;
    /**
     * Created by ensureLoadingView and dropped by hideLoading, so each show after a hide builds a
     * fresh overlay.
     */
    LoadingStateView loadingView;
    private boolean headerVisible = false;

    public void showBackButton() {
        // Does nothing when the current layout has no left header image, as do the other header
        // helpers below.
        ImageView view = (ImageView) findViewById(R.id.iv_header_left);
        if (view != null) {
            view.setImageDrawable(getResources().getDrawable(R.drawable.back));
            view.setOnClickListener(new BackPressClickListener(this));
        }
    }

    public void setLeftButton(int icon, View.OnClickListener onClickListener) {
        ImageView view = (ImageView) findViewById(R.id.iv_header_left);
        if (view != null) {
            view.setImageDrawable(getResources().getDrawable(icon));
            view.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setTitle(int title) {
        this.setTitleText(getResources().getString(title));
    }

    public void setTitleText(String title) {
        TextView view = (TextView) findViewById(R.id.tv_header_title);
        if (view != null) {
            view.setText(title);
        }
    }

    public void setRightButton(int icon, View.OnClickListener onClickListener) {
        ImageView view = (ImageView) findViewById(R.id.iv_header_right);
        if (view != null) {
            view.setImageDrawable(getResources().getDrawable(icon));
            view.setOnClickListener(onClickListener);
        }
    }

    public View setRightText(int text, int size, int color, View.OnClickListener onClickListener) {
        // Swaps the right header image for text: the image is hidden, and the text view gets the
        // text, size (setTextSize reads it as sp), colour resource and listener. It is returned,
        // and is null when the layout lacks it.
        ImageView view = (ImageView) findViewById(R.id.iv_header_right);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        TextView tvView = (TextView) findViewById(R.id.tv_header_right);
        if (tvView != null) {
            tvView.setVisibility(View.VISIBLE);
            tvView.setText(text);
            tvView.setTextSize(size);
            tvView.setTextColor(getResources().getColor(color));
            tvView.setOnClickListener(onClickListener);
        }
        return tvView;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Layouts set by resource id pass through here, so contentView holds the inflated root
        // that the overlay and tip code use.
        View rootView = LayoutInflater.from(this).inflate(layoutResID, null);

        rootView.setOnClickListener(new ViewClickListener(this));
        contentView = rootView;
        super.setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public void showLoading() {
        ensureLoadingView();
        if (loadingView != null) {
            LogUtils.logError("showLoading");
            loadingView.showLoading();
        }
    }

    void ensureLoadingView() {
        if (loadingView == null) {
            // contentView must already be set and be a ViewGroup, or this cast fails. Type and
            // style come from the overridable getters, read only at creation.
            loadingView = LoadingStateView.create(getLoadingType(), (ViewGroup) contentView, getLoadingStyle());
        }
    }

    public void hideLoading() {
        releaseLoadingView();
    }

    private void releaseLoadingView() {
        if (loadingView != null) {
            LogUtils.logError("hideLoading");
            loadingView.stopLoading();
            loadingView = null;
        }
    }

    public void showNetworkError(View.OnClickListener onClickListener) {
        // Goes through runOnUiThread, so it can be called from callbacks on other threads; the
        // failure variants below do the same.
        runOnUiThread(new NetworkSlowRunnable(this, onClickListener));
    }

    public void showFailView(final String message, final int imgRes, final View.OnClickListener clickListener) {
        runOnUiThread(new ShowFailViewRunnable(this, message, imgRes, clickListener));
    }

    public void showFailMessage(final String message, final int imgRes) {
        runOnUiThread(new ShowFailMessageRunnable(this, message, imgRes));
    }

    /**
     * Subclasses override this and getLoadingType to change the overlay that ensureLoadingView
     * creates.
     */
    public int getLoadingStyle() {
        return 1;
    }

    public int getLoadingType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.e(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
        JPushInterface.onResume(this);
        // The header flag is reset to false on every resume.
        setHeaderVisible(false);
        if (BaseApp.integral != null) {
            LogUtils.logError("有美分数据");
            postIntegralTip(BaseApp.integral.name, BaseApp.integral.integral);
            // Cleared right after use, so the tip appears only in the first activity resumed after
            // BaseApp.integral was set.
            BaseApp.integral = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
        JPushInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests that ResponseHandler holds for this activity when the screen is
        // destroyed.
        ResponseHandler.getInstance(this).cancelRequests(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK receives the result first, then the normal activity-result dispatch runs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void postIntegralTip(final String text, final String integral) {
        final String className = getLocalClassName();
        // new Handler() binds to the calling thread's Looper, so call this from the main thread,
        // as onResume does; the tip is added 1000 ms later.
        new Handler().postDelayed(new IntegralTipRunnable(this, className, text, integral), 1000);
    }

    void addIntegralTip(String className, String text, String integral) {
        LogUtils.logError(className + " showIntegralTip");
        // contentView's parent is cast to FrameLayout; if there is no parent yet, nothing is
        // added.
        final FrameLayout frameLayout = (FrameLayout) contentView.getParent();
        if (frameLayout != null) {
            // Removing the previous tip keeps at most one tip from this activity on screen.
            if (integralTipView != null) {
                frameLayout.removeView(integralTipView);
            }
            integralTipView = new IntegralTipView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            // WRAP_CONTENT with CENTER gravity places the tip in the middle of the frame, over the
            // page.
            params.gravity = Gravity.CENTER;
            frameLayout.addView(integralTipView, params);
            integralTipView.show(text, integral);
        }
    }

    public void setHeaderVisible(boolean visibility) {

        this.headerVisible = visibility;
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

    public void showLoadingDialog() {
        // Shows the progress dialog through DialogUtils; hideLoadingDialog closes it with
        // DialogUtils.dismissDialog.
        DialogUtils.showProgressDialog(this, "", R.drawable.ic_load_more, null, false);
    }

    public void hideLoadingDialog() {
        DialogUtils.dismissDialog();
    }
}
