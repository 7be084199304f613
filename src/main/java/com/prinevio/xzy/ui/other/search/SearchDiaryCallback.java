/*
 * Turns a paged diary search reply into updates on SearchDiaryFragment, using its page, listView,
 * adapter and host activity directly. The refresh and load-more indicators stop before any branch
 * runs. With code "0000", page 1 sets the items or shows a no-results message, and later pages
 * append. A network failure on page 1 shows a retry view; on a later page it shows a toast and
 * moves page back.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.SearchDiaryBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class SearchDiaryCallback extends ResponseHandler.ResponseCallback<BaseBean<List<SearchDiaryBean>>> {
    final SearchDiaryFragment diaryFragment;

    SearchDiaryCallback(SearchDiaryFragment diaryFragment) {
        this.diaryFragment = diaryFragment;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        diaryFragment.listView.stopRefresh();
        diaryFragment.listView.stopLoadMore();

        // Only a failure on page 1 blanks the screen with a retry view; a failure on page 4 shows
        // a toast and page becomes 3.
        if (diaryFragment.page == 1) {
            diaryFragment.showFailView(null, 0, new DiaryRetryListener(this));
        } else {
            diaryFragment.page--;
            ToastUtils.showToast(diaryFragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<SearchDiaryBean>> bean) {
        diaryFragment.hideLoading();
        diaryFragment.listView.stopRefresh();
        diaryFragment.listView.stopLoadMore();

        if (TextUtils.equals("0000", bean.code)) {
            if (diaryFragment.page == 1) {
                if (CollectionUtils.isEmpty(bean.data)) {
                    diaryFragment.showFailMessage("oh no!地球上找不到结果\n要不换个词儿再搜搜~", 0);
                } else {
                    diaryFragment.adapter.setItems(bean.data);

                    // With limit 10, 10 diaries keep load-more on and 9 turn it off.
                    if (CollectionUtils.size(bean.data) < bean.limit)
                        diaryFragment.listView.setLoadMoreEnable(false);
                    else
                        diaryFragment.listView.setLoadMoreEnable(true);
                }
            } else {
                if (CollectionUtils.size(bean.data) < bean.limit)
                    diaryFragment.listView.setLoadMoreEnable(false);
                else
                    diaryFragment.listView.setLoadMoreEnable(true);

                diaryFragment.adapter.addItems(bean.data);
            }

        } else {
            // Uses page > 1 rather than != 1, so a page of 0 or below is never decremented; page 2
            // drops to 1.
            if (diaryFragment.page > 1)
                diaryFragment.page--;
            ToastUtils.showToast(diaryFragment.getHostActivity(), bean.error);
        }
    }

}
