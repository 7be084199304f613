/*
 * Screen that links a phone number to the account: the user enters a mobile number, requests a
 * verification code, then submits the code together with a password. BindPhoneTextWatcher calls
 * updateButtonStates on every edit, so the get-code and complete buttons follow the current input.
 * SendCodeCallback stores a successful send in codeResult and starts codeTimer, which opens the
 * submit path. BindPhoneCallback closes the screen with RESULT_OK when the bind succeeds.
 * fromWhere, read from the launch extras, decides whether a skip action is shown.
 */
package com.prinevio.xzy.ui.person.order;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.CodeCountDown;
import com.prinevio.xzy.common.util.ToastUtils;

public class BindPhoneActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key for the launch mode; FROM_SKIPPABLE adds a skip action to the title bar, and any
     * other value (FROM_DEFAULT when the key is absent) does not.
     */
    public static final String FROM_WHERE = "fromWhere";
    public static final int FROM_SKIPPABLE = 1;
    public static final int FROM_DEFAULT = 2;
    private EditText editMobile;
    private TextView tvGetCode;
    private EditText editCode;
    private EditText editPwd;
    private View tvComplete;
    private int fromWhere;

    /**
     * Builds the extras a caller puts on the launching intent, e.g. buildArgs(FROM_SKIPPABLE)
     * gives a bundle mapping fromWhere to 1.
     */
    public static Bundle buildArgs(int fromWhere) {
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_WHERE, fromWhere);
        return bundle;
    }

    private void readArguments() {
        // Expects the intent to carry extras; a bundle without the key yields FROM_DEFAULT.
        fromWhere = getIntent().getExtras().getInt(FROM_WHERE, FROM_DEFAULT);
    }

    @Override
    public void initViews() {
        // Runs before the layout is built so that fromWhere is known when the skip action is
        // decided below.
        readArguments();
        super.initViews();
        setContentView(R.layout.activity_bind_phone);
        setTitleText("绑定手机号");
        showBackButton();
        if (fromWhere == FROM_SKIPPABLE) {
            // Skip closes the screen through FinishClickListener without setting a result.
            setRightText(R.string.skip, 15, R.color.color_99aaff, new FinishClickListener(this));
        }
        editMobile = (EditText) findViewById(R.id.edit_mobile);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        editCode = (EditText) findViewById(R.id.edit_code);
        editPwd = (EditText) findViewById(R.id.edit_pwd);
        tvComplete = findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(this);
        // One watcher serves all three fields, so an edit in any of them recomputes both buttons.
        editMobile.addTextChangedListener(textWatcher);
        editCode.addTextChangedListener(textWatcher);
        editPwd.addTextChangedListener(textWatcher);
        // Watchers fire only on changes, so this call sets the starting button states for the
        // empty form.
        updateButtonStates();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Needs tvGetCode, so initViews must have run first; SendCodeCallback starts this timer
        // once a code has been sent.
        codeTimer = new CodeCountDown(this, tvGetCode);
    }

    CodeCountDown codeTimer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                sendVerifyCode();
                break;
            case R.id.tv_complete:
                submitBind();
                break;
        }
    }

    private TextWatcher textWatcher = new BindPhoneTextWatcher(this);

    /**
     * Works on trimmed input. Before a code is sent, only the get-code button follows mobile
     * validity and complete is left as it is. After a code is sent, the get-code button is left
     * alone and complete is enabled only when mobile, code and password all pass; for example a
     * valid mobile and code with a failing password leaves complete disabled.
     */
    final void updateButtonStates() {
        String mobile = editMobile.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();
        if (!AppUtil.isInvalidMobile(mobile)) {
            if (this.codeResult == null) {
                this.setGetCodeEnabled(true);
            } else {
                if (AppUtil.isInvalidCode(code)) {
                    tvComplete.setEnabled(false);
                } else {
                    if (AppUtil.isPasswordValid(pwd)) {
                        tvComplete.setEnabled(true);
                    } else {
                        tvComplete.setEnabled(false);
                    }
                }
            }
        } else {
            // An invalid mobile disables complete whether or not a code was sent.
            tvComplete.setEnabled(false);
            if (this.codeResult == null) {
                this.setGetCodeEnabled(false);
            }
        }
    }

    private void setGetCodeEnabled(boolean enable) {
        tvGetCode.setEnabled(enable);
        if (enable) {
            tvGetCode.setTextColor(getResources().getColor(R.color.color_99aaff));
        } else {
            tvGetCode.setTextColor(getResources().getColor(R.color.color_b4));
        }
    }

    /**
     * Checks the mobile before sending; the loading dialog shown here is hidden by
     * SendCodeCallback on both success and failure.
     */
    private void sendVerifyCode() {
        String mobile = editMobile.getText().toString().trim();
        if (AppUtil.isInvalidMobile(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
        } else {
            showLoadingDialog();
            ApiService.sendBindPhoneCode(this, mobile, new SendCodeCallback(this));
        }
    }

    /**
     * Assigned by SendCodeCallback after a successful send; while it is null, updateButtonStates
     * and submitBind treat the form as having no code yet.
     */
    BaseBean codeResult;

    /**
     * Checks in a fixed order (mobile, code sent, code format, password) and toasts only the first
     * failure; the request goes out only when all pass, and BindPhoneCallback hides the dialog
     * afterwards.
     */
    private void submitBind() {
        String mobile = editMobile.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();
        if (AppUtil.isInvalidMobile(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
        } else {
            if (this.codeResult == null) {
                ToastUtils.showToast(this, R.string.get_code_info);
            } else if (AppUtil.isInvalidCode(code)) {
                ToastUtils.showToast(this, R.string.code_error);
            } else if (!AppUtil.isPasswordValid(pwd)) {
                ToastUtils.showToast(this, R.string.pwd_error);
            } else {
                showLoadingDialog();
                ApiService.bindPhone(this, mobile, pwd, code, new BindPhoneCallback(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down; the null check covers destruction
        // before initData has created the timer.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
