/*
 * Listens for layout changes on the view it is attached to. On each layout it copies that view's
 * on-screen x position into the tooltip's anchorX and its visible display frame into the tooltip's
 * windowFrame. Those are the two inputs computeHorizontalOffset uses to keep the bubble on screen.
 */
package tooltip;

import android.view.View;

public final class TooltipLayoutListener implements View.OnLayoutChangeListener {
    public final TooltipDrawable tooltip;

    public TooltipLayoutListener(TooltipDrawable tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TooltipDrawable thisTooltip = this.tooltip;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        thisTooltip.anchorX = location[0];
        view.getWindowVisibleDisplayFrame(thisTooltip.windowFrame);
    }
}
