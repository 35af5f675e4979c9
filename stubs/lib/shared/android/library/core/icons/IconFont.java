/*
 * Stand-in for IconFont of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package shared.android.library.core.icons;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconFont {
    private IconFont() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Icon implements GlyphDrawable.Glyph {
        calendar('\uf073'),
        check_square_o('\uf046'),
        dot_circle_o('\uf192'),
        edit('\uf044'),
        inbox('\uf01c'),
        play('\uf04b'),
        question_circle('\uf059'),
        square_o('\uf096'),
        stop('\uf04d');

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
