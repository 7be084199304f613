/*
 * Shows one shop item's detail page. initViews reads the shop id and entry source from the Intent
 * and wires the views, initData creates the presenter, and initListeners shows loading and asks
 * the presenter to load the item. Results arrive through the GoodsDetailView callbacks
 * showGoodsDetail and onCodeError. showGoodsDetail stores goodsDetail, which sharing, option
 * selection, ordering and the countdown all read. Two tabs sit in a ViewPager, and the current
 * tab's ScrollView is handed to the drag layout through getScrollableView. Scroll distance drives
 * the header fade, and a discount countdown restarts until the discount expires, when the page
 * reloads.
 */
package com.prinevio.xzy.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ItemsPageAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.bean.SubmitOrderBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.TextStyleUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.presenter.shop.GoodsDetailPresenter;
import com.prinevio.xzy.presenter.shop.GoodsDetailView;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.ui.shop.hospital.HospitalIntroductionActivity;
import com.prinevio.xzy.ui.shop.order.SubmitOrderActivity;
import com.prinevio.xzy.view.CustomScrollView;
import com.prinevio.xzy.view.ScrollViewContainer;
import com.prinevio.xzy.view.countdown.CountdownView;
import com.prinevio.xzy.view.dialog.AddToCartDialog;
import com.prinevio.xzy.view.dialog.ServiceExplainDialog;
import com.prinevio.xzy.view.drag.ScrollHelper;
import com.prinevio.xzy.view.drag.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, presenter view, countdown end listener and scroll-view provider
 * for the drag layout.
 */
public class GoodDetailActivity extends BaseActivity implements View.OnClickListener,
		GoodsDetailView, CountdownView.OnCountdownEndListener, ScrollHelper.ViewProvider {

	/**
	 * Intent extra keys. buildArguments writes them and initViews reads them back, so both must
	 * use these same constants.
	 */
	private static final String EXTRA_SHOP_ID = "shopId";
	private static final String EXTRA_FROM_WHERE = "fromWhere";

	/**
	 * Fallback id used when the Intent carries no shop id extra.
	 */
	public static final String DEFAULT_SHOP_ID = "1";

	/**
	 * Entry sources for fromWhere. Only FROM_HOME is checked in this class, and it triggers
	 * scrollContainer.initScroll when the window gains focus.
	 */
	public static final int FROM_HOME = 1;
	public static final int FROM_DIARY = 2;

	private ScrollViewContainer scrollContainer;
	TextView footerText;
	ImageView footerImage;

	ViewPager viewPager;
	private ItemsPageAdapter pagerAdapter;
	private List<BaseFragment> fragments;
	ProjectIntroductionFragment projectFragment;
	private ConsumeFlowFragment consumeFragment;
	BuyBarView footerController;
	private TextView titleText;
	private ImageView headerLeftImage;
	private ImageView headerRightImage;
	private View headDivider;
	private TextView price1Text;
	private TextView price2Text;
	private TextView price3Text;
	private TextView dayText;
	private View selectView;
	private View privilegeView;
	private TextView selectProjectText;
	private TextView curPriceText;
	private TextView marketPriceText;

	private CountdownView countdownView;
	private View noDiscountView;
	private View discountView;
	private View bookPayView;
	private View prepayView;
	private View prePayLayout;

	CustomScrollView topScrollView;
	View indicatorView;

	private GoodsDetailPresenter presenter;
	private TextView projectNameText;
	private TextView projectPlaceText;
	private View hospitalView;
	private TextView hospitalNameText;
	private TextView hospitalPlaceText;
	private TextView doctorNameText;
	private ImageView hospitalImage;
	private View diaryView;
	private TextView diaryAboutText;
	private TextView endText;
	private TextView nameText;
	private TextView placeText;
	private TextView prePayPriceText;
	private TextView hospitalPayPriceText;

	/**
	 * Half the screen width in pixels, computed in initViews. It equals the width given to the tab
	 * indicator.
	 */
	int halfScreenWidth;
	private int screenHeight;
	int pageIndex = 0;
	ImageView headerImage;

	// 需要下单的商品
	GoodsDetailBean goodsDetail;

	int fromWhere; // 是从首页还是日记详情进来的
	String shopId; // 商品ID
	
	/**
	 * Request code for the login screen. onActivityResult calls checkLogin only when a result with
	 * this code comes back OK.
	 */
	public static final int REQUEST_CODE_LOGIN = 272;
	
	private static final int FOOTER_HEIGHT_DP = 80;

	private DragTopLayout dragTopLayout;
	/**
	 * Selects the tab whose ScrollView getScrollableView returns: 0 is the project intro, any
	 * other value the consume flow.
	 */
	int currentTab;
	/**
	 * Scroll bounds for the header fade. scrollRange is the divisor that turns a distance into a
	 * 0..1 ratio, and it stays 0 until assigned.
	 */
	float scrollStartY;
	float scrollEndY;
	float scrollRange;

	/**
	 * Builds the extras that initViews reads. Pass them in the starting Intent, because initViews
	 * dereferences getExtras() directly.
	 */
	public static Bundle buildArguments(String shopId, int fromWhere) {
		Bundle args = new Bundle();
		args.putString(EXTRA_SHOP_ID, shopId);
		args.putInt(EXTRA_FROM_WHERE, fromWhere);
		return args;
	}

	@Override
	public void initViews() {
		super.initViews();
		// A missing shop id falls back to DEFAULT_SHOP_ID. A missing fromWhere reads as 0, which
		// matches neither entry constant.
		shopId = getIntent().getExtras().getString(EXTRA_SHOP_ID, DEFAULT_SHOP_ID);
		fromWhere = getIntent().getExtras().getInt(EXTRA_FROM_WHERE);

		setContentView(R.layout.activity_main_taobao);

		noDiscountView = findViewById(R.id.ll_no_discount);
		headerImage = (ImageView) findViewById(R.id.img_goods_detail_header);
		projectNameText = (TextView) findViewById(R.id.txt_project_name);
		curPriceText = (TextView) findViewById(R.id.txt_cur_price);
		marketPriceText = (TextView) findViewById(R.id.txt_market_price);
		projectPlaceText = (TextView) findViewById(R.id.txt_project_place);
		bookPayView = findViewById(R.id.ll_book_pay);
		prepayView = findViewById(R.id.prepay_view);
		prePayPriceText = (TextView) findViewById(R.id.txt_pre_pay_price);
		hospitalPayPriceText = (TextView) findViewById(R.id.txt_hospital_pay_price);
		privilegeView = findViewById(R.id.goods_detail_previlage);
		prePayLayout = findViewById(R.id.ll_pre_pay);
		privilegeView.setOnClickListener(this);
		selectView = findViewById(R.id.goods_detail_select);
		selectProjectText = (TextView) findViewById(R.id.txt_select_project);
		selectView.setOnClickListener(this);
		hospitalView = findViewById(R.id.goods_detail_hospital);
		hospitalNameText = (TextView) findViewById(R.id.txt_hospital_name);
		hospitalPlaceText = (TextView) findViewById(R.id.txt_hospital_place);
		doctorNameText = (TextView) findViewById(R.id.txt_doctor_name);
		hospitalImage = (ImageView) findViewById(R.id.img_hospital);
		doctorNameText.setOnClickListener(this);
		hospitalView.setOnClickListener(this);

		diaryView = findViewById(R.id.goods_detail_diary);
		diaryAboutText = (TextView) findViewById(R.id.diary_about);
		diaryView.setOnClickListener(new RelateBookClickListener(this));

		// The footer buy bar is wrapped in BuyBarView, and its listener is an OptionSelectCallback
		// holding this activity.
		footerController = new BuyBarView(findViewById(R.id.ll_footer));
		footerController.setListener(new OptionSelectCallback(this));

		dragTopLayout = (DragTopLayout) findViewById(R.id.bottomScrollView);
		// Lets the drag layout ask this activity, through getScrollableView, for the current tab's
		// scroll view.
		dragTopLayout.getHelper().setViewProvider(this);

		titleText = (TextView) findViewById(R.id.tv_header_title);
		headerLeftImage = (ImageView) findViewById(R.id.iv_header_left);
		headerRightImage = (ImageView) findViewById(R.id.iv_header_right);
		headerLeftImage.setOnClickListener(this);
		headerRightImage.setOnClickListener(this);
		headDivider = findViewById(R.id.head_divider);
		// Puts the header into its unscrolled look. It must come after the header views above are
		// found, because it touches all of them.
		updateScrollAnimation(0);

		discountView = findViewById(R.id.ll_discount);
		dayText = (TextView) findViewById(R.id.day);
		price1Text = (TextView) findViewById(R.id.txt_price1);
		price2Text = (TextView) findViewById(R.id.txt_price2);
		price3Text = (TextView) findViewById(R.id.txt_price3);
		endText = (TextView) findViewById(R.id.txt_end);
		nameText = (TextView) findViewById(R.id.txt_name);
		placeText = (TextView) findViewById(R.id.txt_place);
		countdownView = (CountdownView) findViewById(R.id.txt_time_count);

		halfScreenWidth = DisplayUtils.getScreenWidth(this) / 2;
		screenHeight = DisplayUtils.getScreenHeight(this);

		initDetailPager();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// initListeners calls this presenter, so it relies on initData running before
		// initListeners.
		presenter = new GoodsDetailPresenter(this, this);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// Loading is shown before the request, and showGoodsDetail hides it again. onCountdownEnd
		// re-enters here to reload the item.
		showLoading();
		presenter.loadGoodsDetail(shopId);
	}

	/**
	 * Wires the pull-up container, the two tab labels and the ViewPager. Page order comes from
	 * createFragments, so the first label and page 0 are the project intro, and the second label
	 * and page 1 are the consume flow.
	 */
	private void initDetailPager() {
		scrollContainer = (ScrollViewContainer) findViewById(R.id.goodsDetailScrollContainer);
		footerText = (TextView) findViewById(R.id.txt_footer);
		footerText.setText(getResources().getString(R.string.shop_detail_footer_pull_up));
		footerImage = (ImageView) findViewById(R.id.img_footer);
		scrollContainer.setOnChangeScreenListener(new FooterScrollListener(this));
		topScrollView = (CustomScrollView) findViewById(R.id.topScrollView);
		scrollContainer.setOnScrollListener(new ScrollOffsetListener(this));

		// Must run before the adapter is built, because the adapter takes the fragments list.
		createFragments();

		pagerAdapter = new ItemsPageAdapter(getSupportFragmentManager(), fragments);

		final TextView item1 = (TextView) findViewById(R.id.tv_diary_book);
		final TextView item2 = (TextView) findViewById(R.id.tv_post);
		item1.setOnClickListener(new FirstTabClickListener(this));
		item2.setOnClickListener(new SecondTabClickListener(this));

		indicatorView = findViewById(R.id.indicator);
		// The indicator is half the screen wide, one slot for each of the two tabs.
		indicatorView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(this) / 2, LinearLayout.LayoutParams.WRAP_CONTENT));

		viewPager = (ViewPager) findViewById(R.id.drag_vp_container);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this, item1, item2));
		viewPager.setCurrentItem(0);

		topScrollView.setOnScrollListener(new ScrollChangeListener(this));

	}

	/**
	 * Turns a scroll distance into a ratio clamped to 0..1 and fades the header by it. A zero
	 * distance skips the division, so the call from initViews works while scrollRange is still 0.
	 */
	void updateScrollAnimation(float scrollDis) {
		LogUtils.logDebug("tester", "calScrollAnim,ratio:" + scrollDis);
		float ratio = (scrollDis == 0 ? 0 : scrollDis / scrollRange);
		ratio = ratio > 1 ? 1 : ratio;
		ratio = ratio < 0 ? 0 : ratio;

		// From halfway on, both header icons drop their background and switch to the ic_share and
		// back images.
		if (ratio >= 0.5) {
			headerRightImage.setBackgroundColor(0);
			headerLeftImage.setBackgroundColor(0);
			headerRightImage.setImageResource(R.drawable.ic_share);
			headerLeftImage.setImageResource(R.drawable.back);
		}

		// When fully scrolled, the title, the icons and the divider are all shown at full
		// strength.
		if (ratio >= 1) {
			titleText.setAlpha(1);
			headDivider.setVisibility(View.VISIBLE);
			headerRightImage.setAlpha(1f);
			headerLeftImage.setAlpha(1f);
		} else {
			headDivider.setVisibility(View.INVISIBLE);
			// Below halfway, the icons get the bg_home_search background at alpha 51 out of 255,
			// along with the share and back_white images.
			if (ratio < 0.5) {
				headerRightImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_home_search));
				headerLeftImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_home_search));
				headerRightImage.getBackground().setAlpha(51);
				headerLeftImage.getBackground().setAlpha(51);
				headerRightImage.setImageResource(R.drawable.share);
				headerLeftImage.setImageResource(R.drawable.back_white);
			}

			// Icon alpha dips to 0 at the halfway point, where the icon sets swap. Ratio 0.25
			// gives 2*(0.5-0.25)=0.5, ratio 0.5 gives 0, and ratio 0.75 gives 2*(0.75-0.5)=0.5.
			float iconAlpha = 1f;
			if (ratio >= 0 && ratio <= 0.5) {
				iconAlpha = 2 * (0.5f - ratio);
			}

			if (ratio > 0.5) {
				iconAlpha = 2 * (ratio - 0.5f);
			}

			headerRightImage.setAlpha(iconAlpha);
			headerLeftImage.setAlpha(iconAlpha);
			// The title fades in linearly with the ratio, for example ratio 0.3 gives title alpha
			// 0.3.
			titleText.setAlpha(ratio);

			if (ratio == 0.2f) {
				int alpha = (int) ((0.2 - ratio) * 255);
				headerRightImage.getBackground().setAlpha(alpha);
				headerLeftImage.getBackground().setAlpha(alpha);
			}
		}
	}

	/**
	 * List order fixes the tab indices: 0 is projectFragment and 1 is consumeFragment, which
	 * getScrollableView relies on.
	 */
	private void createFragments() {
		fragments = new ArrayList<>();
		projectFragment = new ProjectIntroductionFragment();
		consumeFragment = new ConsumeFlowFragment();
		fragments.add(projectFragment);
		fragments.add(consumeFragment);
	}

	/**
	 * Does nothing until the detail has loaded. The share title is fixed text, while the
	 * description, image and link come from the item.
	 */
	private void shareGoods() {
		if (null != goodsDetail) {
			ShareBean share = new ShareBean();
			share.setDesc(goodsDetail.title);
			share.setTitle("【示例商城】变美从这里开始");
			share.setImgUrl(goodsDetail.img);
			share.setContentUrl(goodsDetail.shareUrl);
			ShareActivity.startShareWithoutUser(this, 4, shopId, share, -1);
		}
	}

	/**
	 * Shows the prices of productOptions[index] and tells the footer which option is selected. It
	 * requires goodsDetail to be loaded and index to be in range. The current price is the
	 * discount price when isDiscount is "1", otherwise the regular price.
	 */
	public void updatePriceForOption(int index) {
		String price;
		
		if ("1".equals(goodsDetail.isDiscount)) {
			price = goodsDetail.productOptions.get(index).discountPrice;
		} else {
			price = goodsDetail.productOptions.get(index).price;
		}

		TextStyleUtils.setStyledText(curPriceText, price + "", 26);

		marketPriceText.setText(goodsDetail.productOptions.get(index).marketPrice + "");

		price1Text.setText(goodsDetail.productOptions.get(index).discountPrice);

		AppUtil.resetPriceView(marketPriceText);

		// The regular and market prices are struck through over their whole length, and their
		// first character is sized to 20 px.
		SpannableString price2 = new SpannableString(goodsDetail.productOptions.get(index).price + "");
		price2.setSpan(new AbsoluteSizeSpan(20), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		price2.setSpan(new StrikethroughSpan(), 0, (goodsDetail.productOptions.get(index).price + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		price2Text.setText(price2);

		SpannableString price3 = new SpannableString(goodsDetail.productOptions.get(index).marketPrice + "");
		price3.setSpan(new AbsoluteSizeSpan(20), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		price3.setSpan(new StrikethroughSpan(), 0, (goodsDetail.productOptions.get(index).marketPrice + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		price3Text.setText(price3);
		prePayPriceText.setText(goodsDetail.productOptions.get(index).deposit);
		// The hospital amount is the current price minus the deposit, or the full price when the
		// deposit is empty. Price "1000" with deposit "200" gives 800.0, and the decimal is shown
		// because a double is concatenated. Non-numeric strings make parseDouble throw.
		double hospitalPrice;
		if (TextUtils.isEmpty(goodsDetail.productOptions.get(index).deposit)) {
			hospitalPrice = Double.parseDouble(price);
		} else {
			hospitalPrice = Double.parseDouble(price) - Double.parseDouble(goodsDetail.productOptions.get(index).deposit);
		}
		hospitalPayPriceText.setText(hospitalPrice + "");

		selectProjectText.setText(goodsDetail.productOptions.get(index).name + "");

		footerController.setSelectedOption(index);
	}

	// ------------interfaces----------
	@Override
	public void showGoodsDetail(GoodsDetailBean goodsDetailBean) {
		// A null bean goes to handleError with an empty code, which shows the fixed unavailable
		// message.
		if (goodsDetailBean != null) {
			// onFailure only calls hideLoading, so it also serves to dismiss loading on success.
			onFailure();
			// Stored before updatePriceForOption and startCountdown run, because both read it.
			goodsDetail = goodsDetailBean;
			ImageLoader.loadImageFitXY(this, headerImage, goodsDetail.img);
			projectNameText.setText(goodsDetail.title);
			projectPlaceText.setText(goodsDetail.provinceName + "," + goodsDetail.cityName);
			nameText.setText(goodsDetail.title);
			placeText.setText(goodsDetail.provinceName + "," + goodsDetail.cityName);
			// An isDiscount of "1" shows the discount block and starts its countdown. Any other
			// value shows the plain price block.
			if ("1".equals(goodsDetail.isDiscount)) {
				discountView.setVisibility(View.VISIBLE);
				noDiscountView.setVisibility(View.GONE);
				startCountdown();
			} else {
				noDiscountView.setVisibility(View.VISIBLE);
				discountView.setVisibility(View.GONE);
			}

			// Option 0 is shown by default, so productOptions must not be empty.
			updatePriceForOption(0);

			// A pay value of "1" shows the prepay block in place of the book-pay block.
			if (TextUtils.equals("1", goodsDetail.pay)) {
				bookPayView.setVisibility(View.GONE);
				prepayView.setVisibility(View.VISIBLE);
			} else {
				bookPayView.setVisibility(View.VISIBLE);
				prepayView.setVisibility(View.GONE);
			}

			// Fewer than three preferentials hides the prepay row, and nothing in this class shows
			// it again.
			if (goodsDetail.preferentials.size() < 3) {
				prePayLayout.setVisibility(View.GONE);
			}

			hospitalNameText.setText(goodsDetail.hospital.name);
			hospitalPlaceText.setText(goodsDetail.hospital.address);

			// INVISIBLE keeps the doctor name's space in the layout when there is no doctor.
			if (TextUtils.isEmpty(goodsDetail.doctor_name)) {
				doctorNameText.setVisibility(View.INVISIBLE);
			} else {
				doctorNameText.setText(goodsDetail.doctor_name);
			}

			ImageLoader.loadImage(this, hospitalImage, goodsDetail.hospital.cover, (int) DisplayUtils.dpToPx(this, 82),
					(int) DisplayUtils.dpToPx(this, 82));

			// A diary count of 0 shows placeholder text in place of cName.
			if (goodsDetail.diary == 0) {
				diaryAboutText.setText("暂无相关日记");
			} else {
				diaryAboutText.setText(goodsDetail.cName);
			}

			footerController.bindGoods(goodsDetail);
		} else {
			handleError("", getString(R.string.loading_default_fail_text));
		}
	}

	/**
	 * discountTime is in epoch seconds. When more than one day remains, whole days go to dayText
	 * and the countdown covers only the remainder. For example, 190000 s left gives dayLeft 2 and
	 * a 17200 s countdown. Exactly 172800 s leaves a remainder of 0, so the day drops to 1 and the
	 * countdown runs a full 86400 s. 100000 s gives dayLeft 1, which hides dayText and counts down
	 * all 100000 s.
	 */
	private void startCountdown() {
		long now = System.currentTimeMillis();
		long timeLeft = Long.parseLong(goodsDetail.discountTime) - now / 1000;
		long dayLeft = timeLeft / (24 * 60 * 60);
		long setMills = 0;

		if (dayLeft > 1) {
			dayText.setVisibility(View.VISIBLE);
			endText.setText("");
			long left = timeLeft - dayLeft * 24 * 60 * 60;
			if (left == 0) {
				dayLeft--;
				setMills = 24 * 60 * 60;
			} else {
				setMills = left;
			}
			dayText.setText(dayLeft + "");
		} else {
			dayText.setVisibility(View.INVISIBLE);
			setMills = timeLeft;
		}
		countdownView.setOnCountdownEndListener(this);
		// setMills holds seconds and becomes milliseconds only here.
		countdownView.start(setMills * 1000);
	}

	/**
	 * Only code "1234" shows the network error view with a BackClickListener. Any other code,
	 * including the empty one sent for a null bean, shows a fixed unavailable message. The message
	 * argument is not used.
	 */
	private void handleError(String code, String message) {
		if ("1234".equals(code)) {
			showNetworkError(new BackClickListener(this));
		} else {
			showFailMessage("该商品已下架", R.drawable.ic_toy);
		}
	}

	@Override
	public void onFailure() {
		hideLoading();
	}

	@Override
	public void onCodeError(String code, String message) {
		handleError(code, message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
			checkLogin();
		}
	}

	/**
	 * Asks ApiService for the default support alias and hands the result to
	 * GoodDetailChatCallback.
	 */
	private void checkLogin() {
		ApiService.getDefaultSupportAlias(this, new GoodDetailChatCallback(this));
	}

	/**
	 * Every action that needs the loaded item first checks goodsDetail for null, so taps before
	 * loading finishes do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			onBackPressed();
			break;
		case R.id.iv_header_right:
			shareGoods();
			break;
		case R.id.goods_detail_hospital:
			if (goodsDetail != null) {
				ActivityNavigator.startActivity(this, HospitalIntroductionActivity.class,
						HospitalIntroductionActivity.buildArguments(goodsDetail.hospitalId));
			}
			break;
		case R.id.txt_doctor_name:
			if (goodsDetail != null) {
				DoctorDetailActivity.start(this, goodsDetail.dId);
			}
			break;
		case R.id.goods_detail_previlage:
			if (goodsDetail != null) {
				ServiceExplainDialog.showDialog(this, goodsDetail);
			}
			break;
		case R.id.goods_detail_select:
			// The option dialog opens only when there is more than one option to choose from.
			if (goodsDetail != null && goodsDetail.productOptions.size() > 1) {
				showOptionDialog();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on every gain of focus, not just the first, so home entries call initScroll each time
	 * the window comes back.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (fromWhere == FROM_HOME) {
				scrollContainer.initScroll();
			}
		}
	}

	/**
	 * Choices made in the dialog go to a ProductOptionCallback holding this activity.
	 */
	final void showOptionDialog() {
		AddToCartDialog.showDialog(this, goodsDetail).setListener(new ProductOptionCallback(this));
	}

	/**
	 * The result is null if the selected tab's fragment has not yet run its initViews.
	 */
	@Override
	public View getScrollableView() {
		if (currentTab == 0) {
			return projectFragment.getScrollView();
		} else {
			return consumeFragment.getScrollView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		scrollContainer.release();
	}
	
	/**
	 * Packs the item and productOptions[option] into a SubmitOrderBean for the order screen. It
	 * requires goodsDetail to be loaded and option to be in range.
	 */
	final void goToSubmitOrder(int option) {
		ActivityNavigator.startActivity(GoodDetailActivity.this, SubmitOrderActivity.class, 
				SubmitOrderActivity.buildArguments(new SubmitOrderBean(
						goodsDetail.id, goodsDetail.img, goodsDetail.isDiscount,
						goodsDetail.productOptions.get(option),
						goodsDetail.hospital.address, goodsDetail.title, goodsDetail.pay)));
	}

	/**
	 * Re-reads the end time when a countdown segment ends. If the discount has expired, it reruns
	 * initListeners, which shows loading and reloads the item. Otherwise it starts the next
	 * segment through startCountdown.
	 */
	@Override
	public void onCountdownEnd(CountdownView cv) {
		long now = System.currentTimeMillis();
		long timeLeft = Long.parseLong(goodsDetail.discountTime) - now / 1000;
		if (timeLeft <= 0) {
			initListeners();
		} else {
			startCountdown();
		}
	}
}
