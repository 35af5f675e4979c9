package app.icons2;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class SecondaryIcons {

    private SecondaryIcons() {
    }

    public static final FontAwesomeIcon iconHint = Icons.hintIcon;
    public static final FontAwesomeIcon pen = Icons.pen;
    public static final FontAwesomeIcon status = Icons.statusIcon;
}
