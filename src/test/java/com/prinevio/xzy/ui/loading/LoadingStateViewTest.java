/*
 * Checks that ChooseProjectActivity, started with an empty projects list, shows its fail view and
 * retry button when api.server points at a port where nothing listens, and that retry fills the
 * project list once api.server points back at the test server. The field keeps the test server's
 * address so tearDown can restore api.server even when the test fails midway.
 */
package com.prinevio.xzy.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.group.send.ChooseProjectActivity;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fail view over a screen whose load fails, and its retry. */
@RunWith(RobolectricTestRunner.class)
public class LoadingStateViewTest {
    private final String server = "http://127.0.0.1:" + Host.server().port();

    @After
    public void tearDown() {
        System.setProperty("api.server", server);
    }

    @Test
    public void unreachableServerShowsTheFailViewAndRetryLoads() throws Exception {
        // Port 0 gets a free port from the system, and leaving the try block closes it again, so
        // connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseProjectActivity.class);
        intent.putExtra("projects", new ArrayList<>());
        ChooseProjectActivity screen = Host.start(ChooseProjectActivity.class, intent);
        TextView fail = (TextView) screen.findViewById(R.id.widget_fail_view);
        Host.waitFor(() -> fail != null && fail.isShown());
        assertEquals("网络不给力，请检查网络设置", fail.getText().toString());
        assertTrue(screen.findViewById(R.id.widget_fail_btn).isShown());

        // Points back at the test server before the retry, so the click reloads against a working
        // address.
        System.setProperty("api.server", server);
        screen.findViewById(R.id.widget_fail_btn).performClick();
        ListView projects = (ListView) screen.findViewById(R.id.main_listview);
        Host.waitFor(() -> projects.getAdapter().getCount() > 0);
        assertFalse(fail.isShown());
    }
}
