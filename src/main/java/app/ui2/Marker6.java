/*
 * Empty interface with no members.
 */
package app.ui2;

public interface Marker6 {}
