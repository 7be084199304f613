/*
 * Tests the profile editor: the login it asks for first, and saving the nickname, sex, region and
 * avatar. Before each test the user is cleared, so every screen begins logged out, and tests that
 * need an account call Me.fresh() first. open starts the editor and waits until the mobile field
 * has text, which is used as the sign that the profile has loaded; PhoneBindingTest reuses open
 * and text. Each saved value is checked on a newly opened editor, so it comes back from the server
 * rather than from the edited screen.
 */
package com.prinevio.xzy.ui.person.user;

import static com.prinevio.xzy.Host.back;
import static com.prinevio.xzy.Host.login;
import static com.prinevio.xzy.ui.person.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.StorageDirs;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.other.crop.DiyCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditUserActivityTest {

    @Before
    public void loggedOut() {
        Host.server();
        // With no user, the editor asks for login unless a test logs in first.
        BaseApp.user = null;
    }

    public static EditUserActivity open() {
        EditUserActivity edit = Host.start(EditUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditUserActivity.class));
        Host.waitFor(() -> ((TextView) edit.findViewById(R.id.tv_user_mobile)).length() > 0);
        return edit;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loginNeededFirstThenProfileLoads() throws Exception {
        EditUserActivity edit = Host.start(EditUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditUserActivity.class));
        // Opened while logged out, the editor leads to login, which is filled in and submitted
        // here.
        LoginActivity login = login(edit, "13800000000", "123456");
        // A successful login reports RESULT_OK back to the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        back(edit, login);
        Host.waitFor(() -> text(edit, R.id.tv_user_mobile).length() > 0);
        assertEquals(BaseApp.user.nickname, text(edit, R.id.tv_user_name));
        assertEquals("13800000000", text(edit, R.id.tv_user_mobile));
    }

    @Test
    public void closedLoginClosesProfile() throws Exception {
        // Built with a controller so the activity can be paused, stopped and destroyed at the end.
        ActivityController<EditUserActivity> controller = Robolectric.buildActivity(EditUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditUserActivity.class)).setup();
        EditUserActivity edit = controller.get();
        LoginActivity login = Host.startNext(edit);
        // The right header icon closes login without logging in; the editor must then finish
        // itself.
        login.findViewById(R.id.iv_header_right).performClick();
        back(edit, login);
        assertTrue(edit.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void nicknameIsSaved() throws Exception {
        Me.fresh();
        EditUserActivity edit = open();
        edit.findViewById(R.id.rl_user_name).performClick();
        ChangeUserActivity change = Host.startNext(edit);
        // The spaces around the name must be trimmed before it is saved.
        type(change, R.id.edit_text, " 新名字 ");
        change.findViewById(R.id.tv_header_right).performClick();
        back(edit, change);
        Host.waitFor(() -> "新名字".equals(BaseApp.user.nickname));
        assertEquals("新名字", text(open(), R.id.tv_user_name));
    }

    @Test
    public void sexIsSaved() throws Exception {
        Me.fresh();
        EditUserActivity edit = open();
        // A new account shows "女" (female); the first menu item must save "男" (male).
        assertEquals("女", text(edit, R.id.tv_user_sex));
        edit.findViewById(R.id.rl_user_sex).performClick();
        Host.idle();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.menu_items);
        items.performItemClick(items.getChildAt(0), 0, 0);
        Host.idle();
        assertEquals("男", text(open(), R.id.tv_user_sex));
    }

    @Test
    public void regionIsSaved() throws Exception {
        Me.fresh();
        EditUserActivity edit = open();
        edit.findViewById(R.id.rl_user_city).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View province = dialog.findViewById(R.id.province);
        // Turning the province wheel two rows must land on the entry that saves as "广州".
        drag(province, 2);
        dialog.findViewById(R.id.confirm).performClick();
        Host.idle();
        assertEquals("广州", text(open(), R.id.tv_user_city));
    }

    /** Turns the wheel by rows, as a finger dragging upwards does. */
    static void drag(View wheel, int rows) {
        // Each row is taken as 40 dp, scaled to pixels by the screen density; for example, at
        // density 2.0 two rows move the finger up 160 px, from y 300 to 140.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, and their event times step by 50 ms, so the
        // wheel sees one drag from down through move to up.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - rows * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - rows * step, 0));
    }

    @Test
    public void photoFromCameraIsCroppedAndUploaded() throws Exception {
        Me.fresh();
        // As Android 7.0 and later do for an app that targets them: a file URI leaving the app throws.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        // The folders are kept statically; an earlier test's lie outside this test's storage.
        StorageDirs.rootDir = null;
        StorageDirs.imageDir = null;
        // Rebuilds the root folder in this test's storage before the editor asks for it.
        StorageDirs.getRootDir(RuntimeEnvironment.getApplication());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // A fake camera is registered for the capture action, so that intent resolves to an
        // activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        EditUserActivity edit = open();
        edit.findViewById(R.id.rl_avater).performClick();
        Host.idle();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.menu_items);
        // The first avatar menu item is the camera choice.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Host.idle();
        Intent capture = shadowOf(edit).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // Writes a JPEG of a solid 400×300 bitmap to the URI the capture intent names, as a camera
        // would.
        try (OutputStream out = edit.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result comes back with a null data intent, so the editor must use the output URI it
        // supplied.
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        DiyCropActivity crop = Host.startNext(edit);
        // Confirming the crop returns to the editor; the wait ends once the user's head image URL
        // contains /upload/.
        crop.findViewById(R.id.tv_header_right).performClick();
        back(edit, crop);
        Host.waitFor(() -> BaseApp.user.headImgUrl.contains("/upload/"));
    }
}
