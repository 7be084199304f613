/*
 * Shows the user's discount coupons in a paged pull-to-refresh list and lets a code be redeemed.
 * When fromType is 1, the calling screen receives a chosen coupon as its result. Callers build the
 * extras with createArguments; initViews reads them, initData sets up the adapter and presenter,
 * and loadData starts the first refresh. The presenter reports back through the CouponView methods
 * and onCodeError. The listener classes in this package read and write fromType, selectedCoupon,
 * presenter, codeInput and emptyView directly.
 */
package com.prinevio.xzy.ui.shop.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.CouponAdapter;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.DiscountCoupon;
import com.prinevio.xzy.presenter.coupon.CouponPresenter;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

public class CouponActivity extends BaseActivity implements CouponView, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    /**
     * Result extra under which a chosen DiscountCoupon is returned to the caller.
     */
    public static final String USED_COUPON_KEY = "usedCoupon";

    /**
     * Page opened by the usage-rules button in the title bar.
     */
    public static final String COUPON_DESC_URL = "http://api.coupon.example/appapi/view/coupon_desc";

    private static final String SID_KEY = "sid";

    private static final String FROM_TYPE_KEY = "fromType";

    private static final String TAOCAN_KEY = "taocan";

    private static final String SELECT_COUPON_ID_KEY = "selectCouponId";

    /**
     * Builds the extras initExtras expects; selectCouponId marks the coupon shown as already
     * chosen in selection mode.
     */
    public static Bundle createArguments(int fromType, String selectCouponId, String sid, String taocan) {
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE_KEY, fromType);
        bundle.putString(SID_KEY, sid);
        bundle.putString(SELECT_COUPON_ID_KEY, selectCouponId);
        bundle.putString(TAOCAN_KEY, taocan);
        return bundle;
    }

    /**
     * With 0, back and the close view use normal back navigation; with 1, a tapped coupon is
     * returned to the caller.
     */
    int fromType;

    /**
     * Set by CouponSelectListener and returned by the back button in selection mode.
     */
    DiscountCoupon selectedCoupon;

    private PtrListView listView;

    CouponPresenter presenter;

    private String sid;

    private String taocan;

    /**
     * Last requested page, reset to 1 on refresh and shared with onLoadMore and onCodeError.
     */
    private int page;

    private CouponAdapter couponAdapter;

    private String selectCouponId;

    EditText codeInput;

    private TextView makeCodeView;

    private TextView notUsedView;


    /**
     * Placeholder added by ShowEmptyCouponRunnable, null until a first-page error occurs.
     */
    View emptyView;

    /**
     * The intent must carry extras, as built by createArguments; a missing fromType defaults to 0.
     */
    public void initExtras() {
        fromType = getIntent().getExtras().getInt(FROM_TYPE_KEY, 0);
        sid = getIntent().getExtras().getString(SID_KEY);
        taocan = getIntent().getExtras().getString(TAOCAN_KEY);
        selectCouponId = getIntent().getExtras().getString(SELECT_COUPON_ID_KEY);
    }

    @Override
    public void initViews() {
        initExtras();
        super.initViews();
        setContentView(R.layout.activity_coupon);
        setTitleText("优惠券");
        setLeftButton(R.drawable.back, new CouponBackClickListener(this));
        setRightText(R.string.using_explain, 16, R.color.color_7a88cc, new CouponRuleClickListener(this));
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        codeInput = (EditText) findViewById(R.id.edt_code);
        makeCodeView = (TextView) findViewById(R.id.txt_make_code);
        notUsedView = (TextView) findViewById(R.id.txt_not_used);
        makeCodeView.setOnClickListener(new CouponRedeemClickListener(this));
        notUsedView.setOnClickListener(new CouponCloseClickListener(this));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        couponAdapter = new CouponAdapter(this);
        // In selection mode the adapter marks the preselected coupon and reports taps; otherwise
        // the close view is removed from layout.
        if (fromType == 1) {
            couponAdapter.setSelectedCouponId(selectCouponId);
            couponAdapter.setListener(new CouponSelectListener(this));
        } else {
            notUsedView.setVisibility(View.GONE);
        }
        listView.setAdapter(couponAdapter);
        presenter = new CouponPresenter(this, this);
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoading();
        listView.autoRefresh();
    }

    @Override
    public void showCoupons(List<DiscountCoupon> couponList) {
        // onFailure only hides the loading state, so a successful list reuses it for that.
        onFailure();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // The redemption code field is cleared whenever a full list arrives.
        codeInput.setText("");
        listView.stopRefresh();
        listView.stopLoadMore();
        couponAdapter.setItems(couponList);
    }

    @Override
    public void appendCoupons(List<DiscountCoupon> couponList) {
        listView.stopRefresh();
        listView.stopLoadMore();
        couponAdapter.addItems(couponList);
    }

    @Override
    public void setLoadMoreEnabled(boolean visible) {
        listView.setLoadMoreEnable(visible);
    }

    @Override
    public void onFailure() {
        hideLoading();
    }

    @Override
    public int getLoadingStyle() {
        // ShowEmptyCouponRunnable also uses this value as the child index for the empty
        // placeholder.
        return 2;
    }

    @Override
    public void onCodeError(String cid, String errorMsg) {
        // Only the first page shows the empty placeholder; a later page is asked for again.
        if (page == 1) {
            // Posted to the UI thread because the runnable changes the view hierarchy.
            runOnUiThread(new ShowEmptyCouponRunnable(this));
        } else {
            // Example: after pages 1 and 2 load, load-more raises page to 3 and fails; page drops
            // back to 2, so the next load-more asks for 3 again.
            page--;
            listView.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadCoupons(sid, taocan, page);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the presenter receives the next page number.
        page++;
        presenter.loadMoreCoupons(sid, taocan, page);
    }
}
