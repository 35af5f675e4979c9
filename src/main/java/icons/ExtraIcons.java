package icons;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class ExtraIcons {

    private ExtraIcons() {
    }

    public static final FontAwesomeIcon CHECK = Icons.CHECK;
    public static final FontAwesomeIcon INFO = Icons.INFO;
    public static final FontAwesomeIcon LABEL = Icons.LABEL;
    public static final FontAwesomeIcon PIGS = Icons.PIGS;
    public static final FontAwesomeIcon SUBTITLE = Icons.subtitle;
    public static final FontAwesomeIcon WARNING = Icons.WARNING;
    public static final FontAwesomeIcon total = Icons.TOTAL;
}
