package theme;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

/**
 * Icons of the summary's count labels, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class ThemeTokens {

    private ThemeTokens() {
    }

    public static final FontAwesomeIcon ITEM_COUNT = Icons.COUNT;
    public static final FontAwesomeIcon PENDING_COUNT = Icons.pending;
    public static final FontAwesomeIcon RECORDS_LABEL = Icons.LABEL;
    public static final FontAwesomeIcon SELECTED_COUNT = Icons.SELECTED;
    public static final FontAwesomeIcon TOTAL_COUNT = Icons.TOTAL;
}
