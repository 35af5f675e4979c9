/*
 * Stand-in for IconFont of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package lib.android.common.core.icons;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconFont {
    private IconFont() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Icon implements GlyphDrawable.Glyph {
        check('\uf00c'),
        check_circle_o('\uf05d'),
        chevron_right('\uf054'),
        mars('\uf222'),
        times('\uf00d'),
        venus('\uf221');

        private final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public char character() {
            return character;
        }
    }
}
