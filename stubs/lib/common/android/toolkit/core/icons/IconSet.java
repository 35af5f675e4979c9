/*
 * Stand-in for IconSet of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package common.android.toolkit.core.icons;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconSet {
    private IconSet() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Icon implements GlyphDrawable.Glyph {
        calendar('\uf073'),
        inbox('\uf01c');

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
