package app.icons2;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class AppIcons {

    private AppIcons() {
    }

    public static final FontAwesomeIcon PIG_CARD = Icons.PIG;
    public static final FontAwesomeIcon caption = Icons.captionIcon;
    public static final FontAwesomeIcon title = Icons.title;
    public static final FontAwesomeIcon value = Icons.value;
}
