/*
 * Scales ViewPager pages by their distance from the centre page. Position 0 is full size; pages
 * one or more widths away shrink to scale, which is 0.85 unless given. Between those, size changes
 * linearly and the pivot slides toward the edge nearest the centre page. The one-argument scale
 * constructor pairs the scale with NonPageTransformer.INSTANCE as delegate.
 */
package com.prinevio.xzy.ui.index;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {
	private static final float DEFAULT_SCALE = 0.85f;
	private float scale = DEFAULT_SCALE;

	public ScaleInTransformer() {
	}

	public ScaleInTransformer(float scale, ViewPager.PageTransformer delegate) {
		super();
		this.scale = scale;
		this.delegate = delegate;
	}

	public ScaleInTransformer(float scale) {
		this(scale, NonPageTransformer.INSTANCE);
	}

	public ScaleInTransformer(ViewPager.PageTransformer delegate) {
		this(DEFAULT_SCALE, delegate);
	}

	@TargetApi(11)
	@Override
	public void applyTransformation(View view, float position) {

		final int pageWidth = view.getWidth();

		view.setPivotY(view.getHeight() / 2);
		view.setPivotX(pageWidth / 2);
		// A page more than one width to the left stays at the minimum size, pinned at its right
		// edge so it hugs the centre page.
		if (position < -1) {
			view.setScaleX(scale);
			view.setScaleY(scale);

			view.setPivotX(pageWidth);
		} else if (position <= 1) { // [-1,1]
			if (position < 0) {
				// Example with scale 0.85 at position -0.5: (0.5)(0.15) + 0.85 = 0.925.
				float scaleFactor = (1 + position) * (1 - scale) + scale;
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
				// At -0.5 the pivot sits at 0.75 of the width, moving to the right edge as the
				// page reaches -1.
				view.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
			} else {
				float scaleFactor = (1 - position) * (1 - scale) + scale;
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
				// At 0.5 the pivot sits at 0.25 of the width, moving to the left edge as the page
				// reaches 1.
				view.setPivotX(pageWidth * (0.5f * (1 - position)));
			}
		} else { // (1,+Infinity]
			// A page more than one width to the right stays at the minimum size, pinned at its
			// left edge.
			view.setPivotX(0);
			view.setScaleX(scale);
			view.setScaleY(scale);
		}
	}

}
