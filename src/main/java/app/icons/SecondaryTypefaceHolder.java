/*
 * Enum singleton owning the one store that TypefaceStore.getDefaultTypeface reads.
 */
package app.icons;

public enum SecondaryTypefaceHolder {
    INSTANCE;

    public final TypefaceStore store = new TypefaceStore();
}
