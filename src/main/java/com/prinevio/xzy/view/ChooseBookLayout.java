/*
 * Shows a list of diary books to pick from, with a create-book entry, above a filler that takes
 * the remaining height. setupView must run first: it builds the ChooseBookAdapter that setData,
 * getSelectData, addBook and setChooseId all use, and the selection lives in that adapter. hide
 * and show switch visibility, and only hide notifies the dismiss listener.
 */
package com.prinevio.xzy.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ChooseBookAdapter;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.ui.group.send.CreateBookActivity;

import java.util.List;

public class ChooseBookLayout extends LinearLayout {

    private Activity activity;

    ChooseBookAdapter adapter;

    private ListView listView;

    public static final int REQUEST_CODE_CREATE = 19;

    public void setupView(Activity activity) {
        setOrientation(VERTICAL);
        this.activity = activity;
        // Inflated without a parent, so the layout root's params are not applied; the result
        // becomes this layout's first child.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_choose_book, null);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(new ChooseBookItemClickListener(this));
        adapter = new ChooseBookAdapter(this.activity);
        listView.setAdapter(adapter);
        view.findViewById(R.id.create_book).setOnClickListener(new ChooseBookClearListener(this));
        setOnClickListener(new ChooseBookCloseListener(this));
        addView(view);
        //占据其它位置
        View line = new View(getContext());
        // Filler at least 150 dp tall. Its weight of 1 lets it take whatever height the list
        // leaves, and taps on it reach this layout's own click listener.
        line.setMinimumHeight((int) DisplayUtils.dpToPx(getContext(), 150));
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lineParams.weight = 1;
        addView(line, lineParams);
    }

    public ChooseBookLayout(Context context) {
        super(context);
    }

    public ChooseBookLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<DiaryBookBean> list) {
        adapter.setItems(list);
    }

    public DiaryBookBean getSelectData() {
        return adapter.getSelectedBook();
    }
    public void addBook(DiaryBookBean bookBean){
        adapter.addItem(bookBean);
        // The new book is at index getCount() - 1 after addItem, so this selects what was just
        // added.
        adapter.setSelectedPosition(adapter.getCount() - 1);
    }
    public void setChooseId(String orderId) {
        // Nothing changes for an empty id or before items exist. Otherwise the first book whose
        // order_id matches is selected; with no match the old selection stays.
        if (CollectionUtils.isEmpty(orderId) || adapter.getItems() == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(orderId, adapter.getItem(i).order_id)) {
                adapter.setSelectedPosition(i);
                return;
            }
        }
    }

    /**
     * 打开新增瓶子页面
     */
    public void openCreateBook(String userName) {
        // Uses the activity given to setupView, so setupView must have run before this.
        CreateBookActivity.start(activity, userName, REQUEST_CODE_CREATE);
    }

    public boolean isShowing() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both give false.
        return getVisibility() == View.VISIBLE;
    }

    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;

    public void hide() {
        setVisibility(View.GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void setOnDismissListener(DismissListener dismiss) {
        this.dismissListener = dismiss;
    }
}
