package icons;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class TextIcons {

    private TextIcons() {
    }

    public static final FontAwesomeIcon flagged = Icons.flagIcon;
    public static final FontAwesomeIcon footer = Icons.footer;
    public static final FontAwesomeIcon title = Icons.title;
}
