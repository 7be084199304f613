/*
 * Reacts to a keyword broadcast by storing the keyword in SearchHospitalFragment and then starting
 * the list's auto refresh, so the reload can read it.
 */
package com.prinevio.xzy.ui.other.search;

import com.prinevio.xzy.ui.broadcase.KeywordSearchReceiver;

class HospitalBroadcastListener implements KeywordSearchReceiver.KeywordListener {
    final SearchHospitalFragment hospitalFragment;

    HospitalBroadcastListener(SearchHospitalFragment hospitalFragment) {
        this.hospitalFragment = hospitalFragment;
    }

    @Override
    public void onKeywordSearch(String keyword) {
        hospitalFragment.keyword = keyword;
        hospitalFragment.listView.autoRefresh();
    }
}
