/*
 * Builds a LayerDrawable with the icon as the bottom layer and the given drawables stacked above
 * it in argument order.
 */
package app.databinding.text;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.icons2.IconDrawable;

public abstract class LayerDrawables {

    public static final LayerDrawable withLayers(IconDrawable icon, Drawable... layers) {
        Drawable[] drawables = new Drawable[layers.length + 1];
        drawables[0] = icon;
        System.arraycopy(layers, 0, drawables, 1, layers.length);
        LayerDrawable result = new LayerDrawable(drawables);
        // Stack mode insets each layer by the padding of the layers beneath it, and the whole
        // drawable takes the icon's intrinsic size as its bounds.
        result.setPaddingMode(LayerDrawable.PADDING_MODE_STACK);
        result.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        return result;
    }
}
