package display;

/**
 * Marker: the screen lays itself out for tablets.
 */
public interface TabletLayout {
}
