/*
 * Empty marker interface; implementing it requires and adds no methods.
 */
package app.ui2;

public interface HostActivityBase {
}
