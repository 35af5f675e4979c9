/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.ui2;

public interface SelectionCallbacks {
}
