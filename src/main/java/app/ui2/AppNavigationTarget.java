/*
 * Declares no members of its own; it only extends ReaderHost.
 */
package app.ui2;

public interface AppNavigationTarget extends ReaderHost {
}
