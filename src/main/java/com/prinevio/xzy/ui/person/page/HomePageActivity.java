/*
 * Shows a user's profile page: a draggable header with avatar, name, score and follow and fan
 * counts, above a tab strip that swaps fragments in the drag container. The isOther extra picks
 * the layout. For another user the info tab is hidden, which leaves diary at position 0 and posts
 * at 1. For the own profile there are three tabs (info 0, diary 1, posts 2), the focus and fans
 * counts are clickable, and the message and follow buttons are hidden. The profile is fetched
 * again on every onResume, and showUserInfo caches the result in userInfo, which the message
 * button and the own-profile sync read.
 */
package com.prinevio.xzy.ui.person.page;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseApp;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;
import com.prinevio.xzy.view.drag.DragTopLayout;
import com.prinevio.xzy.view.drag.ScrollHelper;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 个人主页视图界面
 * */
public class HomePageActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Request code passed to AppUtil.toLogin when the follow or message button is used while
	 * logged out.
	 */
	static final int LOGIN_REQUEST_CODE = 17;
	
	/** 拖动布局 **/
	private DragTopLayout dragLayout;
	/** 头部部分视图 **/
	View headLayout;
    /** 用户头信息head **/
	CircleImageView avatarView;
    /** 呢称，**/
	private TextView nameView;
    /** 美分数 **/
	private TextView beautyScoreView;

	/** 关注数 **/
	private TextView focusCountView;
    /** 粉丝数 **/
	private TextView fansCountView;
	/** 关注按钮 **/
	private ImageView focusButton;
	/** 私聊按钮 **/
	private View msgButton;
	/** 各个tab布局 **/
	private TextView mainPageTab, diaryPageTab, postPageTab;
	/**
	 * Divider beside the info tab; for another user it is hidden together with that tab.
	 */
	private View tabDivider;
	/**
	 * Bar under the selected tab; selectTab animates its translationX to position times tabWidth.
	 */
	private View selectIndicator;
	/**
	 * Screen width divided by the number of visible tabs (2 or 3), set in initData; it is also the
	 * distance the indicator moves per tab.
	 */
	private int tabWidth;

	/**
	 * Upward travel of the avatar at full drag, computed lazily as 56 dp on the first
	 * updateAvatarScale call.
	 */
	private int avatarOffset;

	/** fragement **/
	UserInfoFragment infoFragment;
	private UserDiaryFragment diaryFragment;
	private UserPostFragment postFragment;

	private String userId, nickname;
	/** 此用户是否为我们登录用户的关注?TRUE:YES，FALSE:NO **/
	private boolean isOther, following = false;

	/**
	 * Last profile passed to showUserInfo; it stays null until the first load returns, and while
	 * it is null the message button does nothing.
	 */
	private UserInforBean userInfo;
	/**
	 * Kept so onBackPressed can close the unfollow confirmation before leaving the page.
	 */
	private DeleteConfirmDialog confirmDialog;

	/**
	 * Index into the visible tabs rather than a fixed tab: with isOther, 0 means diary. It is
	 * saved as select_pos across recreation.
	 */
	private int selectedPos = 0;

	/**
	 * Intent extra keys shared by start and initData.
	 */
	private static final String USER_ID = "userId", IS_OTHER = "isOther";

	/**
	 * Launches the page for userId; passing true for isOther gives the two-tab layout with the
	 * follow and message buttons.
	 */
	public static void start(Context context, String userId, boolean isOther) {
		Intent starter = new Intent(context, HomePageActivity.class);
		starter.putExtra(USER_ID, userId);
		starter.putExtra(IS_OTHER, isOther);
		context.startActivity(starter);
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.activity_home_page);
		setFragmentContainer(R.id.drag_vp_container);
		/** 设置返回 **/
		findViewById(R.id.iv_back).setOnClickListener(
				new HomePageBackListener(this));
		headLayout = findViewById(R.id.ll_head);
		dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
		dragLayout.setkeep((int) DisplayUtils.dpToPx(this, 45));
		dragLayout.setOnPercentListener(new HomePageDragListener(this));
		avatarView = (CircleImageView) findViewById(R.id.iv_avater);
		nameView = (TextView) findViewById(R.id.tv_name);
		beautyScoreView = (TextView) findViewById(R.id.tv_beauty_score);
		msgButton = findViewById(R.id.iv_msg);
		msgButton.setOnClickListener(this);
		focusButton = (ImageView) findViewById(R.id.iv_focus);
		focusButton.setOnClickListener(this);
		focusCountView = (TextView) findViewById(R.id.tv_focus);
		fansCountView = (TextView) findViewById(R.id.tv_fans);
		mainPageTab = (TextView) findViewById(R.id.tv_main_page);
		mainPageTab.setOnClickListener(this);
		diaryPageTab = (TextView) findViewById(R.id.tv_diary_page);
		diaryPageTab.setOnClickListener(this);
		postPageTab = (TextView) findViewById(R.id.tv_post_page);
		postPageTab.setOnClickListener(this);
		tabDivider = findViewById(R.id.divider_main_page);
		selectIndicator = findViewById(R.id.select);

		// The score icon is sized to 15 dp square; setCompoundDrawables uses the bounds already
		// set on the drawable, so they must be set first or the icon has no size.
		Drawable drawable = getResources().getDrawable(
				R.drawable.ic_beauty_score_small);
		int size = (int) DisplayUtils.dpToPx(this, 15);
		drawable.setBounds(0, 0, size, size);
		beautyScoreView.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
		Intent intent = getIntent();
		userId = intent.getStringExtra(USER_ID);
		isOther = intent.getBooleanExtra(IS_OTHER, false);

		new ArrayList<>();
		// On recreation the fragment manager still holds the fragments added earlier. They are
		// looked up by the simple class name that selectTab uses as their tag, so they are not
		// created a second time. The info fragment is only looked up for the own profile.
		if (bundle != null) {
			if (!isOther) {
				infoFragment = (UserInfoFragment) findFragmentByTag(UserInfoFragment.class.getSimpleName());
			}

			diaryFragment = (UserDiaryFragment) findFragmentByTag(UserDiaryFragment.class.getSimpleName());

			postFragment = (UserPostFragment) findFragmentByTag(UserPostFragment.class.getSimpleName());
			selectedPos = bundle.getInt("select_pos", 0);
		}

		if (isOther) {
			mainPageTab.setVisibility(View.GONE);
			tabDivider.setVisibility(View.GONE);
		} else {
			// Reached on first launch, or when no saved info fragment was found.
			if (infoFragment == null) {
				infoFragment = new UserInfoFragment();
			}
			msgButton.setVisibility(View.GONE);
			focusButton.setVisibility(View.GONE);
			focusCountView.setOnClickListener(this);
			fansCountView.setOnClickListener(this);
		}

		if (diaryFragment == null) {
			diaryFragment = UserDiaryFragment.newInstance(userId);
		}

		if (postFragment == null) {
			postFragment = UserPostFragment.newInstance(userId);
		}

		// The indicator is one tab wide minus 24 dp on each side: on a 1080 px screen at 3 px per
		// dp with three tabs, tabWidth is 360 px and the bar is 360 - 144 = 216 px.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectIndicator
				.getLayoutParams();
		int padding = (int) DisplayUtils.dpToPx(this, 24);
		layoutParams.rightMargin = padding;
		layoutParams.leftMargin = padding;

		if (isOther) {
			tabWidth = DisplayUtils.getScreenWidth(this) / 2;
		} else {
			tabWidth = DisplayUtils.getScreenWidth(this) / 3;
		}
		layoutParams.width = tabWidth - padding * 2;
		selectIndicator.setLayoutParams(layoutParams);

		// // 关注标识
		int state = AppUtil.getFollowState(userId);
		// State 1 means not following and 2 means following; any other value leaves following
		// false and the icon unchanged.
		if (state == 1) {
			following = false;
			focusButton.setImageResource(R.drawable.ic_focus_no);
		} else if (state == 2) {
			following = true;
			focusButton.setImageResource(R.drawable.ic_focus_yes);
		}

		// Shows the saved or default tab, which also adds its fragment and registers its list with
		// the drag helper.
		selectTab(selectedPos);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the tab index that initData reads back on recreation.
		outState.putInt("select_pos", selectedPos);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the own profile is shown while logged in, the avatar and name are first redrawn
		// from the cached userInfo; the profile is then requested again on every resume.
		if (userInfo != null && AppUtil.isLogin()) {
			// 如果自己登陆类型一致，则同步数据
			if (TextUtils.equals(userId, BaseApp.user.uid + ""))
				syncLocalData();
		}
		loadUserInfo();
	}

	private void syncLocalData() {
		// The avatar is requested at 79 dp square, the same size showUserInfo uses.
		int size = (int) DisplayUtils.dpToPx(this, 79);
		ImageLoader.loadImage(this, avatarView,
				userInfo.head_img, size, size);
		nameView.setText(userInfo.nickname);
	}

	/**
	 * Shrinks and lifts the avatar as percent rises, capped at 0.633. Percent 0.5 gives scale 0.5
	 * and a lift of 28 dp. From 0.633 upward the scale stays at 0.367 and the lift at about 35.4
	 * dp.
	 */
	void updateAvatarScale(float percent) {

		if (avatarOffset == 0) {
			avatarOffset = (int) DisplayUtils.dpToPx(this, 56);
		}

		if (percent >= 0.633f) {
			percent = 0.633f;
		}
		float yOffset = avatarOffset * percent;

		float scale = 1 - percent;

		avatarView.setScaleX(scale);
		avatarView.setScaleY(scale);
		avatarView.setTranslationY(-1 * yOffset);
	}

	/**
	 * Flips only the local follow flag and its icon; no request is sent here.
	 */
	final void toggleFollow() {
		following = !following;
		if (following) {
			focusButton.setImageResource(R.drawable.ic_focus_yes);
		} else {
			focusButton.setImageResource(R.drawable.ic_focus_no);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_focus: {
			startActivity(new Intent(this, FocusActivity.class));
			break;
		}
		case R.id.tv_fans: {
			startActivity(new Intent(this, FansActivity.class));
			break;
		}
		// Depending on the local flag, the follow button either asks to confirm an unfollow or
		// sends a follow request.
		case R.id.iv_focus:
			if (following) {
				unfollow(userId);
			} else {
				follow(userId);
			}
			break;
		case R.id.iv_msg:
			// A logged-out user is sent to login with request code 17 instead of opening the chat.
			if (!AppUtil.isLogin()) {
				AppUtil.toLogin(this, LOGIN_REQUEST_CODE);
				return;
			}
			// Nothing happens until a profile with a user id has been loaded.
			if (userInfo == null || TextUtils.isEmpty(userInfo.user_id)) {
				return;
			}
			IMUser user = new IMUser();
			user.userId = userInfo.user_id;
			user.nickname = userInfo.nickname;
			// The chat follow state is the stored state minus one: state 2 (following) becomes "1"
			// and state 1 becomes "0".
			user.foucsState = "" + (AppUtil.getFollowState(userInfo.user_id) - 1);
			// An empty avatar URL is passed on as null instead of an empty string.
			if (TextUtils.isEmpty(userInfo.head_img)) {
				user.image = null;
			} else {
				user.image = userInfo.head_img;
			}
			ActivityNavigator.startActivity(
					this,
					HXChatActivity.class,
					HXChatActivity.buildArgumentsWithSource(user,
							3, 4, null));
			break;
		case R.id.tv_main_page:
			selectTab(0);
			break;
		// Tab clicks map to positions by layout: without the info tab, diary is 0 and posts is 1.
		case R.id.tv_diary_page:
			if (isOther) {
				selectTab(0);
			} else {
				selectTab(1);
			}
			break;
		case R.id.tv_post_page:
			if (isOther) {
				selectTab(1);
			} else {
				selectTab(2);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open unfollow confirmation and stays on the page.
		if (confirmDialog != null && confirmDialog.isShowing())
			confirmDialog.dismiss();
		else super.onBackPressed();
	}

	/** 关注 **/
	private void follow(String userId) {
		// Following needs login. The request runs under a loading view, and its result goes to
		// HomePageFollowCallback together with the target id.
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, LOGIN_REQUEST_CODE);
			return;
		}
		showLoading();
		ApiService.focusUser(this, userId, new HomePageFollowCallback(this, userId));
	}

	/** 取消关注 **/
	private void unfollow(final String userId) {
		// The dialog is kept in confirmDialog so back can close it; HomePageFollowConfirm receives
		// the user id to unfollow.
		confirmDialog = new DeleteConfirmDialog(this, "", "确定不在关注TA？", null,
				new HomePageFollowConfirm(this, userId));
		confirmDialog.show();
	}

	/**
	 * Resets all three tab colours, then highlights the tab for position and shows its fragment,
	 * tagged with its simple class name. The fragment is registered as the drag helper's view
	 * provider when it implements ScrollHelper.ViewProvider. Any position other than 0 or 1 is
	 * treated as 2.
	 */
	private void selectTab(int position) {
		selectedPos = position;
		mainPageTab.setTextColor(getResources().getColor(R.color.color_80));
		diaryPageTab.setTextColor(getResources().getColor(R.color.color_80));
		postPageTab.setTextColor(getResources().getColor(R.color.color_80));

		if (position == 0) {
			// The indicator animates for 350 ms only when it is not already at position times
			// tabWidth, so reselecting a tab does not replay the slide.
			if (selectIndicator.getTranslationX() != 0) {
				ObjectAnimator.ofFloat(selectIndicator, "translationX",
						selectIndicator.getTranslationX(), 0).setDuration(350)
						.start();
			}

			// For another user, position 0 is the diary tab because the info tab is hidden.
			if (isOther) {
				diaryPageTab
						.setTextColor(getResources().getColor(R.color.color_99aaff));
				showFragment(diaryFragment, UserDiaryFragment.class.getSimpleName());
				if (diaryFragment instanceof ScrollHelper.ViewProvider) {
					dragLayout
							.getHelper()
							.setViewProvider(
									(ScrollHelper.ViewProvider) diaryFragment);
				}
			} else {
				mainPageTab
						.setTextColor(getResources().getColor(R.color.color_99aaff));
				showFragment(infoFragment, UserInfoFragment.class.getSimpleName());
				if (infoFragment instanceof ScrollHelper.ViewProvider) {
					dragLayout.getHelper().setViewProvider(
							(ScrollHelper.ViewProvider) infoFragment);
				}
			}
		} else if (position == 1) {

			if (selectIndicator.getTranslationX() != tabWidth) {
				ObjectAnimator.ofFloat(selectIndicator, "translationX",
						selectIndicator.getTranslationX(), tabWidth)
						.setDuration(350).start();
			}

			// For another user, position 1 is the posts tab.
			if (isOther) {
				postPageTab
						.setTextColor(getResources().getColor(R.color.color_99aaff));
				showFragment(postFragment, UserPostFragment.class.getSimpleName());
				if (postFragment instanceof ScrollHelper.ViewProvider) {
					dragLayout
							.getHelper()
							.setViewProvider(
									(ScrollHelper.ViewProvider) postFragment);
				}
			} else {
				diaryPageTab
						.setTextColor(getResources().getColor(R.color.color_99aaff));
				showFragment(diaryFragment, UserDiaryFragment.class.getSimpleName());
				if (diaryFragment instanceof ScrollHelper.ViewProvider) {
					dragLayout
							.getHelper()
							.setViewProvider(
									(ScrollHelper.ViewProvider) diaryFragment);
				}
			}
		} else {
			// Position 2 exists only in the three-tab layout of the own profile.
			if (selectIndicator.getTranslationX() != tabWidth * 2) {
				ObjectAnimator.ofFloat(selectIndicator, "translationX",
						selectIndicator.getTranslationX(), tabWidth * 2)
						.setDuration(350).start();
			}

			postPageTab
					.setTextColor(getResources().getColor(R.color.color_99aaff));
			showFragment(postFragment, UserPostFragment.class.getSimpleName());
			if (postFragment instanceof ScrollHelper.ViewProvider) {
				dragLayout.getHelper().setViewProvider(
						(ScrollHelper.ViewProvider) postFragment);
			}
		}
	}

	/** 加载用户信息 **/
	private void loadUserInfo() {
		// Shows loading and requests the profile for userId; the response goes to
		// HomePageUserInfoCallback.
		showLoading();
		ApiService.getUserProfileByUid(this, userId, new HomePageUserInfoCallback(this));
	}

	/**
	 * Caches the profile in userInfo and nickname, then fills the header avatar, name, score and
	 * both counts.
	 */
	void showUserInfo(UserInforBean result) {
		userInfo = result;
		nickname = result.nickname;
		int size = (int) DisplayUtils.dpToPx(this, 79);
		ImageLoader.loadImage(this, avatarView, result.head_img, size, size);
		nameView.setText(result.nickname);
		beautyScoreView.setText(result.integral);
		focusCountView.setText("关注 " + result.focus_count);
		fansCountView.setText("粉丝 " + result.fans_count);
	}

}
