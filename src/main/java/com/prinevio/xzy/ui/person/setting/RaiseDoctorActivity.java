/*
 * Collects a doctor application (name, hospital, phone and e-mail) and shows the logged-in user's
 * avatar at the top. initData sends a user who is not logged in to the login screen first.
 * onActivityResult reruns initData after a successful login and closes the screen otherwise.
 * Submitting validates the fields in order, disables the button and sends the request.
 * RaiseDoctorCallback then re-enables the button and finishes the screen on success.
 */
package com.prinevio.xzy.ui.person.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

public class RaiseDoctorActivity extends BaseActivity {


    /**
     * Request code that identifies the login result in onActivityResult.
     */
    private static final int REQUEST_LOGIN = 0x001;

    private CircleImageView avatarView;
    private EditText nameEdit;
    private EditText hospitalEdit;
    private EditText mobileEdit;
    private EditText mailEdit;
    /**
     * Package-visible so RaiseDoctorCallback can re-enable it.
     */
    TextView submitButton;

    private int avatarSize;


    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_raise_doctor);

        showBackButton();
        setTitleText("医生加入");

        avatarView = (CircleImageView) findViewById(R.id.iv_avater);
        nameEdit = (EditText) findViewById(R.id.edit_name);
        hospitalEdit = (EditText) findViewById(R.id.edit_hospital);
        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        mailEdit = (EditText) findViewById(R.id.edit_mail);

        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            // The avatar is loaded at 75 dp square, converted to pixels; BaseApp.user is read only
            // on this logged-in branch.
            avatarSize = (int) DisplayUtils.dpToPx(this, 75.0f);
            ImageLoader.loadImage(this, avatarView, BaseApp.user.headImgUrl, avatarSize, avatarSize);
        }
    }

    final void submitApplication() {
        // Fields are checked one at a time in screen order. The first empty one shows its own
        // toast and stops, so each tap produces at most one message.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请填写您的姓名！");
            return;
        }
        if (TextUtils.isEmpty(hospitalEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请填写您所在的医院！");
            return;
        }
        if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请填写您的联系电话！");
            return;
        } else if (AppUtil.isInvalidMobile(mobileEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "手机号码格式不正确！");
            return;
        }
        if (TextUtils.isEmpty(mailEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请填写您的邮箱！");
            return;
        }

        showLoading();
        // Disabling the button blocks repeat submissions until the callback answers.
        submitButton.setEnabled(false);
        ApiService.applyDoctor(this, nameEdit.getText().toString().trim(),
                hospitalEdit.getText().toString().trim(),
                mobileEdit.getText().toString().trim(),
                mailEdit.getText().toString().trim(),
                new RaiseDoctorCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is handled here; other results go to the superclass.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful login, initData runs again with no saved state, which now
                // takes the logged-in branch and loads the avatar.
                initData(null);
                return;
            } else {
                // Cancelling login closes the screen.
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
