package app.drawables;

import android.content.Context;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

/**
 * An icon drawable together with the context it was made in, so its size can be set from a
 * dimension resource of that context.
 */
public final class IconHolder {
    public final Context context;
    public final IconDrawable drawable;

    public IconHolder(Context context, FontAwesomeIcon icon) {
        this.context = context;
        this.drawable = new IconDrawable(context, icon);
    }

    /**
     * Sets the icon's size to the given dimension resource, in pixels.
     */
    public final void setIconSize(int dimenRes) {
        this.drawable.setSize(this.context.getResources().getDimensionPixelSize(dimenRes));
    }
}
