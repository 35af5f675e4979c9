package icons;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class AppIcon {

    private AppIcon() {
    }

    public static final FontAwesomeIcon SOW_CARD = Icons.SOW;
}
