package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.order.OrderFlowTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods page's related-diaries row: the project's diary books, paged, each opening its book. */
@RunWith(RobolectricTestRunner.class)
public class RelateBookListActivityTest {

    @Test
    public void goodsDiaryRowListsTheProjectsBooksPageByPage() throws Exception {
        Me.fresh();
        for (int i = 0; i < 10; i++) {
            String title = "关联日记" + i;
            Me.send(c -> ApiService.addDiaryBook(RuntimeEnvironment.getApplication(), "12", "全切双眼皮", "2024-1-1", new ArrayList<String>(), title, "", "", "", "", "", c));
        }
        GoodDetailActivity detail = OrderFlowTest.goods("1");
        assertEquals("全切双眼皮", ((TextView) detail.findViewById(R.id.diary_about)).getText().toString());
        detail.findViewById(R.id.goods_detail_diary).performClick();
        RelateBookListActivity books = Host.startNext(detail);
        assertTrue(Me.texts(books.getWindow().getDecorView()).contains("全切双眼皮相关日记"));
        ListView list = (ListView) books.findViewById(R.id.listview);
        Host.waitFor(() -> Me.rows(list) == 10);
        String first = Me.row(list, 0);
        assertTrue(first, first.contains("关联日记"));
        Me.scrollToEnd(list);
        assertTrue(Me.rows(list) > 10);
        assertEquals(first, Me.row(list, 0));
        int seeded = Me.find(list, "我的全切双眼皮日记");
        assertTrue(seeded >= 10);
        Me.tapRow(list, seeded);
        Intent book = shadowOf(books).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1", book.getStringExtra("bookId"));
    }
}
