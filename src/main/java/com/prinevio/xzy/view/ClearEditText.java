/*
 * Adds a clear icon at the right end of an EditText, shown only while there is text, and wipes the
 * text when a touch is released over that area. The icon is loaded on attach and dropped on
 * detach. Every text watcher is wrapped in a ClearEditTextWatcher, and the wrapper map lets
 * callers remove a watcher by the object they added.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;

public class ClearEditText extends EditText {
    private final String TAG = "ClearEditText";
    private Drawable clearIcon;

    private boolean clearShown = false;
    private TextWatcher textWatcher;
    private final Map<TextWatcher, TextWatcher> wrappedWatchers = new HashMap<>();

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        // Right padding defaults to 10 dp only when none was given, leaving a gap beside the icon.
        if (paddingRight == 0) {
            paddingRight = (int) DisplayUtils.dpToPx(getContext(), 10);
        }
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // No icon is loaded yet at this point, so this only clears the right drawable.
        updateClearIcon();
        //添加监听逻辑
        addTextChangedListener(null);
    }

    public void showClearIcon() {
        clearShown = true;
        clearIcon = getContext().getResources().getDrawable(
                R.drawable.ic_delete_blue_text);
        updateClearIcon();
        invalidate();
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        textWatcher = new ClearEditTextWatcher(this,watcher);
        super.addTextChangedListener(textWatcher);
        // Keyed by the caller's watcher. Adding the same watcher twice overwrites the entry, so
        // only the latest wrapper can later be removed through it.
        wrappedWatchers.put(watcher, textWatcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        TextWatcher wrapper = wrappedWatchers.remove(watcher);
        // A watcher with no recorded wrapper is passed on as it is.
        super.removeTextChangedListener(wrapper != null ? wrapper : watcher);
    }

    public void updateClearIcon() {
        if (getText().toString().length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the icon on every attach; the blue one stays once showClearIcon has asked for it.
        clearIcon = getContext().getResources().getDrawable(
                clearShown ? R.drawable.ic_delete_blue_text : R.drawable.ic_delete_text);
        updateClearIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While the icon is null, onTouchEvent no longer clears text.
        clearIcon = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                // The hit area is the rightmost 50 px of the visible bounds at full height.
                // Rect.contains excludes the right edge, so a right edge of 1000 gives x from 950
                // to 999. The event still goes to super afterwards.
                rect.left = rect.right - 50;
                if (rect.contains(currentX, currentY)) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

}
