package app.icons;

import app.icons2.FontAwesomeIcon;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class Icons {

    private Icons() {
    }

    public static final FontAwesomeIcon SOURCE_ICON = app.icons2.Icons.OUTGOING;
    public static final FontAwesomeIcon TOTAL_ICON = app.icons2.Icons.totalIcon;
    public static final FontAwesomeIcon WEIGHT = app.icons2.Icons.WEIGHT;
}
