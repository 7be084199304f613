/*
 * Reports whether a scrollable view supplied by a ViewProvider is scrolled to its top, and
 * forwards fling gestures to that view, choosing the behaviour by the view's concrete type. The
 * view is fetched through the provider on every call, so the provider may return a different view
 * each time. When there is no provider or no view, isAtTop returns true and fling does nothing.
 */
package com.prinevio.xzy.view.drag;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.prinevio.xzy.common.util.LogUtils;

public class ScrollHelper {

    /**
     * Source of the view to inspect; it stays null until setViewProvider is called.
     */
    private ViewProvider viewProvider;

    public void setViewProvider(ViewProvider provider) {
        viewProvider = provider;
    }

    public View getView() {
        return viewProvider == null ? null : viewProvider.getScrollableView();
    }

    /**
     * A missing view counts as at top. Types are tested in the order AdapterView, ScrollView,
     * WebView, and any other type throws, so the provider must return one of these three.
     */
    public boolean isAtTop() {
        View scrollableView = getView();
        if (scrollableView == null) {
            return true;
        }

        if (scrollableView instanceof AdapterView) {
            return isAdapterViewAtTop((AdapterView) scrollableView);
        }

        if (scrollableView instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) scrollableView);
        }

        if (scrollableView instanceof WebView) {
            return isWebViewAtTop((WebView) scrollableView);
        }

        throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
    }

    /**
     * At top when there is no child (for example an empty adapter), or when position 0 is first
     * and its child's top edge is exactly 0. For example, position 0 with top -12 means the first
     * row is scrolled 12px, so this returns false.
     */
    private static boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView != null) {
            int firstItemPosition = adapterView.getFirstVisiblePosition();
            View firstVisibleChildView = adapterView.getChildAt(0);
            return firstVisibleChildView == null
                    || (firstItemPosition == 0 && firstVisibleChildView.getTop() == 0);
        }

        return false;
    }

    /**
     * Any scrollY of 0 or less counts as top, and the value is logged on each check; a null view
     * returns false.
     */
    public static boolean isScrollViewAtTop(ScrollView scrollView) {
        if (scrollView != null) {
            int scrollViewY = scrollView.getScrollY();
            LogUtils.logDebug("jayden", "scrollViewY = " + scrollViewY);
            return scrollViewY <= 0;
        } else {
            LogUtils.logDebug("jayden", "scrollView = " + scrollView);
            return false;
        }
    }

    private static boolean isWebViewAtTop(WebView webView) {
        return webView != null && webView.getScrollY() <= 0;
    }

    /**
     * AbsListView.fling(int) exists only from API 21, hence the lint suppression. Older lists fall
     * back to smoothScrollBy, moving delta pixels over scrollTime milliseconds, so callers must
     * pass all three values. WebView flings only vertically, and unsupported types are ignored.
     */
    @SuppressLint("NewApi")
    public void fling(int vy, int delta, int scrollTime) {
        View view = getView();

        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            if (Build.VERSION.SDK_INT >= 21) {
                absListView.fling(vy);
            } else {
                absListView.smoothScrollBy(delta, scrollTime);
            }

        } else if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            scrollView.fling(vy);
        } else if (view instanceof WebView) {
            WebView webView = (WebView) view;
            webView.flingScroll(0, vy);
        }
    }

    /**
     * Callback that supplies the view to test, looked up again on each query.
     */
    public interface ViewProvider {
        View getScrollableView();
    }
}
