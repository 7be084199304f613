/*
 * Walks one account through unbinding its phone and then binding another number, both from the
 * profile editor. Each step requests a verification code, waits until Host.server() reports a code
 * for that purpose ("relieve" or "bind") and that number, and types it back in. After each screen
 * finishes, the profile must show the new state. A newly opened editor must then show the new
 * number too.
 */
package com.prinevio.xzy.ui.person.order;

import static com.prinevio.xzy.ui.person.user.EditUserActivityTest.open;
import static com.prinevio.xzy.ui.person.user.EditUserActivityTest.text;
import static com.prinevio.xzy.Host.back;
import static com.prinevio.xzy.ui.person.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.person.user.EditUserActivity;
import com.prinevio.xzy.ui.person.user.RegisterActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {

    @Test
    public void unbindThenBindAnotherPhoneFromProfile() throws Exception {
        String mobile = Me.fresh();
        EditUserActivity edit = open();
        edit.findViewById(R.id.rl_user_mobile).performClick();
        UnBindPhoneActivity unbind = Host.startNext(edit);
        // The unbind screen is pre-filled with the account's current number.
        assertEquals(mobile, text(unbind, R.id.edit_mobile));
        unbind.findViewById(R.id.tv_get_code).performClick();
        Host.waitFor(() -> Host.server().code("relieve", mobile) != null);
        // Lets pending main-thread work run before the code is typed.
        Host.idle();
        type(unbind, R.id.edit_code, Host.server().code("relieve", mobile));
        unbind.findViewById(R.id.bind).performClick();
        Host.waitFor(unbind::isFinishing);
        back(edit, unbind);
        // Back on the profile, the mobile field must change to "未绑定" (unbound).
        Host.waitFor(() -> "未绑定".equals(text(edit, R.id.tv_user_mobile)));

        String other = RegisterActivityTest.freshPhone();
        edit.findViewById(R.id.rl_user_mobile).performClick();
        // With no phone bound, the same row now opens the bind screen instead of the unbind
        // screen.
        BindPhoneActivity2 bind = Host.startNext(edit);
        type(bind, R.id.edit_mobile, other);
        bind.findViewById(R.id.tv_get_code).performClick();
        Host.waitFor(() -> Host.server().code("bind", other) != null);
        Host.idle();
        type(bind, R.id.edit_code, Host.server().code("bind", other));
        type(bind, R.id.edit_pwd, "123456");
        bind.findViewById(R.id.tv_complete).performClick();
        Host.waitFor(bind::isFinishing);
        back(edit, bind);
        Host.waitFor(() -> other.equals(text(edit, R.id.tv_user_mobile)));
        // A newly opened editor confirms the number was stored, not only drawn on the screen.
        assertEquals(other, text(open(), R.id.tv_user_mobile));
    }
}
