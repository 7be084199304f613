package com.prinevio.xzy.ui.person.message;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.other.sns.PrivateMsgActivity;

/**
 * The entry rows above the activity list (comments and likes, private messages, notices), each
 * opening its screen.
 */
class MessageEntryPanel {
    private final View rootView;

    MessageEntryPanel(View rootView) {
        this.rootView = rootView;
        rootView.findViewById(R.id.rl_comment_like).setOnClickListener(new MessageEntryClickListener(CommentLikeActivity.class));
        rootView.findViewById(R.id.rl_message).setOnClickListener(new MessageEntryClickListener(PrivateMsgActivity.class));
        rootView.findViewById(R.id.rl_notice).setOnClickListener(new MessageEntryClickListener(NoticeActivity.class));
    }

    View getRootView() {
        return rootView;
    }
}
