/*
 * Robolectric test that the related diary list, started with a project name and id, titles itself
 * after the name and opens the book of a tapped row. Rows load asynchronously, so the test waits
 * for the adapter before reading them.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelateBookListActivityTest {

    @Test
    public void booksOfTheProjectOpenTheirBook() throws Exception {
        Group.loggedOut();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RelateBookListActivity.start(from, "眼部", "1");
        RelateBookListActivity list = Host.startNext(from);
        Host.waitFor(() -> list.adapter.getCount() > 0);
        assertEquals("眼部相关日记", Group.text(list.getWindow().getDecorView(), R.id.tv_header_title));
        View row = Group.row(list.listView, 0);
        // The position skips list headers so the adapter's first row is clicked.
        list.listView.performItemClick(row, list.listView.getHeaderViewsCount(), 0);
        Intent book = shadowOf(list).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        // The book screen gets the diary_id of that first item under "bookId".
        assertEquals(list.adapter.getItem(0).diary_id, book.getStringExtra("bookId"));
    }
}
