/*
 * Sets a new user's city on the edit-profile screen and checks that the points tip appears in the
 * window with its text, and is gone once the main looper's clock has advanced two seconds. tip
 * searches the view tree depth-first and returns the first IntegralTipView, or null when none is
 * attached, which is how the code observes both the tip appearing and the tip being removed.
 */
package com.prinevio.xzy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.person.user.EditUserActivityTest;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The points tip: a reply that carries earned points shows their source and amount over the screen for a while. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTipViewTest {

    static IntegralTipView tip(View view) {
        if (view instanceof IntegralTipView) {
            return (IntegralTipView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Returns the first match in child order; an empty group or a plain view ends with
                // null.
                IntegralTipView tip = tip(((ViewGroup) view).getChildAt(i));
                if (tip != null) {
                    return tip;
                }
            }
        }
        return null;
    }

    @Test
    public void firstRegionOfANewUserEarnsPointsShownForTwoSeconds() throws Exception {
        Me.fresh();
        Activity edit = EditUserActivityTest.open();
        edit.findViewById(R.id.rl_user_city).performClick();
        // Waits until the city picker dialog and its confirm button exist.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        View root = edit.getWindow().getDecorView();
        Host.waitFor(() -> tip(root) != null);

        // The source line and the amount line are joined by a newline.
        assertEquals("完善资料\n美分 +20", tip(root).getText().toString());
        // Advancing the main looper by 2000 ms runs the delayed removal, after which no tip is
        // found.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(tip(root));
    }
}
