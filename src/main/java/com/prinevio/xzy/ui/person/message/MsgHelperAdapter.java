/*
 * Fills item_msg_helper rows from MsgHelperBean items held by BaseListAdapter. A new row is
 * inflated and its four text views are cached in a holder stored as the view tag, while a recycled
 * row gets its holder back from the tag. Every row then has all four texts rewritten from the item
 * at position.
 */
package com.prinevio.xzy.ui.person.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.MsgHelperBean;
import com.prinevio.xzy.common.AppUtil;

/**
 * 小助手消息列表
 */
public class MsgHelperAdapter extends BaseListAdapter<MsgHelperBean> {

    public MsgHelperAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgHelperViewHolder holder;
        // Inflation runs only when there is no row to recycle; a recycled row's tag must be the
        // holder set here, or the cast below fails.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_msg_helper, parent, false);
            holder = new MsgHelperViewHolder();
            holder.btitle = (TextView) convertView.findViewById(R.id.txt_title1);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (MsgHelperViewHolder) convertView.getTag();
        }
        MsgHelperBean item = getItem(position);
        holder.btitle.setText(item.btitle);
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        // creatdate is passed to AppUtil.formatTime, while the other fields are shown as stored.
        holder.time.setText(AppUtil.formatTime(item.creatdate));
        return convertView;
    }

    /**
     * Cached views of one row, filled once at inflation and read on every bind.
     */
    private static class MsgHelperViewHolder {
        TextView btitle;
        TextView title;
        TextView content;
        TextView time;
    }
}
