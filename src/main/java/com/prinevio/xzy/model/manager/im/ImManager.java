package com.prinevio.xzy.model.manager.im;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.StorageDirs;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.LogUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * IM 管理类
 */
public class ImManager {

    public interface ContactListCallback {
        void onSuccess(String str);
    }

    /**
     * Shared by every caller through the static field. Hashtable rejects null keys and values, so
     * each username and EaseUser put here must be non-null.
     */
    static Map<String, EaseUser> userCache = new Hashtable<>();

    // 单例
    private static ImManager instance;

    Context context;

    private ImManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a manager.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the context that loadContacts and MessageListener use later. Listeners are registered
     * only when EaseUI init succeeds, but the saved user is read either way.
     */
    public void init(Context context) {
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);

        this.context = context;
        if (EaseUI.getInstance().init(context, options)) {
            // SDK debug output follows StorageDirs.initialized.
            EMClient.getInstance().setDebugMode(StorageDirs.initialized);
            LogUtils.logDebug("devtag", "IM 初始化成功");

            EMClient.getInstance().addConnectionListener(new ConnectionListener(this));
            registerMessageListener();
        } else {
            LogUtils.logDebug("devtag", "IM 初始化失败");
        }

        BaseApp.user = UserBean.readObject(context);
        LogUtils.logDebug("devtag", "CurrentUserExist" + AppUtil.isLogin());
    }

    public void registerUserProfileProvider() {
        EaseUI.getInstance().setUserProfileProvider(new UserProfileProvider(this));
    }

    /**
     * set global listener
     */
    protected void registerMessageListener() {
        EMMessageListener messageListener = new MessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 返回指定 pid 对应的进程名，找不到时返回 null
     */
    private String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        PackageManager pm = cxt.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            try {
                if (procInfo.pid == pid) {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(procInfo.processName, PackageManager.GET_META_DATA);
                    pm.getApplicationLabel(applicationInfo);
                    return procInfo.processName;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return null;
    }

    /**
     * check the application process name; if it is not the package name, it is a service process
     *
     * @return true if the current process is the main process
     */
    public boolean isMainProcess(Context context) {
        boolean flag = true;
        int pid = android.os.Process.myPid();
        String processAppName = getProcessName(context, pid);
        LogUtils.logDebug("devtag", "process app name : " + processAppName);
        // the package name is the default process name
        if (processAppName == null || !processAppName.equalsIgnoreCase(context.getPackageName())) {
            LogUtils.logDebug("devtag", "enter the service process!");
            flag = false;
        }
        return flag;
    }

    /**
     * Only conversations that hold at least one message give a contact. Those usernames are sent
     * as one comma-joined list: "a", "b", "c" becomes "a,b,c".
     */
    public void loadContacts(ContactListCallback callback) {
        List<String> usernames = new ArrayList<String>();
        try {

            // 获取会话里的所有联系人

            for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
                if (c.getAllMessages().size() != 0) {
                    usernames.add(c.getUserName());
                }
            }
            Map<String, EaseUser> contactList = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            LogUtils.logDebug("devtag", "获取联系人列表");
            int len = usernames.size();
            for (int i = 0; i < len; i++) {
                String username = usernames.get(i);
                LogUtils.logDebug("devtag", "获取联系人列表" + username);
                EaseUser user = new EaseUser(username);
                builder.append(username);
                if (i < len - 1) {
                    builder.append(",");
                }
                contactList.put(username, user);
            }
            // The cache is replaced with bare EaseUser placeholders before the request. Names
            // still show while profiles load, and entries from earlier calls are dropped.
            userCache.clear();
            userCache.putAll(contactList);
            ApiService.getUserByUid(context, builder.toString(), new ContactsCallback(this, callback));
        } catch (Exception e) {
            LogUtils.logDebug("devtag", "获取用户信息失败 IM Exception");
            e.printStackTrace();
        }
    }

    /**
     * Called with server results and overwrites placeholders by userId. An empty avatar URL is
     * stored as null, not as "".
     */
    void cacheUsers(List<UserBean> beans) {
        for (UserBean b : beans) {
            LogUtils.logDebug("devtag", "获取用户信息成功" + b.userId + " nickname= " + b.nickname);

            EaseUser easeUser = new EaseUser(b.userId);
            easeUser.setNick(b.nickname);
            easeUser.setFoucsState(b.foucsState);
            if (TextUtils.isEmpty(b.headImgUrl)) {
                easeUser.setAvatar(null);
            } else {
                easeUser.setAvatar(b.headImgUrl);
            }
            userCache.put(b.userId, easeUser);
        }
    }

    public interface LoginCallback {
        void onSuccess(int code, String msg);

        void onError(int code, String error);
    }

    /**
     * Returns without calling loginCallback when name or pwd is empty, or when this is not the
     * main process.
     */
    public void login(Context context, final String name, final String pwd,
                       final LoginCallback loginCallback) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            return;
        }
        LogUtils.logDebug("devtag", "name = " + name);
        // 只在主进程中登录
        if (! isMainProcess(context)) {
            // 非主进程中不登陆
            return;
        }

        EMClient.getInstance().login(name, pwd, new ImLoginCallback(this, loginCallback));

    }

    public void logout() {
        EMClient.getInstance().logout(true, new LogoutCallback(this));
    }

    public void fetchUnreadCount(String userName) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userName);
        int unreadCnt = conversation.getUnreadMsgCount();
    }

    public void markAllRead(String userName) {
        EMClient.getInstance().chatManager().getConversation(userName).markAllMessagesAsRead();
    }

    /**
     * Returns null when the SDK has no conversation for userName.
     */
    public List<EMMessage> getMessages(String userName) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userName);
        if (conversation == null) {
            return null;
        }
        return conversation.getAllMessages();
    }

    /**
     * Chat room unread messages are left out of the total: 12 unread with 5 in chat rooms returns
     * 7.
     */
    public int getUnreadTotal() {
        int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int chatroomUnreadMsgCount = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chatroomUnreadMsgCount += conversation.getUnreadMsgCount();
            }
        }
        return count - chatroomUnreadMsgCount;
    }

}
