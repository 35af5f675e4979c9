package app.icons;

/**
 * Enum singleton, so exactly one TypefaceStore exists per holder.
 */
public enum PrimaryTypefaceHolder {
    INSTANCE;

    public final TypefaceStore store = new TypefaceStore();
}
