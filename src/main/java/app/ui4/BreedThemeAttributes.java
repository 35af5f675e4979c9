/*
 * Exposes one static table of ten integer attribute ids for shared lookup.
 */
package app.ui4;

public abstract class BreedThemeAttributes {
    public static final int[] themeAttributes = {2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707};
}
