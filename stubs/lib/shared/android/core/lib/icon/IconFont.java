/*
 * Stand-in for IconFont of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package shared.android.core.lib.icon;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconFont {
    private IconFont() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum IconType implements GlyphDrawable.Glyph {
        check('\uf00c'),
        check_circle_o('\uf05d'),
        dot_circle_o('\uf192'),
        inbox('\uf01c'),
        times('\uf00d');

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
