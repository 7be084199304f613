/*
 * Lets the user pick Alipay or Weixin for an existing order and pay it through PayPresenter.
 * initViews reads the ConfirmOrderBean and its origin from the extras and shows the title and
 * price. initData creates the presenter and attaches AliPayClickListener and WxPayClickListener,
 * which set payType. initListeners asks the presenter to create the order, and its URL comes back
 * in onOrderCreated. The submit button requests payment with payType, and onPaymentComplete posts
 * to ConfirmOrderHandler, which shows a success dialog, dismisses it after a delay and leaves
 * through releaseLoadingView.
 */
package com.prinevio.xzy.ui.shop.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.presenter.shop.PayPresenter;
import com.prinevio.xzy.presenter.shop.PayView;
import com.prinevio.xzy.ui.other.WebActivity;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, PayView {
    /**
     * Extra keys shared by buildArguments and ensureLoadingView.
     */
    private static final String KEY_CONFIRM_ORDER = "confirmOrder";
    private static final String KEY_FROM = "from";
    /**
     * Origin values for the from extra; only TYPE_SUBMIT_ORDER lets releaseLoadingView open the
     * pay URL.
     */
    public static final String TYPE_SUBMIT_ORDER = "submitOrder";
    public static final String TYPE_OTHER = "other";
    private static final String PAY_TYPE_WX = "Wx_APP";
    private static final String EMPTY_PAY_TYPE = "";
    /**
     * ConfirmOrderHandler switches on the same values, 1 and 2, and waits the same 2500 ms, but
     * writes them there as literals.
     */
    private static final int MSG_PAY_SUCCESS = 1;
    private static final int MSG_DISMISS = 2;
    private static final int DISMISS_DELAY_MS = 2500;

    private String from;
    private ConfirmOrderBean order;
    /**
     * Callers use this Bundle to start the screen; the order must be Serializable for
     * putSerializable.
     */
    public static Bundle buildArguments(ConfirmOrderBean order, String from) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CONFIRM_ORDER, order);
        args.putString(KEY_FROM, from);
        return args;
    }
    /**
     * Fills order and from. It requires the extras built by buildArguments, because getExtras
     * returns null when the intent carries none and the next line would then throw.
     */
    private void ensureLoadingView() {
        Bundle args = getIntent().getExtras();
        order = (ConfirmOrderBean)args.getSerializable(KEY_CONFIRM_ORDER);
        from = args.getString(KEY_FROM);
    }

    @Override
    public void initViews() {
        // Runs before the layout is set because the views below read order.
        ensureLoadingView();

        super.initViews();
        setContentView(R.layout.activity_pay_order);
        setTitle(R.string.confirm_order_title);

        setLeftButton(R.drawable.back, new FinishClickListener(this));

        TextView txtPriceCur = (TextView)findViewById(R.id.txt_cur_price);
        TextView txtOrderName = (TextView)findViewById(R.id.txt_order_name);
        txtOrderName.setText(order.getTitle());
        AppUtil.setPrice(txtPriceCur, order.getPrice());

        TextView btnOrderSubmit = (TextView)findViewById(R.id.txt_order_submit);
        btnOrderSubmit.setText("" + order.getPrice() + "");
        btnOrderSubmit.setOnClickListener(this);

        aliLayout = findViewById(R.id.rl_pay_ali);
        wxLayout = findViewById(R.id.rl_pay_weixin);
        aliCheck = (ImageView) this.findViewById(R.id.rb_pay_ali);
        wxCheck = (ImageView) this.findViewById(R.id.rb_pay_weixin);
        // Alipay starts selected, matching the EMPTY_PAY_TYPE default of payType.
        aliCheck.setImageResource(R.drawable.pay_select);
    }

    /**
     * Shared exit for the back button and the success dialog's dismissal. It opens WebActivity
     * with payUrl only when onOrderCreated has delivered a non-empty URL and the screen came from
     * submitting an order; it finishes in every case.
     */
    final void releaseLoadingView() {
        if (!TextUtils.isEmpty(payUrl) && TYPE_SUBMIT_ORDER.equals(from)) {
            WebActivity.start(ConfirmOrderActivity.this, "", payUrl);
        }
        finish();
    }

    @Override
    public void initData(Bundle data) {
        super.initData(data);

        // The presenter is created here, so initListeners, which uses it, must run after initData.
        presenter = new PayPresenter(this);

        aliLayout.setOnClickListener(new AliPayClickListener(this));
        wxLayout.setOnClickListener(new WxPayClickListener(this));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Starts order creation as soon as the listeners are set; payUrl stays null until
        // onOrderCreated answers.
        presenter.createOrder(this, order.getOrderNO());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.txt_order_submit:
            // payType holds whatever the pay row listeners last set, or the empty default if
            // neither was tapped.
            presenter.requestPayment(this, order.getOrderNO(), payType);
            break;
        }
    }

    @Override
    public void onOrderCreated(String url) {
        LogUtils.logDebug("devtag", "url = " + url);
        // Kept for releaseLoadingView, which opens it after payment or on back.
        payUrl = url;
    }

    @Override
    public void onPaymentComplete() {
        // Handing off to the main-looper handler makes the dialog run on the main thread,
        // whichever thread this callback came from.
        handler.sendEmptyMessage(MSG_PAY_SUCCESS);
    }

    private PayPresenter presenter;
    private String payUrl;

    private View aliLayout;
    private View wxLayout;
    ImageView aliCheck;
    ImageView wxCheck;
    String payType = EMPTY_PAY_TYPE;

    /**
     * Bound to the main looper; ConfirmOrderHandler also posts its delayed dismiss message through
     * this field.
     */
    Handler handler = new ConfirmOrderHandler(this, Looper.getMainLooper());

}
