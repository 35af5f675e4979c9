/*
 * Maps an integer weight to a ValueStatus that grades its acceptability.
 */
package app.ui.holder;

public interface StatusProvider {
    public ValueStatus statusFor(int weight);
}
