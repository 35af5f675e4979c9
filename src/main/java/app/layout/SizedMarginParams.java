package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint layout params of a fixed size whose start and end margins are plain fields; they are
 * applied as relative margins when the layout direction is resolved.
 */
public class SizedMarginParams extends ConstraintLayout.LayoutParams {
    public int startMargin = DEFAULT_MARGIN_RELATIVE;
    public int endMargin = DEFAULT_MARGIN_RELATIVE;

    public SizedMarginParams(int width, int height) {
        super(width, height);
    }

    @Override
    public void resolveLayoutDirection(int layoutDirection) {
        if (startMargin != DEFAULT_MARGIN_RELATIVE) {
            setMarginStart(startMargin);
        }
        if (endMargin != DEFAULT_MARGIN_RELATIVE) {
            setMarginEnd(endMargin);
        }
        super.resolveLayoutDirection(layoutDirection);
    }
}
