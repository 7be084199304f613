/*
 * Builds a horizontal bar of tabs, each with a title and an arrow, and shows the content view of
 * the tapped tab in one shared PopupWindow dropped below the bar. setTabs must run first: it wraps
 * every content view in a RelativeLayout and records tab texts and arrows in lists that share one
 * index. onTabClicked then opens, toggles or closes the popup for selectedIndex, flipping the
 * arrow with startArrowRotate and restoring it with resetArrow. preSelectView marks an open popup
 * and lastIndex the tab opened last; onPopupHidden clears the first and tells that tab's MenuPanel
 * it is hidden.
 */
package com.prinevio.xzy.view.multimenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    // 选中显示的view
    View         currentView;
    // 最上面的选择View
    private View       headerView;
    /**
     * Shared arrow animations, created on first use and reused for every tab.
     */
    private RotateAnimation showAnimation;
    private RotateAnimation hideAnimation;
    private ArrayList<String> titles       = new ArrayList<String>();
    private ArrayList<RelativeLayout> mContentViews = new ArrayList<RelativeLayout>();
    private ArrayList<TextView> tabTextViews  = new ArrayList<TextView>();
    private ArrayList<ImageView> arrowViews     = new ArrayList<ImageView>();
    /**
     * One popup serves all tabs; it is created lazily in onTabClicked and its content view is
     * swapped per tab in showPopup.
     */
    private PopupWindow   popupWindow;

    /**
     * The currentView captured when the popup last opened; while non-null this class treats the
     * popup as open, and onPopupHidden resets it to null.
     */
    private View preSelectView;
    private Context context;
    private int     screenWidth;
    private int     screenHeight;
    private final int defaultValue = 0;
    private OnButtonClickListener onButtonClickListener;
    /**
     * selectedIndex picks the tab to open; lastIndex is the tab opened last, whose arrow is
     * flipped and whose panel receives onHide.
     */
    int selectedIndex;
    int lastIndex;

    boolean initialized;

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Description:根据位置设置Button的显示值
     */
    public void setTabText(String text, int position) {
        // Positions at or past the tab count are ignored; a negative position throws from the list
        // lookup.
        if (position < tabTextViews.size()) {
            tabTextViews.get(position).setText(text);
        }
    }

    public void setTitle(String str) {

    }

    public String getTabText(int position) {
        if (position < tabTextViews.size() && tabTextViews.get(position).getText() != null) {
            return tabTextViews.get(position).getText().toString();
        }
        // Returns an empty string for a position past the last tab or for a tab whose text is
        // null.
        return "";
    }

    /**
     * Description:
     * @param items 标题名字
     * @param mViews 标题对应的View 其长度必须等于items的长度
     */
    public void setTabs(ArrayList<String> items, ArrayList<View> mViews) {
        if(context != null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // items must hold at least mViews.size() entries, since each tab's text is
            // titles.get(i).
            titles = items;
            for (int i = 0; i < mViews.size(); i++) {

                // The wrapper fills the popup and is what the popup shows; showPopup and
                // onPopupHidden look at its first child for a MenuPanel.
                RelativeLayout r = new RelativeLayout(context);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                r.addView(mViews.get(i), rl);
                mContentViews.add(r);
                r.setTag(defaultValue);

                // A fresh header is inflated per tab and appended to this horizontal bar; the
                // headerView field ends up holding the last one, whose measured height sizes the
                // popup.
                headerView = inflater.inflate(R.layout.layout_multimenu, this, false);
                addView(headerView);

                TextView tabTextView = (TextView) headerView.findViewById(R.id.tv_choose_city);
                ImageView arrowView = (ImageView) headerView.findViewById(R.id.iv_city_arrow);
                ImageView divideLine = new ImageView(context);
                divideLine.setScaleType(ImageView.ScaleType.FIT_CENTER);
                divideLine.setBackgroundColor(getResources().getColor(R.color.color_e1));

                // 添加中间分割线
                if (i < mViews.size() - 1) {
                    // A divider follows every tab but the last: for three tabs the children run
                    // header, divider, header, divider, header.
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.multi_menu_divide_width),
                            getResources().getDimensionPixelSize(R.dimen.multi_menu_divide_height));
                    dividerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dime);
                    dividerParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dime);

                    // These replace the width and height given to the constructor above, so the
                    // expand_tab_line_separate dimensions are the ones that take effect.
                    dividerParams.width = getResources().getDimensionPixelOffset(R.dimen.expand_tab_line_separate);
                    dividerParams.height = getResources().getDimensionPixelOffset(R.dimen.expand_tab_line_separate_height);
                    dividerParams.gravity = Gravity.CENTER_VERTICAL;
                    addView(divideLine, dividerParams);
                }

                // ExpandTabView添加HeadView
                tabTextViews.add(tabTextView);
                arrowViews.add(arrowView);
                // The tag is the tab's index in mContentViews; it equals i only when setTabs runs
                // on an empty view, because a second call keeps appending to the same lists.
                headerView.setTag(mContentViews.size() - 1);
                tabTextView.setText(this.titles.get(i));

                // 给contentView添加点击处理
                r.setOnClickListener(new ExpandTabCloseListener(this));

                // 设置背景色
                r.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));
                // Header taps and taps on the content wrapper go to listener objects that are
                // handed this view.
                headerView.setOnClickListener(new ExpandTabSelectListener(this));
            }
        }
    }

    // 当选项卡被点击时触发该操作
    final void onTabClicked() {
        // 当popwindow不存在时，新建一个popwindow
        if (popupWindow == null) {
            // Popup size is the full screen width by the height left under the bar: a 1920 px
            // screen, 72 px status bar and 120 px header give 1728 px. It starts with the selected
            // tab's content; later tabs swap content in showPopup.
            popupWindow = new PopupWindow(mContentViews.get(selectedIndex),
                    screenWidth, (screenHeight - DisplayUtils.getStatusBarHeight(getContext())  - headerView.getMeasuredHeight()));
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            // 控制popwindow是否可以获得焦点
            popupWindow.setFocusable(false);
            // 设置popwindow之外可以被触摸
            popupWindow.setOutsideTouchable(true);
        }

        // The popup may have closed by an outside touch; finish that close before handling the click.
        if (!popupWindow.isShowing() && preSelectView != null) {
            // The popup closed without onPopupHidden running, so the arrow and panel are reset
            // first; preSelectView is then null and this click falls through to the opening branch
            // below.
            resetArrow(lastIndex);
            onPopupHidden();
        }

        // 如果选中的view 不是当前展示的内容view 则关闭pop
        if (preSelectView != null
                && currentView != preSelectView) {

            // currentView changed since the popup opened: this branch only closes the popup and
            // opens nothing, so another click is needed to show the new content.
            if (popupWindow.isShowing()) {

                popupWindow.dismiss();
                // 箭头向下旋转
                resetArrow(lastIndex);

                onPopupHidden();
            }

        } else {
            LogUtils.logDebug("morgan", "preSelectView = null" + (preSelectView == null));
            // Same view or nothing open: a closed popup is opened for selectedIndex and its arrow
            // flipped.
            if (!popupWindow.isShowing()) {
                LogUtils.logDebug("morgna", "isShowing = " + popupWindow.isShowing() );
                showPopup(selectedIndex);

                startArrowRotate();
            } else {
                // 关闭，关闭后取消监听
                popupWindow.setOnDismissListener(this);
                // The listener set just before dismissing removes itself in onDismiss, so it fires
                // only for this close.
                popupWindow.dismiss();

                // 箭头向下旋转
                resetArrow(lastIndex);
                // 通知内容View隐藏
                onPopupHidden();
            }

        }

    }

    /**
     * 箭头切换动画
     */
    private void startArrowRotate() {

        // Turns from 0 to -180 degrees in 250 ms; fillAfter keeps the arrow flipped once the
        // animation ends.
        if (showAnimation == null) {
            showAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            showAnimation.setDuration(250);
            showAnimation.setInterpolator(new LinearInterpolator()); // 匀速旋转
            showAnimation.setFillAfter(true);
        }
        arrowViews.get(selectedIndex).startAnimation(showAnimation);
        // Clearing the other arrows' animations drops their kept end state, so only the selected
        // tab's arrow stays flipped.
        for(int index = 0; index < arrowViews.size(); index++) {
            if(index != selectedIndex) {
                arrowViews.get(index).clearAnimation();
            }
        }
        // Recorded so later closes reset this arrow and notify this tab's panel.
        lastIndex = selectedIndex;
    }

    /**
     * 关闭popwindow时的箭头动画
     */
    private void resetArrow(int pos) {
        LogUtils.logDebug("morgan", "pos stop = " + pos);
        if (hideAnimation == null) {
            // Continues from -180 to -360 degrees, one full turn from rest, so the arrow ends in
            // its starting direction while still turning the same way.
            hideAnimation = new RotateAnimation(-180f, -360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            hideAnimation.setDuration(250);
            hideAnimation.setInterpolator(new LinearInterpolator()); // 匀速旋转
            hideAnimation.setFillAfter(true);
        }
        arrowViews.get(pos).startAnimation(hideAnimation);
    }

    /** 当含有内容的View出现时将被触发 */
    private void showPopup(int position) {
        LogUtils.logDebug("morgan", "showPopup");
        // Capturing currentView is what marks the popup as open for the next onTabClicked.
        preSelectView = currentView;

        // The panel is told it is shown before the popup appears; only children implementing
        // MenuPanel are notified.
        View vv = mContentViews.get(selectedIndex).getChildAt(0);
        if (vv instanceof MenuPanel) {
            ((MenuPanel) vv).onShow();
        }

        // 关闭后再次显示，ContentView没有改变则不设置
        if (popupWindow.getContentView() != mContentViews.get(position)) {
            // Content is replaced only when switching tabs, so reopening the same tab keeps the
            // existing view.
            popupWindow.setContentView(mContentViews.get(position));
        }
        popupWindow.showAsDropDown(this, 0, 0);

    }

    /**
     * Lets callers close the menu apart from tab clicks; returns true only when a created popup
     * was showing and has now been closed, with arrow and panel reset.
     */
    public boolean dismissIfShowing() {
        boolean dismissSuccess = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            resetArrow(lastIndex);
            onPopupHidden();
            dismissSuccess = true;
        }

        return dismissSuccess;
    }

    /**
     * popwindow消失时的相关事件处理
     */
    private void onPopupHidden() {
        // Notifies the panel at lastIndex, the one last shown.
        View folloeView = mContentViews.get(lastIndex).getChildAt(0);
        if (folloeView instanceof MenuPanel) {
            ((MenuPanel) folloeView).onHide();
        }

        // 清除preSelectView
        if (preSelectView != null) {
            // Clearing it is what lets the next onTabClicked take the opening branch.
            preSelectView = null;
        }
    }

    // 初始化
    private void init(Context context) {
        initialized = true;
        this.context = context;

        // The context must be an Activity or this cast fails; screen size is read once here and
        // kept for sizing the popup.
        screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        // 屏幕高度
        screenHeight = ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight();

        setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(this.getResources().getColor(R.color.white));
    }

    @Override
    public void onDismiss() {
        // Removes itself, so it runs once for the close that set it in onTabClicked.
        popupWindow.setOnDismissListener(null);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        public void onButtonClick(int position);
    }
}
