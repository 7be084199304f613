/*
 * Hosts two publish lists, say and diary, in one container and switches between them with two
 * tabs. Tab clicks call switchTab, which recolours the tabs and shows the chosen fragment under
 * its tag. It also slides the indicator by indicatorOffset, which the pre-draw listener fills once
 * the tabs are measured. The chosen tab is saved in the instance state. On restore, the fragments
 * are looked up by tag so existing ones are reused.
 */
package com.prinevio.xzy.ui.person.publish;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseFragmentActivity;

public class PublishActivity extends BaseFragmentActivity {

    /**
     * These tags are used both when showing a fragment and when finding it again after recreation.
     */
    public static final String SAY_TAG = "SAY";
    public static final String DIARY_TAG = "DIARY";


    TextView sayTab;
    private TextView diaryTab;
    View itemsLayout;
    View selectIndicator;

    private PublishFragment sayFragment;
    private PublishFragment diaryFragment;

    /**
     * Horizontal distance in pixels from the say tab to the diary tab, set by
     * IndicatorPreDrawListener; it is zero until then.
     */
    int indicatorOffset;

    private boolean isChooseSay = true;
    /**
     * Set by the pre-draw listener so the indicator is laid out only once.
     */
    boolean indicatorReady = false;

    /**
     * True until the say tab has been selected once; that first selection skips the slide
     * animation.
     */
    private boolean firstSelect = true;

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_publish);

        initBackButton();

        setFragmentContainer(R.id.container);

        itemsLayout = findViewById(R.id.ll_items);
        sayTab = (TextView) findViewById(R.id.tv_say);
        diaryTab = (TextView) findViewById(R.id.tv_diary);

        sayTab.setOnClickListener(new SayClickListener(this));
        diaryTab.setOnClickListener(new DiaryClickListener(this));

        selectIndicator = findViewById(R.id.select);

        sayTab.getViewTreeObserver().addOnPreDrawListener(new IndicatorPreDrawListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (savedInstanceState != null) {
            // After recreation the fragment manager can already hold both fragments; reusing them
            // avoids adding new copies under the same tags.
            sayFragment = (PublishFragment) findFragmentByTag(SAY_TAG);
            diaryFragment = (PublishFragment) findFragmentByTag(DIARY_TAG);

            isChooseSay = savedInstanceState.getBoolean("isChooseSay");
        }

        if (sayFragment == null) {
            sayFragment = PublishFragment.newInstance(PublishFragment.TYPE_SAY);
        }

        if (diaryFragment == null) {
            diaryFragment = PublishFragment.newInstance(PublishFragment.TYPE_DIARY);
        }

        switchTab(isChooseSay);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("isChooseSay", isChooseSay);
    }

    void switchTab(boolean sayChoose) {
        isChooseSay = sayChoose;
        // Both tabs are reset to the normal colour first, then the chosen one is highlighted.
        sayTab.setTextColor(getResources().getColor(R.color.color_32));
        diaryTab.setTextColor(getResources().getColor(R.color.color_32));
        if (sayChoose) {
            sayTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
            showFragment(sayFragment, SAY_TAG);

            // the indicator already sits under the first tab on the initial selection
            if (firstSelect) {
                firstSelect = false;
            } else {
                // Slides the indicator back from the diary position to zero over 350 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(selectIndicator, "translationX", new float[]{(float) indicatorOffset, 0.0f})
                        .setDuration(350);
                animator.start();
            }
        } else {
            diaryTab.setTextColor(getResources().getColor(R.color.color_7a88cc));
            showFragment(diaryFragment, DIARY_TAG);

            // The diary selection always animates from zero to the offset, regardless of the
            // current position.
            ObjectAnimator.ofFloat(selectIndicator, "translationX", new float[]{0.0f, (float) indicatorOffset})
                    .setDuration(350).start();
        }
    }
}
