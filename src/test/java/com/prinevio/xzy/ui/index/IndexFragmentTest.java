/*
 * Exercises the home feed fragment inside HomeActivity against a local HTTP server. Screens.online
 * switches the app between that server's port and a port with no listener. setUp clears
 * BaseApp.user and the online address is restored before and after each test, so a test that goes
 * offline cannot leak into the next. Most tests open home(), take its IndexFragment, then read
 * views on headerView and listView or tap them and inspect the next Intent recorded by
 * Robolectric's activity shadow. Picture checks draw views to bitmaps and compare centre pixels
 * with pixels of the images the server serves.
 */
package com.prinevio.xzy.ui.index;

import static com.prinevio.xzy.ui.index.Screens.drag;
import static com.prinevio.xzy.ui.index.Screens.failText;
import static com.prinevio.xzy.ui.index.Screens.home;
import static com.prinevio.xzy.ui.index.Screens.index;
import static com.prinevio.xzy.ui.index.Screens.online;
import static com.prinevio.xzy.ui.index.Screens.rows;
import static com.prinevio.xzy.ui.index.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BeautyClubPageAdapter;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.view.CircleIndicator;
import com.prinevio.xzy.view.FlowLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The home feed: what it shows, its cache, refresh and failure, and where its taps lead. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Before
    public void setUp() {
        BaseApp.user = null;
        online(true);
    }

    @After
    public void tearDown() {
        online(true);
    }

    /**
     * Pops the next started Intent off the shadow's queue, so each call consumes one. It returns
     * just the simple class name: the greedy regex drops everything up to the last dot, so
     * ".ui.index.BeautyRecordActivity" becomes "BeautyRecordActivity". It returns null when
     * nothing was started.
     */
    private static String next(HomeActivity home) {
        Intent i = shadowOf(home).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void feedShowsBannersClubSelectionAndDiaries() {
        IndexFragment f = index(home());
        // The indicator holds one child per banner, so this checks that four banners arrived.
        assertEquals(4, ((CircleIndicator) f.headerView.findViewById(R.id.indicator_banner)).getChildCount());
        StringBuilder club = new StringBuilder();
        // collect only reaches pages the pager currently holds as child views, so the article
        // title must be on a page near the current one.
        collect(f.beautyClubPager, club);
        assertTrue(club.toString(), club.toString().contains("术前面诊要问什么"));
        FlowLayout selection = (FlowLayout) f.headerView.findViewById(R.id.flow_beauty_select);
        assertEquals(3, selection.getChildCount());
        StringBuilder texts = new StringBuilder();
        collect(selection, texts);
        assertTrue(texts.toString(), texts.toString().contains("眼部整形医学解读"));
        // rows() leaves out the list's header and footer views, so six means six diary entries.
        assertEquals(6, rows(f.listView));
        assertTrue(f.headerView.findViewById(R.id.ll_beauty_diary).isShown());
        assertEquals("点击查看更多", Screens.footer(f.listView));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerAndClubShowTheServersPictures() throws Exception {
        IndexFragment f = index(home());
        // Gives the pager and the image loads one second of main-looper time before the views are
        // measured.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ImageView banner = (ImageView) currentPage(f.bannerPager).findViewById(R.id.banner);
        ImageView club = (ImageView) currentPage(f.beautyClubPager).findViewById(R.id.image);
        // These first draws only start the fade-in; their colours are discarded.
        drawn(banner);
        drawn(club);
        // Pictures cross-fade in from their first draw.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // served fetches the banner's img URL directly and reads its top-left pixel. assertClose
        // then accepts the on-screen centre pixel if each colour channel is within 8 of it.
        assertClose(served(f.bannerAdapter.getBanner(f.bannerPager.getCurrentItem()).img), drawn(banner));
        assertClose(served(((BeautyClubPageAdapter) f.beautyClubPager.getAdapter()).getClubBean(f.beautyClubPager.getCurrentItem()).cover), drawn(club));
    }

    @Test
    public void pullShowsTheRefreshHeaderUntilTheRefreshEnds() {
        IndexFragment f = index(home());
        // The refresh hint sits in the list's pull header, hidden until a pull begins.
        TextView hint = (TextView) f.listView.findViewById(R.id.xlistview_header_hint_textview);
        assertFalse(hint.isShown());
        // The banner settles on its page first; while it scrolls it keeps the touch.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Builds a pull by hand: down at y 10, then ten moves 40 px and 100 ms apart, ending 400
        // px lower at y 410. That distance is enough for the header to show its release-to-refresh
        // text.
        long t = SystemClock.uptimeMillis();
        f.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            f.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, 10 + i * 40, 0));
        }
        assertEquals("释放刷新", hint.getText().toString());
        // Letting go after the pull starts the refresh. The hint stays shown with its refreshing
        // text until the load ends and the header hides again.
        f.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 410, 0));
        assertTrue(hint.isShown());
        assertEquals("正在刷新", hint.getText().toString());
        Host.waitFor(() -> !hint.isShown());
    }

    @Test
    public void failedLoadShowsFailViewAndRetryLoads() {
        // Going offline before home() makes the very first load fail, so no rows are shown under
        // the fail overlay.
        online(false);
        HomeActivity home = home();
        IndexFragment f = index(home);
        Host.waitFor(() -> failText(f.getView()) != null);
        assertEquals(0, rows(f.listView));
        online(true);
        // The overlay's retry button reloads now that the address points back at the server, and
        // the overlay goes away.
        f.getView().findViewById(R.id.widget_fail_btn).performClick();
        Host.waitFor(() -> rows(f.listView) == 6);
        assertNull(failText(f.getView()));
    }

    @Test
    public void cachedFeedShowsWhileOfflineAndPullRefreshes() {
        // The first home() loads the feed while online. The second, opened offline, must show six
        // rows at once, before any request can succeed.
        home();
        online(false);
        IndexFragment f = index(home());
        assertEquals(6, rows(f.listView));
        // The offline reload still fails and raises the overlay over the stored rows.
        Host.waitFor(() -> failText(f.getView()) != null);
        online(true);
        f.getView().findViewById(R.id.widget_fail_btn).performClick();
        Host.waitFor(() -> failText(f.getView()) == null);
        online(false);
        // A 400 px pull while offline makes the refresh fail again and brings the overlay back.
        drag(f.listView, 400);
        Host.waitFor(() -> failText(f.getView()) != null);
    }

    @Test
    public void tilesAndRowsOpenTheirScreens() {
        HomeActivity home = home();
        IndexFragment f = index(home);
        // tiles and screens are parallel arrays, and tile i must open screens[i]. Because next()
        // consumes each Intent, a tile that starts nothing yields null and fails its own
        // comparison.
        int[] tiles = {R.id.ll_beauty, R.id.ll_discount, R.id.ll_knowledge, R.id.ll_beauty_club, R.id.ll_beauty_select, R.id.ll_beauty_diary};
        String[] screens = {"BeautyRecordActivity", "DiscountLimitActivity", "BeautyKnowledgeActivity", "BeautyClubActivity", "BeautySelectionActivity", "DiarySelectActivity"};
        for (int i = 0; i < tiles.length; i++) {
            f.headerView.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], next(home));
        }
        Screens.footerView(f.listView).performClick();
        assertEquals("DiarySelectActivity", next(home));

        // tapRow passes adapter position row plus header count, so row 0 is the first diary. Its
        // diary_id must travel as the bookId extra.
        tapRow(f.listView, 0);
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals("BookDetailActivity", book.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(((IndexDiaryBean) f.listView.getItemAtPosition(f.listView.getHeaderViewsCount())).diary_id, book.getStringExtra("bookId"));

        FlowLayout selection = (FlowLayout) f.headerView.findViewById(R.id.flow_beauty_select);
        selection.getChildAt(0).performClick();
        Intent medical = shadowOf(home).getNextStartedActivity();
        assertEquals("MedicalDetailActivity", medical.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("眼部整形医学解读", medical.getStringExtra("title"));
        assertEquals("101", medical.getStringExtra("id"));

        f.getView().findViewById(R.id.ll_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("SearchActivity", search.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The default is true, so this passes only if the extra is present and set to false.
        assertEquals(false, search.getBooleanExtra("onlyShop", true));
    }

    @Test
    public void bannerTapsOpenByType() {
        HomeActivity home = home();
        IndexFragment f = index(home);
        String[] screens = {"PostDetailActivity", "MedicalDetailActivity", "GoodDetailActivity", "WebActivity"};
        for (int i = 0; i < 4; i++) {
            // The test relies on position 4 * 30 + i showing banner i of the four, since 120 is a
            // multiple of 4. The false argument skips the scroll animation, and Host.idle lets the
            // new page lay out before it is found and tapped.
            f.bannerPager.setCurrentItem(4 * 30 + i, false);
            Host.idle();
            currentPage(f.bannerPager).findViewById(R.id.banner).performClick();
            Intent in = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i], in.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Each banner type carries its target in a different extra: id for posts and medical
            // detail, shopId for goods, url for web pages.
            if (i == 0) {
                assertEquals("1", in.getStringExtra("id"));
            } else if (i == 1) {
                assertEquals("101", in.getStringExtra("id"));
            } else if (i == 2) {
                assertEquals("1", in.getStringExtra("shopId"));
            } else {
                assertTrue(in.getStringExtra("url").endsWith("user_treaty.html"));
            }
        }
    }

    @Test
    public void cityPickSetsTheLabel() {
        HomeActivity home = home();
        IndexFragment f = index(home);
        f.getView().findViewById(R.id.tv_city).performClick();
        // The city list is started for a result. receiveResult feeds a CityBean back as if that
        // screen had finished with RESULT_OK.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("CityListActivity", asked.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        shadowOf(home).receiveResult(asked, android.app.Activity.RESULT_OK, new Intent().putExtra("city", new CityBean("杭州")));
        assertEquals("杭州", ((TextView) f.getView().findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void consultAsksForLoginThenOpensChat() throws Exception {
        HomeActivity home = home();
        IndexFragment f = index(home);
        f.headerView.findViewById(R.id.ll_consult).performClick();
        // peek leaves the login request queued. After Host.login and going back, the fragment
        // starts the chat on its own, which the wait below catches.
        assertEquals("LoginActivity", shadowOf(home).peekNextStartedActivityForResult().intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Host.back(home, Host.login(home, "13800000000", "123456"));
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("HXChatActivity", chat.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertNotNull(((IMUser) chat.getSerializableExtra("userInfo")).userId);
        // Consulting from home sends chat type 0, while asking from a project detail sends 1.
        assertEquals(0, chat.getIntExtra("type", -1));
    }

    /**
     * Returns the page whose left edge equals the pager's scroll offset, which is the one on
     * screen. If no page lines up, for example mid-scroll, the test fails.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The colour at the middle of the view as drawn. */
    private static int drawn(View v) {
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** Equal colours but for the loss of Glide's 16-bit bitmaps. */
    private static void assertClose(int expected, int actual) {
        // Checks the blue, green and red bytes at shifts 0, 8 and 16 and ignores alpha. For
        // example, 0xff3366cc drawn as 0xff3468c8 passes, since the channels differ by 1, 2 and 4.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(expected) + " drawn as " + Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 8);
        }
    }

    private static int served(String url) throws IOException {
        // try-with-resources closes the stream once the first pixel has been read.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /**
     * Walks the tree depth first. Each TextView's text is followed by '|', so texts from
     * neighbouring views cannot run together into a false contains match.
     */
    private static void collect(View v, StringBuilder texts) {
        if (v instanceof TextView) {
            texts.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
