/*
 * Drives the launcher flow and the home screen's tab bar through Robolectric, with no user logged
 * in at the start of each test. The splash screen hands over after a delay, which afterSplash
 * covers by advancing the main looper. The first launch goes to the guide pager, and a later
 * launch in the same test goes straight to home. Tabs are checked through shown(), which counts a
 * fragment as visible when it is added and not hidden, and through the colours of the tab labels.
 */
package com.prinevio.xzy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's way in (guide on first run, then home), the four home tabs and leaving by back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void loggedOut() {
        // BaseApp.user is static and outlives a test, so it is cleared here for the person tab to
        // require login.
        BaseApp.user = null;
    }

    static HomeActivity home() {
        return Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    static boolean shown(HomeActivity home, String tag) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        // Switching tabs hides fragments rather than removing them, so being found by tag is not
        // enough: the fragment must also be added and not hidden.
        return f != null && f.isAdded() && !f.isHidden();
    }

    private static Activity afterSplash(Activity loading) throws Exception {
        // 2600 ms of looper time is enough for the splash screen's delayed hand-over to run, after
        // which the started activity is picked up.
        ShadowLooper.idleMainLooper(2600, java.util.concurrent.TimeUnit.MILLISECONDS);
        return Host.startNext(loading);
    }

    @Test
    public void firstRunGoesThroughGuideToHomeAndLaterRunsSkipIt() throws Exception {
        Activity guide = afterSplash(Host.start(LoadingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class)));
        assertTrue(guide instanceof GuideActivity);
        View toHome = guide.findViewById(R.id.to_home);
        // The button into home stays hidden until the last of the 4 guide pages, where it replaces
        // the page indicator, and it hides again when the user pages back.
        assertFalse(toHome.isShown());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        Host.idle();
        assertTrue(toHome.isShown());
        assertFalse(guide.findViewById(R.id.indicator).isShown());
        pager.setCurrentItem(2);
        assertFalse(toHome.isShown());
        pager.setCurrentItem(3);
        toHome.performClick();
        HomeActivity home = Host.startNext(guide);
        // Home learns through fromType 1 that it was opened from the guide.
        assertEquals(1, home.getIntent().getIntExtra("fromType", 0));
        assertTrue(shown(home, "IndexFragment"));
        // The guide finishes itself only after a delay, which falls within these 1100 ms after the
        // jump to home.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(guide.isFinishing());

        // Launching again in the same test skips the guide, because the first run is already
        // recorded.
        Activity next = afterSplash(Host.start(LoadingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class)));
        assertTrue(next instanceof HomeActivity);
    }

    @Test
    public void tabsSwitchFragments() {
        HomeActivity home = home();
        assertTrue(shown(home, "IndexFragment"));
        home.findViewById(R.id.ll_group).performClick();
        Host.idle();
        assertTrue(shown(home, "GroupFragment"));
        assertFalse(shown(home, "IndexFragment"));
        assertEquals(home.getResources().getColor(R.color.color_tab_selected), ((TextView) home.findViewById(R.id.tv_group)).getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.color_tab_unselected), ((TextView) home.findViewById(R.id.tv_index)).getCurrentTextColor());
        home.findViewById(R.id.ll_shop).performClick();
        Host.idle();
        assertTrue(shown(home, "ShopFragment"));
        assertFalse(shown(home, "GroupFragment"));
        home.findViewById(R.id.ll_index).performClick();
        Host.idle();
        assertTrue(shown(home, "IndexFragment"));
        assertFalse(shown(home, "ShopFragment"));
    }

    @Test
    public void personTabAsksForLoginThenShowsPerson() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.ll_person).performClick();
        // Without a user, the person tab starts login for result instead of showing the person
        // fragment.
        assertEquals(HomeActivity.REQUEST_LOGIN, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        assertFalse(shown(home, "PersonFragment"));

        Host.back(home, Host.login(home, "13800000000", "123456"));
        assertTrue(shown(home, "PersonFragment"));
        assertFalse(shown(home, "IndexFragment"));
        assertEquals(home.getResources().getColor(R.color.color_tab_selected), ((TextView) home.findViewById(R.id.tv_person)).getCurrentTextColor());
    }

    @Test
    public void cancelledLoginKeepsTheTab() {
        HomeActivity home = home();
        home.findViewById(R.id.ll_group).performClick();
        home.findViewById(R.id.ll_person).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        // A cancelled login result leaves the group tab, chosen before, still selected.
        shadowOf(home).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Host.idle();
        assertTrue(shown(home, "GroupFragment"));
        assertFalse(shown(home, "PersonFragment"));
    }

    @Test
    public void backTwiceExits() {
        HomeActivity home = home();
        // The first back press only shows the exit tip; the second one closes home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.exit_app_tip), Host.toast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
