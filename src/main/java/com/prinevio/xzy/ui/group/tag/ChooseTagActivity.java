/*
 * Hosts the tag picker: a search box above a container that swaps between DefaultTagsFragment
 * (selected, history and hot tags) and TagResultFragment (search results). Tags passed in under
 * the "tags" extra go to DefaultTagsFragment as arguments. The completion button returns whatever
 * that fragment currently holds, under the same key, with RESULT_OK. SearchFocusListener attaches
 * the shared SearchTextWatcher only while the box has focus, and the watcher switches fragments as
 * the text goes between empty and non-empty.
 */
package com.prinevio.xzy.ui.group.tag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.LogUtils;

import java.util.ArrayList;

/**
 * 选择标签
 */
public class ChooseTagActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * A single watcher instance is kept so SearchFocusListener removes exactly the one it added.
	 */
	TextWatcher textWatcher = new SearchTextWatcher(this);

	EditText searchEdit;

	TagResultFragment resultFragment;
	DefaultTagsFragment defaultFragment;

	private static final int MAX_TAG_LENGTH = 10;

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.activity_choose_tag);
		setFragmentContainer(R.id.container);
		initBackButton();
		searchEdit = (EditText) findViewById(R.id.edit_search);
		searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));

		findViewById(R.id.tv_complete).setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		ArrayList<TagBean> selectedTags = null;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			selectedTags = (ArrayList<TagBean>) bundle
					.getSerializable("tags");
		}
		if (savedInstanceState != null) {
			// The tags must match those passed to showFragment, or restored fragments are missed
			// and duplicates get created.
			resultFragment = (TagResultFragment) this.findFragmentByTag(TagResultFragment.class.getSimpleName());
			defaultFragment = (DefaultTagsFragment) this.findFragmentByTag(DefaultTagsFragment.class.getSimpleName());
		}
		if (resultFragment == null) {
			resultFragment = new TagResultFragment();
		}
		if (defaultFragment == null) {
			defaultFragment = new DefaultTagsFragment();
		}
		if (selectedTags != null) {
			// The whole extras bundle becomes the fragment's arguments, and the fragment reads the
			// list back from the same "tags" key.
			defaultFragment.setArguments(bundle);
		}
		showFragment(defaultFragment, DefaultTagsFragment.class.getSimpleName());
	}

	@Override
	public void onBackPressed() {
		com.umeng.a.g_2.b(this,getResources().getString(R.string.click_group_back_tag));
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		com.umeng.a.g_2.b(this,getResources().getString(R.string.click_group_ok_tag));
		Intent data = new Intent();
		Bundle bundle = new Bundle();
        // getSelectedTags returns the tags currently in the selected list, which may be empty.
        ArrayList<TagBean> selectedTags=(ArrayList<TagBean>) defaultFragment.getSelectedTags();
        LogUtils.logError("choose TAGS:"+selectedTags);
		// Same "tags" key as the incoming extras, so the caller reads the result the way it passed
		// the input; an empty selection is still returned with RESULT_OK.
		bundle.putSerializable("tags",selectedTags);
		data.putExtras(bundle);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * 添加标签
	 *
	 */
	public void addTag(String label) {
		// Source code -1 and position "0" differ from the 1 (hot) and 2 (history) codes the flow
		// listeners pass; DefaultTagsFragment.addTag also records the tag in history.
		defaultFragment.addTag(new TagBean(label), -1,"0");
	}

	public void clearSearchText() {
		searchEdit.setText("");
	}

	public String getSearchText() {
		// Trimmed, so text made only of spaces counts as empty in TagResultFragment.doSearch.
		return searchEdit.getText().toString().trim();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the soft keyboard tied to the search box as the screen closes.
		AppUtil.hideKeyboard(ChooseTagActivity.this,searchEdit);
	}

}
