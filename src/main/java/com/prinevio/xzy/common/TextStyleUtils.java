package com.prinevio.xzy.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class TextStyleUtils {

    /**
     * A price as "¥" and the amount, the amount drawn at size sp.
     */
    public static void setStyledText(TextView view, String price, int size) {
        SpannableString text = new SpannableString("¥" + price);
        text.setSpan(new AbsoluteSizeSpan(size, true), 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }
}
