/*
 * Declares no members, so implementing it adds nothing a class must provide.
 */
package app.ui2;

public interface MarkerInterface {
}
