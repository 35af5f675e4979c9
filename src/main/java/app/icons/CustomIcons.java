package app.icons;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class CustomIcons {

    private CustomIcons() {
    }

    public static final FontAwesomeIcon EULA = Icons.REPORT_FIRST_CARD;
    public static final FontAwesomeIcon TOTAL = Icons.TOTAL;
}
