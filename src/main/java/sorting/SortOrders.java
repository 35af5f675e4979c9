package sorting;

import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;

/**
 * The first icon of the main screen's status card (PigListViewModel3.sortOrder): the warning sign, which the unsent
 * transport warnings set again.
 */
public final class SortOrders {
    public static final FontAwesomeIcon DEFAULT_SORT_ORDER = Colors.WARNING;

    private SortOrders() {
    }
}
