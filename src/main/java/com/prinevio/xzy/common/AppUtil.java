package com.prinevio.xzy.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.IntegralBean;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.person.page.HomePageActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: login state, input checks, keyboard, the local follow cache, user and tag
 * links, list and price styling, counts and times, version, install and the points tip.
 */
public class AppUtil {
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isLogin() {
        return BaseApp.user != null;
    }

    /**
     * Opens the login screen; the result comes back to the caller under requestCode.
     */
    public static void toLogin(Context context, int requestCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void toLogin(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), requestCode);
    }

    /**
     * A mobile number has 11 digits and starts with 1.
     */
    public static boolean isInvalidMobile(String mobile) {
        return mobile == null || !mobile.matches("1\\d{10}");
    }

    public static boolean isInvalidCode(String code) {
        return code == null || !code.matches("\\d{4,6}");
    }

    public static boolean isPasswordValid(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * A tap on a screen's background closes the soft keyboard.
     */
    public static void handleClick(BaseActivity activity, View view) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 0: the signed-in user, 1: not followed, 2: followed (from the local follow cache).
     */
    public static int getFollowState(String userId) {
        if (isLogin() && TextUtils.equals(userId, String.valueOf(BaseApp.user.uid))) {
            return 0;
        }
        return BaseApp.focusUser != null && BaseApp.focusUser.isContain(userId) ? 2 : 1;
    }

    public static void addFollowing(Context context, String userId) {
        if (BaseApp.focusUser == null) {
            BaseApp.focusUser = new FocusUserBean();
        }
        BaseApp.focusUser.addFocus(context, userId);
    }

    public static void removeFollowCache(Context context, String userId) {
        if (BaseApp.focusUser != null) {
            BaseApp.focusUser.removeFocus(context, userId);
        }
    }

    /**
     * After the follow toggle succeeded: flips the user's state in the cache.
     */
    public static void updateFollowState(Context context, String userId) {
        if (getFollowState(userId) == 2) {
            removeFollowCache(context, userId);
        } else {
            addFollowing(context, userId);
        }
    }

    public static void setFollowedStyle(TextView view) {
        view.setText("已关注");
        view.setTextColor(Color.GRAY);
    }

    public static void setUnfollowedStyle(TextView view) {
        view.setText("+关注");
        view.setTextColor(0xff7a88cc);
    }

    /**
     * A tap on the avatar or the name opens that user's home page.
     */
    public static void bindUserClick(Activity activity, View avatar, View name, String userId) {
        UserClickListener listener = new UserClickListener(activity, userId);
        if (avatar != null) {
            avatar.setOnClickListener(listener);
        }
        if (name != null) {
            name.setOnClickListener(listener);
        }
    }

    public static void openUserProfile(Context context, String userId) {
        HomePageActivity.start(context, userId, getFollowState(userId) != 0);
    }

    /**
     * Adds a tag chip to the layout; a tap opens the tag's circle.
     */
    public static void addTag(Context context, ViewGroup layout, String name, String labelId) {
        TextView tag = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        tag.setTextSize(12);
        tag.setTextColor(0xff7a88cc);
        tag.setText(name);
        tag.setOnClickListener(new TagViewClickListener(context, labelId, name));
        layout.addView(tag);
    }

    /**
     * The common list look: no selector highlight or cache colour behind the rows.
     */
    public static void initListView(Activity activity, AbsListView listView) {
        listView.setSelector(android.R.color.transparent);
        listView.setCacheColorHint(Color.TRANSPARENT);
    }

    /**
     * Image loading pauses while a list flings and resumes when it slows or stops.
     */
    public static void handleScrollState(Activity activity, int scrollState) {
        if (activity == null) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            ImageLoader.pauseRequests(activity);
        } else {
            ImageLoader.resumeRequests(activity);
        }
    }

    public static void setPrice(TextView view, String price) {
        view.setText("¥" + (price == null ? "" : price));
    }

    /**
     * The original price is shown struck through.
     */
    public static void resetPriceView(TextView view) {
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void setUnderline(TextView view) {
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 12345 → 1.2万; other values are shown as given, null as 0.
     */
    public static String formatCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            long value = Long.parseLong(count.trim());
            if (value >= 10000) {
                return String.format(Locale.CHINA, "%.1f万", value / 10000f);
            }
        } catch (NumberFormatException ignored) {
        }
        return count;
    }

    /**
     * A timestamp (seconds or milliseconds) as 刚刚 / N分钟前 / N小时前 / N天前, older ones as a date.
     * Text that is not a number is shown as given.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time) || !time.trim().matches("\\d+")) {
            return time == null ? "" : time;
        }
        long millis = Long.parseLong(time.trim());
        if (millis < 100000000000L) {
            millis *= 1000;
        }
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 7) {
            return minutes / (60 * 24) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Camera and storage, which taking and picking photos need.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : PHOTO_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, PHOTO_PERMISSIONS, requestCode);
    }

    /**
     * The points tip: shown on the screen that earned it, or, when that screen is closing, kept in
     * BaseApp.integral for the next screen that resumes.
     */
    public static void showIntegral(BaseActivity activity, String name, String integral) {
        if (activity.isFinishing()) {
            BaseApp.integral = new IntegralBean(name, integral);
        } else {
            activity.postIntegralTip(name, integral);
        }
    }

    public static void showIntegral(BaseFragmentActivity activity, String name, String integral) {
        if (activity.isFinishing()) {
            BaseApp.integral = new IntegralBean(name, integral);
        } else {
            activity.showIntegralTipDelayed(name, integral);
        }
    }
}
