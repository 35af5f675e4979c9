/*
 * Declares no methods; implementing it tags a type without adding behaviour.
 */
package app.ui2;

public interface EmptyMarker {
}
