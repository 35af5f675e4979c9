package app.icons2;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class ExtraIcons {

    private ExtraIcons() {
    }

    public static final FontAwesomeIcon COUNT = Icons.COUNT;
    public static final FontAwesomeIcon FOOTER = Icons.footer;
    public static final FontAwesomeIcon LITTER_SIZE = Icons.PIGS;
    public static final FontAwesomeIcon PERCENTAGE = Icons.PERCENT;
    public static final FontAwesomeIcon TITLE = Icons.TITLE;
    public static final FontAwesomeIcon TOTAL = Icons.TOTAL;
    public static final FontAwesomeIcon code128 = Icons.BARCODE;
    public static final FontAwesomeIcon statusIcon = Icons.statusIcon;
}
