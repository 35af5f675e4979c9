/*
 * Gives further names to icons that already exist in Icons. Each field holds the very object of
 * the Icons field it reads, so no new icon is made, and initializing this class first initializes
 * Icons if it is not yet initialized.
 */
package app.icons2;

/**
 * Icons named after where the screens show them, taken from the app's icon set ({@link app.icons2.Icons}).
 */
public final class IconCatalog {

    private IconCatalog() {
    }

    public static final FontAwesomeIcon angleDown = Icons.COLLAPSE_TOGGLE;
    public static final FontAwesomeIcon check = Icons.CHECK;
    public static final FontAwesomeIcon circleExclamationCheck = Icons.ERROR;
    public static final FontAwesomeIcon healthIcon = Icons.HEALTH;
    public static final FontAwesomeIcon miscellaneousIcon = Icons.misc;
    public static final FontAwesomeIcon pigGroupsIcon = Icons.pigGroupIcon;
    /**
     * registrationIcon and FontAwesomeIcons.edit both read Icons.EDIT, so they hold the same
     * object.
     */
    public static final FontAwesomeIcon registrationIcon = Icons.EDIT;
    public static final FontAwesomeIcon reproductionIcon = Icons.breedingIcon;
    public static final FontAwesomeIcon squareMinus = Icons.MINUS;
    public static final FontAwesomeIcon squarePlus = Icons.PLUS;
    public static final FontAwesomeIcon transportIcon = Icons.truck;
    public static final FontAwesomeIcon unusedIcon = Icons.DEFAULT;
}
