/*
 * Lists server suggestions for the text in the host activity's search box and turns a tap into a
 * new selected tag. initData runs the first search, later edits arrive through searchAgain from
 * SearchTextWatcher, and SearchResultCallback fills the list and sets useInputAsTag. A tap adds
 * either the tapped suggestion or, after a search that found nothing, the typed text, with
 * disallowed characters stripped, and then clears the search box.
 */
package com.prinevio.xzy.ui.group.tag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.TagSearchResultAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 搜索结果列表
 *
 */
public class TagResultFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	TagSearchResultAdapter resultAdapter;
	ListView listView;

	private ChooseTagActivity activity;

	boolean useInputAsTag = false;

	TextView emptyView;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		this.pageName = getResources().getString(R.string.tagResultFragment);
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_tag_result);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		emptyView = (TextView) findViewById(R.id.tv_empty);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Requires hosting by ChooseTagActivity, or this cast throws.
		activity = (ChooseTagActivity) getHostActivity();
		resultAdapter = new TagSearchResultAdapter(getHostActivity());
		listView.setAdapter(resultAdapter);
		LogUtils.logError("第一次查询关键字");
		doSearch(activity.getSearchText());
	}

	@Override
	public int getLoadingStyle() {
		return 0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (useInputAsTag) {
			// Read fresh from the box, so it may differ from the keyword the empty search used.
			String label = extractValidChars(activity.getSearchText());

			if (TextUtils.isEmpty(label)) {
				ToastUtils.showToast(getHostActivity(), "请不要输入特殊字符");
				// Returns before clearSearchText, leaving the text in the box for editing.
				return;
			} else {
				activity.addTag(label);
			}
		} else {
			String label = extractValidChars(resultAdapter.getItem(position));

			if (TextUtils.isEmpty(label)) {
				ToastUtils.showToast(getHostActivity(), "请不要输入特殊字符");
				return;
			} else {
				activity.addTag(label);
			}
		}

		// Emptying the box makes SearchTextWatcher, while attached, show DefaultTagsFragment
		// again.
		activity.clearSearchText();
	}

	private void doSearch(final String key) {
		// Empty trimmed text sends no request.
		if (TextUtils.isEmpty(key)) {
			return;
		}
		ApiService.searchLabel(getHostActivity(), key, new SearchResultCallback(this,key));
	}

	public void searchAgain(final String key) {
		LogUtils.logError("第2次查询关键字");
		doSearch(key);
	}
	
	private String extractValidChars(String oldString) {
		// Keeps only ASCII letters, digits and CJK ideographs U+4E00 to U+9FA5, one character per
		// match: "a-b 中!" becomes "ab中", and "#!" becomes an empty string, which the callers
		// reject with a toast.
		String regEx="[a-zA-Z0-9\\u4e00-\\u9fa5]";  
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(oldString);
		StringBuilder sb = new StringBuilder();
		while(m.find()){
			sb.append(m.group());
		}                        
		return sb.toString();
    }
}
