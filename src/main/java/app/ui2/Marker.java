/*
 * Declares an empty public interface that demands no methods from its implementers.
 */
package app.ui2;

public interface Marker {
}
