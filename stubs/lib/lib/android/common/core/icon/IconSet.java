/*
 * Stand-in for IconSet of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package lib.android.common.core.icon;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconSet {
    private IconSet() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum IconType implements GlyphDrawable.Glyph {
        cloud_upload('\uf0ee'),
        refresh('\uf021');

        private final char character;

        IconType(char character) {
            this.character = character;
        }

        @Override
        public char character() {
            return character;
        }
    }
}
