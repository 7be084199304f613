package com.prinevio.xzy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.model.manager.location.LocationManager;
import com.prinevio.xzy.model.manager.unread.UnreadManager;
import com.prinevio.xzy.model.manager.update.UpdateManager;
import com.prinevio.xzy.ui.group.GroupFragment;
import com.prinevio.xzy.ui.index.IndexFragment;
import com.prinevio.xzy.ui.person.PersonFragment;
import com.prinevio.xzy.ui.person.order.BindPhoneActivity2;
import com.prinevio.xzy.ui.person.user.ChooseSexActivity;
import com.prinevio.xzy.ui.shop.ShopFragment;
import com.prinevio.xzy.view.dialog2.CouponDialog;

/**
 * Main screen with four bottom tabs. selectedPos holds the view id of the chosen tab layout, not a
 * position index.
 */
public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener {

    // 登录的requestCode
    public static final int REQUEST_LOGIN = 1;

    private IndexFragment indexFragment;
    private GroupFragment groupFragment;
    private ShopFragment shopFragment;
    PersonFragment personFragment;

    private ImageView indexIcon;
    private TextView indexText;
    private ImageView groupIcon;
    private TextView groupText;
    private ImageView shopIcon;
    private TextView shopText;
    private ImageView personIcon;
    private TextView personText;
    TextView unreadMsgText;

    private int fromType = 0; // 1表示从引导页进入
    private int selectedPos = 0;  // 选中标签的id
    private long lastBackPressTime = 0L;

    private UnreadManager.UnreadObserver redPointObserver;

    /**
     * fromType 1 marks entry from the guide. Only then can the coupon dialog in initViews appear.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("fromType", 1);
        context.startActivity(intent);
    }

    private void readFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                fromType = bundle.getInt("fromType", 0);
            }
        }
    }

    private void registerRedPointObserver() {
        redPointObserver = new HomeRedPointObserver(this);
        UnreadManager.getInstance().addObserver(redPointObserver);
    }

    @Override
    public void initViews() {
        // Must run before the coupon check below, which reads fromType.
        readFromIntent();
        super.initViews();
        setContentView(R.layout.activity_home);

        // Fragments shown by selectTab go into this container.
        setFragmentContainer(R.id.content);

        indexIcon = findImageView(R.id.iv_index);
        indexText = findTextView(R.id.tv_index);
        bindTabClick(R.id.ll_index);

        groupIcon = findImageView(R.id.iv_group);
        groupText = findTextView(R.id.tv_group);
        bindTabClick(R.id.ll_group);

        shopIcon = findImageView(R.id.iv_shop);
        shopText = findTextView(R.id.tv_shop);
        bindTabClick(R.id.ll_shop);

        personIcon = findImageView(R.id.iv_person);
        unreadMsgText = findTextView(R.id.txt_unread_msg_total);
        personText = findTextView(R.id.tv_person);
        bindTabClick(R.id.ll_person);

        // This observer holds the activity, so onDestroy removes it again.
        registerRedPointObserver();

        // 应用宝渠道且从引导页进入时，显示领券弹窗
        if (fromType == 1 && "qqyingyongbao".equals(DisplayUtils.getMetaData(this, "UMENG_CHANNEL"))) {
            CouponDialog couponDialog = new CouponDialog(this, new HomeRegisterCallback(this));
            couponDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so the badge reflects counts changed on other screens.
        UnreadManager.getInstance().refresh(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnreadManager.getInstance().deleteObserver(redPointObserver);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // After recreation, reuse fragments restored under their simple class name tags instead of
        // adding duplicates. selectTab shows them under the same tags.
        if (savedInstanceState != null) {
            indexFragment = (IndexFragment) findFragmentByTag(IndexFragment.class.getSimpleName());
            groupFragment = (GroupFragment) findFragmentByTag(GroupFragment.class.getSimpleName());
            shopFragment = (ShopFragment) findFragmentByTag(ShopFragment.class.getSimpleName());
            personFragment = (PersonFragment) findFragmentByTag(PersonFragment.class.getSimpleName());
            selectedPos = savedInstanceState.getInt("selected_pos");
        }

        if (indexFragment == null)
            indexFragment = new IndexFragment();
        if (groupFragment == null)
            groupFragment = new GroupFragment();
        if (shopFragment == null)
            shopFragment = new ShopFragment();
        if (personFragment == null)
            personFragment = new PersonFragment();

        // 0 means no saved tab, so the index tab is the default.
        if (selectedPos == 0)
            selectedPos = R.id.ll_index;

        // A restored person tab goes through the login check in onClick again.
        onClick(findViewById(selectedPos));
        startLocation();
        loadUserInfo();
    }

    public void selectIndexTab() {
        onClick(findViewById(R.id.ll_index));
    }

    /**
     * city is null until location has resolved once, and null is passed on as is.
     */
    private void loadUserInfo() {
        String city = null;
        if (BaseApp.city != null)
            city = BaseApp.city.name;

        // 检查用户登录状态，失效时清除用户信息
        ApiService.checkFirstLogin(this, city, new HomeLogoutCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initData to restore the same tab.
        outState.putInt("selected_pos", selectedPos);
    }


    @Override
    public void onRefreshData() {
        super.onRefreshData();
        syncData();
    }

    @Override
    public void onClick(View view) {
        // The person tab needs login. selectedPos and tab highlights stay unchanged until
        // onActivityResult handles REQUEST_LOGIN.
        if (view.getId() == R.id.ll_person && !AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            // Clear all four tabs first, then highlight only the chosen one.
            resetTabs();
            selectedPos = view.getId();
            selectTab(selectedPos);
        }
    }

    private void resetTabs() {

        indexIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_index_unsel));
        indexText.setTextColor(getResources().getColor(R.color.color_tab_unselected));

        groupIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_group_unsel));
        groupText.setTextColor(getResources().getColor(R.color.color_tab_unselected));

        shopIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_shop_unsel));
        shopText.setTextColor(getResources().getColor(R.color.color_tab_unselected));

        personIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_person_unsel));
        personText.setTextColor(getResources().getColor(R.color.color_tab_unselected));
    }

    /**
     * An id other than the four tab layouts matches no case, leaving every tab unselected and no
     * fragment shown.
     */
    private void selectTab(int id) {

        switch (id) {
            case R.id.ll_index:
                indexIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_index_sel));
                indexText.setTextColor(getResources().getColor(R.color.color_tab_selected));
                showFragment(indexFragment, IndexFragment.class.getSimpleName());
                break;

            case R.id.ll_group:
                groupIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_group_sel));
                groupText.setTextColor(getResources().getColor(R.color.color_tab_selected));
                showFragment(groupFragment, GroupFragment.class.getSimpleName());
                break;

            case R.id.ll_shop:
                shopIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_shop_sel));
                shopText.setTextColor(getResources().getColor(R.color.color_tab_selected));
                showFragment(shopFragment, ShopFragment.class.getSimpleName());
                break;

            case R.id.ll_person:
                personIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_person_sel));
                personText.setTextColor(getResources().getColor(R.color.color_tab_selected));
                showFragment(personFragment, PersonFragment.class.getSimpleName());
                break;
        }
    }

    private TextView findTextView(int id) {
        return (TextView) findViewById(id);
    }

    private ImageView findImageView(int id) {
        return (ImageView) findViewById(id);
    }

    private void bindTabClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    private void syncData() {

        // HomeSyncCallback ignores every outcome of this check.
        new UpdateManager().checkUpdate(this, true, new HomeSyncCallback(this));
    }

    private void startLocation() {
        LogUtils.logError("开启定位");
        // The long-lived manager gets the application context rather than this activity.
        LocationManager.getInstance().setContext(getApplicationContext());
        LocationManager.getInstance().setCallback(new HomeLocationListener(this));
        LocationManager.getInstance().startLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any intent delivered to the running instance returns to the index tab.
        selectIndexTab();
    }

    @Override
    public void onBackPressed() {
        // A visible shop fragment may consume the back press when dismissFilterMenu returns true.
        // The exit logic is then skipped.
        if (shopFragment != null
                && shopFragment.isAdded()
                && shopFragment.isVisible()
                && shopFragment.dismissFilterMenu())
            return;
        if (shouldExit()) {
            ToastUtils.cancelToast();
            markExit(true);
            finish();
        }
    }

    /**
     * Two presses within 2000 ms exit. Example: a press at t=5000 shows the tip, a press at 6500
     * exits, and a press at 7500 would show the tip again. The first press after launch always
     * shows the tip, because lastBackPressTime starts at 0.
     */
    public boolean shouldExit() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showToast(this, R.string.exit_app_tip);
            lastBackPressTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Registration from the coupon dialog uses the same request code, so it takes this path
        // too.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            if (AppUtil.isLogin()) {
                LogUtils.logError("当前用户登录成功");
                onClick(findViewById(R.id.ll_person));

                // Binding a phone takes precedence. isFirst is only checked when the user already
                // has a phone.
                if (TextUtils.isEmpty(BaseApp.user.phone))
                    ActivityNavigator.startActivity(this, BindPhoneActivity2.class, BindPhoneActivity2.buildArgs(BindPhoneActivity2.FROM_SKIPPABLE));
                else if (data != null && data.getBooleanExtra("isFirst", false))
                    startActivity(new Intent(this, ChooseSexActivity.class));
            } else {
                LogUtils.logError("当前用户登录失败");
                // Reapplies the previous tab, since the person tab was never selected.
                onClick(findViewById(selectedPos));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
