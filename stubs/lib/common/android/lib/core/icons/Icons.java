/*
 * Stand-in for Icons of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package common.android.lib.core.icons;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class Icons {
    private Icons() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Glyph implements GlyphDrawable.Glyph {
        check('\uf00c'),
        cog('\uf013'),
        search('\uf002');

        private final char character;

        Glyph(char character) {
            this.character = character;
        }

        @Override
        public char character() {
            return character;
        }
    }

    /** Icons of the set, each a character of the icon font. */
    public enum FontAwesome implements GlyphDrawable.Glyph {
        pencil_square_o('\uf044');

        private final char character;

        FontAwesome(char character) {
            this.character = character;
        }

        @Override
        public char character() {
            return character;
        }
    }
}
