/*
 * Shows one topic's posts in a pull-to-refresh list, with a header that describes the topic and
 * holds a subscribe control. The activity is opened through start with the topic id and name as
 * extras. initData reads those extras, builds the header and adapter, and then starts the first
 * load. loadShares asks for the page held in page for topicId, and updateHeader fills the header
 * from tag. Both fields are package-visible, so the listener and callback classes in this package,
 * which each receive this activity, can reach them. Subscribing and liking need a login: they open
 * the login screen with REQUEST_LOGIN, and a successful result redraws the list.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PostListAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.listener.OnIndexSelectListener;
import com.prinevio.xzy.ui.group.send.SendBeautyDiaryActivity;
import com.prinevio.xzy.ui.group.send.SendSayActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class CircleActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnIndexSelectListener {
    /**
     * onActivityResult matches this code to tell a login result apart from results the base class
     * handles.
     */
    public static final int REQUEST_LOGIN = 1;
    /**
     * sendPost compares topicId with this value to choose the beauty diary editor over the plain
     * post editor.
     */
    public static final String BEAUTY_TYPE = "1";

    View subscribeView;
    PtrListView listView;
    View goUpView;

    PostListAdapter adapter;

    /**
     * Nothing in this class assigns it, and updateHeader does nothing while it is null; sendPost
     * passes it on as is.
     */
    TagBean tag;
    /**
     * Nothing in this class assigns it, so it starts at 0 until something else sets it.
     */
    int page;

    private String topicId;
    private String topicName;

    private View headerView;
    private TextView descView;

    /**
     * The extra keys "id" and "name" must match the ones initData reads back.
     */
    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, CircleActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();

        setContentView(R.layout.activity_circle);
        showBackButton();

        subscribeView = findViewById(R.id.tv_subscrib);
        subscribeView.setOnClickListener(new CircleFocusClickListener(this));
        findViewById(R.id.tv_send).setOnClickListener(new CircleSendClickListener(this));

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(new CircleRefreshListener(this));
        listView.setOnLoadMoreListener(new CircleLoadMoreListener(this));
        listView.setOnItemClickListener(this);

        goUpView = findViewById(R.id.iv_go_up);
        goUpView.setOnClickListener(new CircleGoUpClickListener(this));

        listView.setEnableShowTip(true);
        listView.setOnScrollListener(new CircleScrollListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no topic to show, so the activity closes, and the return keeps
        // the rest of setup from running.
        if (bundle == null) {
            finish();
            return;
        }

        topicId = bundle.getString("id");
        topicName = bundle.getString("name");
        pageName = "话题_" + topicName;
        setTitleText(topicName);

        // The header and adapter are set up before autoRefresh, which starts the first load.
        initHeaderView();
        adapter = new PostListAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        listView.autoRefresh();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_circle_list, null);
        descView = (TextView) headerView.findViewById(R.id.desc);
        // Passing false for isSelectable means taps on the header do not count as item clicks.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PostBean postBean = adapter.getItem(position);
        // getItem may return null for a position, so nothing opens in that case.
        if (postBean != null) {
            PostDetailActivity.launchDiary(CircleActivity.this, postBean.share_id);
        }
    }

    final void loadShares() {
        ApiService.getLabelShares(CircleActivity.this, topicId, String.valueOf(page), new LabelSharesCallback(this));
    }

    final void updateHeader() {
        // 显示话题信息布局
        if (tag != null) {
            // With hot 120 and today 5, the text reads "120话题，今日更新5".
            descView.setText(tag.hot + "话题，今日更新" + tag.today);
            // The subscribe control shows only when is_focus is 0, and any other value hides it.
            if (tag.is_focus == 0) {
                subscribeView.setVisibility(View.VISIBLE);
            } else {
                subscribeView.setVisibility(View.GONE);
            }
        }
    }

    final void subscribe() {
        if (!AppUtil.isLogin()) {
            // After a successful login, onActivityResult only redraws the list, so the user taps
            // subscribe again to send the request.
            AppUtil.toLogin(CircleActivity.this, REQUEST_LOGIN);
        } else {
            showLoadingDialog();
            ApiService.focusLabel(CircleActivity.this, topicId, new FocusLabelCallback(this));
        }
    }

    final void sendPost() {
        // TextUtils.equals returns false for a null topicId, so that case opens the plain editor;
        // both branches pass tag under the key "tag".
        if (TextUtils.equals(BEAUTY_TYPE, topicId)) {
            Intent intent = new Intent(this, SendBeautyDiaryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag", tag);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SendSayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag", tag);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onIndexSelected(int selectedIndex) {
        PostBean cbean = adapter.getItem(selectedIndex);
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            // When is_zan is "1", a toast shows and no request is sent.
            if (TextUtils.equals("1", cbean.is_zan)) {
                ToastUtils.showToast(this, R.string.liked_tip);
                return;
            }
            // The callback gets the selected index together with this activity.
            ApiService.likeComment(this, cbean.share_id, "share_one", new LikeCommentCallback(this, selectedIndex));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                adapter.notifyDataSetChanged();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
