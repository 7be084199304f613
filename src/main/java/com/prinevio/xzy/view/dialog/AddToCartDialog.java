/*
 * Shows a bottom-anchored sheet for choosing one of a product's options before adding it to the
 * cart. showDialog stores the product in a static field, then show() runs onCreate, which inflates
 * the views, fills them from that product and preselects the first option. Tapping an option tag
 * goes through OptionTagClickListener to updateSelection and the listener's onOptionSelected.
 * Tapping the confirm button calls onConfirm and then dismisses. Because onCreate reads the
 * product from the static field, that field must be set before the dialog is first shown.
 */
package com.prinevio.xzy.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.bean.POptions;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AddToCartDialog extends AlertDialog implements android.view.View.OnClickListener {
    /**
     * Static so that showDialog can hand the product to onCreate; each showDialog call replaces it
     * for any dialog created afterwards.
     */
    private static GoodsDetailBean currentGoods;
    private View contentView;
    private ImageView imageView;
    private TextView priceView;
    private TextView depositView;

    public AddToCartDialog(Context context) {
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
        initViews();
        bindData();
        android.view.ViewGroup.LayoutParams layout = new android.view.ViewGroup.LayoutParams(-1, -2);
        setContentView(contentView, layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the tag labels in productOptions order, so a tag's position is also the index that
     * updateSelection uses in productOptions.
     */
    private List getOptionNames() {
        List optionNames = new ArrayList();
        for (POptions option : currentGoods.productOptions) {
            optionNames.add(option.name);
        }
        return optionNames;
    }

    private void bindData() {
        titleView.setText(currentGoods.title);
        ImageLoader.loadImage(getContext(), imageView, currentGoods.img, (int)DisplayUtils.dpToPx(getContext(), 94F), (int)DisplayUtils.dpToPx(getContext(), 94F));
        tagLayout.setAdapter(new OptionTagAdapter(this, getOptionNames()));
        tagLayout.setOnTagClickListener(new OptionTagClickListener(this));
        // Marks the first tag as selected and then shows its details, so on open the highlighted
        // tag and the texts agree; an empty productOptions list fails here because index 0 is
        // read.
        tagLayout.getAdapter().setSelectedPositions(new int[] {
            0
        });
        updateSelection(0);
    }

    /**
     * Refreshes the selected label, price and deposit for option pos, which must be a valid index
     * into productOptions.
     */
    void updateSelection(int pos) {
        selectedView.setText((new StringBuilder()).append("\u5DF2\u9009\uFF1A").append(currentGoods.productOptions.get(pos).name).toString());
        // When isDiscount is "1" the option's discountPrice is shown, otherwise its price; for
        // example, price "100", discountPrice "80" and isDiscount "1" shows "80".
        String price = "1".equals(currentGoods.isDiscount) ? currentGoods.productOptions.get(pos).discountPrice : currentGoods.productOptions.get(pos).price;
        priceView.setText(price);
        depositView.setText(currentGoods.productOptions.get(pos).deposit);
    }

    /**
     * Must run before bindData, which writes into the views found here.
     */
    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_to_cart, null);
        imageView = (ImageView)contentView.findViewById(R.id.image);
        titleView = (TextView)contentView.findViewById(R.id.text);
        priceView = (TextView)contentView.findViewById(R.id.txt_price_cur);
        depositView = (TextView)contentView.findViewById(R.id.txt_price_deposit);
        TextView price_content_3 = (TextView)contentView.findViewById(R.id.txt_deposit);
        TextView rmb_signal1 = (TextView)contentView.findViewById(R.id.rmb_signal1);
        selectedView = (TextView)contentView.findViewById(R.id.txt_select_package);
        tagLayout = (TagFlowLayout)contentView.findViewById(R.id.tfl_package);
        contentView.findViewById(R.id.btn_certain).setOnClickListener(this);
        // When the product's pay flag is "1", the deposit label and the currency sign are hidden
        // (8 is GONE); any other value, including null, shows them (0 is VISIBLE).
        if(TextUtils.equals("1", currentGoods.pay)) {
            price_content_3.setVisibility(8);
            rmb_signal1.setVisibility(8);
        } else {
            price_content_3.setVisibility(0);
            rmb_signal1.setVisibility(0);
        }
    }

    /**
     * context must be an Activity, because it is cast to read the default display; after showing,
     * the window width is set to the display's pixel width.
     */
    public static AddToCartDialog showDialog(Context context, GoodsDetailBean goods) {
        currentGoods = goods;
        AddToCartDialog dialog = new AddToCartDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // show() triggers onCreate on first display, so currentGoods has to be assigned before
        // this call.
        dialog.show();
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = -1;
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.btn_certain: 
            // listener is called without a null check, so setListener must be called before the
            // confirm button can be tapped.
            listener.onConfirm();
            dismiss();
            break;
        }
    }

    public void setListener(AddToCartListener listener) {
        this.listener = listener;
    }

    private TextView titleView;
    private TextView selectedView;
    /**
     * Package-private, with tagLayout, so that OptionTagClickListener and OptionTagAdapter can
     * reach them.
     */
    AddToCartListener listener;
    TagFlowLayout tagLayout;

    /**
     * onConfirm reports the confirm button, before the dialog dismisses; onOptionSelected reports
     * the position of the tapped tag.
     */
    public interface AddToCartListener
    {

        public abstract void onConfirm();

        public abstract void onOptionSelected(int position);
    }

}
