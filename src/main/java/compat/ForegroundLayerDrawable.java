package compat;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Wraps a card's foreground (its ripple and state overlay) below API 24, where the card does not
 * pass its pressed and checked state on to the foreground by itself; as a layer drawable it
 * forwards state changes and invalidations to the wrapped drawable. MainActivity marks already
 * wrapped foregrounds by this type.
 */
public class ForegroundLayerDrawable extends LayerDrawable {
    /** The padding mode of the wrapper: the wrapped foreground keeps its own bounds. */
    public static final int DEFAULT_FLAGS = LayerDrawable.PADDING_MODE_NEST;

    public ForegroundLayerDrawable(Drawable[] layers) {
        super(layers);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
