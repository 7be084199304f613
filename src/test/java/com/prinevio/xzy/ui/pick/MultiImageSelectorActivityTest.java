/*
 * Tests the multi-picture chooser against a fake media store. Gallery answers every query with the
 * same three DATA paths, and setUp registers it under MediaStore.AUTHORITY before each test.
 * open() optionally grants the read permissions and starts the chooser with a selection limit from
 * a bare activity. tapCell and done() click grid cells and read the header's counter label. The
 * tests check that results follow tap order, that the limit is enforced, that a second tap
 * unselects, and that the grid stays empty until a permission result grants access.
 */
package com.prinevio.xzy.ui.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    /** The device's gallery: three pictures, newest first. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the DATA column is provided. The uri, projection, selection and sort are
            // ignored, so the chooser's query shape has no effect on what it receives.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Because the rows run c, b, a, grid position 0 is c.jpg and position 2 is a.jpg.
            for (String p : new String[]{"/sdcard/DCIM/c.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg"}) {
                c.addRow(new Object[]{p});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining ContentProvider methods return null or zero; the tests only query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // setupContentProvider creates and starts a Gallery, and registering it under the media
        // authority routes content-resolver queries for that authority to it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Gallery.class));
    }

    static MultiImageSelectorActivity open(int max, boolean allowed) throws Exception {
        if (allowed) {
            // Both the older storage permission and the image-only permission from newer Android
            // releases are granted, so access holds whichever one the chooser checks.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        }
        // A bare Activity is built and set up only so that it can call start().
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MultiImageSelectorActivity.start(caller, max, 4369);
        return Host.startNext(caller);
    }

    static void tapCell(MultiImageSelectorActivity a, int position) {
        GridView grid = a.findViewById(R.id.grid);
        // Using getChildAt(position) assumes the grid's first child is position 0, which holds for
        // three cells. performItemClick reaches the grid's item listener as a tap would.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    static String done(MultiImageSelectorActivity a) {
        return ((TextView) a.findViewById(R.id.tv_header_right)).getText().toString();
    }

    @Test
    public void pickedPicturesGoBackInTapOrder() throws Exception {
        MultiImageSelectorActivity a = open(9, true);
        assertEquals(3, ((GridView) a.findViewById(R.id.grid)).getCount());
        // Tapping a.jpg at position 2 before c.jpg at position 0 makes the expected result a then
        // c, the reverse of grid order.
        tapCell(a, 2);
        tapCell(a, 0);
        // The header shows the count picked over the limit, here 2 of 9.
        assertEquals("完成(2/9)", done(a));
        a.findViewById(R.id.tv_header_right).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/c.jpg"), shadowOf(a).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void atMostMaxAndATapAgainUnpicks() throws Exception {
        MultiImageSelectorActivity a = open(1, true);
        tapCell(a, 0);
        // With a limit of 1, the second pick is refused with a toast and the count stays at 1.
        tapCell(a, 1);
        assertEquals("最多只能选择1张图片", Host.toast());
        assertEquals("完成(1/1)", done(a));
        // Tapping the chosen cell again unselects it.
        tapCell(a, 0);
        assertEquals("完成(0/1)", done(a));
        a.findViewById(R.id.tv_header_right).performClick();
        // Finishing with nothing picked only toasts, and the screen stays open.
        assertEquals("请选择图片", Host.toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void galleryShowsOnlyOncePermissionIsGranted() throws Exception {
        MultiImageSelectorActivity a = open(9, false);
        GridView grid = a.findViewById(R.id.grid);
        assertEquals(0, grid.getCount());
        // A denied result only toasts, leaving the grid empty.
        a.onRequestPermissionsResult(1, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无法读取相册", Host.toast());
        a.onRequestPermissionsResult(1, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After a granted result, idling the looper lets the gallery load reach the grid before
        // the count of 3 is checked.
        Host.idle();
        assertEquals(3, grid.getCount());
    }
}
