package com.prinevio.xzy.ui.group.send;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.Group;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditBookActivityTest {

    @Before
    public void loggedOut() {
        Group.loggedOut();
    }

    static String text(Activity screen, int id) {
        return Group.text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void editedTitleShowsInTheBook() throws Exception {
        Group.signIn("13800000013");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.start(from, "13");
        BookDetailActivity book = Host.startNext(from);
        Host.waitFor(() -> text(book, R.id.tv_book_title).length() > 0);
        book.findViewById(R.id.iv_edit_book).performClick();
        EditBookActivity edit = Host.startNext(book);
        Host.waitFor(() -> text(edit, R.id.edit_title).length() > 0);
        assertEquals(text(book, R.id.tv_surgery_time), text(edit, R.id.tv_time));

        String title = Group.unique("改过的标题");
        ((EditText) edit.findViewById(R.id.edit_title)).setText(title);
        edit.findViewById(R.id.tv_complete).performClick();
        Host.waitFor(edit::isFinishing);

        Host.back(book, edit);
        Host.waitFor(() -> title.equals(text(book, R.id.tv_book_title)));
    }
}
