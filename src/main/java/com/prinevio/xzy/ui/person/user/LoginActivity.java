/*
 * Sign-in screen offering phone and password or WeChat, QQ or Weibo, plus links to registration
 * and password reset. Password sign-in is validated here and then sent through ApiService.login to
 * LoginResponseCallback. doLogin signs in to the IM service through ImManager and is used by the
 * third-party callback. The screen reports RESULT_OK on a third-party success and RESULT_CANCELED
 * when cancelLogin runs, and a finished registration ends it with an "isFirst" flag.
 */
package com.prinevio.xzy.ui.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.model.manager.im.ImManager;
import com.prinevio.xzy.model.manager.share.ShareManager;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.view.ClearEditText;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private final static int REQUEST_REGISTER = 1;
    private final static int REQUEST_FORGET = 2;
    /**
     * Result extra key; a third-party sign-in whose account has no phone returns it set to an
     * empty string.
     */
    public static final String KEY_PHONE = "phone";

    private ClearEditText userEdit;
    private ClearEditText pwdEdit;
    private View loginView;


    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_login);
        findViewById(R.id.iv_header_right).setOnClickListener(new LoginCloseClickListener(this));
        userEdit = (ClearEditText) findViewById(R.id.edit_user);
        pwdEdit = (ClearEditText) findViewById(R.id.edit_pwd);
        loginView = findViewById(R.id.tv_login);
        loginView.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.iv_weixin).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_weibo).setOnClickListener(this);
        userEdit.showClearIcon();
        pwdEdit.showClearIcon();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    /**
     * Callers such as EditUserActivity finish themselves on a non-OK result.
     */
    final void cancelLogin() {
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget:
                openForget();
                break;
            case R.id.tv_register:
                openRegister();
                break;
            case R.id.iv_weixin:
                loginWeixin();
                break;
            case R.id.iv_qq:
                loginQq();
                break;
            case R.id.iv_weibo:
                loginWeibo();
                break;
            default:
                break;
        }
    }


    private void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    private void openForget() {
        Intent intent = new Intent(this, ForgetActivity.class);
        startActivityForResult(intent, REQUEST_FORGET);
    }


    private void login() {
        String user = userEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();

        // The phone is checked before the password, so only the first failing rule is shown.
        if (AppUtil.isInvalidMobile(user)) {
            ToastUtils.showDefaultToast(this, R.string.mobile_error);
        } else if (!AppUtil.isPasswordValid(pwd)) {
            ToastUtils.showDefaultToast(this, R.string.pwd_error);
        } else {
            showLoadingDialog();
            ApiService.login(this, user, pwd, new LoginResponseCallback(this));
        }
    }


    /**
     * The third-party path passes the uid as text and accreditPwd as the credentials;
     * LoginImCallback handles the IM reply.
     */
    void doLogin(String user, String pwd) {
        ImManager.getInstance().login(this, user, pwd, new LoginImCallback(this));
    }


    public class ThirdPartyLoginCallback implements ShareManager.LoginCallback {

        @Override
        public void onSuccess(UserBean user) {
            // The IM sign-in is only started here; the screen finishes right after, without
            // waiting for LoginImCallback.
            doLogin(String.valueOf(user.uid), user.accreditPwd);
            // With no phone, the result carries an intent aimed at HomeActivity with KEY_PHONE
            // empty; with a phone, the result has no data.
            if (TextUtils.isEmpty(user.phone)) {
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_PHONE, "");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                setResult(RESULT_OK);
                finish();
            }

        }

        /**
         * Errors and cancels leave the screen open with no message.
         */
        @Override
        public void onError(int errorCode, Throwable throwable) {

        }

        @Override
        public void onCancel(int errorCode) {

        }
    }

    private void loginWeixin() {
        ShareManager.getInstance().loginWithWeChat(this,
                new ThirdPartyLoginCallback());
    }

    private void loginQq() {
        ShareManager.getInstance().loginWithQq(this, new ThirdPartyLoginCallback());
    }

    private void loginWeibo() {
        ShareManager.getInstance().loginWithSina(this,
                new ThirdPartyLoginCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful registration ends sign-in too, returning OK with "isFirst" set; a
        // password-reset result is not acted on here.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("isFirst",true);
            setResult(resultCode, intent);
            finish();
        }
        // The superclass sees every result, including the registration one after finish has been
        // called.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
