/*
 * Stand-in for IconFont of the app maker's in-house Android library (no registry serves it).
 * The icon set: the icons the screens use, by their names in the FontAwesome icon font.
 */
package lib.android.common.core.font;

import common.lib.android.core.graphics.drawable.GlyphDrawable;

public final class IconFont {
    private IconFont() {
    }

    /** Icons of the set, each a character of the icon font. */
    public enum Icon implements GlyphDrawable.Glyph {
        angle_right('\uf105'),
        arrow_circle_o_down('\uf01a'),
        arrow_circle_o_up('\uf01b'),
        dashboard('\uf0e4'),
        github_alt('\uf113'),
        inbox('\uf01c'),
        lemon_o('\uf094'),
        medkit('\uf0fa'),
        plus_square('\uf0fe'),
        times_circle_o('\uf05c'),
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

    /** Icons of the set, each a character of the icon font. */
    public enum IconType implements GlyphDrawable.Glyph {
        angle_right('\uf105'),
        arrow_circle_o_up('\uf01b'),
        check('\uf00c'),
        edit('\uf044'),
        eye_dropper('\uf1fb'),
        file_text('\uf15c'),
        inbox('\uf01c'),
        info_circle('\uf05a'),
        medkit('\uf0fa'),
        plus_square('\uf0fe'),
        sticky_note_o('\uf24a'),
        tachometer('\uf0e4'),
        times('\uf00d'),
        truck('\uf0d1');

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
