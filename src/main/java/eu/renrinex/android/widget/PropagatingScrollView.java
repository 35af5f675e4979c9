/*
 * A ScrollView that hands each touch event to its parent ViewGroup's onTouchEvent, then scrolls
 * with it itself. The dispatching flag blocks re-entry while the event is being handed over.
 */
package eu.renrinex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

public class PropagatingScrollView extends ScrollView
{
    public boolean dispatching = false;

    public PropagatingScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev)
    {
        // Ignore the event while it is being handed to the parent, so it is not processed twice
        if (dispatching)
        {
            return false;
        }

        ViewParent parent = getParent();
        if (parent instanceof ViewGroup)
        {
            dispatching = true;
            ((ViewGroup) parent).onTouchEvent(ev);
            dispatching = false;
        }

        // The parent's return value is ignored; the result comes only from this view's own
        // scrolling.
        return super.onTouchEvent(ev);
    }
}
