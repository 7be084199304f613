/*
 * Drives the home screen's update check against the local test server. Before each launch the test
 * edits the server's seeded version record, then reads the dialog, toast or started activity that
 * results. setUp snapshots the record and tearDown writes the snapshot back, so each test starts
 * from the seeded values. Edits must be made before home() launches the activity, because the
 * check runs on start. A versions_code of 8 counts as newer than the installed app, and 7 as the
 * same.
 */
package com.prinevio.xzy.model.manager.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.person.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check that the home screen runs on start against the server's Android version record. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    /**
     * The server's own record object, not a copy: the properties a test adds here are what the
     * server answers with.
     */
    private JsonObject version;
    private JsonObject saved;

    @Before
    public void setUp() {
        version = Host.server().seed().getAsJsonObject("version");
        // A deep copy, because a plain reference would also see the test's edits, and tearDown
        // would then restore nothing.
        saved = version.deepCopy();
    }

    @After
    public void tearDown() {
        // Writes back every seeded key, undoing a test's changes to those keys before the next
        // test uses the same server.
        for (String key : saved.keySet()) {
            version.add(key, saved.get(key));
        }
    }

    private static HomeActivity home() {
        return Host.start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        version.addProperty("versions_code", "8");
        version.addProperty("desc", "新版本说明");
        HomeActivity home = home();
        // The dialog appears only after the server's reply, so the test waits for it instead of
        // reading it right after launch.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本说明", ((TextView) dialog.findViewById(R.id.dialog_remind_content_string)).getText().toString());
        assertEquals("以后再说", ((TextView) dialog.findViewById(R.id.dialog_remind_cancle)).getText().toString());
        dialog.findViewById(R.id.dialog_remind_cancle).performClick();
        // For an optional update the cancel label offers to decide later, and tapping it leaves
        // the home screen running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void forcedUpdateCanOnlyBeTakenOrLeaveTheApp() throws Exception {
        version.addProperty("versions_code", "8");
        // Setting versions_name to "yes" makes the update forced here: the dialog can't be
        // cancelled, and its cancel button, labelled exit, closes the app.
        version.addProperty("versions_name", "yes");
        HomeActivity home = home();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_remind_cancle);
        assertEquals("退出", cancel.getText().toString());
        cancel.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void apkUrlAnsweringAnErrorSaysTheDownloadFailedAndInstallsNothing() throws Exception {
        version.addProperty("versions_code", "8");
        // Points the download at the test server itself, at a path that answers with an error.
        version.addProperty("url", "http://127.0.0.1:" + Host.server().port() + "/appapi/xzy.apk");
        HomeActivity home = home();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
        Host.waitFor(() -> "下载更新失败！".equals(Host.toast()));
        // No installer or other activity is started after the failed download.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        version.addProperty("versions_code", "7");
        home();
        // With no dialog expected there is nothing to wait for, so the test lets queued work run
        // and then checks that none was shown.
        Host.idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsCheckShowsProgressThenSaysUpToDate() throws Exception {
        version.addProperty("versions_code", "7");
        HomeActivity home = Me.login(Me.DEMO);
        home.findViewById(R.id.tv_setting).performClick();
        SettingActivity setting = Host.startNext(home);
        setting.findViewById(R.id.fl_update).performClick();
        // The progress dialog appears at the click, before the server's reply arrives.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Host.waitFor(() -> "已经是最新版本".equals(Host.toast()));
        // By the time the up-to-date toast shows, the progress dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
