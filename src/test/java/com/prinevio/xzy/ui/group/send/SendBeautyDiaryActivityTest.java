/*
 * Robolectric tests of posting a beauty diary entry: from a circle with its tag preset, with no
 * tag, and for a user with no book, where the diary screen first opens the book form and the test
 * fills it field by field against its validation toasts. send is the shared last step: it types
 * text, adds a photo through SendSayActivityTest, sends, and returns the post screen the diary
 * opens. formRefused opens the same form with its permission request refused, for tests that check
 * the form still validates and that its date wheels land on today.
 */
package com.prinevio.xzy.ui.group.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.ui.group.CircleActivity;
import com.prinevio.xzy.ui.group.Group;
import com.prinevio.xzy.ui.group.PostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SendBeautyDiaryActivityTest {

    @Before
    public void loggedOut() {
        Group.loggedOut();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window, so header ids are found too.
        return Group.text(screen.getWindow().getDecorView(), id);
    }

    /** Types the entry, adds a photo and sends it; the post screen the app opens for it. */
    static PostDetailActivity send(SendBeautyDiaryActivity diary, String words) throws Exception {
        ((EditText) diary.findViewById(R.id.edit_say)).setText(words);
        SendSayActivityTest.pickPhoto(diary, (GridView) diary.findViewById(R.id.grid_photos), SendSayActivityTest.photo());
        diary.findViewById(R.id.tv_send).performClick();
        // After a successful send the diary closes and starts the post screen, which is read from
        // the diary's recorded starts.
        Host.waitFor(diary::isFinishing);
        PostDetailActivity post = Host.startNext(diary);
        Host.waitFor(() -> text(post, R.id.tv_content).length() > 0);
        assertEquals(words, text(post, R.id.tv_content));
        return post;
    }

    @Test
    public void circleDiaryGoesIntoTheFirstBook() throws Exception {
        Group.signIn("13800000000");
        CircleActivity circle = Group.openCircle("1", "双眼皮");
        circle.findViewById(R.id.tv_send).performClick();
        SendBeautyDiaryActivity diary = Host.startNext(circle);
        // The book name fills in asynchronously; waiting on it ensures the user's book has loaded
        // before sending.
        Host.waitFor(() -> text(diary, R.id.tv_book_name).length() > 0);
        // Opening from a circle presets the circle's name as the tag.
        assertEquals("双眼皮", text(diary, R.id.tv_tags));
        String book = text(diary, R.id.tv_book_name);

        PostDetailActivity post = send(diary, Group.unique("术后第一天"));
        // The post belongs to the book the diary screen showed before sending.
        assertEquals(book, text(post, R.id.tv_book_title));
    }

    @Test
    public void entryNeedsTag() throws Exception {
        Group.signIn("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A null second argument starts the screen with no preset tag.
        SendBeautyDiaryActivity.start(from, null);
        SendBeautyDiaryActivity diary = Host.startNext(from);
        Host.waitFor(() -> text(diary, R.id.tv_book_name).length() > 0);
        ((EditText) diary.findViewById(R.id.edit_say)).setText("没有照片");
        diary.findViewById(R.id.tv_send).performClick();
        // Text with no tag and no photo is answered with the tag prompt.
        assertEquals("请选择标签", Host.toast());
    }

    @Test
    public void withoutBookCreatesOneAndPostsIntoIt() throws Exception {
        Group.signIn("13800000012");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SendBeautyDiaryActivity.start(from, null);
        SendBeautyDiaryActivity diary = Host.startNext(from);
        // For this user the diary screen starts the book form by itself, so the test waits for
        // that start instead of tapping anything.
        Host.waitFor(() -> shadowOf(diary).peekNextStartedActivityForResult() != null);
        CreateBookActivity create = Host.startNext(diary);
        // the user allows what the form asks for, and the system answers the screen
        ShadowActivity.PermissionsRequest asked = shadowOf(create).getLastRequestedPermission();
        // Granting on the application makes later permission checks pass; the callback is then
        // called by hand with the form's request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array holds zeros, equal to PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted.
        int[] granted = new int[asked.requestedPermissions.length];
        create.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // An empty form reports its first missing field; each later tap supplies one more and gets
        // the next prompt: project, then surgery date, then photo.
        create.findViewById(R.id.tv_complete).performClick();
        assertEquals("请选择项目", Host.toast());
        create.findViewById(R.id.ll_project).performClick();
        Intent choose = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(ChooseProjectActivity.class.getName(), choose.getComponent().getClassName());
        SubSecondProjectBean project = new SubSecondProjectBean();
        project.nId = "12";
        project.name = "全切双眼皮";
        ArrayList<SubSecondProjectBean> picked = new ArrayList<>();
        picked.add(project);
        // The chooser answers with a list of projects under "result"; the form shows the name and
        // builds a title that contains it.
        shadowOf(create).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        assertEquals("全切双眼皮", text(create, R.id.tv_project));
        String title = text(create, R.id.edit_title);
        assertTrue(title.contains("全切双眼皮"));

        create.findViewById(R.id.tv_complete).performClick();
        assertEquals("请选择手术日期", Host.toast());
        create.findViewById(R.id.ll_time).performClick();
        Host.idle();
        // Confirms the date dialog without turning its wheels, accepting the date it starts on.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        create.findViewById(R.id.tv_complete).performClick();
        assertEquals("请至少上传一张照片", Host.toast());
        SendSayActivityTest.pickPhoto(create, (GridView) create.findViewById(R.id.grid_photos), SendSayActivityTest.photo());
        create.findViewById(R.id.tv_complete).performClick();
        Host.waitFor(create::isFinishing);

        Host.back(diary, create);
        // Back on the diary screen, the new book is selected under the title the form generated.
        assertEquals(title, text(diary, R.id.tv_book_name));
        diary.findViewById(R.id.rl_choose_topic).performClick();
        Intent tags = shadowOf(diary).getNextStartedActivityForResult().intent;
        ArrayList<TagBean> chosen = new ArrayList<>();
        chosen.add(new TagBean("术后护理"));
        // Tags come back under "tags" as a list of TagBean, as the tag screen would return them.
        shadowOf(diary).receiveResult(tags, Activity.RESULT_OK, new Intent().putExtra("tags", chosen));
        PostDetailActivity post = send(diary, Group.unique("新本子第一篇"));
        assertEquals(title, text(post, R.id.tv_book_title));
    }

    /** The book form the diary screen opens for a user without a book, its storage request refused. */
    static CreateBookActivity formRefused(String mobile) throws Exception {
        Group.signIn(mobile);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SendBeautyDiaryActivity.start(from, null);
        SendBeautyDiaryActivity diary = Host.startNext(from);
        Host.waitFor(() -> shadowOf(diary).peekNextStartedActivityForResult() != null);
        CreateBookActivity create = Host.startNext(diary);
        ShadowActivity.PermissionsRequest asked = shadowOf(create).getLastRequestedPermission();
        // Each entry is set to PERMISSION_DENIED so the form sees a full refusal.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        create.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        return create;
    }

    @Test
    public void withStorageRefusedCompleteAsksForAProject() throws Exception {
        CreateBookActivity create = formRefused("13800000023");
        // With the permission refused the form stays usable and still asks for a project first.
        create.findViewById(R.id.tv_complete).performClick();
        assertEquals("请选择项目", Host.toast());
    }

    /** A finger turning the wheel by rows (down to earlier rows, up to later ones) and lifting. */
    static void turn(View wheel, int rows) {
        // The cast truncates before multiplying: at density 1.0 a row is 40 pixels and 31 rows are
        // 1240, at 1.5 a row is 60.
        float dy = rows * (int) (40 * wheel.getResources().getDisplayMetrics().density);
        long t = SystemClock.uptimeMillis();
        // Down, one move and up at the same end point make a single drag of dy pixels from y 400;
        // Host.idle runs any work the wheel posts after the finger lifts.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
        Host.idle();
    }

    @Test
    public void monthTurnedBackToThisMonthDatesToday() throws Exception {
        CreateBookActivity create = formRefused("13800000022");
        create.findViewById(R.id.ll_time).performClick();
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The month is turned one row and back again, with the day turned 31 rows while the other
        // month is shown.
        turn(dialog.findViewById(R.id.month), 1);
        turn(dialog.findViewById(R.id.day), 31);
        turn(dialog.findViewById(R.id.month), -1);
        dialog.findViewById(R.id.confirm).performClick();
        Calendar today = Calendar.getInstance();
        // The confirmed date must still be today; Calendar.MONTH counts from 0, hence the +1, and
        // no part is zero-padded, so the 9th of month index 2 reads as year-3-9.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH), text(create, R.id.tv_time));
    }
}
