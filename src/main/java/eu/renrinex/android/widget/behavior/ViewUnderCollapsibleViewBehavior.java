/*
 * Places a view below a sibling that uses CollapsibleViewBehavior by offsetting it down by
 * maxOffset, that sibling's bottom plus bottom margin. Upward scrolls move the view up before the
 * scroll target gets them, reporting the distance as consumed, and leftover downward scroll pulls
 * it back down. When the sibling changes, a view that was fully down follows the new bottom;
 * otherwise its offset is clamped into the new range. The offset always stays between 0 and
 * maxOffset.
 */
package eu.renrinex.android.widget.behavior;


import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ScrollCollapseListener;

public class ViewUnderCollapsibleViewBehavior<V extends View> extends ViewOffsetBehavior<V>
{
	/**
	 * 0 when the sibling is GONE.
	 */
	private int maxOffset;
	/**
	 * Until the first dependency change, and whenever maxOffset is 0, whether the view was down is
	 * taken from its scroll content instead of its offset.
	 */
	private boolean initialized;

	/**
	 * true if any ScrollingView at depth 0 to 3 below view is at its top; the first ScrollingView
	 * on a path ends that path's search.
	 */
	private boolean isScrollViewAtTop(View view, int level)
	{
		boolean atTop = false;

		if (view instanceof ScrollingView)
		{
			atTop = ((ScrollingView) view).computeVerticalScrollOffset() == 0;

			if (atTop && (view instanceof RecyclerView))
			{
				RecyclerView recyclerView = (RecyclerView) view;

				// An empty RecyclerView also reports offset 0; each call in that state adds
				// another ScrollCollapseListener.
				if (recyclerView.getChildCount() == 0)
				{
					ScrollCollapseListener listener = new ScrollCollapseListener(this, recyclerView);

					recyclerView.addOnChildAttachStateChangeListener(listener);
				}
			}

			return atTop;
		}

		if ((level >= 3) || !(view instanceof ViewGroup))
			return false;

		final ViewGroup group = (ViewGroup) view;
		final int childCount = group.getChildCount();

		for (int i = 0; i < childCount; i++)
			if (isScrollViewAtTop(group.getChildAt(i), level + 1))
				return true;

		return false;
	}

	private int scrollVerticalOffset(int dy)
	{
		// Positive dy moves the view up.
		return setClampedVerticalOffset(getVerticalOffset() - dy);
	}

	private int setClampedVerticalOffset(int offset)
	{
		int oldOffset = getVerticalOffset();
		// E.g. maxOffset 56 turns 70 into 56 and -5 into 0.
		int newOffset = androidx.core.math.MathUtils.clamp(offset, 0, maxOffset);

		if (setVerticalOffset(newOffset))
			return oldOffset - newOffset;

		return 0;
	}

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency)
    {
		ViewGroup.LayoutParams layoutParams = dependency.getLayoutParams();

		// Any sibling whose behavior is a CollapsibleViewBehavior counts as the dependency.
		return
			(layoutParams instanceof CoordinatorLayout.LayoutParams) &&
			(((CoordinatorLayout.LayoutParams) layoutParams).getBehavior() instanceof CollapsibleViewBehavior);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency)
    {
		ViewGroup.LayoutParams layoutParams = dependency.getLayoutParams();
		boolean wereAtTop;

		// Decided from the old maxOffset, before it is recomputed below.
		if (initialized && (maxOffset > 0))
			wereAtTop = maxOffset == getVerticalOffset();
		else
		{
			wereAtTop = isScrollViewAtTop(child, 0);
			initialized = true;
		}

		// Sibling top -20, height 56 and bottom margin 4 give 40.
		maxOffset =
			(dependency.getVisibility() == View.GONE) ?
				0 :
			(dependency.getTop() + dependency.getHeight());

		if ((layoutParams instanceof ViewGroup.MarginLayoutParams) && (dependency.getVisibility() != View.GONE))
			maxOffset += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;

		// scrollVerticalOffset(0) only re-clamps the current offset into the new range; true if
		// the view moved.
		if (wereAtTop)
			return setClampedVerticalOffset(maxOffset) != 0;
		else
			return scrollVerticalOffset(0) != 0;
    }

	@Override
	public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency)
	{
		setVerticalOffset(0);
	}

	@Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type)
	{
		// Only upward scrolls are taken; offset 40 and dy 30 move it to 10 and consume all 30, the
		// target gets what is left.
		if (dy > 0)
			consumed[1] = scrollVerticalOffset(dy);
    }

	@Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed)
	{
		// Leftover downward scroll, e.g. -25 with offset 10, moves it to 35 and reports -25
		// consumed.
		if (dyUnconsumed < 0)
			consumed[1] = scrollVerticalOffset(dyUnconsumed);
	}

	@Override
	public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rectangle, boolean immediate)
	{
		return setVerticalOffset(0);
	}

	@Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type)
    {
		if (target instanceof ScrollingView)
		{
			// How far the view runs past the coordinator's bottom; allowedOffset is then the part
			// of its height left on screen.
			int dependencyTop = (child.getTop() + child.getHeight()) - coordinatorLayout.getHeight();
			int allowedOffset = child.getHeight() - Math.max(dependencyTop, 0);

			// Content that fits in that part is not scrolled once the view is fully down.
			if (((ScrollingView) target).computeVerticalScrollRange() <= allowedOffset)
				if (getVerticalOffset() >= maxOffset)
					return false;
		}

		return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

	/**
	 * Moves the view back to offset 0 for callers outside the behavior.
	 */
	public static void resetVerticalOffset(ViewUnderCollapsibleViewBehavior behavior)
	{
		behavior.setClampedVerticalOffset(0);
	}

	public ViewUnderCollapsibleViewBehavior()
	{
	}

	public ViewUnderCollapsibleViewBehavior(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
