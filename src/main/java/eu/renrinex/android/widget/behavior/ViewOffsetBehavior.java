/*
 * Keeps a child shifted by a pixel offset from its laid-out position, using a ViewOffsetHelper
 * created on the first layout so the offset is reapplied after every later layout. Before that
 * helper exists, getters return 0 or false and the enable setters do nothing. Offsets requested
 * that early are held in temp fields and applied on the next layout. The offset setters return
 * true only when the helper's offset really changed.
 */
package eu.renrinex.android.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.view.ViewOffsetHelper;

public abstract class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V>
{
    /**
     * Created once, for the child of the first onLayoutChild call, and reused after that.
     */
    private ViewOffsetHelper viewOffsetHelper;
	/**
	 * 0 means nothing is pending, so a requested offset of 0 and no request look the same.
	 */
	private int tempVerticalOffset = 0;
	private int tempHorizontalOffset = 0;

    public int getHorizontalOffset()
    {
        return (viewOffsetHelper != null) ? viewOffsetHelper.targetLeft : 0;
    }

    public int getVerticalOffset()
    {
        return (viewOffsetHelper != null) ? viewOffsetHelper.targetTop : 0;
    }

    public boolean isHorizontalOffsetEnabled()
    {
        return (viewOffsetHelper != null) ? viewOffsetHelper.horizontalOffsetEnabled : false;
    }

    public void setHorizontalOffsetEnabled(boolean value)
    {
        if (viewOffsetHelper != null)
            viewOffsetHelper.horizontalOffsetEnabled = value;
    }

    public boolean isVerticalOffsetEnabled()
    {
        return (viewOffsetHelper != null) ? viewOffsetHelper.verticalOffsetEnabled : false;
    }

    public void setVerticalOffsetEnabled(boolean value)
    {
        if (viewOffsetHelper != null)
            viewOffsetHelper.verticalOffsetEnabled = value;
    }

    public boolean setVerticalOffset(int offset)
    {
        if (viewOffsetHelper != null)
		{
			// false when offsets are disabled or the value is unchanged; the clamping subclasses
			// then report 0 distance moved.
			if (viewOffsetHelper.verticalOffsetEnabled && viewOffsetHelper.targetTop != offset)
			{
				viewOffsetHelper.targetTop = offset;
				viewOffsetHelper.updateOffsets();
				return true;
			}

			return false;
		}

		// Remembered until the first layout creates the helper
		tempVerticalOffset = offset;
		return false;
    }

    public boolean setHorizontalOffset(int offset)
    {
        if (viewOffsetHelper != null)
		{
			if (viewOffsetHelper.horizontalOffsetEnabled && viewOffsetHelper.targetLeft != offset)
			{
				viewOffsetHelper.targetLeft = offset;
				viewOffsetHelper.updateOffsets();
				return true;
			}

			return false;
		}

		// Same deferral as the vertical offset.
		tempHorizontalOffset = offset;
		return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection)
    {
         // The parent lays out the child normally first, giving the base position the offsets are
         // added to.
         parent.onLayoutChild(child, layoutDirection);

		 if (viewOffsetHelper == null)
             viewOffsetHelper = new ViewOffsetHelper(child);

         // Store the laid out position and re-apply the current offsets to it
         View view = viewOffsetHelper.view;
         viewOffsetHelper.topOffset = view.getTop();
         viewOffsetHelper.leftOffset = view.getLeft();
         viewOffsetHelper.updateOffsets();

         // A pending offset is applied only if enabled, but cleared either way, so a request made
         // while disabled is dropped.
         if (tempVerticalOffset != 0)
		 {
             if (viewOffsetHelper.verticalOffsetEnabled && viewOffsetHelper.targetTop != tempVerticalOffset)
			 {
				 viewOffsetHelper.targetTop = tempVerticalOffset;
				 viewOffsetHelper.updateOffsets();
			 }

             tempVerticalOffset = 0;
         }

		 if (tempHorizontalOffset != 0)
		 {
             if (viewOffsetHelper.horizontalOffsetEnabled && viewOffsetHelper.targetLeft != tempHorizontalOffset)
			 {
				 viewOffsetHelper.targetLeft = tempHorizontalOffset;
				 viewOffsetHelper.updateOffsets();
			 }

             tempHorizontalOffset = 0;
         }

		 // true tells CoordinatorLayout the child is already laid out.
		 return true;
    }

	public ViewOffsetBehavior()
	{
	}

	/**
	 * The attributes are ignored.
	 */
	public ViewOffsetBehavior(Context context, AttributeSet attrs)
	{
	}
}
