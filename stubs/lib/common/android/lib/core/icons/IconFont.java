/*
 * Stand-in for IconFont of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package common.android.lib.core.icons;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconFont {
    private IconFont() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum IconType implements GlyphDrawable.Glyph {
        check_square_o('\uf046'),
        cloud_upload('\uf0ee'),
        github_alt('\uf113'),
        inbox('\uf01c'),
        neuter('\uf22c'),
        square_o('\uf096'),
        trash('\uf1f8'),
        warning('\uf071');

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
