/*
 * Empty marker interface with no members; it only tags implementing types.
 */
package app.ui2;

public interface PigObservationMarker {
}
