/*
 * Redeems a code on the coupon screen and checks the toast, the new coupon row and the cleared
 * code field, then shows that redeeming the same code again fails and adds no row.
 */
package com.prinevio.xzy.ui.shop.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.person.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    static void redeem(CouponActivity coupons, String code) {
        // Clears earlier toasts so the wait below ends only on this redemption's toast; without
        // the reset, a second call would stop at once on the first call's toast.
        ShadowToast.reset();
        ((EditText) coupons.findViewById(R.id.edt_code)).setText(code);
        coupons.findViewById(R.id.txt_make_code).performClick();
        Host.waitFor(() -> Host.toast() != null);
    }

    @Test
    public void redeemedCodeShowsItsCouponAndCannotBeRedeemedTwice() throws Exception {
        Me.fresh();
        CouponActivity coupons = Host.start(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtras(CouponActivity.createArguments(0, "", "", "")));
        ListView list = (ListView) coupons.findViewById(R.id.listview);
        assertEquals(0, Me.rows(list));
        redeem(coupons, "XZY2036");
        assertEquals("兑换成功", Host.toast());
        assertEquals(1, Me.rows(list));
        assertTrue(Host.texts(list).contains("200|项目抵扣券|"));
        // After a successful redemption the code field is emptied.
        assertEquals("", ((EditText) coupons.findViewById(R.id.edt_code)).getText().toString());

        redeem(coupons, "XZY2036");
        assertEquals("兑换失败", Host.toast());
        // A failed redemption leaves the single row as it was.
        assertEquals(1, Me.rows(list));
    }
}
