/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.ui2;

public interface NavigationTarget {
}
