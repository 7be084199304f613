package com.prinevio.xzy.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A one-line strip that rolls through its message views every three seconds while the page is
 * shown; hidden while it holds none.
 */
public class PublicMsgLayout extends ViewFlipper {

    public PublicMsgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity) {
        setFlipInterval(3000);
        setInAnimation(activity, android.R.anim.fade_in);
        setOutAnimation(activity, android.R.anim.fade_out);
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }
}
