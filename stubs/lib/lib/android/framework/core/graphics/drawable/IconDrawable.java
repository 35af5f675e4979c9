/*
 * Stand-in for IconDrawable of the app maker's in-house Android library (no registry serves it).
 * One icon of the icon font as a drawable (built on GlyphDrawable), from a colour and a size resource.
 */
package lib.android.framework.core.graphics.drawable;

import android.content.Context;
import android.view.Gravity;
import common.lib.android.core.graphics.drawable.GlyphDrawable;

public class IconDrawable extends GlyphDrawable {

    IconDrawable(Context context, GlyphDrawable.Glyph icon, int colorRes, int sizeRes) {
        super(context, icon, colorRes, sizeRes, Gravity.CENTER);
    }

    public static final class Builder {
        private final Context context;
        private final GlyphDrawable.Glyph icon;
        private int colorRes;
        private int sizeRes;

        public Builder(Context context, GlyphDrawable.Glyph icon) {
            this.context = context;
            this.icon = icon;
        }

        /** A colour resource. */
        public Builder color(int resId) {
            this.colorRes = resId;
            return this;
        }

        /** A dimension resource for the icon's size. */
        public Builder size(int resId) {
            this.sizeRes = resId;
            return this;
        }

        public IconDrawable build() {
            return new IconDrawable(context, icon, colorRes, sizeRes);
        }
    }
}
