/*
 * Wraps a loading and failure layout that is inserted into a parent view and then switched between
 * a spinning progress image, a failure message with optional retry, and hidden. create is the only
 * way to build one; afterwards showLoading, the two fail methods and stopLoading change which
 * child views are visible under the same root. A custom layout must hold the same view ids as the
 * default layout, because the constructor looks them up and reads from the loading layout at once.
 */
package com.prinevio.xzy.ui.loading;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;

public class LoadingStateView {

    private View rootView;

    private View loadingLayout;

    private TextView failTextView;

    private Button failButton;

    private ImageView loadingProgress;

    private Animation rotateAnimation;

    private LoadingStateView(View root) {
        rootView = root;
        loadingLayout = root.findViewById(R.id.widget_loading);
        loadingProgress = (ImageView) loadingLayout.findViewById(R.id.widget_loading_pb);
        failTextView = (TextView) root.findViewById(R.id.widget_fail_view);
        failButton = (Button) root.findViewById(R.id.widget_fail_btn);
    }

    /**
     * Inflates layoutId, or the default layout when it is 0, and adds it to the parent at index so
     * that it fills both dimensions; a negative index becomes 0, which places it first. Returns
     * null when the parent is null, so callers must check the result.
     */
    public static LoadingStateView create(int layoutId, ViewGroup parent, int index) {
        LoadingStateView retView = null;
        if (parent != null) {
            if (index < 0) {
                index = 0;
            }
            View loadingView = LayoutInflater.from(parent.getContext()).inflate(layoutId == 0 ? R.layout.widget_common_loading : layoutId, null);
            parent.addView(loadingView, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            retView = new LoadingStateView(loadingView);
        }
        return retView;
    }

    /**
     * Shows the root with the spinner and hides the failure views. The animation is reloaded on
     * each call, and the root click listener is cleared so that a tap while loading does not
     * trigger an earlier retry.
     */
    public void showLoading() {
        rootView.setVisibility(View.VISIBLE);
        // 隐藏失败控件
        failTextView.setVisibility(View.INVISIBLE);
        failButton.setVisibility(View.INVISIBLE);
        // 显示加载布局
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        // 获取Loading的动画对象
        rotateAnimation = AnimationUtils.loadAnimation(loadingProgress.getContext(), R.anim.imageview_rotate_anim);
        // 使用LinearInterpolator使旋转匀速
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        loadingProgress.startAnimation(rotateAnimation);

        rootView.setOnClickListener(null);

    }

    /**
     * Shows the failure state with a message, an icon and a retry. An icon of 0 uses the default
     * drawable and an empty message uses the no-network string. A non-null listener goes on both
     * the button and the whole root, so tapping anywhere retries.
     */
    public void showFailWithRetry(String errorMsg, int iconResId, View.OnClickListener retryClickListener) {
        showFailLayout();
        int errorIconResId = iconResId == 0 ? R.drawable.ic_toy : iconResId;
        Drawable defaultErrorDrawable = rootView.getResources().getDrawable(errorIconResId);
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set to
        // its minimum size first; with zero bounds the icon would not show.
        defaultErrorDrawable.setBounds(0, 0, defaultErrorDrawable.getMinimumWidth(), defaultErrorDrawable.getMinimumHeight());
        failTextView.setCompoundDrawables(null, defaultErrorDrawable, null, null);

        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = failTextView.getResources().getString(R.string.loading_no_network);
        }
        failTextView.setText(errorMsg);

        if (retryClickListener != null) {
            failButton.setOnClickListener(retryClickListener);
            rootView.setOnClickListener(retryClickListener);
        }
    }

    /**
     * Same failure display without a retry: an empty message falls back to the default failure
     * text, and the button is removed after showFailLayout made it visible.
     */
    public void showFailWithoutRetry(String errorMsg, int iconResId) {
        showFailLayout();
        int errorIconResId = iconResId == 0 ? R.drawable.ic_toy : iconResId;
        Drawable defaultErrorDrawable = rootView.getResources().getDrawable(errorIconResId);
        defaultErrorDrawable.setBounds(0, 0, defaultErrorDrawable.getMinimumWidth(), defaultErrorDrawable.getMinimumHeight());
        failTextView.setCompoundDrawables(null, defaultErrorDrawable, null, null);

        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = failTextView.getResources().getString(R.string.loading_default_fail_text);
        }
        failTextView.setText(errorMsg);
        failButton.setVisibility(View.GONE);
    }

    /**
     * Stops the spinner's animation before hiding everything, then drops the animation object.
     */
    public void stopLoading() {
        loadingProgress.clearAnimation();
        hideAll();
        rotateAnimation = null;
    }

    public void showFailLayout() {
        rootView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        failTextView.setVisibility(View.VISIBLE);
        failButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the root hides the whole widget. The loading layout itself stays as it was, and the
     * show methods set it again.
     */
    public void hideAll() {
        rootView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        failTextView.setVisibility(View.GONE);
        failButton.setVisibility(View.GONE);
    }

    /**
     * The cast requires the inflated layout's root to be a ViewGroup.
     */
    public ViewGroup getRootView() {
        return (ViewGroup) rootView;
    }

}
