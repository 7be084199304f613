/*
 * Drives a pull-to-refresh header and a status footer from a few flags. Touch moves resize a box
 * inside the first list header; releasing past refreshHeight calls autoRefresh, which holds the
 * header open until stopRefresh. showFooter alone derives the footer text from loadingMore,
 * autoLoadMore, showTip, allLoaded and error, and adds or removes the footer. It runs after every
 * state change and, through a data observer registered only while attached, after adapter changes.
 * Callers end each refresh or load with setSuccess, setError or setIdle.
 */
package com.prinevio.xzy.view.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * ListView with a pull-down refresh header and a footer that loads the next page when the end is
 * reached; after setMoreText the footer is a "more" link instead. Item positions given to the
 * listeners exclude header rows.
 */
public class PtrListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMore();
    }

    OnMoreListener footerCallback;
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    AbsListView.OnScrollListener onScrollListener;
    boolean loadingMore, autoLoadMore = true, footerAdded, firstItemVisible = true, allLoaded;
    final TextView footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnable = true, refreshing, showTip, error;
    private String moreText, emptyTip;
    private final FrameLayout headerBox;
    private final View spinner;
    private final TextView hintText;
    private final int refreshHeight;
    /**
     * -1 means no gesture in progress; the first move then starts from its own position.
     */
    private float lastY = -1;
    private ListAdapter observedAdapter;
    private FooterDataObserver footerObserver;
    private boolean observerRegistered;

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The box's height is the pull distance; the header content sits at its bottom. It is hidden while collapsed.
        LinearLayout header = new LinearLayout(context);
        headerBox = new FrameLayout(context);
        header.addView(headerBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerBox.setVisibility(GONE);
        View content = LayoutInflater.from(context).inflate(R.layout.ptrlistview_header, headerBox, false);
        headerBox.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        spinner = content.findViewById(R.id.widget_loading_pb);
        hintText = (TextView) content.findViewById(R.id.xlistview_header_hint_textview);
        spinner.setVisibility(INVISIBLE);
        // Measured unconstrained once, so the release threshold is known before any layout; the
        // threshold is at least 50 dp.
        content.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        refreshHeight = Math.max(content.getMeasuredHeight(), (int) (50 * density));
        // Added as a non-selectable header, so the header count is at least 1 and rowCount
        // subtracts it.
        addHeaderView(header, null, false);

        footerView = new TextView(context);
        int pad = (int) (12 * density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.GRAY);
        footerView.setOnClickListener(new FooterClickListener(this));
        super.setOnScrollListener(new ListScrollListener(this));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** false once the last page is in: no further load-more. */
    public void setLoadMoreEnable(boolean enable) {
        allLoaded = !enable;
        showFooter();
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        // A refresh in progress keeps its header; stopRefresh collapses it later.
        if (!enable && !refreshing) {
            setPullHeight(0);
        }
    }

    /** Shows a status line in the footer once all is loaded: the empty or error tip, or "no more". */
    public void setEnableShowTip(boolean enable) {
        showTip = enable;
        showFooter();
    }

    /** Replaces loading more with a footer link that calls the listener. */
    public void setMoreText(String text, OnMoreListener listener) {
        moreText = text;
        footerCallback = listener;
        autoLoadMore = false;
        showFooter();
    }

    /** Ends a load that succeeded; emptyTip is shown while the list has no rows. */
    public void setSuccess(String emptyTip) {
        this.emptyTip = emptyTip;
        error = false;
        setIdle();
    }

    public void setError() {
        error = true;
        setIdle();
    }

    public void setIdle() {
        stopRefresh();
        stopLoadMore();
    }

    /** Shows the refresh header and calls the refresh listener. */
    public void autoRefresh() {
        // A second call during a refresh does nothing, so the listener fires once per refresh.
        if (refreshing) {
            return;
        }
        // Jumping to the top makes the opened header visible.
        setSelection(0);
        refreshing = true;
        error = false;
        spinner.setVisibility(VISIBLE);
        hintText.setText("正在刷新");
        // The header opens at exactly refreshHeight, whether it was pulled or autoRefresh was
        // called in code.
        setPullHeight(refreshHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        spinner.setVisibility(INVISIBLE);
        setPullHeight(0);
        showFooter();
    }

    public void stopLoadMore() {
        loadingMore = false;
        showFooter();
    }

    void loadMore() {
        // Loading is refused while a refresh or another load runs, with no rows, or after the last
        // page; the footer is updated either way.
        if (loadMoreListener != null && !allLoaded && !loadingMore && !refreshing && rowCount() > 0) {
            loadingMore = true;
            showFooter();
            loadMoreListener.onLoadMore();
        } else {
            showFooter();
        }
    }

    /** Adds, updates or removes the footer to match the state; does nothing when it already does. */
    void showFooter() {
        int rows = rowCount();
        String text = null;
        // Priority order: the loading text, then the more link (only when there are rows), then
        // the tip when tips are on and all is loaded; every other state has no footer.
        if (loadingMore) {
            text = "正在加载…";
        } else if (!autoLoadMore) {
            text = rows > 0 ? moreText : null;
        } else if (showTip && allLoaded) {
            // The error text comes first, then emptyTip when there are zero rows, else the no-more
            // text.
            text = error ? "加载失败，下拉刷新重试" : rows == 0 ? emptyTip : "没有更多了";
        }
        if (text == null) {
            if (footerAdded) {
                footerAdded = false;
                removeFooterView(footerView);
            }
            return;
        }
        // Text is set only when it differs, which avoids a redundant setText on the frequent
        // observer calls.
        if (!text.equals(footerView.getText().toString())) {
            footerView.setText(text);
        }
        // footerAdded mirrors whether footerView is in the list, so adding and removing each
        // happen once.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
    }

    private int rowCount() {
        ListAdapter adapter = getAdapter();
        // getAdapter can return a wrapper that counts header and footer views, so both are
        // subtracted: one header, a shown footer and 20 items give 22 - 1 - 1 = 20.
        return adapter == null ? 0 : adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private int pullHeight() {
        return headerBox.getLayoutParams().height;
    }

    private void setObserverRegistered(boolean register) {
        // Does nothing until an adapter and an observer exist, or when already in the requested
        // state, so register and unregister always pair.
        if (observedAdapter == null || footerObserver == null || register == observerRegistered) {
            return;
        }
        if (register) {
            observedAdapter.registerDataSetObserver(footerObserver);
        } else {
            observedAdapter.unregisterDataSetObserver(footerObserver);
        }
        observerRegistered = register;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is registered only while attached, and detaching undoes it.
        setObserverRegistered(true);
        showFooter();
    }

    @Override
    protected void onDetachedFromWindow() {
        setObserverRegistered(false);
        super.onDetachedFromWindow();
    }

    private void setPullHeight(int height) {
        ViewGroup.LayoutParams params = headerBox.getLayoutParams();
        // Negative heights clamp to 0, and a zero-height box is GONE, so no empty strip shows.
        params.height = Math.max(0, height);
        headerBox.setLayoutParams(params);
        headerBox.setVisibility(params.height > 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                // Pulling works only at the top of the list; once the header is open, upward moves
                // shrink it instead of scrolling.
                if (refreshEnable && !refreshing && firstItemVisible && (dy > 0 || pullHeight() > 0)) {
                    // The header follows half the finger; the part of a pixel not yet shown carries over.
                    int step = (int) (dy / 2);
                    // Example: dy 5 gives step 2 and advances lastY by 4, leaving 1 px for the
                    // next move; dy -5 gives step -2.
                    lastY += step * 2;
                    setPullHeight(pullHeight() + step);
                    hintText.setText(pullHeight() > refreshHeight ? "释放刷新" : "下拉刷新");
                    setSelection(0);
                    // Consuming the move keeps ListView from scrolling while the header is being
                    // sized.
                    return true;
                }
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // On release, a pull beyond refreshHeight starts the refresh and the header
                // settles at refreshHeight; a shorter pull collapses.
                if (!refreshing && pullHeight() > 0) {
                    if (pullHeight() > refreshHeight) {
                        autoRefresh();
                    } else {
                        setPullHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is dropped before the swap. The new one registers at once
        // only if the list is already attached; otherwise onAttachedToWindow registers it.
        setObserverRegistered(false);
        super.setAdapter(adapter);
        observedAdapter = adapter;
        footerObserver = null;
        if (adapter != null) {
            footerObserver = new FooterDataObserver(this);
            setObserverRegistered(getWindowToken() != null);
        }
        showFooter();
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
        // The list gets a forwarder in place of the caller's listener, which is kept in the field
        // for it; a null listener clears the list's own listener.
        super.setOnItemClickListener(listener == null ? null : new ItemClickForwarder(this));
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        super.setOnItemLongClickListener(listener == null ? null : new ItemLongClickForwarder(this));
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
        super.setOnItemSelectedListener(listener == null ? null : new ItemSelectedForwarder(this));
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // The listener is only stored, not passed to super, so the ListScrollListener set in the
        // constructor stays installed.
        onScrollListener = listener;
    }
}
