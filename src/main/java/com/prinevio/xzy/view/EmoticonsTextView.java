/*
 * Shows escape codes, each a backslash followed by "ue" and three letters or digits, as inline
 * images. setText routes non-empty text through replaceEmoticons, which turns each code into a
 * drawable bitmap wrapped in an ImageSpan. Codes with no bitmap are skipped and stay as text, and
 * an exception returns the plain string.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文本中的表情编码替换为对应图片的TextView
 */
public class EmoticonsTextView extends TextView{
    public EmoticonsTextView(Context context) {
        super(context);
    }

    public EmoticonsTextView(final Context context, final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmoticonsTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The other setText overloads reach this one. toString drops spans already on the incoming
        // text, and empty or null text is set unchanged.
        if (!TextUtils.isEmpty(text))
            super.setText(replaceEmoticons(text.toString()), type);
        else
            super.setText(text, type);
    }


    private Pattern buildEmoticonPattern() {
        // Matches a literal backslash, then "ue" and three letters or digits, in any case. The
        // resource name is lowercased.
        return Pattern.compile("\\\\ue[a-z0-9]{3}", Pattern.CASE_INSENSITIVE);
    }

    private int textSize;
    private CharSequence replaceEmoticons(String emotext) {
        String key = null;
        // An exception falls through to return the unspanned string and loses the spans already
        // set.
        try {
            // Recomputed from 18dp on every call, then placed in the decode options for each code.
            textSize = (int) DisplayUtils.dpToPx(getContext(), 18);

            SpannableString spannableString = new SpannableString(emotext);
            int fromIndex = 0;
            Matcher matcher = buildEmoticonPattern().matcher(emotext);
            while (matcher.find()) {
                key = matcher.group();

                //去掉开头的反斜杠即为图片资源名
                String resName = key.substring(1).toLowerCase(Locale.US);

                int resId = 0;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outHeight = textSize;
                options.outWidth = textSize;

                resId = getContext().getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
                Bitmap emojiBitmap = BitmapFactory.decodeResource(getContext().getResources(),resId, options);
                // continue skips the fromIndex update. The next search still finds its own match,
                // because an earlier copy of the same code would either have failed the same way
                // or moved fromIndex past itself.
                if (emojiBitmap == null)
                    continue;
                ImageSpan span = new ImageSpan(getContext(),  emojiBitmap);

                // For two six-character codes back to back, the first spans 0 to 6, fromIndex
                // becomes 5, and the second search lands at 6.
                int start = emotext.indexOf(key, fromIndex);
                int end = start + key.length();
                if (start >= 0)
                    spannableString.setSpan(span, start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                fromIndex = end - 1;

            }

            return spannableString;
        } catch (Exception e) {

        }
        //出错时返回原文本
        return emotext;
    }
}
