package app.ui4;

/**
 * Steps a barn or room name down for the name steppers: the name before the given numeric or
 * alphabetic one (naming mode 0 numbers, 1 letters; a blank name gives the first name of that
 * mode), or null when there is none. The stepping itself is LabelUtils.previousLabel.
 */
public final class NameFormatter {
    private NameFormatter() {
    }

    public static String decrement(int naming, String name) {
        return LabelUtils.previousLabel(naming, name);
    }
}
