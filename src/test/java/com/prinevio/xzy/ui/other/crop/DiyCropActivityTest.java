/*
 * Tests DiyCropActivity on a 600 by 600 red PNG written to the caller's files dir: the right
 * header button finishes with RESULT_OK and a path extra to a saved 276 by 276 crop, and the left
 * one finishes with RESULT_CANCELED.
 */
package com.prinevio.xzy.ui.other.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiyCropActivityTest {

    static DiyCropActivity open() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(caller.getFilesDir(), "photo.png");
        // The stream closes before the crop screen opens, so the PNG is complete on disk when
        // read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DiyCropActivity.start(caller, file.getPath(), 8);
        return Host.startNext(caller);
    }

    @Test
    public void confirmSavesA276SquareCropAndReturnsItsPath() throws Exception {
        DiyCropActivity crop = open();
        crop.findViewById(R.id.tv_header_right).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // decodeFile gives null for a missing or unreadable path, so the size asserts then fail
        // with a NullPointerException.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("path"));
        assertEquals(276, saved.getWidth());
        assertEquals(276, saved.getHeight());
    }

    @Test
    public void cancelReturnsCanceled() throws Exception {
        DiyCropActivity crop = open();
        crop.findViewById(R.id.tv_header_left).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }
}
