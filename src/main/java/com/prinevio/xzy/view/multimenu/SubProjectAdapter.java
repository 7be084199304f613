/*
 * Lists sub-project beans as rows, each showing a name above a flow of second-level tags. Rows are
 * counted only from the bean list. Each bind builds a fresh SubProjectTagAdapter and
 * SubProjectTagClickListener for the row's tag layout, both handed this adapter. A tap on the name
 * goes through the shared SubProjectClickListener, which updates the selection and calls
 * onItemSelected on the SubProjectCallback. The callback's onSubItemSelected carries an id string
 * for tag choices.
 */
package com.prinevio.xzy.view.multimenu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.SubProjectBean;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SubProjectAdapter extends BaseAdapter {
    private List<SubProjectBean> subProjects;
    private String[] stringItems;
    private Context context;
    private View.OnClickListener itemClickListener;
    private int mode;
    private Drawable icon; // 图片
    private float textSize;

    /**
     * Last chosen index, -1 for none. It is package-private, like selectedText, so listeners in
     * this package can write it.
     */
    int selectedPosition = -1;

    /**
     * Compared by equality against each row's name during binding.
     */
    String selectedText = "";

    SubProjectCallback onItemClickListener;

    /**
     * List form; rid is not used. Each bean's name supplies both the row text and the selection
     * text.
     */
    public SubProjectAdapter(Context context, List<SubProjectBean> items, int rid, int mode) {
        this.context = context;
        this.subProjects = items;
        this.mode = mode;
        initClickListener();
    }

    /**
     * Array form: getCount looks only at subProjects, so an adapter built this way reports zero
     * rows.
     */
    public SubProjectAdapter(Context context, String[] items, int rid, int mode) {
        this.context = context;
        this.stringItems = items;
        this.mode = mode;

        initClickListener();
    }

    private void initClickListener() {
        itemClickListener = new SubProjectClickListener(this);
    }

    /**
     * Sets the highlight text directly without requesting a redraw; visible rows pick it up on
     * their next bind.
     */
    public void setSelectedText(String text) {
        selectedText = text;
    }

    /**
     * Ignores positions at or past the end. Otherwise it stores the index and the bean's name,
     * then rebinds visible rows.
     */
    public void selectPosition(int position) {
        if (subProjects != null) {
            if (position < subProjects.size()) {
                selectedPosition = position;
                selectedText = subProjects.get(position).name;
                notifyDataSetChanged();
            }
        } else {
            if (stringItems != null && position < stringItems.length) {
                selectedPosition = position;
                selectedText = stringItems[position];
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the index even when out of range, leaving the text unchanged in that case. No redraw
     * is requested.
     */
    public void setSelectionSilently(int position) {
        this.selectedPosition = position;
        if (subProjects != null && position < subProjects.size()) {
            selectedText = subProjects.get(position).name;
        } else if (stringItems != null && position < stringItems.length) {
            selectedText = stringItems[position];
        }
    }

    /**
     * Applied in sp to the name text on each bind. It starts at 0, so set it before the list is
     * displayed.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return subProjects == null ? 0 : subProjects.size();
    }

    ExpandTabView expandTabView;

    public void setExpandTabView(ExpandTabView expandTabView) {
        this.expandTabView = expandTabView;
    }

    @Override
    public Object getItem(int position) {
        return getSubProject(position);
    }

    /**
     * Plain List.get: an index outside the list throws IndexOutOfBoundsException. getItem and
     * getView depend on this.
     */
    public SubProjectBean getSubProject(int position) {
        return subProjects.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id refers to whatever bean currently sits at
        // that position.
        return i;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_sub, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.tagLayout = (TagFlowLayout) convertView.findViewById(R.id.tags);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The boxed position on the name view is what SubProjectClickListener casts back to
        // Integer.
        holder.textView.setTag(position);
        // Starts as 不限 so a position past the list end shows that label rather than an empty row.
        String mString = "不限";
        if (subProjects != null) {
            if (position < subProjects.size()) {
                mString = subProjects.get(position).name;
            }
        } else if (stringItems != null && position < stringItems.length) {
            mString = stringItems[position];
        }

        // 二级项目以标签形式展示
        SubProjectTagAdapter tagAdapter = new SubProjectTagAdapter(this, getSubProject(position).subSecondProjectList, holder);
        // The tag adapter and its click listener are replaced on every bind, because a recycled
        // tag layout may still hold another row's tags.
        holder.tagLayout.setAdapter(tagAdapter);
        holder.tagLayout.setOnTagClickListener(new SubProjectTagClickListener(this));

        // Any name containing 不限 is displayed as just 不限, while the selection check below compares
        // the full name.
        if (mString.contains("不限")) {
            holder.textView.setText("不限");
        } else {
            holder.textView.setText(mString);
        }

        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // Logs both strings on every bind, which helps trace why a row did or did not match.
        LogUtils.logDebug("robin", "selectText = " + selectedText + "mString = " + mString);
        if (selectedText != null && selectedText.equals(mString)) {
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.color_64));
            holder.textView.setBackgroundColor(holder.textView.getContext().getResources().getColor(R.color.white));
        } else {
            holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.color_64));
            holder.textView.setBackgroundColor(holder.textView.getContext().getResources().getColor(R.color.white));
        }

        holder.textView.setOnClickListener(itemClickListener);
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        TagFlowLayout tagLayout;

        private ViewHolder() {}
    }

    /**
     * Collects each second-level bean's name in order. It returns null rather than an empty list
     * when the input is null or empty, so the result must be null-checked.
     */
    private List<String> extractSubNames(List<SubSecondProjectBean> subSecondProjectList) {
        List<String> list = null;
        if (subSecondProjectList != null && subSecondProjectList.size() != 0) {
            list = new ArrayList<>();
            for (SubSecondProjectBean bean : subSecondProjectList) {
                list.add(bean.name);
            }
        }
        return list;
    }

    public void setOnItemClickListener(SubProjectCallback callback) {
        onItemClickListener = callback;
    }

    /**
     * Returns -1 when the stored index lies past the end of whichever source is set.
     */
    public int getSelectedPosition() {
        if (stringItems != null && selectedPosition < stringItems.length) {
            return selectedPosition;
        } else if (subProjects != null && selectedPosition < subProjects.size()) {
            return selectedPosition;
        }
        return -1;
    }

    /**
     * onItemSelected gets the tapped name view and its row position; onSubItemSelected gets an id
     * string produced by tag choices.
     */
    public interface SubProjectCallback {
        void onItemSelected(View view, int position);
        void onSubItemSelected(String ids);
    }
}
