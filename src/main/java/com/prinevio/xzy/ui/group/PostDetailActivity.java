/*
 * Shows one post, either an article or a diary entry, as a header above a pull-to-refresh list of
 * comments, and handles liking, commenting, following, sharing, privacy and reporting for it. The
 * "type" extra set by the static launchers picks the header layout in initHeader and the request
 * in onRefresh. Load callbacks hand the response to bindArticle or bindDiary. Those fill shared
 * fields such as authorId, authorName, shareUrl, liked and isPublic, which the click handlers read
 * later. Actions that need an account first send the user to login with a request code, and
 * onActivityResult refreshes the comment list when they return.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.CommentAdapter;
import com.prinevio.xzy.adapter.HorizontalTagAdapter;
import com.prinevio.xzy.adapter.ImageGridAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.PostTopBean;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.common.util.WebViewManager;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.listener.OnPositionSelectListener;
import com.prinevio.xzy.listener.OnRangeChangeListener;
import com.prinevio.xzy.ui.other.LookBigPicActivity;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.MyGridView;
import com.prinevio.xzy.view.dialog2.ActionSheetDialog;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;
import com.prinevio.xzy.view.dialog2.EmoticonReplyDialog;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.hyphenate.easeui.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PostDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		OnRangeChangeListener, OnPositionSelectListener,
		EmoticonReplyDialog.OnReplySendListener, PtrListView.OnRefreshListener {
	/**
	 * The two values of the "type" extra. TYPE_ARTICLE is also the default when the extra is
	 * missing, so any value other than TYPE_ARTICLE is handled as a diary.
	 */
	public static final int TYPE_ARTICLE = 1;
	public static final int TYPE_DIARY = 2;
	/**
	 * These codes serve as login request codes, and onActivityResult also reads them back as the
	 * "result" extra from the share screen: 17 collects the post, 18 opens the report sheet and 19
	 * asks to delete the post.
	 */
	private static final int REQUEST_LOGIN_FOLLOW = 17, REQUEST_LOGIN_LIKE = 18,
			REQUEST_DELETE_POST = 19;
	private static final int REQUEST_LOGIN_COMMENT = 20,
			REQUEST_SHARE = 21;
	ImageView likeIcon;
	TextView likeNumView;
	PtrListView listView;
	CommentAdapter commentAdapter;
	/**
	 * These fields are filled by bindArticle or bindDiary and stay null until a load has been
	 * bound. onShareClick returns early while shareUrl is empty.
	 */
	private String shareUrl, coverImg, articleTitle, articleImg,
			authorName, tagName;
	ActionSheetDialog reportDialog;
	private int topAvatarSize, avatarSize;
	private DeleteConfirmDialog unfollowDialog, privacyDialog,
			deleteDialog;
	EmoticonReplyDialog commentDialog;
	/**
	 * liked mirrors the server's is_zan flag, and while it is set a like click only shows a tip.
	 * isPublic and isShortPost only change for diaries, and togglePrivacy uses them to pick its
	 * dialog text and the status to send.
	 */
	boolean liked = false, isPublic = true;
	boolean showComments = false, isShortPost = true;

	TextView likeCountView;
	String articleId, authorId;
	/**
	 * Holds the post's like count parsed from the server string, with 0 when parsing fails. The
	 * raw string is what gets displayed.
	 */
	int likeCount;
	/**
	 * Holds the article's is_collect value, which is passed unchanged to the share-with-collect
	 * screen.
	 */
	int collectState;
	int type;
	private ImageGridAdapter photoAdapter;
	private HorizontalTagAdapter tagAdapter;
	/**
	 * Turns a millisecond timestamp into a year-month-day string for the "发布于" line in both bind
	 * methods.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	ImageView statusIcon;
	private CircleImageView avatarView;
	private TextView nameView, timeView, followView, commentCountView;
	private WebView contentWebView;
	private WebViewManager webContentHelper;
	private View dividerView, bookLayout;
	View headerView;
	private TextView dayView, postContentView;
	private MyGridView photosGrid;
	private FlowLayout tagsLayout;
	/**
	 * Set only when a diary of type "2" carries a diary book, and opened by openBook when the book
	 * row is tapped.
	 */
	private String diaryId;
	private TextView bookTitleView, bookCountView;
	View goUpView;

	/**
	 * @param title
	 *            文章标题
	 * @param img
	 *            文章封面图
	 */
	public static void launchArticle(Activity activity, String articleId, String title, String img) {
		// The extra keys must match the ones initData reads exactly. Title and image are only read
		// back for TYPE_ARTICLE and are later used as the share description and image.
		Intent i = new Intent(activity, PostDetailActivity.class);
		i.putExtra("type", TYPE_ARTICLE);
		i.putExtra("id", articleId);
		i.putExtra("articalTitle", title);
		i.putExtra("articalImg", img);
		activity.startActivity(i);
	}

	/**
	 * Opens a diary without the "comment" flag, so showComments keeps its default of false.
	 */
	public static void launchDiary(Activity activity, String articleId) {
		Intent i = new Intent(activity, PostDetailActivity.class);
		i.putExtra("type", TYPE_DIARY);
		i.putExtra("id", articleId);
		activity.startActivity(i);
	}

	/**
	 * Same as launchDiary but sets the "comment" extra, which initData copies into showComments.
	 */
	public static void launchDiaryComment(Activity activity,
			String articleId) {
		Intent i = new Intent(activity, PostDetailActivity.class);
		i.putExtra("type", TYPE_DIARY);
		i.putExtra("id", articleId);
		i.putExtra("comment", true);
		activity.startActivity(i);
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.activity_post_detail);
		showBackButton();
		listView = (PtrListView) findViewById(R.id.listview);
		// Header inflation is left to initData, because it depends on the type extra that has not
		// been read at this point.
		listView.setLoadMoreEnable(false);// 该界面不需要上拉加载更多
		likeIcon = (ImageView) findViewById(R.id.iv_like);
		likeNumView = (TextView) findViewById(R.id.tv_like_num);
		findViewById(R.id.tv_send_comment).setOnClickListener(this);
		findViewById(R.id.ll_like).setOnClickListener(this);
		goUpView = findViewById(R.id.iv_go_up);
		goUpView.setVisibility(View.GONE);
		goUpView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listView.setSelection(0);
			}
		});

		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setEnableShowTip(true);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Position 0 is the header, so the jump-to-top button appears once the list has
				// scrolled past the header and the first row. For example, firstVisibleItem 2
				// shows it and 1 hides it.
				if (firstVisibleItem > 1) {
					goUpView.setVisibility(View.VISIBLE);
				} else {
					goUpView.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		Intent i = getIntent();
		type = i.getIntExtra("type", TYPE_ARTICLE);
		articleId = i.getStringExtra("id");
		// Only articles carry a title and cover image in the intent, because a diary's share data
		// comes from its loaded content instead.
		if (type == TYPE_ARTICLE) {
			pageName = "帖子详情";
			articleTitle = i.getStringExtra("articalTitle");
			articleImg = i.getStringExtra("articalImg");
			setTitleText("帖子详情");
		} else {
			pageName = "详情";
			setTitleText(getResources().getString(R.string.detail));
		}
		showComments = i.getBooleanExtra("comment", false);
		setRightButton(R.drawable.ic_more, new PostMoreClickListener(this));

		// initHeader has to run first because it assigns tagsLayout. For articles tagsLayout stays
		// null, so no tag adapter is created and bindDiary is the only code that uses tagAdapter.
		initHeader();
		commentAdapter = new CommentAdapter(this);
		commentAdapter.setLikeListener(this);
		commentAdapter.setChildClickListener(this);
		listView.setAdapter(commentAdapter);
		if (tagsLayout != null) {
			tagAdapter = new HorizontalTagAdapter(this);
			tagsLayout.setAdapter(tagAdapter);
		}
		
		// The avatar sizes are ready before autoRefresh, and the bind methods pass them to
		// ImageLoader: 51dp for the article header and 35dp for the diary header.
		topAvatarSize = (int) DisplayUtils.dpToPx(this, 51.0F);
		avatarSize = (int) DisplayUtils.dpToPx(this, 35.0F);
		// No load happens in initData itself. onRefresh, registered as the refresh listener in
		// initViews, picks the article or diary request by type.
		listView.autoRefresh();
	}

	private void initHeader() {
		// The two layouts share the avatar, name, time, follow and count views. Only the diary
		// layout has the privacy icon, day, photo grid, tags and book row, and only the article
		// layout has the WebView and its manager.
		if (type == TYPE_ARTICLE) {
			headerView = LayoutInflater.from(this).inflate(
					R.layout.header_post_detail, null);
			avatarView = (CircleImageView) headerView
					.findViewById(R.id.iv_avater);
			nameView = (TextView) headerView.findViewById(R.id.tv_name);
			timeView = (TextView) headerView.findViewById(R.id.tv_time);
			followView = (TextView) headerView.findViewById(R.id.tv_focus);

			contentWebView = (WebView) headerView.findViewById(R.id.webview);
			commentCountView = (TextView) headerView
					.findViewById(R.id.tv_comment);
			likeCountView = (TextView) headerView.findViewById(R.id.tv_like);

			webContentHelper = new WebViewManager(contentWebView);
		} else {
			headerView = LayoutInflater.from(this).inflate(
					R.layout.header_post_detail_diary, null);
			avatarView = (CircleImageView) headerView
					.findViewById(R.id.iv_avater);
			nameView = (TextView) headerView.findViewById(R.id.tv_name);
			timeView = (TextView) headerView.findViewById(R.id.tv_time);
			followView = (TextView) headerView.findViewById(R.id.tv_focus);
			statusIcon = (ImageView) headerView.findViewById(R.id.iv_status);
			statusIcon.setOnClickListener(new PostPrivacyClickListener(this));

			dividerView = headerView.findViewById(R.id.view_divider);
			dayView = (TextView) headerView.findViewById(R.id.tv_dairy_day);

			postContentView = (TextView) headerView.findViewById(R.id.tv_content);
			photosGrid = (MyGridView) headerView.findViewById(R.id.grid_photos);
			photosGrid.setOnItemClickListener(this);
			tagsLayout = (FlowLayout) headerView.findViewById(R.id.ll_tags);
			tagsLayout.setVerticalSpacing(DisplayUtils.dpToPx(this,
					5.0F));
			tagsLayout.setHorizontalSpacing(DisplayUtils.dpToPx(this,
					5.0F));
			bookLayout = headerView.findViewById(R.id.ll_book);
			headerView.findViewById(R.id.rl_book).setOnClickListener(this);
			bookTitleView = (TextView) headerView
					.findViewById(R.id.tv_book_title);
			bookCountView = (TextView) headerView.findViewById(R.id.tv_book_count);

			commentCountView = (TextView) headerView
					.findViewById(R.id.tv_comment);
			likeCountView = (TextView) headerView.findViewById(R.id.tv_like);
		}

		// The header is added unselectable, so taps on it do not reach onItemClick.
		avatarView.setOnClickListener(new PostAuthorClickListener(this));
		listView.addHeaderView(headerView, null, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// webContentHelper exists only for articles, so the WebView lifecycle calls here and in
		// onResume and onDestroy are skipped for diaries.
		if (webContentHelper != null) {
			webContentHelper.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webContentHelper != null) {
			webContentHelper.resume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webContentHelper != null) {
			webContentHelper.destroy();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the first showing dialog in this order: comment, report, unfollow, privacy.
		// Only when none of them is showing does it leave the screen.
		if (commentDialog != null && commentDialog.isShowing()) {
			commentDialog.dismiss();
		} else if (reportDialog != null && reportDialog.isShowing()) {
			reportDialog.dismiss();
		} else if (unfollowDialog != null && unfollowDialog.isShowing()) {
			unfollowDialog.dismiss();
		} else if (privacyDialog != null && privacyDialog.isShowing()) {
			privacyDialog.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_comment:
			// A commentId of "0" marks a top-level comment on the post itself, which
			// showCommentInput always allows, even for the author.
			showCommentInput(authorName, authorId, "0");
			break;
		case R.id.rl_book:
			openBook();
			break;
		case R.id.ll_like:
			onLikeClick();
			break;
		default:
			break;
		}
	}

	/**
	 * Articles share with the collect option and type 1 and use the intent's title and image.
	 * Diaries share with type 2 and build their description from the tag name and the start of the
	 * text.
	 */
	final void onShareClick() {
		if (TextUtils.isEmpty(shareUrl)) {
			return;
		}
		ShareBean shareBean = new ShareBean();
		if (type == TYPE_ARTICLE) {
			shareBean.setDesc(articleTitle);
			shareBean.setTitle("哇哦，原来明星都是这样变美的~");
			if (!CollectionUtils.isEmpty(articleImg)) {
				shareBean.setImgUrl(articleImg);
			}
			shareBean.setContentUrl(shareUrl);
			ShareActivity.startShareWithCollect(this, 1,
					articleId, authorId, collectState, shareBean, REQUEST_SHARE);
		} else {
			String share = postContentView.getText().toString()
					.trim();
			// Long diary text is cut to 14 characters plus "...", so a 20-character post keeps its
			// first 14 characters. Text of 14 characters or fewer is used whole.
			if (!CollectionUtils.isEmpty(share) && share.length() > 14) {
				share = share.substring(0, 14) + "...";
			}
			// The first photo becomes the share image. bindDiary never sets coverImg, so a diary
			// without photos shares whatever coverImg already holds.
			if (photoAdapter != null && photoAdapter.getCount() > 0) {
				coverImg = photoAdapter.getItem(0);
			}
			shareBean.setDesc("【" + (tagName != null ? tagName : "") + "】\n" + share);
			shareBean.setTitle("【西子颜】真人整形日记，我收藏了~");
			shareBean.setImgUrl(coverImg);
			shareBean.setContentUrl(shareUrl);
			ShareActivity.startShare(this, 2,
					articleId, authorId, shareBean, REQUEST_SHARE);
		}
	}

	/**
	 * A new reply dialog is built on every call. When the user is logged in but targets their own
	 * id with a nonzero commentId, nothing happens at all.
	 */
	private void showCommentInput(String target, String targetId,
			String commentId) {
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_COMMENT);
		} else if (!TextUtils.equals(targetId, "" + BaseApp.user.uid)
				|| TextUtils.equals("0", commentId)) {// 自己不能给自己的一级评论回复
			commentDialog = new EmoticonReplyDialog(this, this);
			commentDialog.setReplyTarget(targetId, commentId);
			commentDialog.setReplyHint(target);
			commentDialog.show();
		}
	}

	private void onLikeClick() {
		com.umeng.a.g_2.b(this, getResources().getString(R.string.click_like_cur_post));
		if (type == TYPE_ARTICLE) {
			likePost();
		} else {
			likeSharePost();
		}
	}

	/**
	 * Liking an article sends type "article_one", while likeSharePost sends "share_one" for a
	 * diary. Both skip the request when liked is already true.
	 */
	private void likePost() {
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_LIKE);
		} else if (liked) {
			ToastUtils.showToast(this, R.string.liked_tip);
		} else {
			ApiService.likeComment(this, articleId, "article_one", new PostLikeCallback(this));
		}
	}

	private void likeSharePost() {
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_LIKE);
		} else if (liked) {
			ToastUtils.showToast(this, R.string.liked_tip);
		} else {
			ApiService.likeComment(this, articleId, "share_one", new PostLikeCallback(this));
		}
	}

	/**
	 * Used after returning from login so the comment rows redraw for the new login state.
	 */
	public void notifyCommentsInvalidated() {
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetInvalidated();
		}
	}

	private void openBook() {
		BookDetailActivity.start(this, diaryId);
	}

	@Override
	public void onRefresh() {
		if (type == TYPE_ARTICLE) {
			loadArticle();
		} else {
			loadDiary();
		}
	}

	private void loadArticle() {
		ApiService.getArticleDetail(this, articleId, new PostTopLoadCallback(this));
	}

	/**
	 * Called from the article load callback. It fills the fields that the share, comment and
	 * follow handlers read later.
	 */
	void bindArticle(PostTopBean bean) {
		collectState = bean.is_collect;
		AppUtil.bindUserClick(this, avatarView, nameView, bean.uid);

		authorId = bean.uid;
		authorName = bean.nickname;
		coverImg = bean.head_img;
		shareUrl = bean.shareUrl;
		ImageLoader.loadImage(this, avatarView, bean.head_img,
				topAvatarSize, topAvatarSize);
		nameView.setText(bean.nickname);
		// creatdate is in seconds, so appending "000" turns it into milliseconds: "1500000000"
		// becomes "1500000000000". If the value does not parse, the current time is shown instead.
		long ts = ValueParser.parseLong(bean.creatdate + "000",
				System.currentTimeMillis());
		timeView.setText("发布于 " + dateFormat.format(ts));
		commentCountView.setText("评论 "
				+ CollectionUtils.size(bean.comment));
		likeCountView.setText("赞 " + bean.zan);

		if (TextUtils.isEmpty(bean.content)) {
			contentWebView.setVisibility(View.GONE);
		} else {
			contentWebView.setVisibility(View.VISIBLE);
			webContentHelper.loadHtml(bean.content);
		}

		// The bottom bar shows the raw zan string, while likeCount keeps its numeric value with 0
		// as the fallback.
		likeNumView.setText(bean.zan);
		likeCount = ValueParser.parseInt(bean.zan, 0);

		updateFollowButton(bean.uid);

		// Only the exact string "1" counts as liked. Any other value, including null, resets liked
		// and shows the empty icon.
		if (TextUtils.equals("1", bean.is_zan)) {
			liked = true;
			likeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_like_big_sel));
		} else {
			liked = false;
			likeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_like_big_nor));
		}
	}

	private void loadDiary() {
		ApiService.getShareDetail(this, articleId, new PostLoadCallback(this));
	}

	/**
	 * Called from the diary load callback. It mirrors bindArticle and also sets up privacy, tags,
	 * photos and the diary book row.
	 */
	void bindDiary(PostBean bean) {
		authorId = bean.user_id;
		authorName = bean.nickname;
		shareUrl = bean.shareUrl;
		AppUtil.bindUserClick(this, avatarView, nameView, bean.user_id);

		// The lock icon is only updated when the logged-in user wrote the post. Any status other
		// than "1", including null, counts as private.
		if (AppUtil.isLogin()
				&& TextUtils.equals(bean.user_id, String.valueOf(BaseApp.user.uid))) {
			if (bean.status == null || !TextUtils.equals("1", bean.status)) {
				isPublic = false;
				statusIcon.setImageResource(R.drawable.ic_lock);
			} else {
				isPublic = true;
				statusIcon.setImageResource(R.drawable.ic_unlock);
			}
		}
		// Type "1" is a short post with no divider, day or book row. Any other type shows them,
		// but the bookLayout visibility is decided again further down.
		if (TextUtils.equals("1", bean.type)) {
			isShortPost = true;
			dividerView.setVisibility(View.GONE);
			dayView.setVisibility(View.GONE);
			bookLayout.setVisibility(View.GONE);
		} else {
			isShortPost = false;
			dividerView.setVisibility(View.VISIBLE);
			dayView.setVisibility(View.VISIBLE);
			bookLayout.setVisibility(View.VISIBLE);
		}
		ImageLoader.loadImage(this, avatarView, bean.head_img,
				avatarSize, avatarSize);
		nameView.setText(bean.nickname);
		long ts = ValueParser.parseLong(bean.creatdate + "000",
				System.currentTimeMillis());
		timeView.setText("发布于 " + dateFormat.format(ts));
		postContentView.setText(bean.content);
		dayView.setText("术后第" + bean.day + "天");
		// tagName comes from the first label and is used in the diary share description. With no
		// labels it keeps its previous value, which is null on first load.
		if (!CollectionUtils.isEmpty(bean.label)) {
			tagsLayout.setVisibility(View.VISIBLE);
			tagAdapter.setItems(bean.label);
			tagName = tagAdapter.getItem(0).name;
		} else {
			tagsLayout.setVisibility(View.GONE);
		}
		// A new photo adapter is created whenever there are images. Without images the earlier
		// photoAdapter remains, and it still feeds onShareClick and the photo viewer.
		if (CollectionUtils.isEmpty(bean.img)) {
			photosGrid.setVisibility(View.GONE);
		} else {
			photosGrid.setVisibility(View.VISIBLE);
			// Each cell is a third of the screen width after 55dp of spacing. For example, a
			// 1080px screen at density 3 gives (1080 - 165) / 3 = 305px.
			int width = (DisplayUtils.getScreenWidth(this) - (int) DisplayUtils
					.dpToPx(this, 55.0F)) / 3;
			photoAdapter = new ImageGridAdapter(this, width, width);
			photoAdapter.setItems(bean.img);
			photosGrid.setAdapter(photoAdapter);
		}
		// This check overrides the earlier bookLayout setting, so the book row shows only for type
		// "2" with a diary attached. For a type other than "1" or "2" it ends up hidden.
		if (TextUtils.equals("2", bean.type) && bean.diary != null) {
			diaryId = bean.diary.diary_id;
			bookLayout.setVisibility(View.VISIBLE);
			bookTitleView.setText(bean.diary.title);
			bookCountView.setText("共" + bean.diary.acount + "篇日记");
		} else {
			bookLayout.setVisibility(View.GONE);
		}

		likeNumView.setText(bean.zan);
		likeCount = ValueParser.parseInt(bean.zan, 0);
		commentCountView.setText("评论 "
				+ CollectionUtils.size(bean.comments));
		likeCountView.setText("赞 " + bean.zan);

		updateFollowButton(bean.user_id);

		if (TextUtils.equals("1", bean.is_zan)) {
			liked = true;
			likeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_like_big_sel));
		} else {
			liked = false;
			likeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_like_big_nor));
		}
	}

	/** 设置隐私 */
	final void togglePrivacy() {
		// A public post asks to go private with status "0", and a private one asks to go public
		// with status "1". The confirm listener passes that value on, and the text depends on
		// isShortPost.
		if (isPublic) {
			String msg = isShortPost ? "别人将看不到您分享的说说哦~"
					: "别人将看不到您分享的日记哦~";
			privacyDialog = new DeleteConfirmDialog(this, "确定要私密？", msg,
					"确定", new PostPrivacyConfirm(this, "0"));
		} else {
			String msg = isShortPost ? "您确定要公开说说？" : "您确定要公开日记？";
			privacyDialog = new DeleteConfirmDialog(this, "", msg, "确定",
					new PostPrivacyConfirm(this, "1"));
		}
		privacyDialog.show();
	}

	/**
	 * Sends the new privacy status, with a loading dialog shown while PostStatusCallback handles
	 * the reply.
	 */
	final void updateStatus(String status) {
		showLoadingDialog();
		ApiService.changeShareStatus(this, articleId, status, new PostStatusCallback(this));
	}

	/**
	 * Only articles map to a collect type ("3"). For a diary, a logged-in user's request sends
	 * nothing.
	 */
	final void collectPost() {
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_FOLLOW);
		} else {
			String cType = null;
			if (type == TYPE_ARTICLE) {
				cType = "3";
			}
			if (cType != null) {
				showLoadingDialog();
				LogUtils.logDebug("收藏======================");
				ApiService.addCollect(this, cType, articleId, new PostCollectCallback(this));
			}
		}
	}

	/**
	 * gPos is the top-level comment and cPos its child reply. The new reply targets the child's
	 * author but is filed under the parent's comment_id. Nothing happens if the comment has no
	 * children.
	 */
	@Override
	public void onRangeChanged(int gPos, int cPos) {
		if (commentAdapter != null) {
			CommentBean comment = commentAdapter.getItem(gPos);
			if (comment._child != null) {
				CommentBean child = comment._child.get(cPos);
				showCommentInput(child.nickname, child.user_id,
						comment.comment_id);
			}
		}
	}

	/**
	 * The list branch replies to the tapped comment. The grid branch opens the full-screen viewer
	 * at the tapped photo, and its cast needs getItems to return an ArrayList.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		if (adapterView == listView) {
			CommentBean comment = commentAdapter.getItem(pos);
			if (comment != null) {
				showCommentInput(comment.nickname, comment.user_id,
						comment.comment_id);
			}
		} else if (adapterView == photosGrid) {
			if (photoAdapter != null) {
				LookBigPicActivity.start(this,
						(ArrayList<String>) photoAdapter.getItems(), pos);
			}
		}
	}

	/**
	 * 检测关注状态
	 * 
	 * @param userId
	 *            用户id
	 */
	final void updateFollowButton(final String userId) {
		// Status 0 hides the follow button and shows the privacy icon, which exists only in the
		// diary header. Status 1 (not followed) offers follow. Any other value shows the followed
		// button, which asks to unfollow.
		int status = AppUtil.getFollowState(userId);
		if (status == 0) {
			followView.setVisibility(View.GONE);
			if (statusIcon != null) {
				statusIcon.setVisibility(View.VISIBLE);
			}
		} else if (status == 1) {
			followView.setVisibility(View.VISIBLE);
			AppUtil.setUnfollowedStyle(followView);
			followView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					followUser(userId);
				}
			});
		} else {
			followView.setVisibility(View.VISIBLE);
			AppUtil.setFollowedStyle(followView);
			followView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmUnfollow(userId);
				}
			});
		}
	}

	/**
	 * 关注指定userId用户
	 * 
	 * @param userId
	 */
	final void followUser(final String userId) {
		// The trailing 1 given to PostFollowCallback goes with the userId to its result handling.
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_FOLLOW);
		} else {
			showLoadingDialog();
			ApiService.focusUser(this, userId, new PostFollowCallback(this, userId, 1));
		}
	}

	/**
	 * A new confirm dialog is built on every call, and onBackPressed can close it. Passing null as
	 * the button text leaves the label to DeleteConfirmDialog.
	 */
	final void confirmUnfollow(final String userId) {
		unfollowDialog = new DeleteConfirmDialog(this, "", "确定不在关注TA？",
				null, new PostUnfollowConfirm(this, userId));
		unfollowDialog.show();
	}

	/**
	 * Called by the comment adapter's like listener with the comment's position. Articles send the
	 * like as "article_two" and diaries as "share_two".
	 */
	@Override
	public void onPositionSelected(int position) {
		CommentBean comment = commentAdapter.getItem(position);
		if (type == TYPE_ARTICLE) {
			likeComment(position, comment.comment_id);
		} else {
			likeShareComment(position, comment.comment_id);
		}
	}

	private void likeComment(final int pos, final String commentId) {
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_LIKE);
		} else {
			CommentBean comment = commentAdapter.getItem(pos);
			// An already-liked comment gets a tip and no request. Both success and an
			// already-liked reply go through incrementLike.
			if (TextUtils.equals("1", (comment.is_zan))) {
				ToastUtils.showToast(this, R.string.liked_tip);
			} else {
				ApiService.likeComment(this, commentId, "article_two", new PostCommentLikeCallback(this, pos));
			}
		}
	}

	private void likeShareComment(final int pos, final String commentId) {
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_LIKE);
		} else {
			CommentBean comment = commentAdapter.getItem(pos);
			if (TextUtils.equals("1", (comment.is_zan))) {
				ToastUtils.showToast(this, R.string.liked_tip);
			} else {
				ApiService.likeComment(this, commentId, "share_two", new PostCommentLikeCallback(this, pos));
			}
		}
	}

	/**
	 * Called by the reply dialog. Empty content only shows a tip. Otherwise the reply is posted
	 * with type "2" for diaries or "1" for articles, along with the reply and target ids set in
	 * showCommentInput.
	 */
	@Override
	public void onReplySent(String targetId, String replyId, String content) {
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_LIKE);
		} else if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(this, R.string.comment_tip);
		} else {
			showLoadingDialog();
			String commentType;
			if (type == TYPE_DIARY) {
				commentType = "2";
			} else {
				commentType = "1";
			}
			ApiService.comment(this, articleId, commentType, content, replyId, targetId, new PostCommentCallback(this));
		}
	}

	/**
	 * The report sheet is built once and reused. Its first item is a prompt line, and the reasons
	 * follow it. PostReportListener receives the choice.
	 */
	private void showReportDialog() {
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN_LIKE);
		} else {
			if (reportDialog == null) {
				reportDialog = new ActionSheetDialog(this);
				reportDialog.setShowCancelItem(false);
				reportDialog.addItem("请选择举报的理由").addItem("垃圾广告").addItem("人身攻击")
						.addItem("违规拉客").addItem("虚假案例").addItem("其他");
				reportDialog.setItemSelectListener(new PostReportListener(this));
			}
			reportDialog.show();
		}
	}

	/**
	 * Built once and reused, unlike the privacy and unfollow dialogs.
	 */
	private void confirmDelete() {
		if (deleteDialog == null) {
			deleteDialog = new DeleteConfirmDialog(this, "",
					"确定要删除帖子？", "确定", new PostDeleteConfirmListener(this));
		}
		deleteDialog.show();
	}

	/**
	 * Each of the three login request codes only redraws the comment list on success, and the
	 * action that started the login is not repeated.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_LOGIN_FOLLOW) {
			if (resultCode == Activity.RESULT_OK) {
				notifyCommentsInvalidated();
			}
		} else if (requestCode == REQUEST_LOGIN_LIKE) {
			if (resultCode == Activity.RESULT_OK) {
				notifyCommentsInvalidated();
			}
		} else if (requestCode == REQUEST_LOGIN_COMMENT) {
			if (resultCode == Activity.RESULT_OK) {
				notifyCommentsInvalidated();
			}
		} else if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_OK) {
			// For a successful share result, data must be present. Its "result" extra reuses the
			// request-code values to pick collect, report or delete.
			int result = data.getIntExtra("result", 0);
			if (result == REQUEST_LOGIN_FOLLOW) {
				collectPost();
			} else if (result == REQUEST_LOGIN_LIKE) {
				showReportDialog();
			} else if (result == REQUEST_DELETE_POST) {
				confirmDelete();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
