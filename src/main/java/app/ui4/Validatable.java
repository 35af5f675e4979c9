/*
 * Lets a component report through isReady whether it is ready.
 */
package app.ui4;

public interface Validatable {
    boolean isReady();
}
