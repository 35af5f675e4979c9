/*
 * An empty interface, so implementing it adds this type and no behaviour.
 */
package ui;

public interface HostActivity {
}
