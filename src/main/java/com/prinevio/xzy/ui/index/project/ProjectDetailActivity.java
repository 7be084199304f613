/*
 * Shows one encyclopedia project as two tabs, an introduction and related diaries, with a sliding
 * underline, a share button and an ask button. The project's name, id and page URL come from
 * intent extras and are passed into the two fragments. selectId holds the chosen tab and survives
 * recreation through the saved state. Tapping ask requires login: without it the login screen
 * opens for REQUEST_CODE_LOGIN, and a successful result repeats the check, which then requests the
 * support user through IMUserCallback.
 */
package com.prinevio.xzy.ui.index.project;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.ui.other.share.ShareActivity;

public class ProjectDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Request code shared by toLogin and onActivityResult to recognize the login round trip.
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    private TextView introductTab;
    private TextView diaryTab;
    private View indicator;
    private Button askButton;
    private String proId;
    private String proName;
    private String url;
    /**
     * halfWidth is the screen width given to each tab and also the underline's translationX for
     * the diary tab; indicatorWidth is the underline's own width.
     */
    private int halfWidth;
    private int indicatorWidth;
    /**
     * Resource id of the selected tab view; 0 means none chosen yet.
     */
    private int selectId;
    private ProjectDiaryFragment diaryFragment;
    private ProjectIntroductFragment introductFragment;

    public static void start(Context context, String proName, String proId, String url) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("proName", proName);
        intent.putExtra("proId", proId);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_project_detail);

        initBackButton();
        setHeaderRightButton(R.drawable.ic_share, new ProjectShareListener(this));
        setFragmentContainer(R.id.container);

        introductTab = (TextView) findViewById(R.id.tv_introduct);
        introductTab.setOnClickListener(this);
        diaryTab = (TextView) findViewById(R.id.tv_diary);
        diaryTab.setOnClickListener(this);
        indicator = findViewById(R.id.select);
        askButton = (Button) findViewById(R.id.btn_ask);
        askButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if(extras == null) {
            finish();
            return;
        }
        proName = extras.getString("proName");
        proId = extras.getString("proId");
        url = extras.getString("url");
        setHeaderTitle(proName);

        if(savedInstanceState != null) {
            // After recreation the fragment manager may already hold both fragments under their
            // simple class names, so they are looked up rather than duplicated; any not found are
            // created below.
            diaryFragment = (ProjectDiaryFragment) findFragmentByTag(ProjectDiaryFragment.class.getSimpleName());
            introductFragment = (ProjectIntroductFragment) findFragmentByTag(ProjectIntroductFragment.class.getSimpleName());
            selectId = savedInstanceState.getInt("selectId");
        }

        if(introductFragment == null) {
            introductFragment = ProjectIntroductFragment.newInstance(proId, url);
        }
        if(diaryFragment == null) {
            diaryFragment = ProjectDiaryFragment.newInstance(proId, proName);
        }

        // A fresh start, or a saved state with no tab, opens on the introduction.
        if(selectId == 0) {
            selectId = R.id.tv_introduct;
        }

        // The underline must be sized before selectTab animates it, since the diary branch moves
        // it by halfWidth.
        updateIndicator();
        selectTab(selectId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectId", selectId);
    }

    private void updateIndicator() {
        // The underline is centered inside one half of the screen. With a 1080 px screen halfWidth
        // is 540; if sp2px(21) gives 63, indicatorWidth is 252 and each margin is (540 - 252) / 2
        // = 144.
        halfWidth = DisplayUtils.getScreenWidth(this) / 2;
        indicatorWidth = (int) (DisplayUtils.sp2px(this, 21) * 4);

        int margin = (halfWidth - indicatorWidth) / 2;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorWidth, (int)DisplayUtils.dpToPx(this, 0.5f));
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        indicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_diary:
            case R.id.tv_introduct:
                selectTab(v.getId());
                break;
            case R.id.btn_ask:
                checkLoginAndAsk();
                break;
            default:
        }
    }

    private void checkLoginAndAsk() {
        if(!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_CODE_LOGIN);
        } else {
            ApiService.getDefaultSupportAlias(this, new IMUserCallback(this));
        }
    }

    /**
     * Both tabs are reset to the plain color and then only the chosen one is highlighted, so no
     * previous tab needs tracking. Any id other than the introduction tab selects the diary tab.
     * The underline animates over 350 ms from its current offset to 0 or halfWidth.
     */
    private void selectTab(int id) {
        introductTab.setTextColor(getResources().getColor(R.color.color_80));
        diaryTab.setTextColor(getResources().getColor(R.color.color_80));
        if(id == introductTab.getId()) {
            introductTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
            showFragment(introductFragment, ProjectIntroductFragment.class.getSimpleName());

            ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", indicator.getTranslationX(), 0);
            animator.setDuration(350);
            animator.start();
        } else {
            diaryTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
            showFragment(diaryFragment, ProjectDiaryFragment.class.getSimpleName());

            ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", indicator.getTranslationX(), halfWidth);
            animator.setDuration(350);
            animator.start();
        }
    }

    final void share() {
        // Sharing is skipped when no page URL came in the extras, since that URL is the shared
        // content link.
        if(!TextUtils.isEmpty(url)) {
            ShareBean bean = new ShareBean();
            bean.setDesc("【" + proName + "】");
            bean.setTitle("【丽人汇】权威整形百科全书");
            bean.setDrawable(getResources().getDrawable(R.drawable.ic_launcher));
            bean.setContentUrl(url);
            ShareActivity.startShareWithoutUser(this, 4
                    , "", bean, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the login screen retries the ask; other results go to the
        // base class.
        if(requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            checkLoginAndAsk();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
