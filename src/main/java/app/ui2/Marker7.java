/*
 * Declares an empty marker interface with no members.
 */
package app.ui2;

public interface Marker7 {
}
