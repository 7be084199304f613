/*
 * Fragment counterpart of BaseActivity, with the same header helpers, page analytics in onResume
 * and onPause, and a LoadingStateView created on demand for loading and failure overlays. The
 * overlay goes into rootView, or into a target set with setLoadingTarget. The host activity is
 * cached from onAttach until onDestroy, with getActivity() as a fallback, and supplies the context
 * for the progress dialog. Unlike the activity version, the failure methods run directly on the
 * calling thread.
 */
package com.prinevio.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.expand.ExpandFragment;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.ui.loading.LoadingStateView;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends ExpandFragment {
    public String pageName;
    /**
     * Set in onAttach and cleared in onDestroy; read through getHostActivity.
     */
    private FragmentActivity hostActivity;

    public void showBackButton() {
        ImageView view = (ImageView) findViewById(R.id.iv_header_left);
        if (view != null) {
            view.setImageDrawable(getResources().getDrawable(R.drawable.back));
            view.setOnClickListener(new FragmentClickListener(this));
        }
    }

    public void setLeftButton(int icon, View.OnClickListener onClickListener) {
        ImageView view = (ImageView) findViewById(R.id.iv_header_left);
        if (view != null) {
            view.setImageDrawable(getResources().getDrawable(icon));
            view.setOnClickListener(onClickListener);
        }
    }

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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a FragmentActivity, or this cast throws.
        hostActivity = (FragmentActivity) context;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hostActivity = null;
    }

    public FragmentActivity getHostActivity() {
        // Falls back to getActivity() once onDestroy has cleared the cache.
        return hostActivity != null ? hostActivity : getActivity();
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }

    private LoadingStateView loadingView;
    /**
     * Read only when the overlay is first created, so setLoadingTarget must run before the first
     * showLoading or showFail call to take effect.
     */
    private View loadingTarget;

    /**
     * The overlays go into this view instead of rootView.
     */
    public void setLoadingTarget(View target) {
        loadingTarget = target;
    }

    public void showLoading() {
        ensureLoadingView();
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    private void ensureLoadingView() {
        if (loadingView == null) {
            // rootView (or the target) must exist and be a ViewGroup before the first overlay call.
            loadingView = LoadingStateView.create(getLoadingType(), (ViewGroup) (loadingTarget != null ? loadingTarget : rootView), getLoadingStyle());
        }
    }

    public int getLoadingStyle() {
        return 1;
    }

    public int getLoadingType() {
        return 0;
    }

    public void hideLoading() {
        releaseLoadingView();
    }

    private void releaseLoadingView() {
        if (loadingView != null) {
            loadingView.stopLoading();
            // Nulling the reference makes the next show call build a new overlay, which picks up
            // the current target and getters.
            loadingView = null;
        }
    }

    public void showNetworkError(View.OnClickListener onClickListener) {
        // Uses the retry failure view with a fixed message and image.
        showFailView("sorry,您的网络太慢了，我尽力了...", R.drawable.ic_toy, onClickListener);
    }

    public void showFailView(final String message, final int imgRes, final View.OnClickListener clickListener) {
        // Runs on the calling thread, not through runOnUiThread, so call it from the UI thread.
        ensureLoadingView();
        if (loadingView != null) {
            LogUtils.logError("call showFailView");
            loadingView.showFailWithRetry(message, imgRes, clickListener);
        }
    }

    public void showFailMessage(final String message, final int imgRes) {
        ensureLoadingView();
        if (loadingView != null) {
            // Same overlay as showFailView, but with no retry action.
            loadingView.showFailWithoutRetry(message, imgRes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
    }


    public void showLoadingDialog() {
        // getHostActivity supplies the dialog's context, so this also works after onDestroy has
        // cleared the cache.
        DialogUtils.showProgressDialog(getHostActivity(), "", R.drawable.ic_load_more, null, false);
    }

    public void hideLoadingDialog() {
        DialogUtils.dismissDialog();
    }
}
