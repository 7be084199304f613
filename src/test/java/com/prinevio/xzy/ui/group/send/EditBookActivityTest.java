/*
 * Robolectric tests of editing a diary book: the owner opens book 13, goes to the edit form,
 * changes the title or picks a hospital and doctor through search screens, completes, and checks
 * that the book shows the new values. openBook, edit and choose chain together: edit opens the
 * form and calls choose once per field, and choose searches, takes the first result and returns to
 * the form.
 */
package com.prinevio.xzy.ui.group.send;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.Group;
import com.prinevio.xzy.ui.index.Screens;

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

    /**
     * Searches the whole window, so ids in the header bar are found as well as content views.
     */
    static String text(Activity screen, int id) {
        return Group.text(screen.getWindow().getDecorView(), id);
    }

    /** The owner's diary book 13, shown. */
    static BookDetailActivity openBook() throws Exception {
        Group.signIn("13800000013");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.start(from, "13");
        BookDetailActivity book = Host.startNext(from);
        // Waiting on the title ensures the book has loaded before a test reads or edits it.
        Host.waitFor(() -> text(book, R.id.tv_book_title).length() > 0);
        return book;
    }

    @Test
    public void editedTitleShowsInTheBook() throws Exception {
        BookDetailActivity book = openBook();
        book.findViewById(R.id.iv_edit_book).performClick();
        EditBookActivity edit = Host.startNext(book);
        // The form fills asynchronously; a non-empty title marks it ready, and its date must equal
        // the book's surgery date.
        Host.waitFor(() -> text(edit, R.id.edit_title).length() > 0);
        assertEquals(text(book, R.id.tv_surgery_time), text(edit, R.id.tv_time));

        String title = Group.unique("改过的标题");
        ((EditText) edit.findViewById(R.id.edit_title)).setText(title);
        edit.findViewById(R.id.tv_complete).performClick();
        // Completing closes the form; only then is the book expected to show the new title.
        Host.waitFor(edit::isFinishing);

        Host.back(book, edit);
        Host.waitFor(() -> title.equals(text(book, R.id.tv_book_title)));
    }

    /** A name that matches no hospital (doctor) is taken as typed; a listed one again replaces it. */
    @Test
    public void typedHospitalAndDoctorShowInTheBook() throws Exception {
        BookDetailActivity book = openBook();

        // Unique names make sure the typed values cannot already be on the book.
        String hospital = Group.unique("城东小诊所"), doctor = Group.unique("李小医生");
        edit(book, hospital, doctor);
        assertEquals(hospital, text(book, R.id.tv_hospital));
        assertEquals(doctor, text(book, R.id.tv_doctor));
        // Searching "阳光" and taking the first result replaces the typed hospital with the listed
        // full name; null leaves the doctor as it was.
        edit(book, "阳光", null);
        assertEquals("北京美丽阳光医疗美容医院", text(book, R.id.tv_hospital));
    }

    /** Edits the book's hospital and, when given, its doctor by searching each and taking the first found; the book then shows both. */
    static void edit(BookDetailActivity book, String hospital, String doctor) throws Exception {
        book.findViewById(R.id.iv_edit_book).performClick();
        EditBookActivity edit = Host.startNext(book);
        Host.waitFor(() -> text(edit, R.id.edit_title).length() > 0);
        choose(edit, R.id.ll_hospital, hospital);
        if (doctor != null) {
            choose(edit, R.id.ll_doctor, doctor);
        }
        edit.findViewById(R.id.tv_complete).performClick();
        Host.waitFor(edit::isFinishing);
        Host.back(book, edit);
        // Compares against the form's own fields rather than fixed text, so the helper fits typed
        // and listed choices alike; with a null doctor the doctor is still expected to match.
        Host.waitFor(() -> text(edit, R.id.tv_hospital).equals(text(book, R.id.tv_hospital)));
        assertEquals(text(edit, R.id.tv_doctor), text(book, R.id.tv_doctor));
    }

    static void choose(EditBookActivity edit, int row, String keyword) throws Exception {
        edit.findViewById(row).performClick();
        Activity choose = Host.startNext(edit);
        EditText search = (EditText) choose.findViewById(R.id.edit_search);
        search.setText(keyword);
        // Setting the text alone does not search; the IME search action starts it, and results
        // fill the list asynchronously.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = (ListView) choose.findViewById(R.id.listview_search);
        Host.waitFor(() -> found.getAdapter().getCount() > 0);
        // Row 0 is the first match; if nothing was found, the wait above times out first.
        Screens.tapRow(found, 0);
        Host.back(edit, choose);
    }
}
