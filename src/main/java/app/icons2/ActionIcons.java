package app.icons2;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class ActionIcons {

    private ActionIcons() {
    }

    public static final FontAwesomeIcon NOTE = Icons.NOTE;
}
