/*
 * Shows the tags chosen so far in a horizontal list, with two flow sections to pick from: history
 * tags read from local storage and hot tags fetched from the server. The flow listeners and
 * SelectedTagClickListener reach into the package-visible adapters and call addTag or
 * updateSelectedVisibility, so the adapters built in initData must exist before any click arrives.
 * addTag also appends to the history record, which is written back to storage in onPause. The hot
 * section's visibility is left to HotTagsCallback once the request returns.
 */
package com.prinevio.xzy.ui.group.tag;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.SelectedTagAdapter;
import com.prinevio.xzy.adapter.TagSelectAdapter;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.bean.HistoryTagBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 默认标签列表
 *
 */
public class DefaultTagsFragment extends BaseFragment {

	private View tipView;
	private RecyclerView selectedList;
	private View historyLayout;
	private FlowLayout historyFlow;
	private View clearHistoryButton;
	View hotLayout;
	private FlowLayout hotFlow;

	SelectedTagAdapter selectedAdapter;
	TagSelectAdapter historyAdapter;
	TagSelectAdapter hotAdapter;

	private static final int TYPE_HOT = 1;
	private static final int TYPE_HISTORY = 2;
	private static final int TYPE_HOT_FLOW = 3;

	private HistoryTagBean historyBean;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		pageName = "添加标签";
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.fragment_default_tags);
		tipView = findViewById(R.id.tv_choose_tags_tip);
		selectedList = (RecyclerView) findViewById(R.id.flow_tags);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
		selectedList.setLayoutManager(linearLayoutManager);
		historyLayout = findViewById(R.id.ll_history_tag);
		historyFlow = (FlowLayout) findViewById(R.id.flow_history_tags);
		clearHistoryButton = findViewById(R.id.iv_clear_history);
		clearHistoryButton.setOnClickListener(new ClearHistoryListener(this));
		hotLayout = findViewById(R.id.ll_hot_tag);
		hotFlow = (FlowLayout) findViewById(R.id.flow_hot_tags);

		historyFlow.setOnItemClickListener(new HistoryTagClickListener(this));
		hotFlow.setOnItemClickListener(new HotTagClickListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		Bundle bundle = getArguments();
		ArrayList<TagBean> selectedTags = null;
		if (bundle != null) {
			// Same "tags" key the activity reads, since it passes its extras bundle through
			// unchanged.
			selectedTags = (ArrayList<TagBean>) bundle.getSerializable("tags");
		}
		// History is read once per initData; the section stays hidden when the stored record has
		// no items.
		historyBean = HistoryTagBean.readObject(getHostActivity());
		if (historyBean.getCount() > 0) {
			historyLayout.setVisibility(View.VISIBLE);
		} else {
			historyLayout.setVisibility(View.GONE);
		}
		// Gives an 11dp gap, both across and down, between chips in each flow.
		setFlowSpacing(historyFlow,
				(int) DisplayUtils.dpToPx(getHostActivity(), 11.0F));
		setFlowSpacing(hotFlow,
				(int) DisplayUtils.dpToPx(getHostActivity(), 11.0F));

		selectedAdapter = new SelectedTagAdapter(getHostActivity());
		selectedAdapter.setOnItemClickListener(new SelectedTagClickListener(this));
		// Tags passed in by the caller are shown first; updateSelectedVisibility then picks tip or list
		// from the count.
		selectedAdapter.addTags(selectedTags);
		selectedList.setAdapter(selectedAdapter);
		updateSelectedVisibility();

		historyAdapter = new TagSelectAdapter(getHostActivity());
		historyAdapter.setLayoutMode(TYPE_HISTORY);
		historyAdapter.setTags(historyBean.list);
		historyFlow.setAdapter(historyAdapter);

		hotAdapter = new TagSelectAdapter(getHostActivity());
		hotAdapter.setLayoutMode(TYPE_HOT_FLOW);
		hotFlow.setAdapter(hotAdapter);

		// Asynchronous; HotTagsCallback dismisses the loading dialog shown here on both success
		// and failure.
		loadHotTags();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Null if the fragment pauses before initData ran; saving here persists tags added through
		// addTag since the record was read.
		if (historyBean != null) {
			historyBean.saveObject(getHostActivity());
		}
	}

	private void setFlowSpacing(FlowLayout flow, int spacing) {
		flow.setVerticalSpacing(spacing);
		flow.setHorizontalSpacing(spacing);
	}

	public List<TagBean> getSelectedTags() {
		return selectedAdapter.getTags();
	}

	// 有已选标签时显示列表，否则显示提示
	final void updateSelectedVisibility() {
		boolean isLoaded = selectedAdapter.getItemCount() > 0;
		if (isLoaded) {
			tipView.setVisibility(View.GONE);
			selectedList.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.VISIBLE);
			selectedList.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the adapter and the stored record and hides the section; tags already in the selected
	 * list are left as they are.
	 */
	final void clearHistory() {
		historyAdapter.clearTags();
		historyBean.deleteAll(getHostActivity());
		historyLayout.setVisibility(View.GONE);
	}

	// 添加标签
	public void addTag(TagBean label, int type, String position) {
		// Stores the source code (1 hot, 2 history, -1 from the activity) and the position string
		// on the bean so SelectedTagClickListener can later deselect the chip it came from; the
		// flow listeners enforce the 3-tag cap before calling.
		label.setTag(type,position);
		historyBean.addItem(label);
		selectedAdapter.addTag(label);
		updateSelectedVisibility();
		LogUtils.logError("mAddTagAdapter size:" + selectedAdapter.getItemCount());
	}

	// 更新标签列表
	private void loadHotTags() {
		showLoadingDialog();
		ApiService.getHotLabels(getHostActivity(), new HotTagsCallback(this));
	}

}
