/*
 * Shows one paged list of the user's own posts, either say or diary, depending on the type
 * argument. Pull to refresh resets page to 1, and load-more increments it. Both call loadPosts,
 * which sends the request with a PostListCallback; that callback fills the adapter and rolls page
 * back on failure. Tapping a row opens the post's detail screen.
 */
package com.prinevio.xzy.ui.person.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PublishListAdapter;
import com.prinevio.app.base.BaseFragment;
import com.prinevio.xzy.api.ApiRequests;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class PublishFragment extends BaseFragment implements AdapterView.OnItemClickListener, PtrListView.OnLoadMoreListener, PtrListView.OnRefreshListener {

    public static final int TYPE_SAY = 1;
    public static final int TYPE_DIARY = 2;

    PtrListView listView;
    PublishListAdapter adapter;

    /**
     * One-based page number shared with PostListCallback, which can decrement it after a failed
     * load.
     */
    int page = 1;

    /**
     * Holds TYPE_SAY or TYPE_DIARY, read from the arguments in initData.
     */
    int type;


    /**
     * The type goes into the arguments bundle so it is still there when the system recreates the
     * fragment.
     */
    public static PublishFragment newInstance(int type) {
        PublishFragment fragment = new PublishFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();

        setContentView(R.layout.fragment_publish);

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Read before autoRefresh, since the request built in loadPosts depends on it.
        type = getArguments().getInt("type");

        adapter = new PublishListAdapter(getHostActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PostBean postBean = adapter.getItem(position);
        // A null item is ignored, so tapping it opens nothing.
        if (postBean != null) {
            PostDetailActivity.launchDiary(getHostActivity(), postBean.share_id);
        }
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadPosts();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPosts();
    }

    @Override
    public int getLoadingStyle() {
        return 0;
    }

    private void loadPosts() {
        // Type 1 maps to the server category talk; every other type, including TYPE_DIARY, maps to
        // diary.
        String type = this.type == 1 ? "talk" : "diary";
        ApiRequests.getShareForMe(getHostActivity(), type , page, new PostListCallback(this));
    }
}
