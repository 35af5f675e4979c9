/*
 * An empty interface with no methods, usable only as a type marker.
 */
package app.ui2;

public interface MarkerInterface2 {
}
