package app.icons;

/**
 * Enum singleton, so exactly one TypefaceStore exists per holder.
 */
public enum PrimaryTypefaceHolder {
    INSTANCE;

    public final TypefaceStore store = new TypefaceStore();
    /** The same store under the name the label drawables read. */
    public final TypefaceStore font = store;
}
