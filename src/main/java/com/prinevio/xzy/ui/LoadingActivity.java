package com.prinevio.xzy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.StorageDirs;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.UserInitializer;
import com.hyphenate.chat.EMClient;

/**
 * Splash screen. After 2500 ms it opens HomeActivity if the guide was already shown, otherwise
 * GuideActivity.
 */
public class LoadingActivity extends BaseActivity {

    private static final int SPLASH_DELAY = 2500;

    private Handler handler = new Handler();
    private boolean shouldGoHome = false;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_loading);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // User state is loaded into BaseApp before the delayed navigation, so the next screen can
        // read it.
        StorageDirs.clearCropCache();
        new UserInitializer(this).init();
        BaseApp.user = UserBean.readObject(this);
        BaseApp.focusUser = FocusUserBean.readObject(LoadingActivity.this);
        shouldGoHome = StorageDirs.isGuideShown(this);

        handler.postDelayed(new LoadingNavigateTask(this), SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs on the main thread via LoadingNavigateTask after the splash delay.
     */
    final void goToNextScreen() {

        EMClient.getInstance().chatManager().loadAllConversations();

        startActivity(shouldGoHome ? new Intent(this, HomeActivity.class) : new Intent(this, GuideActivity.class));

        // The splash finishes 1000 ms after starting the next screen, not immediately.
        handler.postDelayed(new LoadingFinishTask(this), 1000);
    }
}
