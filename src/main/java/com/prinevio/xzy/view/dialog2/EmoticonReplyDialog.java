/*
 * A reply box at the bottom of the screen with an emoji-aware input, a collapsible two-page emoji
 * grid and a send button. The package-level listener classes work directly on its package-private
 * fields: inputEdit, emojiLayout, emojiPager, insertedTexts, replyId, replyUser and replyListener.
 * Showing the dialog opens the keyboard through ReplyShowListener. Sending hands replyId and
 * replyUser as they stand, so setReplyTarget must be called first for them to be set.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.EmoViewPagerAdapter;
import com.prinevio.xzy.adapter.FaceTextAdapter;
import com.prinevio.xzy.common.EmojiData;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.CircleIndicator;
import com.prinevio.xzy.view.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 表情回复dialog
 */
public class EmoticonReplyDialog extends SafeDialog {

    EmoticonsEditText inputEdit;
    View emojiLayout;
    ViewPager emojiPager;
    private CircleIndicator indicator;
    private View deleteButton;

    /**
     * Gets one entry for each emoji code inserted by EmojiItemClickListener.
     */
    List<String> insertedTexts;

    /**
     * Null until setReplyTarget; passed unchanged to onReplySent.
     */
    String replyId;
    String replyUser;

    private List<EmojiData.EmojiItem> emojis;

    OnReplySendListener replyListener;

    public EmoticonReplyDialog(Activity activity, OnReplySendListener listener) {
        super(activity, R.style.status_dialog);
        replyListener = listener;
        initView();
        initWindow();
    }

    public void setReplyTarget(String id, String user) {
        replyId = id;
        replyUser = user;
    }

    public void setReplyHint(String userName) {
        // A null name leaves the current hint in place.
        if (userName != null) {
            inputEdit.setHint("回复 " + userName + ":");
        }
    }

    private void initView() {
        if (insertedTexts == null) {
            insertedTexts = new ArrayList<String>();
        }

        View rootView = LayoutInflater.from(activity).inflate(R.layout.dlg_reply_post, null);
        inputEdit = (EmoticonsEditText) rootView.findViewById(R.id.edit_reply);
        emojiLayout = rootView.findViewById(R.id.layout_emo);
        emojiPager = (ViewPager) rootView.findViewById(R.id.pager_emo);

        // Integer division comes first, e.g. width 1080 gives 1080 / 7 = 154, times 3 = 462 px.
        int height = DisplayUtils.getScreenWidth(activity) / 7 * 3;
        // LinearLayout.LayoutParams requires the pager's parent to be a LinearLayout.
        emojiPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        indicator = (CircleIndicator) rootView.findViewById(R.id.indicator);

        deleteButton = rootView.findViewById(R.id.del_emoji);
        deleteButton.setOnClickListener(new DeleteKeyClickListener(this));

        inputEdit.setOnClickListener(new EditClickListener(this));

        rootView.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));

        rootView.findViewById(R.id.iv_emoji).setOnClickListener(new EmojiToggleClickListener(this));

        rootView.findViewById(R.id.tv_send).setOnClickListener(new SendClickListener(this));

        setContentView(rootView);

        // Opens the soft keyboard once the window is showing.
        setOnShowListener(new ReplyShowListener(this));

    }

    private void initWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(activity);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /**
     * 加载表情
     */
    void loadEmojiPages() {
        // Two fixed pages: page 0 holds items 0 to 20 and page 1 holds the rest.
        int pageCount = 2;

        // The shared static list itself, not a copy.
        emojis = EmojiData.emojis;
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            views.add(createEmojiPage(i));
        }
        emojiPager.setAdapter(new EmoViewPagerAdapter(views));
        indicator.setViewPager(emojiPager); // 指示器
    }

    private View createEmojiPage(int page) {
        View view = View.inflate(activity, R.layout.item_emoji_page, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        List<EmojiData.EmojiItem> list = new ArrayList<EmojiData.EmojiItem>();
        if (page == 0) {
            // Needs at least 21 emojis, or subList throws IndexOutOfBoundsException.
            list.addAll(emojis.subList(0, 21));
        } else if (page == 1) {
            // With exactly 21 emojis this page is empty.
            list.addAll(emojis.subList(21, emojis.size()));
        }

        // Each page has its own adapter, and the click listener gets that same adapter so
        // positions map to this page's items.
        FaceTextAdapter mGridAdapter = new FaceTextAdapter(activity);
        mGridAdapter.setItems(list);
        gridView.setAdapter(mGridAdapter);

        gridView.setOnItemClickListener(new EmojiItemClickListener(this, mGridAdapter));

        return view;
    }

    public interface OnReplySendListener {
        /**
         * content is the trimmed input text.
         */
        public void onReplySent(String target, String user, String content);
    }

}
