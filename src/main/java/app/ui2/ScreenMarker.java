/*
 * An empty marker interface that declares no members for implementers.
 */
package app.ui2;

public interface ScreenMarker {
}
