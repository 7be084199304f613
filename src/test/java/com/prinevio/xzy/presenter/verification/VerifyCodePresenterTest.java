/*
 * Checks that tapping collect on a goods item while logged out first opens the login screen. After
 * a fresh account is registered there, a second tap on the same button collects the item, and both
 * the button text and the toast report success.
 */
package com.prinevio.xzy.presenter.verification;

import static com.prinevio.xzy.Host.back;
import static com.prinevio.xzy.Host.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.person.user.LoginSessionTest;
import com.prinevio.xzy.ui.person.user.RegisterActivityTest;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods page's collect button goes through VerifyCodePresenter. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodePresenterTest {

    @Test
    public void collectAsksForLoginFirstThenCollects() throws Exception {
        // Starts with no session, so the first tap can't collect.
        LoginSessionTest.newProcess();
        GoodDetailActivity goods = Host.start(GoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtras(GoodDetailActivity.buildArguments("2", GoodDetailActivity.FROM_HOME)));
        TextView collect = goods.findViewById(R.id.txt_collect);
        collect.performClick();
        Host.idle();
        // The first tap opened the login screen instead of collecting.
        LoginActivity login = Host.startNext(goods);
        // Registers a new phone number so the account holds no collects from earlier tests, then
        // returns to the goods screen.
        back(login, RegisterActivityTest.register(login, RegisterActivityTest.freshPhone()));
        collect.performClick();
        Host.waitFor(() -> "收藏成功".equals(collect.getText().toString()));
        assertEquals("收藏成功", toast());
    }
}
