/*
 * Tests the city list: picking a tapped city from home, jumping by the letter side bar, and
 * choosing the located city header. Each test first drops the LocalBroadcastManager receivers
 * earlier screens left and sets BaseApp.city to null, since that static holds the chosen or
 * located city across tests. picked checks that the list finished with RESULT_OK and returns the
 * CityBean from its city extra.
 */
package com.prinevio.xzy.ui.other.city;

import static com.prinevio.xzy.Host.tap;
import static com.prinevio.xzy.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.other.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

    @Before
    public void setUp() throws Exception {
        Screen.forgetEarlierScreens();
        // Clears the city an earlier test stored, so home and the header start without one.
        BaseApp.city = null;
    }

    static CityBean picked(Activity cities) {
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        return (CityBean) shadowOf(cities).getResultIntent().getSerializableExtra("city");
    }

    @Test
    public void homeCityPickReturnsTheTappedCity() throws Exception {
        HomeActivity home = Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.tv_city).performClick();
        CityListActivity cities = Host.startNext(home);
        assertTrue(texts(cities.getWindow().getDecorView()), texts(cities.getWindow().getDecorView()).contains("北京"));
        tap(cities.getWindow().getDecorView(), "成都");
        CityBean city = picked(cities);
        assertEquals("成都", city.name);
        assertEquals(501, city.id);
        // Handing the result back to home stores the picked city in BaseApp.city.
        Host.back(home, cities);
        assertEquals("成都", BaseApp.city.name);
    }

    @Test
    public void touchingALetterScrollsToItsFirstCity() throws Exception {
        CityListActivity cities = Host.start(CityListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class));
        ListView bar = cities.findViewById(R.id.side_bar);
        // Aims at the middle of the H row: the bar's height is split evenly among its adapter
        // rows, so row i spans height*i/count to height*(i+1)/count and adding 0.5 picks its
        // centre; for example H at index 7 of 27 rows on a 540-high bar gives 540*7.5/27 = 150.
        float y = bar.getHeight() * (java.util.Arrays.asList(LetterSideBarAdapter.letters).indexOf("H") + 0.5f) / bar.getAdapter().getCount();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        Host.idle();
        ListView list = cities.findViewById(R.id.listview);
        // After the jump the first visible row is the first city under H.
        assertEquals("杭州", ((TextView) list.getChildAt(0).findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void locatedCityHeaderReturnsTheListsEntry() throws Exception {
        // The located city carries only a name; the result must be the list's own entry for it,
        // with id 401.
        BaseApp.city = new CityBean("杭州");
        CityListActivity cities = Host.start(CityListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class));
        tap(cities.getWindow().getDecorView(), "定位城市");
        CityBean city = picked(cities);
        assertEquals("杭州", city.name);
        assertEquals(401, city.id);
    }
}
