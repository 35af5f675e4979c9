package app.icons2;

/**
 * The base layer of the pig-count captions on the balance screens; count and state badges are
 * drawn over it.
 */
public final class BaseIcons {

    private BaseIcons() {
    }

    public static final FontAwesomeIcon PRIMARY = Icons.PIGS;
}
