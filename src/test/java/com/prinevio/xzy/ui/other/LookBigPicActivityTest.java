/*
 * Tests the big picture viewer, started through LookBigPicActivity.start with three picture URLs
 * on the test server and index 1. The indicator reads 2/3 for that index and 3/3 after paging to
 * the last picture, each page the pager holds gets its image and hides its progress view, and a
 * single tap on the photo finishes the screen.
 */
package com.prinevio.xzy.ui.other;

import static com.prinevio.xzy.Host.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LookBigPicActivityTest {

    static LookBigPicActivity open() throws Exception {
        // Makes sure the test server is up before its base URL is read from api.server.
        Host.server();
        String base = System.getProperty("api.server") + "/img/thumb/";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 is zero-based, so b.png, the second of three, opens first and the indicator
        // shows 2/3.
        LookBigPicActivity.start(caller, new ArrayList<>(Arrays.asList(base + "a.png", base + "b.png", base + "c.png")), 1);
        return Host.startNext(caller);
    }

    @Test
    public void showsTheTappedPictureBigAndItsPlace() throws Exception {
        LookBigPicActivity pics = open();
        assertTrue(texts(pics.getWindow().getDecorView()), texts(pics.getWindow().getDecorView()).contains("2/3"));
        ViewPager pager = pics.findViewById(R.id.viewpager);
        // Only pages the pager has created are checked; each waits for its image before its
        // progress view must be hidden.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ImageView photo = page.findViewById(R.id.photo);
            Host.waitFor(() -> photo.getDrawable() != null);
            assertFalse(page.findViewById(R.id.progress).isShown());
        }
        pager.setCurrentItem(2);
        Host.idle();
        assertTrue(texts(pics.getWindow().getDecorView()), texts(pics.getWindow().getDecorView()).contains("3/3"));
    }

    @Test
    public void aTapClosesIt() throws Exception {
        LookBigPicActivity pics = open();
        ViewPager pager = pics.findViewById(R.id.viewpager);
        View photo = pager.getChildAt(0).findViewById(R.id.photo);
        assertNotNull(photo);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a single tap, not a drag or a long press.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Runs the main looper 500 ms ahead so any delayed handling of the tap runs before
        // isFinishing is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(pics.isFinishing());
    }
}
