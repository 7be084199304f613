/*
 * Supplies the TagFlowLayout in AddToCartDialog with one TextView per option name, inflated from
 * item_product_options and labelled with that name.
 */
package com.prinevio.xzy.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.tag.TagAdapter;

import java.util.List;

class OptionTagAdapter extends TagAdapter<String> {

    OptionTagAdapter(AddToCartDialog addtocartdialog, List list) {
        super(list);
        owner = addtocartdialog;
    }

    @Override
    public View createView(FlowLayout parent, int pos, String option) {
        // Passing the dialog's tagLayout with attachToRoot false gives the view layout params from
        // that parent without adding the view to it.
        TextView tv = (TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_options, owner.tagLayout, false);
        tv.setText(option);
        return tv;
    }

    final AddToCartDialog owner;
}
