/*
 * Single-list sort-order panel: labels holds the captions shown and values the matching sort keys,
 * index for index. init inflates the layout and fills the list from labels; the item listener
 * receives this view, and OnSelectListener reports a value together with its caption.
 */
package com.prinevio.xzy.view.multimenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prinevio.xzy.R;

/**
 * 排序方式选择
 */
public class MultiViewRight extends RelativeLayout implements MenuPanel {

    /**
     * labels[i] pairs with values[i], so both arrays must keep the same length and order.
     */
    final String[]         labels    = new String[]{"智能排序", "最新上架", "销量最多", "价格最低"};
    final String[]         values    = new String[]{"auto",    "newDesc", "salesDesc",    "priceUp"};
    private ListView         listView;
    private RecommendItemAdapter adapter;
    OnSelectListener         onSelectListener;
    private String selectedValue;

    private Context context;

    /**
     * Starts as the caption at index 0.
     */
    String showText = labels[0];

    public MultiViewRight(Context context) {
        super(context);
        init(context);
    }

    public MultiViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiViewRight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public String getShowText() {
        return showText;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_recommend, this, true);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new RecommendItemAdapter(context, labels, 0, 0);
        adapter.setTextSize(17);
        // When selectedValue matches an entry, that row is marked without firing the listener and
        // its caption becomes showText; with no match the index 0 caption stays.
        if(selectedValue != null) {
            for(int i = 0; i < values.length; i++) {
                if(values[i].equals(selectedValue)) {
                    adapter.setSelectionSilently(i);
                    showText = labels[i];
                    break;
                }
            }
        }

        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiViewRightSelectListener(this));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void onSelect(String value, String showText);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

}
