/*
 * Search result screen with four tabs (shop, diary, hospital, more), each backed by a child
 * fragment shown in one container and marked by an indicator that slides under the selected label.
 * initData creates the children, or after a restore looks them up by tag. It hides the tab bar
 * when the "onlyShop" argument is true, then calls selectTab with the saved position. selectTab
 * recolors the labels, animates the indicator, stores currentPos and shows the chosen child
 * through showChild. A child not yet added receives the activity's current keyword first. Hiding
 * this fragment moves the selection back to the shop tab.
 */
package com.prinevio.xzy.ui.other.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.umeng.a.g_2;

/**
 * 显示搜索结果
 */
public class SearchResultFragment extends BaseFragment {

	/**
	 * Set in initData by casting the host, so this fragment must sit in a SearchActivity.
	 */
	private SearchActivity activity;

	private View itemsLayout;

	private TextView shopTab;

	private TextView diaryTab;

	private TextView hospitalTab;

	private TextView moreTab;

	private View selectLayout;

	private View dividerView;

	private View selectView;

	private SearchShopFragment shopFragment;

	private SearchDiaryFragment diaryFragment;

	private SearchHospitalFragment hospitalFragment;

	private SearchMoreFragment moreFragment;

	/**
	 * The four tags are used both when children are shown and when they are found again after a
	 * restore, so each must stay stable and distinct.
	 */
	private final String shopTag;

	private final String diaryTag;

	private final String hospitalTag;

	private final String moreTag;

	/**
	 * A quarter of the screen width in pixels; a tab index times this gives the indicator's
	 * translationX, e.g. tab 2 on a 1080-pixel screen sits at 540.
	 */
	private int tabWidth;

	/**
	 * 0 is shop, 1 diary, 2 hospital, and any other value the more tab; saved as "lastPos" across
	 * recreation.
	 */
	private int currentPos;

	/**
	 * When true, only the shop child exists and the tab bar is hidden.
	 */
	private boolean onlyShop;

	/**
	 * The system recreates fragments through a public no-argument constructor, so the fixed tags
	 * and defaults are set here.
	 */
	public SearchResultFragment() {
		shopTag = "SHOP";
		diaryTag = "DIARY";
		hospitalTag = "HOSPITAL";
		moreTag = "MORE";
		currentPos = 0;
		onlyShop = false;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		pageName = getString(R.string.searchResultFragment);
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_search_result);
		setFragmentContainer(R.id.container);
		itemsLayout = findViewById(R.id.ll_items);
		shopTab = (TextView) findViewById(R.id.tv_shop);
		diaryTab = (TextView) findViewById(R.id.tv_diary);
		hospitalTab = (TextView) findViewById(R.id.tv_hospital);
		moreTab = (TextView) findViewById(R.id.tv_more);
		selectLayout = findViewById(R.id.ll_select);
		selectView = findViewById(R.id.select);
		// Indicator width equals one tab width, a quarter of the screen, so it spans exactly one
		// of the four labels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(getHostActivity()) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
		selectView.setLayoutParams(params);
		dividerView = findViewById(R.id.view_divider);
		shopTab.setOnClickListener(new ShopTabClickListener(this));
		diaryTab.setOnClickListener(new DiaryTabClickListener(this));
		hospitalTab.setOnClickListener(new HospitalTabClickListener(this));
		moreTab.setOnClickListener(new MoreTabClickListener(this));
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		activity = (SearchActivity) getActivity();
		Bundle args = getArguments();
		// Arguments must be set on this fragment; a missing "onlyShop" key reads as false.
		onlyShop = args.getBoolean("onlyShop", false);
		tabWidth = DisplayUtils.getScreenWidth(getActivity()) / 4;
		String keyword = activity.getKeyword();
		// After recreation the restored children are fetched by tag and reused, rather than
		// replaced by new instances.
		if (savedInstanceState != null) {
			shopFragment = (SearchShopFragment) findFragmentByTag(shopTag);
			if (!onlyShop) {
				diaryFragment = (SearchDiaryFragment) findFragmentByTag(diaryTag);
				hospitalFragment = (SearchHospitalFragment) findFragmentByTag(hospitalTag);
				moreFragment = (SearchMoreFragment) findFragmentByTag(moreTag);
			}
			currentPos = savedInstanceState.getInt("lastPos", 0);
		}

		// Creates any child still missing, either on first creation or when a lookup found
		// nothing; in onlyShop mode the other three stay null.
		if (shopFragment == null) {
			shopFragment = SearchShopFragment.newInstance(keyword);
		}
		if (!onlyShop) {
			if (diaryFragment == null) {
				diaryFragment = SearchDiaryFragment.newInstance(keyword);
			}

			if (hospitalFragment == null) {
				hospitalFragment = SearchHospitalFragment.newInstance(keyword);
			}

			if (moreFragment == null) {
				moreFragment = SearchMoreFragment.newInstance(keyword);
			}
		}

		if (onlyShop) {
			itemsLayout.setVisibility(View.GONE);
			selectLayout.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		}

		// Shows the tab from the default 0 or from the restored "lastPos".
		selectTab(currentPos);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("lastPos", currentPos);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding resets currentPos to 0, so when the fragment is shown again after a hide, the
		// else branch reselects the shop tab.
		if (hidden) {
			LogUtils.logError("当前界面隐藏");
			currentPos = 0;
			selectTab(currentPos);
		} else {
			LogUtils.logError("当前界面显示");
			selectTab(currentPos);
		}
	}

	/**
	 * Resets all four tab labels to the unselected color. showSelectedTab then highlights one.
	 */
	private void resetTabColors() {
		shopTab.setTextColor(getActivity().getResources().getColor(R.color.color_80));
		diaryTab.setTextColor(getActivity().getResources().getColor(R.color.color_80));
		hospitalTab.setTextColor(getActivity().getResources().getColor(R.color.color_80));
		moreTab.setTextColor(getActivity().getResources().getColor(R.color.color_80));
	}

	private void showSelectedTab() {
		// Only the chosen label gets the highlight color, relying on resetTabColors having cleared
		// the rest; any position other than 0–2 falls to the more tab.
		if (currentPos == 0) {
			g_2.b(getHostActivity(), this.getHostActivity().getResources().getString(R.string.click_search_shop));
			shopTab.setTextColor(getActivity().getResources().getColor(R.color.color_7a88cc));
			showChild(shopFragment, shopTag);
		} else if (currentPos == 1) {
			g_2.b(getHostActivity(), this.getHostActivity().getResources().getString(R.string.click_search_post));
			diaryTab.setTextColor(getActivity().getResources().getColor(R.color.color_7a88cc));
			showChild(diaryFragment, diaryTag);
		} else if (currentPos == 2) {
			g_2.b(getHostActivity(), this.getHostActivity().getResources().getString(R.string.click_search_hospital));
			hospitalTab.setTextColor(getActivity().getResources().getColor(R.color.color_7a88cc));
			showChild(hospitalFragment, hospitalTag);
		} else {
			g_2.b(getHostActivity(), this.getHostActivity().getResources().getString(R.string.click_search_more));
			moreTab.setTextColor(getActivity().getResources().getColor(R.color.color_7a88cc));
			showChild(moreFragment, moreTag);
		}
	}

	/**
	 * A child shown for the first time searches the current keyword, not the one it was made with.
	 */
	private void showChild(BaseFragment child, String tag) {
		if (!child.isAdded()) {
			// Only before the first add, since an added child has already read its arguments.
			child.getArguments().putString("key", activity.getKeyword());
		}
		showFragment(child, tag);
	}

	/**
	 * Order matters: clear the colors, animate the indicator, store pos, then show the child.
	 * showSelectedTab reads currentPos, so it must be set first.
	 */
	public void selectTab(int pos) {
		resetTabColors();
		// For example, with tabWidth 270, pos 3 moves the indicator to 810 pixels.
		int moveTo = tabWidth * pos;
		// The animation starts from the current offset, so a tab change during an animation
		// continues from where the indicator is.
		int moveFrom = (int) selectView.getTranslationX();
		ObjectAnimator animator = ObjectAnimator.ofFloat(selectView, "translationX", moveFrom, moveTo);
		animator.setDuration(300);
		animator.start();
		currentPos = pos;
		showSelectedTab();
	}
}
