/*
 * Interface pairing an enabled check with registration of OnceRunnable callbacks.
 */
package app.ui4;

public interface ActionGate
{
    void addCallback(final OnceRunnable onceRunnable);

    boolean isEnabled();
}
