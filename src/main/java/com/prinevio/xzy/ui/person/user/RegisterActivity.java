/*
 * Registration screen: the user enters a mobile number, requests a verification code, enters the
 * code and a password, and submits. One RegisterTextWatcher, built with this activity, is attached
 * to all three fields. updateButtonStates gates the get-code and register buttons, and
 * codeResponse records that a code was sent, which changes the checks that apply. A successful
 * registration stores the new user in BaseApp, logs into IM, sets the push alias and returns
 * RESULT_OK. When opened with isCanLogin, a header action leads to LoginActivity, and that
 * screen's result is passed straight back.
 */
package com.prinevio.xzy.ui.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.CodeCountDown;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.model.manager.im.ImManager;
import com.prinevio.xzy.model.manager.push.PushManager;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.ClearEditText;

import okhttp3.Request;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the login screen started from the header action; onActivityResult matches
     * on it.
     */
    private static final int REQUEST_LOGIN = 1;

    private ClearEditText mobileEdit, codeEdit, pwdEdit;
    private TextView getCodeView, registerView, protocolView;

    /**
     * Created during field initialisation with this activity, so it exists before initViews
     * attaches it to the three fields.
     */
    private TextWatcher textWatcher = new RegisterTextWatcher(this);

    @Override
    public void initViews() {
        super.initViews();
        // The layout is set here, so every findViewById below depends on this call coming first.
        setContentView(R.layout.activity_register);
        setTitle(R.string.register);
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back icon goes through onBackPressed, so it acts like the system back
                // key.
                onBackPressed();
            }
        });

        mobileEdit = (ClearEditText) findViewById(R.id.edit_mobile);
        getCodeView = (TextView) findViewById(R.id.tv_get_code);
        getCodeView.setOnClickListener(this);

        codeEdit = (ClearEditText) findViewById(R.id.edit_code);
        pwdEdit = (ClearEditText) findViewById(R.id.edit_pwd);
        protocolView = (TextView) findViewById(R.id.tv_protocol);
        AppUtil.setUnderline(protocolView);
        protocolView.setOnClickListener(this);
        registerView = (TextView) findViewById(R.id.tv_register);

        mobileEdit.showClearIcon();
        codeEdit.showClearIcon();
        pwdEdit.showClearIcon();
        // All three fields share one watcher, so typing in any of them triggers the same handling.
        mobileEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        pwdEdit.addTextChangedListener(textWatcher);
        registerView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The login action appears only when the caller passes isCanLogin as true. It starts
        // LoginActivity with isCanRegister false and waits for its result.
        if (getIntent().getBooleanExtra("isCanLogin", false)) {
            setRightText(R.string.login_no_blank, 16, R.color.color_55, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    intent.putExtra("isCanRegister", false);
                    startActivityForResult(intent, REQUEST_LOGIN);
                }
            });
        }
        // Created after initViews has found getCodeView. It must exist before any code request
        // succeeds, since the success path calls start() on it.
        codeCountDown = new CodeCountDown(this,getCodeView);
        // Sets the starting button states from the current field contents before any typing.
        updateButtonStates();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // sendVerifyCode sends the SMS code request.
            case R.id.tv_get_code:
                sendVerifyCode();
                break;
            case R.id.tv_register:
                doRegister();
                break;
            case R.id.tv_protocol:
                // Opens the user agreement page in WebActivity with a fixed title and URL.
                WebActivity.start(this, "用户协议", "http://api.service.example/appapi/View/user_treaty.html");
                break;
            default:
                break;
        }
    }

    /**
     * 验证是否可以获取验证码
     */
    final void updateButtonStates() {
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        // Checks run in order and stop at the first that fails. While codeResponse is null, only
        // the get-code button is touched: disabled for an invalid mobile, enabled for a valid one.
        // For example, a valid mobile before any request enables get-code whatever the other
        // fields hold. After a code is sent, the get-code button is left alone. Only a valid code
        // plus a valid password then enables register, and an invalid password disables it.
        if (AppUtil.isInvalidMobile(mobile)) {
            LogUtils.logError("mobile");
            // Once a code has been sent, an invalid mobile no longer disables get-code.
            if (codeResponse == null) {
                setGetCodeEnabled(false);
            }

        } else if (codeResponse == null) {
            setGetCodeEnabled(true);
        } else if (AppUtil.isInvalidCode(code)) {
            LogUtils.logError("code");
        } else if (!AppUtil.isPasswordValid(pwd)) {
            LogUtils.logError("pwd");
            registerView.setEnabled(false);
        } else {
            registerView.setEnabled(true);
        }
    }

    /**
     * Pairs the enabled flag with a text colour: a fixed literal colour when enabled, color_cfd2e6
     * when disabled.
     */
    private void setGetCodeEnabled(boolean enabled) {
        getCodeView.setEnabled(enabled);
        if (enabled) {
            getCodeView.setTextColor(0xffffffff);
        } else {
            getCodeView.setTextColor(getResources().getColor(R.color.color_cfd2e6));
        }
    }

    /**
     * Set only by a "0000" reply to sendVerifyCode and never cleared in this class. A non-null
     * value lets updateButtonStates and doRegister move past the get-code step.
     */
    BaseBean codeResponse;
    /**
     * Created in initData with getCodeView and cancelled in onDestroy.
     */
    CodeCountDown codeCountDown;

    /**
     * 获取注册的验证码
     */
    private void sendVerifyCode() {
        String mobile = mobileEdit.getText().toString().trim();
        // The mobile is checked again on click; an invalid one shows mobile_error and no request
        // is sent.
        if (AppUtil.isInvalidMobile(mobile)) {
            ToastUtils.showDefaultToast(this, R.string.mobile_error);
            return;
        }
        // The loading dialog shown here is hidden on both callback paths.
        showLoadingDialog();
        ApiService.sendRegisterVerifyCode(this, mobile, new ResponseHandler.ResponseCallback<BaseBean<String>>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                hideLoadingDialog();
                ToastUtils.showDefaultToast(RegisterActivity.this, R.string.get_code_error);
            }

            @Override
            public void onSuccess(BaseBean<String> response) {
                hideLoadingDialog();
                if (TextUtils.equals("0000", response.code)) {
                    // The reply is stored before the countdown starts, so the next
                    // updateButtonStates call applies the code and password checks.
                    codeResponse = response;
                    ToastUtils.showDefaultToast(RegisterActivity.this, response.info);
                    codeCountDown.start();

                } else {
                    // A failed request leaves codeResponse as it was, so a retry is possible while
                    // it is still null.
                    ToastUtils.showDefaultToast(RegisterActivity.this, response.error);
                }
            }
        });

    }

    /**
     * 注册
     */
    private void doRegister() {
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        // Each check stops at the first failure and shows its toast, in the same order as
        // updateButtonStates.
        if (AppUtil.isInvalidMobile(mobile)) {
            ToastUtils.showDefaultToast(this, R.string.mobile_error);
            return;
        }else if (codeResponse == null) {
            ToastUtils.showDefaultToast(this, R.string.get_code_info);
            return;
        }else if (AppUtil.isInvalidCode(code)) {
            ToastUtils.showDefaultToast(this, R.string.code_error);
            return;
        }else if (!AppUtil.isPasswordValid(pwd)) {
            ToastUtils.showDefaultToast(this, R.string.pwd_error);
            return;
        }
        // Only reached when all four local checks pass; the loading dialog is hidden on both
        // callback paths.
        showLoadingDialog();
        ApiService.register(this, mobile, pwd, code, new ResponseHandler.ResponseCallback<BaseBean<UserBean>>() {

            @Override
            public void onFailure(Request httpCall, Exception e) {
                hideLoadingDialog();
                ToastUtils.showDefaultToast(RegisterActivity.this, R.string.register_error);
            }

            @Override
            public void onSuccess(BaseBean<UserBean> response) {
                hideLoadingDialog();
                if (TextUtils.equals("0000", response.code)) {
                    // Both branches then set up the user the same way. The branch taken when the
                    // channel meta-data equals the fixed string also fires sendCoupon, whose reply
                    // is ignored, and returns an Intent with isFirst set to true. The other branch
                    // returns RESULT_OK with no data.
                    if ("qqyingyongbao".equals(DisplayUtils.getMetaData(RegisterActivity.this, "UMENG_CHANNEL"))) {
                        // 渠道号为"qqyingyongbao"时，额外发送一次请求
                        ApiService.sendCoupon(RegisterActivity.this, new ResponseHandler.ResponseCallback<BaseBean<String>>() {
                            @Override
                            public void onFailure(Request httpCall, Exception e) {

                            }

                            @Override
                            public void onSuccess(BaseBean<String> response) {

                            }
                        });
                        // The coupon request is not awaited: the registration result is applied
                        // and the activity finishes without its reply.
                        ToastUtils.showToast(RegisterActivity.this, response.info);
                        // BaseApp.user must be set before loginIm, which reads uid and accreditPwd
                        // from it.
                        BaseApp.user = response.data;
                        BaseApp.user.saveObject(RegisterActivity.this);
                        BaseApp.focusUser = new FocusUserBean(response.focus);
                        BaseApp.focusUser.saveObject(RegisterActivity.this);
                        // The IM login is started but not awaited; its outcome is only logged.
                        loginIm(String.valueOf(BaseApp.user.uid), BaseApp.user.accreditPwd);
                        PushManager.getInstance().setAlias(String.valueOf(response.data.uid));
                        Intent intent = new Intent();
                        intent.putExtra("isFirst", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, response.info);
                        BaseApp.user = response.data;
                        BaseApp.user.saveObject(RegisterActivity.this);
                        BaseApp.focusUser = new FocusUserBean(response.focus);
                        BaseApp.focusUser.saveObject(RegisterActivity.this);
                        loginIm(String.valueOf(BaseApp.user.uid), BaseApp.user.accreditPwd);
                        PushManager.getInstance().setAlias(String.valueOf(response.data.uid));
                        setResult(RESULT_OK);
                        finish();
                    }

                } else {
                    // A reply with any other code shows response.error and keeps the form as
                    // entered, so the user can correct it and submit again.
                    ToastUtils.showDefaultToast(RegisterActivity.this, response.error);
                }
            }
        });
    }

    /**
     * 登录IM
     */
    private void loginIm(String uid, String pwd) {
        // Both callbacks only log under the "dev" tag, so registration completes whatever the IM
        // login result.
        ImManager.getInstance().login(this, uid, pwd, new ImManager.LoginCallback() {
            @Override
            public void onSuccess(int code, String message) {
                LogUtils.logDebug("dev", "Login IM onSuccess");
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.logDebug("dev", "Login IM onError");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the login screen, OK or not, becomes this screen's result and the screen
        // closes, so the caller sees a single outcome from either path.
        if (requestCode == REQUEST_LOGIN) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has created the countdown.
        if (codeCountDown != null) {
            codeCountDown.cancel();
        }
        super.onDestroy();
    }
}
