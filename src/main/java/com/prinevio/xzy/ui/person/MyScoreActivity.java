/*
 * Shows the user's score page: a pull-to-refresh list of ScoreBean tasks under a header that holds
 * the score total and a tappable detail row. Each refresh calls ApiRequests.actionIntegral with a
 * new ScoreInfoCallback, which fills the header and adapter through this activity's
 * package-private fields. Tapping a task whose status is 0 opens the screen where that action is
 * done. initViews must run before initData, because initData attaches the adapter to the list that
 * initViews looks up.
 */
package com.prinevio.xzy.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ScoreListAdapter;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.ScoreBean;
import com.prinevio.xzy.ui.group.send.SendBeautyDiaryActivity;
import com.prinevio.xzy.ui.group.send.SendSayActivity;
import com.prinevio.xzy.ui.index.record.BeautyRecordActivity;
import com.prinevio.xzy.ui.person.publish.PublishActivity;
import com.prinevio.xzy.ui.person.user.EditUserActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class MyScoreActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {
    /**
     * These four fields are package-private because ScoreInfoCallback writes to them when a reply
     * arrives.
     */
    PtrListView listView;
    TextView integralView;
    ScoreListAdapter adapter;
    View scoreLayout;

    @Override
    public void initViews() {
        super.initViews();
        pageName = "我的颜值";
        setContentView(R.layout.activity_my_score);
        setTitleText("我的颜值");
        showBackButton();
        listView = (PtrListView)findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_score_list, null);
        integralView = (TextView)headerView.findViewById(R.id.tv_score);
        scoreLayout = headerView.findViewById(R.id.ll_score);
        // The header is added as not selectable, so taps on it never reach onItemClick; the score
        // row inside it gets its own listener from ScoreInfoCallback.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new ScoreListAdapter(this);
        listView.setAdapter(adapter);
        // Loading starts through the list's own refresh rather than by calling the API directly;
        // refreshes reach onRefresh, registered as the list's listener above.
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScoreBean score = adapter.getItem(position);
        String action = score.action;
        // Only tasks with status 0 navigate. Any other status, or an action string not listed
        // here, makes the tap do nothing. Both diary kinds share one screen, and talk, like, share
        // and report all lead to BeautyRecordActivity.
        if (score.status == 0) {
            if (TextUtils.equals("edit", action)) {
                Intent intent = new Intent(this, EditUserActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals("public_diary", action) || TextUtils.equals("private_diary", action)) {
                startActivity(new Intent(this, SendBeautyDiaryActivity.class));
            } else if (TextUtils.equals("saysay", action)) {
                Intent intent = new Intent(this, SendSayActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals("turn_on", action)) {
                Intent intent = new Intent(this, PublishActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals("talk", action)
                    || TextUtils.equals("like", action)
                    || TextUtils.equals("share", action)
                    || TextUtils.equals("report", action)) {
                Intent intent = new Intent(this, BeautyRecordActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        ApiRequests.actionIntegral(this, new ScoreInfoCallback(this));
    }
}
