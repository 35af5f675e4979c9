/*
 * A RecyclerView that passes touch events to normal handling only while a drag is in progress, and
 * reports every other event unhandled.
 */
package eu.renrinex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class UntouchableRecyclerView extends RecyclerView
{
    public UntouchableRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev)
    {
        boolean result = false;

        // Idle or settling states return false without touching scroll handling.
        if (getScrollState() == SCROLL_STATE_DRAGGING)
        {
            result = super.onTouchEvent(ev);
        }

        return result;
    }
}
