package com.prinevio.xzy.ui.person.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.model.manager.unread.UnreadManager;

/**
 * 我的消息
 *
 */
public class MyMessageActivity extends BaseActivity {

    /**
     * Red-dot views are package-visible and created with this activity, so
     * MyMessageRedPointCallback can update them.
     */
    TextView linkRedDot, redDot, noticeRedDot;
    private UnreadManager.UnreadObserver observer;

    private View commentLikeRow;
    private View messageRow;
    private View noticeRow;

    /**
     * Must be paired with deleteObserver in onDestroy. Otherwise the UnreadManager singleton keeps
     * notifying an observer that holds this activity.
     */
    private void registerUnreadObserver() {
        observer = new MyMessageRedPointCallback(this);
        UnreadManager.getInstance().addObserver(observer);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_my_message);
        setTitle(R.string.person_message);
        showBackButton();

        linkRedDot = (TextView) findViewById(R.id.message_link_red);
        redDot = (TextView) findViewById(R.id.message_red);
        noticeRedDot = (TextView) findViewById(R.id.message_notice_red);

        commentLikeRow = findViewById(R.id.rl_comment_like);
        messageRow = findViewById(R.id.rl_message);
        noticeRow = findViewById(R.id.rl_notice);

        commentLikeRow.setOnClickListener(new CommentLikeClickListener(this));
        messageRow.setOnClickListener(new PrivateMsgClickListener(this));
        noticeRow.setOnClickListener(new NoticeClickListener(this));
        // The observer is registered only after the dot views are looked up above, so they are
        // assigned before any notification can reach them.
        registerUnreadObserver();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume updates the unread dots when the user comes back from a
        // detail screen.
        UnreadManager.getInstance().refresh(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnreadManager.getInstance().deleteObserver(observer);
    }
}
