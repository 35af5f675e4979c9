/*
 * Fades in the background of a view and raises its elevation as the first NestedScrollView child
 * of the CoordinatorLayout scrolls. On each layout the scroll view gets top padding equal to the
 * view's measured height, with clipToPadding off, so content starts below the view but can scroll
 * under it. Measuring resets the background alpha to 0, then layout and every nested pre-scroll
 * recompute alpha and elevation from scrollY. Alpha ramps over the first 60dp of scroll and
 * elevation over 60 to 100dp, both eased.
 */
package eu.renrinex.android.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

public class ElevatingViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V>
{
	/**
	 * Only direct children are checked; returns null if none is a NestedScrollView.
	 */
	private NestedScrollView findScrollView(CoordinatorLayout layout)
	{
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			View child = layout.getChildAt(i);

			if (child instanceof NestedScrollView)
				return (NestedScrollView) child;
		}

		return null;
	}

	/**
	 * Eases 0..1 slow-fast-slow: 0.25 gives 0.125, 0.75 gives -1 + 2.5 * 0.75 = 0.875.
	 */
	private float easeInOutQuad(float percent)
	{
		if (percent < 0.5)
			return 2 * percent * percent;
		else
			return -1 + (4 - 2 * percent) * percent;
	}

	/**
	 * from and to are in dp, value in pixels; 0 at or below from, 1 at or above to. At density 2,
	 * value 160 with 60 and 100 gives 120 and 200 px, fraction 0.5, eased to 0.5.
	 */
	private float getProgress(Context context, int value, int from, int to)
	{
		float fromPx;
		float toPx;
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

		if (from == 0)
			fromPx = 0;
		else
			fromPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, from, displayMetrics);

		if (value <= fromPx)
			return 0;

		toPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, to, displayMetrics);

		if (value >= toPx)
			return 1;

		return easeInOutQuad((value - fromPx) / (toPx - fromPx));
	}

	private void setAttrs(V view, int scrollY)
	{
		float elevation = getProgress(view.getContext(), scrollY, 60, 100);
		float alpha = getProgress(view.getContext(), scrollY, 0, 60);

		// Elevation runs from 1 to 12 pixels.
		ViewCompat.setElevation(view, 1 + (elevation * 11));
		// Requires the view to have a background drawable.
		view.getBackground().setAlpha((int) (255 * alpha));
	}

	private void setPadding(NestedScrollView scrollView, V view)
	{
		// Lets content draw inside the top padding so it scrolls beneath the view.
		scrollView.setClipToPadding(false);

		int viewHeight = view.getMeasuredHeight();

		// Skipped before the view is measured, so the padding is not set to 0.
		if (viewHeight > 0)
			 scrollView.setPadding(
				 scrollView.getPaddingLeft(),
				 viewHeight,
				 scrollView.getPaddingRight(),
				 scrollView.getPaddingBottom()
			);
	}

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection)
    {
		NestedScrollView scrollView = findScrollView(parent);

		if (scrollView != null)
		{
			setPadding (scrollView, child);
			setAttrs   (child, scrollView.getScrollY());
		}

		// false lets the CoordinatorLayout lay out the child itself.
		return false;
    }

	@Override
	public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed)
	{
		// mutate() gives this view its own drawable state, so the alpha change does not reach
		// other users of the same drawable.
		child.getBackground().mutate().setAlpha(0);

		return false;
	}

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, V child, View scrollingView, int dx, int dy, int[] consumed, int type)
    {
		// Runs before the target applies this dy, so it reads the previous scroll position.
		setAttrs(child, scrollingView.getScrollY());
    }

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes, int type)
	{
		// Only purely vertical gestures from a direct child of this layout are followed.
		return (axes == View.SCROLL_AXIS_VERTICAL) && (target.getParent() == parent);
	}

	public ElevatingViewBehavior()
	{
	}

	public ElevatingViewBehavior(Context context, AttributeSet attrs)
	{
	}
}
