/*
 * Stand-in for Icons of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package shared.android.app.base.icon;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class Icons {
    private Icons() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Icon implements GlyphDrawable.Glyph {
        check('\uf00c'),
        check_circle_o('\uf05d'),
        times('\uf00d'),
        trash('\uf1f8');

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
