/*
 * Keeps GoodDetailActivity's two tabs in step with its ViewPager. On each page selection it
 * records currentTab, animates indicatorView, and gives the selected tab's text one colour and the
 * other tab's text another. Scroll events are ignored.
 */
package com.prinevio.xzy.ui.shop;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prinevio.xzy.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{

	final GoodDetailActivity activity;
	final TextView firstTabView;
	final TextView secondTabView;
	
	TabPageChangeListener(GoodDetailActivity activity,TextView firstTabView,TextView secondTabView) {
		this.activity = activity;
		this.firstTabView = firstTabView;
		this.secondTabView = secondTabView;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.currentTab = position;

		// The target x is position times halfScreenWidth: 0 for page 0, and 540 for page 1 when
		// halfScreenWidth is 540. The animation starts from the current translation, cast to int,
		// and runs 300 ms.
		int deltaX = ((position * activity.halfScreenWidth));
		int currentX = (int) activity.indicatorView.getTranslationX();
		ObjectAnimator animator = ObjectAnimator.ofFloat(activity.indicatorView, "translationX", currentX, deltaX);
		animator.setDuration(300);
		animator.start();

		if (position == 0) {
			firstTabView.setTextColor(activity.getResources().getColor(R.color.color_7a88cc));
			secondTabView.setTextColor(activity.getResources().getColor(R.color.color_80));
		} else if (position == 1) {
			secondTabView.setTextColor(activity.getResources().getColor(R.color.color_7a88cc));
			firstTabView.setTextColor(activity.getResources().getColor(R.color.color_80));
		}
	}
}
