/*
 * Shows a product package for checkout, lets the user choose full payment or a deposit, apply a
 * coupon and enter a phone number, then submits the order through PaymentPresenter. Setup runs in
 * three steps: initViews reads the SubmitOrderBean extra and binds the views, initData fills the
 * product fields and picks the starting pay method, and initListeners asks CouponPresenter which
 * coupon is available, answered through CouponLoadCallback. refreshPrices recomputes the price
 * labels from priceCurrent, couponDiscount and payMethod after each change of method or coupon.
 * onSuccess hands the new order to ConfirmOrderActivity.
 */
package com.prinevio.xzy.ui.shop.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.bean.DiscountCoupon;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.bean.SubmitOrderBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.presenter.coupon.CouponPresenter;
import com.prinevio.xzy.presenter.shop.OrderActionView;
import com.prinevio.xzy.presenter.shop.PaymentPresenter;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.coupon.CouponActivity;

import java.math.BigDecimal;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener, OrderActionView {

    /**
     * Called by submit when the phone number fails AppUtil.isInvalidMobile; the toast says the
     * phone number format is wrong.
     */
    @Override
    public void onRetryRequired() {
        ToastUtils.showToast(SubmitOrderActivity.this, "手机号码格式不正确");
    }

    @Override
    public void onStockError() {
    }

    /**
     * Reached from submit when the user is not logged in; it opens LoginActivity and leaves this
     * screen open underneath.
     */
    @Override
    public void onNotAvailable() {
        ActivityNavigator.startActivity(this, LoginActivity.class);
    }

    @Override
    public void onLimitReached() {
    }

    @Override
    public void onAddressError() {
    }

    @Override
    public void onAccountError() {
    }

    @Override
    public void onPriceError() {
    }

    /**
     * Builds the ConfirmOrderBean from this order, the returned order number and the amount shown
     * in orderPrice, which is the full total or the deposit depending on payMethod. It marks the
     * bean TYPE_SUBMIT_ORDER so ConfirmOrderActivity may open its pay URL afterwards, and finishes
     * so that back does not return to this form.
     */
    @Override
    public void onSuccess(String orderNO) {
        ActivityNavigator.startActivity(this, ConfirmOrderActivity.class, ConfirmOrderActivity.buildArguments(new ConfirmOrderBean(order.getImg(), orderNO, orderPrice.getText().toString(),
                order.getTitle(), order.getId()), ConfirmOrderActivity.TYPE_SUBMIT_ORDER));
        finish();
    }

    @Override
    public void onStatusError() {
    }

    /**
     * Extra key shared by buildArguments and ensureLoadingView.
     */
    private static final String KEY_SUBMIT_ORDER = "submitOrder";

    private SubmitOrderBean order;

    /**
     * Bundle for starting this screen; the bean must be Serializable to travel in the extras.
     */
    public static Bundle buildArguments(SubmitOrderBean order) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SUBMIT_ORDER, order);
        return args;
    }

    /**
     * Reads the order passed through buildArguments. It runs first in initViews because initData,
     * initListeners and refreshPrices all dereference order.
     */
    private void ensureLoadingView() {
        order = (SubmitOrderBean) getIntent().getExtras().getSerializable(KEY_SUBMIT_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COUPON && resultCode == Activity.RESULT_OK && data != null) {
            applyCoupon((DiscountCoupon) data.getSerializableExtra("usedCoupon"));
        } else if (requestCode == REQUEST_CODE_COUPON && resultCode == Activity.RESULT_CANCELED) {
            // Cancelling means no coupon: the discount drops to zero, and couponText returns to
            // the same style and text that CouponLoadCallback set.
            coupon = null;
            couponDiscount = 0f;
            couponText.setBackgroundDrawable(null);
            couponText.setTextColor(getResources().getColor(R.color.color_b4));
            if (NO_COUPON.equals(availableCoupon)) {
                couponText.setText("暂无可使用优惠券");
            } else {
                couponText.setText(availableCoupon + "");
            }
            // Reprices without the discount; for example, 4320.9 with a 300 coupon showing 4020.9
            // goes back to 4320.9.
            refreshPrices();
        }
    }

    /**
     * Stores the coupon, uses its price as the discount amount, highlights couponText with that
     * amount and reprices. coupon.price must parse as a number, or parseDouble throws
     * NumberFormatException.
     */
    private void applyCoupon(DiscountCoupon coupon) {
        this.coupon = coupon;
        couponDiscount = Double.parseDouble(coupon.price);
        couponText.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_fd9727_r2_));
        couponText.setTextColor(getResources().getColor(R.color.white));
        couponText.setText(""+coupon.price);
        refreshPrices();
    }

    @Override
    public void initViews() {
        ensureLoadingView();

        super.initViews();
        setContentView(R.layout.activity_sumbit_order);
        setTitle(R.string.submit_order_title);
        showBackButton();

        productImage = (ImageView) findViewById(R.id.image);
        productTitle = (TextView) findViewById(R.id.text);
        packageName = (TextView) findViewById(R.id.txt_select_package);
        priceCurrent = (TextView) findViewById(R.id.txt_price_cur);
        depositPrice = (TextView) findViewById(R.id.txt_price_deposit);
        depositLabel = (TextView) findViewById(R.id.txt_deposit);
        rmbSignal = (TextView) findViewById(R.id.rmb_signal1);

        payMethodLayout = findViewById(R.id.ll_pay_method);
        payMethodBg = (View) findViewById(R.id.ll_bg_pay_method);
        payDepositBtn = (TextView) findViewById(R.id.txt_pay_deposit);
        payAllBtn = (TextView) findViewById(R.id.txt_pay_all);
        depositMethodText = (TextView) findViewById(R.id.txt_method_deposit);
        allMethodText = (TextView) findViewById(R.id.txt_method_all);
        // onClick below dispatches both pay-method buttons, the coupon row and the submit button
        // by view id.
        payAllBtn.setOnClickListener(this);
        payDepositBtn.setOnClickListener(this);

        couponLayout = findViewById(R.id.rl_coupon);
        couponText = (TextView) findViewById(R.id.txt_coupon);
        couponLayout.setOnClickListener(this);

        depositTotal = (TextView) findViewById(R.id.txt_deposit_price);
        totalPrice = (TextView) findViewById(R.id.txt_heji_price);

        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        phoneEdit.setOnClickListener(new PhoneEditClickListener(this));
        phoneEdit.setOnKeyListener(new PhoneEnterKeyListener(this));

        orderPrice = (TextView) findViewById(R.id.txt_order_price);
        arrivePrice = (TextView) findViewById(R.id.txt_arrive_price);
        submitBtn = (TextView)findViewById(R.id.txt_order_submit);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Picks the starting pay method from order.getPayMethod(). PAY_METHOD_DEPOSIT hides the whole
     * chooser and selects full payment; PAY_METHOD_ALL hides only the pay-all button and selects
     * deposit; "3" keeps both buttons and starts on deposit. Any other value leaves payMethod at
     * its PAY_METHOD_ALL default and skips refreshPrices, so the price labels keep their layout
     * values until the user picks a method.
     */
    private void releaseLoadingView() {
        if (TextUtils.equals(PAY_METHOD_DEPOSIT, order.getPayMethod())) {
            payMethodLayout.setVisibility(View.GONE);
            payMethod = PAY_METHOD_ALL;
            refreshPrices();
        } else if (TextUtils.equals(PAY_METHOD_ALL, order.getPayMethod())) {
            payAllBtn.setVisibility(View.GONE);
            payMethodBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_preorder));
            payMethod = PAY_METHOD_DEPOSIT;
            refreshPrices();
        } else if (TextUtils.equals("3", order.getPayMethod())) {
            payMethodBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_preorder));
            payMethod = PAY_METHOD_DEPOSIT;
            refreshPrices();
        }
    }

    @Override
    public void initData(Bundle data) {
        super.initData(data);

        presenter = new PaymentPresenter(this,this);

        // The image is requested at 90 dp square, converted to pixels for this screen's density.
        ImageLoader.loadImage((Context) this, productImage, order.getImg(),
                (int) DisplayUtils.dpToPx(this, 90f), (int) DisplayUtils.dpToPx(this, 90f));
        productTitle.setText(order.getTitle());
        packageName.setText(""+order.getOptions().name);
        // priceCurrent holds the package price that the totals are computed from: discountPrice
        // when isDiscount is "1", otherwise price. Its text must parse as a number, because
        // refreshPrices reads it back with parseDouble.
        if (order.getIsDiscount().equals("1")) {
            priceCurrent.setText(order.getOptions().discountPrice);
        } else {
            priceCurrent.setText(order.getOptions().price);
        }
        // Logged-in users get their stored phone number prefilled, with the cursor placed after
        // it.
        if (AppUtil.isLogin()) {
            phoneEdit.setText(BaseApp.user.phone);
            AppUtil.moveCursorToEnd(phoneEdit);
        }
        // Runs last because refreshPrices reads priceCurrent, which is set just above.
        releaseLoadingView();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Asks which coupon is available for this product and package. Until CouponLoadCallback
        // answers, availableCoupon is empty rather than NO_COUPON, so the coupon row can already
        // open CouponActivity.
        new CouponPresenter(this).validateCoupon(order.getId(), order.getOptions().name, new CouponLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.txt_order_submit:
            submit();
            break;
        case R.id.txt_pay_deposit:
            com.umeng.a.g_2.b(v.getContext(), v.getContext().getResources().getString(R.string.click_pay_method));
            // Reprices only when the method actually changes; the pay-all case below follows the
            // same rule.
            if (!TextUtils.equals(payMethod, PAY_METHOD_DEPOSIT)) {
                payMethod = PAY_METHOD_DEPOSIT;
                refreshPrices();
            }
            break;
        case R.id.txt_pay_all:
            com.umeng.a.g_2.b(v.getContext(), v.getContext().getResources().getString(R.string.click_pay_method_all));
            if (!TextUtils.equals(payMethod, PAY_METHOD_ALL)) {
                payMethod = PAY_METHOD_ALL;
                refreshPrices();
            }
            break;
        case R.id.rl_coupon:
            // Opens the coupon list only when some coupon is available. It passes "-1" when no
            // coupon is chosen yet, and otherwise the chosen coupon's id.
            if (!NO_COUPON.equals(availableCoupon)) {
                String selectedCoupon = coupon == null ? "-1" : coupon.coupon_id;
                // The result returns through onActivityResult under the same REQUEST_CODE_COUPON.
                ActivityNavigator.startForResult(REQUEST_CODE_COUPON, this,
                        CouponActivity.class, CouponActivity.createArguments(1, selectedCoupon,
                                order.getId(), order.getOptions().name));
            }
            break;
        }
    }

    /**
     * Validates the phone number, then submits only for logged-in users; the failure paths reuse
     * the onRetryRequired and onNotAvailable callbacks.
     */
    private void submit() {
        String phoneNum = phoneEdit.getText().toString().trim();
        // An empty field falls back to the hint text, so a number shown only as the hint is still
        // checked and submitted.
        if (TextUtils.isEmpty(phoneNum)) {
            phoneNum = phoneEdit.getHint().toString().trim();
        }
        if (!AppUtil.isInvalidMobile(phoneNum)) {
            if (AppUtil.isLogin()) {
                // Sends the coupon id (empty when there is none), product id, payMethod, the
                // amount in orderPrice, package name, discount flag and phone. The amount is text
                // read from the screen, so refreshPrices must already have run for the current
                // choices.
                presenter.submitPayment(coupon == null ?  "" : coupon.coupon_id, order.getId(), payMethod,
                        orderPrice.getText().toString(),
                        order.getOptions().name, order.getIsDiscount(), phoneNum);
            } else {
                onNotAvailable();
            }
        } else {
            onRetryRequired();
        }
    }

    /**
     * Recomputes the price labels from priceCurrent, couponDiscount and payMethod. A payMethod
     * other than the two constants updates only totalPrice.
     */
    private void refreshPrices() {
        // Subtracted as decimals, so e.g. 4320.9 - 300 shows 4020.9 and not 4020.8999999999996.
        totalPrice.setText(""+ BigDecimal.valueOf(Double.parseDouble(priceCurrent.getText().toString())).subtract(BigDecimal.valueOf(couponDiscount)).doubleValue());
        // Full payment: orderPrice and depositTotal both show the total after the coupon, for
        // example 4320.9 - 300 = 4020.9, and the deposit fields are hidden.
        if (TextUtils.equals(payMethod, PAY_METHOD_ALL)) {
            allMethodText.setText("一次性付完全款 ¥"+priceCurrent.getText()+"，到院不需另付。");
            String textOrderPrice = "" + totalPrice.getText();
            SpannableString spanOrderPrice = new SpannableString(textOrderPrice);
            int packageIndex = textOrderPrice.indexOf("");
            // One character at the found index is set to an absolute size of 20 px, and
            // color_f75555 runs from that index to the end of the text.
            spanOrderPrice.setSpan(new AbsoluteSizeSpan(20), packageIndex, packageIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOrderPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f75555)), packageIndex, textOrderPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderPrice.setText(spanOrderPrice);

            // In this mode depositTotal gets the same styled total as orderPrice.
            String textPrice = "" + totalPrice.getText();
            int indexPrice = textPrice.indexOf("");
            SpannableString spannableString = new SpannableString(textPrice);
            spannableString.setSpan(new AbsoluteSizeSpan(20), indexPrice, indexPrice + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f75555)), indexPrice, textPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            depositTotal.setText(spannableString);

            // INVISIBLE keeps the space of the deposit fields in the layout, while GONE removes
            // the arrive price and the deposit text entirely.
            depositPrice.setVisibility(View.INVISIBLE);
            depositLabel.setVisibility(View.INVISIBLE);
            rmbSignal.setVisibility(View.INVISIBLE);
            arrivePrice.setVisibility(View.GONE);
            depositMethodText.setVisibility(View.GONE);
            payMethodBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pay));

            // The selected button gets shape_bg_pay_deposit and color_7a88cc, and the other gets
            // shape_bg_pay_all and color_b4; the deposit branch swaps them back.
            payDepositBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_pay_all));
            payAllBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_pay_deposit));
            payAllBtn.setTextColor(getResources().getColor(R.color.color_7a88cc));
            payDepositBtn.setTextColor(getResources().getColor(R.color.color_b4));

        } else if (TextUtils.equals(payMethod, PAY_METHOD_DEPOSIT)) {
            // Deposit: the amount still due is the package price minus the deposit minus the
            // coupon, for example 4320.9 - 500 - 300 = 3520.9, using discountPrice instead of
            // price for discount orders. No lower bound is applied, so a coupon larger than price
            // minus deposit gives a negative figure.
            double priceTotal = 0d;
            if (order.getIsDiscount().equals(ShopBean.IS_DISCOUNT)) {
                priceTotal  = BigDecimal.valueOf(Double.parseDouble(order.getOptions().discountPrice)).subtract(BigDecimal.valueOf(Double.parseDouble(order.getOptions().deposit))).subtract(BigDecimal.valueOf(couponDiscount)).doubleValue();
                String depositPriceTxt = "" + order.getOptions().deposit + "    到院消费时，需再付¥" + priceTotal;
                // allMethodText is reused for the deposit description, showing the deposit and the
                // remaining amount to pay on arrival.
                allMethodText.setText(depositPriceTxt);
            } else {
                priceTotal  = BigDecimal.valueOf(Double.parseDouble(order.getOptions().price)).subtract(BigDecimal.valueOf(Double.parseDouble(order.getOptions().deposit))).subtract(BigDecimal.valueOf(couponDiscount)).doubleValue();
                String depositPriceTxt = "" + order.getOptions().deposit + "    到院消费时，需再付¥" + priceTotal;
                allMethodText.setText(depositPriceTxt);
            }
            // orderPrice shows only the deposit, so submit and onSuccess pass the deposit as the
            // order amount in this mode.
            String textOrderPrice = "" + order.getOptions().deposit;
            int cutIndex= textOrderPrice.indexOf("");
            SpannableString spannableStringOrder = new SpannableString(textOrderPrice);
            spannableStringOrder.setSpan(new AbsoluteSizeSpan(20), cutIndex, cutIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringOrder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f75555)), cutIndex, textOrderPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderPrice.setText(spannableStringOrder);
            // arrivePrice shows the remaining amount computed above.
            arrivePrice.setText(""+ priceTotal);
            String textPrice = "" + order.getOptions().deposit;
            SpannableString spannableString = new SpannableString(textPrice);
            int indexPrice = textPrice.indexOf("");
            spannableString.setSpan(new AbsoluteSizeSpan(20), indexPrice, indexPrice + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f75555)), indexPrice, textPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            depositTotal.setText(spannableString);

            // All deposit fields become visible again, undoing what the full-payment branch hid.
            depositPrice.setVisibility(View.VISIBLE);
            depositPrice.setText(order.getOptions().deposit);
            depositLabel.setVisibility(View.VISIBLE);
            rmbSignal.setVisibility(View.VISIBLE);
            depositMethodText.setVisibility(View.VISIBLE);
            arrivePrice.setVisibility(View.VISIBLE);
            payMethodBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_preorder));

            payDepositBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_pay_deposit));
            payAllBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_pay_all));
            payAllBtn.setTextColor(getResources().getColor(R.color.color_b4));
            payDepositBtn.setTextColor(getResources().getColor(R.color.color_7a88cc));
        }
    }

    /**
     * Pay method codes, compared with order.getPayMethod() and sent to submitPayment.
     */
    private static final String PAY_METHOD_DEPOSIT = "1";
    private static final String PAY_METHOD_ALL = "2";

    /**
     * Value of availableCoupon meaning no coupon can be used; CouponLoadCallback shares it.
     */
    public static final String NO_COUPON = "0";

    /**
     * Request code for CouponActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_COUPON = 1;

    private ImageView productImage;
    private TextView productTitle;
    private TextView packageName;
    /**
     * Its text is the price source for refreshPrices, not just a display.
     */
    private TextView priceCurrent;
    private TextView depositPrice;
    private TextView depositLabel;
    private TextView rmbSignal;

    private View payMethodLayout;
    private View payMethodBg;
    private TextView payDepositBtn;
    private TextView payAllBtn;
    private TextView depositMethodText;
    private TextView allMethodText;
    private View couponLayout;
    /**
     * Package-private so that CouponLoadCallback can set its text.
     */
    TextView couponText;

    private TextView depositTotal;
    /**
     * Total after the coupon; in full-payment mode orderPrice copies its text.
     */
    private TextView totalPrice;

    /**
     * Package-private for PhoneEditClickListener and PhoneEnterKeyListener.
     */
    EditText phoneEdit;
    private TextView orderPrice;
    private TextView arrivePrice;
    private TextView submitBtn;

    private PaymentPresenter presenter;
    /**
     * Holds this default until releaseLoadingView picks the starting method.
     */
    private String payMethod = PAY_METHOD_ALL;
    //当前可使用的优惠券信息，"0" 表示没有可用优惠券
    String availableCoupon = "";
    /**
     * The chosen coupon, null when none is chosen; its coupon_id is sent on submit and passed to
     * CouponActivity.
     */
    private DiscountCoupon coupon;
    /**
     * Discount amount parsed from the coupon's price, zero without a coupon; it is subtracted in
     * every total.
     */
    private double couponDiscount;

}
