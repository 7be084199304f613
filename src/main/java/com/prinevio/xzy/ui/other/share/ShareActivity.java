/*
 * Shows a share sheet for one piece of content: a circular menu of five share targets plus collect
 * and left (delete) buttons. One of three static starters packs type, content id, an optional user
 * id, an optional collect state and a ShareBean into the intent. initViews finds the views and
 * installs default listeners; initData then reads the extras, decides by type and ownership which
 * buttons show and respond, and fills the menu. initData uses views found in initViews, so it must
 * run after it. A menu tap sends shareBean to ShareManager, chosen by the tapped view's tag;
 * collect and delete taps close the screen and return a code under the "result" extra.
 */
package com.prinevio.xzy.ui.other.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShareAdapter;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.model.manager.share.ShareManager;
import com.prinevio.xzy.view.CircleMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View modes read from the "type" extra. A value matching none of them keeps the default
     * listeners set in initViews.
     */
    public final static int TYPE_PLAIN = 1;
    public final static int TYPE_HISTORY = 2;
    public final static int TYPE_MY_POST = 3;
    public final static int TYPE_HIDDEN_ACTIONS = 4;
    private int type;
    private String contentId;
    private String userId;
    /**
     * 0 shows the not-collected icon; any other value shows the collected icon.
     */
    private int collectState;
    private ShareBean shareBean;
    private CircleMenuLayout menuLayout;
    private ShareAdapter menuAdapter;
    private List<MenuInfo> menuItems;
    private TextView deleteView;
    private TextView collectView;

    /**
     * Request code checked in onActivityResult; results carrying it are not passed to the base
     * class.
     */
    private static final int REQUEST_CODE_SHARE = 17;

    /**
     * This starter passes no user id, so initData reads userId as null and the owner-only delete
     * never appears for history or my-post types. A requestCode of -1 starts the screen without
     * waiting for a result; any other value uses startActivityForResult, so finishWithResult
     * reaches the caller.
     */
    public static void startShareWithoutUser(Activity context, int type, String id, ShareBean shareBean, int requestCode) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("bean", shareBean);
        if (requestCode == -1) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    public static void startShare(Activity context, int type, String id, String userId, ShareBean shareBean, int requestCode) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("userId", userId);
        intent.putExtra("bean", shareBean);
        if (requestCode == -1) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Only this starter passes a collect state; the other two leave it at 0, which shows the
     * not-collected icon.
     */
    public static void startShareWithCollect(Activity context, int type, String id, String userId, int collect, ShareBean shareBean, int requestCode) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("userId", userId);
        intent.putExtra("collect", collect);
        intent.putExtra("bean", shareBean);
        if (requestCode == -1) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Defaults: the left button returns 18 and collect returns 17. initData may later replace or
     * clear these listeners depending on type.
     */
    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_share);
        findViewById(R.id.iv_back).setOnClickListener(this);
        deleteView = (TextView) findViewById(R.id.tv_left);
        deleteView.setOnClickListener(new LeftClickListener(this));
        collectView = (TextView) findViewById(R.id.tv_collect);
        collectView.setOnClickListener(new CollectClickListener(this));
        menuLayout = (CircleMenuLayout) findViewById(R.id.ciercle_menu);
        menuLayout.setOnMenuItemClickListener(new MenuItemClickHandler(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras every field keeps its default: type 0 matches no branch and shareBean
        // stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            contentId = bundle.getString("id");
            userId = bundle.getString("userId", null);
            collectState = bundle.getInt("collect", 0);
            shareBean = (ShareBean) bundle.getSerializable("bean");
        }

        //设置是否收藏
        Drawable drawable;
        if (collectState == 0) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_no);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_yes);
        }
        collectView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Example: TYPE_HISTORY with a userId equal to the logged-in uid turns the left button
        // into a delete that returns 19; with any other uid it keeps returning 18. In both cases
        // collect stops responding.
        if (type == TYPE_HIDDEN_ACTIONS) {
            collectView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        } else if (type == TYPE_PLAIN) {
            // In plain mode the left button stays visible but does nothing, while collect still
            // returns 17.
            deleteView.setOnClickListener(null);
        } else if (type == TYPE_HISTORY) {
            // Ownership check compares the logged-in uid, turned into a string, with the passed
            // userId; a null userId never matches.
            if (AppUtil.isLogin() && TextUtils.equals("" + BaseApp.user.uid, userId)) {
                deleteView.setText("删除");
                //设置图标
                Drawable deleteDrawable = getResources().getDrawable(R.drawable.ic_delete_history);
                deleteView.setCompoundDrawablesWithIntrinsicBounds(deleteDrawable, null, null, null);
                deleteView.setOnClickListener(new DeleteHistoryClickListener(this));
            }
            // The collect button stays visible for history entries but no longer responds.
            collectView.setOnClickListener(null);
        } else if (type == TYPE_MY_POST) {
            if (AppUtil.isLogin() && TextUtils.equals("" + BaseApp.user.uid, userId)) {
                deleteView.setText("删除");
                //设置图标
                Drawable deleteDrawable = getResources().getDrawable(R.drawable.ic_delete_history);
                deleteView.setCompoundDrawablesWithIntrinsicBounds(deleteDrawable, null, null, null);
                deleteView.setOnClickListener(new OwnerDeleteClickListener(this));
            } else {
                // Someone else's post leaves the left button visible but inert.
                deleteView.setOnClickListener(null);
            }
        }

        // The list must exist before setItems, which receives the list initMenuItems has just
        // built.
        initMenuItems();
        menuAdapter = new ShareAdapter(this);
        menuAdapter.setItems(menuItems);
        menuLayout.setAdapter(menuAdapter);
    }

    /**
     * Five fixed share targets. Their labels are the same strings onMenuItemSelected compares with
     * the tapped view's tag.
     */
    private void initMenuItems() {
        menuItems = new ArrayList<>();
        menuItems.add(new MenuInfo(R.drawable.ic_qq, "QQ"));
        menuItems.add(new MenuInfo(R.drawable.ic_weixin, "微信"));
        menuItems.add(new MenuInfo(R.drawable.ic_friend_circle, "朋友圈"));
        menuItems.add(new MenuInfo(R.drawable.ic_weibo, "微博"));
        menuItems.add(new MenuInfo(R.drawable.ic_qzone, "QQ空间"));
    }

    /**
     * Routes by the view's tag and ignores position. A null or unmatched tag does nothing, and a
     * tag that is not a String throws ClassCastException. Each target receives this activity and
     * shareBean, which is null if the intent had no extras.
     */
    void onMenuItemSelected(View view, int position) {
        String tag = (String) view.getTag();
        if (tag != null) {
            if (TextUtils.equals("QQ空间", tag)) {
                ShareManager.getInstance().shareToQzone(this, shareBean);
            } else if (TextUtils.equals("微博", tag)) {
                ShareManager.getInstance().shareToSina(this, shareBean);
            } else if (TextUtils.equals("微信", tag)) {
                ShareManager.getInstance().shareToWeChat(this, shareBean);
            } else if (TextUtils.equals("朋友圈", tag)) {
                ShareManager.getInstance().shareToWeChatCircle(this, shareBean);
            } else if (TextUtils.equals("QQ", tag)) {
                ShareManager.getInstance().shareToQq(this, shareBean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; the other buttons use their own listener classes.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Always reports RESULT_OK. The caller tells the actions apart by the int under "result": 17
     * for collect, 18 for the default left button, 19 for delete.
     */
    void finishWithResult(int result) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Results for REQUEST_CODE_SHARE stop here and never reach the base class; every other request
     * code passes through.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE_SHARE) {
            // 不交给父类处理
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
