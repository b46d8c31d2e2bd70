/*
 * ScrollView implementing Pullable: down is allowed at scroll offset 0, and up once the offset
 * reaches the first child's height minus the view's measured height.
 */
package com.beltetra.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullAbleScrollView extends ScrollView implements Pullable {

	public PullAbleScrollView(Context context) {
		super(context);
	}

	public PullAbleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullAbleScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		return getScrollY() == 0;
	}

	@Override
	public boolean canPullUp() {
		// Example: a 1500px child in a 1000px view allows up from scrollY 500.
		return getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight());
	}
}
