/*
 * Stand-in for Icons of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package lib.android.common.core.icon;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class Icons {
    private Icons() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Icon implements GlyphDrawable.Glyph {
        bars('\uf0c9'),
        check('\uf00c'),
        cloud_upload('\uf0ee'),
        dot_circle_o('\uf192'),
        inbox('\uf01c'),
        pencil_square_o('\uf044'),
        times('\uf00d'),
        trash_o('\uf014');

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
