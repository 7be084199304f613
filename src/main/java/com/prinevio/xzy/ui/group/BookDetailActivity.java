/*
 * Shows one diary book: a header with the author, a follow or edit control, tags, hospital,
 * doctor, surgery date, a linked product and before photos, above a pull-to-refresh list of its
 * posts. initViews builds the page, initData reads the book id, builds the header and the post
 * adapter and starts a refresh, and onRefresh requests the detail with a callback. bindBookDetail
 * fills the header and caches the fields that sharing, following and the result handlers read
 * later. The login, edit and share screens report back through onActivityResult, which re-checks
 * the follow state, reloads the detail or runs the action the share screen returned.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DiaryPostAdapter;
import com.prinevio.xzy.adapter.ImageGridAdapter;
import com.prinevio.xzy.adapter.TagRecyclerAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.DiaryBookDetailBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.view.MyGridView;
import com.prinevio.xzy.view.dialog2.ActionSheetDialog;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.hyphenate.easeui.widget.CircleImageView;

import java.text.SimpleDateFormat;

public class BookDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PtrListView.OnRefreshListener {

    View goUpView;
    PtrListView listView;

    private View headerView;

    private CircleImageView avatarView;

    private TextView nameView;

    private TextView timeView;

    private TextView focusView;

    private View editView;

    private TextView bookTitleView;

    private RecyclerView tagList;

    private View doctorDivider;
    private View doctorLayout;
    private TextView doctorView;

    private View hospitalDivider;
    private View hospitalLayout;
    private TextView hospitalView;

    private TextView surgeryTimeView;

    private View shopDivider;
    private View shopTitleView;
    private View shopLayout;

    private ImageView goodsPhoto;

    private TextView goodsNameView;

    private TextView goodsHospitalView;

    private TextView goodsDiscountView;

    private TextView goodsOriginalPriceView;

    private MyGridView photoGrid;

    /**
     * Request codes matched in onActivityResult: a successful login re-checks the follow state,
     * and either edit code sends a fresh detail request.
     */
    public static final int REQUEST_LOGIN = 4;

    public static final int REQUEST_EDIT_BOOK = 5;

    public static final int REQUEST_EDIT_POST = 6;

    /**
     * Request code for the share screen; its result carries an action code in the "result" extra.
     */
    private static final int REQUEST_SHARE = 21;

    /**
     * Loaded in initViews and applied to the book title when initHeaderView runs later, so
     * initViews must come first.
     */
    private Typeface typeface;

    /**日记列表的适配器*/
    DiaryPostAdapter postAdapter;

    private ActionSheetDialog reportDialog;

    /**日记本的id*/
    String bookId;

    /**
     * Name of the first tag, or empty when there are none; shareBook puts it in brackets at the
     * start of the share description.
     */
    private String label;
    /**用户头像*/
    private String headImg;
    /**要分享的网页链接*/
    private String shareUrl;
    /**分享者的id*/
    String userId;
    /**分享者的昵称*/
    private String nickname;
    /**供医的名称*/
    private String doctorName;
    /**医生的网页链接*/
    private String doctorUrl;
    /**医院的网页链接*/
    private String hospitalUrl;
    /**医院的名称*/
    private String hospitalName;
    /**手术日期*/
    private String surgeryTime;
    /**要收藏的日记的id*/
    String diaryId;

    /**是否收藏*/
    int isCollected;

    private ImageGridAdapter photoAdapter;

    /**
     * Rebuilt on each confirmUnfollow call and kept so that onBackPressed can dismiss it while it
     * is showing.
     */
    private DeleteConfirmDialog unfollowDialog;

    private String imagePath;

    private TagRecyclerAdapter tagAdapter;

    /**
     * Pixel size of 34dp, computed in initData before any detail is bound, and used for both the
     * width and the height of the avatar request.
     */
    private int avatarSize;

    private DiaryBookDetailBean bookDetail;

    /**
     * The "bookId" extra set here is the key initData reads back, so the two keys must stay the
     * same.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bookId", id);
        context.startActivity(intent);
    }

    /**
     * Header views are not built here; initHeaderView builds them later, from initData.
     */
    @Override
    public void initViews() {
        super.initViews();
        pageName = "日记本详情";
        setContentView(R.layout.activity_book_detail);
        setTitle(R.string.diary_book);
        showBackButton();
        setRightButton(R.drawable.ic_more, new BookMoreListener(this));
        goUpView = findViewById(R.id.iv_go_up);
        goUpView.setVisibility(View.GONE);
        goUpView.setOnClickListener(new BookGoUpClickListener(this));
        listView = (PtrListView) findViewById(R.id.listview);
        // Refreshes go to onRefresh and row taps go to onItemClick of this activity.
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new BookScrollListener(this));
        listView.setEnableShowTip(true);
        // The font comes from assets here because initHeaderView, called later from initData,
        // applies it to the book title.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/fangzheng.TTF");
    }

    /**
     * Inflates the list header and looks up every view that bindBookDetail fills, then attaches
     * the adapters and click listeners. It needs listView from initViews, and it must run before
     * bindBookDetail, because those view fields are null until then.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_diary_list, null);
        bookTitleView = (TextView) headerView.findViewById(R.id.tv_book_title);
        // 设置方正字体
        bookTitleView.setTypeface(typeface);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        avatarView = (CircleImageView) headerView.findViewById(R.id.iv_avater);
        focusView = (TextView) headerView.findViewById(R.id.tv_focus);
        // At first the follow view reports to onClick, which ignores its id; refreshFocusState
        // replaces this listener once the author is known.
        focusView.setOnClickListener(this);
        editView = headerView.findViewById(R.id.iv_edit_book);
        editView.setOnClickListener(new BookEditListener(this));

        tagList = (RecyclerView) headerView.findViewById(R.id.tags);
        tagAdapter = new TagRecyclerAdapter(this);
        tagList.setAdapter(tagAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagList.setLayoutManager(llm);

        hospitalDivider = headerView.findViewById(R.id.divider_hospital);
        hospitalLayout = headerView.findViewById(R.id.fl_hospital);
        hospitalView = (TextView) headerView.findViewById(R.id.tv_hospital);

        doctorDivider = headerView.findViewById(R.id.divider_doctor);
        doctorLayout = headerView.findViewById(R.id.fl_doctor);
        doctorView = (TextView) headerView.findViewById(R.id.tv_doctor);

        surgeryTimeView = (TextView) headerView.findViewById(R.id.tv_surgery_time);

        shopDivider = headerView.findViewById(R.id.divider_shop);
        shopTitleView = headerView.findViewById(R.id.tv_shop);
        shopLayout = headerView.findViewById(R.id.ll_shop);
        goodsPhoto = (ImageView) headerView.findViewById(R.id.photo);
        goodsNameView = (TextView) headerView.findViewById(R.id.tv_goods_name);
        goodsHospitalView = (TextView) headerView.findViewById(R.id.tv_goods_hospital);
        goodsDiscountView = (TextView) headerView.findViewById(R.id.tv_goods_discount);
        goodsOriginalPriceView = (TextView) headerView.findViewById(R.id.tv_goods_orignal);

        photoGrid = (MyGridView) headerView.findViewById(R.id.grid_photos);
        // Three photo columns share the screen width minus 68dp. For a 1080px screen at density 3,
        // 68dp is 204px, so each cell is (1080 - 204) / 3 = 292px square.
        int photoWidth = (DisplayUtils.getScreenWidth(this) - (int) DisplayUtils.dpToPx(this, 68.0F))/3;
        photoAdapter = new ImageGridAdapter(this, photoWidth, photoWidth);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new BookItemClickListener(this));

        // Added with no data and not selectable, before initData attaches the post adapter.
        listView.addHeaderView(headerView, null, false);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras there is no book id, so the screen closes instead of loading.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        bookId = bundle.getString("bookId");

        // 获取用户头像的像素宽度
        avatarSize = (int) DisplayUtils.dpToPx(this, 34.0F);

        // The header must exist before the adapter is attached and before autoRefresh, because the
        // loaded detail is bound into the header views.
        initHeaderView();
        postAdapter = new DiaryPostAdapter(this);
        postAdapter.setListener(new BookPostLikeListener(this));
        listView.setAdapter(postAdapter);
        // Starts a refresh; this activity is the refresh listener registered in initViews, and its
        // onRefresh sends the detail request.
        listView.autoRefresh();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open report or unfollow dialog, and it leaves the screen only when
        // neither dialog is showing.
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        } else if (unfollowDialog != null && unfollowDialog.isShowing()) {
            unfollowDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is skipped; otherwise the post's share_id opens its detail page.
        PostBean bean = postAdapter.getItem(position);
        if (bean != null) {
            PostDetailActivity.launchDiary(this, bean.share_id);
        }
    }

    /**
     * 对单条日记点赞
     */
    void shareDiary(String diaryId, int position) {
        // Without a login, the login screen opens with REQUEST_LOGIN and nothing is sent; the
        // position passed to the callback ties the reply to its list row.
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            ApiService.likeComment(this, diaryId, "share_one", new BookPostLikeCallback(this, position));
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh, whether from autoRefresh or after an edit, requests the whole book detail
        // again for bookId.
        ApiService.getDiaryDetail(this, bookId, new BookDetailLoadCallback(this));
    }

    /**
     * Copies the loaded detail into fields that shareBook, focusUser and the result handlers read
     * later, then fills each header section. userId must be set before refreshFocusState below,
     * because that method picks the follow control from this id.
     */
    void bindBookDetail(DiaryBookDetailBean bookDetail) {
        this.isCollected = bookDetail.is_collect;
        this.bookDetail = bookDetail;
        this.doctorName = bookDetail.doctor_name;
        this.hospitalName = bookDetail.hospital_name;
        this.surgeryTime = bookDetail.surgery_time;
        this.diaryId = bookDetail.diary_id;
        this.headImg = bookDetail.head_img;
        this.shareUrl = bookDetail.shareUrl;
        this.userId = bookDetail.user_id;
        this.nickname = bookDetail.nickname;
        AppUtil.bindUserClick(this, avatarView, nameView, bookDetail.user_id);
        bookTitleView.setText(bookDetail.title);

        nameView.setText(bookDetail.nickname);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Appending three zeros multiplies the value by 1000, which turns seconds into the
        // milliseconds that format expects: "1500000000" becomes 1500000000000.
        timeView.setText("发布于：" + sdf.format(ValueParser.parseLong(bookDetail.creatdate + "000", 0L)));
        ImageLoader.loadImage(this, avatarView, bookDetail.head_img, avatarSize, avatarSize);

        refreshFocusState();

        tagAdapter.setTags(bookDetail.label);
        if (!CollectionUtils.isEmpty(bookDetail.label)) {
            label = bookDetail.label.get(0).name;
        } else {
            label = "";
        }

        // 设置医院名称
        if (TextUtils.isEmpty(bookDetail.hospital_name)) {
            hospitalDivider.setVisibility(View.GONE);
            hospitalLayout.setVisibility(View.GONE);
        } else {
            hospitalDivider.setVisibility(View.VISIBLE);
            hospitalLayout.setVisibility(View.VISIBLE);
            hospitalView.setText(bookDetail.hospital_name);
            // The name becomes a tinted link with an arrow only when hospital_id parses to a
            // positive number; an id of "0" leaves plain text with no click listener.
            if (!TextUtils.isEmpty(bookDetail.hospital_id) && ValueParser.parseInt(bookDetail.hospital_id, 0) > 0) {
                hospitalView.setTextColor(getResources().getColor(R.color.color_99aaff));
                Drawable drawableRight = getResources().getDrawable(R.drawable.ic_arrow_right);
                hospitalView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                hospitalView.setCompoundDrawablePadding((int) DisplayUtils.dpToPx(this, 5.0F));
                hospitalView.setOnClickListener(new HospitalIntroListener(this, bookDetail));
            }
        }

        // 设置医生名称
        if (TextUtils.isEmpty(bookDetail.doctor_name)) {
            doctorDivider.setVisibility(View.GONE);
            doctorLayout.setVisibility(View.GONE);
        } else {
            doctorDivider.setVisibility(View.VISIBLE);
            doctorLayout.setVisibility(View.VISIBLE);
            doctorView.setText(bookDetail.doctor_name);
            // Same rule as for the hospital: a positive doctor_id makes the name a link handled by
            // DoctorIntroListener.
            if (!TextUtils.isEmpty(bookDetail.doctor_id) && ValueParser.parseInt(bookDetail.doctor_id, 0) > 0) {
                doctorView.setTextColor(getResources().getColor(R.color.color_99aaff));
                Drawable drawableRight = getResources().getDrawable(R.drawable.ic_arrow_right);
                doctorView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                doctorView.setCompoundDrawablePadding((int) DisplayUtils.dpToPx(this, 5.0F));
                doctorView.setOnClickListener(new DoctorIntroListener(this, bookDetail));
            }
        }

        // 设置手术时间
        surgeryTimeView.setText(bookDetail.surgery_time);

        // The product row, its title and its divider are shown or hidden together, depending on
        // whether a shop entry exists.
        if (bookDetail.shop != null) {
            shopLayout.setVisibility(View.VISIBLE);
            shopTitleView.setVisibility(View.VISIBLE);
            shopDivider.setVisibility(View.VISIBLE);
            int goodsSize = (int) DisplayUtils.dpToPx(this, 90.0F);
            ImageLoader.loadImage((Context) this, goodsPhoto, bookDetail.shop.img,
                    goodsSize, goodsSize);
            goodsNameView.setText(bookDetail.shop.title);
            goodsHospitalView.setText(bookDetail.shop.name);
            AppUtil.setPrice(goodsDiscountView, bookDetail.shop.price);
            AppUtil.setPrice(goodsOriginalPriceView, bookDetail.shop.marketPrice);

            shopLayout.setOnClickListener(new BookShopClickListener(this, bookDetail));
        } else {
            shopLayout.setVisibility(View.GONE);
            shopTitleView.setVisibility(View.GONE);
            shopDivider.setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(bookDetail.before_img)) {
            photoAdapter.setItems(bookDetail.before_img);
        }

        // 获取医院和医生的url
        if (bookDetail.hospital_id != null && !TextUtils.equals("0", bookDetail.hospital_id)) {
            this.hospitalUrl = bookDetail.hospital_url;
        }
        if (bookDetail.doctor_id != null && !TextUtils.equals("0", bookDetail.doctor_id)) {
            this.doctorUrl = bookDetail.doctor_url;
        }

    }

    /**
     * Shows the edit button for the user's own book, or a follow control whose style and listener
     * match the current state. It runs after binding and again after a successful login, because
     * the state depends on who is logged in.
     */
    final void refreshFocusState() {
        // 0: 本人；2: 已关注；其他: 未关注
        int state = AppUtil.getFollowState(userId);
        if (state == 0) {
            focusView.setVisibility(View.GONE);
            editView.setVisibility(View.VISIBLE);
        } else {
            // When the user already follows the author, tapping the control asks to unfollow.
            if (state == 2) {
                focusView.setVisibility(View.VISIBLE);
                AppUtil.setFollowedStyle(focusView);
                focusView.setOnClickListener(new BookUnfollowClickListener(this));
            } else {
                focusView.setVisibility(View.VISIBLE);
                AppUtil.setUnfollowedStyle(focusView);
                // 未关注状态进行关注的回调
                focusView.setOnClickListener(new BookFollowClickListener(this));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the avatar id is handled. The follow view also lands here until refreshFocusState
        // swaps its listener, and then nothing happens.
        switch (view.getId()) {
            case R.id.iv_avater:
                AppUtil.openUserProfile(this, userId);
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    final void shareBook() {
        // When the detail has no share URL, nothing is shared.
        if (!TextUtils.isEmpty(shareUrl)) {
            ShareBean shareBean = new ShareBean();
            // The description comes from the last post in the adapter, and it is empty when there
            // are no posts.
            PostBean postBean = postAdapter.getCount() > 0 ? postAdapter.getItem(postAdapter.getCount() - 1) : null;
            String desc = postBean != null ? postBean.content : "";
            // Longer text is cut to 14 characters plus "...", so a 20-character post keeps only
            // its first 14.
            if (!CollectionUtils.isEmpty(desc) && desc.length() > 14) {
                desc = desc.substring(0, 14) + "...";
            }
            // The first image of that post replaces headImg, so the field keeps this image for
            // later shares instead of the avatar.
            if (postBean != null && !CollectionUtils.isEmpty(postBean.img)) {
                headImg = postBean.img.get(0);
            }

            shareBean.setDesc("【" + label + "】\n" + desc);
            shareBean.setTitle("【示例应用】真人整形日记，我收藏了~");
            shareBean.setImgUrl(headImg);
            shareBean.setContentUrl(shareUrl);
            // Opens the share screen for a result under REQUEST_SHARE, passing diaryId, userId and
            // isCollected along with the content.
            ShareActivity.startShareWithCollect(this, 3,
                    diaryId, userId, isCollected, shareBean, REQUEST_SHARE);
        }
    }

    final void focusUser() {
        // Following requires a login; once logged in, a loading dialog is shown and the follow
        // request is sent to BookFollowCallback.
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            // 关注操作
            showLoadingDialog();
            ApiService.focusUser(this, userId, new BookFollowCallback(this));
        }
    }

    /**
     * Builds a new dialog on each call, and the confirm listener receives the user id to unfollow.
     */
    final void confirmUnfollow(String userId) {
        unfollowDialog = new DeleteConfirmDialog(this, "", "确定不在关注TA？", null,
                new BookUnfollowConfirmListener(this, userId));
        unfollowDialog.show();
    }

    /**
     * Requires a login. The dialog is built once and reused, and its first item is the prompt
     * line, listed together with the reasons.
     */
    private void showReportDialog() {
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            if (reportDialog == null) {
                reportDialog = new ActionSheetDialog(this);
                reportDialog.addItem("请选择举报的理由")
                        .addItem("垃圾广告")
                        .addItem("人身攻击")
                        .addItem("违规拉客")
                        .addItem("虚假案例")
                        .addItem("其他");
                reportDialog.setItemSelectListener(new BookReportListener(this));
            }
            // 显示举报原因的弹出框
            reportDialog.show();
        }
    }

    private DeleteConfirmDialog deleteDialog;

    /**
     * 确认删除日记本
     */
    private void showDeleteDialog() {
        // Built on the first call and reused on later calls.
        if (deleteDialog == null) {
            deleteDialog = new DeleteConfirmDialog(this,
                    "", "确定要删除日记本？", "确定", new BookDeleteConfirmListener(this));
        }
        deleteDialog.show();
    }

    /**
     * 请求删除日记本
     */
    private void deleteDiary() {
        // Requires a login; once logged in, a loading dialog is shown and addCollect is called
        // with "1" and the diary id, with the reply going to BookCollectToggleCallback.
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        } else {
            showLoadingDialog();
            ApiService.addCollect(this, "1", diaryId + "", new BookCollectToggleCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        // Each known request code acts only on RESULT_OK, and unknown codes go to the superclass.
        if (reqCode == REQUEST_LOGIN) {
            if (resCode == Activity.RESULT_OK) {
                refreshFocusState();
            }
        } else if (reqCode == REQUEST_EDIT_BOOK) {
            if (resCode == Activity.RESULT_OK) {
                onRefresh();
            }
        } else if (reqCode == REQUEST_EDIT_POST) {
            if (resCode == Activity.RESULT_OK) {
                onRefresh();
            }
        } else if (reqCode == REQUEST_SHARE) {
            if (resCode == Activity.RESULT_OK) {
                // The share screen's action arrives in the "result" extra, defaulting to 0, which
                // matches no branch: 17 calls deleteDiary, 18 opens the report dialog and 19 opens
                // the delete confirmation.
                int code = data.getIntExtra("result", 0);
                // 删除
                if (code == 17) {
                    deleteDiary();
                // 举报
                } else if (code == 18) {
                    showReportDialog();
                } else if (code == 19) {
                    showDeleteDialog();
                }
            }
        } else {
            super.onActivityResult(reqCode, resCode, data);
        }


    }
}
