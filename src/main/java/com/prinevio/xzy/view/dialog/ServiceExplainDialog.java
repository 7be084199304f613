/*
 * Shows a bottom-anchored sheet listing a product's preferentials, up to three title and content
 * pairs, with a button that closes it. showDialog stores the product in a static field before
 * show() runs onCreate, which reads it. The number of entries decides what is shown. One entry
 * hides both the rl_service1 and rl_service2 containers, two entries hide only rl_service2, and
 * three entries fill every slot.
 */
package com.prinevio.xzy.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;

@SuppressLint("InflateParams")
public class ServiceExplainDialog extends AlertDialog {
    /**
     * Static so that showDialog can pass the product to onCreate; a later showDialog call replaces
     * it for dialogs created after that.
     */
    private static GoodsDetailBean goods;

    public ServiceExplainDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // no title bar
        getWindow().requestFeature(1);
        android.view.WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // bottom, full width
        windowParams.gravity = 87;
        windowParams.width = -1;
        windowParams.height = -2;
        getWindow().setWindowAnimations(R.style.ChooseSexDialogAnim);
        getWindow().setAttributes(windowParams);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_service_explatin, null);
        TextView text = (TextView)contentView.findViewById(R.id.text);
        TextView text1 = (TextView)contentView.findViewById(R.id.text1);
        TextView text2 = (TextView)contentView.findViewById(R.id.text2);
        TextView text_below = (TextView)contentView.findViewById(R.id.text_below);
        TextView text_below1 = (TextView)contentView.findViewById(R.id.text_below1);
        TextView text_below2 = (TextView)contentView.findViewById(R.id.text_below2);
        View rl_service2 = contentView.findViewById(R.id.rl_service2);
        View rl_service1 = contentView.findViewById(R.id.rl_service1);
        // This button only dismisses the dialog; there is no listener to notify.
        contentView.findViewById(R.id.btn_service).setOnClickListener(new ServiceExplainCloseListener(this));
        android.view.ViewGroup.LayoutParams layout = new android.view.ViewGroup.LayoutParams(-1, -2);
        setContentView(contentView, layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // preferentials must be non-null. For example, with two entries, entry 0 fills text and
        // text_below, entry 1 fills text1 and text_below1, and rl_service2 is hidden.
        if(goods.preferentials.size() == 1) {
            rl_service2.setVisibility(8);
            rl_service1.setVisibility(8);
            text.setText(goods.preferentials.get(0).title);
            text_below.setText(goods.preferentials.get(0).content);
        } else
        if(goods.preferentials.size() == 2) {
            rl_service2.setVisibility(8);
            text.setText(goods.preferentials.get(0).title);
            text_below.setText(goods.preferentials.get(0).content);
            text1.setText(goods.preferentials.get(1).title);
            text_below1.setText(goods.preferentials.get(1).content);
        } else
        if(goods.preferentials.size() == 3) {
            text.setText(goods.preferentials.get(0).title);
            text_below.setText(goods.preferentials.get(0).content);
            text1.setText(goods.preferentials.get(1).title);
            text_below1.setText(goods.preferentials.get(1).content);
            text2.setText(goods.preferentials.get(2).title);
            text_below2.setText(goods.preferentials.get(2).content);
        }
    }

    /**
     * context must be an Activity, since it is cast to read the display; after show() the window
     * width is set to the display's pixel width.
     */
    public static ServiceExplainDialog showDialog(Context context, GoodsDetailBean bean) {
        goods = bean;
        ServiceExplainDialog dialog = new ServiceExplainDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = -1;
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
}
