/*
 * Shows the publish menu as three buttons (back, say, diary) that grow out of a screen point
 * passed in by the caller and shrink back into it on close. start packs the point into the intent,
 * and initViews reads it into startX and startY and registers a pre-draw listener. animateIn and
 * animateOut animate scale and translation between that point and the per-view target fields.
 * Picking say or diary starts the matching compose screen and finishes this one, while the back
 * icon runs animateOut, whose callbacks go to SendPostFinishListener.
 */
package com.prinevio.xzy.ui.group.send;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseActivity;
import com.prinevio.xzy.common.util.LogUtils;

public class SendPostActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Caller-given point the buttons start from and return to; it is 0 when the intent carries no
     * such extras.
     */
    private int startX, startY;

    View layoutView;

    View backView;

    /**
     * Target translations for each button, read by both animations; this class only reads them,
     * and an int field starts at 0.
     */
    int backTargetX;

    int backTargetY;

    View sayView;

    int sayTargetX;

    int sayTargetY;

    View diaryView;

    int diaryTargetX;

    int diaryTargetY;

    boolean isAnimating = false;

    /**
     * The keys "x" and "y" must match the ones initViews reads back.
     */
    public static void start(Context context, int x, int y) {
        Intent intent = new Intent(context, SendPostActivity.class);
        Bundle args = new Bundle();
        args.putInt("x", x);
        args.putInt("y", y);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        pageName = "发布";
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_send_post);

        layoutView = findViewById(R.id.layout);
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        sayView = findViewById(R.id.ll_say);
        sayView.setOnClickListener(this);
        diaryView = findViewById(R.id.ll_diary);
        diaryView.setOnClickListener(this);

        Intent intent = getIntent();
        startX = intent.getIntExtra("x", 0);
        startY = intent.getIntExtra("y", 0);
        // Registered last, after startX and startY are read, so the listener sees the final start
        // point; pre-draw runs after measure, when measured sizes are known.
        addPreDrawListener();
    }

    /**
     * Places the view so its centre, not its top-left corner, sits on the start point. For
     * example, startX 500 and width 101 give 500 - 50 = 450, because the halving is integer
     * division. Before measurement the sizes are 0, so the corner lands on the point instead.
     */
    void centerView(View view) {
        view.setTranslationX(startX - view.getMeasuredWidth() / 2);
        view.setTranslationY(startY - view.getMeasuredHeight() / 2);
    }

    private void addPreDrawListener() {
        backView.getViewTreeObserver().addOnPreDrawListener(
                new SendPostLayoutListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_say:
                openSay();
                break;
            case R.id.ll_diary:
                openSendDiary();
                break;
            case R.id.iv_back:
                animateOut();
                break;
        }
    }

    private void openSendDiary() {
        // Finishing right after startActivity drops the menu from the back stack, so leaving the
        // diary screen does not return here.
        com.umeng.a.g_2.b(SendPostActivity.this, getResources().getString(R.string.click_group_send_diary));
        startActivity(new Intent(this, SendBeautyDiaryActivity.class));
        finish();
    }

    private void openSay() {
        com.umeng.a.g_2.b(SendPostActivity.this, getResources().getString(R.string.click_group_send_say));
        startActivity(new Intent(this, SendSayActivity.class));
        finish();
    }

    /**
     * Plays twelve animators together for 350 ms: each button scales from 0 to 1 while its
     * translation runs from (startX, startY) to its own target. The start translation is the raw
     * point, without the half-size offset that centerView applies.
     */
    final void animateIn() {
        LogUtils.logError("animateIn");
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator backScaleX = ObjectAnimator.ofFloat(backView, "scaleX", 0, 1);

        ObjectAnimator backScaleY = ObjectAnimator.ofFloat(backView, "scaleY", 0, 1);

        ObjectAnimator backTranslateX = ObjectAnimator.ofFloat(backView, "translationX", startX, backTargetX);

        ObjectAnimator backTranslateY = ObjectAnimator.ofFloat(backView, "translationY", startY, backTargetY);

        ObjectAnimator sayScaleX = ObjectAnimator.ofFloat(sayView, "scaleX", 0, 1);

        ObjectAnimator sayScaleY = ObjectAnimator.ofFloat(sayView, "scaleY", 0, 1);

        ObjectAnimator sayTranslateX = ObjectAnimator.ofFloat(sayView, "translationX", startX, sayTargetX);

        ObjectAnimator sayTranslateY = ObjectAnimator.ofFloat(sayView, "translationY", startY, sayTargetY);

        ObjectAnimator diaryScaleX = ObjectAnimator.ofFloat(diaryView, "scaleX", 0, 1);

        ObjectAnimator diaryScaleY = ObjectAnimator.ofFloat(diaryView, "scaleY", 0, 1);

        ObjectAnimator diaryTranslateX = ObjectAnimator.ofFloat(diaryView, "translationX", startX, diaryTargetX);

        ObjectAnimator diaryTranslateY = ObjectAnimator.ofFloat(diaryView, "translationY", startY, diaryTargetY);

        animatorSet.setDuration(350);
        animatorSet.playTogether(backScaleX, backScaleY, backTranslateX, backTranslateY,
                sayScaleX, sayScaleY, sayTranslateX, sayTranslateY,
                diaryScaleX, diaryScaleY, diaryTranslateX, diaryTranslateY);
        animatorSet.start();
    }

    /**
     * Mirror of animateIn: scale runs from 1 to 0 and translation from each target back to the
     * start point, over the same 350 ms.
     */
    private void animateOut() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator backScaleX = ObjectAnimator.ofFloat(backView, "scaleX", 1, 0);

        ObjectAnimator backScaleY = ObjectAnimator.ofFloat(backView, "scaleY", 1, 0);

        ObjectAnimator backTranslateX = ObjectAnimator.ofFloat(backView, "translationX", backTargetX, startX);

        ObjectAnimator backTranslateY = ObjectAnimator.ofFloat(backView, "translationY", backTargetY, startY);

        ObjectAnimator sayScaleX = ObjectAnimator.ofFloat(sayView, "scaleX", 1, 0);

        ObjectAnimator sayScaleY = ObjectAnimator.ofFloat(sayView, "scaleY", 1, 0);

        ObjectAnimator sayTranslateX = ObjectAnimator.ofFloat(sayView, "translationX", sayTargetX, startX);

        ObjectAnimator sayTranslateY = ObjectAnimator.ofFloat(sayView, "translationY", sayTargetY, startY);

        ObjectAnimator diaryScaleX = ObjectAnimator.ofFloat(diaryView, "scaleX", 1, 0);

        ObjectAnimator diaryScaleY = ObjectAnimator.ofFloat(diaryView, "scaleY", 1, 0);

        ObjectAnimator diaryTranslateX = ObjectAnimator.ofFloat(diaryView, "translationX", diaryTargetX, startX);

        ObjectAnimator diaryTranslateY = ObjectAnimator.ofFloat(diaryView, "translationY", diaryTargetY, startY);

        animatorSet.setDuration(350);
        animatorSet.playTogether(backScaleX, backScaleY, backTranslateX, backTranslateY,
                sayScaleX, sayScaleY, sayTranslateX, sayTranslateY,
                diaryScaleX, diaryScaleY, diaryTranslateX, diaryTranslateY);
        // Only the closing animation gets a listener; SendPostFinishListener receives its
        // callbacks.
        animatorSet.addListener(new SendPostFinishListener(this));
        animatorSet.start();
    }
}
