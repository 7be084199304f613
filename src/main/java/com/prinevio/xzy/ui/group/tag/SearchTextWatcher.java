/*
 * Reacts to each edit of the search box: non-empty text shows TagResultFragment and searches,
 * empty text returns to DefaultTagsFragment, and text longer than 10 characters is cut back to 10.
 */
package com.prinevio.xzy.ui.group.tag;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.ToastUtils;

class SearchTextWatcher implements TextWatcher {

    final ChooseTagActivity activity;

    SearchTextWatcher(ChooseTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 0) {
            com.umeng.a.g_2.b(activity, activity.getResources().getString(R.string.click_group_key_tag));
            // When the fragment is not yet added, showFragment below adds it and its initData runs
            // the first search, so searching here only for an added fragment avoids a second
            // request for the same text.
            if (activity.resultFragment.isAdded()) {
                activity.resultFragment.searchAgain(activity.getSearchText());
            }
            activity.showFragment(activity.resultFragment, TagResultFragment.class.getSimpleName());
        } else {
            activity.showFragment(activity.defaultFragment, DefaultTagsFragment.class.getSimpleName());
        }
        if (s != null) {
            // 标签最长10个字符，超出部分截掉
            if (s.length() > 10) {
                ToastUtils.showToast(activity, R.string.create_tag_tip);
                Editable content = activity.searchEdit.getText();
                if (content.length() > 10) {
                    int selection = Selection.getSelectionEnd(content);
                    String contentString = content.toString()
                            .substring(0, 10);
                    // setText calls this watcher again with 10 characters, which passes the length
                    // check without truncating, so the recursion ends after one round.
                    activity.searchEdit.setText(contentString);
                    Editable newContent = activity.searchEdit.getText();
                    int newLength = newContent.length();
                    // The cursor is restored but clamped to the new length: with 12 characters and
                    // the cursor at 12 it ends at 10, while a cursor at 4 stays at 4.
                    Selection.setSelection(newContent,
                            selection > newLength ? newLength : selection);
                }
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
