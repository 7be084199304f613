package com.prinevio.xzy.ui.person.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.model.manager.unread.UnreadManager;

/**
 * 通知
 */
public class NoticeActivity extends BaseActivity {

    /**
     * Dot and row views are package-visible so NoticeRedPointCallback and NoticeInfoCallback can
     * fill them.
     */
    TextView noticeRedDot, purchaseRedDot, helperRedDot;
    private UnreadManager.UnreadObserver observer;

    private View purchaseRow;
    private View commentLikeRow;
    private View helperRow;

    TextView systemTitle, systemTime, purchaseTitle, purchaseTime, helperTitle, helperTime;

    private void registerUnreadObserver() {
        observer = new NoticeRedPointCallback(this);
        UnreadManager.getInstance().addObserver(observer);
    }

    @Override
    public void initViews() {
        // The observer is added even before super.initViews; deleteObserver in onDestroy is its
        // only removal.
        registerUnreadObserver();
        super.initViews();
        setContentView(R.layout.activity_notice);
        setTitleText("通知");
        showBackButton();

        noticeRedDot = (TextView) findViewById(R.id.notice_red_txt);

        purchaseRedDot = (TextView) findViewById(R.id.purchase);
        helperRedDot = (TextView) findViewById(R.id.helper);

        purchaseRow = findViewById(R.id.rl_purchase);
        // Despite its id, this row opens SystemNotifyActivity through SystemNotifyClickListener.
        commentLikeRow = findViewById(R.id.rl_comment_like);
        helperRow = findViewById(R.id.rl_helper);

        systemTitle = (TextView) findViewById(R.id.notice_title_small);
        systemTime = (TextView) findViewById(R.id.notice_time);
        purchaseTitle = (TextView) findViewById(R.id.notice_title_small_purchase);
        purchaseTime = (TextView) findViewById(R.id.notice_time_purchase);
        helperTitle = (TextView) findViewById(R.id.notice_title_small_helper);
        helperTime = (TextView) findViewById(R.id.notice_time_helper);

        purchaseRow.setOnClickListener(new PurchaseClickListener(this));
        commentLikeRow.setOnClickListener(new SystemNotifyClickListener(this));
        helperRow.setOnClickListener(new MsgHelperClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Fetches the latest message per category once per call; the titles and times are filled
        // by NoticeInfoCallback.
        ApiService.getLastMessage(this, new NoticeInfoCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts are re-fetched on each resume; the observer registered in
        // registerUnreadObserver receives the result.
        UnreadManager.getInstance().refresh(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnreadManager.getInstance().deleteObserver(observer);
    }
}
