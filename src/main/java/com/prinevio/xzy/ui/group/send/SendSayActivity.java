/*
 * Lets a signed-in user compose a short text post with optional photos, at least one tag and a
 * public or private flag, then submit it. initData starts login when needed: an OK result reruns
 * initData, and any other result finishes the screen. Photos are managed through the grid: a tap
 * on a cell without a path opens a lazily built PhotoPicker, and a long press opens a reused
 * delete sheet bound to that cell. submitTalk validates content and tags, then locks the send
 * button, shows a loading dialog and hands everything to ApiService.submitTalk with a
 * SendSayCallback.
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PhotoPickAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.ui.group.tag.ChooseTagActivity;
import com.prinevio.xzy.view.MyGridView;
import com.prinevio.xzy.view.CustomScrollView;
import com.prinevio.xzy.view.dialog2.ActionSheetDialog;
import com.prinevio.xzy.view.dialog2.PhotoPicker;

import java.util.ArrayList;

public class SendSayActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Request codes for the tag chooser and login; they must differ so onActivityResult can tell
     * the two results apart.
     */
    private static final int REQUEST_CHOOSE_TAG = 2;

    EditText contentEdit;

    private MyGridView photoGrid;

    private TextView tagsText;

    /**
     * Starts as public, which is why refreshLockIcons in initViews selects the unlock icon.
     */
    private boolean isPrivate = false;

    private ImageView lockIcon;

    private ImageView unlockIcon;

    /**
     * Disabled in submitTalk while the request runs; nothing in this class enables it again.
     */
    TextView sendButton;

    /**
     * Created in initData and created again when initData reruns after login, each time set on the
     * grid.
     */
    PhotoPickAdapter photoAdapter;

    /**
     * Null until a tag arrives through the extras or the tag chooser; the chooser's result
     * replaces the whole list.
     */
    private ArrayList<TagBean> selectedTags;

    private ActionSheetDialog photoActionDialog;

    private static final int REQUEST_LOGIN = 3;

    /**
     * Built on the first tap of a cell without a path and reused afterwards.
     */
    private PhotoPicker photoPicker;

    @Override
    public void initViews() {
        super.initViews();
        pageName = "发说说";
        setContentView(R.layout.activity_send_say);
        setTitle(R.string.send_say);
        showBackButton();

        contentEdit = (EditText) findViewById(R.id.edit_say);
        int winWidth = DisplayUtils.getScreenWidth(this);
        // The editor is as wide as the screen and half as tall, so a 1080 px screen gives 1080 x
        // 540; LinearLayout params assume a LinearLayout parent.
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(winWidth,
                winWidth / 2);
        contentLayoutParams.topMargin = (int) DisplayUtils.dpToPx(this, 10);
        contentEdit.setLayoutParams(contentLayoutParams);
        photoGrid = (MyGridView) findViewById(R.id.grid_photos);
        photoGrid.setOnItemClickListener(this);
        photoGrid.setOnItemLongClickListener(this);

        tagsText = (TextView) findViewById(R.id.tv_tags);
        findViewById(R.id.rl_choose_topic).setOnClickListener(this);

        findViewById(R.id.ll_unlock_public).setOnClickListener(this);
        findViewById(R.id.ll_lock_private).setOnClickListener(this);
        lockIcon = (ImageView) findViewById(R.id.iv_lock);
        unlockIcon = (ImageView) findViewById(R.id.iv_unlock);
        sendButton = (TextView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(this);
        // Needs lockIcon and unlockIcon assigned just above.
        refreshLockIcons();

        CustomScrollView scrollView = (CustomScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollListener(new SendSayScrollListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Login is only started here; the rest of initData still runs while the login screen is
        // shown.
        if (!AppUtil.isLogin()) {
            AppUtil.toLogin(this, REQUEST_LOGIN);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            TagBean tag = (TagBean) bundle.getSerializable("tag");
            if (tag != null) {
                // A fresh list each time, so the rerun after login doesn't add the tag again.
                selectedTags = new ArrayList<TagBean>();
                selectedTags.add(tag);
                showTags();
            }
        }

        photoAdapter = new PhotoPickAdapter(this);
        photoGrid.setAdapter(photoAdapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppUtil.hideKeyboard(this, contentEdit);
    }

    @Override
    public void onClick(View v) {
        AppUtil.hideKeyboard(this, contentEdit);
        switch (v.getId()) {
            case R.id.rl_choose_topic:
                openChooseTag();
                break;
            case R.id.tv_send:
                com.umeng.a.g_2.b(SendSayActivity.this, getResources().getString(R.string.click_say_send));
                submitTalk();
                break;
            case R.id.ll_unlock_public:
                com.umeng.a.g_2.b(SendSayActivity.this, getResources().getString(R.string.click_say_unlock));
                isPrivate = false;
                refreshLockIcons();
                break;
            case R.id.ll_lock_private:
                com.umeng.a.g_2.b(SendSayActivity.this, getResources().getString(R.string.click_say_lock));
                isPrivate = true;
                refreshLockIcons();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes whatever is open in this order: the delete sheet, then the photo picker if
        // dismissIfShowing reports it was showing, and only then the screen.
        if (photoActionDialog != null && photoActionDialog.isShowing()) {
            photoActionDialog.dismiss();
        } else if (photoPicker != null && photoPicker.dismissIfShowing()) {
            // the photo picker consumed the back press
        } else {
            com.umeng.a.g_2.b(SendSayActivity.this, getResources().getString(R.string.click_say_send));
            super.onBackPressed();
        }
    }

    private void openChooseTag() {
        Intent intent = new Intent(this, ChooseTagActivity.class);
        Bundle args = new Bundle();
        // Current tags go out under "tags", the same key onActivityResult reads back; with no tags
        // selected, the bundle is sent empty.
        if (selectedTags != null) {
            args.putSerializable("tags", selectedTags);
        }
        intent.putExtras(args);
        startActivityForResult(intent, REQUEST_CHOOSE_TAG);
    }

    private void submitTalk() {
        String content = contentEdit.getText().toString().trim();
        // Content is checked before tags, so text of only spaces trims to "" and shows the content
        // tip even when no tag is chosen.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, R.string.send_say_content_tip);
        } else if (CollectionUtils.isEmpty(selectedTags)) {
            ToastUtils.showToast(this, R.string.send_say_tag_tip);
        } else {
            // The private flag goes to the server as "1" and public as "0".
            String privateTag = isPrivate ? "1" : "0";
            if (isPrivate) {
                com.umeng.a.g_2.b(SendSayActivity.this, getResources().getString(R.string.click_hide_post));
            }
            // The button is disabled and the dialog shown before the request starts, so a second
            // tap cannot start another submission while this one runs.
            sendButton.setEnabled(false);
            showLoadingDialog();
            ApiService.submitTalk(this, content, privateTag, joinTagIds(), photoAdapter.getPaths(), new SendSayCallback(this));
        }
    }

    private void refreshLockIcons() {
        if (isPrivate) {
            lockIcon.setImageResource(R.drawable.ic_choose_sel);
            unlockIcon.setImageResource(R.drawable.ic_choose_unsel);
        } else {
            lockIcon.setImageResource(R.drawable.ic_choose_unsel);
            unlockIcon.setImageResource(R.drawable.ic_choose_sel);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtil.hideKeyboard(this, contentEdit);
        String path = photoAdapter.getPathAt(position);
        // Only a cell with no path reacts; tapping a cell that already holds a photo does nothing.
        if (path == null) {
            if (photoPicker == null) {
                photoPicker = new PhotoPicker(this, photoAdapter);
                photoPicker.setCallback(new SendSayImagesListener(this));
            }
            photoPicker.show();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
            long id) {
        AppUtil.hideKeyboard(this, contentEdit);
        if (photoActionDialog == null) {
            photoActionDialog = new ActionSheetDialog(this);
            photoActionDialog.addItem("删除照片");
        }
        // The listener is replaced on each long press so the sheet deletes the cell pressed last;
        // returning true keeps the press from also firing onItemClick.
        photoActionDialog.setItemSelectListener(new SendSayRemovePhotoCallback(this, position));
        photoActionDialog.show();
        return true;
    }

    /**
     * Joins tag names with single spaces, so tags A and B give "A B"; with no tags the text is
     * cleared. A space is added only once the builder holds text, so an empty first name leaves no
     * leading space.
     */
    private void showTags() {
        if (!CollectionUtils.isEmpty(selectedTags)) {
            StringBuilder sb = new StringBuilder();
            for (TagBean tag : selectedTags) {
                if (sb.length() == 0) {
                    sb.append(tag.name);
                } else {
                    sb.append(" " + tag.name);
                }
            }
            tagsText.setText(sb.toString());
        } else {
            tagsText.setText("");
        }
    }

    /**
     * Joins tag names, not ids, with "|", so A and B give "A|B". Returns null when no tags are
     * selected, a case that submitTalk rules out before calling it.
     */
    private String joinTagIds() {
        String result = null;
        if (!CollectionUtils.isEmpty(selectedTags)) {
            StringBuilder sb = new StringBuilder();
            for (TagBean tag : selectedTags) {
                if (sb.length() == 0) {
                    sb.append(tag.name);
                } else {
                    sb.append("|" + tag.name);
                }
            }
            result = sb.toString();
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first, whatever its request code, before the tag and login
        // cases below.
        if (photoPicker != null) {
            photoPicker.handleResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_TAG) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The returned list replaces the current tags outright; the cast is
                        // unchecked.
                        selectedTags = (ArrayList<TagBean>) bundle.getSerializable("tags");
                        LogUtils.logError("tags:" + selectedTags);
                        showTags();
                    }
                }
            } else if (requestCode == REQUEST_LOGIN) {
                initData(null);
            }
        } else {
            // Without a successful login the screen finishes; super.onActivityResult is reached
            // only on non-OK results.
            if (requestCode == REQUEST_LOGIN) {
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtil.hideKeyboard(this, contentEdit);
    }

}
