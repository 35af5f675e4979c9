/*
 * Stand-in for IconFont of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package common.lib.android.core.font;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconFont {
    private IconFont() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Icon implements GlyphDrawable.Glyph {
        arrow_left('\uf060'),
        arrow_right('\uf061'),
        cog('\uf013'),
        compress('\uf066'),
        dashboard('\uf0e4'),
        dot_circle_o('\uf192'),
        exchange('\uf0ec'),
        eye_dropper('\uf1fb'),
        frown_o('\uf119'),
        medkit('\uf0fa'),
        neuter('\uf22c'),
        plus_square('\uf0fe'),
        tachometer('\uf0e4'),
        th_large('\uf009'),
        truck('\uf0d1'),
        wifi('\uf1eb');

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
