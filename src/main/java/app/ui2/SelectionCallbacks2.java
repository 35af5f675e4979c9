/*
 * Adds nothing to SelectionListener, so implementers provide exactly its methods.
 */
package app.ui2;

public interface SelectionCallbacks2 extends SelectionListener {
}
