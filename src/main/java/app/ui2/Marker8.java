/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.ui2;

public interface Marker8 {
}
