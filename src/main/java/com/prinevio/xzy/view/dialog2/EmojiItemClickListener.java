/*
 * Inserts the tapped emoji's code into the reply input at the cursor and adds that code to the
 * dialog's insertedTexts list.
 */
package com.prinevio.xzy.view.dialog2;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.adapter.FaceTextAdapter;
import com.prinevio.xzy.common.EmojiData;

/**
 * @description 插入选中的表情
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final EmoticonReplyDialog replyDialog;
    final FaceTextAdapter adapter;

    EmojiItemClickListener(EmoticonReplyDialog replyDialog, FaceTextAdapter adapter) {
        this.replyDialog = replyDialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is the one for the page grid that was tapped, so position indexes that
        // page's items only.
        EmojiData.EmojiItem item = adapter.getItem(position);
        String emoji = item.code;
        try {
            if (replyDialog.inputEdit != null && !TextUtils.isEmpty(emoji)) {
                // Example: text "ab" with the cursor at 1 and a code of length 4 gives "a" + code
                // + "b", and the cursor is then placed at 5, just after the code.
                int index = replyDialog.inputEdit.getSelectionStart();
                Editable editable = replyDialog.inputEdit.getText();
                editable.insert(index, emoji);
                replyDialog.insertedTexts.add(emoji);
                // setText replaces the content, so the cursor position is restored afterwards from
                // the saved index.
                replyDialog.inputEdit.setText(editable);

                // 定位光标
                editable = replyDialog.inputEdit.getText();
                if (editable instanceof Spannable) {
                    Selection.setSelection((Spannable) editable, index + emoji.length());
                }
            }
        } catch (Exception e) {
        }
    }

}
