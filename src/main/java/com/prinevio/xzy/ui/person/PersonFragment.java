/*
 * Builds the personal-center tab: a header with the signed-in user's nickname and avatar, an
 * unread-message badge, and rows that each open another screen. User info comes from the static
 * BaseApp.user and is redrawn in initData and again on every onResume, so changes made elsewhere
 * show when the tab returns. The badge is refreshed only in onResume or by outside calls to
 * updateUnreadBadge. The feedback row works asynchronously: it asks ApiService for an alias, and
 * ImUserCallback opens the chat once the reply arrives.
 */
package com.prinevio.xzy.ui.person;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.model.manager.unread.UnreadManager;
import com.prinevio.xzy.ui.person.collect.CollectActivity;
import com.prinevio.xzy.ui.person.message.MyMessageActivity;
import com.prinevio.xzy.ui.person.order.MyOrderActivity;
import com.prinevio.xzy.ui.person.page.HomePageActivity;
import com.prinevio.xzy.ui.person.publish.PublishActivity;
import com.prinevio.xzy.ui.person.setting.SettingActivity;
import com.prinevio.xzy.ui.shop.coupon.CouponActivity;
import com.hyphenate.easeui.widget.CircleImageView;

public class PersonFragment extends BaseFragment implements View.OnClickListener {
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView unreadMsgView;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = getString(R.string.personFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.fragment_person);
        setTitleText("个人中心");
        avatarView = (CircleImageView) findViewById(R.id.iv_avater);
        nameView = (TextView) findViewById(R.id.tv_name);
        unreadMsgView = (TextView) findViewById(R.id.txt_unread_msg_total);
        findViewById(R.id.rl_user).setOnClickListener(this);
        findViewById(R.id.ll_message).setOnClickListener(this);
        findViewById(R.id.ll_orders).setOnClickListener(this);
        findViewById(R.id.ll_collect).setOnClickListener(this);
        findViewById(R.id.tv_coupons).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        findViewById(R.id.tv_beauty_score).setOnClickListener(this);
        findViewById(R.id.tv_advise).setOnClickListener(this);
        findViewById(R.id.tv_good_rate).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUserInfo();
        updateUnreadBadge();
    }

    /**
     * Public so that code outside this fragment can refresh the badge while the tab is visible. It
     * reads the total from the UnreadManager singleton and lets the manager bind that number onto
     * the badge view.
     */
    public void updateUnreadBadge() {
        int unreadCount = UnreadManager.getInstance().getTotal();
        UnreadManager.getInstance().bindBadge(unreadMsgView, unreadCount);
    }

    private void showUserInfo() {
        // With no signed-in user, nothing is set, so the header keeps whatever the views already
        // showed.
        if(BaseApp.user != null) {
            nameView.setText(BaseApp.user.nickname);
            // The avatar is requested at 55dp square, converted to pixels. On a density-2 screen
            // dpToPx gives 110, so the image loads at 110x110.
            int size = (int) DisplayUtils.dpToPx(getHostActivity(), 55);
            LogUtils.logError("BaseApp.mCurrentUser.headImgUrl:" + BaseApp.user.headImgUrl);
            ImageLoader.loadImage(this, avatarView, BaseApp.user.headImgUrl, size, size);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user:
                HomePageActivity.start(getHostActivity(), BaseApp.user.uid + "", false);
                break;
            case R.id.ll_message:
                getHostActivity().startActivity(new Intent(getHostActivity(), MyMessageActivity.class));
                break;
            case R.id.ll_orders:
                getHostActivity().startActivity(new Intent(getHostActivity(), MyOrderActivity.class));
                break;
            case R.id.ll_collect:
                getHostActivity().startActivity(new Intent(getHostActivity(), CollectActivity.class));
                break;
            case R.id.tv_coupons:
                ActivityNavigator.startActivity(getHostActivity(), CouponActivity.class, CouponActivity.createArguments(0, "", "", ""));
                break;
            case R.id.tv_publish:
                getHostActivity().startActivity(new Intent(getHostActivity(), PublishActivity.class));
                break;
            case R.id.tv_beauty_score:
                getHostActivity().startActivity(new Intent(getHostActivity(), MyScoreActivity.class));
                break;
            case R.id.tv_advise:
                // Nothing opens directly here; the chat screen starts only if ImUserCallback later
                // gets a "0000" reply with data.
                ApiService.getFeedbackAlias(getActivity(), new ImUserCallback(this));
                break;
            case R.id.tv_good_rate:
                openMarketForRating();
                break;
            case R.id.tv_setting:
                getHostActivity().startActivity(new Intent(getHostActivity(), SettingActivity.class));
                break;
        }
    }

    private void openMarketForRating() {
        // Builds a market: URI that points at this app's own package name, so a store app can open
        // its listing.
        Uri uri = Uri.parse("market://details?id=" + getHostActivity().getPackageName());
        Intent nativeMarket = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK starts the store in its own task instead of on this app's back
        // stack.
        nativeMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no installed app handles the market scheme, startActivity throws
        // ActivityNotFoundException. The catch swallows it and any other exception, so the tap
        // then has no visible effect.
        try {
            startActivity(nativeMarket);
        } catch (Exception e) {
            // NOOP
        }
    }
}
