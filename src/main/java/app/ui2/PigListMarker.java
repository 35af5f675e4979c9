/*
 * Empty marker interface that declares no methods.
 */
package app.ui2;

public interface PigListMarker {
}
