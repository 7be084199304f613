/*
 * Hosts an EaseChatFragment for a one-to-one conversation. Callers build the extras with
 * buildArguments or buildArgumentsWithSource. onCreate reads them, picks extra hooks by type and
 * source, then copies partner id, nickname, follow state, own phone, source and city into the
 * fragment's arguments. The package's listener and provider classes read the package-visible
 * userId and userInfo fields directly.
 */
package com.prinevio.xzy.ui.other.sns;

import android.os.Bundle;
import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.model.manager.location.LocationManager;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.io.Serializable;

public class HXChatActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "type";

    /**
     * onCreate treats any type other than PROFILE or SHARE, including NONE and LIST, as needing
     * only the profile provider.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FROM_LIST = 1;
    public static final int TYPE_FROM_PROFILE = 2;
    public static final int TYPE_FROM_SHARE = 3;

    IMUser userInfo;
    private int type = TYPE_NONE;
    private EaseChatFragment chatFragment;
    /**
     * readArguments overwrites this with userInfo.userId before any listener is created.
     */
    String userId = "xzy";
    private int fromType;
    private Serializable fromEntity;
    private String city;

    /**
     * No source is stored here, so fromType reads as 0 and fromEntity as null, and no
     * ChatFragmentListener is installed.
     */
    public static Bundle buildArguments(IMUser userInfo, int type) {
        Bundle args = new Bundle();
        args.putSerializable("userInfo", userInfo);
        args.putInt("type", type);
        return args;
    }

    public static Bundle buildArgumentsWithSource(IMUser userInfo, int type, int fromType, Serializable entity) {
        Bundle args = new Bundle();
        args.putSerializable("userInfo", userInfo);
        args.putInt("type", type);
        args.putInt("fromType", fromType);
        // The key "fromeEntity" is spelled the same way in readArguments and in the fragment
        // arguments; all three must match.
        args.putSerializable("fromeEntity", entity);
        return args;
    }

    private void readArguments() {
        // Needs extras containing userInfo; without them this throws NullPointerException.
        userInfo = (IMUser) getIntent().getExtras().getSerializable("userInfo");

        userId = userInfo.userId;
        type = getIntent().getExtras().getInt(EXTRA_TYPE, TYPE_NONE);
        fromType = getIntent().getExtras().getInt("fromType");
        fromEntity = getIntent().getSerializableExtra("fromeEntity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_hx_im);
        readArguments();
        chatFragment = new EaseChatFragment();
        // Only sources 1 and 2 get a ChatFragmentListener.
        if (fromType == 1 || fromType == 2) {
            chatFragment.setChatFragmentListener(new ChatFragmentListener(this));
        }
        // Example: TYPE_FROM_SHARE installs both the follow dialog and the profile provider,
        // TYPE_FROM_PROFILE only the dialog, and every other type only the provider.
        if (type == TYPE_FROM_PROFILE) {
            setupDialogListener();
        } else if (type == TYPE_FROM_SHARE) {
            setupDialogListener();
            setupProfileProvider();
        } else {
            setupProfileProvider();
        }

        // Arguments are set before the fragment is added below, which Fragment requires.
        Bundle args = new Bundle();
        // 设置聊天类型
        args.putInt("chatType", 1);
        //设置环信id
        args.putString("userId", userId);
        //设置昵称
        args.putString("currentUserNick", userInfo.nickname);
        //设置关注判断
        args.putString("foucsState", userInfo.foucsState);
        //传入自己的手机号
        args.putString("phone", BaseApp.user.phone);
        //设置发信的来源
        args.putInt("fromType", fromType);
        args.putSerializable("fromeEntity", fromEntity);
        // 传递城市
        city = TextUtils.isEmpty(LocationManager.getInstance().getCity()) ? BaseApp.user.city : LocationManager.getInstance().getCity();
        args.putString("city", city);
        chatFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    private void setupDialogListener() {
        chatFragment.setOnDialogClickListener(new ChatDialogClickListener(this));
    }

    private void setupProfileProvider() {
        // Sets the provider on the EaseUI instance, bound to this activity's partner data.
        EaseUI.getInstance().setUserProfileProvider(new ChatUserProfileProvider(this));
    }
}
