/*
 * Composes a new diary post from text, photos, topic tags, a public or private flag and the diary
 * book it belongs to. initData seeds an optional tag from the intent, sets up the photo adapter
 * and fetches the user's books without showing the chooser. Tag, login and book-creation screens
 * report back through onActivityResult, which first forwards every result to the photo picker.
 * submit checks book, text, tags and photos in that order, then disables the send button and sends
 * one request.
 */
package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PhotoPickAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.ui.group.tag.ChooseTagActivity;
import com.prinevio.xzy.view.ChooseBookLayout;
import com.prinevio.xzy.view.MyGridView;
import com.prinevio.xzy.view.CustomScrollView;
import com.prinevio.xzy.view.dialog2.ActionSheetDialog;
import com.prinevio.xzy.view.dialog2.PhotoPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 写日记
 */
public class SendBeautyDiaryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ImageView lockIcon;
	private ImageView unlockIcon;
	private MyGridView photoGrid;
	private TextView tagsText;
	EditText contentEdit;
	//书
	View bookTipView;
	View bookIconView;
	TextView bookNameText;
	TextView bookTimeText;
	
	/**
	 * Public by default. It is sent as "1" for private and "0" for public.
	 */
	private boolean isPrivate = false;
	PhotoPickAdapter photoAdapter;		//照片
	/**
	 * Null until a tag is chosen or passed in the intent. It is joined with spaces for display and
	 * with "|" for sending.
	 */
	private ArrayList<TagBean> selectedTags;
	
	private ActionSheetDialog actionDialog;
	private PhotoPicker photoPicker;
	
	private static final int REQUEST_TAGS = 2;
	private static final int REQUEST_LOGIN = 3;

	TextView sendButton;
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	ChooseBookLayout bookChooser;
	/**
	 * While this is still null, tapping the book row fetches the list again and asks for the
	 * chooser to be shown automatically.
	 */
	List<DiaryBookBean> books;
	
	String orderId;

	public static void start(Context context, String orderId) {
		Intent intent = new Intent(context, SendBeautyDiaryActivity.class);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		pageName = "写日记";
		setContentView(R.layout.activity_send_beauty_diary);
		setTitleText("写日记");
		showBackButton();
		
		findViewById(R.id.rl_book).setOnClickListener(this);
		bookTipView = findViewById(R.id.tv_book_tip);
		bookIconView = findViewById(R.id.iv_book);
		bookNameText = (TextView) findViewById(R.id.tv_book_name);
		bookTimeText = (TextView) findViewById(R.id.tv_book_time);
		
		contentEdit = (EditText) findViewById(R.id.edit_say);
		final int screenWidth = DisplayUtils.getScreenWidth(this);
		// The text box is full screen width and half as tall, e.g. 1080 × 540 px on a 1080 px
		// screen, with a 10dp top margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth/2);
		params.topMargin = (int) DisplayUtils.dpToPx(this, 10.0F);
		contentEdit.setLayoutParams(params);
		//选择图片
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
		
		bookChooser = (ChooseBookLayout) findViewById(R.id.layout_choose_book);
		bookChooser.setupView(this);
		bookChooser.setOnDismissListener(new BookSelectListener(this));
		
		// Draws the initial public state before any click has set isPrivate.
		refreshLockIcons();
		
		((CustomScrollView)findViewById(R.id.scroll_view)).setOnScrollListener(new ScrollListener(this));
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Login is started but set-up continues anyway. A successful login later runs initData
		// again, while a cancelled login closes the screen.
		if (!AppUtil.isLogin()) {
			AppUtil.toLogin(this, REQUEST_LOGIN);
		} 
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			TagBean tag = (TagBean) extras.getSerializable("tag");
			if (tag != null) {
				if (selectedTags == null) {
					selectedTags = new ArrayList<TagBean>();
				}
				selectedTags.add(tag);
				refreshTagsText();
			}
			orderId = extras.getString("orderId", null);
		}
		
		// Built before loadBooks so the photo grid is usable while the books are still loading.
		photoAdapter = new PhotoPickAdapter(this);
		photoGrid.setAdapter(photoAdapter);
		
		//请求数据
		loadBooks(false);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AppUtil.hideKeyboard(this, contentEdit);
	}
	
	@Override
	public void onClick(View v) {
		// The keyboard is hidden before every click so pickers and dialogs are not covered by it.
		AppUtil.hideKeyboard(this, contentEdit);
		switch (v.getId()) {
		case R.id.tv_send:
			com.umeng.a.g_2.b(this,getResources().getString(R.string.click_diary_send));
			submit();
			break;
			
		case R.id.rl_book:
			if (books == null) {
				loadBooks(true);
			}else {
				bookChooser.show();
			}
			break;
		case R.id.rl_choose_topic:
			openTagChooser();
			break;
			
		case R.id.ll_unlock_public:
			com.umeng.a.g_2.b(this,getResources().getString(R.string.click_diary_unlock));
			isPrivate = false;
			refreshLockIcons();
			break;
			
		case R.id.ll_lock_private:
			com.umeng.a.g_2.b(this,getResources().getString(R.string.click_diary_lock));
			isPrivate = true;
			refreshLockIcons();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes overlays in this order: the delete sheet, the photo picker, then the book
		// chooser. Only when none is showing is the exit counted and the screen left.
		if (actionDialog != null && actionDialog.isShowing()) {
			actionDialog.dismiss();
		} else if (photoPicker != null && photoPicker.dismissIfShowing()) {
			//已处理回退事件
		} else {
			if (bookChooser != null && bookChooser.isShowing()) {
				bookChooser.hide();
			}else {
				com.umeng.a.g_2.b(this,getResources().getString(R.string.click_diary_back));
				super.onBackPressed();
			}
		}
	}
	
	private void loadBooks(boolean autoShow) {
		ApiService.getUserDiaries(this, new DiaryBookListHandler(this, autoShow));
	}
	
	/** 打开标签选择框 */
	private void openTagChooser() {
		Intent intent = new Intent(this, ChooseTagActivity.class);
		Bundle bundle = new Bundle();
		if (selectedTags != null) {
			// The current tags are passed under "tags", the same key the result is read from in
			// onActivityResult.
			bundle.putSerializable("tags", selectedTags);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_TAGS);

	}

	/** 提交 */
	private void submit() {
		//本子
		DiaryBookBean diaryBook = bookChooser.getSelectData();
		// The book comes from the chooser's current selection rather than from a field here.
		if (diaryBook == null) {
			ToastUtils.showToast(this, "请选择所属日记本");
			return;
		}
		
		//文字
		String text = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			ToastUtils.showToast(this, R.string.send_say_content_tip);
			return;
		} 
		
		//标签
		if (CollectionUtils.isEmpty(selectedTags)) {
			ToastUtils.showToast(this, R.string.send_say_tag_tip);
			return;
		} 
		
		//图片
		if (CollectionUtils.isEmpty(photoAdapter.getPaths())) {
			ToastUtils.showToast(this, R.string.upload_image_tip);
			return;
		} 

		String privateValue = isPrivate ? "1" : "0";
		if (isPrivate) {
			com.umeng.a.g_2.b(this,getResources().getString(R.string.click_hide_post));
		}
		// The button is disabled before the request so repeated taps cannot send the post twice.
		sendButton.setEnabled(false);
		showLoadingDialog();
		ApiService.submitDiary(this, text, joinTagNames(), privateValue, diaryBook.diary_id, 
				photoAdapter.getPaths(), new PostSubmitHandler(this));
	}
	
	/** 刷新图片 */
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
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		AppUtil.hideKeyboard(this, contentEdit);
		
		// Only a position without a path opens the picker. Tapping an existing photo does nothing
		// here. The picker is created once and reused.
		String path = photoAdapter.getPathAt(position);
		if (path == null) {
			if (photoPicker == null) {
				photoPicker = new PhotoPicker(this, photoAdapter);
				photoPicker.setCallback(new PhotoPickCallback(this));
			}
			photoPicker.show();
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		AppUtil.hideKeyboard(this, contentEdit);
		// The delete sheet is only built on the first long-press and is reused after that, pointed
		// at the photo pressed this time.
		if (actionDialog == null) {
			actionDialog = new ActionSheetDialog(this);
			actionDialog.addItem("删除照片");
		}
		// A fresh callback is set on each press so it carries this press's grid position.
		actionDialog.setItemSelectListener(new BeautyPhotoDeleteCallback(this, position));
		actionDialog.show();
		return true;
	}
	
	/** 刷新话题标签 */
	private void refreshTagsText() {
		// Tags are shown space-separated, while joinTagNames uses "|". For example, tags A and B
		// display as "A B" and are sent as "A|B".
		if (!CollectionUtils.isEmpty(selectedTags)) {
			StringBuilder builder = new StringBuilder();
			for (TagBean tag : selectedTags) {
				if (builder.length() == 0) {
					builder.append(tag.name);
				} else {
					//标签之间用空格隔开
					builder.append(" " + tag.name);
				}	
			}
			tagsText.setText(builder.toString());
		}else{
			tagsText.setText("");
		}
	}
	
	private String joinTagNames(){
		String tags = null;
		if (!CollectionUtils.isEmpty(selectedTags)) {
			StringBuilder builder = new StringBuilder();
			for (TagBean tag : selectedTags) {
				if (builder.length() == 0) {
					builder.append(tag.name);
				} else {
					builder.append("|" + tag.name);
					
				}	
			}
			tags = builder.toString();
		}
		return tags;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed on to the photo picker.
		if (photoPicker != null) {
			photoPicker.handleResult(requestCode, resultCode, data);
		}
		
		// This is checked before the general result-code dispatch. An OK result adds the new book
		// and closes the chooser, and any other result closes this screen.
		if (requestCode == ChooseBookLayout.REQUEST_CODE_CREATE) {
			if (resultCode == Activity.RESULT_OK) {
				DiaryBookBean diaryBook = (DiaryBookBean) data.getExtras().getSerializable("result");
				if (diaryBook != null) {
					bookChooser.addBook(diaryBook);
					bookChooser.hide();
				}
			}else {
				finish();
			}
		}
		
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_TAGS) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The returned list replaces the previous selection entirely rather than
						// merging with it.
						selectedTags = (ArrayList<TagBean>) extras.getSerializable("tags");
						LogUtils.logError("tags:" + selectedTags);
						refreshTagsText();
					}
				}
			} else if(requestCode == REQUEST_LOGIN){
				initData(null);
			}
		}else {
			// A cancelled login closes the screen, since nothing can be sent without an account.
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
