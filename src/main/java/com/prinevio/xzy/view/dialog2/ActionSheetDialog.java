/*
 * A menu that rises from the bottom of the screen, showing a list of string items above a cancel
 * button. It slides up on show and slides down on dismiss. The constructor inflates the layout and
 * connects the package-level listener classes for the cancel button, item taps and cancel events.
 * It then stretches the window to full screen width, anchored at the bottom. dismiss() only starts
 * the hide animation. The window is really closed in finishDismiss(), which AnimationEndListener
 * calls when that animation ends.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;

/**
 * @description  底部弹出菜单和取消按钮
 */
public class ActionSheetDialog extends SafeDialog {

    private View contentView;
    private ListView menuList;
    private Button cancelButton;

    /** 选项的背景 */
    public static class ItemBackgrounds {
        public int topBackground;
        public int middleBackground;
        public int bottomBackground;
        public int singleBackground;

        public ItemBackgrounds() {}

        public ItemBackgrounds(int top, int middle, int bottom, int single) {
            topBackground = top;
            middleBackground = middle;
            bottomBackground = bottom;
            singleBackground = single;
        }
    }

    /**
     * Default drawables for top, middle, bottom and single-item rows; setItemBackgrounds
     * overwrites these fields in place instead of replacing the object.
     */
    ItemBackgrounds itemBackgrounds = new ItemBackgrounds(R.drawable.menu_item_top, R.drawable.menu_item_middle,
            R.drawable.menu_item_bottom, R.drawable.menu_item_single);

    /** 选择回调 */
    public interface OnItemSelectListener {
        void onItemSelected(int position, String menuItem);
    }

    /**
     * Package-private so ItemClickListener can read it at tap time; null means taps only dismiss.
     */
    OnItemSelectListener itemSelectListener;

    ArrayAdapter<String> adapter;

    /**
     * When false, ItemClickListener skips the callback for position 0 but still dismisses.
     */
    boolean showCancelItem = true;

    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * True from the start of the hide animation until finishDismiss. Dialog.cancel() calls
     * dismiss() and CancelListener calls it again, so without this flag the hide animation would
     * restart.
     */
    private boolean dismissing;

    /**
     * 构造弹出菜单的对话框
     *
     * @param activity 所属界面的activity
     */
    public ActionSheetDialog(Activity activity) {
        super(activity, R.style.ActionSheetDialog);
        initView(activity);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is the full screen width in pixels and height wraps content, so the sheet spans
        // the bottom edge.
        lp.width = DisplayUtils.getScreenWidth(activity);
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    /**
     * 初始化界面
     */
    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.dialog_action_sheet, null);
        cancelButton = (Button) contentView.findViewById(R.id.menu_cancel);
        cancelButton.setText(android.R.string.cancel);
        // cancel() rather than dismiss() so the cancel path through CancelListener is taken, the
        // same as for the back key or an outside touch.
        cancelButton.setOnClickListener(new CancelClickListener(this));

        menuList = (ListView) contentView.findViewById(R.id.menu_items);
        // Starts empty; rows come only from addItem.
        adapter = new MenuAdapter(this, context, R.layout.menu_item);
        menuList.setAdapter(adapter);

        setContentView(contentView);

        initAnimations(context);

        menuList.setOnItemClickListener(new ItemClickListener(this));
        // SafeDialog enables cancel on outside touch, so those cancels also end up in the animated
        // dismiss().
        setOnCancelListener(new CancelListener(this));
    }

    /**
     * 初始化animation
     */
    private void initAnimations(Context context) {
        // Goes through the setters so the hide animation gets its AnimationEndListener attached.
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_up));
        setHideAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_down));
    }

    /**
     * 为false时点击第一项不回调
     */
    public void setShowCancelItem(boolean show) {
        showCancelItem = show;
    }

    /**
     * 显示的animation
     */
    public void setShowAnimation(Animation animation) {
        this.showAnimation = animation;
    }

    /**
     * 隐藏的animation
     */
    public void setHideAnimation(Animation animation) {
        this.hideAnimation = animation;
        // Any replacement hide animation gets the end listener here; without it finishDismiss
        // would never run and the dialog would stay open. A null animation throws at this call.
        hideAnimation.setAnimationListener(new AnimationEndListener(this));
    }

    /** 添加item */
    public ActionSheetDialog addItem(String item) {
        adapter.add(item);
        return this;
    }

    /**
     * While the hide animation runs, isShowing() is still true, so toggle calls dismiss(), which
     * then does nothing.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @Override
    public void show() {
        // Refreshes the list so items added since the last show are drawn.
        adapter.notifyDataSetChanged();
        super.show();
        contentView.startAnimation(showAnimation);
    }

    @Override
    public void dismiss() {
        if (!dismissing) {
            dismissing = true;
            contentView.startAnimation(hideAnimation);
        }
    }

    /**
     * Called only when the hide animation ends. SafeDialog.dismiss may skip closing if the
     * activity is finishing, but the flag is reset either way.
     */
    final void finishDismiss() {
        super.dismiss();
        dismissing = false;
    }

    /**
     * 返回选择回调
     */
    public OnItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    /**
     * 设置选择回调
     */
    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * 设置background
     */
    public void setItemBackgrounds(int top, int middle, int bottom, int single) {
        itemBackgrounds.topBackground = top;
        itemBackgrounds.middleBackground = middle;
        itemBackgrounds.bottomBackground = bottom;
        itemBackgrounds.singleBackground = single;
    }

    /**
     * 点击MENU键也能触发关闭事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // The menu key closes the sheet with the animation and is consumed; other keys keep
            // the default handling.
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

}
