/*
 * Holds a dirty flag and a nullable location id, with no behaviour of its own.
 */
package app.ui4;

public final class LocationSelectionState {
    public boolean dirty;
    public Long locationId;
}
