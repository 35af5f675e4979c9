/*
 * Stand-in for IconFont of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package lib.android.framework.core.icons;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconFont {
    private IconFont() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Icon implements GlyphDrawable.Glyph {
        check('\uf00c'),
        check_square_o('\uf046'),
        edit('\uf044'),
        minus('\uf068'),
        plus('\uf067'),
        square_o('\uf096'),
        times('\uf00d'),
        trash('\uf1f8'),
        truck('\uf0d1'),
        warning('\uf071');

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
