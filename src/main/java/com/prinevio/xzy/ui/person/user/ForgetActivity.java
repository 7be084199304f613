/*
 * Password reset by phone: the user requests an SMS code, types it with a new password, and
 * submits. One TextWatcher instance listens to all three fields, and updateButtonStates keeps the
 * code and submit buttons in step with the input. codeBean is package-visible state that both
 * updateButtonStates and submit gate on. codeCountDown is built in initData around codeButton and
 * cancelled in onDestroy.
 */
package com.prinevio.xzy.ui.person.user;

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

public class ForgetActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private TextView codeButton;
    private EditText codeEdit;
    private EditText pwdEdit;
    private View submitView;

    CodeCountDown codeCountDown;
    BaseBean codeBean;

    private TextWatcher textWatcher = new ForgetTextWatcher(this);

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_forget);
        setTitle(R.string.forget_pwd1);
        showBackButton();
        phoneEdit = (EditText) findViewById(R.id.edit_mobile);
        codeButton = (TextView) findViewById(R.id.tv_get_code);
        codeButton.setOnClickListener(this);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        pwdEdit = (EditText) findViewById(R.id.edit_pwd);
        submitView = findViewById(R.id.tv_complete);
        submitView.setOnClickListener(this);
        phoneEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        pwdEdit.addTextChangedListener(textWatcher);
        // Runs once before any typing, so both buttons start in the state the empty fields call
        // for.
        updateButtonStates();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Built after initViews has set codeButton, which it is given; onDestroy cancels it.
        codeCountDown = new CodeCountDown(this, codeButton);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                sendVerifyCode();
                break;
            case R.id.tv_complete:
                submit();
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first that decides. An invalid phone disables
     * submit, and also the code button while no code has been requested. A valid phone with no
     * code requested only enables the code button and leaves submit as it was. After a request,
     * submit is enabled only when both the code and the password pass; for example, a valid phone
     * and code with a failing password keeps submit disabled.
     */
    final void updateButtonStates() {
        String mobile = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();

        if (AppUtil.isInvalidMobile(mobile)) {
            submitView.setEnabled(false);
            if (codeBean == null) {
                setCodeEnabled(false);
            }
        } else if (codeBean == null) {
            setCodeEnabled(true);
        } else if (AppUtil.isInvalidCode(code)) {
            submitView.setEnabled(false);
        } else if (!AppUtil.isPasswordValid(pwd)) {
            submitView.setEnabled(false);
        } else {
            submitView.setEnabled(true);
        }
    }

    /**
     * Enabled state and text color change together, so a disabled button also looks disabled.
     */
    private void setCodeEnabled(boolean enabled) {
        codeButton.setEnabled(enabled);
        if (enabled) {
            codeButton.setTextColor(getResources().getColor(R.color.color_99aaff));
        } else {
            codeButton.setTextColor(getResources().getColor(R.color.color_b4));
        }
    }

    private void sendVerifyCode() {
        String mobile = phoneEdit.getText().toString().trim();
        // The phone is checked again here because the code button is not disabled by an invalid
        // phone once a code has been requested.
        if (AppUtil.isInvalidMobile(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
        } else {
            showLoadingDialog();
            ApiService.sendForgetVerifyCode(this, mobile, new ForgetCodeCallback(this));
        }
    }


    /**
     * Uses the same order as updateButtonStates and shows a toast for the first failing rule. A
     * non-null codeBean means a code was requested.
     */
    private void submit() {
        String mobile = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (AppUtil.isInvalidMobile(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
        } else if (codeBean == null) {
            ToastUtils.showToast(this, R.string.get_code_info);
        } else if (AppUtil.isInvalidCode(code)) {
            ToastUtils.showToast(this, R.string.code_error);
        } else if (!AppUtil.isPasswordValid(pwd)) {
            ToastUtils.showToast(this, R.string.pwd_error);
        } else {
            showLoadingDialog();
            ApiService.resetPassword(this, mobile, pwd, code, new ForgetSubmitCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before initData ran.
        if (codeCountDown != null) {
            codeCountDown.cancel();
        }
        super.onDestroy();
    }
}
