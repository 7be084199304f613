/*
 * Builds a chat card's text by checking the entity's runtime type. A track entity gives lead and
 * title, then price after a currency sign, then URL, each on its own line. An order entity gives
 * message, shop name, price and order number.
 */
package com.prinevio.xzy.ui.other.sns;

import com.hyphenate.easeui.domain.OrderMessageEntity;
import com.hyphenate.easeui.domain.TrackMessageEntity;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.io.Serializable;

/**
 * Makes the card text that opens a chat started from a goods page (TrackMessageEntity) or an
 * order (OrderMessageEntity).
 */
class ChatFragmentListener implements EaseChatFragment.EaseChatFragmentListener {
    final HXChatActivity activity;

    ChatFragmentListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getCardText(Serializable entity) {
        if (entity instanceof TrackMessageEntity) {
            TrackMessageEntity track = (TrackMessageEntity) entity;
            return track.getLead() + track.getTitle() + "\n￥" + track.getPrice() + "\n" + track.getUrl();
        }
        if (entity instanceof OrderMessageEntity) {
            OrderMessageEntity order = (OrderMessageEntity) entity;
            return order.getMessage() + "\n" + order.getShopName() + "\n￥" + order.getPrice() + "\n订单号：" + order.getOrderId();
        }
        // Any other type yields null, and so does a null entity, because instanceof is false for
        // null.
        return null;
    }
}
