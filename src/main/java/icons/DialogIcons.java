package icons;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

/**
 * Title icons of dialogs: ENTRY heads the dialog for typing a tag number by hand (the keyboard icon
 * the manual entry buttons show).
 */
public final class DialogIcons {
    public static final FontAwesomeIcon ENTRY = Icons.MANUAL_ENTRY;

    private DialogIcons() {
    }
}
