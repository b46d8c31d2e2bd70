/*
 * RecyclerView that answers the Pullable checks by reporting whether the list sits at its top or
 * its bottom. canPullDown tests the first child's top edge and the first visible adapter position;
 * canPullUp finds the last visible position for the layout manager in use and compares it with the
 * item count. lastPosition is kept between calls to canPullUp.
 */
package com.beltetra.refresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class PullAbleRecyclerView extends RecyclerView implements Pullable {

	// 未识别的LayoutManager时沿用上一次的值
	private int lastPosition;

	public PullAbleRecyclerView(Context context) {
		super(context);
	}

	public PullAbleRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullAbleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		if (getChildCount() == 0) {
			// 没有item的时候也可以下拉刷新
			return true;
		} else if (getChildAt(0).getTop() >= 0) {
			// 滑到列表的顶部了
			if (getLayoutManager() instanceof LinearLayoutManager) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
				int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
				// Position 0 means the first adapter item is the first one visible; together with
				// getTop() >= 0 above, its top edge has not been scrolled past.
				if (firstVisibleItemPosition == 0) {
					return true;
				}
			} else if (getLayoutManager() instanceof GridLayoutManager) {
				GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
				int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
				if (firstVisibleItemPosition == 0) {
					return true;
				}
			} else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
				// The first item sits in the first span.
				int[] firstPositions = new int[((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount()];
				((StaggeredGridLayoutManager) getLayoutManager()).findFirstVisibleItemPositions(firstPositions);
				if (firstPositions[0] == 0) {
					return true;
				}
			}
		}
		// Reached when the first child is scrolled above the top, the first item is not visible,
		// or the layout manager is of another type.
		return false;
	}

	@Override
	public boolean canPullUp() {
		if (getChildCount() == 0) {
// 没有item的时候也可以上拉加载
			return true;
		}
		RecyclerView.LayoutManager layoutManager = getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			lastPosition = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
		} else if (layoutManager instanceof LinearLayoutManager) {
			lastPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			//取到每一列最后可见的位置
			int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
			((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
			//取到数组中的最大值
			lastPosition = findMax(lastPositions);
		}
		// Example: with 20 items, lastPosition 19 matches getItemCount() - 1; if
		// canScrollVertically(1) still reports room downward, the last item is only partly shown
		// and the pull is refused.
		if (lastPosition == getLayoutManager().getItemCount() - 1) {
			//如果最后的一个完全显示出来 并且 不可以竖向滚动
			if (canScrollVertically(1))
				return false;
			else
				return true;
		}
		return false;
	}
	//取出最大的一个
	private int findMax(int[] lastPositions) {
		// Starts from the first element and keeps the largest; for example, {7, 9, 8} gives 9, the
		// last item shown in any column.
		int max = lastPositions[0];
		for (int value : lastPositions) {
			if (value > max) {
				max = value;
			}
		}
		return max;
	}
}
