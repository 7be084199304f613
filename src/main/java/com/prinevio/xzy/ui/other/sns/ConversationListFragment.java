/*
 * Conversation list screen built on EaseConversationListFragment and titled 私信. Back finishes the
 * activity, and a row tap opens a chat. initView inflates a fail view into the error container.
 * setUpView moves that view over the list when there are no conversations, and a lost connection
 * rewrites its hint.
 */
package com.prinevio.xzy.ui.other.sns;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class ConversationListFragment extends EaseConversationListFragment {

    private TextView emptyHint;
    private View emptyView;

    @Override
    protected void initView() {
        super.initView();
        emptyView = View.inflate(getActivity(), R.layout.widget_fail_view, null);
        errorItemContainer.addView(emptyView);
        emptyHint = (TextView) emptyView.findViewById(R.id.widget_fail_view);
        // INVISIBLE hides the retry button but keeps its space in the layout.
        emptyView.findViewById(R.id.widget_fail_btn).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        titleBar.setTitle("私信");
        titleBar.setHeadDividerVisibility(View.VISIBLE);
        titleBar.setRightLayoutVisibility(View.INVISIBLE);
        titleBar.setLeftLayoutClickListener(new BackClickListener(this));
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new ConversationItemClickListener(this));
        // The empty check runs once, during setup. The fail view is detached from
        // errorItemContainer and inserted at index 2 of the fragment's root, filling it.
        if (conversationList == null || conversationList.size() == 0) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            ((ViewGroup) getView()).addView(emptyView, 2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyHint.setText("矮油，没有人给你私信哦\n主动问候下朋友吧~");
        }
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Only the hint text changes here; the view stays wherever setUpView left it.
        emptyHint.setText("sorry，您的网络太慢了，我尽力了...");
    }
}
