/*
 * Builds the about screen: a title, a right-hand user agreement link, and two rows that open the
 * app's Weibo page and website in external viewers.
 */
package com.prinevio.xzy.ui.person.setting;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    public void initViews() {
        super.initViews();

        setContentView(R.layout.activity_about_us);

        setTitleText("关于我们");
        setRightText(R.string.users_protocol, 16, R.color.color_99aaff, new UserAgreementClickListener(this));
        showBackButton();

        findViewById(R.id.tv_weibo).setOnClickListener(new WeiboClickListener(this));
        findViewById(R.id.tv_web).setOnClickListener(new WebsiteClickListener(this));
    }
}
