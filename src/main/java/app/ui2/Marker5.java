/*
 * Empty marker interface with no methods of its own.
 */
package app.ui2;

public interface Marker5 {
}
