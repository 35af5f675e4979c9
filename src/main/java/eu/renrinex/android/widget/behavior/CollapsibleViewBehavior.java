/*
 * Slides a view up out of sight as nested content scrolls down, and brings it back at half speed
 * as the content scrolls up. The vertical offset stays between 0 and minOffset, which each layout
 * sets to minus the view's height and vertical margins. Every move goes through the inherited
 * setVerticalOffset. No scroll distance is ever consumed, so the scrolling target still gets the
 * full amount.
 */
package eu.renrinex.android.widget.behavior;


import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

public class CollapsibleViewBehavior<V extends View> extends ViewOffsetBehavior<V>
{
	/**
	 * Integer.MIN_VALUE leaves the clamp with no lower bound until the first layout sets the real
	 * limit.
	 */
	private int minOffset = Integer.MIN_VALUE;

	/**
	 * Positive dy moves the view up; returns the distance moved, e.g. offset -10, dy 30, minOffset
	 * -48 gives -40 and returns 30.
	 */
	private int scrollVerticalOffset(int dy)
	{
		return setClampedVerticalOffset(getVerticalOffset() - dy);
	}

	private int setClampedVerticalOffset(int offset)
	{
		int oldOffset = getVerticalOffset();
		int newOffset = androidx.core.math.MathUtils.clamp(offset, minOffset, 0);

		// Returns 0 when setVerticalOffset reports no change: same value, vertical offset
		// disabled, or no layout yet.
		if (setVerticalOffset(newOffset))
			return oldOffset - newOffset;

		return 0;
	}

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection)
    {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // Read after super lays out the child, so the height is current; height 56 with margins 4
        // and 4 gives -64.
        minOffset = -child.getHeight();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams)
			minOffset = minOffset - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin - ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;

        return handled;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type)
    {
        // Upward scrolls (dy < 0) are halved; Math.min keeps the step at least -1, because -1 / 2
        // is 0 in integer division and the view would never return. For example, dy -7 moves it by
        // -3.
        if (dy != 0)
			if (dy > 0)
				scrollVerticalOffset(dy);
			else
				scrollVerticalOffset(Math.min(dy / 2, -1));
    }

	/**
	 * Left empty so leftover scroll distance does not move the view.
	 */
	@Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed)
    {
    }

	@Override
	public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rectangle, boolean immediate)
	{
		// Fully shows the view again when a child asks to be brought on screen; true only if the
		// offset changed.
		return setVerticalOffset(0);
	}

	@Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type)
    {
		if (target instanceof ScrollingView)
		{
			int childHeight = child.getHeight();

			if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
				childHeight += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin + ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;

			// Spare room is the coordinator height minus the content's scroll range; if it exceeds
			// the view plus margins, the gesture is refused.
			if (coordinatorLayout.getHeight() - ((ScrollingView) target).computeVerticalScrollRange() > childHeight)
				return false;
		}

		// Otherwise any gesture that includes the vertical axis is accepted.
		return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

	public CollapsibleViewBehavior()
	{
	}

	public CollapsibleViewBehavior(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
