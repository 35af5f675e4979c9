package app.icons2;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class FontAwesomeIcons {

    private FontAwesomeIcons() {
    }

    public static final FontAwesomeIcon calendar = Icons.CALENDAR;
    public static final FontAwesomeIcon edit = Icons.EDIT;
}
