package com.prinevio.xzy.ui.broadcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prinevio.xzy.ui.other.search.SearchActivity;

/**
 * Forwards keyword-search broadcasts to a listener. Broadcasts received before setListener are
 * dropped.
 */
public class KeywordSearchReceiver extends BroadcastReceiver {

    private KeywordListener listener;

    public KeywordSearchReceiver(){

    }

    public void setListener(KeywordListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(SearchActivity.KEYWORD_ACTION, intent.getAction())) {
            if (listener != null) {
                // The "key" extra may be null if the sender left it out.
                listener.onKeywordSearch(intent.getStringExtra("key"));
            }
        }
    }

    public interface KeywordListener {
        public void onKeywordSearch(String key);
    }
}
