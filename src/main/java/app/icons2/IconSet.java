package app.icons2;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class IconSet {

    private IconSet() {
    }

    public static final FontAwesomeIcon progressIcon = Icons.pending;
    public static final FontAwesomeIcon summaryIcon = Icons.summaryIcon;
}
