/*
 * Screen that unlinks the account's phone: the number from the launch extras is pre-filled, a code
 * is requested and then submitted. UnBindPhoneTextWatcher calls updateButtonStates on each edit of
 * either field. codeResult decides whether the get-code button or the submit button follows the
 * input. The two buttons have their own listener classes, and sendVerifyCode and submitUnbind send
 * the two requests.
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

public class UnBindPhoneActivity extends BaseActivity {

    /**
     * Extra key written by buildArgs and read by readPhoneArg.
     */
    private static final String EXTRA_PHONE = "phone";
    CodeCountDown codeTimer;
    /**
     * While null, submitUnbind refuses with get_code_info and the get-code button follows mobile
     * validity; once set, the submit button follows code validity instead.
     */
    BaseBean codeResult;
    private EditText editMobile;
    private TextView tvGetCode;
    private EditText editCode;
    private View btnBind;

    @Override
    public void initViews() {
        // Reads the phone before the layout is built so that it can be pre-filled below.
        readPhoneArg();
        super.initViews();
        setContentView(R.layout.activity_unbind_phone);
        showBackButton();
        setTitleText(getString(R.string.unbind));
        editMobile = (EditText) findViewById(R.id.edit_mobile);
        // Filled before the watchers are added, so this text does not trigger updateButtonStates;
        // the explicit call at the end of the method does that.
        editMobile.setText(phone);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        editCode = (EditText) findViewById(R.id.edit_code);
        btnBind = findViewById(R.id.bind);
        tvGetCode.setOnClickListener(new UnBindPhoneClickListener(this));
        btnBind.setOnClickListener(new UnBindPhoneSubmitClickListener(this));
        editMobile.addTextChangedListener(textWatcher);
        editCode.addTextChangedListener(textWatcher);
        updateButtonStates();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Needs tvGetCode, so initViews must have run first.
        codeTimer = new CodeCountDown(this, tvGetCode);
    }

    private TextWatcher textWatcher = new UnBindPhoneTextWatcher(this);

    /**
     * Same rules as the bind screen without the password: after a code has been sent, the submit
     * button is enabled only when both mobile and code pass, and an invalid mobile always disables
     * it.
     */
    final void updateButtonStates() {
        String mobile = editMobile.getText().toString().trim();
        String code = editCode.getText().toString().trim();

        if (!AppUtil.isInvalidMobile(mobile)) {
            if (this.codeResult == null) {
                this.setGetCodeEnabled(true);
            } else {
                if (AppUtil.isInvalidCode(code)) {
                    btnBind.setEnabled(false);
                } else {
                    btnBind.setEnabled(true);
                }
            }
        } else {
            btnBind.setEnabled(false);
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
     * The mobile field is used only for the local check; the request carries no number, only the
     * activity and UnBindPhoneCodeCallback.
     */
    final void sendVerifyCode() {
        String mobile = editMobile.getText().toString().trim();
        if (AppUtil.isInvalidMobile(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
        } else {
            showLoadingDialog();
            ApiService.sendRelievePhoneCode(this, new UnBindPhoneCodeCallback(this));
        }
    }

    /**
     * Checks mobile, then whether a code was sent, then code format, and toasts the first failure;
     * only the code goes to relievePhone.
     */
    final void submitUnbind() {
        String mobile = editMobile.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        if (AppUtil.isInvalidMobile(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
        } else {
            if (this.codeResult == null) {
                ToastUtils.showToast(this, R.string.get_code_info);
            } else if (AppUtil.isInvalidCode(code)) {
                ToastUtils.showToast(this, R.string.code_error);
            } else {
                showLoadingDialog();
                ApiService.relievePhone(this, code, new UnBindPhoneSubmitCallback(this));
            }
        }
    }


    /**
     * Builds the extras this activity reads, e.g. buildArgs(number) maps phone to that number.
     */
    public static Bundle buildArgs(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PHONE, phone);
        return bundle;
    }

    private String phone;

    private void readPhoneArg() {
        phone = getIntent().getExtras().getString(EXTRA_PHONE);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData has created the timer.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
