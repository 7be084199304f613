package com.prinevio.xzy.model.manager.share;

import android.app.Activity;

import com.prinevio.app.base.Constants;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.bean.UserBean;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Sharing and third-party login through the share SDK. A third-party login then signs in to our
 * server (ApiUrls.tposLoginUrl) with the platform's user, which sets BaseApp.user.
 */
public class ShareManager {
    private static ShareManager instance;

    public interface LoginCallback {
        void onSuccess(UserBean user);

        void onError(int errorCode, Throwable throwable);

        void onCancel(int errorCode);
    }

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void configurePlatforms() {
        PlatformConfig.setWeixin(Constants.WX_APP_ID, "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }

    public void loginWithWeChat(Activity activity, LoginCallback callback) {
        login(activity, SHARE_MEDIA.WEIXIN, "weixin", callback);
    }

    public void loginWithQq(Activity activity, LoginCallback callback) {
        login(activity, SHARE_MEDIA.QQ, "qq", callback);
    }

    public void loginWithSina(Activity activity, LoginCallback callback) {
        login(activity, SHARE_MEDIA.SINA, "sina", callback);
    }

    private void login(Activity activity, SHARE_MEDIA platform, String type, LoginCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new ThirdPartyAuthListener(activity, type, callback));
    }

    public void shareToQzone(Activity activity, ShareBean bean) {
        share(activity, SHARE_MEDIA.QZONE, bean);
    }

    public void shareToSina(Activity activity, ShareBean bean) {
        share(activity, SHARE_MEDIA.SINA, bean);
    }

    public void shareToWeChat(Activity activity, ShareBean bean) {
        share(activity, SHARE_MEDIA.WEIXIN, bean);
    }

    public void shareToWeChatCircle(Activity activity, ShareBean bean) {
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, bean);
    }

    public void shareToQq(Activity activity, ShareBean bean) {
        share(activity, SHARE_MEDIA.QQ, bean);
    }

    private void share(Activity activity, SHARE_MEDIA platform, ShareBean bean) {
        UMWeb web = new UMWeb(bean.getContentUrl());
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getDesc());
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
