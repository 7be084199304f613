/*
 * Runs a bar of three text views, ask, collect and buy, taken from a given root view and served by
 * one click handler. bindGoods stores the goods and draws the collect icon and label from the
 * goods' isCollect flag. A collect click sends the goods id through a VerifyCodePresenter, and its
 * onCodeSent callback flips isCollect and redraws through bindGoods. An ask click either sends the
 * user to login or fetches a support alias with a ChatResponseCallback, which reads goodsDetail,
 * askView and selectedOption from this bar. A buy click hands selectedOption to the listener given
 * to setListener.
 */
package com.prinevio.xzy.ui.shop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.verification.VerifyCodePresenter;
import com.prinevio.xzy.presenter.verification.VerifyCodeView;
import com.prinevio.xzy.ui.person.user.LoginActivity;

public class BuyBarView implements View.OnClickListener, VerifyCodeView {

    private OnBuyClickListener listener;
    TextView askView;
    private TextView collectView;
    private TextView buyView;
    private VerifyCodePresenter collectPresenter;
    GoodsDetailBean goodsDetail;
    /**
     * Index into goodsDetail.productOptions, used for the buy callback and the chat price; starts
     * at 0.
     */
    int selectedOption = 0;

    public BuyBarView(View rootView) {
        askView = (TextView) rootView.findViewById(R.id.txt_ask);
        collectView = (TextView) rootView.findViewById(R.id.txt_collect);
        buyView = (TextView) rootView.findViewById(R.id.txt_buy);
        collectPresenter = new VerifyCodePresenter(askView.getContext(), this);
        askView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        buyView.setOnClickListener(this);
    }

    /**
     * Null goods are stored and drawn as not collected; isCollect 1 shows the collected icon and
     * label, and any other value shows the plain one.
     */
    public void bindGoods(GoodsDetailBean goodsBean) {
        this.goodsDetail = goodsBean;
        if (this.goodsDetail != null && this.goodsDetail.isCollect == 1) {
            Drawable drawable = collectView.getResources().getDrawable(R.drawable.favoritered_click);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectView.setCompoundDrawables(null, drawable, null, null);
            collectView.setText("收藏成功");
        } else {
            Drawable drawable = collectView.getResources().getDrawable(R.drawable.favoritered);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectView.setCompoundDrawables(null, drawable, null, null);
            collectView.setText("收藏");
        }
    }

    public void setSelectedOption(int position) {
        this.selectedOption = position;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_ask:
                if (!AppUtil.isLogin()) {
                    // The view's context is cast to Activity, so this bar must live in an
                    // Activity-hosted view; the request code is passed as is.
                    AppUtil.toLogin((Activity) view.getContext(),
                            272);
                } else {
                    askConsultant();
                }
                break;
            case R.id.txt_collect:
                com.umeng.a.g_2.b(view.getContext(), view.getContext().getResources().getString(R.string.click_goods_collect));
                // Ignored until bindGoods has run with non-null goods.
                if (goodsDetail != null) {
                    collectPresenter.sendVerifyCode(goodsDetail.id);
                }
                break;
            case R.id.txt_buy:
                // Besides bound goods, a listener must have been set through setListener before
                // the first buy click.
                if (goodsDetail != null) {
                    listener.onBuy(selectedOption);
                }
                break;
            default:
                break;
        }
    }

    public void setListener(OnBuyClickListener listener) {
        this.listener = listener;
    }

    public interface OnBuyClickListener {
        void onBuy(int optionIndex);
    }

    private void askConsultant() {
        ApiService.getDefaultSupportAlias(askView.getContext(), new ChatResponseCallback(this));
    }

    @Override
    public void onCodeSent(String message) {
        // Success flips the flag locally, 1 to 0 or 0 to 1, and bindGoods redraws. The request is
        // only sent when goodsDetail is non-null.
        goodsDetail.isCollect = (goodsDetail.isCollect == 1) ? 0 : 1;
        ToastUtils.showToast(buyView.getContext(), message);
        bindGoods(goodsDetail);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onCodeError(String type, String message) {

    }

    @Override
    public void onLimitReached() {
        // Reaching the limit opens LoginActivity from the buy view's context.
        ActivityNavigator.startActivity(buyView.getContext(), LoginActivity.class);
    }
}
