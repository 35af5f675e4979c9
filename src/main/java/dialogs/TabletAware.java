package dialogs;

/**
 * Marker: the screen lays itself out for tablets.
 */
public interface TabletAware {
}
