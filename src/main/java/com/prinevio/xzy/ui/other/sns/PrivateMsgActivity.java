/*
 * Shows the private-message list. It adds a ConversationListFragment, asks ImManager to load
 * contacts with a callback that refreshes that fragment, and registers ImManager's profile
 * provider.
 */
package com.prinevio.xzy.ui.other.sns;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.model.manager.im.ImManager;

public class PrivateMsgActivity extends BaseActivity {

    @Override
    public void initViews() {
        setContentView(R.layout.activity_private_msg);
        final ConversationListFragment fragment = new ConversationListFragment();
        ImManager.getInstance().loadContacts(new PrivateMsgRefreshListener(this, fragment));
        ImManager.getInstance().registerUserProfileProvider();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
}
