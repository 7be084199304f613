/*
 * Wraps an inflated failure layout: it finds the message text and retry button inside the given
 * view and wires the button to FailureRetryClickListener. Callers can toggle the whole layout,
 * update its texts and register the RetryListener that a retry click reaches.
 */
package com.prinevio.xzy.ui.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinevio.xzy.R;

public class FailureView {
    private Button retryButton;
    private TextView messageView;
    private View rootView;

    public FailureView(View view) {
        rootView = view;
        retryButton = (Button) view.findViewById(R.id.widget_fail_btn);
        messageView = (TextView) view.findViewById(R.id.widget_fail_view);
        retryButton.setOnClickListener(new FailureRetryClickListener(this));
    }

    public void setRootVisibility(int visibility) {
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    /**
     * An empty or null message keeps the text already shown, so a call can change only the button.
     */
    public void setMessage(String message, String btnText) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(btnText)) {
            retryButton.setText(btnText);
            retryButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space. A later call with text sets the label
            // and shows it again.
            retryButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Package-private so FailureRetryClickListener can read it at click time; the listener set
     * last is the one called.
     */
    RetryListener retryListener;

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void onRetry();
    }
}
